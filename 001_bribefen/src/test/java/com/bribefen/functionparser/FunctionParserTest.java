/*
 * Exercises the expression parser on real expressions in one or several variables, on error
 * reporting, on simplifying, on repeated derivatives, on named constants and on complex
 * evaluation. The variable names set before parsing decide which arguments evalFunc takes.
 */
package com.bribefen.functionparser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bribefen.complex.Complex;

import org.junit.Test;

public class FunctionParserTest
{
	@Test
	public void parsesAndEvaluatesRealExpressions()
	{
		FunctionParser parser = new FunctionParser("x^2+fact(3)", "x");
		// At x = 2, x^2 + 3! gives 4 + 6 = 10.
		assertEquals(10.0, parser.evalFunc(2.0), 0.0);

		parser = new FunctionParser("x-2*y", new String[] {"x", "y"});
		assertEquals(-5.0, parser.evalFunc(1.0, 3.0), 0.0);

		parser = new FunctionParser();
		parser.setVariables("t", new String[] {"u", "v"});
		parser.parseExpression("t*u+v");
		// The first variable is passed apart from the array of the rest: with t = 2, u = 3 and v =
		// 1, 2*3 + 1 = 7.
		assertEquals(7.0, parser.evalFunc(2.0, new double[] {3.0, 1.0}), 0.0);
		assertTrue(parser.funcHasVariable("t"));
		assertFalse(parser.funcHasVariable("w"));

		// A dangling operator leaves an error state and error info instead of throwing.
		parser.parseExpression("x+*");
		assertTrue(parser.funcHasError());
		assertNotNull(parser.getFuncErrorInfo());

		parser = new FunctionParser("x+x+0*x", "x");
		parser.simplifyFunc();
		assertEquals(6.0, parser.evalFunc(3.0), 0.0);
		assertFalse(parser.getFuncInput().contains("0"));
	}

	@Test
	public void repeatedDerivativesAndConstants()
	{
		FunctionParser parser = new FunctionParser("x^3", "x");
		parser.computeDeriv();
		// The first derivative 3x^2 and then the second, 6x, are both 12 at x = 2.
		assertEquals(12.0, parser.evalDeriv(2.0), 1e-12);
		parser.computeDeriv();
		assertEquals(12.0, parser.evalDeriv(2.0), 1e-12);
		assertEquals(2, parser.getWhichDeriv());

		// Each constant stays in force, and setting one again gives it its new value.
		parser = new FunctionParser();
		parser.setConstant("a", 2.0);
		parser.setConstant("b", 3.0);
		parser.setConstant("a", 4.0);
		parser.parseExpression("a*x^2+b");
		// a holds its later value of 4, so 4*1 + 3 = 7, and the derivative 2*4*x is 8 at x = 1.
		assertEquals(7.0, parser.evalFunc(1.0), 0.0);
		parser.computeDeriv();
		assertEquals(8.0, parser.evalDeriv(1.0), 1e-12);
	}

	@Test
	public void evaluatesComplexFunctionsAndDerivatives()
	{
		FunctionParser parser = new FunctionParser();
		parser.setComplex(true);
		parser.setVariable("z");
		parser.parseExpression("z^2+i");
		Complex z = new Complex();
		z.setRe(1.0);
		z.setIm(1.0);
		Complex w = parser.evalFunc(z);
		assertEquals(0.0, w.re(), 1e-12);
		// (1+i)^2 + i = 2i + i = 3i, and the derivative 2z gives 2 + 2i.
		assertEquals(3.0, w.im(), 1e-12);
		parser.computeDeriv();
		Complex dw = parser.evalDeriv(z);
		assertEquals(2.0, dw.re(), 1e-12);
		assertEquals(2.0, dw.im(), 1e-12);
	}
}
