/*
 * Tests ComplexTool by building its panel in a frame before each test and disposing it after, then
 * driving it as a user would: text is typed into fields, combo entries and buttons are chosen, and
 * mouse and key events are sent to the two DataGrapher2D views. Components are located by pixel
 * position through Ui.at or by button or label text, so the expected values depend on the panel's
 * layout staying put. Most checks read back the traces of the left graph and its image on the
 * right, where simple maps such as z, 2*z and z^2 give points that can be recomputed by hand.
 */
package com.bribefen.complextool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.bribefen.Ui;
import com.bribefen.datagrapher2d.DataGrapher2D;
import com.bribefen.plotstuff2d.PlotStuff2D;
import com.bribefen.plotstuff2d.PolarGrid;
import com.bribefen.plotstuff2d.RectGrid;

import java.awt.Color;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives ComplexTool's panel: components are found where a user sees them.
 */
public class ComplexToolTest
{
	/**
	 * Built afresh by start for every test, so no test sees state left over from another.
	 */
	private ComplexTool tool;
	private JFrame frame;
	private DataGrapher2D domain, range;

	@Before
	public void start() throws Exception
	{
		tool = new ComplexTool();
		frame = Ui.show(tool, 1052, 372);
		// A layout change that moves another component under this point makes the cast throw
		// ClassCastException before any test runs.
		domain = (DataGrapher2D)at(197, 190);
		range = (DataGrapher2D)at(897, 190);
	}

	@After
	public void stop() throws Exception
	{
		// Disposing the frame after each test keeps old windows out of Window.getWindows, which
		// the color test scans for a showing dialog.
		Ui.edt(frame::dispose);
	}

	private Component at(int x, int y)
	{
		// Positions are relative to tool as passed to Ui.at; each helper below resolves its
		// component at call time rather than caching it.
		return Ui.at(tool, x, y);
	}

	private JTextComponent field(int x, int y)
	{
		return (JTextComponent)at(x, y);
	}

	private void button(String text) throws Exception
	{
		// Matches on a prefix of the button text, so a label only has to begin with the given
		// words.
		Ui.click(Ui.find(tool.getContentPane(), JButton.class, b -> b.getText().startsWith(text)));
	}

	private void grid(int index) throws Exception
	{
		Ui.edt(() -> Ui.combo(tool, 442, 124).setSelectedIndex(index));
	}

	private void graph(String f, int gridIndex) throws Exception
	{
		// The function text is set before the grid is chosen and Graph is pressed, since Graph
		// reads both.
		Ui.edt(() -> field(500, 62).setText(f));
		grid(gridIndex);
		button("Graph");
	}

	private double[] limits(DataGrapher2D g)
	{
		// Order is xMin, xMax, yMin, yMax; the pan test reads indices 0 and 1.
		return new double[] {g.getXMin(), g.getXMax(), g.getYMin(), g.getYMax()};
	}

	private double value(int x, int y)
	{
		// Only used on fields holding plain numbers; text such as "pi" would throw
		// NumberFormatException here.
		return Double.parseDouble(field(x, y).getText());
	}

	/** A press at one graph point and a drag to another. */
	private void drag(DataGrapher2D g, double x0, double y0, double x1, double y1) throws Exception
	{
		// The pointer enters before the press, as a real one would; no release is sent, so callers
		// that need one send it themselves.
		Ui.mouse(g, MouseEvent.MOUSE_ENTERED, g.getXPixel(x0), g.getYPixel(y0), 0);
		Ui.mouse(g, MouseEvent.MOUSE_PRESSED, g.getXPixel(x0), g.getYPixel(y0), 0);
		Ui.mouse(g, MouseEvent.MOUSE_DRAGGED, g.getXPixel(x1), g.getYPixel(y1), 0);
	}

	@Test
	public void initBuildsThePanelAndMenuBar()
	{
		assertEquals(300, domain.getWidth());
		assertEquals("Colors", tool.getJMenuBar().getMenu(0).getText());
	}

