/*
 * Drives the slope tool applet inside a 796 by 694 frame, finding its fields, labels and graphs by
 * pixel position and clicking or typing into them as a user would. The tests cover slope fields in
 * 1D (x1 against t) and in phase planes of chosen variables, solutions and their animation, cursor
 * readouts, clearing, dimension changes, range and parameter fields, renaming, the function menu,
 * enlarging a graph and the data table. Tests poll until the animation of a solution has drawn its
 * points.
 */
package com.bribefen.slopetool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bribefen.Ui;
import com.bribefen.datagrapher2d.DataGrapher2D;
import com.bribefen.plotstuff2d.PlotStuff2D;
import com.bribefen.plotstuff2d.VectorField2D;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives SlopeTool's panel: components are found where a user sees them.
 */
public class SlopeToolTest
{
	private SlopeTool tool;
	private JFrame frame;
	private DataGrapher2D grapher1;

	@Before
	public void start() throws Exception
	{
		tool = new SlopeTool();
		frame = Ui.show(tool, 796, 694);
		// Each test gets a fresh applet, and the phase-plot grapher is whatever component lies at
		// (223, 223).
		grapher1 = (DataGrapher2D)at(223, 223);
	}

	@After
	public void stop() throws Exception
	{
		// Disposing on the event thread closes each test's window before the next test builds its
		// own.
		Ui.edt(frame::dispose);
	}

	private Component at(int x, int y)
	{
		return Ui.at(tool, x, y);
	}

	private JTextField field(int x, int y)
	{
		return (JTextField)at(x, y);
	}

	/** Row i's equation, variable name and initial value fields. */
	private JTextField func(int i)
	{
		// Rows are 20 pixels apart from y = 517, and x picks the column: the variable name at 45,
		// the equation at 200 and the initial value at 415.
		return field(200, 517 + 20*i);
	}

	private JTextField variable(int i)
	{
		return field(45, 517 + 20*i);
	}

	private JTextField initial(int i)
	{
		return field(415, 517 + 20*i);
	}

	private DataGrapher2D solutionGrapher(int i)
	{
		// Solution graphs are told apart by their component names, "0", "1", "2" and so on, one
		// for each row.
		return Ui.find(tool.getContentPane(), DataGrapher2D.class, g -> String.valueOf(i).equals(g.getName()));
	}

	private void button(String text) throws Exception
	{
		Ui.click(Ui.find(tool.getContentPane(), javax.swing.JButton.class, b -> b.getText().equals(text)));
	}

	private void dimension(int dim) throws Exception
	{
		// The dimension combo's index is the dimension minus one.
		Ui.edt(() -> Ui.combo(tool, 400, 455).setSelectedIndex(dim - 1));
	}

	private static void waitFor(BooleanSupplier done) throws Exception
	{
		// Polls every 50 ms for at most 200 tries, about 10 seconds, then fails if the condition
		// still does not hold.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++)
		{
			Thread.sleep(50);
		}
		assertTrue(done.getAsBoolean());
	}

	/** Solves and waits until the animation has drawn every point. */
	private PlotStuff2D solve(int row) throws Exception
	{
		button("Graph Solutions");
		return animated(row);
	}

	/** Waits until the animation that a solve started has drawn every point. */
	private PlotStuff2D animated(int row) throws Exception
	{
		// 301 is the point count of a whole solution in these tests. The pauses before and after
		// polling give the animation time to start and then to settle.
		Thread.sleep(200);
		waitFor(() -> solutionGrapher(row).getTrace() != null
		              && ((PlotStuff2D)solutionGrapher(row).getTrace()).getNumPoints() == 301);
		Thread.sleep(100);
		return (PlotStuff2D)solutionGrapher(row).getTrace();
	}

	/** x1' = x1 from x1(0) = 1 over t in [0, 1]. */
	private PlotStuff2D solveExponential() throws Exception
	{
		Ui.type(func(0), "x1");
		Ui.type(field(360, 475), "1");
		Ui.type(initial(0), "1");
		button("Graph Slope Field");
		return solve(0);
	}

	private void oscillator() throws Exception
	{
		dimension(2);
		Ui.type(func(0), "x2");
		Ui.type(func(1), "-x1");
		button("Graph Slope Field");
	}

