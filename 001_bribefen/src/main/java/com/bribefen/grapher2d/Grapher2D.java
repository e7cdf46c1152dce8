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

/**
* Class Grapher2D implements 2D graphing. It is an abstract <code>JPanel</code>.
* A single PlotStuff is plotted with <code>plotData(trace)</code>; several PlotStuff objects
* are plotted with <code>plotData(traces)</code>. OrderTraces tells which trace
* is to be drawn first, second, etc.
*
* <p>Drawing is done on an offscreen <code>BufferedImage</code> (TYPE_INT_ARGB), which
* <code>paintComponent</code> copies to the screen. The background pixel values are kept
* in the 1D array pixelColors and are copied into the image's <code>WritableRaster</code>
* before the axes and traces are redrawn.
* </p>
* <p>If a background image is used, subclasses fill the pixelColors array in
* <code>createBackgroundImage()</code>; otherwise every pixel gets the background color.
* </p>
*/
public abstract class Grapher2D extends JPanel implements AxesStyle2DConstants {
    /**
    * instantate a Grapher2D ojbect (it is a JPanel).
    */
    public Grapher2D() {
        setBackground(Color.WHITE);
        setPreferredSize(new Dimension(100, 100));
        // The size must be positive before getNewBufferedImage, since BufferedImage rejects a
        // width or height of 0 with IllegalArgumentException.
        setSize(100, 100);
        setLayout(null);

        // drawLabels measures titles through these labels' preferred sizes, so text and font are
        // set before the first drawAxesAndLabels.
        xAxisTitleLabel.setText(xAxisTitle);
        xAxisTitleLabel.setFont(xAxisTitleFont);
        yAxisTitleLabel.setText(yAxisTitle);
        yAxisTitleLabel.setFont(yAxisTitleFont);
        getNewBufferedImage();
        // drawAxesAndLabels reads the axis endpoints and tic gaps computed here, so locateAxes
        // must run first.
        locateAxes();
        drawAxesAndLabels();
        // setBackground and setSize above both set grapherHasBeenResized. The flags are cleared
        // because the image has just been built.
        needToRedrawAxes = false;
        grapherHasBeenResized = false;
    }

    /**
    * method init redraws components if they have been changed.
    */
    public void init() {
        // Both blocks may run on one call. Unlike plotData, no traces are drawn and repaint is not
        // called.
        if (grapherHasBeenResized) {
            getNewBufferedImage();
            locateAxes();
            drawAxesAndLabels();
            grapherHasBeenResized = false;
        }  // END OF if BLOCK
        if (needToRedrawAxes) {
            // Restoring the stored background erases the old axes before they are drawn in their
            // new place.
            raster.setDataElements(0, 0, getSize().width, getSize().height, pixelColors);
            locateAxes();
            drawAxesAndLabels();
            needToRedrawAxes = false;
        }  // END OF if BLOCK
    }  // end of init()

    /**
    * method getNewBufferedImage gets a buffered image for the entire graphic
    * and fills it with the background (pixelColors).
    * Trace data is later added with the plotData methods to this image.
    */
    private void getNewBufferedImage() { // VALUES FOR GRAPH BACKGROUND
        int color = 0;
        bufferedImage = new BufferedImage(getWidth(), getHeight(), BufferedImage.TYPE_INT_ARGB);
        gBI = (Graphics2D)bufferedImage.getGraphics();
        // The raster is kept so the background can later be restored with one setDataElements call
        // instead of being redrawn.
        raster = bufferedImage.getRaster();

        if (usingBackgroundImage) { 
            // pixelColors holds one ARGB int per pixel, row by row, width * height entries.
            // createBackgroundImage must fill it in that layout, because setDataElements below
            // reads it that way.
            pixelColors = new int[getWidth() * getHeight()];
            createBackgroundImage(); // USERS SHOULD OVERRIDE THIS TO MAKE THEIR OWN
        } else {
            pixelColors = new int[getWidth() * getHeight()];
            red = getBackground().getRed();
            green = getBackground().getGreen();
            blue = getBackground().getBlue();
            // Alpha goes in the top byte, then red, green and blue. With alpha 255 and a white
            // background every entry is 0xFFFFFFFF. A smaller alpha lets the panel background
            // painted by super.paintComponent show through.
            color = (alpha << 24) | (red << 16) | (green << 8) | blue;  
            for (int i = 0; i <= getWidth() * getHeight() - 1; i++) {
                pixelColors[i] = color;
            }  // END OF for i LOOP
        }  // END OF if-else BLOCK
        // This needs at least width * height entries in pixelColors, or the raster copy throws.
        raster.setDataElements(0, 0, getSize().width, getSize().height, pixelColors);
    }  // END OF getNewBufferedImage()

    /**
    * method plotData(plotStuff, gBI) plots a PlotStuff object. Subclasses implement
    * this method to provide their own plotting algorithm.
    *
    * @param plotStuff the PlotStuff object to be plotted.
    * @param gBI the Graphics2D object to draw the object on.
    */
    protected abstract void plotData(PlotStuff plotStuff, Graphics2D gBI);

    /**
    * method createBackgroundImage creates the background image. Subclasses implement this method
    * to fill the pixelColors array with their own image.
    */
    protected abstract void createBackgroundImage();

    /**
    * method sketchData draws a line from (lastX, lastY) to the cursor position
    * directly on the screen, in the color and size of sketchTrace.
    *
    * @param cursorX the current x value of the sketch; it becomes the new lastX.
    * @param cursorY the current y value of the sketch; it becomes the new lastY.
    */
    public void sketchData(double cursorX, double cursorY) {
        // This draws straight to the screen, bypassing bufferedImage, so the stroke is lost at the
        // next repaint or plotData. getGraphics returns null while the panel is not displayable.
        // sketchTrace must be set, and setLastX and setLastY must be called before the first call.
        // The arguments are graph values, not pixels.
        Graphics g = getGraphics(); // TO NOT MESS THINGS UP, MAKE A NEW GRAPHICS OBJECT, NOT gBI
        Graphics2D g2d = (Graphics2D)g;
        g2d.setStroke(new BasicStroke(sketchTrace.getPlotSize()));
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, 
                             RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.setColor(sketchTrace.getPlotColor());
        g2d.drawLine(getXPixel(lastX), getYPixel(lastY), getXPixel(cursorX), getYPixel(cursorY));
        lastX = cursorX;
        lastY = cursorY;
        // The Graphics came from getGraphics and belongs to this method, so it is disposed here.
        g.dispose();
    }  // END OF sketchData()

    /**
    * method mousePressed is what to do (if anything) when the mouse is pressed.
    * If uing dragging to zoom, the computer considers the mouse location when
    * pressed to be the center of a rectangle to now be dragged to zoom.
    * If NOT using dragging to zoom, the computer records the location of the
    * mouse so it can determine subsequent mouse drags relative to the mouse press point.
    *
    * @param evt the MouseEvent passed into the method when the mouse is pressed.
    */
    public void mousePressed(MouseEvent evt) {
        if (usingDragZoom) {
            oldOriginX = evt.getX();
            oldOriginY = evt.getY();
            doubleOldOriginX = getXVal(oldOriginX);
            doubleOldOriginY = getYVal(oldOriginY);
            // slope is the height-to-width ratio of the plot area, which keeps the zoom rectangle
            // in the same shape; 400 by 300 gives 0.75.
            slope = Convert.toDouble(yAxisLength) / Convert.toDouble(xAxisLength);
        } else {  
            // Pan mode stores the press pixel and the origin at press time. Each drag then moves
            // the origin by the total displacement from the press, not by the step since the last
            // event.
            mousePressedXPixel = evt.getX();
            mousePressedYPixel = evt.getY();
            oldOriginX = originX;
            oldOriginY = originY;
        }  // END OF if-else BLOCK
    }  // END OF mousePressed() method

    /**
    * method mouseDragged either updates the zoom rectangle or moves the axes as the mouse drags.
    * <code>domainRange</code> is an 1D array passed in containing
    * four values: xMin, xMax, yMin, yMax. The four values are
    * all "out" parameters.
    *
    * @param domainRange a 1D array containing xMin, xMax, yMin, yMax,
    * modified here to reflect the new values when the axes are moved.
    * @param evt the MouseEvent passed into the method when the mouse is dragged.
    */
    public void mouseDragged(double[] domainRange, MouseEvent evt) {
        if (usingDragZoom) {
            // Zoom mode only updates the rectangle. The limits change on release, and domainRange
            // is left untouched here.
            draggingToZoom = true;
            findCornersofZoomRect(evt);
        } else {  // MOVE PLOTSTUFF AROUND DYNAMICALLY
            // setOriginX and setOriginY shift the limits while keeping their span, then locateAxes
            // recomputes the rounded origin from the new limits. Nothing is redrawn until
            // plotData.
            setOriginX(oldOriginX + (evt.getX() - mousePressedXPixel));
            setOriginY(oldOriginY + (evt.getY() - mousePressedYPixel));
            // domainRange needs at least four elements.
            domainRange[0] = xMin;
            domainRange[1] = xMax;
            domainRange[2] = yMin;
            domainRange[3] = yMax;
            locateAxes();
        }  // END OF if-else BLOCK
    }  // END OF mouseDragged() method

