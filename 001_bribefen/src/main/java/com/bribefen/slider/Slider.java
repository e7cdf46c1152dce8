package com.bribefen.slider;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;

/**
 * Slider - a JSlider over the double range doubleMin..doubleMax. A value set with setDoubleVal is
 * returned exactly until the knob is moved; after that the value follows the knob. The stops are
 * kept for the owner to clamp to.
 */
public class Slider extends JSlider
{
	private static final int STEPS = 1000;
	private double doubleMin = 0.0d, doubleMax = 1.0d, doubleVal = 0.0d;
	private double doubleLowerStopVal = 0.0d, doubleUpperStopVal = 1.0d;
	/**
	 * The knob position of the last setDoubleVal, while doubleVal still holds its value.
	 */
	private int setPosition = 0;

	public Slider()
	{
		super(0, STEPS, 0);
	}

	public void setDoubleMin(double doubleMin)
	{
		double val = getDoubleVal();
		this.doubleMin = doubleMin;
		setDoubleVal(val);
	}

	public void setDoubleMax(double doubleMax)
	{
		double val = getDoubleVal();
		this.doubleMax = doubleMax;
		setDoubleVal(val);
	}

	/**
	 * Moves the knob to the value and fires a ChangeEvent.
	 */
	public void setDoubleVal(double doubleVal)
	{
		this.doubleVal = doubleVal;
		setPosition = Math.max(0, Math.min(STEPS, (int)Math.round((doubleVal - doubleMin)/(doubleMax - doubleMin)*STEPS)));
		if (getValue() == setPosition)
		{
			fireStateChanged();
		}
		else
		{
			setValue(setPosition);
		}
	}

	public double getDoubleVal(ChangeEvent evt)
	{
		return getDoubleVal();
	}

	public double getDoubleVal(MouseEvent evt)
	{
		return getDoubleVal();
	}

	public double getDoubleVal(KeyEvent evt)
	{
		return getDoubleVal();
	}

	private double getDoubleVal()
	{
		if (getValue() == setPosition)
		{
			return doubleVal;
		}
		return doubleMin + getValue()*(doubleMax - doubleMin)/STEPS;
	}

	public double getDoubleLowerStopVal()
	{
		return doubleLowerStopVal;
	}

	public void setDoubleLowerStopVal(double doubleLowerStopVal)
	{
		this.doubleLowerStopVal = doubleLowerStopVal;
	}

	public double getDoubleUpperStopVal()
	{
		return doubleUpperStopVal;
	}

	public void setDoubleUpperStopVal(double doubleUpperStopVal)
	{
		this.doubleUpperStopVal = doubleUpperStopVal;
	}
}