	@Test
	public void initBuildsThePanel()
	{
		assertEquals(326, grapher1.getWidth());
		assertEquals("x1", variable(0).getText());
		assertTrue(func(0).isShowing());
	}

	@Test
	public void slopeFieldIn1DIsX1AgainstT() throws Exception
	{
		Ui.type(func(0), "x1*(1-x1)");
		button("Graph Slope Field");
		assertEquals(1, grapher1.getNumTraces());
		VectorField2D field = (VectorField2D)grapher1.getTraces(0);
		// In 1D the arrows plot t across and x1 up, so each x component is 1 and each y component
		// is f at that row's x1. The first index picks the column and the second the row, matching
		// getDataY.
		double x1 = field.getDataY()[20];
		assertEquals(1.0, field.getSlopeX()[3][20], 0.0);
		assertEquals(x1*(1 - x1), field.getSlopeY()[3][20], 1e-12);
	}

	@Test
	public void slopeFieldIn2DIsThePhasePlane() throws Exception
	{
		oscillator();
		VectorField2D field = (VectorField2D)grapher1.getTraces(0);
		assertEquals(1, grapher1.getNumTraces());
		// For x1' = x2, x2' = -x1, the arrow at column 3, row 7 is (x2, -x1): x1 comes from the
		// column and x2 from the row.
		assertEquals(field.getDataY()[7], field.getSlopeX()[3][7], 1e-12);
		assertEquals(-field.getDataX()[3], field.getSlopeY()[3][7], 1e-12);
	}

	@Test
	public void slopeFieldUsingTIsNotDrawnButSolutionsAre() throws Exception
	{
		dimension(2);
		Ui.type(func(0), "x2");
		Ui.type(func(1), "-x1+t");
		button("Graph Slope Field");
		// A right-hand side that uses t gives no fixed field in the phase plane, so a notice
		// appears and no field trace is added. Solving still works.
		assertTrue(Ui.find(tool.getContentPane(), JLabel.class, l -> l.getText().startsWith("Slope field is non")).isVisible());
		assertEquals(0, grapher1.getNumTraces());
		Ui.type(initial(0), "1");
		solve(0);
		// The curve and its start dot, with no field before them.
		assertEquals(2, grapher1.getNumTraces());
		// Trace 1 starts at the typed initial x1 of 1.
		assertEquals(1.0, ((PlotStuff2D)grapher1.getTraces(1)).getDataX(0), 0.0);
	}

	@Test
	public void solutionOfXPrimeEqualsXEndsAtE() throws Exception
	{
		PlotStuff2D solution = solveExponential();
		// Index 300 is the last point, t = 1, where x1 = e^t equals e.
		assertEquals(1.0, solution.getDataX(300), 1e-12);
		assertEquals(Math.E, solution.getDataY(300), 1e-8);
		// Field, curve and start dot in the phase plot.
		assertEquals(3, grapher1.getNumTraces());
		assertEquals(301, ((PlotStuff2D)grapher1.getTraces(1)).getNumPoints());
	}