    /**
    * method findCornersofZoomRect gets the new corner of the zoom
    * rectangle when user drags mouse to zoom.
    */
    private void findCornersofZoomRect(MouseEvent evt) {
        // The two diagonals through the press point, with slopes +slope and -slope in pixel
        // coordinates (y grows downward), split the panel into four wedges. In the top or bottom
        // wedge the vertical distance sets the size; in the left or right wedge the horizontal
        // distance sets it. The other side follows from slope, so the rectangle keeps the plot
        // area's shape and stays centered on the press point. The method relies on slope and
        // oldOriginX/oldOriginY from mousePressed in drag-zoom mode; with slope 0 the divisions by
        // slope are not finite.
        if (evt.getY() > (Convert.toRoundedInt(slope * (evt.getX() - oldOriginX)) + oldOriginY)) { 
            if (evt.getY() > (Convert.toRoundedInt(-slope * (evt.getX() - oldOriginX)) + oldOriginY)) {
                // Bottom wedge: the drag point is mirrored through the center, so zoomRectY is
                // always the top edge.
                zoomRectY = 2*oldOriginY - evt.getY();
                zoomRectX = Convert.toRoundedInt((zoomRectY - oldOriginY) / slope) + oldOriginX;
            } else {
                // Left wedge: the drag x is already the left edge, and the top edge is found on
                // the diagonal.
                zoomRectX = evt.getX();
                zoomRectY = Convert.toRoundedInt(slope * (zoomRectX - oldOriginX)) + oldOriginY;
            }  // END OF if-else BLOCK
        } else {
           if (evt.getY() > (Convert.toRoundedInt(-slope * (evt.getX() - oldOriginX)) + oldOriginY)) {
               // Right wedge: x is mirrored through the center, so zoomRectX is always the left
               // edge.
               zoomRectX = 2 * oldOriginX - evt.getX();
               zoomRectY = Convert.toRoundedInt(slope * (zoomRectX - oldOriginX)) + oldOriginY;
           } else {
               // Top wedge: the drag y is already the top edge.
               zoomRectY = evt.getY();
               zoomRectX = Convert.toRoundedInt((zoomRectY - oldOriginY) / slope) + oldOriginX;
           }  // END OF if-else BLOCK
        }  // END OF if-else BLOCK
        // The corner always lies above and left of the center, so width and height come out
        // nonnegative. Example: a 400 by 300 plot area (slope 0.75), press at (200, 150), drag to
        // (260, 250). This is the bottom wedge: zoomRectY = 50, zoomRectX = 200 + round(-100 /
        // 0.75) = 67, height = 200, width = 266, about the 3:4 shape of the plot area.
        zoomRectHeight = 2 * (oldOriginY - zoomRectY);
        zoomRectWidth = 2 * (oldOriginX - zoomRectX);
    }  // END OF findCornersofZoomRect()

    /**
    * method setDomainRange(domainRange) sets the range of the x and y axes from outside.
    *
    * @param domainRange contains double[] minXValue = domainRange[0], 
    * maxXValue = domainRange[1], minYValue = domainRange[2], and maxYValue = domainRange[3];
    */
    public void setDomainRange(double[] domainRange) {
        // domainRange needs at least four entries. xMax must differ from xMin and yMax from yMin,
        // because the pixel mappings divide by those differences.
        xMin = domainRange[0];
        xMax = domainRange[1];
        yMin = domainRange[2];
        yMax = domainRange[3];
        locateAxes();
    }  // END OF setDomainRange()

    /**
    * method mouseReleased(domainRange, evt) controls the operation of the mouse when released.
    * If using drag to zoom, it update xMin, xMax, yMin, and yMax with the new range.
    *
    * @param domainRange double[] minXValue = domainRange[0], 
    * maxXValue = domainRange[1], minYValue = domainRange[2], and maxYValue = domainRange[3];
    * @param evt the MouseEvent passed into the method when the mouse is released.
    */
    public void mouseReleased(double[] domainRange, MouseEvent evt) {
        // This only ends a zoom that mouseDragged started. A release in pan mode, or with no drag,
        // changes nothing and leaves domainRange untouched.
        double tempXMin = 0, tempXMax = 0, tempYMin = 0, tempYMax = 0;

        if (draggingToZoom) {  // DRAG TO ZOOM
            draggingToZoom = false;
            // The rectangle is recomputed from the release point, so the final position counts
            // even if no drag event arrived there.
            findCornersofZoomRect(evt);  // UPDATES zoomRectX, zoomRectY, zoomRectWidth, and zoomRectHeight
            // A release at the press point gives an empty rectangle, which would make xMin equal
            // xMax and yMin equal yMax; the limits then stay as they are.
            if (zoomRectWidth <= 0 || zoomRectHeight <= 0) {
                return;
            }  // END OF if BLOCK

            // All four values are read before any limit is assigned. getXVal and getYVal use xMin,
            // xMax, yMin, yMax and originX/originY, so assigning xMin first would change the
            // mapping for the values read after it.
            tempXMin = getXVal(zoomRectX);  // getXVal(x-pixel location) returns the real number value at that point
            tempXMax = getXVal(zoomRectX + zoomRectWidth);
            // Pixel y grows downward, so the top edge gives yMax and the bottom edge gives yMin.
            tempYMax = getYVal(zoomRectY);
            tempYMin = getYVal(zoomRectY + zoomRectHeight);
            xMin = tempXMin;
            xMax = tempXMax;
            yMin = tempYMin;
            yMax = tempYMax;
            domainRange[0] = xMin;
            domainRange[1] = xMax;
            domainRange[2] = yMin;
            domainRange[3] = yMax;
            // This recomputes the origin and tic layout for the new limits. Nothing is redrawn
            // until plotData.
            locateAxes();
        }  // END OF if BLOCK
    }  // END OF mouseReleased() method

    /**
    * method plotData() draws the PlotStuff objects.
    */
    public void plotData() {
        // This is the same catch-up as init: a resize or background change rebuilds the image, and
        // a pad change restores the background and relocates the axes.
        if (grapherHasBeenResized) {
            getNewBufferedImage();
            locateAxes();
            drawAxesAndLabels();
            grapherHasBeenResized = false;
        }  // END OF if BLOCK
        if (needToRedrawAxes) {
            raster.setDataElements(0, 0, getSize().width, getSize().height, pixelColors);
            locateAxes();
            drawAxesAndLabels();
            needToRedrawAxes = false;
        }  // END OF if BLOCK

        // The background is restored on every plot, which erases the previous traces, axes and
        // zoom rectangle. Everything below is drawn fresh on top of it.
        raster.setDataElements(0, 0, getSize().width, getSize().height, pixelColors);
 
        // A rebuilt image comes with a new gBI without the old hint, so antialiasing is applied
        // again here when it is on.
        if (antiAliasing) {
            gBI.setRenderingHint(RenderingHints.KEY_ANTIALIASING, 
                                 RenderingHints.VALUE_ANTIALIAS_ON);
        }  // END OF if BLOCK
        drawAxesAndLabels();
        // numTraces selects the path. After plotData(PlotStuff), numTraces is 1 and trace stays
        // set, so a later call with an array still draws only that single trace until setNumTraces
        // changes the count. With an array, numTraces must not exceed its length, and 0 plots
        // nothing.
        if (numTraces == 1 && (trace != null)) {
            gBI.setColor(trace.getPlotColor());  // PlotStuff TYPE ALLOWS DIFFERENT PLOT COLOR
            plotData(trace, gBI);
        } else if (traces != null) {
            // orderTraces needs numTraces entries, each a valid index into traces. A repeated
            // index draws that trace twice.
            if (usingOrderTraces) {
                for (int i = 0; i <= numTraces - 1; i++) {
                    gBI.setColor(traces[orderTraces[i]].getPlotColor());
                    plotData(traces[orderTraces[i]], gBI);
                }  // END OF for i LOOP
            } else {
                for (int i = 0; i <= numTraces - 1; i++) {
                    // The color is set before each call so a subclass draws in the trace's color
                    // unless it sets its own.
                    gBI.setColor(traces[i].getPlotColor());
                    plotData(traces[i], gBI);
                }  // END OF for i LOOP
            }  // END OF if-else BLOCK
        }  // END OF if BLOCK
        // The zoom rectangle is drawn last so it sits on top of the traces. It exists only in this
        // image and is erased by the next plot.
        if (draggingToZoom) {
            gBI.setColor(zoomRectangleColor);
            gBI.drawRect(zoomRectX, zoomRectY, zoomRectWidth, zoomRectHeight);
        }  // END OF if BLOCK
        // This only schedules paintComponent, which copies the finished image to the screen.
        repaint();
     }  // END OF plotData() method


