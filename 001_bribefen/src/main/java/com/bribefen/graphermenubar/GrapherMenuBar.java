package com.bribefen.graphermenubar;

import com.bribefen.grapher2d.Grapher2D;
import com.bribefen.plotstuff2d.PlotStuff2D;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JColorChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

/**
 * GrapherMenuBar - a menu bar with a Colors menu. Each color paints the objects registered under
 * its index; choosing a new one recolors them, fires the property "colorChange" and redraws the
 * registered graphers.
 */
public class GrapherMenuBar extends JMenuBar
{
	private List<Grapher2D> graphers = new ArrayList<>();
	private List<Color> colors = new ArrayList<>();
	private List<List<PlotStuff2D[]>> objects = new ArrayList<>();
	private JPanel container = null;
	private int colorChange = 0;
	private Color newColor = null;

	/**
	 * Registers a grapher to redraw after a color change.
	 */
	public void add(Grapher2D grapher)
	{
		graphers.add(grapher);
	}

	/**
	 * The parent of the color dialogs.
	 */
	public void setContainer(JPanel container)
	{
		this.container = container;
	}

	/**
	 * Defines the next color: 0, 1, 2 in call order.
	 */
	public void addDefaultColor(Color color)
	{
		colors.add(color);
		objects.add(new ArrayList<>());
	}

	public void addObject(int colorIndex, PlotStuff2D object)
	{
		addObject(colorIndex, new PlotStuff2D[] {object});
	}

	public void addObject(int colorIndex, PlotStuff2D[] objectArray)
	{
		objects.get(colorIndex).add(objectArray);
	}

	/**
	 * Builds the Colors menu, one entry per color, each showing its color.
	 */
	public void init()
	{
		JMenu menu = new JMenu("Colors");
		for (int i = 0; i <= colors.size() - 1; i++)
		{
			final int index = i;
			JMenuItem item = new JMenuItem("Color " + (i + 1) + "...", new Icon()
			{
				public void paintIcon(Component c, Graphics g, int x, int y)
				{
					g.setColor(colors.get(index));
					g.fillRect(x, y, 12, 12);
				}

				public int getIconWidth()
				{
					return 12;
				}

				public int getIconHeight()
				{
					return 12;
				}
			});
			item.addActionListener(evt -> chooseColor(index));
			menu.add(item);
		}
		add(menu);
	}

	private void chooseColor(int index)
	{
		Color color = JColorChooser.showDialog(container, "Color " + (index + 1), colors.get(index));
		if (color == null)
		{
			return;
		}
		colors.set(index, color);
		for (PlotStuff2D[] objectArray : objects.get(index))
		{
			for (PlotStuff2D object : objectArray)
			{
				object.setPlotColor(color);
			}
		}
		colorChange = index;
		newColor = color;
		firePropertyChange("colorChange", null, color);
		for (Grapher2D grapher : graphers)
		{
			grapher.plotData();
		}
	}

	public int getColorChange()
	{
		return colorChange;
	}

	public Color getNewColor()
	{
		return newColor;
	}
}
