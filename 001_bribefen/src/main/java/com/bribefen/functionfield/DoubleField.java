package com.bribefen.functionfield;

import com.bribefen.functionparser.FunctionParser;

import java.awt.Color;
import java.text.DecimalFormat;

import javax.swing.JTextField;

/**
 * DoubleField - a text field holding a real number, typed as an expression such as 3.0, -pi or
 * -2*pi. The value follows the text whenever the text changes; setDoubleVal stores a value
 * without touching the text.
 */
public class DoubleField extends JTextField
{
	private static final FunctionParser parser = new FunctionParser();
	private static final DecimalFormat outNumber = new DecimalFormat("0.000000000000000");
	static
	{
		// Formatted as NumberLabel formats: 1 to 8 decimals.
		outNumber.setMinimumIntegerDigits(1);
		outNumber.setMinimumFractionDigits(1);
		outNumber.setMaximumFractionDigits(8);
	}
	private double doubleVal = 0.0d;
	private boolean error = false;
	private String evaluatedText = null;
	private Color errorColor = Color.yellow;

	@Override
	public void setText(String text)
	{
		super.setText(text);
		evaluate();
	}

	/**
	 * True when the text is blank or is not a finite number. The field is then painted in its
	 * error color.
	 */
	public boolean hasError()
	{
		evaluate();
		if (error)
		{
			setBackground(errorColor);
		}
		return error;
	}

	public double getDoubleVal()
	{
		evaluate();
		return doubleVal;
	}

	public void setDoubleVal(double doubleVal)
	{
		this.doubleVal = doubleVal;
	}

	/**
	 * Writes the number into both the text and the value.
	 */
	public void setDoubleText(double x)
	{
		super.setText(outNumber.format(x));
		evaluatedText = getText();
		error = false;
		doubleVal = x;
	}

	public Color getErrorColor()
	{
		return errorColor;
	}

	private void evaluate()
	{
		String text = getText();
		if (text.equals(evaluatedText))
		{
			return;
		}
		evaluatedText = text;
		double val = Double.NaN;
		if (text.trim().length() > 0)
		{
			parser.parseExpression(text);
			if (!parser.funcHasError())
			{
				val = parser.evalFunc(0.0d);
			}
		}
		error = Double.isNaN(val) || Double.isInfinite(val);
		if (!error)
		{
			doubleVal = val;
		}
	}
}