	@Test
	public void clickInThePhasePlotSolvesFromThatPoint() throws Exception
	{
		Ui.type(func(0), "-x1");
		button("Graph Slope Field");
		// The click point is read back through getXVal and getYVal because pixels round the target
		// (1, 2). The solution must start at that rounded point, and the initial field must show
		// its x1.
		int x = grapher1.getXPixel(1.0), y = grapher1.getYPixel(2.0);
		Ui.click(grapher1, x, y);
		PlotStuff2D solution = animated(0);
		assertEquals(grapher1.getXVal(x), solution.getDataX(0), 1e-12);
		assertEquals(grapher1.getYVal(y), solution.getDataY(0), 1e-12);
		assertEquals(grapher1.getYVal(y), Double.parseDouble(initial(0).getText()), 1e-8);

		oscillator();
		// In 2D a click fills both initial fields: x1 from the horizontal position and x2 from the
		// vertical one.
		Ui.click(grapher1, grapher1.getXPixel(1.0), grapher1.getYPixel(-0.5));
		assertEquals(grapher1.getXVal(grapher1.getXPixel(1.0)), Double.parseDouble(initial(0).getText()), 1e-8);
		assertEquals(grapher1.getYVal(grapher1.getYPixel(-0.5)), Double.parseDouble(initial(1).getText()), 1e-8);
		animated(1);
		// The third solution outgrows the first trace arrays; every curve and dot stays drawn.
		for (int i = 2; i <= 4; i++)
		{
			Ui.click(grapher1, grapher1.getXPixel(0.5*i), grapher1.getYPixel(0.0));
			animated(1);
		}
		// This counts one field trace plus a curve and a start dot for each of the four clicked
		// solutions.
		assertEquals(1 + 2*4, grapher1.getNumTraces());
		// Trace 7 is the fourth solution's curve, which starts at x1 = 0.5*4 = 2. Traces 2 and 4
		// are the dots of the first and second solutions.
		assertEquals(2.0, ((PlotStuff2D)grapher1.getTraces(7)).getDataX(0), 0.01);
		// Each solution keeps its own start dot.
		assertEquals(-0.5, ((PlotStuff2D)grapher1.getTraces(2)).getDataY(0), 0.01);
		assertEquals(1.0, ((PlotStuff2D)grapher1.getTraces(4)).getDataX(0), 0.01);
	}

	@Test
	public void cursorReadoutShowsPositionAndSlope() throws Exception
	{
		Ui.type(func(0), "t*x1");
		button("Graph Slope Field");
		int x = grapher1.getXPixel(2.0), y = grapher1.getYPixel(1.5);
		Ui.mouse(grapher1, MouseEvent.MOUSE_ENTERED, x, y, 0);
		Ui.mouse(grapher1, MouseEvent.MOUSE_MOVED, x, y, 0);
		double t = grapher1.getXVal(x), x1 = grapher1.getYVal(y);
		// The label at (60, 12) reads "(t,x1)", so its parentheses are stripped before splitting
		// at the comma.
		String[] position = ((JLabel)at(60, 12)).getText().replaceAll("[()]", "").split(",");
		assertEquals(t, Double.parseDouble(position[0]), 1e-7);
		assertEquals(x1, Double.parseDouble(position[1]), 1e-7);
		// The label at (100, 38) shows the slope, f = t*x1, at the cursor.
		assertEquals(t*x1, Double.parseDouble(((JLabel)at(100, 38)).getText()), 1e-7);

		oscillator();
		Ui.mouse(grapher1, MouseEvent.MOUSE_ENTERED, x, y, 0);
		Ui.mouse(grapher1, MouseEvent.MOUSE_MOVED, x, y, 0);
		// dx2/dx1 = -x1/x2 at the cursor.
		assertEquals(-grapher1.getXVal(x)/grapher1.getYVal(y), Double.parseDouble(((JLabel)at(100, 38)).getText()), 1e-7);
	}

	@Test
	public void clearTracesKeepsTheFieldAndClearAllResets() throws Exception
	{
		Ui.type(func(0), "-x1");
		Ui.type(initial(0), "1");
		button("Graph Slope Field");
		solve(0);
		button("Clear Traces");
		// Clear Traces keeps the field trace but removes the solution curves and empties the
		// solution graph.
		assertEquals(1, grapher1.getNumTraces());
		assertEquals(0, solutionGrapher(0).getNumTraces());
		// A second solve cut short by a third shows whole; Clear Traces stops a running animation.
		List<Throwable> thrown = new CopyOnWriteArrayList<>();
		// Uncaught exceptions from any thread, such as a running animation, are collected so the
		// test can assert that none occurred.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> thrown.add(e));
		try
		{
			button("Graph Solutions");
			// The second press starts a new solve while the first may still be running, and the
			// curve must still end whole with 301 points.
			button("Graph Solutions");
			animated(0);
			assertEquals(301, ((PlotStuff2D)grapher1.getTraces(1)).getNumPoints());
			button("Graph Solutions");
			button("Clear Traces");
			// The 1.5-second wait gives any animation left running time to draw, which would show
			// up in the trace counts.
			Thread.sleep(1500);
			assertEquals(1, grapher1.getNumTraces());
			assertEquals(0, solutionGrapher(0).getNumTraces());
			assertTrue(thrown.isEmpty());
		}
		finally
		{
			Thread.setDefaultUncaughtExceptionHandler(null);
		}
		button("Clear All");
		// Clear All puts "0" back in the equation and initial fields and removes every trace, the
		// field included.
		assertEquals("0", func(0).getText());
		assertEquals("0", initial(0).getText());
		assertEquals(0, grapher1.getNumTraces());
	}

