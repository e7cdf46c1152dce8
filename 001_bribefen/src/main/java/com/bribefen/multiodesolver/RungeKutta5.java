package com.bribefen.multiodesolver;

/**
* Solves a system of 1st order ODEs with a fifth-order Runge-Kutta method
* using a fixed step size h.
*/
	
public class RungeKutta5 extends MultiODESolver
{
	private double[] k1 = null;
	private double[] k2 = null;
	private double[] k3 = null;
	private double[] k4 = null;
	private double[] k5 = null;
	private double[] k6 = null;
	
	public RungeKutta5()
	{
	}

	public RungeKutta5(int dimension, MultiDerivFunc func)
	{
		this.dimension = dimension;
		this.func = func;
	}
	
	public RungeKutta5(int dimension, double initialT, double[] initialY, MultiDerivFunc func)
	{
		this.dimension = dimension;
		this.initialT = initialT;
		this.initialY = initialY;
		this.func = func;
	}
	
	public void setDimension(int dimension)
	{
		this.dimension = dimension;
		k1 = new double[dimension];
		k2 = new double[dimension];
		k3 = new double[dimension];
		k4 = new double[dimension];
		k5 = new double[dimension];
		k6 = new double[dimension];
	}

	/**
	 * Six-stage step from index nextStepNum-1 to nextStepNum. tempY holds the previous state on
	 * entry and is overwritten with stage inputs. k2 feeds only later stages, not the final sum.
	 */
	private void takeNextStep(int nextStepNum, double[] tempY)
	{
		k1 = func.f(t[nextStepNum-1],tempY);
		for (int j=0; j<=dimension-1; j++)
		{
			k1[j] = k1[j]*h;
			tempY[j] = y[j][nextStepNum-1]+k1[j]/4.0;
		}
		
		k2 = func.f(t[nextStepNum-1]+h/4.0,tempY);
		for (int j=0; j<=dimension-1; j++)
		{
			k2[j] = k2[j]*h;
			// Each stage's coefficients sum to its time fraction: (1+1)/8 = 1/4 here, -1/2+1 = 1/2
			// for k4, (3+9)/16 = 3/4 for k5, and (-3+2+12-12+8)/7 = 1 for k6.
			tempY[j] = y[j][nextStepNum-1]+(k1[j]+k2[j])/8.0;
		}
		
		k3 = func.f(t[nextStepNum-1]+h/4.0,tempY);
		for (int j=0; j<=dimension-1; j++)
		{
			k3[j] = k3[j]*h;
			tempY[j] = y[j][nextStepNum-1]-k2[j]/2.0+k3[j];
		}
		
		k4 = func.f(t[nextStepNum-1]+h/2.0,tempY);
		for (int j=0; j<=dimension-1; j++)
		{
			k4[j] = k4[j]*h;
			tempY[j] = y[j][nextStepNum-1]+(3.0*k1[j]+
				9.0*k4[j])/16.0;
		}
		
		k5 = func.f(t[nextStepNum-1]+h*(3.0/4.0),tempY);
		for (int j=0; j<=dimension-1; j++)
		{
			k5[j] = k5[j]*h;
			tempY[j] = y[j][nextStepNum-1]+(-3.0*k1[j]+2.0*k2[j]+
				12.0*k3[j]-12.0*k4[j]+8.0*k5[j])/7.0;
		}
		
		k6 = func.f(t[nextStepNum-1]+h,tempY);
		for (int j=0; j<=dimension-1; j++)
		{
			k6[j] = k6[j]*h;
			// Weights 7, 32, 12, 32, 7 add to 90, so a constant derivative advances y by exactly h
			// times it.
			y[j][nextStepNum] = y[j][nextStepNum-1]+(7.0*k1[j]+32.0*k3[j]+
				12.0*k4[j]+32.0*k5[j]+7.0*k6[j])/90.0;
		}
		// Recomputed from initialT so rounding in h does not accumulate across steps.
		t[nextStepNum] = initialT+nextStepNum*h;
	}

	//For a specified number of points.
	
