package com.bribefen.numberlabel;

/**
* Label that formats a JLabel to display numbers in text.
* 
* Formatters: number, interval
*/

public class NumberLabel extends NumberLabelAbstractClass
{
	private String labelPreText = "";
	private String labelPostText = "";
	
	/**
	* Sets text as double.
	*/
	
	public void setDoubleText(double x)
	{
		// Pre and post text wrap only this and setIntText; the point and interval setters leave
		// them out.
		super.setText(labelPreText+outNumber.format(x)+labelPostText);
	}
	
	/**
	* Sets text as int.
	*/
	
	public void setIntText(int intVal)
	{
		// Concatenated directly, so the DecimalFormat digit settings do not apply.
		super.setText(labelPreText+intVal+labelPostText);
	}
	
	/**
	* Displays the point formatted as "(x,y)".
	*/
	
	public void setCursorLocation(double x, double y)
	{
		setText("("+outNumber.format(x)+","+outNumber.format(y)+")");
	}
	
	public void setCursorLocation(String x, String y)
	{
		setText("("+x+","+y+")");
	}
	
	/**
	* Sets a closed interval formatted as "[a,b]".
	* x is the left end of the interval, while y is the right end.
	*/
	
	public void setClosedInterval(double x, double y)
	{
		setText("["+outNumber.format(x)+","+outNumber.format(y)+"]");
	}
	
	public void setClosedInterval(String x, String y)
	{
		setText("["+x+","+y+"]");
	}
	
	public void setLabelPreText(String labelPreText)
	{
		// Used from the next setDoubleText or setIntText call; the current text is unchanged.
		this.labelPreText = labelPreText;
	}
	
	public void setLabelPostText(String labelPostText)
	{
		this.labelPostText = labelPostText;
	}
	
	public String getLabelPreText()
	{
		return labelPreText;
	}
	
	public String getLabelPostText()
	{
		return labelPostText;
	}
}