	@Test
	public void dimensionShowsAndHidesRows() throws Exception
	{
		dimension(3);
		assertTrue(func(2).isShowing());
		// The range label at (85, 418) names the phase plot's horizontal variable: x1 in 3D, but t
		// in 1D, where the minimum is 0.
		assertEquals("x1-min", ((JLabel)at(85, 418)).getText());
		assertTrue(solutionGrapher(2).isShowing());
		dimension(1);
		assertFalse(solutionGrapher(2).isShowing());
		assertEquals("t-min", ((JLabel)at(85, 418)).getText());
		assertEquals(0.0, grapher1.getXMin(), 0.0);
		// A t range typed in 1D labels each row's initial value with its own name.
		Ui.type(field(70, 395), "-1");
		assertEquals("x3(-1)=", Ui.find(tool.getContentPane(), JLabel.class, l -> l.getText().startsWith("x3(")).getText());
	}

	@Test
	public void axisRadiosChooseThePlottedVariables() throws Exception
	{
		dimension(3);
		Ui.type(func(0), "1");
		Ui.type(func(1), "2");
		Ui.type(func(2), "3");
		// The radio at (30, 158) puts x3 on the vertical axis, which also renames the top range
		// label.
		JRadioButton x3 = (JRadioButton)at(30, 158);
		Ui.edt(x3::doClick);
		assertEquals("x3-max", ((JLabel)at(28, 88)).getText());
		VectorField2D field = (VectorField2D)grapher1.getTraces(0);
		// x1 across and x3 up: the field is (1, 3).
		assertEquals(1.0, field.getSlopeX()[0][0], 0.0);
		assertEquals(3.0, field.getSlopeY()[0][0], 0.0);
	}

	@Test
	public void rangeFieldsRescaleAndRefuseBadEntries() throws Exception
	{
		// Range fields take expressions such as 2*pi. In 1D the field at (340, 395) sets the phase
		// plot's horizontal maximum.
		Ui.type(field(340, 395), "5");
		assertEquals(5.0, grapher1.getXMax(), 0.0);
		Ui.type(field(10, 65), "2*pi");
		assertEquals(2*Math.PI, grapher1.getYMax(), 1e-12);
		// A t range typed while row 3 is hidden reaches it when it is shown again.
		dimension(3);
		dimension(2);
		Ui.type(field(360, 475), "4");
		dimension(3);
		assertEquals(4.0, solutionGrapher(2).getXMax(), 0.0);
		dimension(1);
		// In 1D the field at (458, 18) sets the first solution graph's vertical maximum.
		JTextField rowMax = (JTextField)at(448 + 10, 2 + 16);
		Ui.type(rowMax, "7");
		assertEquals(7.0, solutionGrapher(0).getYMax(), 0.0);
		for (String bad : new String[] {"abc", ""})
		{
			// Both unparseable and empty text turn the field yellow and leave y-min at -3.
			Ui.type(field(10, 375), bad);
			assertEquals(Color.yellow, field(10, 375).getBackground());
			assertEquals(-3.0, grapher1.getYMin(), 0.0);
		}
	}

	@Test
	public void parametersAreNamedConstants() throws Exception
	{
		// The first parameter is renamed k and set to -1, and the second, named b, is set to 2.
		// x1' = -x1 + 2 settles at 2, so by t = 10 the solution is within 1e-3 of 2.
		Ui.type(field(230, 660), "-1");
		Ui.type(field(230, 680), "2");
		Ui.type(field(110, 660), "k");
		Ui.type(func(0), "k*x1+b");
		Ui.type(field(360, 475), "10");
		button("Graph Slope Field");
		assertEquals(2.0, solve(0).getDataY(300), 1e-3);
		// A parameter changed while row 3 is hidden reaches it when it is shown again.
		dimension(3);
		dimension(2);
		Ui.type(field(230, 680), "5");
		dimension(3);
		Ui.type(func(2), "b");
		Ui.edt(((JRadioButton)at(30, 158))::doClick);
		// With x3 on the vertical axis, the field's y component is x3' = b, which must be the 5
		// set while row 3 was hidden.
		assertEquals(5.0, ((VectorField2D)grapher1.getTraces(0)).getSlopeY()[0][0], 0.0);
	}

