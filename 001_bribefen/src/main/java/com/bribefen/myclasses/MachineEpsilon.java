package com.bribefen.myclasses;

/**
* Computes a machine epsilon by repeatedly halving a value until adding it
* to 1.0 no longer changes the result, and returns that value.
*/

public class MachineEpsilon
{
	/**
	 * Returns the first halving lost when added to 1.0, which is 2^-53 for IEEE doubles.
	 */
	public static double getEpsilon()
	{
		double epsilon = 1.0;
		while (epsilon+1.0 > 1.0)
		{
			epsilon /= 2.0;
		}
		return epsilon;
	}
}
