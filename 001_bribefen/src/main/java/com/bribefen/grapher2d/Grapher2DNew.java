package com.bribefen.grapher2d;

import com.bribefen.convert.Convert;
import com.bribefen.plotstuff2d.PlotStuff;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

import javax.swing.JLabel;
import javax.swing.JPanel;

public abstract class Grapher2DNew 
	extends JPanel
	implements AxesStyle2DConstants
{
	private int xx1;
	private int xy1;
	private int xx2;
	private int xy2;
	private int vx1;
	private int vx2;
	private int vy1;
	private int vy2;
	private int hx1;
	private int hx2;
	private int hy1;
	private int hy2;

	protected int originX = 0;
	protected int originY = 0;
	private int oldOriginX = 0;
	private int oldOriginY = 0;
	private double doubleOldOriginX = 0;
	private double doubleOldOriginY = 0;
	private double currentX = 0;
	private double currentY = 0;
	private int mousePressedXPixel = 0;
	private int mousePressedYPixel = 0;

	private int axesIntersectXPix = 0;
	private int  axesIntersectYPix;
	protected int xAxisLength = 0;
	protected int yAxisLength = 0;

	private double xTicGap = 0;
	private double yTicGap = 0;

	private JLabel xAxisTitleLabel = new JLabel();
	private JLabel yAxisTitleLabel = new JLabel();
	protected boolean draggingToZoom = false;  //is the user dragging the mouse?
	protected int zoomRectX = 0;
	protected int zoomRectY = 0;
	protected int zoomRectWidth = 0;
	protected int zoomRectHeight = 0;
	private double slope = 0;  //the slope of the zoom rectangle's diagonal

	protected BufferedImage bufferedImage = null;
	protected WritableRaster raster = null;
	protected Graphics2D gBI = null;
	
	protected boolean needToRedrawAxes = false;
	protected boolean grapherHasBeenResized = false;

	
	protected Raster axesRaster = null;
	
	protected int alpha = 255;
	protected int red = 0;
	protected int blue = 0;
	protected int green = 0;

	private int[] pixelColors;
	
	public Grapher2DNew()
	{
		// The size is set before getNewBufferedImage because the image is sized from getWidth and
		// getHeight. The title labels are never added to the panel; drawLabels uses them only to
		// measure the title text.
		setBackground(Color.white);
		setPreferredSize(new Dimension(100, 100));
		setSize(100, 100);
		setLayout(null);
		xAxisTitleLabel.setText(xAxisTitle);
		xAxisTitleLabel.setFont(xAxisTitleFont);	
		
		yAxisTitleLabel.setText(yAxisTitle);
		yAxisTitleLabel.setFont(yAxisTitleFont);
	
		// usingBackgroundImage still holds its false default here, so the first image is the solid
		// fill.
		getNewBufferedImage();
		
		locateAxes();
		drawAxesAndLabels();
		// The overridden setSize and setBackground set grapherHasBeenResized during construction.
		// Both flags are cleared so that a newly built panel does not report a pending redraw.
		needToRedrawAxes = false;
		grapherHasBeenResized = false;
		setBackground(Color.white);
		setPreferredSize(new Dimension(100, 100));
		setSize(100, 100);
		setLayout(null);
		xAxisTitleLabel.setText(xAxisTitle);
		xAxisTitleLabel.setFont(xAxisTitleFont);	
		
		yAxisTitleLabel.setText(yAxisTitle);
		yAxisTitleLabel.setFont(yAxisTitleFont);
	
		getNewBufferedImage();
		
		locateAxes();
		drawAxesAndLabels();
		needToRedrawAxes = false;
		grapherHasBeenResized = false;
	}

	protected abstract void plotData(PlotStuff aTrace, Graphics2D g);
	protected abstract void createBackgroundImage();
	
	
	
	private void getNewBufferedImage()
	{
		int color = 0;
		
			// The image is sized from the current panel size, so the panel must already have a
			// positive width and height; BufferedImage rejects zero or negative sizes.
			bufferedImage =  new BufferedImage(getWidth(), 
					getHeight(), 
					BufferedImage.TYPE_INT_ARGB);
			
			gBI = (Graphics2D) bufferedImage.getGraphics();
			
			raster = bufferedImage.getRaster();
			
			// In this branch createBackgroundImage must fill pixelColors, one int per pixel in row
			// order, before the raster write below copies it into the image.
			if (usingBackgroundImage)
			{
				pixelColors = new int[getWidth()*getHeight()];
				createBackgroundImage();
			}
			else
			{
				//fill the image with the solid background color
				pixelColors = new int[getWidth()*getHeight()];
				red = getBackground().getRed();
				green = getBackground().getGreen();
				blue = getBackground().getBlue();
				// Packs an ARGB int for TYPE_INT_ARGB. With alpha 255, a white background gives
				// 0xFFFFFFFF.
				color = alpha << 24 | red << 16 | green << 8 | blue;
				
				for (int i = 0; i <= (getWidth()*getHeight() - 1); i++)
				{
					pixelColors[i] = color;
				}
			}
			
			// This single copy replaces every pixel, so anything drawn on gBI before a rebuild is
			// gone afterward. pixelColors is a fresh array at this point, so an array set earlier
			// through setPixelColors is not what gets written.
			raster.setDataElements(0, 0, getSize().width, getSize().height, pixelColors);
	}

	/**
	 * Draws one segment in data coordinates from (lastX, lastY) to the cursor. It draws straight
	 * onto the screen rather than into bufferedImage, so the next paintComponent covers it.
	 * sketchTrace must be set, and lastX and lastY should be seeded through their setters before
	 * the first call.
	 */
	public void sketchData(double cursorX, double cursorY)
	{
		Graphics g = getGraphics();
		Graphics2D g2d = (Graphics2D) g;
		g2d.setStroke(new BasicStroke(sketchTrace.getPlotSize()));

		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.setColor(sketchTrace.getPlotColor());
		g2d.drawLine(getXPixel(lastX), getYPixel(lastY), getXPixel(cursorX), getYPixel(cursorY));
		lastX = cursorX;
		lastY = cursorY;
		// The Graphics came from getGraphics, so this method owns it and must release it.
		g.dispose();
	}

	/**
	 * The zoom rectangle is centred on (oldOriginX, oldOriginY). Its corner is put on the line
	 * through that centre with the given slope, so every drag gives the same aspect ratio. The
	 * diagonals with slopes slope and -slope split the panel into four regions, and each region
	 * maps the cursor onto that line in its own way. slope must be nonzero because two branches
	 * divide by it. Example: centre (50,50), slope 1, cursor (70,40) gives the corner (30,30) and
	 * a 40 by 40 rectangle.
	 */
	private void findCornersofZoomRect(MouseEvent evt)
	{
		if (evt.getY() > Convert.toRoundedInt(slope*(evt.getX() - oldOriginX)) + oldOriginY)
		{
			//evt is in quadrant 2 or 4 with oldOrigin as origin
			if (evt.getY() > Convert.toRoundedInt(-slope*(evt.getX() - oldOriginX)) + oldOriginY)
			{
				//evt is in quadrant 4 with oldOrigin as origin
				//find the upper left corner of the rect
				zoomRectY = 2*oldOriginY - evt.getY();
				zoomRectX = Convert.toRoundedInt((zoomRectY - oldOriginY)/ slope) + oldOriginX;
			}
			else
			{
				//evt is in quadrant 2 with oldOrigin as origin
				zoomRectX = evt.getX();
				zoomRectY = Convert.toRoundedInt(slope*(zoomRectX - oldOriginX)) + oldOriginY;
			}

		}
		else
		{
			//evt is in quadrant 1 or 3 with oldOrigin as origin
			if (evt.getY() > Convert.toRoundedInt(-slope*(evt.getX() - oldOriginX)) + oldOriginY)
			{
				//evt is in quadrant 3 with oldOrigin as origin
				zoomRectX = 2*oldOriginX - evt.getX();
				zoomRectY = Convert.toRoundedInt(slope*(zoomRectX - oldOriginX)) + oldOriginY;
			}
			else
			{
				//evt is in quadrant 1 with oldOrigin as origin
				//find the upper left corner of the rect
				zoomRectY = evt.getY();
				zoomRectX = Convert.toRoundedInt((zoomRectY-oldOriginY)/slope) + oldOriginX;
			}


		}
		// Width and height are twice the offset from the corner to the centre, which keeps the
		// rectangle symmetric about oldOrigin.
		zoomRectHeight = 2 * (oldOriginY - zoomRectY);
		zoomRectWidth = 2 * (oldOriginX - zoomRectX);
	}

	@Override
	public void paintComponent(Graphics g)
	{
		// super.paintComponent clears to the background. The off-screen image, which holds the
		// axes, labels and plots, is then copied over the whole panel.
		super.paintComponent(g);
		g.drawImage(bufferedImage, 0, 0, this);
	}

	/**
	 * Titles are drawn only for axes style 0. Any other style draws nothing, and so does an x
	 * location outside 3 to 8 or a y location outside 10 to 15. Text sizes come from the title
	 * labels, which the title and font setters keep in step. The y argument of drawString is the
	 * baseline.
	 */
	public void drawLabels()
	{
		// All draw methods draw on gBI not g!
		// must have gBI drawn to this before the following code runs
		switch (getAxesStyle())
		{
		//this is the Matlab style axes
		case 0:

			//x-axis labels
			gBI.setColor(xAxisTitleColor);
			gBI.setFont(xAxisTitleFont);

			switch (getXAxisTitleLocation())
			{
			// The baseline sits a third of the label height below the horizontal axis, so the text
			// lines up roughly with the axis. The text starts 2 pixels from the left edge.
			case 3:
				gBI.drawString(xAxisTitle, 2, axesIntersectYPix +
						Convert.toRoundedInt(xAxisTitleLabel.getPreferredSize().getHeight()/3));
				break;
			case 4:
				// The title is right-aligned: the label width plus a 2-pixel margin is subtracted
				// from the panel width.
				gBI.drawString(xAxisTitle, getWidth()
						-Convert.toRoundedInt(xAxisTitleLabel.getPreferredSize().getWidth())-2,
						axesIntersectYPix + Convert.toRoundedInt(xAxisTitleLabel.getPreferredSize().getHeight()/3));
				break;
			case 5:
				gBI.drawString(xAxisTitle, getWidth()
						-Convert.toRoundedInt(xAxisTitleLabel.getPreferredSize().getWidth())-2,
						axesIntersectYPix-ticLength);
				break;
			case 6:
				gBI.drawString(xAxisTitle, getWidth()
						-Convert.toRoundedInt(xAxisTitleLabel.getPreferredSize().getWidth())-2,
						axesIntersectYPix + Convert.toRoundedInt(xAxisTitleLabel.getPreferredSize().getHeight())
						-ticLength);
				break;
			case 7:
				gBI.drawString(xAxisTitle, 2,
						axesIntersectYPix - ticLength);
				break;
			case 8:
				gBI.drawString(xAxisTitle, 2, axesIntersectYPix
						+Convert.toRoundedInt(xAxisTitleLabel.getPreferredSize().getHeight())-ticLength);
				break;
			}


			gBI.setColor(yAxisTitleColor);
			gBI.setFont(yAxisTitleFont);

			//y-axis labels
			switch (getYAxisTitleLocation())
			{
			// The title is centred on the vertical axis, with its baseline one font size from the
			// top so the text stays inside the panel.
			case 10:
				gBI.drawString(yAxisTitle, axesIntersectXPix -
						Convert.toRoundedInt(yAxisTitleLabel.getPreferredSize().getWidth()/2),
						yAxisTitleFont.getSize());break;
			case 11:
				gBI.drawString(yAxisTitle, axesIntersectXPix -
						Convert.toRoundedInt(yAxisTitleLabel.getPreferredSize().getWidth()/2),
						getHeight()-2);
				break;
			case 12:
				gBI.drawString(yAxisTitle, axesIntersectXPix + ticLength,
						yAxisTitleFont.getSize());
				break;
			case 13:
				gBI.drawString(yAxisTitle, axesIntersectXPix -
						Convert.toRoundedInt(yAxisTitleLabel.getPreferredSize().getWidth()) -
						ticLength, yAxisTitleFont.getSize());
				break;
			case 14:
				gBI.drawString(yAxisTitle, axesIntersectXPix + ticLength, getHeight()-2);
				break;
			case 15:
				gBI.drawString(yAxisTitle, axesIntersectXPix -
						Convert.toRoundedInt(yAxisTitleLabel.getPreferredSize().getWidth()) -
						ticLength, getHeight() - 2);
				break;
			}
			break;

		}
	}

	/**
	 * Draws onto gBI, the off-screen image, so a repaint is needed to show the result. It uses the
	 * coordinates saved by locateAxes, which must run after any change of size, pads, range or tic
	 * count. Only styles 0 and 1 draw axes.
	 */
	public void drawAxesAndLabels()
	{
		gBI.setColor(axesColor);  // remember that we are drawing on gBI
		// The zero-width stroke gives the thinnest line the device can draw, for the case of lines
		// 1 pixel wide.
		gBI.setStroke(new BasicStroke(0, 0, BasicStroke.JOIN_BEVEL));
		switch (getAxesStyle())
		{
		// When lineWidth is 1 or more, each axis is a filled rectangle 2*lineWidth thick centred
		// on the axis line, so lineWidth 1 gives 2 pixels. Below 1, each axis is a plain line.
		// Tics extend ticLength on each side of the axis.
		case 0:
			//"Matlab" style axes
			if (lineWidth >= 1)
			{
				gBI.fillRect(vx1 - lineWidth, vy1, 2*lineWidth, yAxisLength);
			}
			else
			{				
				gBI.drawLine(vx1, vy1, vx2, vy2);
			}

			// Integer tics are drawn once per whole number from round(yMin) to round(yMax), which
			// is 7 tics for -3..3. The loop count grows with the span of the range.
			if (usingIntegerTics)
			{   //for bar graph style tics

				if (lineWidth >= 1)
				{
					for (int i = Convert.toRoundedInt(yMin); i <= Convert.toRoundedInt(yMax); i++)
					{
						//draw the tic at the integer pixel value
						gBI.fillRect(axesIntersectXPix-lineWidth-ticLength,
								getYPixel(Convert.toDouble(i))-lineWidth,
								2*lineWidth + 2*ticLength, 2*lineWidth);
					}
				}
				else
				{
					for (int i = Convert.toRoundedInt(yMin); i <= Convert.toRoundedInt(yMax); i++)
					{
						//draw the tic at the integer pixel value
						gBI.drawLine(axesIntersectXPix - ticLength, getYPixel(Convert.toDouble(i)),
								axesIntersectXPix + ticLength, getYPixel(Convert.toDouble(i)));
					}
				}

			}
			else
			{   // or for standard graph tics
				// Standard tics are spaced yTicGap apart, starting at the top of the grid, so the
				// first sits at vy1 and the last at vy2.
				if (numYTics == 1)
				{   //draw a single tic on this axis
					if (lineWidth >= 1)
					{
						gBI.fillRect(axesIntersectXPix-lineWidth-ticLength,
								axesIntersectYPix-lineWidth, 2*lineWidth + 2*ticLength,
								2*lineWidth);
					}
					else
					{
						gBI.drawLine(axesIntersectXPix - ticLength, axesIntersectYPix,
								axesIntersectXPix + ticLength, axesIntersectYPix);
					}
				}
				if (numYTics > 1)
				{
					if (lineWidth >= 1)
					{
						for (int i = 0; i <= numYTics - 1; i++)
						{
							gBI.fillRect(axesIntersectXPix-lineWidth-ticLength,
									vy1+Convert.toRoundedInt(i*yTicGap)-lineWidth,
									2*lineWidth + 2*ticLength,
									2*lineWidth);
						}
					}
					else
					{
						for (int i = 0; i <= numYTics - 1; i++)
						{
							gBI.drawLine(axesIntersectXPix-ticLength, vy1+Convert.toRoundedInt(i*yTicGap),
									axesIntersectXPix+ticLength, vy1+Convert.toRoundedInt(i*yTicGap));
						}
					}
				}
			}

			if (lineWidth >= 1)
			{
				gBI.fillRect(hx1, hy1 - lineWidth, xAxisLength, 2*lineWidth);
			}
			else
			{
				gBI.drawLine(hx1, hy1, hx2, hy2);
			}
			if (usingIntegerTics)
			{   //for bar graph style tics

				if (lineWidth >= 1)
				{
					for (int i = Convert.toRoundedInt(xMin); i <= Convert.toRoundedInt(xMax); i++)
					{
						gBI.fillRect(getXPixel(i) - lineWidth, axesIntersectYPix-ticLength-lineWidth,
								2*lineWidth, 2*lineWidth+2*ticLength);
					} 
				}
				else
				{
					for (int i = Convert.toRoundedInt(xMin); i <= Convert.toRoundedInt(xMax); i++)
					{
						gBI.drawLine(getXPixel(i), axesIntersectYPix - ticLength,
								getXPixel(i), axesIntersectYPix + ticLength);
					} 
				}

			}

			else
			{
				if (numXTics == 1)
				{   //draw a single tic on this axis
					if (lineWidth >= 1)
					{
						gBI.fillRect(axesIntersectXPix-lineWidth, axesIntersectYPix-ticLength-lineWidth,
								2*lineWidth, 2*lineWidth+2*ticLength);
					}
					else
					{
						gBI.drawLine(axesIntersectXPix, axesIntersectYPix-ticLength,
								axesIntersectXPix, axesIntersectYPix+ticLength);
					}

				}
				if (numXTics > 1)
				{
					if (lineWidth >= 1)
					{
						for (int i = 0; i <= numXTics - 1; i++)
						{
							gBI.fillRect(hx1+Convert.toRoundedInt(i*xTicGap)-lineWidth, axesIntersectYPix-ticLength-lineWidth, 2*lineWidth,
									2*lineWidth+2*ticLength);
						}
					}
					else
					{
						for (int i = 0; i <= numXTics - 1; i++)
						{
							gBI.drawLine(hx1+Convert.toRoundedInt(i*xTicGap), axesIntersectYPix-ticLength,
									hx1+Convert.toRoundedInt(i*xTicGap), axesIntersectYPix+ticLength);
						}
					}
				}
			}

			break;
		// The four sides frame the grid. The left and right sides extend by lineWidth past the
		// corners so the thick sides meet. Tics point inward from each side with length
		// 2*ticLength.
		case 1:
			//draw the axes as rectangular Box

			// * * * left side * * * 
			//Gives us control of the width line
			if (lineWidth >= 1)
			{
				gBI.fillRect(hx1 - lineWidth, vy1 - lineWidth,
						2*lineWidth, yAxisLength + 2*lineWidth );
			}
			else
			{
				gBI.drawLine(hx1, vy1, hx1, vy2);
			}

			// * * * right side * * *
			if (lineWidth >= 1)
			{
				gBI.fillRect(hx2 - lineWidth, vy1 - lineWidth,
						2*lineWidth, yAxisLength + 2*lineWidth);
			}
			else
			{
				gBI.drawLine(hx2, vy1, hx2, vy2);
			}

			// * * * bot side * * *
			if (lineWidth >= 1)
			{
				gBI.fillRect(hx1, vy2-lineWidth, xAxisLength, 2*lineWidth);
			}
			else
			{
				gBI.drawLine(hx1, vy2, hx2, vy2);

			}

			// * * * top side * * *
			if (lineWidth >= 1)
			{
				gBI.fillRect(hx1, vy1-lineWidth, xAxisLength, 2*lineWidth);
			}
			else
			{
				gBI.drawLine(hx1, vy1, hx2, vy1);
			}

			if (usingIntegerTics)
			{   //for bar graph style tics

				if (lineWidth >= 1)
				{
					for (int i = Convert.toRoundedInt(yMin); i <= Convert.toRoundedInt(yMax); i++)
					{
						//left side tics

						gBI.fillRect(hx1-lineWidth, getYPixel(Convert.toDouble(i))-lineWidth,
								2*lineWidth+2*ticLength, 2*lineWidth);
						//right side tics
						gBI.fillRect(hx2-lineWidth-2*ticLength, getYPixel(Convert.toDouble(i))-lineWidth,
								2*lineWidth+2*ticLength, 2*lineWidth);
					}
				}
				else
				{	int temp;
					for (int i = Convert.toRoundedInt(yMin); i <= Convert.toRoundedInt(yMax); i++)
					{
						//left side tics
						temp = getYPixel(Convert.toDouble(i));
						gBI.drawLine(hx1, temp, hx1 + 2*ticLength, temp);
						//right side tics
						gBI.drawLine(hx2, temp, hx2 -2*ticLength, temp);
					}

				}    

				if (lineWidth >= 1)
				{
					for (int i = Convert.toRoundedInt(xMin); i <= Convert.toRoundedInt(xMax); i++)
					{	//top tics
						gBI.fillRect(getXPixel(i)-lineWidth, vy1-lineWidth, 2*lineWidth,
								2*lineWidth+2*ticLength);

						//bot tics
						gBI.fillRect(getXPixel(i)-lineWidth, vy2-2*ticLength-lineWidth, 2*lineWidth,
								2*lineWidth+2*ticLength);
					}
				}
				else
				{   int temp;
					for (int i = Convert.toRoundedInt(xMin); i <= Convert.toRoundedInt(xMax); i++)
					{	//top tics
						temp = getXPixel(i);
						gBI.drawLine(temp, vy1, temp, vy1 + 2*ticLength);
						//bot tics
						gBI.drawLine(temp, vy2, temp, vy2 -2*ticLength);
					}
				}

			}

			else
			{
				if (numYTics == 1)
				{   //draw a single tic on this axis

					//left side  
					if (lineWidth >= 1)
					{
						gBI.fillRect(hx1-lineWidth, axesIntersectYPix-lineWidth,
								2*lineWidth+2*ticLength, 2*lineWidth);

						//right side

						gBI.fillRect(hx2-lineWidth-2*ticLength, axesIntersectYPix-lineWidth,
								2*lineWidth+2*ticLength, 2*lineWidth);
					}
					else
					{
						gBI.drawLine(hx1, axesIntersectYPix, hx1 + 2*ticLength, axesIntersectYPix);

						gBI.drawLine(hx2-2*ticLength, axesIntersectYPix, hx2, axesIntersectYPix);

					}

				}
				if (numYTics > 1)
				{

					if (lineWidth >= 1)
					{
						for (int i = 0; i <= numYTics - 1; i++)
						{
							//left side
							gBI.fillRect(hx1-lineWidth, vy1+Convert.toRoundedInt(i*yTicGap)-lineWidth,
									2*lineWidth+2*ticLength, 2*lineWidth);

							//right side
							gBI.fillRect(hx2-lineWidth-2*ticLength, vy1+Convert.toRoundedInt(i*yTicGap)-lineWidth,
									2*lineWidth+2*ticLength, 2*lineWidth);
						}
					}
					else
					{
						for (int i = 0; i <= numYTics - 1; i++)
						{					
							gBI.drawLine(hx1, vy1+Convert.toRoundedInt(i*yTicGap), hx1 + 2*ticLength, vy1+Convert.toRoundedInt(i*yTicGap));

							gBI.drawLine(hx2-2*ticLength, (vy1+Convert.toRoundedInt(i*yTicGap)), hx2, vy1+Convert.toRoundedInt(i*yTicGap));
						}
					}
				}


				if (numXTics == 1)
				{   //draw a single tic on this axis

					if (lineWidth >= 1)
					{
						//top tics
						gBI.fillRect(axesIntersectXPix-lineWidth, vy1-lineWidth,
								2*lineWidth, 2*lineWidth+2*ticLength);

						//bot tics
						gBI.fillRect(axesIntersectXPix-lineWidth, vy2-2*ticLength-lineWidth,
								2*lineWidth, 2*lineWidth+2*ticLength);
					}
					else
					{
						gBI.drawLine(axesIntersectXPix, vy1, axesIntersectXPix, vy1 + 2*ticLength);

						gBI.drawLine(axesIntersectXPix, vy2, axesIntersectXPix, vy2 - 2*ticLength);

					}

				}
				
				if (numXTics > 1)
				{
					if (lineWidth >= 1)
					{
						for (int i = 0; i <= numXTics - 1; i++)
						{
							gBI.fillRect(hx1-lineWidth+Convert.toRoundedInt(i*xTicGap),
									vy1-lineWidth, 2*lineWidth,
									2*lineWidth+2*ticLength);
							gBI.fillRect(hx1-lineWidth+Convert.toRoundedInt(i*xTicGap),
									vy2-2*ticLength-lineWidth, 2*lineWidth,
									2*lineWidth+2*ticLength);
						}
					}
					else
					{
						for (int i = 0; i <= numXTics - 1; i++)
						{
							gBI.drawLine(hx1+Convert.toRoundedInt(i*xTicGap), vy1,
									hx1+Convert.toRoundedInt(i*xTicGap), vy1 + 2*ticLength);
							
							gBI.drawLine(hx1+Convert.toRoundedInt(i*xTicGap), vy2,
									hx1+Convert.toRoundedInt(i*xTicGap), vy2 - 2*ticLength);
						}
					}
				}
			}

			break;

		}  // End of switch (axesStyle)


		// The labels are drawn last so that they appear over the axis lines.
		drawLabels();  //go draw the labels on the axes
	}  //End of drawAxes method


	// * * *	Coordinate conversion methods  * * *  

	public int getXPixel(double x)
	{    //x in the interval of xMin to xMax
		// Maps data x linearly so that a span of xMax - xMin covers xAxisLength pixels from
		// originX. With the layout above, x = 1.5 gives 50 + 1.5/6*76 = 69.
		return Convert.toRoundedInt(originX + x/(xMax - xMin) * xAxisLength);
	}

	public double getXVal(int xPixel)
	{   //xPixel in the interval of leftPad to xAxisLength + leftPad
		// This is the inverse of getXPixel, without rounding: 69 gives (69-50)*6/76 = 1.5. The
		// division is in double, so a zero xAxisLength yields an infinite or NaN value rather than
		// an exception.
		double xVal = ((xPixel) - originX) * (xMax - xMin)
		/ xAxisLength;
		return xVal;

	}
	public int getYPixel(double y)
	{   //y in the interval of yMin to yMax
		// The minus sign flips the axis because screen y grows downward, so y = 1.5 gives 50 - 19
		// = 31.
		return Convert.toRoundedInt(originY - y/(yMax - yMin) * yAxisLength);
	}

	public double getYVal(int yPixel)
	{
		// This is the inverse of getYPixel. Taking the pixel difference from originY makes values
		// above the origin come out positive.
		double yVal = (originY - yPixel) * (yMax - yMin)
		/ yAxisLength;
		return yVal;

	}




	// 	* * * Public methods * * *

	@Override
	public void setSize(int width, int height)
	{
		// These overrides only flag the change. The image is not rebuilt here, so bufferedImage
		// keeps its old size until getNewBufferedImage runs.
		super.setSize(width, height);
		grapherHasBeenResized = true;
	}

	@Override
	public void setSize(Dimension d)
	{
		super.setSize(d);
		grapherHasBeenResized = true;
	}
	
	@Override
	public void setBounds(int x, int y, int width, int height)
	{
		super.setBounds(x, y, width, height);
		grapherHasBeenResized = true;
	}
	
	@Override
	public void setBounds(Rectangle r)
	{
		super.setBounds(r);
		grapherHasBeenResized = true;
	}
	
	@Override
	public void setBackground(Color bg)
	{
		// The background colour is baked into the image pixels, so a colour change is flagged the
		// same way as a resize.
		super.setBackground(bg);
		grapherHasBeenResized = true;
	}
	
	/**
	 * Expects at least four values in the order xMin, xMax, yMin, yMax. The layout is recomputed,
	 * but nothing is redrawn.
	 */
	public void setDomainRange(double[] domainRange)
	{
		//domainRange = xMin, xMax, yMin, yMax
		
		xMin = domainRange[0];
		xMax = domainRange[1];
		yMin = domainRange[2];
		yMax = domainRange[3];
		locateAxes();

	}

	/**
	 * Moves the origin to the given pixel and keeps the span; xMin becomes the value at leftPad
	 * for the new origin. Example: span 6, leftPad 12, xAxisLength 76 and originX 31 give xMin =
	 * 6*(12-31)/76 = -1.5 and xMax = 3 - 1.5 + 3 = 4.5. The intersection pixel and the saved axis
	 * coordinates keep their earlier values.
	 */
	public void setOriginX(int originX)
	{
		double oldXMin = xMin;
		this.originX = originX;
		xMin = (xMax - xMin)*(leftPad - originX)/xAxisLength;
		xMax = xMax + xMin - oldXMin;
		
	}
	
	/**
	 * Works the same way as setOriginX, measured down from topPad. originY 69 gives yMax =
	 * 6*(69-12)/76 = 4.5 and yMin = -3 + 4.5 - 3 = -1.5.
	 */
	public void setOriginY(int originY)
	{
		double oldYMax = yMax;
		this.originY = originY;
		yMax = (yMax - yMin)*(originY - topPad)/yAxisLength;
		yMin = yMin + yMax - oldYMax;
	}



	/**
	 * Recomputes every derived layout value from the panel size, the pads and the data range. The
	 * range and tic-count setters call this at once, while the pad setters only set
	 * needToRedrawAxes. xMax must differ from xMin, and yMax from yMin, because both spans are
	 * divisors.
	 */
	protected void locateAxes()
	{
		xAxisLength = getSize().width - leftPad - rightPad;
		yAxisLength = getSize().height - topPad - bottomPad;

		// This is the pixel of data x = 0, which may lie outside the grid. Example: a 100 by 100
		// panel with 12-pixel pads gives xAxisLength 76, and the range -3..3 gives originX =
		// round(12 + 76*3/6) = 50.
		originX = Convert.toRoundedInt(leftPad - xAxisLength*xMin/(xMax - xMin));
		// Screen y grows downward, so the origin is measured down from topPad by the share of the
		// span above zero. The same example gives originY 50.
		originY = Convert.toRoundedInt(topPad + (yAxisLength*yMax/(yMax - yMin)));



		// When zero is inside the x range, the vertical axis sits at the origin. Otherwise it is
		// pinned to the left edge for a range of non-negative values, or to the right edge for a
		// range of non-positive values.
		if (xMin < 0 && xMax > 0)
		{
			axesIntersectXPix = originX;
		}
		else if (xMin >= 0)
			axesIntersectXPix = leftPad;
		else if (xMax <= 0)
		{
			axesIntersectXPix = leftPad + xAxisLength;
		}



		// The horizontal axis follows the same rule. It sits at the origin when zero is inside the
		// range, at the top when all values are non-positive, and at the bottom when all are
		// non-negative.
		if (yMin < 0 &&	yMax > 0)
		{
			axesIntersectYPix = originY;
		}
		else if (yMax <= 0)
			axesIntersectYPix = topPad;
		else if (yMin >= 0)
		{
			axesIntersectYPix = topPad + yAxisLength;
		}

		// Negative counts are clamped to 0. With two or more tics the gap spans the whole axis in
		// n - 1 steps, so tics fall on both ends; 76 pixels and 5 tics give a gap of 19. A single
		// tic gets half the axis. A count of 0 takes the last branch and gets a negative gap,
		// which no drawing loop reads, since tics are drawn only for counts of one or more.
		if (numXTics < 0)
		{
			numXTics = 0;
			xTicGap = 0;
		}
		else if (numXTics == 1)
		{
			xTicGap = xAxisLength/2.0;
		}
		else
		{
			xTicGap = (double) xAxisLength/(numXTics - 1);
		}

		if (numYTics < 0)
		{
			numYTics = 0;
			yTicGap = 0;
		}
		else if (numYTics == 1)
		{
			yTicGap = yAxisLength/2.0;
		}
		else
		{
			yTicGap = (double) yAxisLength/(numYTics - 1);
		}

		//Save coordinates for plotting grid
		vy1 = topPad;
		vy2 = topPad + yAxisLength;

		// The vertical axis runs from topPad to topPad + yAxisLength at the intersection column.
		// The horizontal axis runs from leftPad to leftPad + xAxisLength at the intersection row.
		// drawAxesAndLabels draws from these saved values.
		vx1 = axesIntersectXPix;
		vx2 = axesIntersectXPix;

		hx1 = leftPad;
		hx2 = hx1 + xAxisLength;

		hy1 = axesIntersectYPix;
		hy2 = axesIntersectYPix;

	}  // end locateAxes


	/**
	 * @return the pixelColors
	 */
	public int getPixelColors(int index)
	{
		return pixelColors[index];
	}
	
	/**
	 * @return the pixelColors
	 */
	public int[] getPixelColors()
	{
		// Returns the live array rather than a copy.
		return pixelColors;
	}
	
	/**
	 * @param pixelColors the pixelColors to set
	 */
	public void setPixelColors(int index, int pixelColors)
	{
		this.pixelColors[index] = pixelColors;
	}
	
	/**
	 * @param pixelColors the pixelColors to set
	 */
	public void setPixelColors(int[] pixelColors)
	{
		this.pixelColors = pixelColors;
	}

	
	private boolean usingBackgroundImage = false;
	/**
	 * @return the usingBackgroundImage
	 */
	public boolean isUsingBackgroundImage()
	{
		return usingBackgroundImage;
	}
	
	/**
	 * @param usingBackgroundImage the usingBackgroundImage to set
	 */
	public void setUsingBackgroundImage(boolean usingBackgroundImage)
	{
		this.usingBackgroundImage = usingBackgroundImage;
	}
	
	
	private Color zoomRectangleColor = Color.BLACK;
	/**
	 * @return the zoomRectangleColor
	 */
	public Color getZoomRectangleColor()
	{
		return zoomRectangleColor;
	}
	/**
	 * @param zoomRectangleColor the zoomRectangleColor to set
	 */
	public void setZoomRectangleColor(Color zoomRectangleColor)
	{
		this.zoomRectangleColor = zoomRectangleColor;
	}
	
	protected boolean usingDragZoom = false;
	
	/**
	 * @return the usingDragZoom
	 */
	public boolean isUsingDragZoom()
	{
		return usingDragZoom;
	}

	/**
	 * @param usingDragZoom the usingDragZoom to set
	 */
	public void setUsingDragZoom(boolean usingDragZoom)
	{
		this.usingDragZoom = usingDragZoom;
	}

	private int ticLength = 2;
	public int getTicLength()
	{
		return ticLength;
	}

	public void setTicLength(int ticLength)
	{
		this.ticLength = ticLength;
	}
	private Color axesColor = Color.BLACK;
	public Color getAxesColor()
	{
		return axesColor;
	}

	public void setAxesColor(Color axesColor)
	{
		this.axesColor = axesColor;
	}

	public void setYTicLabelsColor(Color yTicLabelsColor)
	{
		this.yTicLabelsColor = yTicLabelsColor;
	}

	public void setYTicLabelsFont(Font yTicLabelsFont)
	{
		this.yTicLabelsFont = yTicLabelsFont;
	}

	public void setYTicLabelsLocation(int yTicLabelsLocation)
	{
		this.yTicLabelsLocation = yTicLabelsLocation;
	}

	//GUI set get code

	protected int lineWidth = 0;

	protected double xMin = -3; //x-min value
	protected double xMax = 3;  //x-max value
	protected double yMin = -3; //y-min value
	protected double yMax = 3;  //y-max value

	protected int numTraces = 0;

	protected String graphTitle;
	protected String xAxisTitle = "x";
	protected String yAxisTitle = "y";
	protected int graphTitleLocation;
	protected int xAxisTitleLocation = 6;
	protected int yAxisTitleLocation = 12;

	protected boolean usingIntegerTics = true;

	protected int numXTics; //the number of tic marks on the x-axis
	protected int numYTics; //the number of tic marks on the y-axis

	protected int axesStyle;

	protected Color xAxisTitleColor = Color.BLACK;
	protected Color yAxisTitleColor = Color.BLACK;
	protected Font xAxisTitleFont = new Font("Dialog", Font.PLAIN, 10);
	protected Font yAxisTitleFont = new Font("Dialog", Font.PLAIN, 10);
	protected Font xTicLabelsFont = new Font("Dialog", Font.PLAIN, 8);
	protected Font yTicLabelsFont = new Font("Dialog", Font.PLAIN, 8);
	protected Color xTicLabelsColor = Color.BLACK;
	protected Color yTicLabelsColor = Color.BLACK;
	protected int xTicLabelsLocation = 9;
	protected int yTicLabelsLocation = 9;

	protected int topPad = 12;  //space above the grid
	protected int bottomPad = 12;  //space below the grid
	protected int leftPad = 12;  //space left of the grid
	protected int rightPad = 12;  //space right of the grid

	protected PlotStuff trace;
	protected PlotStuff[] traces;
		
	protected PlotStuff sketchTrace;
	private double lastX;
	private double lastY;
	
	
	public PlotStuff getTrace()
	{
		return trace;
	}

	public void setTrace(PlotStuff trace)
	{
		this.trace = trace;
	}

	public PlotStuff getTraces(int index)
	{
		return traces[index];
	}

	public PlotStuff[] getTraces()
	{
		return traces;
	}

	public void setTraces(int index, PlotStuff traces)
	{
		this.traces[index] = traces;
	}

	/**
	 * @param traces the traces to set
	 */
	public void setTraces(PlotStuff[] traces)
	{
		this.traces = traces;
	}

	public PlotStuff getSketchTrace()
	{
		return sketchTrace;
	}

	public void setSketchTrace(PlotStuff sketchTrace)
	{
		this.sketchTrace = sketchTrace;
	}

	public double getLastX()
	{
		return lastX;
	}

	public void setLastX(double lastX)
	{
		this.lastX = lastX;
	}

	public double getLastY()
	{
		return lastY;
	}

	public void setLastY(double lastY)
	{
		this.lastY = lastY;
	}

	public int getOrderTraces(int index)
	{
		return orderTraces[index];
	}

	public int[] getOrderTraces()
	{
		return orderTraces;
	}

	public void setOrderTraces(int index, int orderTraces)
	{
		this.orderTraces[index] = orderTraces;
	}

	public void setOrderTraces(int[] orderTraces)
	{
		this.orderTraces = orderTraces;
	}

	protected int[] orderTraces;

	protected boolean usingOrderTraces = false;
	
	/**
	 * @return the usingOrderTraces
	 */
	public boolean isUsingOrderTraces()
	{
		return usingOrderTraces;
	}

	/**
	 * @param usingOrderTraces the usingOrderTraces to set
	 */
	public void setUsingOrderTraces(boolean usingOrderTraces)
	{
		this.usingOrderTraces = usingOrderTraces;
	}


	public void setAxesStyle()
	{
		this.axesStyle = axesStyle;
	}
	
	
	public void setAxesStyle(int axesStyle)
	{
		this.axesStyle = axesStyle;
	}

	/**
	 * @param bottomPad the bottomPad to set
	 */
	public void setBottomPad(int bottomPad)
	{
		// The pad setters only flag needToRedrawAxes. Axis lengths and positions keep their old
		// values until locateAxes runs.
		this.bottomPad = bottomPad;
		needToRedrawAxes = true;
	}

	/**
	 * @param graphTitle the graphTitle to set
	 */
	public void setGraphTitle(String graphTitle)
	{
		this.graphTitle = graphTitle;
	}

	/**
	 * @param graphTitleLocation the graphTitleLocation to set
	 */
	public void setGraphTitleLocation(int graphTitleLocation)
	{
		this.graphTitleLocation = graphTitleLocation;
	}

	/**
	 * @param rightPad the rightPad to set
	 */
	public void setRightPad(int rightPad)
	{
		this.rightPad = rightPad;
		needToRedrawAxes = true;
	}

	/**
	 * @param leftPad the leftPad to set
	 */
	public void setLeftPad(int leftPad)
	{
		this.leftPad = leftPad;
		needToRedrawAxes = true;
	}

	/**
	 * @param lineWidth the lineWidth to set
	 */
	public void setLineWidth(int lineWidth)
	{
		this.lineWidth = lineWidth;
	}

	/**
	 * @param numTraces the numTraces to set
	 */
	public void setNumTraces(int numTraces)
	{
		this.numTraces = numTraces;
	}

	/**
	 * @param numXTics the numXTics to set
	 */
	public void setNumXTics(int numXTics)
	{
		this.numXTics = numXTics;
		locateAxes();
	}

	/**
	 * @param numYTics the numYTics to set
	 */
	public void setNumYTics(int numYTics)
	{
		this.numYTics = numYTics;
		locateAxes();
	}

	/**
	 * @param topPad the topPad to set
	 */
	public void setTopPad(int topPad)
	{
		this.topPad = topPad;
		needToRedrawAxes = true;
	}

	/**
	 * @param usingIntegerTics the usingIntegerTics to set
	 */
	public void setUsingIntegerTics(boolean usingIntegerTics)
	{
		this.usingIntegerTics = usingIntegerTics;
	}

	/**
	 * @param xAxisTitle the xAxisTitle to set
	 */
	public void setXAxisTitle(String xAxisTitle)
	{
		this.xAxisTitle = xAxisTitle;
		// The label's text must follow the title, because drawLabels measures the title through
		// the label.
		xAxisTitleLabel.setText(xAxisTitle);
	}

	/**
	 * @param xAxisTitleColor the xAxisTitleColor to set
	 */
	public void setXAxisTitleColor(Color xAxisTitleColor)
	{
		this.xAxisTitleColor = xAxisTitleColor;
	}

	/**
	 * @param xAxisTitleFont the xAxisTitleFont to set
	 */
	public void setXAxisTitleFont(Font xAxisTitleFont)
	{
		this.xAxisTitleFont = xAxisTitleFont;
		xAxisTitleLabel.setFont(xAxisTitleFont);
	}

	/**
	 * @param xAxisTitleLocation the xAxisTitleLocation to set
	 */
	public void setXAxisTitleLocation(int xAxisTitleLocation)
	{
		this.xAxisTitleLocation = xAxisTitleLocation;
	}

	/**
	 * @param xMax the xMax to set
	 */
	public void setXMax(double xMax)
	{
		this.xMax = xMax;
		locateAxes();
	}

	/**
	 * @param xMin the xMin to set
	 */
	public void setXMin(double xMin)
	{
		this.xMin = xMin;
		locateAxes();
	}

	/**
	 * @param xTicLabelsColor the xTicLabelsColor to set
	 */
	public void setXTicLabelsColor(Color xTicLabelsColor)
	{
		this.xTicLabelsColor = xTicLabelsColor;
	}

	/**
	 * @param xTicLabelsFont the xTicLabelsFont to set
	 */
	public void setXTicLabelsFont(Font xTicLabelsFont)
	{
		this.xTicLabelsFont = xTicLabelsFont;
	}

	/**
	 * @param xTicLabelsLocation the xTicLabelsLocation to set
	 */
	public void setXTicLabelsLocation(int xTicLabelsLocation)
	{
		this.xTicLabelsLocation = xTicLabelsLocation;
	}

	/**
	 * @param yAxisTitle the yAxisTitle to set
	 */
	public void setYAxisTitle(String yAxisTitle)
	{
		this.yAxisTitle = yAxisTitle;
		yAxisTitleLabel.setText(yAxisTitle);
	}

	/**
	 * @param yAxisTitleColor the yAxisTitleColor to set
	 */
	public void setYAxisTitleColor(Color yAxisTitleColor)
	{
		this.yAxisTitleColor = yAxisTitleColor;
	}

	/**
	 * @param yAxisTitleFont the yAxisTitleFont to set
	 */
	public void setYAxisTitleFont(Font yAxisTitleFont)
	{
		this.yAxisTitleFont = yAxisTitleFont;
		yAxisTitleLabel.setFont(yAxisTitleFont);
	}

	/**
	 * @param yAxisTitleLocation the yAxisTitleLocation to set
	 */
	public void setYAxisTitleLocation(int yAxisTitleLocation)
	{
		this.yAxisTitleLocation = yAxisTitleLocation;
	}

	/**
	 * @param yMax the yMax to set
	 */
	public void setYMax(double yMax)
	{
		this.yMax = yMax;
		locateAxes();
	}

	/**
	 * @param yMin the yMin to set
	 */
	public void setYMin(double yMin)
	{
		this.yMin = yMin;
		locateAxes();
	}

	/**
	 * @return the usingIntegerTics
	 */
	public boolean isUsingIntegerTics()
	{
		return usingIntegerTics;
	}

	/**
	 * @return the originX
	 */
	public int getOriginX()
	{
		return originX;
	}

	/**
	 * @return the originY
	 */
	public int getOriginY()
	{
		return originY;
	}

	/**
	 * @return the xAxisLength
	 */
	public int getXAxisLength()
	{
		return xAxisLength;
	}

	/**
	 * @return the yAxisLength
	 */
	public int getYAxisLength()
	{
		return yAxisLength;
	}

	/**
	 * @return the yTicLabelsColor
	 */
	public Color getYTicLabelsColor()
	{
		return yTicLabelsColor;
	}

	/**
	 * @return the yTicLabelsFont
	 */
	public Font getYTicLabelsFont()
	{
		return yTicLabelsFont;
	}

	/**
	 * @return the yTicLabelsLocation
	 */
	public int getYTicLabelsLocation()
	{
		return yTicLabelsLocation;
	}

	/**
	 * @return the yAxisTitle
	 */
	public String getYAxisTitle()
	{
		return yAxisTitle;
	}

	/**
	 * @return the yAxisTitleColor
	 */
	public Color getYAxisTitleColor()
	{
		return yAxisTitleColor;
	}

	/**
	 * @return the yAxisTitleFont
	 */
	public Font getYAxisTitleFont()
	{
		return yAxisTitleFont;
	}

	/**
	 * @return the yAxisTitleLocation
	 */
	public int getYAxisTitleLocation()
	{
		return yAxisTitleLocation;
	}

	/**
	 * @return the yMax
	 */
	public double getYMax()
	{
		return yMax;
	}

	/**
	 * @return the yMin
	 */
	public double getYMin()
	{
		return yMin;
	}

	/**
	 * @return the xTicLabelsColor
	 */
	public Color getXTicLabelsColor()
	{
		return xTicLabelsColor;
	}

	/**
	 * @return the xTicLabelsFont
	 */
	public Font getXTicLabelsFont()
	{
		return xTicLabelsFont;
	}

	/**
	 * @return the xTicLabelsLocation
	 */
	public int getXTicLabelsLocation()
	{
		return xTicLabelsLocation;
	}

	/**
	 * @return the axesStyle
	 */
	public int getAxesStyle()
	{
		return axesStyle;
	}

	/**
	 * @return the bottomPad
	 */
	public int getBottomPad()
	{
		return bottomPad;
	}

	/**
	 * @return the graphTitle
	 */
	public String getGraphTitle()
	{
		return graphTitle;
	}

	/**
	 * @return the graphTitleLocation
	 */
	public int getGraphTitleLocation()
	{
		return graphTitleLocation;
	}

	/**
	 * @return the leftPad
	 */
	public int getLeftPad()
	{
		return leftPad;
	}

	/**
	 * @return the lineWidth
	 */
	public int getLineWidth()
	{
		return lineWidth;
	}

	/**
	 * @return the numTraces
	 */
	public int getNumTraces()
	{
		return numTraces;
	}

	/**
	 * @return the numXTics
	 */
	public int getNumXTics()
	{
		return numXTics;
	}

	/**
	 * @return the numYTics
	 */
	public int getNumYTics()
	{
		return numYTics;
	}

	/**
	 * @return the rightPad
	 */
	public int getRightPad()
	{
		return rightPad;
	}

	/**
	 * @return the topPad
	 */
	public int getTopPad()
	{
		return topPad;
	}

	/**
	 * @return the xAxisTitle
	 */
	public String getXAxisTitle()
	{
		return xAxisTitle;
	}

	/**
	 * @return the xAxisTitleColor
	 */
	public Color getXAxisTitleColor()
	{
		return xAxisTitleColor;
	}

	/**
	 * @return the xAxisTitleFont
	 */
	public Font getXAxisTitleFont()
	{
		return xAxisTitleFont;
	}

	/**
	 * @return the xAxisTitleLocation
	 */
	public int getXAxisTitleLocation()
	{
		return xAxisTitleLocation;
	}

	/**
	 * @return the xMax
	 */
	public double getXMax()
	{
		return xMax;
	}

	/**
	 * @return the xMin
	 */
	public double getXMin()
	{
		return xMin;
	}

	protected boolean antiAliasing = false;
	/**
	 * @return the antiAliasing
	 */
	public boolean isAntiAliasing()
	{
		return antiAliasing;
	}
	/**
	 * @param antiAliasing the antiAliasing to set
	 */
	public void setAntiAliasing(boolean antiAliasing)
	{
		// The hint is set on gBI only. A rebuilt image gets a new Graphics2D that does not carry
		// it.
		this.antiAliasing = antiAliasing;
		
		if (antiAliasing)
		{
			gBI.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
					RenderingHints.VALUE_ANTIALIAS_ON);
		}
		else
		{
			gBI.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
					RenderingHints.VALUE_ANTIALIAS_OFF);			
		}
	}


}
