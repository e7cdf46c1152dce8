/*
 * Offers nine preset windows on the complex plane, with the real part across and the imaginary
 * part up. The constructor loads the labels into the combo box and selects the second one.
 * putDomainRangeVals later reads the selected index and writes the matching four bounds into the
 * inherited domainRange array. It pushes each bound to the grapher and to its text field, then
 * returns that same array, so anyone holding it sees every later change.
 */
package com.bribefen.domainchoicebox;

import com.bribefen.functionfield.DoubleField;
import com.bribefen.grapher2d.Grapher2D;

public class ComplexDomainChoiceBox
extends DomainChoiceBox
{
	
	public ComplexDomainChoiceBox()
	{
		// The base constructor runs first, so domainRange already holds -3, 3, -3, 3 here, and
		// keeps those values until putDomainRangeVals is called.
		super();
		
		// The order of these labels must match the case numbers in putDomainRangeVals, so
		// inserting or reordering a label shifts every later preset. They fill the inherited
		// domainOptions field, so getDomainOptions returns them.
		domainOptions = new String[]
		    { "Re: [-0.1,0.1]   Im: [-0.1,0.1]", "Re: [-1,1]   Im: [-1,1]", "Re: [-3,3]   Im: [-3,3]", 
		      "Re: [-1,1]   Im: [-pi,pi]", "Re: [-pi,pi]   Im: [-1,1]", "Re: [-5,5]   Im: [-pi,pi]",
		      "Re: [-2pi,2pi]   Im: [-2,2]", "Re: [-10,10]   Im: [-10,10]",
		      "Re: [-50,50]   Im: [-50,50]" };
		// The model is built from these labels once. The base class setters for domainOptions
		// never call setModel, so changing the array later leaves this model object in place.
		this.setModel(new javax.swing.DefaultComboBoxModel<String>(domainOptions));
		// Index 1 is the [-1,1] by [-1,1] window, but nothing here applies it; the grapher and
		// fields change only when putDomainRangeVals runs.
		this.setSelectedIndex(1);
	}
	
	
	
	@Override
	public double[] putDomainRangeVals(Grapher2D grapher, DoubleField xMinField, DoubleField xMaxField, 
		                                                     DoubleField yMinField, DoubleField yMaxField)
	{
		// An index outside 0 to 8, such as -1 when nothing is selected, matches no case, so the
		// grapher and fields are left alone and domainRange comes back unchanged.
		switch(this.getSelectedIndex())
		{
			// Each case handles xMin, xMax, yMin, yMax in that order: store the bound, pass it to
			// the grapher, then give the field its shown text and its numeric value. These are set
			// separately, so changing a bound means editing all four lines for it.
			case 0:
				domainRange[0] = -0.1;
				grapher.setXMin(domainRange[0]);
				xMinField.setText("-0.1");
				xMinField.setDoubleVal(domainRange[0]);
				domainRange[1] = 0.1;
				grapher.setXMax(domainRange[1]);
				xMaxField.setText("0.1");
				xMaxField.setDoubleVal(domainRange[1]);
				domainRange[2] = -0.1;
				grapher.setYMin(domainRange[2]);
				yMinField.setText("-0.1");
				yMinField.setDoubleVal(domainRange[2]);
				domainRange[3] = 0.1;;
				grapher.setYMax(domainRange[3]);
				yMaxField.setText("0.1");
				yMaxField.setDoubleVal(domainRange[3]);
			break;
			case 1:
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
			case 2:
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
			case 3:
				domainRange[0] = -1.0;
				grapher.setXMin(domainRange[0]);
				xMinField.setText("-1");
				xMinField.setDoubleVal(domainRange[0]);
				domainRange[1] = 1.0;
				grapher.setXMax(domainRange[1]);
				xMaxField.setText("1");
				xMaxField.setDoubleVal(domainRange[1]);
				// The field shows the text -pi while its value is -Math.PI, about -3.14159, so the
				// text stays symbolic while the grapher gets the full double.
				domainRange[2] = -Math.PI;
				grapher.setYMin(domainRange[2]);
				yMinField.setText("-pi");
				yMinField.setDoubleVal(domainRange[2]);
				domainRange[3] = Math.PI;;
				grapher.setYMax(domainRange[3]);
				yMaxField.setText("pi");
				yMaxField.setDoubleVal(domainRange[3]);
			break;
			case 4:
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
			case 5:
				domainRange[0] = -5.0;
				grapher.setXMin(domainRange[0]);
				xMinField.setText("-5");
				xMinField.setDoubleVal(domainRange[0]);
				domainRange[1] = 5.0;
				grapher.setXMax(domainRange[1]);
				xMaxField.setText("5");
				xMaxField.setDoubleVal(domainRange[1]);
				domainRange[2] = -Math.PI;
				grapher.setYMin(domainRange[2]);
				yMinField.setText("-pi");
				yMinField.setDoubleVal(domainRange[2]);
				domainRange[3] = Math.PI;;
				grapher.setYMax(domainRange[3]);
				yMaxField.setText("pi");
				yMaxField.setDoubleVal(domainRange[3]);
			break;
			case 6:
				// The text reads -2*pi and the value is -2*Math.PI, about -6.28319; the imaginary
				// bounds stay at plain -2 and 2.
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
			case 7:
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
			case 8:
				domainRange[0] = -50.0;
				grapher.setXMin(domainRange[0]);
				xMinField.setText("-50");
				xMinField.setDoubleVal(domainRange[0]);
				domainRange[1] = 50.0;
				grapher.setXMax(domainRange[1]);
				xMaxField.setText("50");
				xMaxField.setDoubleVal(domainRange[1]);
				domainRange[2] = -50.0;
				grapher.setYMin(domainRange[2]);
				yMinField.setText("-50");
				yMinField.setDoubleVal(domainRange[2]);
				domainRange[3] = 50.0;;
				grapher.setYMax(domainRange[3]);
				yMaxField.setText("50");
				yMaxField.setDoubleVal(domainRange[3]);
			break;
		}
		
		// The returned array is the field itself, not a copy; after registerObjects it is the
		// caller's own array.
		return domainRange;
	}
	
}