    /**
    * method plotData(int[] orderTraces, PlotStuff[] allData) plots the PlotStuff objects
    * in the order specified by <code>int[] orderTraces</code>: the trace whose index is the
    * first item in the array is plotted first, the second item is plotted second, etc.
    *
    * @param orderTraces tells the order to plot the PlotStuff objects passed as its second argument.
    * @param allData is the PlotStuff array tied to its order specified in <code>int[] orderTraces</code>.
    */
    public void plotData(int[] orderTraces, PlotStuff[] allData) {
        // Both arrays are kept by reference, so later changes to the caller's arrays show at the
        // next plot. numTraces is not changed here and must be set with setNumTraces.
        this.orderTraces = orderTraces;
        traces = allData;
        usingOrderTraces = true;
        plotData();
    }  // END OF plotData() method

    /**
    * method plotData(PlotStuff[] traces) plots the PlotStuff objects in array order.
    *
    * @param traces the PlotStuff objects to be plotted.
    */
    public void plotData(PlotStuff[] traces) {
        // numTraces is left as it was and decides how many array entries are drawn.
        usingOrderTraces = false;
        this.traces = traces;
        plotData();
    }  // END OF plotData() method


    /**
    * method plotData(PlotStuff trace) plots the PlotStuff object and sets numTraces to 1.
    *
    * @param trace is the PlotStuff object to be plotted.
    */
    public void plotData(PlotStuff trace) {
        usingOrderTraces = false;
        this.trace = trace;
        numTraces = 1;
        plotData();
    }  // END OF plotData()


    /**
    * method setSize(int width, int height) sets the size of the grapher panel.
    * This method overrides the setSize method in the Component class.
    *
    * @param width sets the width of the grapher.
    * @param height sets the height of the grapher.
    */
    public void setSize(int width, int height) {
        // This only flags the change. The image is rebuilt at the next plotData or init, and until
        // then paintComponent shows the old image.
        super.setSize(width, height);
        grapherHasBeenResized = true;
    }  // END OF setSize()

    /**
    * method setSize(dimension) sets the size of the grapher panel.
    * This method overrides the setSize method in the Component class.
    *
    * @param d <code>Dimension</code> object of the size of the grapher panel.
    */
    public void setSize(Dimension d) {
        super.setSize(d);
        grapherHasBeenResized = true;
    }  // END OF setSize()

    /**
    * method setBounds(x, y, width, height) sets the size and location of the grapher panel.
    * This method overrides the setBounds method in the Component class.
    *
    * @param x sets the x coordinate of the upper left corner the the grapher's new bounds.
    * @param y sets the y coordinate of the upper left corner the the grapher's new bounds.
    * @param width sets the width of the grapher.
    * @param height sets the height of the grapher.
    */
    public void setBounds(int x, int y, int width, int height) {
        // A move without a size change also sets the flag and so also rebuilds the image.
        super.setBounds(x, y, width, height);
        grapherHasBeenResized = true;
    }  // END OF setBounds()

    /**
    * method setBounds(r) sets the size of the grapher panel.
    * This method overrides the setBounds method in the Component class.
    *
    * @param r the <code>Rectangle</code> type giving location and bounds for the grapher.
    */
    public void setBounds(Rectangle r) {
        super.setBounds(r);
        grapherHasBeenResized = true;
    }  // END OF setBounds()

    /**
    * method setBackground sets the background color of the grapher.
    * This method overrides the setBackground method in the Component class.
    * The type is Color object. This is NOT the background image.
    * This method sets the grapherHasBeenResized flag to
    * <code>true</code>, so the buffered image is rebuilt on the next plot.
    *
    * @param bg the Color used for the background color, if the background is not an image.
    */
    public void setBackground(Color bg) { 
        super.setBackground(bg); 
        // The rebuild refills pixelColors with the new color unless a background image is used.
        grapherHasBeenResized = true;
    }  // END OF setBackground()

    /**
    * method paintComponent draws this component.
    */
    public void paintComponent(Graphics g) {
        // super paints the panel background first, which shows through any image pixels with alpha
        // below 255.
        super.paintComponent(g);
        g.drawImage(bufferedImage, 0, 0, this);
    }  // END OF paintComponent()

