package com.bribefen.complextool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bribefen.Ui;
import com.bribefen.datagrapher2d.DataGrapher2D;

import javax.swing.JButton;
import javax.swing.JFrame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ComplexToolTest
{
	private ComplexTool tool;
	private JFrame frame;

	@Before
	public void start() throws Exception
	{
		tool = new ComplexTool();
		frame = Ui.show(tool, 1052, 372);
	}

	@After
	public void stop() throws Exception
	{
		Ui.edt(frame::dispose);
	}

	@Test
	public void initBuildsThePanelAndMenuBar()
	{
		assertEquals(2, Ui.all(tool.getContentPane(), DataGrapher2D.class, g -> true).size());
		assertTrue(Ui.find(tool.getContentPane(), JButton.class, b -> b.getText().equals("Graph")).isShowing());
		assertEquals("Colors", tool.getJMenuBar().getMenu(0).getText());
	}
}