	@Test
	public void graphMapsTheGridThroughF() throws Exception
	{
		graph("z^2", 2);
		RectGrid image = (RectGrid)range.getTrace();
		// The top side ends at the domain corner 1+i, whose square is 2i.
		assertEquals(0.0, image.getTopSide().getDataX(99), 1e-12);
		assertEquals(2.0, image.getTopSide().getDataY(99), 1e-12);
		assertEquals(1, range.getNumTraces());

		graph("z^2", 1);
		PolarGrid domainGrid = (PolarGrid)domain.getTrace(), rangeGrid = (PolarGrid)range.getTrace();
		assertEquals(10, domainGrid.getNumCircles());
		assertEquals(16, domainGrid.getNumTotalRays());
		// Sample 30 of the third ray; under z^2 a point x+iy maps to (x*x - y*y) + (2*x*y)i, which
		// the next two checks recompute.
		double x = domainGrid.getRays(2).getDataX(30), y = domainGrid.getRays(2).getDataY(30);
		assertEquals(x*x - y*y, rangeGrid.getRays(2).getDataX(30), 1e-12);
		assertEquals(2*x*y, rangeGrid.getRays(2).getDataY(30), 1e-12);
	}

	@Test
	public void everyPresetFunctionGraphs() throws Exception
	{
		grid(1);
		JComboBox<?> presets = Ui.combo(tool, 500, 30);
		// Index 0 is not exercised; each later preset must fill the function field with more than
		// three characters.
		for (int i = 1; i < presets.getItemCount(); i++)
		{
			int index = i;
			Ui.edt(() -> presets.setSelectedIndex(index));
			assertTrue(field(500, 62).getText().length() > 3);
			// The range is emptied first so that exactly one trace after Graph shows this preset
			// drew its own image.
			Ui.edt(() -> range.setNumTraces(0));
			button("Graph");
			// A yellow background would mark the function field as rejected.
			assertNotEquals(Color.yellow, field(500, 62).getBackground());
			assertEquals(1, range.getNumTraces());
		}
	}

	@Test
	public void functionMenuInsertsAtTheCaretOfTheLastFocusedField() throws Exception
	{
		JTextComponent f = field(500, 62);
		// With "2*" and the caret at 2, the inserted "exp()" lands after the asterisk, giving
		// "2*exp()".
		Ui.edt(() -> { f.setText("2*"); f.setCaretPosition(2); });
		// Focus is given so this field counts as the last focused one when the combo inserts text.
		Ui.focus(f, true);
		Ui.edt(() -> Ui.combo(tool, 500, 10).setSelectedItem("exp()"));
		assertEquals("2*exp()", f.getText());
	}

	@Test
	public void gridFieldsAreCheckedAndBadEntriesDrawNothing() throws Exception
	{
		grid(1);
		Ui.edt(() -> field(675, 183).setText("8"));
		button("Graph");
		assertEquals(8, ((PolarGrid)domain.getTrace()).getNumTotalRays());
		// Each row is x, y and the text to put in the field found there; every text here must be
		// rejected.
		String[][] bad = {{"675", "183", "-1"}, {"393", "206", "7"}, {"560", "206", "-0.5"}, {"560", "206", "2"}, {"492", "183", ""}};
		for (String[] entry : bad)
		{
			JTextComponent f = field(Integer.parseInt(entry[0]), Integer.parseInt(entry[1]));
			String good = f.getText();
			Ui.edt(() -> f.setText(entry[2]));
			// Clearing the range first means a count of 0 after Graph proves the bad entry drew
			// nothing, rather than leaving the earlier image in place.
			button("Clear range");
			button("Graph");
			// The bad text is the assertion message, so a failure names the entry that was
			// accepted.
			assertEquals(entry[2], Color.yellow, f.getBackground());
			assertEquals(0, range.getNumTraces());
			// The good text goes back so the next row is the only bad entry.
			Ui.edt(() -> f.setText(good));
		}
		grid(2);
		Ui.edt(() -> field(504, 183).setText("3"));
		button("Graph");
		assertEquals(3, ((RectGrid)range.getTrace()).getNumVertHatches());
	}

