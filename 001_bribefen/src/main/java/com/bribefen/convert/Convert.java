package com.bribefen.convert;

/**
 * Convert - static conversions between strings, ints and doubles.
 */
public class Convert
{
	/**
	 * Parses a whole number such as a component's name "0".."5".
	 */
	public static int toInt(String s)
	{
		return Integer.parseInt(s.trim());
	}

	public static double toDouble(int i)
	{
		return i;
	}

	/**
	 * Rounds to the nearest integer, so a quotient of 299.9999... counts as 300.
	 */
	public static int toRoundedInt(double x)
	{
		return (int)Math.round(x);
	}
}
