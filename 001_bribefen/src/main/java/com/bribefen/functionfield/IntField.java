package com.bribefen.functionfield;

import java.awt.Color;

import javax.swing.JTextField;

/**
 * IntField - a text field holding a non-negative whole number.
 */
public class IntField extends JTextField
{
	private Color errorColor = Color.yellow;

	/**
	 * True when the text is blank, not a whole number, or negative. The field is then painted in
	 * its error color.
	 */
	public boolean hasError()
	{
		boolean error;
		try
		{
			error = getIntVal() < 0;
		}
		catch (NumberFormatException e)
		{
			error = true;
		}
		if (error)
		{
			setBackground(errorColor);
		}
		return error;
	}

	public int getIntVal()
	{
		return Integer.parseInt(getText().trim());
	}
}