    /**
     * This draws the axes, tics and titles onto gBI in axesColor. axesStyle 0 gives crossing axes,
     * 1 gives a box around the plot area, and any other value draws no axes. A lineWidth of 1 or
     * more draws each line as a filled band 2 * lineWidth pixels wide centered on the line; 0 or
     * less draws 1-pixel lines.
     */
    public void drawAxesAndLabels() {
        gBI.setColor(axesColor);

        // A stroke width of 0 gives the thinnest line the device can draw.
        gBI.setStroke(new BasicStroke(0.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL));

        switch (getAxesStyle()) {
            case 0:  // STANDARD CARTESIAN AXES
                if (lineWidth >= 1) {
                    gBI.fillRect(vx1 - lineWidth, vy1, 2 * lineWidth, yAxisLength);  // STANDARD Y AXIS LINE
                } else {
                    gBI.drawLine(vx1, vy1, vx2, vy2);
                }  // END OF if BLOCK
                if (usingIntegerTics) {
                    if (lineWidth >= 1) {
                        // Integer tics go at every whole number from round(yMin) to round(yMax),
                        // ignoring numYTics, so the count grows with the range: -3..3 gives 7
                        // tics. When rounding moves an end outward, that tic falls just outside
                        // the plot area.
                        for (int i = Convert.toRoundedInt(yMin); i <= Convert.toRoundedInt(yMax); i++) {
                            gBI.fillRect(axesIntersectXPix - lineWidth - ticLength, 
                                         getYPixel(Convert.toDouble(i)) - lineWidth, 
                                         2 * lineWidth + 2 * ticLength, 2 * lineWidth);
                        }  // END OF for i LOOP
                    } else {
                        for (int i = Convert.toRoundedInt(yMin); i <= Convert.toRoundedInt(yMax); i++) {
                            gBI.drawLine(axesIntersectXPix - ticLength, getYPixel(Convert.toDouble(i)), 
                                         axesIntersectXPix + ticLength, getYPixel(Convert.toDouble(i)));
                        }  // END OF for i LOOP
                    }  // END OF if-else BLOCK

                } else {
                    // numYTics counts evenly spaced tics from top to bottom. A single tic sits at
                    // the axis crossing, and 0 draws none.
                    if (numYTics == 1) {
                        if (lineWidth >= 1) {
                            gBI.fillRect(axesIntersectXPix - lineWidth - ticLength, 
                                         axesIntersectYPix - lineWidth, 
                                         2 * lineWidth + 2 * ticLength, 2 * lineWidth);
                        }  else {
                            gBI.drawLine(axesIntersectXPix - ticLength, axesIntersectYPix, 
                                         axesIntersectXPix + ticLength, axesIntersectYPix);
                        }  // END OF if-else BLOCK
                    }  // END OF if BLOCK
                    if (numYTics > 1) {
                        if (lineWidth >= 1) {
                            for (int i = 0; i <= numYTics - 1; i++) {
                                gBI.fillRect(axesIntersectXPix - lineWidth - ticLength, 
                                             vy1 + Convert.toRoundedInt(i * yTicGap) - lineWidth, 
                                             2 * lineWidth + 2 * ticLength, 2 * lineWidth);
                            }  // END OF for i LOOP
                        } else {
                            for (int i = 0; i <= numYTics - 1; i++) {
                                gBI.drawLine(axesIntersectXPix - ticLength, vy1 + Convert.toRoundedInt(i * yTicGap), 
                                             axesIntersectXPix + ticLength, vy1 + Convert.toRoundedInt(i * yTicGap));
                            }  // END OF for i LOOP
                        }  // END OF if-else BLOCK
                    }  // END OF if BLOCK
                }  // END OF if-else BLOCK

                if (lineWidth >= 1) {
                    gBI.fillRect(hx1, hy1 - lineWidth, xAxisLength, 2 * lineWidth);
                } else {
                    gBI.drawLine(hx1, hy1, hx2, hy2);
                }  // END OF if BLOCK
                if (usingIntegerTics) {
                    if (lineWidth >= 1) {
                        for (int i = Convert.toRoundedInt(xMin); i <= Convert.toRoundedInt(xMax); i++) {
                            gBI.fillRect(getXPixel(i) - lineWidth, 
                                         axesIntersectYPix - ticLength - lineWidth, 
                                         2 * lineWidth, 2 * lineWidth + 2 * ticLength);
                        }  // END OF for i LOOP
                    } else {
                        for (int i = Convert.toRoundedInt(xMin); i <= Convert.toRoundedInt(xMax); i++) {
                            gBI.drawLine(getXPixel(i), axesIntersectYPix - ticLength, 
                                         getXPixel(i), axesIntersectYPix + ticLength);
                        }  // END OF for i LOOP
                    }  // END OF if-else BLOCK
                } else {
                    if (numXTics == 1) {
                        if (lineWidth >= 1) {
                            gBI.fillRect(axesIntersectXPix - lineWidth, 
                                         axesIntersectYPix - ticLength - lineWidth, 
                                         2 * lineWidth, 2 * lineWidth + 2 * ticLength);
                        } else {
                            gBI.drawLine(axesIntersectXPix, 
                                         axesIntersectYPix - ticLength, 
                                         axesIntersectXPix, axesIntersectYPix + ticLength);
                        } // END OF if-else BLOCK
                    }  // END OF if BLOCK
                    if (numXTics > 1) {
                        if (lineWidth >= 1) {
                            for (int i = 0; i <= numXTics - 1; i++) {
                                gBI.fillRect(hx1 + Convert.toRoundedInt(i * xTicGap) - lineWidth, 
                                             axesIntersectYPix - ticLength - lineWidth, 
                                             2 * lineWidth, 2 * lineWidth + 2 * ticLength);
                            }  // END OF for i LOOP
                        }  else {
                            for (int i = 0; i <= numXTics - 1; i++) {
                                gBI.drawLine(hx1 + Convert.toRoundedInt(i * xTicGap), 
                                             axesIntersectYPix - ticLength, 
                                             hx1 + Convert.toRoundedInt(i * xTicGap), 
                                             axesIntersectYPix + ticLength);
                            }  // END OF for i LOOP
                        }  // END OF if-else BLOCK
                    }  // END OF if BLOCK
                }  // END OF if-else BLOCK
                break;  // END OF STANDARD CARTESIAN CASE
            case 1:  // BOX AXES
                // The vertical sides extend lineWidth past both ends so the corners of the box are
                // filled.
                if (lineWidth >= 1) {
                    gBI.fillRect(hx1 - lineWidth, vy1 - lineWidth, 
                                 2 * lineWidth, yAxisLength + 2 * lineWidth);
                    gBI.fillRect(hx2 - lineWidth, vy1 - lineWidth, 
                                 2 * lineWidth, yAxisLength + 2 * lineWidth);
                    gBI.fillRect(hx1, vy2 - lineWidth, xAxisLength, 2 * lineWidth);
                    gBI.fillRect(hx1, vy1 - lineWidth, xAxisLength, 2 * lineWidth);
                } else {
                    gBI.drawLine(hx1, vy1, hx1, vy2);
                    gBI.drawLine(hx2, vy1, hx2, vy2);
                    gBI.drawLine(hx1, vy2, hx2, vy2);
                    gBI.drawLine(hx1, vy1, hx2, vy1);
                }  // END OF if-else BLOCK
                // In the box style, tics point inward from both opposite sides and are 2 *
                // ticLength long. Integer tics follow whole numbers as in the standard style.
                if (usingIntegerTics) {
                    if (lineWidth >= 1) {
                        for (int i = Convert.toRoundedInt(yMin); i <= Convert.toRoundedInt(yMax); i++) {
                            gBI.fillRect(hx1 - lineWidth, getYPixel(Convert.toDouble(i)) - lineWidth, 
                                         2 * lineWidth + 2 * ticLength, 2 * lineWidth);
                            gBI.fillRect(hx2 - lineWidth - 2 * ticLength, 
                                         getYPixel(Convert.toDouble(i)) - lineWidth, 
                                         2 * lineWidth + 2 * ticLength, 2 * lineWidth);
                        }  // END OF for LOOP
                    } else {
                        for (int i = Convert.toRoundedInt(yMin); i <= Convert.toRoundedInt(yMax); i++) {
                            int temp = getYPixel(Convert.toDouble(i));
                            gBI.drawLine(hx1, temp, hx1 + 2 * ticLength, temp);
                            gBI.drawLine(hx2, temp, hx2 - 2 * ticLength, temp);
                        }  // END OF FOR i LOOP
                    }  // END OF if-else BLOCK

                    if (lineWidth >= 1) {
                        for (int i = Convert.toRoundedInt(xMin); 
                                 i <= Convert.toRoundedInt(xMax); i++) {
                            gBI.fillRect(getXPixel(i) - lineWidth, 
                                         vy1 - lineWidth, 2 * lineWidth, 
                                         2 * lineWidth + 2 * ticLength);
                            gBI.fillRect(getXPixel(i) - lineWidth, 
                                         vy2 - 2 * ticLength - lineWidth, 
                                         2 * lineWidth, 2 * lineWidth + 2 * ticLength);
                        }  // END OF for i LOOP
                    } else {
                        for (int i = Convert.toRoundedInt(xMin); 
                                 i <= Convert.toRoundedInt(xMax); i++) {
                            int temp = getXPixel(i);
                            gBI.drawLine(temp, vy1, temp, vy1 + 2 * ticLength);
                            gBI.drawLine(temp, vy2, temp, vy2 - 2 * ticLength);
                        }  // END OF for i LOOP
                    }  // END OF if-else BLOCK
                } else {   
                    if (numYTics == 1) {
                        if (lineWidth >= 1) {
                            gBI.fillRect(hx1 - lineWidth, axesIntersectYPix - lineWidth, 
                                         2 * lineWidth + 2 * ticLength, 2 * lineWidth);
                            gBI.fillRect(hx2 - lineWidth - 2 * ticLength, 
                                         axesIntersectYPix - lineWidth, 
                                         2 * lineWidth + 2 * ticLength, 2 * lineWidth);
                        } else {
                            gBI.drawLine(hx1, axesIntersectYPix, 
                                         hx1 + 2 * ticLength, axesIntersectYPix);
                            gBI.drawLine(hx2 - 2 * ticLength, axesIntersectYPix, 
                                         hx2, axesIntersectYPix);
                        }  // END OF if-else BLOCK
                    }  // END OF if BLOCK
                    if (numYTics > 1) {
                        if (lineWidth >= 1) {
                            for (int i = 0; i <= numYTics - 1; i++) {
                                gBI.fillRect(hx1 - lineWidth, 
                                             vy1 + Convert.toRoundedInt(i * yTicGap) - lineWidth, 
                                             2 * lineWidth + 2 * ticLength, 2 * lineWidth);
                                gBI.fillRect(hx2 - lineWidth - 2 * ticLength, 
                                             vy1 + Convert.toRoundedInt(i * yTicGap) - lineWidth,  
                                             2 * lineWidth + 2 * ticLength, 2 * lineWidth);
                            }  // END OF for i LOOP
                        } else {
                            for (int i = 0; i <= numYTics - 1; i++) {
                                 gBI.drawLine(hx1, vy1 + Convert.toRoundedInt(i * yTicGap), 
                                              hx1 + 2 * ticLength, 
                                              vy1 + Convert.toRoundedInt(i * yTicGap));
                                 gBI.drawLine(hx2 - 2 * ticLength, 
                                              vy1 + Convert.toRoundedInt(i * yTicGap), 
                                              hx2, vy1 + Convert.toRoundedInt(i * yTicGap));
                            }  // END OF for i LOOP
                        }  // END OF if-else BLOCK
                    }  // END OF if BLOCK
                    if (numXTics == 1) {
                        if (lineWidth >= 1) {
                            gBI.fillRect(axesIntersectXPix - lineWidth, vy1 - lineWidth, 
                                         2 * lineWidth, 2 * lineWidth + 2 * ticLength);
                            gBI.fillRect(axesIntersectXPix - lineWidth, 
                                         vy2 - 2 * ticLength - lineWidth, 
                                         2 * lineWidth, 2 * lineWidth + 2 * ticLength);
                        } else {
                            gBI.drawLine(axesIntersectXPix, vy1, axesIntersectXPix, 
                                         vy1 + 2 * ticLength); 
                            gBI.drawLine(axesIntersectXPix, vy2, axesIntersectXPix, 
                                         vy2 - 2 * ticLength);
                        }  // END OF if-else BLOCK
                    }  // END OF if BLOCK
                    if (numXTics > 1) {
                        if (lineWidth >= 1) {
                            for (int i = 0; i <= numXTics - 1; i++) {
                                gBI.fillRect(hx1 - lineWidth + Convert.toRoundedInt(i * xTicGap), 
                                             vy1 - lineWidth, 2 * lineWidth, 
                                             2 * lineWidth + 2 * ticLength);
                                gBI.fillRect(hx1 - lineWidth + Convert.toRoundedInt(i * xTicGap), 
                                             vy2 - 2 * ticLength - lineWidth, 
                                             2 * lineWidth, 2 * lineWidth + 2 * ticLength);
                            }  // END OF for I LOOP
                        } else {
                            for (int i = 0; i <= numXTics - 1; i++) {
                                gBI.drawLine(hx1 + Convert.toRoundedInt(i * xTicGap), vy1, 
                                             hx1 + Convert.toRoundedInt(i * xTicGap), 
                                             vy1 + 2 * ticLength); 
                                gBI.drawLine(hx1 + Convert.toRoundedInt(i * xTicGap), vy2, 
                                             hx1 + Convert.toRoundedInt(i * xTicGap), 
                                             vy2 - 2 * ticLength);
                             }  // END OF for I LOOP
                        }  // END OF if-else BLOCK
                    }  // END OF if BLOCK
                }  // END OF if-else BLOCK
                break;  // END OF BOX AXES case
        }  // END OF switch (axesStyle)
        drawLabels();
    }  // END OF drawAxesAndLabels() method

