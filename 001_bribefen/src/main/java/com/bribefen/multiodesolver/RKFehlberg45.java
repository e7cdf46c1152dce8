package com.bribefen.multiodesolver;

/*
 * RKFehlberg45 - Runge-Kutta Fehlberg 4(5) solvers for systems of initial
 * value ODEs. The step size is rescaled after each step from the difference
 * between the fourth and fifth order estimates and the error tolerance.
 */
public class RKFehlberg45 extends MultiODESolver
{
	// Attributes
	private double[] k1 = null;
	private double[] k2 = null;
	private double[] k3 = null;
	private double[] k4 = null;
	private double[] k5 = null;
	private double[] k6 = null;
	/**
	 * Element 0 of each k coefficient array is the fraction of h at which that stage is evaluated;
	 * the remaining elements weight the earlier k values in order.
	 */
	private double[] k3Coeffs = {0.375d,0.09375d,0.28125d};
	private double[] k4Coeffs = {0.9230769230769231d,0.8793809740555303d,-3.277196176604461d,3.3208921256258535d};
	private double[] k5Coeffs = {1.0d,2.0324074074074074d,-8.0d,7.173489278752436d,-0.20589668615984405d};
	private double[] k6Coeffs = {0.5d,-0.2962962962962963d,2.0d,-1.3816764132553607d,0.4529727095516569d,-0.275d};
	private double[] nextStepYCoeffs = {0.11574074074074074d,0.5489278752436647d,0.5353313840155945d,-0.2d};
	private double[] nextStepZCoeffs = {0.11851851851851852d,0.5189863547758284d,0.5061314903420167d,-0.18d,0.03636363636363636d};
	private double errorTolerance = 0.000000001d;
	private double s = 0.0d;
	private double norm = 0.0d;
	private double[] z = null;
	
	@Override
	public void setDimension(int dimension)
	{
		this.dimension = dimension;
		k1 = new double[dimension];
		k2 = new double[dimension];
		k3 = new double[dimension];
		k4 = new double[dimension];
		k5 = new double[dimension];
		k6 = new double[dimension];
		// z must be allocated here, since takeNextStep writes into it. The k arrays are replaced
		// by whatever f returns.
		z = new double[dimension];
	}
	
	private void takeNextStep(int nextStepNum, double[] tempY)
	{
		for (int j = 0; j <= dimension - 1; j++)
		{
			tempY[j] = y[j][nextStepNum - 1];
		}
		// The array returned by f is kept and scaled in place by h, so f must return a new array
		// on each call.
		k1 = func.f(t[nextStepNum - 1],tempY);
		for (int j = 0; j <= dimension - 1; j++)
		{
			k1[j] = k1[j]*h;
			tempY[j] = y[j][nextStepNum - 1] + k1[j]/4.0d;
		}
		k2 = func.f(t[nextStepNum - 1] + h/4.0d, tempY);
		for (int j = 0; j <= dimension - 1; j++)
		{
			k2[j] = k2[j]*h;
			tempY[j] = y[j][nextStepNum - 1] + k3Coeffs[1]*k1[j] + k3Coeffs[2]*k2[j];
		}
		k3 = func.f(t[nextStepNum - 1] + k3Coeffs[0]*h, tempY);
		for (int j = 0; j <= dimension - 1; j++)
		{
			k3[j] = k3[j]*h;
			tempY[j] = y[j][nextStepNum - 1] + k4Coeffs[1]*k1[j] + k4Coeffs[2]*k2[j] + k4Coeffs[3]*k3[j];
		}
		k4 = func.f(t[nextStepNum - 1] + k4Coeffs[0]*h, tempY);
		for (int j = 0; j <= dimension - 1; j++)
		{
			k4[j] = k4[j]*h;
			tempY[j] = y[j][nextStepNum - 1] + k5Coeffs[1]*k1[j] + k5Coeffs[2]*k2[j] + k5Coeffs[3]*k3[j] + k5Coeffs[4]*k4[j];
		}
		k5 = func.f(t[nextStepNum - 1] + h,tempY);
		for (int j = 0; j <= dimension - 1; j++)
		{
			k5[j] = k5[j]*h;
			tempY[j] = y[j][nextStepNum - 1] + k6Coeffs[1]*k1[j] + k6Coeffs[2]*k2[j] + k6Coeffs[3]*k3[j] + k6Coeffs[4]*k4[j] + k6Coeffs[5]*k5[j];
		}
		k6 = func.f(t[nextStepNum - 1] + k6Coeffs[0]*h,tempY);
		for (int j = 0; j <= dimension - 1; j++)
		{
			k6[j] = k6[j]*h;
			// y takes the estimate built without k6; z adds k6 and serves only to measure the
			// local error.
			y[j][nextStepNum] = y[j][nextStepNum - 1] + nextStepYCoeffs[0]*k1[j] + nextStepYCoeffs[1]*k3[j] + nextStepYCoeffs[2]*k4[j] + nextStepYCoeffs[3]*k5[j];
			z[j] = y[j][nextStepNum - 1] + nextStepZCoeffs[0]*k1[j] + nextStepZCoeffs[1]*k3[j] + nextStepZCoeffs[2]*k4[j] + nextStepZCoeffs[3]*k5[j] + nextStepZCoeffs[4]*k6[j];
		}
		norm = 0.0d;
		for (int i = 0; i <= dimension - 1; i++)
		{
			norm = norm + (z[i] - y[i][nextStepNum])*(z[i] - y[i][nextStepNum]);
		}
		// Time advances by the h just used, before h is rescaled below for the next step.
		t[nextStepNum] = t[nextStepNum - 1] + h;
		norm = Math.sqrt(norm);
		// The scale, the fourth root of tolerance times the step length over twice the error norm,
		// grows with the tolerance and shrinks with the error, so a larger gap between the two
		// estimates gives a smaller next step. A negative h keeps its sign, and a step whose two
		// estimates agree exactly keeps its size.
		if (norm > 0.0d)
		{
			s = Math.pow((errorTolerance*Math.abs(h))/(2.0d*norm), 0.25d);
			h = s*h;
		}
	}
	