	@Test
	public void thetaSliderRedrawsGridAndImageAtOnce() throws Exception
	{
		graph("2*z", 1);
		// The control here reveals the theta sliders, which must be showing before one is moved.
		AbstractButton vary = (AbstractButton)at(400, 226);
		Ui.edt(vary::doClick);
		JSlider upper = (JSlider)at(440, 245);
		assertTrue(upper.isShowing());
		// The sliders run from -pi to 3*pi: the middle is pi.
		Ui.edt(() -> upper.setValue(500));
		PolarGrid domainGrid = (PolarGrid)domain.getTrace(), rangeGrid = (PolarGrid)range.getTrace();
		assertEquals(9, domainGrid.getNumTotalRays());
		assertEquals(Math.PI, value(492, 206), 1e-8);
		// Under 2*z every image point is twice its domain point, so the y of circle 0's sample 499
		// doubles.
		assertEquals(2*domainGrid.getCircles(0).getDataY(499), rangeGrid.getCircles(0).getDataY(499), 1e-12);
	}

	@Test
	public void defaultRadiusAndSnapToRestoreRadiusAndCenter() throws Exception
	{
		graph("z", 1);
		Ui.edt(((AbstractButton)at(570, 226))::doClick);
		JSlider upper = (JSlider)at(610, 245);
		Ui.edt(() -> upper.setValue(900));
		// The sliders run to twice 0.999; the grid and its image follow at once.
		assertEquals(0.9*1.998, value(675, 206), 1e-8);
		assertEquals(0.9*1.998, ((PolarGrid)domain.getTrace()).getCircles(9).getDataX(0), 1e-8);
		assertEquals(0.9*1.998, ((PolarGrid)range.getTrace()).getCircles(9).getDataX(0), 1e-8);
		button("Default radius");
		// Default radius puts the radius field back to 0.999.
		assertEquals(0.999, value(675, 206), 1e-12);

		drag(domain, 0.0, 0.0, 0.5, 0.25);
		Ui.mouse(domain, MouseEvent.MOUSE_RELEASED, domain.getXPixel(0.5), domain.getYPixel(0.25), 0);
		// After a drag by 0.5 the centre field must have moved more than 0.1 away from 0; Snap to
		// then sets it to exactly 0.
		assertNotEquals(0.0, value(470, 159), 0.1);
		button("Snap to");
		assertEquals(0.0, value(470, 159), 0.0);
		assertEquals(0.999, ((PolarGrid)domain.getTrace()).getCircles(9).getDataX(0), 1e-12);
		// The other grid type is built about the snapped centre too.
		grid(2);
		button("Graph");
		PlotStuff2D top = ((RectGrid)domain.getTrace()).getTopSide();
		// A top side centred on 0 has ends with opposite x, so its first and last x sum to 0.
		assertEquals(0.0, top.getDataX(0) + top.getDataX(99), 1e-12);
	}

	@Test
	public void clearRangeAndClearAll() throws Exception
	{
		graph("z", 2);
		Ui.edt(() -> field(504, 183).setText("7"));
		button("Clear range");
		assertEquals(0, range.getNumTraces());
		button("Clear all");
		// Clear all also resets the grid combo to index 0.
		assertEquals(0, Ui.combo(tool, 442, 124).getSelectedIndex());
		assertEquals(0, domain.getNumTraces());
		grid(2);
		// Choosing grid 2 again shows "5" although "7" was typed earlier, so Clear all restores
		// this field.
		assertEquals("5", field(504, 183).getText());
	}

	@Test
	public void sketchOnTheDomainDrawsItsImage() throws Exception
	{
		drag(domain, 0.0, 0.0, 0.5, 0.5);
		// Sketching with no function graphed shows a hint label that starts with "To see graph".
		assertTrue(Ui.find(tool.getContentPane(), JLabel.class, l -> l.getText().startsWith("To see graph")).isVisible());
		graph("z^2", 2);
		Ui.edt(((AbstractButton)at(579, 124))::doClick);
		drag(domain, 0.0, 0.0, 1.0, 0.5);
		// The expected point is read back through pixels because the drag ends on a whole pixel,
		// which rounds away from 1.0 and 0.5.
		double x = domain.getXVal(domain.getXPixel(1.0)), y = domain.getYVal(domain.getYPixel(0.5));
		// The range's last point is f at the drag's end: x*x - y*y and 2*x*y for z^2.
		assertEquals(x*x - y*y, range.getLastX(), 1e-12);
		assertEquals(2*x*y, range.getLastY(), 1e-12);
	}

