/*
 * Offers five preset windows for graphs of real functions, each a domain across and a range up.
 * putDomainRangeVals maps the selected index to four bounds and writes them into the inherited
 * domainRange array as xMin, xMax, yMin, yMax. It passes each bound to the grapher and to its
 * field, then returns that array.
 */
package com.bribefen.domainchoicebox;

import com.bribefen.functionfield.DoubleField;
import com.bribefen.grapher2d.Grapher2D;

public class RealDomainChoiceBox
extends DomainChoiceBox
{
	
	//
	//Constructor
	//
	public RealDomainChoiceBox()
	{
		super();
		
		// Like the complex and fractal boxes, this fills the inherited field, so
		// getDomainOptions returns these labels. Their order must match the case numbers in
		// putDomainRangeVals.
		domainOptions = new String[5];
		domainOptions[0] = "Domain: [-1,1]   Range: [-1,1]";
		domainOptions[1] = "Domain: [-3,3]   Range: [-3,3]";
		domainOptions[2] = "Domain: [-pi,pi]   Range: [-1,1]";
		domainOptions[3] = "Domain: [-2pi,2pi]   Range: [-2,2]";
		domainOptions[4] = "Domain: [-10,10]   Range: [-10,10]";
		this.setModel(new javax.swing.DefaultComboBoxModel<String>(domainOptions));
		// Index 1 is the [-3,3] by [-3,3] window, the same bounds the base constructor put in
		// domainRange. Unless registerObjects swaps in another array, the stored bounds already
		// match the selection before any putDomainRangeVals call.
		this.setSelectedIndex(1);
	}
	

	@Override
	public double[] putDomainRangeVals(Grapher2D grapher, DoubleField xMinField, DoubleField xMaxField, 
			                                                     DoubleField yMinField, DoubleField yMaxField)
	{
		// With no item selected, getSelectedIndex returns -1, which no case matches, so nothing is
		// changed.
		switch(this.getSelectedIndex())
		{
			// Each case sets xMin, xMax, yMin, yMax in that order. Changing one bound means
			// changing its array entry, grapher call, text and double together.
			case 0:
				domainRange[0] = -1.0;
				grapher.setXMin(domainRange[0]);
				xMinField.setText("-1");
				xMinField.setDoubleVal(domainRange[0]);
				domainRange[1] = 1.0;
				grapher.setXMax(domainRange[1]);
				xMaxField.setText("1");
				xMaxField.setDoubleVal(domainRange[1]);
				domainRange[2] = -1.0;
				grapher.setYMin(domainRange[2]);
				yMinField.setText("-1");
				yMinField.setDoubleVal(domainRange[2]);
				domainRange[3] = 1.0;;
				grapher.setYMax(domainRange[3]);
				yMaxField.setText("1");
				yMaxField.setDoubleVal(domainRange[3]);
			break;
			case 1:
				domainRange[0] = -3.0;
				grapher.setXMin(domainRange[0]);
				xMinField.setText("-3");
				xMinField.setDoubleVal(domainRange[0]);
				domainRange[1] = 3.0;
				grapher.setXMax(domainRange[1]);
				xMaxField.setText("3");
				xMaxField.setDoubleVal(domainRange[1]);
				domainRange[2] = -3.0;
				grapher.setYMin(domainRange[2]);
				yMinField.setText("-3");
				yMinField.setDoubleVal(domainRange[2]);
				domainRange[3] = 3.0;;
				grapher.setYMax(domainRange[3]);
				yMaxField.setText("3");
				yMaxField.setDoubleVal(domainRange[3]);
			break;
			case 2:
				// The field text stays -pi while the stored value is -Math.PI, about -3.14159; the
				// range keeps the plain bounds -1 and 1.
				domainRange[0] = -Math.PI;
				grapher.setXMin(domainRange[0]);
				xMinField.setText("-pi");
				xMinField.setDoubleVal(domainRange[0]);
				domainRange[1] = Math.PI;
				grapher.setXMax(domainRange[1]);
				xMaxField.setText("pi");
				xMaxField.setDoubleVal(domainRange[1]);
				domainRange[2] = -1.0;
				grapher.setYMin(domainRange[2]);
				yMinField.setText("-1");
				yMinField.setDoubleVal(domainRange[2]);
				domainRange[3] = 1.0;;
				grapher.setYMax(domainRange[3]);
				yMaxField.setText("1");
				yMaxField.setDoubleVal(domainRange[3]);
			break;
			case 3:
				// -2*Math.PI is about -6.28319, shown in the field as -2*pi.
				domainRange[0] = -2*Math.PI;
				grapher.setXMin(domainRange[0]);
				xMinField.setText("-2*pi");
				xMinField.setDoubleVal(domainRange[0]);
				domainRange[1] = 2*Math.PI;
				grapher.setXMax(domainRange[1]);
				xMaxField.setText("2*pi");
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
			case 4:
				domainRange[0] = -10.0;
				grapher.setXMin(domainRange[0]);
				xMinField.setText("-10");
				xMinField.setDoubleVal(domainRange[0]);
				domainRange[1] = 10.0;
				grapher.setXMax(domainRange[1]);
				xMaxField.setText("10");
				xMaxField.setDoubleVal(domainRange[1]);
				domainRange[2] = -10.0;
				grapher.setYMin(domainRange[2]);
				yMinField.setText("-10");
				yMinField.setDoubleVal(domainRange[2]);
				domainRange[3] = 10.0;;
				grapher.setYMax(domainRange[3]);
				yMaxField.setText("10");
				yMaxField.setDoubleVal(domainRange[3]);
			break;
		}
		
		// This is the same array getDomainRange returns, not a copy.
		return domainRange;
	}
		
}