	// Regular solveODE methods
	@Override
	public void solveODE()
	{
		double[] tempY = new double[dimension];
		
		// Allocate memory for the arrays and fill with initial conditions
		t = new double[numPoints];
		y = new double[dimension][numPoints];
		t[0] = initialT;
		for (int i = 0; i <= dimension - 1; i++)
		{
			y[i][0] = initialY[i];
		}
		// h changes after every step, so numPoints fixes the number of steps, not the end time.
		for (int i = 1; i <= numPoints - 1; i++)
		{
			for (int j = 0; j <= dimension - 1; j++)
			{
				tempY[j] = y[j][i - 1];
			}
			takeNextStep(i,tempY);
		}
	}

	@Override
	public void solveODEWithErrorChecking()
	{
		double tempY[] = new double[dimension];
		int stepNum = 1;

		// Allocate memory for the arrays and fill with initial conditions
		t = new double[numPoints];
		y = new double[dimension][numPoints];
		error = false;
		errorStepNum = 0;
		t[0] = initialT;
		for (int i = 0; i <= dimension - 1; i++)
		{
			y[i][0] = initialY[i];
		}
		// Stops after the first step with an infinite or NaN component. Entries past errorStepNum
		// stay 0, and numPoints is left unchanged.
		while (!error && stepNum <= numPoints - 1)
		{
			for (int j = 0; j <= dimension - 1; j++)
			{
				tempY[j] = y[j][stepNum - 1];
			}
			takeNextStep(stepNum,tempY);
			for (int k = 0; k <= dimension - 1; k++)
			{
				// Check for error
				if (Double.isInfinite(y[k][stepNum]) || Double.isNaN(y[k][stepNum]))
				{
					error = true;
					errorStepNum = stepNum;
				}
			}
			stepNum++;
		}
	}
	
	// solveODEUntil methods
	@Override
	public void solveODEUntil()
	{
		int numSteps = 0;
		double[] tempY = new double[dimension];
		
		// Allocate memory for the arrays and fill with initial conditions
		t = new double[currentCapacity];
		y = new double[dimension][currentCapacity];
		t[0] = initialT;
		for (int i = 0; i <= dimension - 1; i++)
		{
			y[i][0] = initialY[i];
			tempY[i] = initialY[i];
		}
		// isTimeToStop sees the step count, the latest time and a copy of the latest state. The
		// initial point is tested before any step is taken.
		while (!constraints.isTimeToStop(numSteps, t[numSteps], tempY))
		{
			// Increase capacity of arrays if more memory needed
			if (numSteps >= currentCapacity - 1)
			{
				addCapacityToArrays(numSteps + 1);
			}
			numSteps++;
			takeNextStep(numSteps, tempY);
			for (int j = 0; j <= dimension - 1; j++)
			{
				tempY[j] = y[j][numSteps];
			}
		}
		// Set correct value for numPoints
		numPoints = numSteps + 1;
	}

	@Override
	public void solveODEUntilWithErrorChecking()
	{
		int numSteps = 0;
		double[] tempY = new double[dimension];

		// Allocate memory for the arrays and fill with initial conditions
		t = new double[currentCapacity];
		y = new double[dimension][currentCapacity];
		error = false;
		errorStepNum = 0;
		t[0] = initialT;
		for (int i = 0; i <= dimension - 1; i++)
		{
			y[i][0] = initialY[i];
			tempY[i] = initialY[i];
		}
		// The error flag is only checked before the next step, so the step that produced infinite
		// or NaN values is kept and counted in numPoints.
		while (!constraints.isTimeToStop(numSteps, t[numSteps], tempY) && !error)
		{
			// Increase capacity of arrays if more memory needed
			if (numSteps >= currentCapacity - 1)
			{
				addCapacityToArrays(numSteps + 1);
			}
			numSteps++;
			takeNextStep(numSteps, tempY);
			for (int j = 0; j <= dimension - 1; j++)
			{
				tempY[j] = y[j][numSteps];
				// Check for error
				if (Double.isInfinite(y[j][numSteps]) || Double.isNaN(y[j][numSteps]))
				{
					error = true;
					errorStepNum = numSteps;
				}
			}
		}
		// Set correct value for numPoints
		numPoints = numSteps + 1;
	}

}
