package com.bribefen.multiodesolver;

import com.bribefen.functionparser.FunctionParser;

/**
 * MultiDerivFunc - a system of up to six ODEs whose row i is x_i' = parser[i](t, x).
 */
public class MultiDerivFunc extends MultiDerivFuncAbstractClass
{
	private int dimension = 0;
	private FunctionParser[] parser = new FunctionParser[6];

	public void setDimension(int dimension)
	{
		this.dimension = dimension;
	}

	public void setFunc(int row, FunctionParser parser)
	{
		this.parser[row] = parser;
	}

	@Override
	public double[] f(double t, double[] y)
	{
		double[] derivs = new double[dimension];
		for (int i = 0; i <= dimension - 1; i++)
		{
			derivs[i] = parser[i].evalFunc(t, y);
		}
		return derivs;
	}
}
