package com.bribefen.zoompanel;

import com.bribefen.datagrapher2d.DataGrapher2D;
import com.bribefen.functionfield.DoubleField;
import com.bribefen.grapher2d.Grapher2D;

import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;

/**
 * ZoomPanel350x80WithCtrlLabel - zooms the grapher last registered: a click zooms in by
 * ZOOM_FACTOR, the mouse wheel zooms in or out, and the slider zooms as it moves. The zoomed view
 * is centered on the clicked point, or on the zoom center fields while the zoom center button is
 * selected. The redraw is left to the owner; the slider fires "zoomSliderHasMoved" for it, and a
 * center field that gains focus fires "focusField".
 */
public class ZoomPanel350x80WithCtrlLabel extends JPanel
{
	private static final double ZOOM_FACTOR = 2.0d;
	private Grapher2D grapher = null;
	private JSlider zoomSlider = new JSlider(-50, 50, 0);
	private int lastSliderValue = 0;
	private DoubleField xCenterField = new DoubleField();
	private DoubleField yCenterField = new DoubleField();
	private JCheckBox zoomCenterDefaultButton = new JCheckBox("Zoom about center");
	private DoubleField focusField = null;
	private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

	public ZoomPanel350x80WithCtrlLabel()
	{
		setLayout(null);
		setSize(350, 80);
		place(new JLabel("Zoom:"), 2, 2, 40);
		zoomSlider.setOpaque(false);
		zoomSlider.addChangeListener(evt -> zoomSliderMoved());
		place(zoomSlider, 42, 2, 300);
		place(new JLabel("Zoom center:"), 2, 22, 80);
		place(xCenterField, 82, 22, 100);
		place(new JLabel("+"), 184, 22, 10);
		place(yCenterField, 194, 22, 100);
		place(new JLabel("i"), 296, 22, 10);
		for (DoubleField field : new DoubleField[] {xCenterField, yCenterField})
		{
			field.setText("0");
			field.addFocusListener(new FocusAdapter()
			{
				public void focusGained(FocusEvent evt)
				{
					focusField = (DoubleField)evt.getSource();
					propertyChangeSupport.firePropertyChange("focusField", null, focusField);
				}
			});
		}
		zoomCenterDefaultButton.setOpaque(false);
		place(zoomCenterDefaultButton, 2, 42, 340);
		place(new JLabel("Ctrl-click on a graph to set the zoom center."), 2, 61, 340);
	}

	private void place(JComponent component, int x, int y, int width)
	{
		component.setFont(new Font("Dialog", Font.PLAIN, 11));
		add(component);
		component.setBounds(x, y, width, 18);
	}

	/**
	 * The grapher the zoom acts on.
	 */
	public void register(Grapher2D grapher)
	{
		this.grapher = grapher;
	}

	public void zoomByClicking(MouseEvent evt)
	{
		zoom(ZOOM_FACTOR, grapher.getXVal(evt.getX()), grapher.getYVal(evt.getY()));
	}

	/**
	 * Turning the wheel toward the user zooms out, away from the user zooms in.
	 */
	public void zoomByMouseWheel(MouseWheelEvent evt)
	{
		zoom(Math.pow(ZOOM_FACTOR, -evt.getWheelRotation()), grapher.getXVal(evt.getX()), grapher.getYVal(evt.getY()));
	}

	private void zoomSliderMoved()
	{
		int value = zoomSlider.getValue();
		zoom(Math.pow(ZOOM_FACTOR, (value - lastSliderValue)/10.0d),
		     (grapher.getXMin() + grapher.getXMax())/2.0d, (grapher.getYMin() + grapher.getYMax())/2.0d);
		lastSliderValue = value;
		propertyChangeSupport.firePropertyChange("zoomSliderHasMoved", null, value);
	}

	/**
	 * Divides the view's width and height by factor, centered on (x, y) or on the zoom center.
	 */
	private void zoom(double factor, double x, double y)
	{
		if (zoomCenterDefaultButton.isSelected() && !xCenterField.hasError() && !yCenterField.hasError())
		{
			x = xCenterField.getDoubleVal();
			y = yCenterField.getDoubleVal();
		}
		double halfWidth = (grapher.getXMax() - grapher.getXMin())/(2.0d*factor);
		double halfHeight = (grapher.getYMax() - grapher.getYMin())/(2.0d*factor);
		grapher.setDomainRange(new double[] {x - halfWidth, x + halfWidth, y - halfHeight, y + halfHeight});
		if (grapher instanceof DataGrapher2D)
		{
			((DataGrapher2D)grapher).updateDomainRange();
		}
	}

	public DoubleField getXCenterField()
	{
		return xCenterField;
	}

	public DoubleField getYCenterField()
	{
		return yCenterField;
	}

	public JCheckBox getZoomCenterDefaultButton()
	{
		return zoomCenterDefaultButton;
	}

	public DoubleField getFocusField()
	{
		return focusField;
	}

	@Override
	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		propertyChangeSupport.addPropertyChangeListener(listener);
	}

	@Override
	public void removePropertyChangeListener(PropertyChangeListener listener)
	{
		propertyChangeSupport.removePropertyChangeListener(listener);
	}
}
