/*
 * Offers eight preset windows for fractal plots, each given as a real range and an imaginary
 * range. The constructor loads the labels and selects the second one. putDomainRangeVals turns the
 * selected index into four bounds, stores them in the inherited domainRange array as xMin, xMax,
 * yMin, yMax, and sends each to the grapher and to its text field before returning that array.
 */
package com.bribefen.domainchoicebox;

import com.bribefen.functionfield.DoubleField;
import com.bribefen.grapher2d.Grapher2D;

public class FractalDomainChoiceBox
extends DomainChoiceBox
{
	
	public FractalDomainChoiceBox()
	{
		// After super(), domainRange holds -3, 3, -3, 3. It takes the [0,4] by [-1.5,1.5] values
		// of the selected index 1 only once putDomainRangeVals runs.
		super();
		
		// Label order must match the case numbers in putDomainRangeVals. They fill the inherited
		// domainOptions field, so getDomainOptions returns them.
		domainOptions = new String[]
		   { "Re: [-2.1,0.7]   Im: [-1.4,1.4]", "Re: [0,4]   Im: [-1.5,1.5]", "Re: [0.3,3.3]   Im: [-2,2]",
			   "Re: [-1.5,1.5]   Im: [-1.5,1.5]", "Re: [-2,2]   Im: [-2,2]", "Re: [-3.2,3.2]   Im: [-3.2,3.2]",
			   "Re: [-4,4]   Im: [-4,4]", "Re: [-4.5,4.5]   Im: [-4.5,4.5]" };
		this.setModel(new javax.swing.DefaultComboBoxModel<String>(domainOptions));
		this.setSelectedIndex(1);
	}
	
	
	
	@Override
	public double[] putDomainRangeVals(Grapher2D grapher, DoubleField xMinField, DoubleField xMaxField,
			                                                 DoubleField yMinField, DoubleField yMaxField)
	{
		// An index outside 0 to 7, such as -1 with no selection, matches no case and returns
		// domainRange untouched.
		switch(this.getSelectedIndex())
		{
			// Case 0 spans 2.8 in both directions: -2.1 to 0.7 across and -1.4 to 1.4 up.
			case 0:
				domainRange[0] = -2.1;
				// Each bound goes to the grapher right after it is stored, so the grapher briefly
				// holds the new minimum alongside the previous maximum until the next call.
				grapher.setXMin(domainRange[0]);
				xMinField.setText("-2.1");
				// Both calls are needed: setText sets what the field shows, and setDoubleVal sets
				// the number held with it.
				xMinField.setDoubleVal(domainRange[0]);
				domainRange[1] = 0.7;
				grapher.setXMax(domainRange[1]);
				xMaxField.setText("0.7");
				xMaxField.setDoubleVal(domainRange[1]);
				domainRange[2] = -1.4;
				grapher.setYMin(domainRange[2]);
				yMinField.setText("-1.4");
				yMinField.setDoubleVal(domainRange[2]);
				domainRange[3] = 1.4;;
				grapher.setYMax(domainRange[3]);
				yMaxField.setText("1.4");
				yMaxField.setDoubleVal(domainRange[3]);
			break;
			case 1:
				// Case 1 starts at 0, so the text is 0 and the value 0.0; the window is 4 wide
				// against 3 tall.
				domainRange[0] = 0.0;
				grapher.setXMin(domainRange[0]);
				xMinField.setText("0");
				xMinField.setDoubleVal(domainRange[0]);
				domainRange[1] = 4.0;
				grapher.setXMax(domainRange[1]);
				xMaxField.setText("4");
				xMaxField.setDoubleVal(domainRange[1]);
				domainRange[2] = -1.5;
				grapher.setYMin(domainRange[2]);
				yMinField.setText("-1.5");
				yMinField.setDoubleVal(domainRange[2]);
				domainRange[3] = 1.5;;
				grapher.setYMax(domainRange[3]);
				yMaxField.setText("1.5");
				yMaxField.setDoubleVal(domainRange[3]);
			break;
			case 2:
				// Case 2 sits to the right of zero: 0.3 to 3.3 is 3 wide, while -2 to 2 is 4 tall.
				domainRange[0] = 0.3;
				grapher.setXMin(domainRange[0]);
				xMinField.setText("0.3");
				xMinField.setDoubleVal(domainRange[0]);
				domainRange[1] = 3.3;
				grapher.setXMax(domainRange[1]);
				xMaxField.setText("3.3");
				xMaxField.setDoubleVal(domainRange[1]);
				domainRange[2] = -2.0;
				grapher.setYMin(domainRange[2]);
				yMinField.setText("-2");
				yMinField.setDoubleVal(domainRange[2]);
				domainRange[3] = 2.0;;
				grapher.setYMax(domainRange[3]);
				yMaxField.setText("2");
				yMaxField.setDoubleVal(domainRange[3]);
			break;
			case 3:
				domainRange[0] = -1.5;
				grapher.setXMin(domainRange[0]);
				xMinField.setText("-1.5");
				xMinField.setDoubleVal(domainRange[0]);
				domainRange[1] = 1.5;
				grapher.setXMax(domainRange[1]);
				xMaxField.setText("1.5");
				xMaxField.setDoubleVal(domainRange[1]);
				domainRange[2] = -1.5;
				grapher.setYMin(domainRange[2]);
				yMinField.setText("-1.5");
				yMinField.setDoubleVal(domainRange[2]);
				domainRange[3] = 1.5;;
				grapher.setYMax(domainRange[3]);
				yMaxField.setText("1.5");
				yMaxField.setDoubleVal(domainRange[3]);
			break;
			case 4:
				domainRange[0] = -2.0;
				grapher.setXMin(domainRange[0]);
				xMinField.setText("-2");
				xMinField.setDoubleVal(domainRange[0]);
				domainRange[1] = 2.0;
				grapher.setXMax(domainRange[1]);
				xMaxField.setText("2");
				xMaxField.setDoubleVal(domainRange[1]);
				domainRange[2] = -2.0;
				grapher.setYMin(domainRange[2]);
				yMinField.setText("-2");
				yMinField.setDoubleVal(domainRange[2]);
				domainRange[3] = 2.0;;
				grapher.setYMax(domainRange[3]);
				yMaxField.setText("2");
				yMaxField.setDoubleVal(domainRange[3]);
			break;
			case 5:
				domainRange[0] = -3.2;
				grapher.setXMin(domainRange[0]);
				xMinField.setText("-3.2");
				xMinField.setDoubleVal(domainRange[0]);
				domainRange[1] = 3.2;
				grapher.setXMax(domainRange[1]);
				xMaxField.setText("3.2");
				xMaxField.setDoubleVal(domainRange[1]);
				domainRange[2] = -3.2;
				grapher.setYMin(domainRange[2]);
				yMinField.setText("-3.2");
				yMinField.setDoubleVal(domainRange[2]);
				domainRange[3] = 3.2;;
				grapher.setYMax(domainRange[3]);
				yMaxField.setText("3.2");
				yMaxField.setDoubleVal(domainRange[3]);
			break;
			case 6:
				domainRange[0] = -4.0;
				grapher.setXMin(domainRange[0]);
				xMinField.setText("-4");
				xMinField.setDoubleVal(domainRange[0]);
				domainRange[1] = 4.0;
				grapher.setXMax(domainRange[1]);
				xMaxField.setText("4");
				xMaxField.setDoubleVal(domainRange[1]);
				domainRange[2] = -4.0;
				grapher.setYMin(domainRange[2]);
				yMinField.setText("-4");
				yMinField.setDoubleVal(domainRange[2]);
				domainRange[3] = 4.0;;
				grapher.setYMax(domainRange[3]);
				yMaxField.setText("4");
				yMaxField.setDoubleVal(domainRange[3]);
			break;
			case 7:
				domainRange[0] = -4.5;
				grapher.setXMin(domainRange[0]);
				xMinField.setText("-4.5");
				xMinField.setDoubleVal(domainRange[0]);
				domainRange[1] = 4.5;
				grapher.setXMax(domainRange[1]);
				xMaxField.setText("4.5");
				xMaxField.setDoubleVal(domainRange[1]);
				domainRange[2] = -4.5;
				grapher.setYMin(domainRange[2]);
				yMinField.setText("-4.5");
				yMinField.setDoubleVal(domainRange[2]);
				domainRange[3] = 4.5;;
				grapher.setYMax(domainRange[3]);
				yMaxField.setText("4.5");
				yMaxField.setDoubleVal(domainRange[3]);
			break;
		}
		
		// Callers get the same array the switch wrote into, so this return value and
		// getDomainRange agree.
		return domainRange;
	}
	
}