    /**
     * Only style 0 draws titles, so box axes get none. x title locations 3 to 8 and y title
     * locations 10 to 15 are handled, and other values draw nothing. Title widths come from the
     * JLabel preferred sizes, so the labels must carry the same text and font as the titles.
     */
    public void drawLabels() {
        switch (getAxesStyle()) {
            case 0:  // STANDARD CARTESIAN AXES
                gBI.setColor(xAxisTitleColor);
                gBI.setFont(xAxisTitleFont);
                switch (getXAxisTitleLocation()) { // THINK ABOUT HOW TO DRAW THIS TEXT
                    case 3:
                        // drawString takes the baseline. Adding a third of the text height puts
                        // the text roughly centered on the x axis. Locations 3 and 4 sit on the
                        // axis at the left and right edges, 5 and 7 above it, and 6 and 8 below
                        // it.
                        gBI.drawString(xAxisTitle, 2, axesIntersectYPix + 
                                                   Convert.toRoundedInt(xAxisTitleLabel.
                                                   getPreferredSize().getHeight() / 3.0));  
                        break;
                    case 4:
                        gBI.drawString(xAxisTitle, getWidth() - 
                                                   Convert.toRoundedInt(xAxisTitleLabel.
                                                   getPreferredSize().getWidth()) - 2, 
                                                   axesIntersectYPix + 
                                                   Convert.toRoundedInt(xAxisTitleLabel.
                                                   getPreferredSize().getHeight() / 3.0));
                        break;
                    case 5:
                        gBI.drawString(xAxisTitle, getWidth() - 
                                                   Convert.toRoundedInt(xAxisTitleLabel.
                                                   getPreferredSize().getWidth()) - 2, 
                                                   axesIntersectYPix - ticLength);
                        break;
                    case 6:
                        gBI.drawString(xAxisTitle, getWidth() - 
                                                   Convert.toRoundedInt(xAxisTitleLabel.
                                                   getPreferredSize().getWidth()) - 2, 
                                                   axesIntersectYPix + 
                                                   Convert.toRoundedInt(xAxisTitleLabel.
                                                   getPreferredSize().getHeight()) - ticLength);
                        break;
                    case 7:
                        gBI.drawString(xAxisTitle, 2, axesIntersectYPix - ticLength);
                        break;
                    case 8:
                        gBI.drawString(xAxisTitle, 2, axesIntersectYPix + 
                                                   Convert.toRoundedInt(xAxisTitleLabel.
                                                   getPreferredSize().getHeight()) - ticLength);
                        break;
                 }  // END OF switch (xAxisTitleLocation)
                // Y AXIS TITLE
                gBI.setColor(yAxisTitleColor);
                gBI.setFont(yAxisTitleFont);  
                switch (getYAxisTitleLocation()) { 
                    case 10:
                        // Locations 10 and 11 center the title on the y axis at top and bottom, 12
                        // and 14 put it right of the axis, and 13 and 15 left of it. A baseline
                        // equal to the font size keeps the top titles inside the panel.
                        gBI.drawString(yAxisTitle, axesIntersectXPix - 
                                                   Convert.toRoundedInt(yAxisTitleLabel.
                                                   getPreferredSize().getWidth() / 2.0), 
                                                   yAxisTitleFont.getSize());
                        break;
                    case 11:
                        gBI.drawString(yAxisTitle, axesIntersectXPix - 
                                                   Convert.toRoundedInt(yAxisTitleLabel.
                                                   getPreferredSize().getWidth() / 2.0), getHeight() - 2);
                        break;
                    case 12:
                        gBI.drawString(yAxisTitle, axesIntersectXPix + ticLength, yAxisTitleFont.getSize());
                        break;
                    case 13:
                        gBI.drawString(yAxisTitle, axesIntersectXPix - 
                                                   Convert.toRoundedInt(yAxisTitleLabel.
                                                   getPreferredSize().getWidth()) - ticLength, yAxisTitleFont.getSize());  
                        break;
                    case 14:
                        gBI.drawString(yAxisTitle, axesIntersectXPix + ticLength, getHeight() - 2);
                        break;
                    case 15:
                        gBI.drawString(yAxisTitle, axesIntersectXPix - 
                                                   Convert.toRoundedInt(yAxisTitleLabel.
                                                   getPreferredSize().getWidth()) - ticLength, getHeight() - 2);
                        break;
                }  // END OF switch (yAxisTitleLocation)
                        break;  // END OF STANDARD CARTESIAN SWITCH BLOCK
        }  // END OF switch (getAxesStyle())
    }  // END OF drawLabels() METHOD


    /**
    * method getAxesStyle returns <code>axesStyle</code> for this class (<code>Grapher2D</code>).
    * <br>0: standard cartesian axes (axes cross at zero when possible)</br>
    * <br>1: boxed axes</br>
    */
    public int getAxesStyle() {
        return axesStyle;
    }  // END OF getAxesStyle() METHOD

    /**
    * @return <code>bottomPad</code>, returns the padding (white space) below the displayed curve.
    */
    public int getBottomPad() {
        return bottomPad;
    }  // END OF getBottomPad() 

    /**
    * method getGraphTitle gets the title of the graph.
    */
    public String getGraphTitle() {
        return graphTitle;
    }  // END OF getGraphTitle() METHOD

    /**
    * method getGraphTitleLocation gets the location of the graph title.
    */
    public int getGraphTitleLocation() {
        return graphTitleLocation;
    }  // END OF getGraphTitleLocation() METHOD

    /**
    * @return <code>leftPad</code>, returns the padding (white space) at the left of the displayed curve.
    */
    public int getLeftPad() {
        return leftPad;
    }  // END OF getLeftPad() 

   /**
    * method getLineWidth returns lineWidth
    */
    public int getLineWidth() {
        return lineWidth;
    }  // END OF getLineWidth()

    /**
    * method getNumTraces returns the number of traces to plot.
    */
    public int getNumTraces() {
        return numTraces;
    }  // END OF getNumTraces() METHOD


    /**
    * method getNumXTics returns the number of x axis tics.
    */
    public int getNumXTics() {
        return numXTics;
    }  // END OF getNumXTics() METHOD

    /**
    * method getNumYTics returns the number of y axis tics.
    */
    public int getNumYTics() {
        return numYTics;
    }  // END OF getNumYTics() METHOD

    /**
    * @return <code>rightPad</code>, returns the padding (white space) at the right of the displayed curve.
    */
    public int getRightPad() {
        return rightPad;
    }  // END OF getRightPad() 

    /**
    * @return <code>topPad</code>, returns the padding (white space) above the displayed curve.
    */
    public int getTopPad() {
        return topPad;
    }  // END OF getTopPad() 

    /**
    * method getXAxisTitle gets the title of the x axis; the default title is <code>x</code>.
    */
    public String getXAxisTitle() {
        return xAxisTitle;
    }  // END OF getXAxisTitle() METHOD

    /**
    * method getXAxisTitleColor gets the color of the x axis title.
    */
    public Color getXAxisTitleColor() {
        return xAxisTitleColor;
    }  // END OF getXAxisTitleColor() METHOD

    /**
    * method getXAxisTitleFont gets the font of the x axis title; the default font is Dialog, Plain, 10.
    */
    public Font getXAxisTitleFont() {
        return xAxisTitleFont;
    }  // END OF getXAxisTitleFont() METHOD

    /**
    * method getXAxisTitleLocation gets the location of the xAxis title
    * relative to where axes are drawn; the default location is 6.
    */
    public int getXAxisTitleLocation() {
        return xAxisTitleLocation;
    }  // END OF getXAxisTitleLocation()

    /**
    * method getXMax returns the upper limit in this axis.
    */
    public double getXMax() {
        return xMax;
    }  // END OF getXMax() METHOD

    /**
    * method getXMin returns the lower limit in this axis.
    */
    public double getXMin() {
        return xMin;
    }  // END OF getXMin() METHOD

    /**
    * method getXPixel(x) takes any x value and returns its plot position in pixels.
    */
    public int getXPixel(double x) {
        // Maps a graph value to a pixel, with originX as the pixel of x = 0 and xAxisLength /
        // (xMax - xMin) pixels per unit. With the defaults, x = 3 maps to 50 + 3 / 6 * 76 = 88,
        // the right end of the axis.
        return Convert.toRoundedInt(originX + x / (xMax - xMin) * xAxisLength);
    }  // END OF getXPixel() METHOD

    /**
    * method getXTicLabelsColor returnes the color of labels of the tics (numbers, for example) on the x axis.
    */
    public Color getXTicLabelsColor() {
        return xTicLabelsColor;
    }  // END OF getXTicLabelsColor() 

    /**
    * method getXTicLabelsFont returnes the font of labels of the tics (numbers, for example) on the x axis.
    */
    public Font getXTicLabelsFont() {
        return xTicLabelsFont;
    }  // END OF getXTicLabelsFont() 

    /**
    * method getXTicLabelsLocation tells where labels of the tics (numbers, for example) on the x axis are.
    */
    public int getXTicLabelsLocation() {
        return xTicLabelsLocation;
    }  // END OF getXTicLabelsLocation() 


    /**
    * method getXVal(x) takes any x pixel location and returns its value.
    */
    public double getXVal(int xPixel) {
        // This is the inverse of getXPixel apart from rounding: pixel 88 gives 38 * 6 / 76 = 3. It
        // uses the current origin and limits, so it must be read before they change.
        double xVal = (xPixel - originX) * (xMax - xMin) / xAxisLength;

        return xVal;
    }  

