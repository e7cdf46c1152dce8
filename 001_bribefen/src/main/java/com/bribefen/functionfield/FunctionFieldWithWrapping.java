package com.bribefen.functionfield;

import com.bribefen.functionparser.FunctionParser;

import java.awt.Color;

import javax.swing.JTextArea;

/**
 * FunctionFieldWithWrapping - a line-wrapping text area where a function is typed. It owns the
 * one FunctionParser that parses it.
 */
public class FunctionFieldWithWrapping extends JTextArea
{
	private FunctionParser parser = new FunctionParser();
	private Color errorColor = Color.yellow;

	public FunctionFieldWithWrapping()
	{
		setLineWrap(true);
	}

	public FunctionParser getParser()
	{
		return parser;
	}

	/**
	 * Parses the current text into the parser and tells whether that failed, painting the field
	 * in its error color if so.
	 */
	public boolean hasError()
	{
		parser.parseExpression(getText());
		if (parser.funcHasError())
		{
			setBackground(errorColor);
		}
		return parser.funcHasError();
	}
}
