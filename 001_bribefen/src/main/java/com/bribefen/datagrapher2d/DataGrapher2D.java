package com.bribefen.datagrapher2d;

import com.bribefen.functionfield.DoubleField;
import com.bribefen.grapher2d.Grapher2D;
import com.bribefen.numberlabel.NumberLabel;
import com.bribefen.plotstuff2d.PlotStuff;
import com.bribefen.plotstuff2d.PlotStuff2D;
import com.bribefen.plotstuff2d.PolarGrid;
import com.bribefen.plotstuff2d.RectGrid;
import com.bribefen.plotstuff2d.VectorField2D;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.util.Arrays;

/**
 * DataGrapher2D - the Grapher2D that plots curves, points, vector fields and grids. Points that
 * are NaN or infinite are left out, and a line breaks at them.
 */
public class DataGrapher2D extends Grapher2D
{
	/**
	 * [xMin, xMax, yMin, yMax] and the fields that show them, kept in step after a pan or zoom.
	 */
	private double[] domainRange = null;
	private DoubleField xMinField = null, xMaxField = null, yMinField = null, yMaxField = null;
	private NumberLabel numberLabel = null;

	@Override
	protected void plotData(PlotStuff plotStuff, Graphics2D gBI)
	{
		if (plotStuff instanceof PlotStuff2D)
		{
			plotLines(new PlotStuff2D[] {(PlotStuff2D)plotStuff}, 1, gBI);
		}
		else if (plotStuff instanceof VectorField2D)
		{
			plotVectorField((VectorField2D)plotStuff, gBI);
		}
		else if (plotStuff instanceof RectGrid)
		{
			RectGrid grid = (RectGrid)plotStuff;
			plotLines(grid.getVertHatches(), grid.getNumVertHatches() + 2, gBI);
			plotLines(grid.getHorizHatches(), grid.getNumHorizHatches() + 2, gBI);
		}
		else if (plotStuff instanceof PolarGrid)
		{
			PolarGrid grid = (PolarGrid)plotStuff;
			plotLines(grid.getCircles(), grid.getNumCircles(), gBI);
			plotLines(grid.getRays(), grid.getNumTotalRays(), gBI);
		}
	}

	/**
	 * Draws the first numLines lines, each in its color and size: joined points for style 0, a
	 * dot at each point for style 1.
	 */
	private void plotLines(PlotStuff2D[] lines, int numLines, Graphics2D gBI)
	{
		for (int i = 0; i <= numLines - 1; i++)
		{
			PlotStuff2D line = lines[i];
			int size = line.getPlotSize();
			int lastX = 0, lastY = 0;
			boolean lastIsGood = false;
			gBI.setColor(line.getPlotColor());
			gBI.setStroke(new BasicStroke(size));
			for (int j = 0; j <= line.getNumPoints() - 1; j++)
			{
				double x = line.getDataX(j), y = line.getDataY(j);
				boolean isGood = Double.isFinite(x) && Double.isFinite(y);
				if (isGood)
				{
					int xPixel = getXPixel(x), yPixel = getYPixel(y);
					if (line.getPlotStyle() == 1)
					{
						gBI.fillOval(xPixel - size, yPixel - size, 2*size + 1, 2*size + 1);
					}
					else if (lastIsGood)
					{
						gBI.drawLine(lastX, lastY, xPixel, yPixel);
					}
					lastX = xPixel;
					lastY = yPixel;
				}
				lastIsGood = isGood;
			}
		}
	}

	/**
	 * Draws an arrow of one length centered on each grid point, pointing along the vector as it
	 * looks on screen.
	 */
	private void plotVectorField(VectorField2D field, Graphics2D gBI)
	{
		int numX = field.getNumXGridPoints(), numY = field.getNumYGridPoints();
		double xScale = xAxisLength/(xMax - xMin), yScale = yAxisLength/(yMax - yMin);
		double length = 0.8*Math.min(xAxisLength/(numX - 1.0), yAxisLength/(numY - 1.0));
		gBI.setColor(field.getPlotColor());
		gBI.setStroke(new BasicStroke(field.getPlotSize()));
		for (int i = 0; i <= numX - 1; i++)
		{
			for (int j = 0; j <= numY - 1; j++)
			{
				double dx = field.getSlopeX()[i][j]*xScale, dy = -field.getSlopeY()[i][j]*yScale;
				double norm = Math.hypot(dx, dy);
				if (norm == 0.0 || !Double.isFinite(norm))
				{
					continue;
				}
				dx = dx*length/norm;
				dy = dy*length/norm;
				double tipX = getXPixel(field.getDataX()[i]) + dx/2.0, tipY = getYPixel(field.getDataY()[j]) + dy/2.0;
				gBI.drawLine((int)Math.round(tipX - dx), (int)Math.round(tipY - dy), (int)Math.round(tipX), (int)Math.round(tipY));
				// The head's two sides run back from the tip at 25 degrees either side.
				for (int side = -1; side <= 1; side += 2)
				{
					double angle = Math.atan2(dy, dx) + Math.PI - side*0.44;
					gBI.drawLine((int)Math.round(tipX), (int)Math.round(tipY),
					             (int)Math.round(tipX + 0.35*length*Math.cos(angle)),
					             (int)Math.round(tipY + 0.35*length*Math.sin(angle)));
				}
			}
		}
	}

	@Override
	protected void createBackgroundImage()
	{
		Arrays.fill(pixelColors, (alpha << 24) | (getBackground().getRGB() & 0xFFFFFF));
	}

	/**
	 * After a pan or a zoom, domainRange and the four fields show the new limits.
	 */
	public void registerObjects(double[] domainRange, DoubleField xMinField, DoubleField xMaxField,
	                            DoubleField yMinField, DoubleField yMaxField)
	{
		this.domainRange = domainRange;
		this.xMinField = xMinField;
		this.xMaxField = xMaxField;
		this.yMinField = yMinField;
		this.yMaxField = yMaxField;
	}

	/**
	 * Writes the current limits into the registered array and fields.
	 */
	public void updateDomainRange()
	{
		if (domainRange != null)
		{
			domainRange[0] = xMin;
			domainRange[1] = xMax;
			domainRange[2] = yMin;
			domainRange[3] = yMax;
			xMinField.setDoubleText(xMin);
			xMaxField.setDoubleText(xMax);
			yMinField.setDoubleText(yMin);
			yMaxField.setDoubleText(yMax);
		}
	}

	/**
	 * Pans the graph with the mouse, or updates the zoom rectangle when dragging to zoom.
	 */
	public void mouseDragged(MouseEvent evt)
	{
		mouseDragged(domainRange, evt);
		updateDomainRange();
	}

	public void setNumberLabel(NumberLabel numberLabel)
	{
		this.numberLabel = numberLabel;
	}

	/**
	 * Shows the point under the cursor in the number label.
	 */
	public void grapherMouseMoved(MouseEvent evt)
	{
		numberLabel.setCursorLocation(getXVal(evt.getX()), getYVal(evt.getY()));
	}
}
