package com.bribefen.slopetool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bribefen.Ui;
import com.bribefen.datagrapher2d.DataGrapher2D;

import javax.swing.JButton;
import javax.swing.JFrame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SlopeToolTest
{
	private SlopeTool tool;
	private JFrame frame;

	@Before
	public void start() throws Exception
	{
		tool = new SlopeTool();
		frame = Ui.show(tool, 796, 694);
	}

	@After
	public void stop() throws Exception
	{
		Ui.edt(frame::dispose);
	}

	@Test
	public void initBuildsThePanel()
	{
		// The phase plot and row 1's solution graph, and the buttons.
		assertEquals(2, Ui.all(tool.getContentPane(), DataGrapher2D.class, g -> true).size());
		assertTrue(Ui.find(tool.getContentPane(), JButton.class, b -> b.getText().equals("Graph Slope Field")).isShowing());
	}
}
