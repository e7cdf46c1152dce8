package com.bribefen.multiodesolver;

import com.bribefen.convert.Convert;

/**
 * MultiODESolver - An abstract class for solving multi-equation systems of first-order, first-degree ODEs.
 * These could be first order equations by themselves or results of transforming
 * higher order equations into first order ones.<br><br>
 * 
 * The number of equations in the system is called its dimension. The derivatives are
 * supplied by a MultiDerivFuncAbstractClass, whose method f() computes the array of
 * derivatives at point (t,y).<br><br>
 * 
 * Note: For a multi-equation system like this, y(t) refers to an array of values; y[i]
 * holds the computed values of the i-th component.
 */

public abstract class MultiODESolver
{
	// Attributes
	protected int numPoints = 0;
	protected int dimension = 0;
	protected double[] t = null;
	/**
	 * Indexed [component][step]: y[i][n] is component i at time t[n].
	 */
	protected double[][] y = null;
	protected double initialT = 0.0d;
	protected double finalT = 0.0d;
	protected double[] initialY = null;
	protected double h = 0.0d;
	protected MultiDerivFuncAbstractClass func = null;
	protected MultiTimeToStopAbstractClass constraints = null;
	/**
	 * Starting array length for the Until solvers. It grows by incrementCapacity whenever full and
	 * keeps its enlarged value for later runs.
	 */
	protected int currentCapacity = 100;
	protected int incrementCapacity = 100;
	protected boolean error = false;
	protected int errorStepNum = 0;
	
	// Regular methods
	public boolean hasError()
	{
		return error;
	}

	public void setError(boolean error)
	{
		this.error = error;
	}

	public int getErrorStepNum()
	{
		return errorStepNum;
	}

	public void setErrorStepNum(int errorStepNum)
	{
		this.errorStepNum = errorStepNum;
	}

	public MultiTimeToStopAbstractClass getConstraints()
	{
		return constraints;
	}

	public int getCurrentCapacity()
	{
		return currentCapacity;
	}

	public int getDimension()
	{
		return dimension;
	}
	
	public double getFinalT()
	{
		return finalT;
	}

	public MultiDerivFuncAbstractClass getFunc()
	{
		return func;
	}

	public int getIncrementCapacity()
	{
		return incrementCapacity;
	}

	public double getInitialT()
	{
		return initialT;
	}

	public double[] getInitialY()
	{
		return initialY;
	}

	public int getNumPoints()
	{
		return numPoints;
	}

	public double getH()
	{
		return h;
	}
	
	public double[] getTVals()
	{
		return t;
	}
	
	public double[][] getYVals()
	{
		return y;
	}
	
	public double[] getYVals(int i)
	{
		return y[i];
	}
	
	public double getYVals(int i,int j)
	{
		return y[i][j];
	}
	
	// Setters
	public void setConstraints(MultiTimeToStopAbstractClass constraints)
	{
		this.constraints = constraints;
	}

	public void setCurrentCapacity(int currentCapacity)
	{
		this.currentCapacity = currentCapacity;
	}

	/**
	 * Subclasses size their per-step work arrays here, so this must be called before any solve.
	 */
	public abstract void setDimension(int dimension);

	public void setFinalT(double finalT)
	{
		this.finalT = finalT;
	}

	public void setFunc(MultiDerivFuncAbstractClass func)
	{
		this.func = func;
	}

	public void setIncrementCapacity(int incrementCapacity)
	{
		this.incrementCapacity = incrementCapacity;
	}

	public void setInitialT(double initialT)
	{
		this.initialT = initialT;
	}

	public void setInitialY(double[] initialY)
	{
		this.initialY = initialY;
	}

	public void setNumPoints(int numPoints)
	{
		this.numPoints = numPoints;
	}

	public void setH(double h)
	{
		this.h = h;
	}

	// Functions
	protected void addCapacityToArrays(int numPoints)
	{
		// Create temporary arrays
		double[] tempT = new double[numPoints];
		// The parameter is the count of entries to keep, not the field, and must not exceed the
		// current array length. Example: capacity 100 with 100 entries filled gives arrays of 200
		// with indexes 0 to 99 copied.
		double[][] tempY = new double[dimension][numPoints];
		
		// Copy existing values into temporary arrays
		for (int i = 0; i <= numPoints - 1; i++)
		{
			tempT[i] = t[i];
			for (int j = 0; j <= dimension - 1; j++)
			{
				tempY[j][i] = y[j][i];
			}
		}
		
		// Increase currentCapacity by incrementCapacity
		currentCapacity = currentCapacity + incrementCapacity;
		
		// Re-allocate memory for t and y with new currentCapacity
		t = new double[currentCapacity];
		y = new double[dimension][currentCapacity];
		
		// Fill t and y with contents of temporary arrays
		for (int i = 0; i <= numPoints - 1; i++)
		{
			t[i] = tempT[i];
			for (int j = 0; j <= dimension - 1; j++)
			{
				y[j][i] = tempY[j][i];
			}
		}
	}
	
	// Abstract methods
	public abstract void solveODE();
	public abstract void solveODEWithErrorChecking();
	/**
	 * The Until variants need constraints set. They stop on its test rather than on numPoints and
	 * set numPoints afterwards.
	 */
	public abstract void solveODEUntil();
	public abstract void solveODEUntilWithErrorChecking();

	// Regular solveODE methods
	public void solveODE(double[] initialY)
	{
		this.initialY = initialY;
		solveODE();
	}

	public void solveODEWithErrorChecking(double[] initialY)
	{
		this.initialY = initialY;
		solveODEWithErrorChecking();
	}
	
	public void solveODE(double finalT, double h)
	{
		this.finalT = finalT;
		this.h = h;
		// Example: initialT 0, finalT 1 and h 0.1 give a quotient of 10, so 11 points counting the
		// start. The absolute value lets finalT lie before initialT.
		numPoints = Convert.toRoundedInt(Math.abs((finalT - initialT)/h)) + 1;
		solveODE();
	}

	// solveODEUntil methods
	public void solveODEUntil(double[] initialY)
	{
		this.initialY = initialY;
		solveODEUntil();
	}

	// Easy to use solveODE
	public void solveODE(double initialT, double[] initialY, double finalT, double h)
	{
		// initialT must be set before solveODE(finalT, h), which uses it to count points.
		this.initialT = initialT;
		this.initialY = initialY;
		solveODE(finalT, h);
	}

}
