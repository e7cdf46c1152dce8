package com.bribefen.multiodesolver;

/**
 * The right-hand side of a system of first-order ODEs y' = f(t, y).
 */
public abstract class MultiDerivFuncAbstractClass
{
	/**
	 * Returns a new array of the derivatives at (t, y); the solvers scale it in place.
	 */
	public abstract double[] f(double t, double[] y);
}
