package com.bribefen.plotstuff2d;

import java.awt.Color;

/**
 * PlotStuff - something a Grapher2D plots, in its plot color and plot size (the stroke width in
 * pixels; 0 is the thinnest line).
 */
public abstract class PlotStuff
{
	protected Color plotColor = Color.black;
	protected int plotSize = 0;

	public Color getPlotColor()
	{
		return plotColor;
	}

	public void setPlotColor(Color plotColor)
	{
		this.plotColor = plotColor;
	}

	public int getPlotSize()
	{
		return plotSize;
	}

	public void setPlotSize(int plotSize)
	{
		this.plotSize = plotSize;
	}
}
