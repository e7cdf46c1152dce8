package com.bribefen.functionchoicebox;

/**
 * Marks the classes that work with the real function choice box.
 */
public interface RealFunctionChoiceConstants
{
}
