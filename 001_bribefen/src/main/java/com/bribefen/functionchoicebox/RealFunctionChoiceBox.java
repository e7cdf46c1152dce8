package com.bribefen.functionchoicebox;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.text.JTextComponent;

/**
 * RealFunctionChoiceBox - a heading followed by the functions and constants FunctionParser
 * knows. The chosen entry is inserted into a text field at its caret.
 */
public class RealFunctionChoiceBox extends JComboBox<String>
{
	public RealFunctionChoiceBox()
	{
		this(new String[] { "Functions and constants", "sin()", "cos()", "tan()", "asin()", "acos()",
		                    "atan()", "sinh()", "cosh()", "tanh()", "ln()", "log()", "exp()", "sqrt()",
		                    "abs()", "fact()", "pi", "e" });
	}

	protected RealFunctionChoiceBox(String[] entries)
	{
		setModel(new DefaultComboBoxModel<String>(entries));
	}

	/**
	 * Inserts the selected entry at the field's caret, with the caret left inside a function's
	 * parentheses, and selects the heading again. Nothing happens for a null field or the
	 * heading.
	 */
	public void setFunctionString(JTextComponent field)
	{
		if (field == null || getSelectedIndex() <= 0)
		{
			return;
		}
		String entry = (String)getSelectedItem();
		field.replaceSelection(entry);
		if (entry.endsWith("()"))
		{
			field.setCaretPosition(field.getCaretPosition() - 1);
		}
		field.requestFocusInWindow();
		setSelectedIndex(0);
	}
}