	@Test
	public void draggingTheDomainMovesTheGrid() throws Exception
	{
		graph("z", 1);
		drag(domain, 0.0, 0.0, 0.5, 0.25);
		// The grid moves by the data distance between the two pixels, not by exactly 0.5.
		double dx = domain.getXVal(domain.getXPixel(0.5)) - domain.getXVal(domain.getXPixel(0.0));
		assertEquals(dx, value(470, 159), 1e-8);
		PolarGrid image = (PolarGrid)range.getTrace();
		// Under z the image equals the grid, so circle 9's first sample sits at the centre plus
		// the 0.999 radius.
		assertEquals(dx + 0.999, image.getCircles(9).getDataX(0), 1e-12);
	}

	@Test
	public void draggingTheRangePansIt() throws Exception
	{
		double[] before = limits(range);
		drag(range, 0.0, 0.0, 0.5, 0.0);
		// A drag of 0.5 to the right shifts the view left by more than 0.3 while its width stays
		// the same.
		assertTrue(range.getXMin() < before[0] - 0.3);
		assertEquals(range.getXMax() - range.getXMin(), before[1] - before[0], 1e-9);
		assertEquals(range.getXMin(), value(767, 349), 1e-8);
		assertEquals(range.getXMax(), value(1027, 349), 1e-8);
	}

	@Test
	public void cursorReadoutShowsThePointUnderTheMouse() throws Exception
	{
		for (DataGrapher2D g : new DataGrapher2D[] {domain, range})
		{
			Ui.mouse(g, MouseEvent.MOUSE_ENTERED, 10, 10, 0);
			Ui.mouse(g, MouseEvent.MOUSE_MOVED, 200, 100, 0);
			// The readout text is "(x, y)"; the brackets are stripped and parseDouble ignores the
			// space after the comma.
			String[] point = ((JLabel)at(g == domain ? 227 : 927, 349)).getText().replaceAll("[()]", "").split(",");
			assertEquals(g.getXVal(200), Double.parseDouble(point[0]), 1e-8);
			assertEquals(g.getYVal(100), Double.parseDouble(point[1]), 1e-8);
		}
	}

	@Test
	public void zoomByClickWheelSliderAndCtrlClick() throws Exception
	{
		graph("z", 1);
		Ui.mouse(domain, MouseEvent.MOUSE_ENTERED, 10, 10, 0);
		int x = domain.getXPixel(1.0), y = domain.getYPixel(0.0);
		double clicked = domain.getXVal(x);
		Ui.mouse(domain, MouseEvent.MOUSE_CLICKED, x, y, 0);
		// Half the width, centered on the clicked point.
		assertEquals(2.0, domain.getXMax() - domain.getXMin(), 1e-9);
		assertEquals(clicked - 1.0, domain.getXMin(), 1e-9);
		assertEquals(domain.getXMin(), value(67, 349), 1e-8);
		// One wheel notch zooms back out, doubling the width from 2 to 4.
		Ui.edt(() -> domain.dispatchEvent(new MouseWheelEvent(domain, MouseEvent.MOUSE_WHEEL, 0L, 0, x, y, 0, false,
		                                                        MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, 1)));
		assertEquals(4.0, domain.getXMax() - domain.getXMin(), 1e-9);
		JSlider zoom = (JSlider)at(540, 303);
		Ui.edt(() -> zoom.setValue(10));
		assertEquals(2.0, domain.getXMax() - domain.getXMin(), 1e-9);
		// A later Graph keeps the zoomed view.
		button("Graph");
		assertEquals(2.0, domain.getXMax() - domain.getXMin(), 1e-9);

		KeyEvent ctrl = new KeyEvent(domain, KeyEvent.KEY_PRESSED, 0L, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_CONTROL, KeyEvent.CHAR_UNDEFINED);
		// The Ctrl press goes straight to each key listener, so the graph sees Ctrl held without
		// needing keyboard focus.
		Ui.edt(() -> { for (KeyListener l : domain.getKeyListeners()) l.keyPressed(ctrl); });
		Ui.mouse(domain, MouseEvent.MOUSE_CLICKED, x, y, InputEvent.CTRL_DOWN_MASK);
		// A Ctrl-click writes the clicked x into the field at (484, 323) and selects the button at
		// (400, 343), without changing the zoom.
		assertEquals(domain.getXVal(x), value(484, 323), 1e-8);
		assertTrue(((AbstractButton)at(400, 343)).isSelected());
		assertEquals(2.0, domain.getXMax() - domain.getXMin(), 1e-9);
	}

