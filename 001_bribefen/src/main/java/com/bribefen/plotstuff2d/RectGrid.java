package com.bribefen.plotstuff2d;

import java.awt.Color;

/**
 * RectGrid - a width by height rectangle centered on (centerX, centerY), with numVertHatches
 * interior vertical lines and numHorizHatches interior horizontal lines evenly spaced.
 * Vertical lines carry numVertPoints points and horizontal lines numHorizPoints.
 *
 * The arrays getVertHatches() and getHorizHatches() hold the two sides of their direction
 * first (left and right, bottom and top), then the interior hatches, so a color given to an
 * array reaches the whole grid of that direction. They are made at construction and kept.
 */
public class RectGrid extends PlotStuff
{
	private double centerX = 0.0, centerY = 0.0, width = 2.0, height = 2.0;
	private double builtCenterX = 0.0, builtCenterY = 0.0;
	private int numVertHatches = 0, numHorizHatches = 0, numVertPoints = 100, numHorizPoints = 100;
	private Color vertColor = Color.black, horizColor = Color.black;
	private PlotStuff2D[] vertLines = PlotStuff2D.lines(null, 0, vertColor);
	private PlotStuff2D[] horizLines = PlotStuff2D.lines(null, 0, horizColor);

	/**
	 * Builds every line from the parameters.
	 */
	public void createData()
	{
		vertLines = PlotStuff2D.lines(vertLines, numVertHatches + 2, vertColor);
		horizLines = PlotStuff2D.lines(horizLines, numHorizHatches + 2, horizColor);
		double left = centerX - width/2.0, bottom = centerY - height/2.0;
		for (int i = 0; i <= numVertHatches + 1; i++)
		{
			// Sides at 0 and 1, then hatch k at (k + 1)/(n + 1) of the width.
			double x = (i < 2) ? left + i*width : left + (i - 1)*width/(numVertHatches + 1);
			vertLines[i].setSegment(numVertPoints, x, bottom, x, bottom + height);
		}
		for (int i = 0; i <= numHorizHatches + 1; i++)
		{
			double y = (i < 2) ? bottom + i*height : bottom + (i - 1)*height/(numHorizHatches + 1);
			horizLines[i].setSegment(numHorizPoints, left, y, left + width, y);
		}
		builtCenterX = centerX;
		builtCenterY = centerY;
	}

	/**
	 * Moves the lines built by createData to the current center.
	 */
	public void updateData()
	{
		for (int i = 0; i <= numVertHatches + 1; i++)
		{
			vertLines[i].shift(centerX - builtCenterX, centerY - builtCenterY);
		}
		for (int i = 0; i <= numHorizHatches + 1; i++)
		{
			horizLines[i].shift(centerX - builtCenterX, centerY - builtCenterY);
		}
		builtCenterX = centerX;
		builtCenterY = centerY;
	}

	public PlotStuff2D getLeftSide()
	{
		return vertLines[0];
	}

	public PlotStuff2D getRightSide()
	{
		return vertLines[1];
	}

	public PlotStuff2D getBottomSide()
	{
		return horizLines[0];
	}

	public PlotStuff2D getTopSide()
	{
		return horizLines[1];
	}

	public PlotStuff2D getVertHatches(int index)
	{
		return vertLines[index + 2];
	}

	public PlotStuff2D getHorizHatches(int index)
	{
		return horizLines[index + 2];
	}

	public PlotStuff2D[] getVertHatches()
	{
		return vertLines;
	}

	public PlotStuff2D[] getHorizHatches()
	{
		return horizLines;
	}

	public void setVertColor(Color vertColor)
	{
		this.vertColor = vertColor;
		for (PlotStuff2D line : vertLines)
		{
			line.setPlotColor(vertColor);
		}
	}

	public void setHorizColor(Color horizColor)
	{
		this.horizColor = horizColor;
		for (PlotStuff2D line : horizLines)
		{
			line.setPlotColor(horizColor);
		}
	}

	public void setCenterX(double centerX)
	{
		this.centerX = centerX;
	}

	public void setCenterY(double centerY)
	{
		this.centerY = centerY;
	}

	public void setWidth(double width)
	{
		this.width = width;
	}

	public void setHeight(double height)
	{
		this.height = height;
	}

	public int getNumVertHatches()
	{
		return numVertHatches;
	}

	public void setNumVertHatches(int numVertHatches)
	{
		this.numVertHatches = numVertHatches;
	}

	public int getNumHorizHatches()
	{
		return numHorizHatches;
	}

	public void setNumHorizHatches(int numHorizHatches)
	{
		this.numHorizHatches = numHorizHatches;
	}

	public int getNumVertPoints()
	{
		return numVertPoints;
	}

	public void setNumVertPoints(int numVertPoints)
	{
		this.numVertPoints = numVertPoints;
	}

	public int getNumHorizPoints()
	{
		return numHorizPoints;
	}

	public void setNumHorizPoints(int numHorizPoints)
	{
		this.numHorizPoints = numHorizPoints;
	}
}
