package com.bribefen.functionchoicebox;

/**
 * ComplexFunctionChoiceBox - the functions and constants that FunctionParser evaluates on
 * complex values.
 */
public class ComplexFunctionChoiceBox extends RealFunctionChoiceBox
{
	public ComplexFunctionChoiceBox()
	{
		super(new String[] { "Functions and constants", "sin()", "cos()", "tan()", "sinh()", "cosh()",
		                     "tanh()", "exp()", "ln()", "sqrt()", "re()", "im()", "arg()", "conj()",
		                     "abs()", "pi", "e", "i" });
	}
}
