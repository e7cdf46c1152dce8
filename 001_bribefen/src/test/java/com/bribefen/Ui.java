package com.bribefen;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.JApplet;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Test helper: starts an applet as its host does and sends it the events a user makes.
 */
public class Ui
{
	public static JFrame show(JApplet applet, int width, int height) throws Exception
	{
		JFrame[] frame = new JFrame[1];
		EventQueue.invokeAndWait(() ->
		{
			applet.init();
			frame[0] = new JFrame();
			frame[0].setJMenuBar(applet.getJMenuBar());
			frame[0].getContentPane().add(applet);
			frame[0].setSize(width, height + 60);
			frame[0].setVisible(true);
		});
		return frame[0];
	}

	/** The component a user sees at (x, y) of the applet. */
	public static Component at(JApplet applet, int x, int y)
	{
		return SwingUtilities.getDeepestComponentAt(applet.getContentPane(), x, y);
	}

	public static JComboBox<?> combo(JApplet applet, int x, int y)
	{
		Component c = at(applet, x, y);
		return (JComboBox<?>)(c instanceof JComboBox ? c : SwingUtilities.getAncestorOfClass(JComboBox.class, c));
	}

	public static void edt(Runnable r) throws Exception
	{
		EventQueue.invokeAndWait(r);
	}

	/** Every component of the given type under root, hidden ones included, in tree order. */
	public static <T> List<T> all(Container root, Class<T> type, Predicate<T> test)
	{
		List<T> found = new ArrayList<>();
		for (Component c : root.getComponents())
		{
			if (type.isInstance(c) && test.test(type.cast(c)))
			{
				found.add(type.cast(c));
			}
			if (c instanceof Container)
			{
				found.addAll(all((Container)c, type, test));
			}
		}
		return found;
	}

	public static <T> T find(Container root, Class<T> type, Predicate<T> test)
	{
		return all(root, type, test).get(0);
	}

	public static void mouse(Component c, int id, int x, int y, int modifiers) throws Exception
	{
		edt(() -> c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), modifiers, x, y, 1, false, MouseEvent.BUTTON1)));
	}

	/** A press, release and click at (x, y). */
	public static void click(Component c, int x, int y) throws Exception
	{
		mouse(c, MouseEvent.MOUSE_PRESSED, x, y, 0);
		mouse(c, MouseEvent.MOUSE_RELEASED, x, y, 0);
		mouse(c, MouseEvent.MOUSE_CLICKED, x, y, 0);
	}

	public static void click(Component c) throws Exception
	{
		click(c, c.getWidth()/2, c.getHeight()/2);
	}

	/** Hands a focus event to the component's focus listeners, whatever the real focus is. */
	public static void focus(Component c, boolean gained) throws Exception
	{
		edt(() ->
		{
			FocusEvent evt = new FocusEvent(c, gained ? FocusEvent.FOCUS_GAINED : FocusEvent.FOCUS_LOST);
			for (FocusListener listener : c.getFocusListeners())
			{
				if (gained)
				{
					listener.focusGained(evt);
				}
				else
				{
					listener.focusLost(evt);
				}
			}
		});
	}

	/** Focuses the field, replaces its text and leaves it. */
	public static void type(JTextComponent field, String text) throws Exception
	{
		focus(field, true);
		edt(() -> field.setText(text));
		focus(field, false);
	}
}
