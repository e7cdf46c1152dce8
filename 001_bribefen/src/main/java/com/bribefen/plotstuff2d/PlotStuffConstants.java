package com.bribefen.plotstuff2d;

/**
 * Marks the classes that work with PlotStuff objects.
 */
public interface PlotStuffConstants
{
}
