/*
 * Checks number label formatting: a double shows one to eight decimals, pre and post text wrap
 * single values, and the point and interval forms print without them. Also checks that machine
 * epsilon is 2^-53.
 */
package com.bribefen.numberlabel;

import static org.junit.Assert.assertEquals;

import com.bribefen.myclasses.MachineEpsilon;

import org.junit.Test;

public class NumberLabelTest
{
	@Test
	public void formatsWithOneToEightDecimals()
	{
		NumberLabel label = new NumberLabel();
		label.setDoubleText(2.0);
		assertEquals("2.0", label.getText());
		label.setLabelPreText("n = ");
		label.setLabelPostText(" steps");
		label.setIntText(5);
		assertEquals("n = 5 steps", label.getText());
		label.setDoubleText(Math.PI);
		assertEquals("n = 3.14159265 steps", label.getText());
		label.setCursorLocation(1.0, -0.5);
		assertEquals("(1.0,-0.5)", label.getText());
		label.setClosedInterval(0.0, 1.0/3.0);
		assertEquals("[0.0,0.33333333]", label.getText());
	}

	@Test
	public void machineEpsilonIsTwoToTheMinus53()
	{
		assertEquals(Math.pow(2, -53), MachineEpsilon.getEpsilon(), 0.0);
	}
}
