/*
 * Checks drag zoom on a data grapher: a press, a drag and a release set the limits from the press
 * and release pixels, and the same range is written to the caller's array and to the grapher.
 */
package com.bribefen.grapher2d;

import static org.junit.Assert.assertArrayEquals;

import com.bribefen.datagrapher2d.DataGrapher2D;

import java.awt.event.MouseEvent;

import org.junit.Test;

public class Grapher2DTest
{
	private static MouseEvent at(Grapher2D g, int id, int x, int y)
	{
		return new MouseEvent(g, id, 0L, 0, x, y, 1, false, MouseEvent.BUTTON1);
	}

	@Test
	public void dragZoomsToTheDraggedRectangle()
	{
		// 100 by 100 with pads of 12 and limits -3..3: the center pixel is (50, 50), 76/6 pixels a
		// unit.
		Grapher2D grapher = new DataGrapher2D();
		grapher.setUsingDragZoom(true);
		double[] range = new double[4];
		grapher.mousePressed(at(grapher, MouseEvent.MOUSE_PRESSED, 50, 50));
		grapher.mouseDragged(range, at(grapher, MouseEvent.MOUSE_DRAGGED, 60, 60));
		grapher.mouseReleased(range, at(grapher, MouseEvent.MOUSE_RELEASED, 69, 69));
		// The release is 19 pixels from the press on each axis, and 19 pixels at 76/6 pixels a
		// unit is 1.5 units. The expected box is therefore the press point (0, 0) plus or minus
		// 1.5 on both axes, which puts the release point at a corner.
		double[] expected = {-1.5, 1.5, -1.5, 1.5};
		assertArrayEquals(expected, range, 1e-12);
		assertArrayEquals(expected, new double[] {grapher.getXMin(), grapher.getXMax(), grapher.getYMin(), grapher.getYMax()}, 1e-12);
		// A drag released back at the press point leaves the limits as they are.
		grapher.mousePressed(at(grapher, MouseEvent.MOUSE_PRESSED, 50, 50));
		grapher.mouseDragged(range, at(grapher, MouseEvent.MOUSE_DRAGGED, 60, 60));
		grapher.mouseReleased(range, at(grapher, MouseEvent.MOUSE_RELEASED, 50, 50));
		assertArrayEquals(expected, range, 1e-12);
		assertArrayEquals(expected, new double[] {grapher.getXMin(), grapher.getXMax(), grapher.getYMin(), grapher.getYMax()}, 1e-12);
	}
}
