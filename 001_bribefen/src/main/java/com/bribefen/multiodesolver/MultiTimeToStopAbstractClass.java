package com.bribefen.multiodesolver;

/**
 * The stopping test of the solveODEUntil methods.
 */
public abstract class MultiTimeToStopAbstractClass
{
	public abstract boolean isTimeToStop(int step, double t, double[] y);
}
