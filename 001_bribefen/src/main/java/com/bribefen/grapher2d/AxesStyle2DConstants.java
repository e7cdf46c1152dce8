package com.bribefen.grapher2d;

/**
 * Marks the classes that work with Grapher2D's axes styles.
 */
public interface AxesStyle2DConstants
{
}