	public void solveODE()
	{
		double[] tempY = new double[dimension];
		
		t = new double[numPoints];
		y = new double[dimension][numPoints];
		
		//set the initial values
		t[0] = initialT;
		for (int i=0; i<=dimension-1; i++)
		{
			y[i][0] = initialY[i];		
		}
		
		for (int i=1; i<=numPoints-1; i++)
		{
			for (int j=0; j<=dimension-1; j++)
				tempY[j] = y[j][i-1];
			takeNextStep(i,tempY);
		}
	}

	/**
	* Calculates the solution of the system of 1st order ODEs for numPoints
	* points, stopping where an infinite or NaN value is detected.
	*/	

	public void solveODEWithErrorChecking()
	{
		double[] tempY = new double[dimension];
		
		t = new double[numPoints];
		y = new double[dimension][numPoints];
		
		int stepNum = 1;
		error = false;
		errorStepNum = 0;
		
		//set the initial values
		t[0] = initialT;
		for (int i=0; i<=dimension-1; i++)
		{
			y[i][0] = initialY[i];		
		}
		
		// Ends after the first step with an infinite or NaN component. errorStepNum is that step,
		// and later entries stay zero.
		while ((!error) && (stepNum <= numPoints-1))
		{
			for (int j=0; j<=dimension-1; j++)
				tempY[j] = y[j][stepNum-1];
			takeNextStep(stepNum,tempY);
			for (int k=0; k<=dimension-1; k++)
			{
				if ((Double.isInfinite(y[k][stepNum])) ||
					(Double.isNaN(y[k][stepNum])))
				{
					error = true;
					errorStepNum = stepNum;
				}
			}
			stepNum++;
		}
	}

	//Solve until a condition is hit
	//This methods should be used for counting the number of iterations required
	//to reach some stopping condition.
	
	public void solveODEUntil()
	{
		int numSteps = 0;
		double[] tempY = new double[dimension];
		
		t = new double[currentCapacity];
		y = new double[dimension][currentCapacity];
		
		//set the initial values
		t[0] = initialT;
		for (int i=0; i<=dimension-1; i++)
		{
			y[i][0] = initialY[i];		
		}
		System.arraycopy(initialY, 0, tempY, 0, dimension);
		
		while (!constraints.isTimeToStop(numSteps,t[numSteps],tempY))
		{
			// Grows when the next index numSteps+1 would reach currentCapacity, before anything is
			// written there.
			if (numSteps >= currentCapacity-1)
				addCapacityToArrays(numSteps+1);
			numSteps++;
			takeNextStep(numSteps,tempY);
			// Refreshed from y because takeNextStep leaves the last stage input in tempY, and the
			// stop test reads this array.
			for (int j=0; j<=dimension-1; j++)
				tempY[j] = y[j][numSteps];
		}
		numPoints = numSteps+1;
	}
	
	/**
	* Calculates the solution of the system of 1st order ODEs from the initial
	* values to a stopping condition, stopping where an infinite or NaN value
	* is detected.
	* 	
	* This methods should be used for counting the number of iterations required
	* to reach some stopping condition.
	*/
	
	public void solveODEUntilWithErrorChecking()
	{
		int numSteps = 0;
		double[] tempY = new double[dimension];
		
		t = new double[currentCapacity];
		y = new double[dimension][currentCapacity];
		
		error = false;
		errorStepNum = 0;
		
		//set the initial values
		t[0] = initialT;
		for (int i=0; i<=dimension-1; i++)
		{
			y[i][0] = initialY[i];		
		}
		System.arraycopy(initialY, 0, tempY, 0, dimension);
		
		// An error ends the loop even if the stop condition is never met.
		while ((!constraints.isTimeToStop(numSteps,t[numSteps],tempY)) && (!error))
		{
			if (numSteps >= currentCapacity-1)
				addCapacityToArrays(numSteps+1);
			numSteps++;
			takeNextStep(numSteps,tempY);
			for (int j=0; j<=dimension-1; j++)
			{
				tempY[j] = y[j][numSteps];
				if ((Double.isInfinite(y[j][numSteps])) ||
					(Double.isNaN(y[j][numSteps])))
				{
					error = true;
					errorStepNum = numSteps;
				}
			}
		}
		numPoints = numSteps+1;
	}
}
