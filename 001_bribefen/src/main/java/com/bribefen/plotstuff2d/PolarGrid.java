package com.bribefen.plotstuff2d;

import java.awt.Color;

/**
 * PolarGrid - numCircles arcs centered on (centerX, centerY), the last at radiusMax and the
 * others evenly spaced out from radiusMin, each running from thetaMin to thetaMax in
 * numCirclePoints points; and rays from radiusMin to radiusMax of numRayPoints points, 2*pi/numRays
 * apart from thetaMin up to thetaMax, so numRays rays make a full turn.
 *
 * The arrays getCircles() and getRays() are made at construction and kept.
 */
public class PolarGrid extends PlotStuff
{
	private double centerX = 0.0, centerY = 0.0, radiusMin = 0.0, radiusMax = 1.0;
	private double thetaMin = 0.0, thetaMax = 2.0*Math.PI;
	private double builtCenterX = 0.0, builtCenterY = 0.0;
	private int numCircles = 0, numRays = 0, numTotalRays = 0, numCirclePoints = 100, numRayPoints = 100;
	private Color circleColor = Color.black, rayColor = Color.black;
	private PlotStuff2D[] circles = PlotStuff2D.lines(null, 0, circleColor);
	private PlotStuff2D[] rays = PlotStuff2D.lines(null, 0, rayColor);

	/**
	 * Builds every circle and ray from the parameters.
	 */
	public void createData()
	{
		double rayGap = 2.0*Math.PI/numRays;
		// A full turn would repeat its first ray at its end, so the count stops at numRays.
		numTotalRays = Math.min((int)Math.floor((thetaMax - thetaMin)/rayGap + 1.0e-9) + 1, numRays);
		circles = PlotStuff2D.lines(circles, numCircles, circleColor);
		rays = PlotStuff2D.lines(rays, numTotalRays, rayColor);
		for (int i = 0; i <= numCircles - 1; i++)
		{
			double r = radiusMin + (i + 1)*(radiusMax - radiusMin)/numCircles;
			circles[i].allocate(numCirclePoints);
			for (int j = 0; j <= numCirclePoints - 1; j++)
			{
				double theta = thetaMin + j*(thetaMax - thetaMin)/(numCirclePoints - 1);
				circles[i].setDataX(j, centerX + r*Math.cos(theta));
				circles[i].setDataY(j, centerY + r*Math.sin(theta));
			}
		}
		for (int i = 0; i <= numTotalRays - 1; i++)
		{
			double cos = Math.cos(thetaMin + i*rayGap), sin = Math.sin(thetaMin + i*rayGap);
			rays[i].setSegment(numRayPoints, centerX + radiusMin*cos, centerY + radiusMin*sin,
			                   centerX + radiusMax*cos, centerY + radiusMax*sin);
		}
		builtCenterX = centerX;
		builtCenterY = centerY;
	}

	/**
	 * Moves the circles and rays built by createData to the current center.
	 */
	public void updateData()
	{
		for (int i = 0; i <= numCircles - 1; i++)
		{
			circles[i].shift(centerX - builtCenterX, centerY - builtCenterY);
		}
		for (int i = 0; i <= numTotalRays - 1; i++)
		{
			rays[i].shift(centerX - builtCenterX, centerY - builtCenterY);
		}
		builtCenterX = centerX;
		builtCenterY = centerY;
	}

	public PlotStuff2D getCircles(int index)
	{
		return circles[index];
	}

	public PlotStuff2D[] getCircles()
	{
		return circles;
	}

	public PlotStuff2D getRays(int index)
	{
		return rays[index];
	}

	public PlotStuff2D[] getRays()
	{
		return rays;
	}

	public int getNumTotalRays()
	{
		return numTotalRays;
	}

	public void setCircleColor(Color circleColor)
	{
		this.circleColor = circleColor;
		for (PlotStuff2D circle : circles)
		{
			circle.setPlotColor(circleColor);
		}
	}

	public void setRayColor(Color rayColor)
	{
		this.rayColor = rayColor;
		for (PlotStuff2D ray : rays)
		{
			ray.setPlotColor(rayColor);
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

	public void setRadiusMin(double radiusMin)
	{
		this.radiusMin = radiusMin;
	}

	public void setRadiusMax(double radiusMax)
	{
		this.radiusMax = radiusMax;
	}

	public void setThetaMin(double thetaMin)
	{
		this.thetaMin = thetaMin;
	}

	public void setThetaMax(double thetaMax)
	{
		this.thetaMax = thetaMax;
	}

	public int getNumCircles()
	{
		return numCircles;
	}

	public void setNumCircles(int numCircles)
	{
		this.numCircles = numCircles;
	}

	public int getNumRays()
	{
		return numRays;
	}

	public void setNumRays(int numRays)
	{
		this.numRays = numRays;
	}

	public int getNumCirclePoints()
	{
		return numCirclePoints;
	}

	public void setNumCirclePoints(int numCirclePoints)
	{
		this.numCirclePoints = numCirclePoints;
	}

	public int getNumRayPoints()
	{
		return numRayPoints;
	}

	public void setNumRayPoints(int numRayPoints)
	{
		this.numRayPoints = numRayPoints;
	}
}