    /**
    * method getYAxisTitle gets the title of the y axis; the default title is <code>y</code>.
    */
    public String getYAxisTitle() {
        return yAxisTitle;
    }  // END OF getYAxisTitle() METHOD

    /**
    * method getYAxisTitleColor gets the color of the y axis; the default color is BLACK.
    */
    public Color getYAxisTitleColor() {
        return yAxisTitleColor;
    }  // END OF getYAxisTitleColor() METHOD

    /**
    * method getYAxisTitleFont gets the font of the y axis title; the default font is Dialog, Plain, 10.
    */
    public Font getYAxisTitleFont() {
        return yAxisTitleFont;
    }  // END OF getYAxisTitleFont() METHOD

    /**
    * method getYAxisTitleLocation gets the location of the yAxis title
    * relative to where axes are drawn; the default location is 12.
    */
    public int getYAxisTitleLocation() {
        return yAxisTitleLocation;
    }  // END OF getYAxisTitleLocation()


    /**
    * method getYMax returns the upper limit in this axis.
    */
    public double getYMax() {
        return yMax;
    }  // END OF getYMax() METHOD

    /**
    * method getYMin returns the lower limit in this axis.
    */
    public double getYMin() {
        return yMin;
    }  // END OF getYMin() METHOD

    /**
    * method getYPixel takes any y value and returns its plot position in pixels.
    */
    public int getYPixel(double y) {
        // Pixel y grows downward, so a larger y gives a smaller pixel. With the defaults, y = 3
        // maps to 50 - 38 = 12, the top pad.
        return Convert.toRoundedInt(originY - y / (yMax - yMin) * yAxisLength);
    }  // END OF getYPixel() METHOD

    /**
    * method getYTicLabelsColor returnes the color of labels of the tics (numbers, for example) on the y axis.
    */
    public Color getYTicLabelsColor() {
        return yTicLabelsColor;
    }  // END OF getYTicLabelsColor() 

    /**
    * method getYTicLabelsFont returnes the font of labels of the tics (numbers, for example) on the y axis.
    */
    public Font getYTicLabelsFont() {
        return yTicLabelsFont;
    }  // END OF getYTicLabelsFont() 

    /**
    * method getYTicLabelsLocation tells where labels of the tics (numbers, for example) on the y axis are.
    */
    public int getYTicLabelsLocation() {
        return yTicLabelsLocation;
    }  // END OF getYTicLabelsLocation() 

    /**
    * method getYVal(y) takes any y pixel location and returns its value.
    */
    public double getYVal(int yPixel) {
        // This is the inverse of getYPixel apart from rounding, and it uses the current originY
        // and limits.
        double yVal = (originY - yPixel) * (yMax - yMin) / yAxisLength;

        return yVal;
    }  // END OF getYVal() METHOD

    /**
    * method isUsingIntegerTics() returns <code>true</code> if using integer tic marks 
    * (i.e., forcing tic marks to be at only integer values), and <code>false</code> if not.
    */
    public boolean isUsingIntegerTics() {
        return usingIntegerTics;
    }  // END OF isUsingIntegerTics() METHOD

    /**
    * method getOriginX returns <code>originX</code>.
    */
    public int getOriginX() {
        return originX;
    }  // END OF getOriginX() METHOD

    /**
    * method getOriginY returns <code>originY</code>.
    */
    public int getOriginY() {
        return originY;
    }  // END OF getOriginY() METHOD

    /**
    * method getXAxisLength returns <code>xAxisLength</code>.
    */
    public int getXAxisLength() {
        return xAxisLength;
    }  // END OF getXAxisLength() METHOD

    /**
    * method getYAxisLength returns <code>yAxisLength</code>.
    */
    public int getYAxisLength() {
        return yAxisLength;
    }  // END OF getYAxisLength() METHOD

    /**
    * method setOriginX takes an integer originX value and calculates from it the new value of
    * xMin; xMax is shifted by the same amount, so the width of the x range is kept.
    *
    * @param originX sets the x pixel location of the origin.
    */
    public void setOriginX(int originX) {
        // This keeps xMax - xMin fixed and solves for the xMin that puts x = 0 at the given pixel,
        // using the current xAxisLength and leftPad. Example: range -3..3, xAxisLength 76, leftPad
        // 12, originX 69: xMin = 6 * (12 - 69) / 76 = -4.5, and xMax shifts by the same -1.5 to
        // 1.5.
        double oldXMin = xMin;

        this.originX = originX;
        // The right side still sees the old xMin, and oldXMin keeps it for the shift of xMax on
        // the next line.
        xMin = (xMax - xMin) * (leftPad - originX) / xAxisLength;
        xMax += xMin - oldXMin;
    }  // END OF setOriginX() METHOD

    /**
    * method setOriginY takes an integer originY value and calculates from it the new value of
    * yMax; yMin is shifted by the same amount, so the height of the y range is kept.
    *
    * @param originY sets the y pixel location of the origin.
    */
    public void setOriginY(int originY) {
        // Same for y: yMax is solved so that y = 0 lands at originY, keeping the height of the
        // range. Example: range -3..3, yAxisLength 76, topPad 12, originY 31: yMax = 6 * 19 / 76 =
        // 1.5, and yMin shifts by -1.5 to -4.5.
        double oldYMax = yMax;

        this.originY = originY;
        yMax = (yMax - yMin) * (originY - topPad) / yAxisLength;
        yMin += yMax - oldYMax;
    }  // END OF setOriginY() METHOD

    /**
    * method locateAxes gets originX, originY from xMin etc.. etc.
    * The method is PROTECTED in this class, not private, because it is used
    * in subclasses. It computes
    * <code>originX</code>, <code>originY</code>, <code>xAxisLength</code>,
    * and <code>yAxisLength</code>.
    */
    protected void locateAxes() {
        // Pads larger than the panel give zero or negative lengths. The pixel mappings divide by
        // these lengths and by xMax - xMin and yMax - yMin, so each must be nonzero.
        xAxisLength = getSize().width - leftPad - rightPad;
        yAxisLength = getSize().height - topPad - bottomPad;
        // originX and originY are where x = 0 and y = 0 fall, and may lie outside the panel when
        // zero is not in range. Example with the defaults (100 by 100 panel, pads 12, range
        // -3..3): xAxisLength = 76, originX = round(12 + 76 * 3 / 6) = 50, and likewise originY =
        // 50.
        originX = Convert.toRoundedInt(leftPad - xAxisLength * xMin / (xMax - xMin));
        originY = Convert.toRoundedInt(topPad + yAxisLength * yMax / (yMax - yMin));

        // The axes cross at zero when zero is strictly inside the range. Otherwise the y axis is
        // pinned to an edge of the plot area: the left edge when all x are nonnegative, the right
        // edge when all are nonpositive.
        if ((xMin < 0) && (xMax > 0)) {
            axesIntersectXPix = originX;
        } else if (xMin >= 0) {
            axesIntersectXPix = leftPad;
        } else if (xMax <= 0) {
            axesIntersectXPix = leftPad + xAxisLength;
        }  // END OF if-else BLOCK
        // Pixel y grows downward, so all nonpositive y puts the x axis at the top edge and all
        // nonnegative y at the bottom.
        if ((yMin < 0) && (yMax > 0)) {
            axesIntersectYPix = originY;
        } else if (yMax <= 0) { 
            axesIntersectYPix = topPad;
        } else if (yMin >= 0) {
            axesIntersectYPix = topPad + yAxisLength;
        }  // END OF if-else BLOCK

        // Negative counts are clamped to 0. With 0 tics the gap from the last branch is negative,
        // but no drawing loop runs. With 1 tic, the tic is drawn at the axis crossing, not from
        // the gap.
        if (numXTics < 0) {      
            numXTics = 0;
            xTicGap = 0;
        } else if (numXTics == 1) {
            xTicGap = xAxisLength / 2.0;
        } else {
            // Tics include both ends: 5 tics over 76 pixels gives a gap of 19 and offsets 0, 19,
            // 38, 57 and 76.
            xTicGap = (double) xAxisLength / (numXTics - 1);
        }  // END OF if-else BLOCK
        if (numYTics < 0) {
            numYTics = 0;
            yTicGap = 0;
        } else if (numYTics == 1) {
            yTicGap = yAxisLength / 2.0;
        } else {
            yTicGap = (double) yAxisLength / (numYTics - 1);
        }  // END OF if-else BLOCK

        // These are the endpoints of the vertical (v) and horizontal (h) axis lines. Each axis
        // spans the whole plot area at the crossing point.
        vy1 = topPad;
        vy2 = topPad + yAxisLength;
        vx1 = axesIntersectXPix;
        vx2 = axesIntersectXPix;
        hx1 = leftPad;
        hx2 = leftPad + xAxisLength;
        hy1 = axesIntersectYPix;
        hy2 = axesIntersectYPix;
    }  // END OF locateAxes() METHOD

