/*
 * Runs the multi-dimensional ODE solvers on systems whose solutions are known: y' = y (e^t), the
 * oscillator y1' = y2, y2' = -y1 (sin t, cos t), y' = y^2 (which blows up at t = 1) and y' = 0.
 * Each solver is given a dimension and a system of parsed right-hand sides before solving. Results
 * are then read back by component and step.
 */
package com.bribefen.multiodesolver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bribefen.functionparser.FunctionParser;

import org.junit.Test;

public class MultiODESolverTest
{
	/** The system whose rows are the given right-hand sides in y1, y2, ... */
	private static MultiDerivFunc system(String... rows)
	{
		// Every row's parser knows t, y1 and y2, so a one-row system may still name y2.
		String[] names = {"y1", "y2"};
		MultiDerivFunc func = new MultiDerivFunc();
		func.setDimension(rows.length);
		for (int i = 0; i < rows.length; i++)
		{
			FunctionParser parser = new FunctionParser();
			parser.setVariables("t", names);
			parser.parseExpression(rows[i]);
			func.setFunc(i, parser);
		}
		return func;
	}

	private static MultiODESolver solver(MultiODESolver solver, MultiDerivFunc func, int dimension)
	{
		solver.setDimension(dimension);
		solver.setFunc(func);
		return solver;
	}

	@Test
	public void fixedStepSolversHaveTheAccuracyOfTheirOrder()
	{
		double[] errors = new double[2];
		MultiODESolver[] solvers = {new RungeKutta4(), new RungeKutta5()};
		for (int k = 0; k < 2; k++)
		{
			MultiODESolver s = solver(solvers[k], system("y1"), 1);
			// Going from 0 to 1 in steps of 0.1 gives 10 steps and 11 points, counting the initial
			// value, so point 10 should hold e.
			s.solveODE(0.0, new double[] {1.0}, 1.0, 0.1);
			assertEquals(11, s.getNumPoints());
			errors[k] = Math.abs(s.getYVals(0, 10) - Math.E);
			assertTrue(errors[k] < 1e-5);

			s = solver(k == 0 ? new RungeKutta4() : new RungeKutta5(), system("y2", "-y1"), 2);
			// Going from 0 to 3 at 0.01 gives 301 points. From y(0) = (0, 1), the components
			// follow sin t and cos t.
			s.solveODE(0.0, new double[] {0.0, 1.0}, 3.0, 0.01);
			assertEquals(301, s.getNumPoints());
			assertEquals(Math.sin(3.0), s.getYVals(0, 300), 1e-9);
			assertEquals(Math.cos(3.0), s.getYVals(1, 300), 1e-9);
		}
		// The fifth-order method is the more accurate one.
		assertTrue(errors[1] < errors[0]/10);
	}

	@Test
	public void fehlbergAdaptsItsStepToTheTolerance()
	{
		MultiODESolver s = solver(new RKFehlberg45(), system("y1"), 1);
		s.solveODE(0.0, new double[] {1.0}, 2.5, 0.5);
		double[] t = s.getTVals();
		// For y' = y, the exact growth over one step of length h is e^h.
		double h = t[5] - t[4];
		// The last step's growth matches e^h to well within the default tolerance.
		assertEquals(Math.exp(h), s.getYVals(0, 5)/s.getYVals(0, 4), 1e-8);
		assertTrue(h < 0.5);

		// Backward in time the step stays negative.
		s = solver(new RKFehlberg45(), system("y1"), 1);
		s.solveODE(0.0, new double[] {1.0}, -1.0, -0.1);
		t = s.getTVals();
		assertTrue(t[10] < t[9] && t[9] < 0.0);
		assertEquals(Math.exp(t[10]), s.getYVals(0, 10), 1e-7);

		// Where both estimates agree exactly, the step keeps its size.
		s = solver(new RKFehlberg45(), system("0"), 1);
		s.solveODE(0.0, new double[] {1.0}, 1.0, 0.1);
		assertEquals(1.0, s.getTVals()[10], 1e-12);
		assertEquals(1.0, s.getYVals(0, 10), 0.0);
	}

	@Test
	public void errorCheckingStopsAtTheFirstInfiniteValue()
	{
		// Fehlberg shortens its step toward the blow-up instead of reaching it.
		for (MultiODESolver s : new MultiODESolver[] {new RungeKutta4(), new RungeKutta5()})
		{
			solver(s, system("y1^2"), 1);
			// With 400 points at h = 0.01 the run would reach t = 3.99, well past the blow-up of y
			// = 1/(1-t) at t = 1. The first non-finite value must lie near t = 1, with a finite
			// value just before it.
			s.setInitialT(0.0);
			s.setNumPoints(400);
			s.setH(0.01);
			s.solveODEWithErrorChecking(new double[] {1.0});
			assertTrue(s.hasError());
			assertEquals(1.0, s.getTVals()[s.getErrorStepNum()], 0.05);
			double[] y = s.getYVals(0);
			assertFalse(Double.isFinite(y[s.getErrorStepNum()]));
			assertTrue(Double.isFinite(y[s.getErrorStepNum() - 1]));
		}
	}

	@Test
	public void untilSolversStopWhenTheConditionSaysAndGrowTheirArrays()
	{
		MultiTimeToStopAbstractClass doubled = new MultiTimeToStopAbstractClass()
		{
			public boolean isTimeToStop(int step, double t, double[] y)
			{
				// Starting from y = 1 with y' = y, this turns true at t = ln 2, about 0.693.
				return y[0] >= 2.0;
			}
		};
		for (boolean checking : new boolean[] {false, true})
		{
			for (MultiODESolver s : new MultiODESolver[] {new RungeKutta4(), new RungeKutta5(), new RKFehlberg45()})
			{
				solver(s, system("y1"), 1);
				s.setConstraints(doubled);
				s.setInitialT(0.0);
				// Fehlberg adapts its step, so only the fixed-step solvers take enough steps to
				// outgrow the starting capacity of 100.
				boolean adaptive = s instanceof RKFehlberg45;
				// At h = 0.001 a fixed-step solver needs about 693 steps to reach the stop.
				s.setH(adaptive ? 0.05 : 0.001);
				if (checking)
				{
					// The error-checking variant reads its start from setInitialY, while the plain
					// one takes the start as an argument.
					s.setInitialY(new double[] {1.0});
					s.solveODEUntilWithErrorChecking();
					assertFalse(s.hasError());
				}
				else
				{
					s.solveODEUntil(new double[] {1.0});
				}
				int last = s.getNumPoints() - 1;
				assertTrue(adaptive || s.getCurrentCapacity() > 100);
				// The last point is the first one at or above 2, so solving stops on the step
				// where the condition first holds.
				assertTrue(s.getYVals(0, last) >= 2.0 && s.getYVals(0, last - 1) < 2.0);
				assertEquals(Math.log(2.0), s.getTVals()[last], 0.002);
			}
		}
	}
}
