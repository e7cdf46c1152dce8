package com.bribefen.plotstuff2d;

import com.bribefen.convert.Convert;

/**
 * PlotStuff2D - a curve or a set of points. The array setters keep their own copy of the x and y
 * values (a null array stays null), and the first numPoints points are drawn: style 0 joins them with a line, style 1 draws a dot at each.
 */
public class PlotStuff2D extends PlotStuff
{
	private double[] dataX = null;
	private double[] dataY = null;
	private int numPoints = 0;
	private int plotStyle = 0;

	public double getDataX(int index)
	{
		return dataX[index];
	}

	public double getDataY(int index)
	{
		return dataY[index];
	}

	public void setDataX(int index, double x)
	{
		dataX[index] = x;
	}

	public void setDataY(int index, double y)
	{
		dataY[index] = y;
	}

	public void setDataX(double[] dataX)
	{
		this.dataX = (dataX == null) ? null : dataX.clone();
	}

	public void setDataY(double[] dataY)
	{
		this.dataY = (dataY == null) ? null : dataY.clone();
	}

	public int getNumPoints()
	{
		return numPoints;
	}

	public void setNumPoints(int numPoints)
	{
		this.numPoints = numPoints;
	}

	public int getPlotStyle()
	{
		return plotStyle;
	}

	public void setPlotStyle(int plotStyle)
	{
		this.plotStyle = plotStyle;
	}

	/**
	 * Grid helper: numPoints evenly spaced points from (x0, y0) to (x1, y1), reusing the arrays
	 * when their length fits.
	 */
	void setSegment(int numPoints, double x0, double y0, double x1, double y1)
	{
		allocate(numPoints);
		for (int i = 0; i <= numPoints - 1; i++)
		{
			double s = (numPoints == 1) ? 0.0 : Convert.toDouble(i)/(numPoints - 1);
			dataX[i] = x0 + s*(x1 - x0);
			dataY[i] = y0 + s*(y1 - y0);
		}
	}

	void allocate(int numPoints)
	{
		if (dataX == null || dataX.length != numPoints)
		{
			dataX = new double[numPoints];
			dataY = new double[numPoints];
		}
		this.numPoints = numPoints;
	}

	void shift(double dx, double dy)
	{
		for (int i = 0; i <= numPoints - 1; i++)
		{
			dataX[i] += dx;
			dataY[i] += dy;
		}
	}

	/**
	 * Grid helper: the grid's line array, grown if it holds fewer than count lines. Lines made
	 * here take the given color.
	 */
	static PlotStuff2D[] lines(PlotStuff2D[] lines, int count, java.awt.Color color)
	{
		if (lines != null && lines.length >= count)
		{
			return lines;
		}
		PlotStuff2D[] grown = new PlotStuff2D[Math.max(count, 100)];
		for (int i = 0; i <= grown.length - 1; i++)
		{
			grown[i] = (lines != null && i < lines.length) ? lines[i] : new PlotStuff2D();
			if (lines == null || i >= lines.length)
			{
				grown[i].setPlotColor(color);
			}
		}
		return grown;
	}
}