	@Test
	public void renamingAVariableRenamesItEverywhere() throws Exception
	{
		// Renaming x1 to u relabels the range label, the initial-value label and the solution
		// graph's axis title.
		Ui.type(variable(0), "u");
		assertEquals("u-max", ((JLabel)at(28, 88)).getText());
		assertEquals("u(0)=", ((JLabel)at(360, 517)).getText());
		assertEquals("u", solutionGrapher(0).getYAxisTitle());
		Ui.type(func(0), "-u");
		Ui.type(initial(0), "1");
		button("Graph Slope Field");
		// u' = -u from u = 1 gives e^-3 at the last point, so the solution runs to t = 3 here.
		assertEquals(Math.exp(-3), solve(0).getDataY(300), 1e-6);
		// The old name holds no value in another row's parser either.
		dimension(2);
		Ui.type(func(1), "-u");
		button("Graph Slope Field");
		Ui.type(variable(0), "w");
		button("Graph Slope Field");
		// Once x1 is renamed w, row 2's -u names nothing, so its slope is NaN rather than some old
		// value of u.
		assertTrue(Double.isNaN(((VectorField2D)grapher1.getTraces(0)).getSlopeY()[3][7]));
	}

	@Test
	public void functionMenuInsertsAtTheCaret() throws Exception
	{
		JTextField f = func(0);
		// The caret sits after "2*", and the focus event tells the tool which field the function
		// menu should insert into.
		Ui.edt(() -> { f.setText("2*"); f.setCaretPosition(2); });
		Ui.focus(f, true);
		Ui.edt(() -> Ui.combo(tool, 300, 28).setSelectedItem("sin()"));
		assertEquals("2*sin()", f.getText());
	}

	@Test
	public void clickOnASolutionGraphEnlargesAndRestoresIt() throws Exception
	{
		DataGrapher2D graph = solutionGrapher(0);
		Ui.click(graph);
		// When enlarged, the graph is 748 pixels wide, and the phase plot is hidden.
		assertEquals(748, graph.getWidth());
		// Redrawn at the new size: t-max lies at the right pad.
		assertEquals(740, graph.getXPixel(graph.getXMax()));
		assertFalse(grapher1.isShowing());
		Ui.click(graph);
		assertEquals(300, graph.getWidth());
		// When restored, the graph is 300 pixels wide again and the phase plot shows once more.
		assertEquals(692, graph.getParent().getParent().getHeight());
		assertTrue(grapher1.isShowing());
	}

	@Test
	public void getDataShowsTheSolutionTable() throws Exception
	{
		solveExponential();
		JCheckBox box = Ui.find(tool.getContentPane(), JCheckBox.class, b -> b.getText().equals("get data"));
		Ui.edt(box::doClick);
		// The table has one line per point, with tab-separated columns; column 1 holds x1, so the
		// last line holds e.
		String[] rows = Ui.find(tool.getContentPane(), JTextArea.class, a -> true).getText().split("\n");
		assertEquals(301, rows.length);
		assertEquals(Math.E, Double.parseDouble(rows[300].split("\t")[1]), 1e-8);
		// The table takes the place of the solution graph until the box is cleared again.
		assertFalse(solutionGrapher(0).isShowing());
		Ui.edt(box::doClick);
		assertTrue(solutionGrapher(0).isShowing());
	}

	@Test
	public void badEquationIsReportedAndNotDrawn() throws Exception
	{
		oscillator();
		Ui.type(func(1), "x1+*");
		button("Graph Slope Field");
		// A parse error turns the equation field yellow and adds no field trace.
		assertEquals(Color.yellow, func(1).getBackground());
		assertEquals(0, grapher1.getNumTraces());
		// Solving stays off until a graph succeeds.
		Ui.click(grapher1, grapher1.getXPixel(1.0), grapher1.getYPixel(0.5));
		assertEquals(0, grapher1.getNumTraces());
	}
}