	@Test
	public void viewPresetsAndDefaultView() throws Exception
	{
		Ui.edt(() -> Ui.combo(tool, 850, 29).setSelectedIndex(3));
		assertEquals(Math.PI, range.getYMax(), 1e-12);
		// The preset writes "-pi" as text into the field, while the view itself holds the number.
		assertEquals("-pi", field(724, 329).getText());
		Ui.mouse(range, MouseEvent.MOUSE_ENTERED, 10, 10, 0);
		Ui.mouse(range, MouseEvent.MOUSE_CLICKED, 150, 150, 0);
		assertEquals(1.0, range.getXMax() - range.getXMin(), 1e-9);
		// Clicking the control at (1000, 29) after a zoom brings back the preset's window: xMin -1
		// and yMax pi.
		Ui.click(at(1000, 29));
		assertEquals(-1.0, range.getXMin(), 1e-12);
		assertEquals(Math.PI, range.getYMax(), 1e-12);
	}

	@Test
	public void axesRadiosDrawCrossedOrBoxedAxes() throws Exception
	{
		Ui.edt(((AbstractButton)at(313, 10))::doClick);
		assertEquals(1, domain.getAxesStyle());
		Ui.edt(((AbstractButton)at(237, 10))::doClick);
		assertEquals(0, domain.getAxesStyle());
		Ui.edt(((AbstractButton)at(1013, 10))::doClick);
		assertEquals(1, range.getAxesStyle());
	}

	@Test
	public void colorMenuRecolorsItsObjects() throws Exception
	{
		graph("z", 1);
		Color chosen = new Color(10, 200, 30);
		// The click is queued without waiting, so this thread stays free to poll for the dialog
		// while the click runs.
		SwingUtilities.invokeLater(() -> tool.getJMenuBar().getMenu(0).getItem(0).doClick());
		JDialog dialog = null;
		// Polls every 50 ms, at most 100 times, for a showing JDialog; if none appears, chooser
		// stays null and the lambda below fails.
		for (int i = 0; i < 100 && dialog == null; i++)
		{
			Thread.sleep(50);
			for (Window w : Window.getWindows())
			{
				if (w instanceof JDialog && w.isShowing())
				{
					dialog = (JDialog)w;
				}
			}
		}
		// Copied into a variable that is never reassigned so the lambda can use it.
		JDialog chooser = dialog;
		Ui.edt(() ->
		{
			Ui.find(chooser.getContentPane(), JColorChooser.class, c -> true).setColor(chosen);
			Ui.find(chooser.getContentPane(), JButton.class, b -> b.getText().equals("OK")).doClick();
		});
		// An empty task, so the checks below come after work already queued on the event thread.
		Ui.edt(() -> { });
		assertEquals(chosen, ((PolarGrid)domain.getTrace()).getCircles(0).getPlotColor());
		assertEquals(chosen, ((PolarGrid)range.getTrace()).getCircles(3).getPlotColor());
		// A Graph that rebuilds the grid keeps the color.
		Ui.edt(() -> field(492, 183).setText("4"));
		button("Graph");
		assertEquals(chosen, ((PolarGrid)domain.getTrace()).getCircles(4).getPlotColor());
		// The sketch trace keeps blue, so this menu item recolors only the grid and its image.
		assertEquals(Color.BLUE, ((PlotStuff2D)domain.getSketchTrace()).getPlotColor());
	}

	@Test
	public void viewFieldsSetTheWindowsAtGraph() throws Exception
	{
		int[][] at = {{67, 349}, {327, 349}, {24, 329}, {24, 29}, {767, 349}, {1027, 349}, {724, 329}, {724, 29}};
		String[] values = {"-5", "5", "-4", "4", "-1", "pi", "-2", "2"};
		// Eight fields, xMin, xMax, yMin and yMax for each view, are set; only Graph applies them,
		// and "pi" is read as Math.PI.
		for (int i = 0; i < 8; i++)
		{
			int index = i;
			Ui.edt(() -> field(at[index][0], at[index][1]).setText(values[index]));
		}
		button("Graph");
		assertEquals(-5.0, domain.getXMin(), 0.0);
		assertEquals(4.0, domain.getYMax(), 0.0);
		assertEquals(Math.PI, range.getXMax(), 1e-12);
		assertEquals(-2.0, range.getYMin(), 0.0);
	}
}
