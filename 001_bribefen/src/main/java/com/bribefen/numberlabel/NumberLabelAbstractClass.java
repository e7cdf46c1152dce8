package com.bribefen.numberlabel;

import java.awt.Color;
import java.awt.Font;
import java.text.DecimalFormat;

import javax.swing.JLabel;

/**
 * Base label that formats doubles through one shared DecimalFormat. The digit fields mirror its
 * settings for the getters.
 */
public abstract class NumberLabelAbstractClass extends JLabel
{
	protected DecimalFormat outNumber = null;
	protected String pattern = null;
	protected int minimumIntegerDigits = 0;
	protected int maximumFractionDigits = 0;
	protected int minimumFractionDigits = 0;

	public NumberLabelAbstractClass()
	{
		minimumFractionDigits = 1;
		maximumFractionDigits = 8;
		minimumIntegerDigits = 1;
		pattern = "0.000000000000000";
		
		outNumber = new DecimalFormat();
		setBackground(new Color(235,235,235));
		setFont(new Font("Dialog", Font.PLAIN, 11));
		super.setText("0.0");
		
		// Order matters: applyPattern sets the digit counts from the pattern's 15 fraction digits,
		// so the setters must follow it. With 1 to 8 fraction digits, 2 shows as "2.0" and
		// 3.14159265358 as "3.14159265".
		outNumber.applyPattern(pattern);
		outNumber.setMinimumIntegerDigits(minimumIntegerDigits);
		outNumber.setMinimumFractionDigits(minimumFractionDigits);
		outNumber.setMaximumFractionDigits(maximumFractionDigits);
	}
	
	/**
	* Sets the minimum number of integer digits allowed in formatted numbers.
	*/
	
	public void setMinimumIntegerDigits(int minimumIntegerDigits)
	{
		this.minimumIntegerDigits = minimumIntegerDigits;
		// Changes only later formatting; the current text is not redrawn.
		outNumber.setMinimumIntegerDigits(minimumIntegerDigits);
	}
	
	/**
	* Sets the minimum number of fraction digits (after the decimal place). In
	* other words, the label will always show at least this amount of digits
	* after the decimal place, adding zeros where needed.
	*/
	
	public void setMinimumFractionDigits(int minimumFractionDigits)
	{
		this.minimumFractionDigits = minimumFractionDigits;
		outNumber.setMinimumFractionDigits(minimumFractionDigits);
		// A minimum above the maximum raises the format's maximum too.
		this.maximumFractionDigits = outNumber.getMaximumFractionDigits();
	}
	
	/**
	* Sets the maximum number of fraction digits (after the decimal place) in
	* formatted numbers.
	*/
	
	public void setMaximumFractionDigits(int maximumFractionDigits)
	{
		this.maximumFractionDigits = maximumFractionDigits;
		outNumber.setMaximumFractionDigits(maximumFractionDigits);
		// A maximum below the minimum lowers the format's minimum too.
		this.minimumFractionDigits = outNumber.getMinimumFractionDigits();
	}
	
	public int getMinimumIntegerDigits()
	{
		return minimumIntegerDigits;
	}
	
	public int getMinimumFractionDigits()
	{
		return minimumFractionDigits;
	}
	
	public int getMaximumFractionDigits()
	{
		return maximumFractionDigits;
	}
	
	public abstract void setDoubleText(double x);
	
	public abstract void setIntText(int intVal);
}
