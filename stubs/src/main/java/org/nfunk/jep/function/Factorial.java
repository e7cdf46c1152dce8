/*
 * Stand-in for the factorial function that JEP 2.4.2 lacks (FunctionParser registers it as
 * "fact"). Not part of JEP: a small working replacement written for this project.
 */
package org.nfunk.jep.function;

import java.util.Stack;

import org.nfunk.jep.ParseException;

/**
 * fact(n) is n! for a non-negative whole n, and NaN for any other argument.
 */
public class Factorial extends PostfixMathCommand
{
	public Factorial()
	{
		numberOfParameters = 1;
	}

	@Override
	public void run(Stack stack) throws ParseException
	{
		checkStack(stack);
		Object param = stack.pop();
		if (!(param instanceof Number))
		{
			throw new ParseException("Invalid parameter type");
		}
		double n = ((Number)param).doubleValue();
		double result = Double.NaN;
		if (n >= 0 && n == Math.floor(n))
		{
			result = 1.0;
			for (int i = 2; i <= n && !Double.isInfinite(result); i++)
			{
				result *= i;
			}
		}
		stack.push(Double.valueOf(result));
	}
}