    /**
    * method setAxesStyle() leaves the current axesStyle unchanged.
    */
    public void setAxesStyle() {
        axesStyle = axesStyle;
    }  // END OF setAxesStyle()

    /**
    * method setAxesStyle sets up the AxesStyle for the Grapher2D as follows.
    * <p>
    *    <br>0  standard cartesian axes (default)</br>
    *    <br>1  boxed axes</br>
    * </p>
    * @param axesStyle sets the style of axes for the grapher.
    */
    public void setAxesStyle(int axesStyle) {
        this.axesStyle = axesStyle;
    }  // END OF setAxesStyle()

    /**
    * @param <code>bottomPad</code> pads the displayed curve (set <code>bottomPad</code> = 0 to start the curve at the bottom of the panel; if
    * <code>bottomPad</code> < 0, it draws outside the displayed panel.
    */
    public void setBottomPad(int bottomPad) {
        this.bottomPad = bottomPad;
        // Takes effect at the next plotData or init, which restores the background and relocates
        // the axes. A negative pad moves the plot area past the panel edge.
        needToRedrawAxes = true;
    }  // END OF setBottomPad() METHOD

    /**
    * method setGraphTitle sets the title of the graph.
    */
    public void setGraphTitle(String graphTitle) {  
        this.graphTitle = graphTitle;
    }  // END OF setGraphTitle() METHOD

    /**
    * method setGraphTitleLocation sets the location of the graph title.
    */
    public void setGraphTitleLocation(int graphTitleLocation) {  
        this.graphTitleLocation = graphTitleLocation;
    }  // END OF setGraphTitleLocation() METHOD

    /**
    * @param <code>rightPad</code> pads the displayed curve (set <code>rightPad</code> = 0 to start the curve at the right edge of the panel; if
    * <code>rightPad</code> < 0, it draws outside the displayed panel.
    */
    public void setRightPad(int rightPad) {
        this.rightPad = rightPad;
        needToRedrawAxes = true;
    }  // END OF setRightPad() METHOD

    /**
    * @param <code>leftPad</code> pads the displayed curve (set <code>leftPad</code> = 0 to start the curve at the left edge of the panel; if
    * <code>leftPad</code> < 0, it draws outside the displayed panel.
    */
    public void setLeftPad(int leftPad) {
        this.leftPad = leftPad;
        needToRedrawAxes = true;
    }  // END OF setLeftPad() METHOD

    /**
    * method setLineWidth sets the width of the axes lines in units of pixels.
    *
    * @param lineWidth sets the width of the line.
    */
    public void setLineWidth(int lineWidth) {
        // Read at the next drawAxesAndLabels; 0 or less switches to 1-pixel lines.
        this.lineWidth = lineWidth;
    }

    /**
    * method setNumTraces sets the number of traces to plot.  This method MUST
    * be called before calling plotData if more than one plot is to appear!
    */
    public void setNumTraces(int numTraces) {
        this.numTraces = numTraces;
    }  // END OF setNumTraces() METHOD

    /**
    * method setNumXTics sets the number of tic marks on the x axis, used when not using integer tics.
    * @param <code>numXTics</code> the number of X gradations.
    */
    public void setNumXTics(int numXTics) {
        // The tic gap is recomputed at once, but nothing is redrawn until plotData. The count is
        // used only when integer tics are off.
        this.numXTics = numXTics;
        locateAxes();
    }  // END OF setNumXTics() METHOD

    /**
    * method setNumYTics sets the number of tic marks on the y axis, used when not using integer tics.
    * @param <code>numYTics</code> the number of Y gradations.
    */
    public void setNumYTics(int numYTics) {
        this.numYTics = numYTics;
        locateAxes();
    }  // END OF setNumYTics() METHOD

    /**
    * @param <code>topPad</code> pads the displayed curve (set <code>topPad</code> = 0 to start the curve at the top of the panel; if
    * <code>topPad</code> < 0, it draws outside the displayed panel.
    */
    public void setTopPad(int topPad) {
        this.topPad = topPad;
        needToRedrawAxes = true;
    }  // END OF setTopPad() METHOD

    /**
    * method setUsingIntegerTics sets whether tic marks are drawn at integer values.
    *
    * @param usingIntegerTics a <code>boolean</code> which is set to
    * <code>true</code> if using integer tic marks (i.e., forcing tic marks to 
    * be at only integer values), and <code>false</code> if not.
    */
    public void setUsingIntegerTics(boolean usingIntegerTics) {
        this.usingIntegerTics = usingIntegerTics;
    }  // END OF setUsingIntegerTics()

    /**
    * method setXAxisTitle sets the title of the x axis; the default title is <code>x</code>.
    */
    public void setXAxisTitle(java.lang.String xAxisTitle) {
        this.xAxisTitle = xAxisTitle;
        // The label is kept in step because drawLabels measures the title through it.
        xAxisTitleLabel.setText(this.xAxisTitle);

    }  // END OF setXAxisTitle() METHOD

    /**
    * method setXAxisTitleColor sets the color of the x axis title.
    */
    public void setXAxisTitleColor(Color xAxisTitleColor) {
        this.xAxisTitleColor = xAxisTitleColor;
    }  // END OF setXAxisTitleColor() METHOD

    /**
    * method setXAxisTitleFont sets the font of the x axis title.
    */
    public void setXAxisTitleFont(Font xAxisTitleFont) {
        this.xAxisTitleFont = xAxisTitleFont;
        // The label's font must match, or drawLabels measures the title with the wrong font.
        xAxisTitleLabel.setFont(this.xAxisTitleFont);
    }  // END OF setXAxisTitleFont() METHOD

    /**
    * method setXAxisTitleLocation sets the location for the x Axis title.
    * 
    */
    public void setXAxisTitleLocation(int xAxisTitleLocation) { 
        this.xAxisTitleLocation = xAxisTitleLocation; 
    }  // END OF setXAxisTitleLocation() METHOD

    /**
    * method setXMax takes an upper x limit and scales the axes.
    *
    * @param xMax sets the maximum x graph bound.
    */
    public void setXMax(double xMax) {
        // The layout is recomputed at once, but nothing is redrawn until plotData.
        this.xMax = xMax;
        locateAxes();
    }  // END OF setXMax() METHOD

    /**
    * method setXMin takes a lower x limit and scales the axes.
    *
    * @param xMin sets the minimum x graph bound.
    */
    public void setXMin(double xMin) {
        this.xMin = xMin;
        locateAxes();
    }  // END OF setXMin() METHOD


    /**
    * method setXTicLabelsColor setsthe color of labels of the tics (numbers, for example) on the x axis.
    */
    public void setXTicLabelsColor(Color xTicLabelsColor) {
        this.xTicLabelsColor = xTicLabelsColor;
    }  // END OF setXTicLabelsColor() METHOD

    /**
    * method setXTicLabelsFont sets the font of labels of the tics (numbers, for example) on the x axis.
    */
    public void setXTicLabelsFont(Font xTicLabelsFont) {
        this.xTicLabelsFont = xTicLabelsFont;
    }  // END OF setXTicLabelsFont() METHOD

    /**
    * method setXTicLabelsLocation sets the position of labels of the tics (numbers, for example) on the x axis.
    */
    public void setXTicLabelsLocation(int xTicLabelsLocation) {
        this.xTicLabelsLocation = xTicLabelsLocation;
    }  // END OF setXTicLabelsLocation() METHOD

    /**
    * method setYAxisTitle sets the title of the y axis; the default title is <code>y</code>.
    */
    public void setYAxisTitle(String yAxisTitle) {  
        this.yAxisTitle = yAxisTitle;
        yAxisTitleLabel.setText(this.yAxisTitle);
    }  // END OF setYAxisTitle() METHOD

    /**
    * method setYAxisTitleColor sets the color of the y axis title.
    */
    public void setYAxisTitleColor(Color yAxisTitleColor) {
        this.yAxisTitleColor = yAxisTitleColor;
    }  // END OF setYAxisTitleColor() METHOD

    /**
    * method setYAxisTitleFont sets the font of the y axis title.
    */
    public void setYAxisTitleFont(Font yAxisTitleFont) {
        this.yAxisTitleFont = yAxisTitleFont;
        yAxisTitleLabel.setFont(this.yAxisTitleFont);
    }  // END OF setYAxisTitleFont() METHOD

    /**
    * method setYAxisTitleLocation sets the location for the y Axis title
    * relative to where the axes are.
    * 
    */
    public void setYAxisTitleLocation(int yAxisTitleLocation) { 
        this.yAxisTitleLocation = yAxisTitleLocation; 
    }  // END OF setYAxisTitleLocation() METHOD


    /**
     * Sets the upper y limit and recomputes the layout; nothing is redrawn until plotData.
     */
    public void setYMax(double yMax) {
        this.yMax = yMax;
        locateAxes();
    }

    /**
    * method setYMin takes a lower y limit and scales the axes.
    *
    * @param yMin sets the minimum y graph bound.
    */
    public void setYMin(double yMin) {
        this.yMin = yMin;
        locateAxes();
    }  // END OF setYMin() METHOD

