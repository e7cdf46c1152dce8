package com.bribefen.multiodesolver;

/**
* Solves a system of 1st order ODEs with the classical fourth-order
* Runge-Kutta method using a fixed step size h.
*/
	
public class RungeKutta4 extends MultiODESolver
{
	private double[] k1 = null;
	private double[] k2 = null;
	private double[] k3 = null;
	private double[] k4 = null;
	
	public RungeKutta4()
	{
	}

	public RungeKutta4(int dimension, MultiDerivFunc func)
	{
		this.dimension = dimension;
		this.func = func;
	}
	
	public RungeKutta4(int dimension, double initialT, double[] initialY, MultiDerivFunc func)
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
	}
	
	/**
	 * Advances one step, from index nextStepNum-1 to nextStepNum. tempY must hold the previous
	 * state on entry and is overwritten with stage inputs. Each array returned by func.f is scaled
	 * by h in place.
	 */
	private void takeNextStep(int nextStepNum, double[] tempY)
	{
		k1 = func.f(t[nextStepNum-1],tempY);
		for (int j=0; j<=dimension-1; j++)
		{
			k1[j] = k1[j]*h;
			// Stage inputs are offset from the stored y at the step start, not from the previous
			// tempY.
			tempY[j] = y[j][nextStepNum-1]+k1[j]/2.0;
		}
		
		k2 = func.f(t[nextStepNum-1]+h/2.0,tempY);
		for (int j=0; j<=dimension-1; j++)
		{
			k2[j] = k2[j]*h;
			tempY[j] = y[j][nextStepNum-1]+k2[j]/2.0;
		}
		
		k3 = func.f(t[nextStepNum-1]+h/2.0,tempY);
		for (int j=0; j<=dimension-1; j++)
		{
			k3[j] = k3[j]*h;
			tempY[j] = y[j][nextStepNum-1]+k3[j];
		}
		
		k4 = func.f(t[nextStepNum-1]+h,tempY);
		for (int j=0; j<=dimension-1; j++)
		{
			k4[j] = k4[j]*h;
			// Weights 1, 2, 2, 1 over 6 sum to 1.
			y[j][nextStepNum] = y[j][nextStepNum-1]+
				(k1[j]+2.0*k2[j]+2.0*k3[j]+k4[j])/6.0;
		}
		
		// Time is recomputed from initialT rather than summed, so rounding does not accumulate.
		// With h = 0.1, step 3 gives initialT + 0.3.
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
		
		// numPoints counts the initial point: 11 points take 10 steps, and 1 point takes none.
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
		
		// Stops after the first step holding an infinite or NaN value. That step stays in y, and
		// later entries remain zero.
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
		
		// The test runs before each step, so a condition already met returns with just the initial
		// point.
		while (!constraints.isTimeToStop(numSteps,t[numSteps],tempY))
		{
			if (numSteps >= currentCapacity-1)
				addCapacityToArrays(numSteps+1);
			numSteps++;
			takeNextStep(numSteps,tempY);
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
