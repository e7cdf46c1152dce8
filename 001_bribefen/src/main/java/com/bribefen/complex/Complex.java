package com.bribefen.complex;

/**
 * Complex - a complex number. It is JEP's own Complex type, so JEP computes with it directly
 * when it is the value of a variable.
 */
public class Complex extends org.nfunk.jep.type.Complex
{
	public Complex()
	{
		super();
	}

	public Complex(org.nfunk.jep.type.Complex z)
	{
		super(z);
	}
}
