/*
 * Base for combo boxes that offer preset plotting windows. A subclass supplies labels in
 * domainOptions and maps the selected index to four bounds in putDomainRangeVals, kept in
 * domainRange as xMin, xMax, yMin, yMax. registerObjects stores a grapher and four fields, so the
 * no-argument putDomainRangeVals, and itemClicked through it, can apply the current choice.
 */
package com.bribefen.domainchoicebox;

import com.bribefen.functionfield.DoubleField;
import com.bribefen.grapher2d.Grapher2D;

import java.awt.Color;
import java.text.DecimalFormat;

import javax.swing.JComboBox;

public abstract class DomainChoiceBox
extends JComboBox
{
	
	/**
	 * Stays null until a subclass constructor fills it; label i names the window that case i of
	 * putDomainRangeVals applies.
	 */
	protected String[] domainOptions = null;
	
	public String getDomainOptions(int index)
    { return domainOptions[index]; }
	
	public String[] getDomainOptions()
	{ return domainOptions; }
	
	public void setDomainOptions(int index, String domainOptions)
	{ this.domainOptions[index] = domainOptions; }
	
	public void setDomainOptions(String[] domainOptions)
	{ this.domainOptions = domainOptions; }
	
	
	private Grapher2D grapher = null;
	private DoubleField xMinField = null, xMaxField = null, yMinField = null, yMaxField = null;
	
	/**
	 * Keeps the grapher and fields that the selected preset goes to, and makes domainRange the
	 * given array.
	 */
	public void registerObjects(Grapher2D grapher, double[] domainRange, DoubleField xMinField,
		                        DoubleField xMaxField, DoubleField yMinField, DoubleField yMaxField)
	{
		this.grapher = grapher;
		// The caller's array is stored rather than copied, so each later putDomainRangeVals call
		// writes its bounds straight into that array.
		this.domainRange = domainRange;
		this.xMinField = xMinField;
		this.xMaxField = xMaxField;
		this.yMinField = yMinField;
		this.yMaxField = yMaxField;
	}
	
	/**
	 * Applies the selected preset to the registered grapher and fields.
	 */
	public double[] putDomainRangeVals()
	{ return putDomainRangeVals(grapher, xMinField, xMaxField, yMinField, yMaxField); }
	
	/**
	 * Needs registerObjects to have run first. Otherwise the grapher is null, and any matching
	 * case throws a NullPointerException at its first setter call.
	 */
	public void itemClicked()
	{ putDomainRangeVals(); }
	
	public abstract double[] putDomainRangeVals(Grapher2D grapher, DoubleField xMinField, DoubleField xMaxField, 
		                                                     DoubleField yMinField, DoubleField yMaxField);
		
	protected double[] domainRange = null;
	protected DecimalFormat numberFormat;
	
	public double getDomainRange(int index)
	{ return domainRange[index]; }
	
	public double[] getDomainRange()
	{ return domainRange; }
	
	public void setDomainRange(int index, double domainRange)
	{ this.domainRange[index] = domainRange; }
	
	public void setDomainRange(double[] domainRange)
	{ this.domainRange = domainRange; }
	
	public java.text.DecimalFormat getNumberFormat()
	{ return numberFormat; }
	
	public void setNumberFormat(java.text.DecimalFormat numberFormat)
	{ this.numberFormat = numberFormat; }
	
	protected String numberFormatPattern = "0.000000000000000";
	
	public String getNumberFormatPattern()
	{ return numberFormatPattern; }
	
	public void setNumberFormatPattern(String numberFormatPattern)
	{ this.numberFormatPattern = numberFormatPattern; }
	
	protected int numberFormatDecimalPlaces = 8;
	
	public int getNumberFormatDecimalPlaces()
	{ return numberFormatDecimalPlaces; }
	
	public void setNumberFormatDecimalPlaces(int numberFormatDecimalPlaces)
	{ this.numberFormatDecimalPlaces = numberFormatDecimalPlaces; }
	
	public DomainChoiceBox()
	{
		super();
		
		// Field initializers have already run, so the pattern and the 8 decimal places are set.
		// Changing either later through its setter does not rebuild this format.
		numberFormat = new DecimalFormat();
		numberFormat.applyPattern(numberFormatPattern);
		numberFormat.setMinimumIntegerDigits(1);
		// The pattern asks for 15 fraction digits, but these lines narrow that to 1 to 8, so
		// Math.PI formats as 3.14159265 and 2 as 2.0.
		numberFormat.setMinimumFractionDigits(1);
		numberFormat.setMaximumFractionDigits(numberFormatDecimalPlaces);
		this.setBackground(Color.WHITE);
		
		domainRange = new double[4];
		domainRange[0] = -3.0;
		domainRange[1] = 3.0;
		domainRange[2] = -3.0;
		domainRange[3] = 3.0;
	}
}
