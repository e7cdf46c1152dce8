package com.bribefen.plotstuff2d;

/**
 * VectorField2D - vectors on a grid: slopeX[i][j] and slopeY[i][j] are the vector at (dataX[i],
 * dataY[j]). The arrays are kept by reference, so the caller can refill them.
 */
public class VectorField2D extends PlotStuff
{
	private int numXGridPoints = 0;
	private int numYGridPoints = 0;
	private double[] dataX = null;
	private double[] dataY = null;
	private double[][] slopeX = null;
	private double[][] slopeY = null;

	public int getNumXGridPoints()
	{
		return numXGridPoints;
	}

	public void setNumXGridPoints(int numXGridPoints)
	{
		this.numXGridPoints = numXGridPoints;
	}

	public int getNumYGridPoints()
	{
		return numYGridPoints;
	}

	public void setNumYGridPoints(int numYGridPoints)
	{
		this.numYGridPoints = numYGridPoints;
	}

	public double[] getDataX()
	{
		return dataX;
	}

	public void setDataX(double[] dataX)
	{
		this.dataX = dataX;
	}

	public double[] getDataY()
	{
		return dataY;
	}

	public void setDataY(double[] dataY)
	{
		this.dataY = dataY;
	}

	public double[][] getSlopeX()
	{
		return slopeX;
	}

	public void setSlopeX(double[][] slopeX)
	{
		this.slopeX = slopeX;
	}

	public double[][] getSlopeY()
	{
		return slopeY;
	}

	public void setSlopeY(double[][] slopeY)
	{
		this.slopeY = slopeY;
	}
}
