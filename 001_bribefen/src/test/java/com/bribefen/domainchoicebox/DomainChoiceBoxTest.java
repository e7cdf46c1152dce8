/*
 * Checks that each domain choice box turns a selected preset into xMin, xMax, yMin and yMax and
 * hands that range to a grapher, to four fields and back to the caller, where the returned array
 * is the box's own stored range.
 */
package com.bribefen.domainchoicebox;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.bribefen.datagrapher2d.DataGrapher2D;
import com.bribefen.functionfield.DoubleField;

import org.junit.Test;

public class DomainChoiceBoxTest
{
	/**
	 * Selects the preset at index, then compares the returned range, the grapher limits and each
	 * field's value with expected to within 1e-12; xMinText is the exact text the x-min field must
	 * show, such as "-pi" rather than a formatted number.
	 */
	private static void check(DomainChoiceBox box, int index, double[] expected, String xMinText)
	{
		DataGrapher2D grapher = new DataGrapher2D();
		DoubleField[] fields = {new DoubleField(), new DoubleField(), new DoubleField(), new DoubleField()};
		box.setSelectedIndex(index);
		double[] range = box.putDomainRangeVals(grapher, fields[0], fields[1], fields[2], fields[3]);
		assertSame(box.getDomainRange(), range);
		assertArrayEquals(expected, range, 1e-12);
		assertArrayEquals(expected, new double[] {grapher.getXMin(), grapher.getXMax(), grapher.getYMin(), grapher.getYMax()}, 1e-12);
		for (int i = 0; i < 4; i++)
		{
			assertEquals(expected[i], fields[i].getDoubleVal(), 1e-12);
		}
		assertEquals(xMinText, fields[0].getText());
	}

	@Test
	public void presetsGoToGrapherFieldsAndArray()
	{
		check(new RealDomainChoiceBox(), 2, new double[] {-Math.PI, Math.PI, -1, 1}, "-pi");
		check(new ComplexDomainChoiceBox(), 6, new double[] {-2*Math.PI, 2*Math.PI, -2, 2}, "-2*pi");
		check(new FractalDomainChoiceBox(), 0, new double[] {-2.1, 0.7, -1.4, 1.4}, "-2.1");

		DomainChoiceBox box = new ComplexDomainChoiceBox();
		String[] options = {"a", "b"};
		// setDomainOptions keeps the very array it is given, which assertSame checks.
		box.setDomainOptions(options);
		assertSame(options, box.getDomainOptions());
	}
}