    /**
    * method setYTicLabelsColor setsthe color of labels of the tics (numbers, for example) on the y axis.
    */
    public void setYTicLabelsColor(Color yTicLabelsColor) {
        this.yTicLabelsColor = yTicLabelsColor;
    }  // END OF setYTicLabelsColor() METHOD

    /**
    * method setYTicLabelsFont sets the font of labels of the tics for the y axis.
    */
    public void setYTicLabelsFont(Font yTicLabelsFont) {
        this.yTicLabelsFont = yTicLabelsFont;
    }  // END OF setYTicLabelsFont() METHOD

    /**
    * method setYTicLabelsLocation sets the position of labels of the tics for the y axis.
    */
    public void setYTicLabelsLocation(int yTicLabelsLocation) {
        this.yTicLabelsLocation = yTicLabelsLocation;
    }  // END OF setYTicLabelsLocation() METHOD

    /**
     * 0 means 1-pixel axis lines.
     */
    protected int lineWidth = 0;
    protected double xMin = -3.0, xMax = 3.0, yMin = -3.0, yMax = 3.0;  // THESE ARE DISPLAY LIMITS
    protected int numTraces = 0;  // NUMBER OF CURVES TO DRAW
    protected String graphTitle;
    protected String xAxisTitle  = "x";
    protected String yAxisTitle  = "y";
    protected int graphTitleLocation;
    protected int xAxisTitleLocation = 6;
    protected int yAxisTitleLocation = 12;
    protected boolean usingIntegerTics = true;
    /**
     * Both default to 0, so with integer tics off no tics appear until a count is set.
     */
    protected int numXTics, numYTics;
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

    protected int topPad = 12;
    protected int bottomPad = 12;
    protected int leftPad = 12;
    protected int rightPad = 12;
    protected PlotStuff trace;
    protected PlotStuff[] traces;  // TO BE SET FROM OUTSIDE
    protected PlotStuff sketchTrace;
    /**
     * These are graph values, not pixels.
     */
    private double lastX, lastY;  // USED BY sketchData(thisX, thisY) [set with setLastX() and setLastY()]

    public PlotStuff getTrace() {
        return trace;
    }  // END OF getTrace() 

    public void setTrace(PlotStuff trace) {
        this.trace = trace;
    }  // END OF setTrace() 

    public PlotStuff getTraces(int index) {
        return traces[index];

    }  // END OF getTraces() 
    public PlotStuff[] getTraces() {
        return traces;
    }  // END OF getTraces() 

    public void setTraces(int index, PlotStuff traces) {
        // The traces array must already be set.
        this.traces[index] = traces;
    }  // END OF setTraces() 

    public void setTraces(PlotStuff[] traces) {
        this.traces = traces;
    }  // END OF setTraces() 

    public PlotStuff getSketchTrace() {
        return sketchTrace;
    }  // END OF getSketchTrace() 

    public void setSketchTrace(PlotStuff sketchTrace) {
        this.sketchTrace = sketchTrace;
    }  // END OF setSketchTrace() 

    public double getLastX() {
        return lastX;
    }  // END OF getLastX() 

    public void setLastX(double lastX) {
        this.lastX = lastX;
    }  // END OF setLastX() 

    public double getLastY() {
        return lastY;
    }  // END OF getLastY()

    public void setLastY(double lastY) {
        this.lastY = lastY;
    }  // END OF setLastY() 

    public int getOrderTraces(int index) {
        return orderTraces[index];
    }  // END OF getOrderTraces(index) 

    public int[] getOrderTraces() {
        return orderTraces;
    }  // END OF getOrderTraces() 

    public void setOrderTraces(int index, int orderTraces) {
        this.orderTraces[index] = orderTraces;

    }  // END OF setOrderTraces() 

    public void setOrderTraces(int[] orderTraces) {
        this.orderTraces = orderTraces;
    }  // END OF setOrderTraces() 


    /**
     * Each entry is an index into traces.
     */
    protected int[] orderTraces;  // INT ARRAY TELLS ORDER TO DRAW THE GRAPHS

    protected boolean usingOrderTraces = false;  // AN FLAG SET BY THE plotData() METHODS
    public boolean isUsingOrderTraces() {
        return usingOrderTraces;
    }  // END OF isUsingOrderTraces() 

    public void setUsingOrderTraces(boolean usingOrderTraces) {
        this.usingOrderTraces = usingOrderTraces;
    }  // END OF setUsingOrderTraces() 

    private Color axesColor = Color.BLACK;
    public Color getAxesColor() {
        return axesColor;
    }  // END OF getAxesColor() 

    public void setAxesColor(Color axesColor) {
        this.axesColor = axesColor;
    }  // END OF setAxesColor() 

    public void setTicLength(int ticLength) {
        this.ticLength = ticLength;

    }  // END OF setTicLength() 

    public int getTicLength() {
        return ticLength;
    }  // END OF getTicLength() 

    private int ticLength = 2;

    private int xx1, xy1, xx2, xy2, vx1, vx2, vy1, vy2, hx1, hx2, hy1, hy2;
    protected int originX = 0, originY = 0;  // PIXEL LOCATION OF THE POINT (0, 0)
    private int oldOriginX = 0, oldOriginY = 0;
    private double doubleOldOriginX = 0, doubleOldOriginY = 0;
    private double currentX = 0, currentY = 0;
    private int mousePressedXPixel = 0, mousePressedYPixel = 0;
    /**
     * Pixel where the axes cross: the origin when zero is in range, otherwise an edge of the plot
     * area.
     */
    private int axesIntersectXPix = 0, axesIntersectYPix;
    protected int xAxisLength = 0, yAxisLength = 0;  // IN PIXELS
    private double xTicGap = 0, yTicGap = 0;
    private JLabel xAxisTitleLabel = new JLabel();
    private JLabel yAxisTitleLabel = new JLabel();
    /**
     * False by default, so a drag pans the graph unless this is set.
     */
    protected boolean usingDragZoom;
    protected boolean draggingToZoom = false;
    protected int zoomRectX = 0, zoomRectY = 0, zoomRectWidth = 0, zoomRectHeight = 0;
    private double slope = 0;
    protected boolean antiAliasing = false;
    public boolean isAntiAliasing() {
        return antiAliasing;

    }  // END OF isAntiAliasing() 

    public void setAntiAliasing(boolean antiAliasing) {
        this.antiAliasing = antiAliasing;

        // gBI belongs to the current image. After a rebuild, only the on setting is reapplied, by
        // plotData.
        if (this.antiAliasing) {
            gBI.setRenderingHint(RenderingHints.KEY_ANTIALIASING, 
                                 RenderingHints.VALUE_ANTIALIAS_ON);
        } else {
            gBI.setRenderingHint(RenderingHints.KEY_ANTIALIASING, 
                                 RenderingHints.VALUE_ANTIALIAS_OFF);
        }  // END OF if-else BLOCK
    }  // END OF setAntiAliasing() 

    public boolean isUsingDragZoom() {
        return usingDragZoom;
    }  // END OF isUsingDragZoom()

    public void setUsingDragZoom(boolean usingDragZoom) {
        this.usingDragZoom = usingDragZoom;
    }  // END OF setUsingDragZoom() 

    protected Color zoomRectangleColor = Color.BLACK;
    public Color getZoomRectangleColor() {
        return zoomRectangleColor;
    }  // END OF getZoomRectangleColor() 

    public void setZoomRectangleColor(Color zoomRectangleColor) {
        this.zoomRectangleColor = zoomRectangleColor;

    }  // END OF setZoomRectangleColor() 

    protected BufferedImage bufferedImage = null;  // TO DO FAST UPDATING
    protected WritableRaster raster = null;  // TO DO FAST UPDATING
    protected Graphics2D gBI = null;  // FOR OFFSCREEN DRAWING
    protected boolean needToRedrawAxes = false;
    protected boolean grapherHasBeenResized = false;
    protected Raster axesRaster = null;

    protected boolean usingBackgroundImage = false;
    public boolean isUsingBackgroundImage() {
        return usingBackgroundImage;
    }  // END OF isUsingBackgroundImage() 

    public void setUsingBackgroundImage(boolean usingBackgroundImage) {
        this.usingBackgroundImage = usingBackgroundImage;
    }  // END OF setUsingBackgroundImage() 

    protected int[] pixelColors = null;  // BACKGROUND COLORS AS ARGB INTS, ONE PER PIXEL
    public int getPixelColors(int index) {
        return pixelColors[index];

    }  // END OF getPixelColors(int index) 

    public int[] getPixelColors() {
        return pixelColors;
    }  // END OF getPixelColors() 

    public void setPixelColors(int index, int pixelColors) {
        this.pixelColors[index] = pixelColors;
    }  // END OF setPixelColors() 

    /**
     * The array must hold width * height ints for the current size, and a resize replaces it.
     */
    public void setPixelColors(int[] pixelColors) {
        this.pixelColors = pixelColors;
    }  // END OF setPixelColors() 


    /**
     * This is the top byte of each background pixel; 255 is opaque.
     */
    protected int alpha = 255;  // DEFAULT
    protected int red = 0; 
    protected int blue = 0; 
    protected int green = 0; 
}  // END OF Grapher2D CLASS
