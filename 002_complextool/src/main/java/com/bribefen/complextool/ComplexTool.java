/*
 * Draws a grid in a domain plot and the image of that grid under a user-entered complex function
 * in a second plot, with side panels for editing the grid, the function and the zoom.
 * initComponents builds and wires the widgets, then initStuff sets up the menu bar, the sliders
 * and the parser. Pressing Graph validates the fields through isXYInputsGood, isInputInfoGood and
 * setUpPolarGrid, rebuilds grid data only when a change flag is set, and calls transformData to
 * push every domain grid point through func into the range grid. Dragging in the domain plot
 * either moves the grid center and re-maps the grid, or sketches a path together with its image.
 * Slider handlers and field handlers share the committed parameter fields, and fromNonSliderAction
 * stops slider events that the code itself triggers from being handled as user input.
 */
package com.bribefen.complextool;

import com.bribefen.complex.Complex;
import com.bribefen.datagrapher2d.DataGrapher2D;
import com.bribefen.domainchoicebox.ComplexDomainChoiceBox;
import com.bribefen.functionchoicebox.ComplexFunctionChoiceBox;
import com.bribefen.functionfield.DoubleField;
import com.bribefen.functionfield.FunctionFieldWithWrapping;
import com.bribefen.functionfield.IntField;
import com.bribefen.functionparser.FunctionParser;
import com.bribefen.grapher2d.Grapher2D;
import com.bribefen.graphermenubar.GrapherMenuBar;
import com.bribefen.myclasses.MachineEpsilon;
import com.bribefen.numberlabel.NumberLabel;
import com.bribefen.plotstuff2d.PlotStuff2D;
import com.bribefen.plotstuff2d.PolarGrid;
import com.bribefen.plotstuff2d.RectGrid;
import com.bribefen.presetfunctionchoicebox.PreSetFunctionChoiceBox;
import com.bribefen.zoompanel.ZoomPanel350x80WithCtrlLabel;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.text.JTextComponent;

/**
 * Applet holding all tool state in fields. Most grid parameters come as a pair: a temp value read
 * from its input field and a committed value. A temp value only replaces the committed one, and is
 * pushed into the grids with a change flag set, when the two differ by more than the tolerance
 * used at that spot.
 */
public class ComplexTool extends JApplet
{
    // ---------------initialized data members ----------------------------
    // menu bar shared by both graphers
    private GrapherMenuBar menuBar = null;
    // color for polar grid circles and rectangular grid horizontal hatches
    private Color color0 = new Color(204, 0, 0);
    // color for sketching data
    private Color color1 = Color.BLUE;
    // color for polar grid rays and rectangular grid vertical hatches
    private Color color2 = new Color(0, 102, 51);
    // center of grids
    private double centerX = 0.0;
    /**
     * Scratch copy of the center's real part, read from centerXField in isInputInfoGood and
     * compared with centerX. It is set equal to centerX again when a grid drag ends, so the next
     * comparison finds no change.
     */
    private double tempCenterX = 0.0;
    /**
     * Committed imaginary part of the grid center. isInputInfoGood and the drag release push it
     * only into the domain grids, because transformData rewrites the range grid points from the
     * domain grid.
     */
    private double centerY = 0.0;
    /**
     * Scratch value for the imaginary part of the center. It mirrors tempCenterX and follows the
     * same compare-then-commit rule.
     */
    private double tempCenterY = 0.0;
    // polar grid parameters
    private int numInteriorCircles = 9;
    // -num of rays per group of rays
    private int numRays = 16;
    /**
     * Committed lower angle bound in radians. setUpPolarGrid accepts a new value only if it is at
     * least -pi, no greater than thetaMax, and no more than 2*pi + thetaEps below thetaMax.
     */
    private double thetaMin = 0.0;
    /**
     * Angle bound read from thetaMinField by setUpPolarGrid before it is validated. It becomes
     * thetaMin only if every polar check passes.
     */
    private double tempThetaMin = 0.0;
    /**
     * Committed upper angle bound. It starts at 2*pi so the default grid covers one full turn from
     * thetaMin = 0.
     */
    private double thetaMax = 2.0*Math.PI;
    /**
     * Unvalidated upper angle read from thetaMaxField. It may be at most 3*pi, which is also the
     * top of the theta sliders set in initStuff.
     */
    private double tempThetaMax = 2.0*Math.PI;
    /**
     * Outer radius used at startup and restored by Clear all. initStuff sizes the radius sliders
     * to twice this value, 1.998.
     */
    private double defaultRadiusMax = 0.999;
    /**
     * Committed outer radius of the polar grid. The upper radius slider may move it up to twice
     * the radius last accepted from the field.
     */
    private double radiusMax = defaultRadiusMax;
    /**
     * Unvalidated outer radius read from radiusMaxField in setUpPolarGrid.
     */
    private double tempRadiusMax = defaultRadiusMax;
    /**
     * Last outer radius accepted from radiusMaxField. The Default radius button moves the radius
     * back to it after slider drags.
     */
    private double snapToRadiusMax = radiusMax;
    /**
     * Inner radius used at startup and by Clear all. A value of 0 makes the polar grid start at
     * its center.
     */
    private double defaultRadiusMin = 0.0;
    /**
     * Committed inner radius. setUpPolarGrid rejects negative values and values above the outer
     * radius.
     */
    private double radiusMin = defaultRadiusMin;
    /**
     * Unvalidated inner radius read from radiusMinField.
     */
    private double tempRadiusMin = defaultRadiusMin;
    // flags for pressing "Graph" button
    private boolean pGridInputHasChanged = true;
    /**
     * Set whenever a rectangular grid input or the center changes. Graph calls createRGridData
     * only while it is true, and createRGridData clears it.
     */
    private boolean rGridInputHasChanged = true;
    // true if dragging a grid
	private boolean isDraggingGrid = false;
    // rect grid parameters
    private int numVertHatches = 5;
    /**
     * Hatch count read from numVertHatchesField and compared with numVertHatches in
     * isInputInfoGood.
     */
    private int tempNumVertHatches = 5;
    /**
     * Committed count of interior horizontal hatches, given to both rectangular grids. The
     * boundary sides are separate traces and are not part of this count.
     */
    private int numHorizHatches = 5;
    /**
     * Hatch count read from numHorizHatchesField before it is compared with the committed value.
     */
    private int tempNumHorizHatches = 5;
    /**
     * Committed width of the rectangular grid in domain units. A new field value replaces it only
     * if it differs by more than eps.
     */
    private double width = 2.0;
    /**
     * Width read from widthField in isInputInfoGood.
     */
    private double tempWidth = 2.0;
    /**
     * Committed height of the rectangular grid, kept in step with the field under the same eps
     * rule as the width.
     */
    private double height = 2.0;
    /**
     * Height read from heightField before it is compared with the committed value.
     */
    private double tempHeight = 2.0;
    // machine epsilon
    private double eps = MachineEpsilon.getEpsilon();
    // tolerance for the width of the theta interval
    private double thetaEps = 0.000000005;
    // current cursor position in the domain grapher
    private double cursorX = 0.0;
    /**
     * Imaginary coordinate of the mouse in the domain plot's units, taken from getYVal on press
     * and drag.
     */
    private double cursorY = 0.0;
    // saves (x,y) value when the mouse is pressed in the domain grapher
    private double lastX = 0.0;
    /**
     * Domain y value saved at mouse press. A drag moves the grid center by cursor minus this
     * value, added to the center committed before the drag. Example: centerY 0, press at 0.5, drag
     * to 0.8 gives a grid center of 0.3.
     */
    private double lastY = 0.0;
    // flag for setting focus to Tool
    private boolean componentIsFocused = false;
    // true once a function has been graphed
    private boolean funcHasBeenGraphed = false;
    // domain and range domain points
    private Complex zVal = new Complex();
    /**
     * Holds the result of func. zVal is one reused object whose real and imaginary parts are
     * overwritten for each point before evaluation.
     */
    private Complex zRange = new Complex();
    // backgroundColor for formulas, titles, etc...
    private Color backgroundColor = new Color(235, 235, 235);
    // text component that receives strings from the function choice box
    private JTextComponent focusField = null;
    // initial domainReMin, domainReMax, domainImMin, domainImMax
    private double[] domainDomainRange =
    {
        -2.0, 2.0, -2.0, 2.0
    };
    // initial rangeReMin, rangeReMax, rangeImMin, rangeImMax
    private double[] rangeDomainRange =
    {
        -2.0, 2.0, -2.0, 2.0
    };
    // constants for choice box
    private static final int NO_GRID = 0;
    /**
     * The grid constants are indices into gridChoiceBox, whose model lists "No grid", "Circular
     * grid", "Rectangular grid" in that order.
     */
    private static final int POLAR_GRID = 1;
    /**
     * Index 2 of gridChoiceBox, the rectangular grid entry.
     */
    private static final int RECT_GRID = 2;
    // constants for preSelectedFunctionsMenu
    private static final int HARMONIC_TRIANGLE = 1;
    /**
     * Indices into preSelectedFunctionMenu. Index 0 is the menu's heading entry, matches no case,
     * and so leaves funcField unchanged.
     */
    private static final int HARMONIC_NONCONVEX_4GON = 2;
    /**
     * Index 3 of the preset function menu, in model order.
     */
    private static final int HARMONIC_STAR = 3;
    /**
     * The remaining constants, through index 8, follow the menu's model order one to one.
     */
    private static final int F1 = 4;
    /**
     * Menu index 5.
     */
    private static final int F2 = 5;
    /**
     * Menu index 6.
     */
    private static final int F3 = 6;
    /**
     * Menu index 7.
     */
    private static final int F4 = 7;
    /**
     * Menu index 8, the last entry of the preset menu model.
     */
    private static final int F5 = 8;

    // flag for field listeners
    private boolean fromNonSliderAction = false;

    // center values for Snap To button
    private double snapToCenterX = 0.0;
    /**
     * Center recorded at the last Graph that drew a grid. The Snap button restores the grid to it
     * after dragging.
     */
    private double snapToCenterY = 0.0;

    // grapher for current component
    private Grapher2D currentGrapher = null;
    // domain range for current component
    private double[] currentDomainRange = null;

    // function parser for creating range graph
    private FunctionParser funcParser = null;

    // flag for placing value in cursor locator label
    private boolean placeCursorValue = false;

    /**
     * Text used for the end labels of the theta sliders, whose range is set in initStuff to run
     * from -pi to 3*pi.
     */
    private String piString = "\u03c0";
// --------------------Variables and constants declarations------------------
    private JLabel centerILabel;
    private JLabel centerLabel;
    private JPanel centerPanel;
    private JLabel centerPlusLabel;
    private DoubleField centerXField;
    private DoubleField centerYField;
    private JButton clearAllButton;
    private JButton clearRangeButton;
    private JPanel complexToolPanel;
    private ButtonGroup domainAxesButtonGroup;
    private JRadioButton domainBoxedAxesButton;
    private JRadioButton domainCrossedAxesButton;
    private JLabel domainCursorLabel;
    private NumberLabel domainCursorLocateLabel;
    private JButton domainDefaultViewButton;
    private ComplexDomainChoiceBox domainDomainChoiceBox;
    private DataGrapher2D domainGrapher;
    private PolarGrid domainPGrid;
    private RectGrid domainRGrid;
    private DoubleField domainXMaxField;
    private DoubleField domainXMinField;
    private DoubleField domainYMaxField;
    private DoubleField domainYMinField;
    private JScrollPane funcFIeldScrollPane;
    private FunctionFieldWithWrapping funcField;
    private JLabel funcLabel;
    private ComplexFunctionChoiceBox functionChoiceBox;
    private JPanel functionPanel;
    private JButton graphButton;
    private JPanel grapherDomainPanel;
    private JPanel grapherRangePanel;
    private JComboBox gridChoiceBox;
    private JPanel gridPanel;
    private DoubleField heightField;
    private JLabel heightLabel;
    private NumberLabel lowerRadiusSliderMaxLabel;
    private JLabel lowerRadiusSliderMinLabel;
    private JLabel lowerThetaSliderMaxLabel;
    private JLabel lowerThetaSliderMinLabel;
    private JPanel nothingPanel;
    private IntField numHorizHatchesField;
    private JLabel numHorizHatchesLabel;
    private IntField numInteriorCirclesField;
    private JLabel numInteriorCirclesLabel;
    private IntField numRaysField;
    private JLabel numRaysLabel;
    private IntField numVertHatchesField;
    private JLabel numVertHatchesLabel;
    private JPanel polarGridPanel;
    private PreSetFunctionChoiceBox preSelectedFunctionMenu;
    private DoubleField radiusMaxField;
    private JLabel radiusMaxLabel;
    private DoubleField radiusMinField;
    /**
     * Two-slider panel for the inner and outer radius. Its "lowerSliderVal" and "upperSliderVal"
     * property changes go to radiusSliderPanelPropertyChange.
     */
    private TwoSliderPanel radiusSliderPanel;
    private ButtonGroup rangeAxesButtonGroup;
    private JRadioButton rangeBoxedAxesButton;
    private JRadioButton rangeCrossedAxesButton;
    private JLabel rangeCursorLabel;
    private NumberLabel rangeCursorLocateLabel;
    private JButton rangeDefaultViewButton;
    private ComplexDomainChoiceBox rangeDomainChoiceBox;
    private DataGrapher2D rangeGrapher;
    private PolarGrid rangePGrid;
    private RectGrid rangeRGrid;
    private DoubleField rangeXMaxField;
    private DoubleField rangeXMinField;
    private DoubleField rangeYMaxField;
    private DoubleField rangeYMinField;
    private JPanel rectGridPanel;
    private JCheckBox sketchBox;
    private PlotStuff2D sketchData;
    private JLabel sketchGraphLabel;
    private JButton snapToButton;
    private JButton snapToRadiusMaxButton;
    private JLabel thetaLabel;
    private DoubleField thetaMaxField;
    private DoubleField thetaMinField;
    /**
     * Two-slider panel for thetaMin and thetaMax. Its property changes go to
     * thetaSliderPanelPropertyChange unless fromNonSliderAction is set.
     */
    private TwoSliderPanel thetaSliderPanel;
    private NumberLabel upperRadiusSliderMaxLabel;
    private JLabel upperRadiusSliderMinLabel;
    private JLabel upperThetaSliderMaxLabel;
    private JLabel upperThetaSliderMinLabel;
    private JCheckBox varyRadiusBox;
    private JCheckBox varyThetaBox;
    private DoubleField widthField;
    private JLabel widthLabel;
    /**
     * Zoom controls act on whichever grapher was last registered with them. Registration happens
     * on mouse entry and once in initStuff.
     */
    private ZoomPanel350x80WithCtrlLabel zoomPanel;

    /**
     * putDomainRangeVals acts on the grapher, range array and fields given to the choice box in
     * initStuff. The plot is redrawn afterwards so the new bounds appear.
     */
    private void domainDefaultViewButtonMouseClicked(MouseEvent evt)
    {
        domainDomainChoiceBox.putDomainRangeVals();
        domainGrapher.plotData();
    }


// -------------------------------------------------------------------------------------------------------
// ----------------------------listeners and methods......------------------------------------------------

    /**
     * Creates the polar grid data and applies the grid colors.
     *
     */
    public void createPGridData()
    {
        // Rebuilds the points of both polar grids from their current parameters, then re-applies
        // color0 and color2, which the menu bar's color listener may have replaced.
        domainPGrid.createData();
        domainPGrid.setCircleColor(color0);
        domainPGrid.setRayColor(color2);
        rangePGrid.createData();
        rangePGrid.setCircleColor(color0);
        rangePGrid.setRayColor(color2);
        // Clearing the flag lets the next Graph skip the rebuild until some polar input changes
        // again.
        pGridInputHasChanged = false;
    }

    /**
     * Creates the rectangular grid data and applies the grid colors.
     *
     */
    public void createRGridData()
    {
        // Rebuilds both rectangular grids and re-applies the current colors, following the same
        // order as createPGridData.
        domainRGrid.createData();
        domainRGrid.setHorizColor(color0);
        domainRGrid.setVertColor(color2);
        rangeRGrid.createData();
        rangeRGrid.setHorizColor(color0);
        rangeRGrid.setVertColor(color2);
        // Clearing the flag lets the next Graph skip the rebuild until a rectangular input or the
        // center changes.
        rGridInputHasChanged = false;
    }

    /**
     * Zooms the current grapher by clicking and replots it.
     */
    private void grapherMouseClicked(MouseEvent evt)
    {
        // zoomPanel and currentGrapher are both switched on mouse entry, so the zoom and the
        // redraw apply to the same plot.
        zoomPanel.zoomByClicking(evt);
        currentGrapher.plotData();
    }

    private void zoomPanelPropertyChange(PropertyChangeEvent evt)
    {
        // "zoomSliderHasMoved" redraws the plot. Any other property change from the zoom panel is
        // treated as one of its fields gaining focus, so preset strings from functionChoiceBox are
        // then written into that zoom field.
        if (evt.getPropertyName().equals("zoomSliderHasMoved"))
        {
            // plots the data according to the panel's parameters
            currentGrapher.plotData();
        } else
        {
            // takes over the zoom panel's focus field
            focusField = zoomPanel.getFocusField();
        }
    }

    private void snapToButtonActionPerformed(ActionEvent evt)
    {
        // Needs a visible grid and a graphed function. funcHasBeenGraphed is only true after Graph
        // has assigned funcParser, which transformData evaluates through func.
        if (gridChoiceBox.getSelectedIndex() != NO_GRID && funcHasBeenGraphed)
        {
            // Sets the committed center directly so the next isInputInfoGood finds the field equal
            // to it and raises no change flag.
            centerX = snapToCenterX;
            centerY = snapToCenterY;
            // Both the shown text and the stored number are set, because the release and
            // validation code read the number through getDoubleVal.
            centerXField.setDoubleText(snapToCenterX);
            centerXField.setDoubleVal(snapToCenterX);
            centerYField.setDoubleText(snapToCenterY);
            centerYField.setDoubleVal(snapToCenterY);
            // Both grid types get the center, so switching grid type later keeps it. Only the
            // visible grid is regenerated below.
            domainPGrid.setCenterX(snapToCenterX);
            domainPGrid.setCenterY(snapToCenterY);
            domainRGrid.setCenterX(snapToCenterX);
            domainRGrid.setCenterY(snapToCenterY);
            // A center-only move uses updateData, as dragging does, rather than the full
            // createData used when counts or bounds change.
            if (gridChoiceBox.getSelectedIndex() == POLAR_GRID)
            {
                domainPGrid.updateData();
            } else
            {
                domainRGrid.updateData();
            }
            // Maps the moved domain grid into the range grid before both plots are redrawn.
            transformData();
            domainGrapher.plotData();
            rangeGrapher.plotData();
        }
    }

    private void rangeGrapherMouseWheelMoved(MouseWheelEvent evt)
    {
        // The zoom panel was registered to rangeGrapher when the pointer entered it, so the wheel
        // zooms this plot.
        zoomPanel.zoomByMouseWheel(evt);
        rangeGrapher.plotData();
    }

    private void funcFieldFocusGained(FocusEvent evt)
    {
        // Records the function field as the text component that functionChoiceBox writes into.
        focusField = (FunctionFieldWithWrapping)evt.getSource();
    }

    private void rangeDefaultViewButtonMouseClicked(MouseEvent evt)
    {
        // Same as the domain version, for the range choice box and range fields.
        rangeDomainChoiceBox.putDomainRangeVals();
        rangeGrapher.plotData();
    }

    /**
     * Handles the mouse click event.  If 'Ctrl' is held down, then the
     * clicked point will be placed into the zoom center parameters in the
     * zoomPanel.  Otherwise, the click zooms the current grapher.
     *
     */
    private void rangeGrapherMouseClicked(MouseEvent evt)
    {
        // placeCursorValue is true only while Ctrl is held with the range plot focused. It was set
        // by the key handlers, and mouse entry requests the focus.
        if (placeCursorValue)
        {
            // Puts the clicked point into the zoom center fields instead of zooming, and selects
            // the zoom panel's center button.
            zoomPanel.getXCenterField().setDoubleText(rangeGrapher.getXVal(evt.getX()));
            zoomPanel.getYCenterField().setDoubleText(rangeGrapher.getYVal(evt.getY()));
            zoomPanel.getZoomCenterDefaultButton().setSelected(true);
        } else
        {
            // Clears error colors before the click zoom, as the domain click does.
            clearLabels();
            grapherMouseClicked(evt);
        }
    }

    private void domainBoxedAxesButtonActionPerformed(ActionEvent evt)
    {
        // Axes style 0 (crossed) is used when Crossed is selected and 1 (boxed) otherwise. Both
        // radio handlers share this logic because the button group keeps exactly one selected.
        if (domainCrossedAxesButton.isSelected())
        {
            domainGrapher.setAxesStyle(0);
        } else
        {
            domainGrapher.setAxesStyle(1);
        }
        domainGrapher.plotData();
    }

    private void domainCrossedAxesButtonActionPerformed(ActionEvent evt)
    {
        if (domainCrossedAxesButton.isSelected())
        {
            domainGrapher.setAxesStyle(0);
        } else
        {
            domainGrapher.setAxesStyle(1);
        }
        domainGrapher.plotData();
    }

    private void rangeBoxedAxesButtonActionPerformed(ActionEvent evt)
    {
        // Applies the same selection-to-style rule as the domain axes pair, to rangeGrapher.
        if (rangeCrossedAxesButton.isSelected())
        {
            rangeGrapher.setAxesStyle(0);
        } else
        {
            rangeGrapher.setAxesStyle(1);
        }
        rangeGrapher.plotData();
    }

    private void rangeCrossedAxesButtonActionPerformed(ActionEvent evt)
    {
        // Shared with rangeBoxedAxesButtonActionPerformed, since the range button group also keeps
        // exactly one button selected.
        if (rangeCrossedAxesButton.isSelected())
        {
            rangeGrapher.setAxesStyle(0);
        } else
        {
            rangeGrapher.setAxesStyle(1);
        }
        rangeGrapher.plotData();
    }

    private void rangeDomainChoiceBoxActionPerformed(ActionEvent evt)
    {
        // itemClicked works on the grapher, range array and fields registered with this choice box
        // in initStuff.
        rangeDomainChoiceBox.itemClicked();
        rangeGrapher.plotData();
    }

    private void domainDomainChoiceBoxActionPerformed(ActionEvent evt)
    {
        // Applies the chosen domain view through the choice box's registered objects, then
        // redraws.
        domainDomainChoiceBox.itemClicked();
        domainGrapher.plotData();
    }

    private void clearRangeButtonMouseClicked(MouseEvent evt)
    {
        // Clearing funcHasBeenGraphed stops drag, slider and snap handlers from mapping points
        // until the next Graph. The domain grid stays on screen.
        clearLabels();
        funcHasBeenGraphed = false;
        rangeGrapher.setNumTraces(0);
        rangeGrapher.plotData();
    }

    private void clearAllButtonMouseClicked(MouseEvent evt)
    {
        // Resets the whole tool: the flag, the grid choice, the sketch box, both plots, every grid
        // field with its committed and temp values, and finally the grid objects themselves.
        clearLabels();
        funcHasBeenGraphed = false;
        gridChoiceBox.setSelectedIndex(NO_GRID);
        sketchBox.setSelected(false);
        domainGrapher.setNumTraces(0);
        domainGrapher.plotData();
        rangeGrapher.setNumTraces(0);
        rangeGrapher.plotData();

        // Text, committed value and temp value are reset together. The next isInputInfoGood then
        // finds, for example, width field 2 against width 2.0, differing by at most eps, and sets
        // no change flag.
        numVertHatchesField.setText("5");
        numVertHatches = 5;
        tempNumVertHatches = 5;
        numHorizHatchesField.setText("5");
        numHorizHatches = 5;
        tempNumHorizHatches = 5;
        widthField.setText("2");
        width = 2.0;
        tempWidth = 2.0;
        heightField.setText("2");
        height = 2.0;
        tempHeight = 2.0;

        // The polar defaults match the field texts set in initComponents: 9 interior circles, 16
        // rays, and angles from 0 to 2*pi.
        numInteriorCirclesField.setText("9");
        numInteriorCircles = 9;
        numRaysField.setText("16");
        numRays = 16;
        thetaMinField.setText("0");
        thetaMin = 0.0;
        thetaMaxField.setText("2*pi");
        thetaMax = 2.0*Math.PI;
        // The radius fields are filled from the default constants, so Clear all returns them to
        // 0.999 and 0.0.
        radiusMax = defaultRadiusMax;
        radiusMaxField.setText("" + radiusMax);
        radiusMin = defaultRadiusMin;
        radiusMinField.setText("" + radiusMin);

        // The center goes back to the origin in the fields and in both the committed and scratch
        // values.
        centerXField.setText("0");
        centerX = 0.0;
        tempCenterX = 0.0;
        centerYField.setText("0");
        centerY = 0.0;
        tempCenterY = 0.0;

        // The flags can stay false because no grid is shown after the reset. Picking a grid type
        // calls createPGridData or createRGridData directly, without checking the flags.
        pGridInputHasChanged = false;
        rGridInputHasChanged = false;

        // resets polar grids
        domainPGrid.setNumCircles(numInteriorCircles + 1);
        domainPGrid.setNumRays(numRays);
        domainPGrid.setThetaMin(thetaMin);
        domainPGrid.setThetaMax(thetaMax);
        domainPGrid.setRadiusMax(radiusMax);
        domainPGrid.setRadiusMin(radiusMin);
        domainPGrid.setCenterX(centerX);
        domainPGrid.setCenterY(centerY);

        // The range polar grid gets the same counts, so transformData can copy point i of circle
        // or ray j index for index.
        rangePGrid.setNumCircles(numInteriorCircles + 1);
        rangePGrid.setNumRays(numRays);
        rangePGrid.setThetaMin(thetaMin);
        rangePGrid.setThetaMax(thetaMax);
        rangePGrid.setRadiusMax(radiusMax);
        rangePGrid.setRadiusMin(radiusMin);
        rangePGrid.setCenterX(centerX);
        rangePGrid.setCenterY(centerY);

        // resets rectangular grids
        domainRGrid.setNumVertHatches(numVertHatches);
        domainRGrid.setNumHorizHatches(numHorizHatches);
        domainRGrid.setWidth(width);
        domainRGrid.setHeight(height);
        domainRGrid.setCenterX(centerX);
        domainRGrid.setCenterY(centerY);

        // The range rectangular grid must mirror the domain counts for the same index-for-index
        // copy.
        rangeRGrid.setNumVertHatches(numVertHatches);
        rangeRGrid.setNumHorizHatches(numHorizHatches);
        rangeRGrid.setWidth(width);
        rangeRGrid.setHeight(height);
        rangeRGrid.setCenterX(centerX);
        rangeRGrid.setCenterY(centerY);
    }

    private void gridChoiceBoxActionPerformed(ActionEvent evt)
    {
        // No grid: hides all grid panels and clears the traces of both plots.
        if (gridChoiceBox.getSelectedIndex() == NO_GRID)
        {
            polarGridPanel.setVisible(false);
            rectGridPanel.setVisible(false);
            centerPanel.setVisible(false);
            domainGrapher.setNumTraces(0);
            domainGrapher.plotData();
            rangeGrapher.setNumTraces(0);
            rangeGrapher.plotData();
        } else if (gridChoiceBox.getSelectedIndex() == POLAR_GRID)
        {
            // Shows the polar panel and the shared center panel, and hides the rectangular panel.
            polarGridPanel.setVisible(true);
            rectGridPanel.setVisible(false);
            centerPanel.setVisible(true);
            // isInputInfoGood also commits the field values into the grids, so the grid drawn next
            // reflects the current fields.
            if (isInputInfoGood())
            {
                createPGridData();
                // Draws the new domain grid. Range traces are cleared because the range grid no
                // longer matches it until Graph maps it again.
                domainGrapher.plotData(domainPGrid);
                rangeGrapher.setNumTraces(0);
                rangeGrapher.plotData();
            }
        } else if (gridChoiceBox.getSelectedIndex() == RECT_GRID)
        {
            // Rectangular grid: same sequence as the polar branch, with the rectangular panel and
            // grids.
            polarGridPanel.setVisible(false);
            rectGridPanel.setVisible(true);
            centerPanel.setVisible(true);
            if (isInputInfoGood())
            {
                createRGridData();
                domainGrapher.plotData(domainRGrid);
                rangeGrapher.setNumTraces(0);
                rangeGrapher.plotData();
            }
        }
        // Both flags are cleared after any choice, so the next Graph rebuilds only for inputs
        // changed after this point.
        pGridInputHasChanged = false;
        rGridInputHasChanged = false;
    }
    
    
// --------------------Main function----------------------------------------
    private void graphButtonMouseClicked(MouseEvent evt)
    {
        // Clears error colors and marks nothing graphed first, so any failed check leaves the
        // mapping handlers disabled.
        clearLabels();
        funcHasBeenGraphed = false;
        // Held for the whole Graph, because setUpPolarGrid moves slider values and the slider
        // handlers must ignore those changes.
        fromNonSliderAction = true;
        // && evaluates left to right and stops at the first false. If the axis fields fail, the
        // grid fields are neither checked nor committed.
        if (isXYInputsGood() && isInputInfoGood() && !funcField.hasError())
        {
            // funcParser, which func evaluates, is taken from funcField only here. Edits to the
            // text affect plots only after the next Graph.
            funcParser = funcField.getParser();
            // With no grid, Graph only applies the axis bounds and clears traces.
            // funcHasBeenGraphed still becomes true, which enables sketching with the function.
            if (gridChoiceBox.getSelectedIndex() == NO_GRID)
            {
                domainGrapher.setNumTraces(0);
                domainGrapher.plotData();
                rangeGrapher.setNumTraces(0);
                rangeGrapher.plotData();
            } else
            {
                // Both flags are checked whatever grid is shown, so a pending change to the hidden
                // grid type is also rebuilt.
                if (pGridInputHasChanged)
                {
                    createPGridData();
                }
                if (rGridInputHasChanged)
                {
                    createRGridData();
                }
                domainGrapher.plotData();
                if (!funcField.hasError())
                {
                    // The snap target is the center in use now. The label is built from the raw
                    // field text, for example "0.5" and "-1" give "Snap to 0.5 + -1 i".
                    snapToCenterX = centerX;
                    snapToCenterY = centerY;
                    snapToButton.setText("Snap to " + centerXField.getText()
                                                + " + " + centerYField.getText()
                                                + " i");
                    transformData();
                    // Re-enables the range trace, which the grid choice and Clear handlers set to
                    // 0.
                    rangeGrapher.setNumTraces(1);
                    if (gridChoiceBox.getSelectedIndex() == POLAR_GRID)
                    {
                        rangeGrapher.plotData(rangePGrid);
                    } else
                    {
                        rangeGrapher.plotData(rangeRGrid);
                    }
                }
            }
            // Set only when every check passed, after funcParser has been assigned.
            funcHasBeenGraphed = true;
        }
        // Restored so slider events from the user are handled again.
        fromNonSliderAction = false;
    }

    /**
     * Each axis bound field records itself as focusField when focused, so a pick in
     * functionChoiceBox is written into the last focused field.
     */
    private void rangeXMaxFieldFocusGained(FocusEvent evt)
    {
        focusField = (DoubleField)evt.getSource();
    }

    private void rangeXMinFieldFocusGained(FocusEvent evt)
    {
        focusField = (DoubleField)evt.getSource();
    }

    private void rangeYMinFieldFocusGained(FocusEvent evt)
    {
        focusField = (DoubleField)evt.getSource();
    }

    private void rangeYMaxFieldFocusGained(FocusEvent evt)
    {
        focusField = (DoubleField)evt.getSource();
    }

    private void domainXMaxFieldFocusGained(FocusEvent evt)
    {
        focusField = (DoubleField)evt.getSource();
    }

    private void domainXMinFieldFocusGained(FocusEvent evt)
    {
        focusField = (DoubleField)evt.getSource();
    }

    private void domainYMinFieldFocusGained(FocusEvent evt)
    {
        focusField = (DoubleField)evt.getSource();
    }

    private void domainYMaxFieldFocusGained(FocusEvent evt)
    {
        focusField = (DoubleField)evt.getSource();
    }

    private void functionChoiceBoxActionPerformed(ActionEvent evt)
    {
        // focusField is null until one of the registered text components has gained focus.
        functionChoiceBox.setFunctionString(focusField);
    }

    private void rangeGrapherMousePressed(MouseEvent evt)
    {
        // The press is handed to the grapher. The range sketch start point is set from the domain
        // side in domainGrapherMousePressed.
        rangeGrapher.mousePressed(evt);
    }

    private void rangeGrapherMouseExited(MouseEvent evt)
    {
        // Hides the range cursor readout while the pointer is outside the plot.
        componentIsFocused = false;
        rangeCursorLocateLabel.setVisible(false);
    }

    private void rangeGrapherMouseEntered(MouseEvent evt)
    {
        // Requests keyboard focus so the Ctrl key handlers receive events. The zoom panel and
        // currentGrapher are switched together so click and wheel zooms target this plot.
        componentIsFocused = rangeGrapher.requestFocusInWindow();
        zoomPanel.register(rangeGrapher);
        currentGrapher = rangeGrapher;
        currentDomainRange = rangeDomainRange;

        // Shows the entry point in range coordinates at once, before any mouse move.
        rangeCursorLocateLabel.setCursorLocation(rangeGrapher.getXVal(evt.getX()),
                                                 rangeGrapher.getYVal(evt.getY()));
        rangeCursorLocateLabel.setVisible(true);
    }

    private void rangeGrapherMouseMoved(MouseEvent evt)
    {
        // The cursor readout is given to this grapher by setNumberLabel in initStuff.
        rangeGrapher.grapherMouseMoved(evt);
    }

    private void rangeGrapherMouseDragged(MouseEvent evt)
    {
        // The grapher handles the drag itself, then the plot is redrawn.
        rangeGrapher.mouseDragged(evt);
        // sketches the data
        rangeGrapher.plotData();
    }

    private void domainGrapherMouseMoved(MouseEvent evt)
    {
        // The domain grapher received its cursor label through setNumberLabel in initStuff.
        domainGrapher.grapherMouseMoved(evt);
    }

    private void domainGrapherMouseDragged(MouseEvent evt)
    {
        // Converts the pixel position to domain coordinates and updates the readout on every drag
        // event.
        cursorX = domainGrapher.getXVal(evt.getX());
        cursorY = domainGrapher.getYVal(evt.getY());
        domainCursorLocateLabel.setCursorLocation(cursorX, cursorY);

        // Two modes. With a grid and Sketch unchecked, the drag moves the grid. Otherwise it
        // sketches a path and, once a function is graphed, the path's image.
        if (gridChoiceBox.getSelectedIndex() != NO_GRID && !sketchBox.isSelected())
        {
            // grid is present and sketch box is not check marked
            switch (gridChoiceBox.getSelectedIndex())
            {
                case NO_GRID:
                    break;
                case POLAR_GRID:
                case RECT_GRID:
                    // Only after Graph has assigned funcParser, since transformData evaluates func
                    // on every grid point.
                    if (funcHasBeenGraphed)
                    {
                        // drags the grid
						isDraggingGrid = true;
                        // The offset is always measured from the press point against the center
                        // committed before the drag. Example: centerX 1, press at 0.2, drag to 0.5
                        // gives 1.3; dragging on to 0.7 gives 1.5.
                        if (gridChoiceBox.getSelectedIndex() == POLAR_GRID)
                        {
                            domainPGrid.setCenterX(centerX + cursorX - lastX);
                            domainPGrid.setCenterY(centerY + cursorY - lastY);
                            domainPGrid.updateData();
                        } else
                        {
                            domainRGrid.setCenterX(centerX + cursorX - lastX);
                            domainRGrid.setCenterY(centerY + cursorY - lastY);
                            domainRGrid.updateData();
                        }
                        // Re-maps the moved domain grid through func so the range grid follows the
                        // drag live.
                        transformData();
                        // The fields show the moving center, but centerX and centerY are not
                        // committed until the mouse is released.
                        centerXField.setDoubleText(centerX + cursorX - lastX);
						centerXField.setDoubleVal(centerX + cursorX - lastX);
                        centerYField.setDoubleText(centerY + cursorY - lastY);
						centerYField.setDoubleVal(centerY + cursorY - lastY);
                        domainGrapher.plotData();
                        rangeGrapher.plotData();
                    }
                    break;
                default:
                    break;
            }
        } else
        {
            // no grid is displayed or the sketchBox is checked
            domainGrapher.sketchData(cursorX, cursorY);
            // checks for a function
            if (funcHasBeenGraphed)
            {
                // there IS a function
                // sketches data
                zVal.setRe(cursorX);
                zVal.setIm(cursorY);
                // The image of the cursor point is added to the range sketch. Both graphers were
                // given the same sketchData trace in initStuff.
                zRange = func(zVal);
                rangeGrapher.sketchData(zRange.re(), zRange.im());
            } else
            {
                // there IS NO function
                // displays message
                sketchGraphLabel.setVisible(true);
            }
        }
    }

    private void domainGrapherMouseReleased(MouseEvent evt)
    {
		// isDraggingGrid is set only in the grid-drag branch, so a plain sketch release changes
		// nothing here.
		if (isDraggingGrid)
		{
			isDraggingGrid = false;
            // Commits the center last shown in the fields during the drag, and the matching temp
            // value, so later drags and validation start from the new position.
            centerX = centerXField.getDoubleVal();
			tempCenterX = centerX;
            // Both grid types get the new center so switching between them keeps it.
            domainPGrid.setCenterX(centerX);
            domainRGrid.setCenterX(centerX);
            centerY = centerYField.getDoubleVal();
			tempCenterY = centerY;
            domainPGrid.setCenterY(centerY);
            domainRGrid.setCenterY(centerY);
		}
    }

    private void domainGrapherMousePressed(MouseEvent evt)
    {
        // Clears error colors and the sketch hint at the start of each press.
        clearLabels();
        // saves position of mouse
        cursorX = domainGrapher.getXVal(evt.getX());
        cursorY = domainGrapher.getYVal(evt.getY());
        domainGrapher.setLastX(cursorX);
        domainGrapher.setLastY(cursorY);
        lastX = domainGrapher.getXVal(evt.getX());
        lastY = domainGrapher.getYVal(evt.getY());
        // checks for a function
        if (funcHasBeenGraphed && (sketchBox.isSelected() || gridChoiceBox.getSelectedIndex() == NO_GRID))
        {
            // there IS a function
            // saves the corresponding range point
            zVal.setRe(cursorX);
            zVal.setIm(cursorY);
            // The range sketch starts at f(z) of the press point, so the first range segment
            // connects to the image of where the drag began.
            zRange = func(zVal);
            rangeGrapher.setLastX(zRange.re());
            rangeGrapher.setLastY(zRange.im());
        }
    }

    private void domainGrapherMouseExited(MouseEvent evt)
    {
        // Hides the domain cursor readout and records that the plot no longer holds focus.
        componentIsFocused = false;
        domainCursorLocateLabel.setVisible(false);
    }

    private void domainGrapherMouseEntered(MouseEvent evt)
    {
        // Points the zoom panel and the zoom-click redraw at the domain plot, and switches
        // currentDomainRange to the domain array.
        zoomPanel.register(domainGrapher);
        currentGrapher = domainGrapher;
        currentDomainRange = domainDomainRange;

        // Requests focus so Ctrl presses reach domainGrapherKeyPressed, then shows the entry point
        // in domain coordinates.
        componentIsFocused = domainGrapher.requestFocusInWindow();
        domainCursorLocateLabel.setCursorLocation(domainGrapher.getXVal(evt.getX()),
                                                  domainGrapher.getYVal(evt.getY()));
        domainCursorLocateLabel.setVisible(true);
    }

    /**
     * Handles the mouse click event.  If 'Ctrl' is held down, then the click
     * will place the clicked point in the zoom center parameters in the zoom
     * panel.  Otherwise, the click zooms the current grapher.
     *
     */
    private void domainGrapherMouseClicked(MouseEvent evt)
    {
        // Ctrl held: the click sets the zoom center instead of zooming. placeCursorValue is set by
        // the key handlers.
        if (placeCursorValue)
        {
            zoomPanel.getXCenterField().setDoubleText(domainGrapher.getXVal(evt.getX()));
            zoomPanel.getYCenterField().setDoubleText(domainGrapher.getYVal(evt.getY()));
            zoomPanel.getZoomCenterDefaultButton().setSelected(true);
        } else
        {
            clearLabels();
            grapherMouseClicked(evt);
        }
    }

    private void domainGrapherMouseWheelMoved(MouseWheelEvent evt)
    {
        // The zoom panel is registered to domainGrapher on entry, so the wheel zooms this plot
        // before it is redrawn.
        zoomPanel.zoomByMouseWheel(evt);
        domainGrapher.plotData();
    }

    private void varyThetaBoxItemStateChanged(ItemEvent evt)
    {
        // The theta sliders and their four end labels are shown or hidden together.
        if (varyThetaBox.isSelected())
        {
            thetaSliderPanel.setVisible(true);
            lowerThetaSliderMinLabel.setVisible(true);
            lowerThetaSliderMaxLabel.setVisible(true);
            upperThetaSliderMinLabel.setVisible(true);
            upperThetaSliderMaxLabel.setVisible(true);
        } else
        {
            thetaSliderPanel.setVisible(false);
            lowerThetaSliderMinLabel.setVisible(false);
            lowerThetaSliderMaxLabel.setVisible(false);
            upperThetaSliderMinLabel.setVisible(false);
            upperThetaSliderMaxLabel.setVisible(false);
        }
    }

    private void varyRadiusBoxItemStateChanged(ItemEvent evt)
    {
        // The radius sliders, their four end labels and the Default radius button are shown or
        // hidden together.
        if (varyRadiusBox.isSelected())
        {
            radiusSliderPanel.setVisible(true);
            snapToRadiusMaxButton.setVisible(true);
            lowerRadiusSliderMinLabel.setVisible(true);
            lowerRadiusSliderMaxLabel.setVisible(true);
            upperRadiusSliderMinLabel.setVisible(true);
            upperRadiusSliderMaxLabel.setVisible(true);
        } else
        {
            radiusSliderPanel.setVisible(false);
            snapToRadiusMaxButton.setVisible(false);
            lowerRadiusSliderMinLabel.setVisible(false);
            lowerRadiusSliderMaxLabel.setVisible(false);
            upperRadiusSliderMinLabel.setVisible(false);
            upperRadiusSliderMaxLabel.setVisible(false);
        }
    }

    private void domainGrapherKeyPressed(KeyEvent evt)
    {
        // set placeCursorValue to true if 'Ctrl' is pressed so that the user
        //  can choose a zoom center location by clicking on the graph of the
        //  domain
        if (evt.getKeyCode() == KeyEvent.VK_CONTROL)
        {
            placeCursorValue = true;
        }
    }

    /**
     * Releasing any key, not only Ctrl, clears the flag.
     */
    private void domainGrapherKeyReleased(KeyEvent evt)
    {
        // reset placeCursor value to false because user probably is done
        //  selecting a zoom center for the zoomPanel
        placeCursorValue = false;
    }

    private void rangeGrapherKeyPressed(KeyEvent evt)
    {
        // set placeCursorValue to true if 'Ctrl' is pressed so that the user
        //  can choose a zoom center location by clicking on the graph of the
        //  range
        if (evt.getKeyCode() == KeyEvent.VK_CONTROL)
        {
            placeCursorValue = true;
        }
    }

    /**
     * As in the domain handler, any key release ends zoom-center picking.
     */
    private void rangeGrapherKeyReleased(KeyEvent evt)
    {
        // reset placeCursor value to false because user probably is done
        //  selecting a zoom center for the zoomPanel
        placeCursorValue = false;
    }

    private void thetaSliderPanelPropertyChange(PropertyChangeEvent evt)
    {
        // Slider events caused by code that sets fromNonSliderAction are ignored, so field values
        // set by Graph or Default radius are not overwritten.
        double tempTheta = 0.0;
        if (!fromNonSliderAction)
        {
            if (evt.getPropertyName().equals("upperSliderVal"))
            {
                tempTheta = thetaSliderPanel.getUpperSliderVal();
                // A value outside the upper slider's stops is dropped and thetaMax keeps its
                // previous value.
                if (!((tempTheta > thetaSliderPanel.getUpperSlider().getDoubleUpperStopVal())
                               || (tempTheta < thetaSliderPanel.getUpperSlider().getDoubleLowerStopVal())))
                {
                    thetaMax = tempTheta;
                    thetaMaxField.setDoubleText(thetaMax);
                    domainPGrid.setThetaMax(thetaMax);
                    rangePGrid.setThetaMax(thetaMax);
                    // The lower slider's stops become thetaMax - 2*pi to thetaMax, so the interval
                    // can never grow wider than one turn. Example: thetaMax 1.5*pi gives stops
                    // from -0.5*pi to 1.5*pi.
                    thetaSliderPanel.getLowerSlider().setDoubleLowerStopVal(thetaMax
                            - 2.0*Math.PI);
                    thetaSliderPanel.getLowerSlider().setDoubleUpperStopVal(thetaMax);
                    // If the interval has shrunk to within eps, thetaMax is set exactly to
                    // thetaMin and the upper slider is moved there.
                    if (Math.abs(thetaMax - thetaMin) < eps)
                    {
                        thetaMax = thetaMin;
                        thetaMaxField.setDoubleText(thetaMax);
                        domainPGrid.setThetaMax(thetaMax);
                        rangePGrid.setThetaMax(thetaMax);
                        thetaSliderPanel.getUpperSlider().setDoubleVal(thetaMin);
                    }
                }
            } else if (evt.getPropertyName().equals("lowerSliderVal"))
            {
                // A lower slider value outside its stops is ignored, keeping the previous
                // thetaMin.
                tempTheta = thetaSliderPanel.getLowerSliderVal();
                if (!((tempTheta > thetaSliderPanel.getLowerSlider().getDoubleUpperStopVal())
                               || (tempTheta < thetaSliderPanel.getLowerSlider().getDoubleLowerStopVal())))
                {
                    thetaMin = tempTheta;
                    thetaMinField.setDoubleText(thetaMin);
                    domainPGrid.setThetaMin(thetaMin);
                    rangePGrid.setThetaMin(thetaMin);
                    // The upper slider's stops become thetaMin to thetaMin + 2*pi. Example:
                    // thetaMin 0.5*pi allows thetaMax from 0.5*pi up to 2.5*pi.
                    thetaSliderPanel.getUpperSlider().setDoubleLowerStopVal(thetaMin);
                    thetaSliderPanel.getUpperSlider().setDoubleUpperStopVal(thetaMin
                            + 2.0*Math.PI);
                }
            }
            // Grids are only regenerated and mapped once a function is graphed. Before that the
            // slider only updates the fields and grid parameters.
            if (funcHasBeenGraphed)
            {
                domainPGrid.createData();
                rangePGrid.createData();
                transformData();
                domainGrapher.plotData();
                rangeGrapher.plotData();
            }
        }
    }

    private void radiusSliderPanelPropertyChange(PropertyChangeEvent evt)
    {
        double tempRadius = 0.0;
        // Ignored while code sets slider values, as in the theta handler.
        if (!fromNonSliderAction)
        {
            if (evt.getPropertyName().equals("upperSliderVal"))
            {
                tempRadius = radiusSliderPanel.getUpperSliderVal();
                // The upper radius value is only checked against its lower stop, which follows
                // radiusMin. Its upper limit is the slider's own maximum.
                if (!(tempRadius < radiusSliderPanel.getUpperSlider().getDoubleLowerStopVal()))
                {
                    radiusMax = tempRadius;
                    radiusMaxField.setDoubleText(radiusMax);
                    domainPGrid.setRadiusMax(radiusMax);
                    // The lower slider may not pass the new outer radius.
                    radiusSliderPanel.getLowerSlider().setDoubleUpperStopVal(radiusMax);
                }
            } else if (evt.getPropertyName().equals("lowerSliderVal"))
            {
                tempRadius = radiusSliderPanel.getLowerSliderVal();
                // The inner radius is only checked against its upper stop, which follows
                // radiusMax.
                if (!(tempRadius > radiusSliderPanel.getLowerSlider().getDoubleUpperStopVal()))
                {
                    radiusMin = tempRadius;
                    radiusMinField.setDoubleText(radiusMin);
                    // Only the domain grid receives the radius here. transformData rewrites the
                    // range grid's points from it.
                    domainPGrid.setRadiusMin(radiusMin);
                    // The upper slider may not go below the new inner radius.
                    radiusSliderPanel.getUpperSlider().setDoubleLowerStopVal(radiusMin);
                }
            }
            // Rebuilds and maps the domain polar grid only once a function has been graphed.
            if (funcHasBeenGraphed)
            {
                domainPGrid.createData();
                transformData();
                domainGrapher.plotData();
                rangeGrapher.plotData();
            }
        }
    }

    private void snapToRadiusMaxButtonMouseClicked(MouseEvent evt)
    {
        // Set so that moving the upper slider below does not run radiusSliderPanelPropertyChange.
        fromNonSliderAction = true;

        // Restores the outer radius last accepted from radiusMaxField, undoing any radius slider
        // drags.
        radiusMax = snapToRadiusMax;
        radiusMaxField.setDoubleText(radiusMax);
        domainPGrid.setRadiusMax(radiusMax);
        radiusSliderPanel.getUpperSlider().setDoubleVal(radiusMax);
        // As with the sliders, the grid is rebuilt and mapped only after a function has been
        // graphed.
        if (funcHasBeenGraphed)
        {
            domainPGrid.createData();
            transformData();
            domainGrapher.plotData();
            rangeGrapher.plotData();
        }
        fromNonSliderAction = false;
    }

    private void preSelectedFunctionMenuActionPerformed(ActionEvent evt)
    {
        // Only writes the formula text into funcField. Nothing is parsed or drawn until Graph is
        // pressed, and the heading entry at index 0 falls to default.
        switch (preSelectedFunctionMenu.getSelectedIndex())
        {
            case HARMONIC_TRIANGLE:
                funcField.setText("(arg((1-z*exp(-i*2*pi/3))/(1-z)) + exp(i*2*pi/3)*arg((1-z*exp(-i*4*pi/3))/(1-z*e^(-i*2*pi/3)))+e^(i*4*pi/3)*arg((1-z)/(1-z*e^(-i*4*pi/3))))/pi");
                break;
            case HARMONIC_NONCONVEX_4GON:
                funcField.setText("3*i/8+(arg((1+i*z)/(1-z))+i*arg((1+z)/(1+i*z))-arg((1-i*z)/(1+z))+(i/2)*arg((1-z)/(1-i*z)))/pi");
                break;
            case HARMONIC_STAR:
                funcField.setText("(1/pi)*(0.3*arg((1-z*exp(-i*pi/6))/(1-z*e^(i*pi/6)))+exp(i*pi/3)"
                                          + "*arg((1+i*z)/(1-z*e^(-i*pi/6)))+0.3*exp(i*2*pi/3)*arg((1-z*exp(-i*5*pi/6))/(1+i*z))"
                                          + "-arg((1-z*exp(-i*7*pi/6))/(1-z*e^(-i*5*pi/6)))+0.3*exp(i*4*pi/3)"
                                          + "*arg((1-i*z)/(1-z*e^(-i*7*pi/6)))+exp(i*5*pi/3)*arg((1-z*exp(-i*11*pi/6))/(1-i*z)))");
                break;
            case F1:
                funcField.setText("z+z^3/3");
                break;
            case F2:
                funcField.setText("re(z/(1-z))+i*im(z/(1-z)^2)");
                break;
            case F3:
                funcField.setText("z/(1-z)-1/2*e^((z+1)/(z-1))");
                break;
            case F4:
                funcField.setText("re(i/sqrt(3)*ln((1+z*e^(-i*pi/3))/(1+z*e^(i*pi/3))))"
                                          + "+i*im(1/3*ln((1+z+z^2)/(1-2z+z^2)))");
                break;
            case F5:
                funcField.setText("z+2*ln(z+1)+(conj(z)+1)*e^((z-1)/(z+1))");
                break;
            default:
                break;
        }
    }

// ---------------------Private methods---------------------------------------------
    /**
     * Checks to see if any input fields have error flags set.
     *
     * @return true if no field has an error flag set.
     */
    private boolean isXYInputsGood()
    {
        // Each of the eight fields is checked on its own. A valid field is applied to its range
        // array and grapher even when another field fails, so the axes may change although false
        // is returned.
        boolean noProblems = true;

        // set domain values
        if (domainXMinField.hasError())
        {
            noProblems = false;
        } else
        {
            // Array slots are xMin, xMax, yMin, yMax in that order. The same arrays were given to
            // registerObjects in initStuff.
            domainDomainRange[0] = domainXMinField.getDoubleVal();
            domainGrapher.setXMin(domainDomainRange[0]);
        }
        if (domainXMaxField.hasError())
        {
            noProblems = false;
        } else
        {
            domainDomainRange[1] = domainXMaxField.getDoubleVal();
            domainGrapher.setXMax(domainDomainRange[1]);
        }
        if (domainYMinField.hasError())
        {
            noProblems = false;
        } else
        {
            domainDomainRange[2] = domainYMinField.getDoubleVal();
            domainGrapher.setYMin(domainDomainRange[2]);
        }
        if (domainYMaxField.hasError())
        {
            noProblems = false;
        } else
        {
            domainDomainRange[3] = domainYMaxField.getDoubleVal();
            domainGrapher.setYMax(domainDomainRange[3]);
        }

        // set range values
        if (rangeXMinField.hasError())
        {
            noProblems = false;
        } else
        {
            // The range axis bounds follow the same slot order and apply-if-valid rule as the
            // domain ones.
            rangeDomainRange[0] = rangeXMinField.getDoubleVal();
            rangeGrapher.setXMin(rangeDomainRange[0]);
        }
        if (rangeXMaxField.hasError())
        {
            noProblems = false;
        } else
        {
            rangeDomainRange[1] = rangeXMaxField.getDoubleVal();
            rangeGrapher.setXMax(rangeDomainRange[1]);
        }
        if (rangeYMinField.hasError())
        {
            noProblems = false;
        } else
        {
            rangeDomainRange[2] = rangeYMinField.getDoubleVal();
            rangeGrapher.setYMin(rangeDomainRange[2]);
        }
        if (rangeYMaxField.hasError())
        {
            noProblems = false;
        } else
        {
            rangeDomainRange[3] = rangeYMaxField.getDoubleVal();
            rangeGrapher.setYMax(rangeDomainRange[3]);
        }
        return noProblems;
    }

    /**
     * Transforms the domain data to the range data.
     */
    private void transformData()
    {
        // No grid: there is nothing to map, so both plots drop their traces.
        if (gridChoiceBox.getSelectedIndex() == NO_GRID)
        {
            domainGrapher.setNumTraces(0);
            rangeGrapher.setNumTraces(0);
        } else if (gridChoiceBox.getSelectedIndex() == POLAR_GRID)
        {
            // Maps every circle point. Range circle i, point j is overwritten with f of domain
            // circle i, point j, so both polar grids must have equal counts. At the defaults, 10
            // circles of 500 points give 5000 evaluations.
            for (int i = 0; i <= domainPGrid.getNumCircles() - 1; i++)
            {
                for (int j = 0; j <= domainPGrid.getNumCirclePoints() - 1; j++)
                {
                    // takes a domain point
                    zVal.setRe(domainPGrid.getCircles(i).getDataX(j));
                    zVal.setIm(domainPGrid.getCircles(i).getDataY(j));
                    // transforms the data point to the range
                    zRange = func(zVal);
                    rangePGrid.getCircles(i).setDataX(j, zRange.re());
                    rangePGrid.getCircles(i).setDataY(j, zRange.im());
                }
            }
            // Rays are mapped the same way, using the domain grid's total ray count and points per
            // ray.
            for (int i = 0; i <= domainPGrid.getNumTotalRays() - 1; i++)
            {
                for (int j = 0; j <= domainPGrid.getNumRayPoints() - 1; j++)
                {
                    zVal.setRe(domainPGrid.getRays(i).getDataX(j));
                    zVal.setIm(domainPGrid.getRays(i).getDataY(j));
                    zRange = func(zVal);
                    rangePGrid.getRays(i).setDataX(j, zRange.re());
                    rangePGrid.getRays(i).setDataY(j, zRange.im());
                }
            }
        } else if (gridChoiceBox.getSelectedIndex() == RECT_GRID)
        {
            // vertical hatches
            for (int i = 0; i <= domainRGrid.getNumVertHatches() - 1; i++)
            {
                for (int j = 0; j <= domainRGrid.getNumVertPoints() - 1; j++)
                {
                    // takes a domain point
                    zVal.setRe(domainRGrid.getVertHatches(i).getDataX(j));
                    zVal.setIm(domainRGrid.getVertHatches(i).getDataY(j));
                    // transforms the data point to the range
                    zRange = func(zVal);
                    rangeRGrid.getVertHatches(i).setDataX(j, zRange.re());
                    rangeRGrid.getVertHatches(i).setDataY(j, zRange.im());
                }
            }
            // horizontal hatches
            for (int i = 0; i <= domainRGrid.getNumHorizHatches() - 1; i++)
            {
                for (int j = 0; j <= domainRGrid.getNumHorizPoints() - 1; j++)
                {
                    // takes a domain point
                    zVal.setRe(domainRGrid.getHorizHatches(i).getDataX(j));
                    zVal.setIm(domainRGrid.getHorizHatches(i).getDataY(j));
                    // transforms the data point to the range
                    zRange = func(zVal);
                    rangeRGrid.getHorizHatches(i).setDataX(j, zRange.re());
                    rangeRGrid.getHorizHatches(i).setDataY(j, zRange.im());
                }
            }
            // boundaries
            for (int i = 0; i <= domainRGrid.getNumHorizPoints() - 1; i++)
            {
                // takes a domain point
                zVal.setRe(domainRGrid.getTopSide().getDataX(i));
                zVal.setIm(domainRGrid.getTopSide().getDataY(i));
                // transforms the data point to the range
                zRange = func(zVal);
                rangeRGrid.getTopSide().setDataX(i, zRange.re());
                rangeRGrid.getTopSide().setDataY(i, zRange.im());
                // takes a domain point
                zVal.setRe(domainRGrid.getBottomSide().getDataX(i));
                zVal.setIm(domainRGrid.getBottomSide().getDataY(i));
                // transforms the data point to the range
                zRange = func(zVal);
                rangeRGrid.getBottomSide().setDataX(i, zRange.re());
                rangeRGrid.getBottomSide().setDataY(i, zRange.im());
            }
            for (int i = 0; i <= domainRGrid.getNumVertPoints() - 1; i++)
            {
                // takes a domain point
                zVal.setRe(domainRGrid.getLeftSide().getDataX(i));
                zVal.setIm(domainRGrid.getLeftSide().getDataY(i));
                // transforms the data point to the range
                zRange = func(zVal);
                rangeRGrid.getLeftSide().setDataX(i, zRange.re());
                rangeRGrid.getLeftSide().setDataY(i, zRange.im());
                // takes a domain point
                zVal.setRe(domainRGrid.getRightSide().getDataX(i));
                zVal.setIm(domainRGrid.getRightSide().getDataY(i));
                // transforms the data point to the range
                zRange = func(zVal);
                rangeRGrid.getRightSide().setDataX(i, zRange.re());
                rangeRGrid.getRightSide().setDataY(i, zRange.im());
            }
        }
    }

    /**
     * Restores the background color of all DoubleFields and IntFields
     * to the backgroundColor variable.
     */
    private void clearLabels()
    {
        // Also hides the sketch hint and shows the range Default View button. Error colors set by
        // setUpPolarGrid stay until Graph, a press or a zoom click runs this.
        sketchGraphLabel.setVisible(false);
        rangeDefaultViewButton.setVisible(true);
        funcField.setBackground(backgroundColor);
        domainXMinField.setBackground(backgroundColor);
        domainXMaxField.setBackground(backgroundColor);
        domainYMinField.setBackground(backgroundColor);
        domainYMaxField.setBackground(backgroundColor);
        rangeXMinField.setBackground(backgroundColor);
        rangeXMaxField.setBackground(backgroundColor);
        rangeYMinField.setBackground(backgroundColor);
        rangeYMaxField.setBackground(backgroundColor);
        centerXField.setBackground(backgroundColor);
        centerYField.setBackground(backgroundColor);
        numRaysField.setBackground(backgroundColor);
        numInteriorCirclesField.setBackground(backgroundColor);
        radiusMinField.setBackground(backgroundColor);
        radiusMaxField.setBackground(backgroundColor);
        thetaMinField.setBackground(backgroundColor);
        thetaMaxField.setBackground(backgroundColor);
        numVertHatchesField.setBackground(backgroundColor);
        numHorizHatchesField.setBackground(backgroundColor);
        heightField.setBackground(backgroundColor);
        widthField.setBackground(backgroundColor);
    }

    /**
     * Checks to see if any input fields have error flags set. Also, sets up
     * domainPGrid or domainRGrid according to the GridChoiceBox
     *
     * @return true if no field has an error flag set.
     */
    private boolean isInputInfoGood()
    {
        // Polar field values are only checked for error flags here. They are read and committed in
        // setUpPolarGrid, which runs only if everything else passed.
        boolean noProblems = true;

        // With no grid, the grid fields are not checked, but the center is still read below.
        if (gridChoiceBox.getSelectedIndex() != NO_GRID)
        {
            // there is a grid
            if (centerXField.hasError() || centerYField.hasError())
            {
                noProblems = false;
            }
            if (gridChoiceBox.getSelectedIndex() == POLAR_GRID)
            {
                if (numRaysField.hasError() || numInteriorCirclesField.hasError()
                            || thetaMinField.hasError() || thetaMaxField.hasError()
                            || radiusMinField.hasError() || radiusMaxField.hasError())
                {
                    noProblems = false;
                }
            }
            if (gridChoiceBox.getSelectedIndex() == RECT_GRID)
            {
                // checks for valid values
                if (numVertHatchesField.hasError())
                {
                    noProblems = false;
                } else
                {
                    // Rectangular fields are committed one at a time as they pass. A changed count
                    // is pushed into both grids and raises rGridInputHasChanged.
                    tempNumVertHatches = numVertHatchesField.getIntVal();
                    if (tempNumVertHatches != numVertHatches)
                    {
                        rGridInputHasChanged = true;
                        numVertHatches = tempNumVertHatches;
                        domainRGrid.setNumVertHatches(numVertHatches);
                        rangeRGrid.setNumVertHatches(numVertHatches);
                    }
                }
                if (numHorizHatchesField.hasError())
                {
                    noProblems = false;
                } else
                {
                    tempNumHorizHatches = numHorizHatchesField.getIntVal();
                    if (tempNumHorizHatches != numHorizHatches)
                    {
                        rGridInputHasChanged = true;
                        numHorizHatches = tempNumHorizHatches;
                        domainRGrid.setNumHorizHatches(numHorizHatches);
                        rangeRGrid.setNumHorizHatches(numHorizHatches);
                    }
                }
                if (widthField.hasError())
                {
                    noProblems = false;
                } else
                {
                    tempWidth = widthField.getDoubleVal();
                    // Width changes within eps count as no change, so retyping the same value does
                    // not force a rebuild.
                    if (!(Math.abs(tempWidth - width) <= eps))
                    {
                        rGridInputHasChanged = true;
                        width = tempWidth;
                        domainRGrid.setWidth(width);
                        rangeRGrid.setWidth(width);
                    }
                }
                if (heightField.hasError())
                {
                    noProblems = false;
                } else
                {
                    tempHeight = heightField.getDoubleVal();
                    if (!(Math.abs(tempHeight - height) <= eps))
                    {
                        rGridInputHasChanged = true;
                        height = tempHeight;
                        domainRGrid.setHeight(height);
                        rangeRGrid.setHeight(height);
                    }
                }
            }
        }
        // The center is read only when every check above passed.
        if (noProblems)
        {
            // sets up center features
            tempCenterX = centerXField.getDoubleVal();
            // A center change flags both grid types, since both domain grids are moved.
            if (!(Math.abs(tempCenterX - centerX) < eps))
            {
                pGridInputHasChanged = true;
                rGridInputHasChanged = true;
                centerX = tempCenterX;
                domainPGrid.setCenterX(centerX);
                domainRGrid.setCenterX(centerX);
            }
            tempCenterY = centerYField.getDoubleVal();
            if (!(Math.abs(tempCenterY - centerY) < eps))
            {
                pGridInputHasChanged = true;
                rGridInputHasChanged = true;
                centerY = tempCenterY;
                domainPGrid.setCenterY(centerY);
                domainRGrid.setCenterY(centerY);
            }
            // For the polar grid, the result of setUpPolarGrid becomes the result, since
            // noProblems is still true here.
            if (gridChoiceBox.getSelectedIndex() == POLAR_GRID)
            {
                noProblems = setUpPolarGrid();
            }
        }
        return noProblems;
    }

    /**
     * Evaluates the user input function at the values represented by the
     * Complex number <code>z</code>.
     *
     * @param z a Complex number
     * @return the Complex number obtained by evaluating the user's function at
     *        the Complex number <code>z</code>
     */
    private Complex func(Complex z)
    {
        // funcParser is assigned only in graphButtonMouseClicked. Every caller is gated by
        // funcHasBeenGraphed or runs after that assignment.
        return funcParser.evalFunc(z);
    }

    private void addColor0ObjectsToMenuBar()
    {
        // Slot 0 matches color0, the first default color added in initStuff. Changing it recolors
        // circles and horizontal hatches in both plots.
        menuBar.addObject(0, domainPGrid.getCircles());
        menuBar.addObject(0, domainRGrid.getHorizHatches());
        menuBar.addObject(0, rangePGrid.getCircles());
        menuBar.addObject(0, rangeRGrid.getHorizHatches());
    }

    private void addColor1ObjectsToMenuBar()
    {
        // Slot 1 holds the sketch trace, whose color the menu bar controls. The listener in
        // initStuff keeps no copy of slot 1.
        menuBar.addObject(1, sketchData);
    }

    private void addColor2ObjectsToMenuBar()
    {
        // Slot 2 matches color2 and covers rays and vertical hatches in both plots.
        menuBar.addObject(2, domainPGrid.getRays());
        menuBar.addObject(2, domainRGrid.getVertHatches());
        menuBar.addObject(2, rangePGrid.getRays());
        menuBar.addObject(2, rangeRGrid.getVertHatches());
    }

    private void initStuff()
    {
        // runs before showing the GUI window to the user
        menuBar = new GrapherMenuBar();
        // initializes the GrapherMenuBar
        menuBar.add(domainGrapher);
        menuBar.add(rangeGrapher);
        menuBar.setContainer(complexToolPanel);
        menuBar.setBackground(complexToolPanel.getBackground());
        // The order of addDefaultColor gives the slot numbers 0, 1 and 2 used by addObject and by
        // getColorChange in the listener.
        menuBar.addDefaultColor(color0);
        menuBar.addDefaultColor(color1);
        menuBar.addDefaultColor(color2);
        // initializes the MenuBar objects
        addColor0ObjectsToMenuBar();
        addColor1ObjectsToMenuBar();
        addColor2ObjectsToMenuBar();
        // adds property listener to menu bar
        menuBar.addPropertyChangeListener(new PropertyChangeListener()
        {
            @Override
            public void propertyChange(PropertyChangeEvent evt)
            {
                // if a color has been changed, then evt.getPropertyName() is
                // "colorChange"
                if (evt.getPropertyName().equals("colorChange"))
                {
                    // checks to see which color has been changed
                    switch (menuBar.getColorChange())
                    {
                        case 0:
                            color0 = menuBar.getNewColor();
                            break;
                        case 2:
                            color2 = menuBar.getNewColor();
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        // Called after the graphers, colors and objects have been registered with the menu bar.
        menuBar.init();
        setJMenuBar(menuBar);

        snapToRadiusMaxButton.setVisible(false);
        // Set while the sliders are configured, so the property changes their setters fire are
        // ignored by the slider handlers.
        fromNonSliderAction = true;
        // Both theta sliders span -pi to 3*pi. The stops start at 0 and 2*pi to match the default
        // thetaMin and thetaMax.
        thetaSliderPanel.setLowerUpperMinMax(-Math.PI, 3*Math.PI, -Math.PI,
                                             3*Math.PI);
        thetaSliderPanel.setCurrentSliderVals(0.0, 2*Math.PI);
        thetaSliderPanel.getLowerSlider().setDoubleLowerStopVal(0.0);
        thetaSliderPanel.getLowerSlider().setDoubleUpperStopVal(2*Math.PI);
        thetaSliderPanel.getUpperSlider().setDoubleLowerStopVal(0.0);
        thetaSliderPanel.getUpperSlider().setDoubleUpperStopVal(2*Math.PI);
        thetaSliderPanel.setUsingUpperLowerStops(true);
        thetaSliderPanel.init();
        thetaSliderPanel.setVisible(false);

        // The radius sliders span 0 to 1.998, twice the default radius. The lower slider is
        // stopped at 0.999 and the upper one may go up to 1.998.
        radiusSliderPanel.setLowerUpperMinMax(radiusMin, 2.0*defaultRadiusMax,
                                              radiusMin, 2.0*defaultRadiusMax);
        radiusSliderPanel.setCurrentSliderVals(radiusMin, defaultRadiusMax);
        radiusSliderPanel.getLowerSlider().setDoubleLowerStopVal(0.0);
        radiusSliderPanel.getLowerSlider().setDoubleUpperStopVal(defaultRadiusMax);
        radiusSliderPanel.getUpperSlider().setDoubleLowerStopVal(defaultRadiusMin);
        radiusSliderPanel.getUpperSlider().setDoubleUpperStopVal(2.0*defaultRadiusMax);
        radiusSliderPanel.setUsingUpperLowerStops(true);
        radiusSliderPanel.init();
        radiusSliderPanel.setVisible(false);
        fromNonSliderAction = false;

        thetaLabel.setText("\u2264 \u03b8 \u2264");
        radiusMaxLabel.setText("\u2264 radius \u2264");
        varyThetaBox.setText("Vary \u03b8");

        // The end labels show the -pi and 3*pi limits set on the sliders above.
        lowerThetaSliderMinLabel.setText("-" + piString);
        lowerThetaSliderMaxLabel.setText("3" + piString);
        upperThetaSliderMinLabel.setText("-" + piString);
        upperThetaSliderMaxLabel.setText("3" + piString);

        // initComponents builds the grids with radius 1.0. This brings them to 0.999 to match
        // radiusMaxField.
        domainPGrid.setRadiusMax(defaultRadiusMax);
        rangePGrid.setRadiusMax(defaultRadiusMax);

        // Replaces the "0.999" placeholder with the slider maximum, 1.998.
        lowerRadiusSliderMaxLabel.setDoubleText(2.0*defaultRadiusMax);
        upperRadiusSliderMaxLabel.setDoubleText(2.0*defaultRadiusMax);
        lowerThetaSliderMinLabel.setVisible(false);
        lowerThetaSliderMaxLabel.setVisible(false);
        upperThetaSliderMinLabel.setVisible(false);
        upperThetaSliderMaxLabel.setVisible(false);
        lowerRadiusSliderMinLabel.setVisible(false);
        upperRadiusSliderMinLabel.setVisible(false);
        lowerRadiusSliderMaxLabel.setVisible(false);
        upperRadiusSliderMaxLabel.setVisible(false);
        sketchGraphLabel.setVisible(false);
        centerPanel.setVisible(false);
        rectGridPanel.setVisible(false);
        polarGridPanel.setVisible(false);
        // sets up the grapher labels and graph for sketching data
        domainGrapher.setSketchTrace(sketchData);
        rangeGrapher.setSketchTrace(sketchData);
        // sets the function parser to 'complex'
        funcField.getParser().setComplex(true);
        funcField.getParser().removeVariable("x");
        funcField.getParser().setVariable("z");
        // initializes the cursor locator labels
        rangeCursorLocateLabel.setVisible(false);
        domainCursorLocateLabel.setVisible(false);
        // registers initial grapher with the zoom panel
        zoomPanel.register(domainGrapher);
        currentGrapher = domainGrapher;
        currentDomainRange = domainDomainRange;

        // sets up the ChoiceBox
        domainDomainChoiceBox.registerObjects(domainGrapher, domainDomainRange, domainXMinField, domainXMaxField,
                                              domainYMinField, domainYMaxField);

        rangeDomainChoiceBox.registerObjects(rangeGrapher, rangeDomainRange, rangeXMinField, rangeXMaxField,
                                             rangeYMinField, rangeYMaxField);

        // registers the cursor labels and the range fields with the graphers
        domainGrapher.setNumberLabel(domainCursorLocateLabel);
        // The graphers get their cursor readouts and the same range arrays and fields, so pans and
        // zooms can update the bound fields.
        rangeGrapher.setNumberLabel(rangeCursorLocateLabel);
        domainGrapher.registerObjects(domainDomainRange, domainXMinField, domainXMaxField, domainYMinField, domainYMaxField);
        rangeGrapher.registerObjects(rangeDomainRange, rangeXMinField, rangeXMaxField, rangeYMinField, rangeYMaxField);

        // The graphers are initialized last, after everything they use has been registered.
        domainGrapher.init();
        rangeGrapher.init();
    }

    /**
     * Sets up the polar grid.  Verifies that the domain angular and radial
     * ranges are valid.  If they are not valid, then the background of the
     * Double field with the error is set to that field's error color.
     *
     * @return true if there are no input entry errors
     */
    private boolean setUpPolarGrid()
    {
        // Checks every bound first and commits nothing unless all pass. Fields that fail get their
        // error color, which clearLabels resets.
        boolean noProblems = true;

// sets up theta and radius for the polar grids
        tempThetaMin = thetaMinField.getDoubleVal();
        tempThetaMax = thetaMaxField.getDoubleVal();
        // Angles are limited to the -pi to 3*pi span of the theta sliders.
        if (tempThetaMin < -Math.PI)
        {
            thetaMinField.setBackground(thetaMinField.getErrorColor());
            noProblems = false;
        }
        if (tempThetaMax > 3*Math.PI)
        {
            thetaMaxField.setBackground(thetaMaxField.getErrorColor());
            noProblems = false;
        }
        if (tempThetaMin > tempThetaMax)
        {
            thetaMinField.setBackground(thetaMinField.getErrorColor());
            thetaMaxField.setBackground(thetaMaxField.getErrorColor());
            noProblems = false;
        }
        // The interval may be at most one turn plus thetaEps, so 0 to 2*pi passes despite rounding
        // in the parsed value. Example: -pi to 1.5*pi spans 2.5*pi and fails.
        if (Math.abs(tempThetaMax - tempThetaMin) > 2*Math.PI + thetaEps)
        {
            thetaMinField.setBackground(thetaMinField.getErrorColor());
            thetaMaxField.setBackground(thetaMaxField.getErrorColor());
            noProblems = false;
        }
        tempRadiusMin = radiusMinField.getDoubleVal();
        tempRadiusMax = radiusMaxField.getDoubleVal();
        // The inner radius must be non-negative and no larger than the outer radius. A zero-width
        // ring, such as 0.5 to 0.5, passes.
        if (tempRadiusMin < 0.0)
        {
            radiusMinField.setBackground(radiusMinField.getErrorColor());
            noProblems = false;
        }
        if (tempRadiusMin > tempRadiusMax)
        {
            radiusMinField.setBackground(radiusMinField.getErrorColor());
            radiusMaxField.setBackground(radiusMaxField.getErrorColor());
            noProblems = false;
        }
        if (noProblems)
        {
            // checks to see if polar grid parameters have changed
            numRays = numRaysField.getIntVal();
            // Compared with both grids, so a mismatch in either one resyncs them and flags a
            // rebuild.
            if (domainPGrid.getNumRays() != numRays || rangePGrid.getNumRays() != numRays)
            {
                pGridInputHasChanged = true;
                domainPGrid.setNumRays(numRays);
                rangePGrid.setNumRays(numRays);
            }
            numInteriorCircles = numInteriorCirclesField.getIntVal();
            // getNumCircles includes the outer circle, so 9 interior circles means a count of 10.
            if (domainPGrid.getNumCircles() - 1 != numInteriorCircles
                        || rangePGrid.getNumCircles() - 1 != numInteriorCircles)
            {
                pGridInputHasChanged = true;
                domainPGrid.setNumCircles(numInteriorCircles + 1);
                rangePGrid.setNumCircles(numInteriorCircles + 1);
            }
            // A new thetaMin also moves the lower slider and the upper slider's stops. The upper
            // stop is capped at 3*pi; for example thetaMin 1.5*pi gives min(3.5*pi, 3*pi) = 3*pi.
            if (Math.abs(tempThetaMin - thetaMin) > eps)
            {
                pGridInputHasChanged = true;
                thetaMin = tempThetaMin;
                domainPGrid.setThetaMin(thetaMin);
                rangePGrid.setThetaMin(thetaMin);
                thetaSliderPanel.getLowerSlider().setDoubleVal(thetaMin);
                thetaSliderPanel.getUpperSlider().setDoubleLowerStopVal(thetaMin);
                thetaSliderPanel.getUpperSlider().setDoubleUpperStopVal(Math.min(thetaMin +
                        2.0*Math.PI, 3.0*Math.PI));
            }
            if (Math.abs(tempThetaMax - thetaMax) > eps)
            {
                pGridInputHasChanged = true;
                thetaMax = tempThetaMax;
                domainPGrid.setThetaMax(thetaMax);
                rangePGrid.setThetaMax(thetaMax);
                // A new thetaMax moves the upper slider to it and resets the lower slider's stops.
                thetaSliderPanel.getUpperSlider().setDoubleVal(thetaMax);
                // The lower slider's lower stop is kept at the slider minimum of -pi or above.
                // Example: thetaMax 3*pi gives pi, and thetaMax pi gives -pi.
                thetaSliderPanel.getLowerSlider().setDoubleLowerStopVal(Math.max(thetaMax -
                        2.0*Math.PI, -Math.PI));
                thetaSliderPanel.getLowerSlider().setDoubleUpperStopVal(thetaMax);
            }
            // A new outer radius rescales both radius sliders to twice its value, for example 1.5
            // gives a slider range up to 3.0, and updates the end labels to match.
            if (Math.abs(tempRadiusMax - radiusMax) > eps)
            {
                pGridInputHasChanged = true;
                radiusMax = tempRadiusMax;
                domainPGrid.setRadiusMax(radiusMax);
                rangePGrid.setRadiusMax(radiusMax);
                // Only an outer radius accepted here becomes the Default radius target.
                snapToRadiusMax = radiusMax;
                radiusSliderPanel.getLowerSlider().setDoubleMax(2.0*radiusMax);
                radiusSliderPanel.getUpperSlider().setDoubleMax(2.0*radiusMax);
                lowerRadiusSliderMaxLabel.setDoubleText(2.0*radiusMax);
                upperRadiusSliderMaxLabel.setDoubleText(2.0*radiusMax);
                radiusSliderPanel.getUpperSlider().setDoubleVal(
                        radiusMax);
                radiusSliderPanel.getUpperSlider().setDoubleVal(
                        radiusMax);
                radiusSliderPanel.getUpperSlider().setDoubleUpperStopVal(
                        2.0*radiusMax);
                radiusSliderPanel.getLowerSlider().setDoubleUpperStopVal(
                        radiusMax);
            }
            // Re-reads the field, which was already validated above, and commits it if it changed
            // by more than eps.
            tempRadiusMin = radiusMinField.getDoubleVal();
            if (Math.abs(tempRadiusMin - radiusMin) > eps)
            {
                pGridInputHasChanged = true;
                radiusMin = tempRadiusMin;
                domainPGrid.setRadiusMin(radiusMin);
                rangePGrid.setRadiusMin(radiusMin);
                radiusSliderPanel.getLowerSlider().setDoubleVal(radiusMin);
                radiusSliderPanel.getLowerSlider().setDoubleVal(radiusMin);
                // The upper slider may not go below the new inner radius.
                radiusSliderPanel.getUpperSlider().setDoubleLowerStopVal(radiusMin);
            }
        }
        return noProblems;
    }

    @Override
    public void init()
    {
        /* Set the Look and Feel */
        try
        {
            // Any exception is swallowed, so a failure leaves the current look and feel in place
            // and startup continues.
            UIManager.setLookAndFeel(new MetalLookAndFeel());
			UIManager.put("swing.boldMetal", Boolean.FALSE);

        } catch (Exception ex)
        {
        }

        // Creates the components in the event dispatching thread, directly when the host calls
        // init there
        if (EventQueue.isDispatchThread())
        {
            initComponents();
        } else try
        {
            EventQueue.invokeAndWait(new Runnable()
            {
                @Override
                public void run()
                {
                    initComponents();
                }
            });
        } catch (Exception ex)
        {
        }
        // initializes data and listeners
        initStuff();
    }
    // ---------------------------GUI Builder code---------------------------------------------------------------

    /**
     * This method is called from within the init() method to initialize the
     * form.
     */
    private void initComponents()
    {

        // Creates every component first, then configures each one and places it. All panels use
        // null layouts, so positions come only from setBounds.
        sketchData = new PlotStuff2D();
        domainPGrid = new PolarGrid();
        rangePGrid = new PolarGrid();
        domainRGrid = new RectGrid();
        rangeRGrid = new RectGrid();
        domainAxesButtonGroup = new ButtonGroup();
        rangeAxesButtonGroup = new ButtonGroup();
        complexToolPanel = new JPanel();
        grapherDomainPanel = new JPanel();
        domainGrapher = new DataGrapher2D();
        domainYMaxField = new DoubleField();
        domainYMinField = new DoubleField();
        domainXMinField = new DoubleField();
        domainXMaxField = new DoubleField();
        domainDomainChoiceBox = new ComplexDomainChoiceBox();
        domainCursorLabel = new JLabel();
        domainCursorLocateLabel = new NumberLabel();
        domainCrossedAxesButton = new JRadioButton();
        domainBoxedAxesButton = new JRadioButton();
        domainDefaultViewButton = new JButton();
        grapherRangePanel = new JPanel();
        rangeGrapher = new DataGrapher2D();
        rangeDefaultViewButton = new JButton();
        rangeYMaxField = new DoubleField();
        rangeYMinField = new DoubleField();
        rangeXMinField = new DoubleField();
        rangeXMaxField = new DoubleField();
        rangeDomainChoiceBox = new ComplexDomainChoiceBox();
        rangeCursorLabel = new JLabel();
        rangeCursorLocateLabel = new NumberLabel();
        rangeCrossedAxesButton = new JRadioButton();
        rangeBoxedAxesButton = new JRadioButton();
        gridPanel = new JPanel();
        polarGridPanel = new JPanel();
        upperThetaSliderMinLabel = new JLabel();
        upperThetaSliderMaxLabel = new JLabel();
        upperRadiusSliderMinLabel = new JLabel();
        upperRadiusSliderMaxLabel = new NumberLabel();
        lowerThetaSliderMinLabel = new JLabel();
        lowerThetaSliderMaxLabel = new JLabel();
        lowerRadiusSliderMinLabel = new JLabel();
        lowerRadiusSliderMaxLabel = new NumberLabel();
        snapToRadiusMaxButton = new JButton();
        thetaSliderPanel = new TwoSliderPanel();
        numInteriorCirclesLabel = new JLabel();
        numInteriorCirclesField = new IntField();
        numRaysField = new IntField();
        numRaysLabel = new JLabel();
        radiusMaxLabel = new JLabel();
        radiusMaxField = new DoubleField();
        thetaLabel = new JLabel();
        thetaMinField = new DoubleField();
        thetaMaxField = new DoubleField();
        varyThetaBox = new JCheckBox();
        varyRadiusBox = new JCheckBox();
        radiusMinField = new DoubleField();
        radiusSliderPanel = new TwoSliderPanel();
        rectGridPanel = new JPanel();
        numVertHatchesLabel = new JLabel();
        numVertHatchesField = new IntField();
        numHorizHatchesLabel = new JLabel();
        numHorizHatchesField = new IntField();
        heightLabel = new JLabel();
        heightField = new DoubleField();
        widthLabel = new JLabel();
        widthField = new DoubleField();
        centerPanel = new JPanel();
        centerILabel = new JLabel();
        centerLabel = new JLabel();
        centerXField = new DoubleField();
        centerPlusLabel = new JLabel();
        centerYField = new DoubleField();
        functionPanel = new JPanel();
        functionChoiceBox = new ComplexFunctionChoiceBox();
        clearAllButton = new JButton();
        funcLabel = new JLabel();
        graphButton = new JButton();
        clearRangeButton = new JButton();
        snapToButton = new JButton();
        gridChoiceBox = new JComboBox<String>();
        sketchBox = new JCheckBox();
        funcFIeldScrollPane = new JScrollPane();
        funcField = new FunctionFieldWithWrapping();
        preSelectedFunctionMenu = new PreSetFunctionChoiceBox();
        zoomPanel = new ZoomPanel350x80WithCtrlLabel();
        nothingPanel = new JPanel();
        sketchGraphLabel = new JLabel();

        sketchData.setPlotColor(Color.blue);

        domainPGrid.setCircleColor(new Color(204, 0, 0));
        // Point counts: 500 per circle, 50 per ray. These set how finely each curve is sampled and
        // how many times transformData calls func.
        domainPGrid.setNumCirclePoints(500);
        // 10 circles is 9 interior circles plus the outer one, matching numInteriorCircles.
        domainPGrid.setNumCircles(10);
        domainPGrid.setNumRayPoints(50);
        domainPGrid.setNumRays(16);
        domainPGrid.setRadiusMax(1.0);
        domainPGrid.setRayColor(new Color(0, 102, 51));

        rangePGrid.setCircleColor(new Color(204, 0, 0));
        rangePGrid.setNumCirclePoints(500);
        rangePGrid.setNumCircles(10);
        rangePGrid.setNumRayPoints(50);
        rangePGrid.setNumRays(16);
        rangePGrid.setRadiusMax(1.0);
        rangePGrid.setRayColor(new Color(0, 102, 51));

        domainRGrid.setHeight(2.0);
        domainRGrid.setHorizColor(new Color(204, 0, 0));
        domainRGrid.setNumHorizHatches(5);
        // 100 points per hatch and per side in each direction.
        domainRGrid.setNumHorizPoints(100);
        domainRGrid.setNumVertHatches(5);
        domainRGrid.setNumVertPoints(100);
        domainRGrid.setVertColor(new Color(0, 102, 51));
        domainRGrid.setWidth(2.0);

        rangeRGrid.setHeight(2.0);
        rangeRGrid.setHorizColor(new Color(204, 0, 0));
        rangeRGrid.setNumHorizHatches(5);
        rangeRGrid.setNumHorizPoints(100);
        rangeRGrid.setNumVertHatches(5);
        rangeRGrid.setNumVertPoints(100);
        rangeRGrid.setVertColor(new Color(0, 102, 51));
        rangeRGrid.setWidth(2.0);

        // With a null layout, the content pane places complexToolPanel at the bounds set at the
        // end of this method.
        getContentPane().setLayout(null);

        complexToolPanel.setBackground(new Color(204, 204, 204));
        complexToolPanel.setBorder(BorderFactory.createEtchedBorder());
        complexToolPanel.setLayout(null);

        grapherDomainPanel.setBackground(new Color(204, 204, 204));
        grapherDomainPanel.setBorder(BorderFactory.createEtchedBorder());
        grapherDomainPanel.setLayout(null);

        domainGrapher.setBorder(BorderFactory.createEtchedBorder());
        domainGrapher.setXAxisTitle("Re");
        domainGrapher.setXMax(1.0);
        domainGrapher.setXMin(-1.0);
        domainGrapher.setXTicLabelsColor(new Color(204, 204, 204));
        domainGrapher.setYAxisTitle("Im");
        domainGrapher.setYMax(1.0);
        domainGrapher.setYMin(-1.0);
        domainGrapher.setName("Domain graph"); // NOI18N
        domainGrapher.setNumTraces(1);
        // Each listener forwards to a named handler method of the applet.
        domainGrapher.addMouseWheelListener(new MouseWheelListener()
        {
            public void mouseWheelMoved(MouseWheelEvent evt)
            {
                domainGrapherMouseWheelMoved(evt);
            }
        });
        domainGrapher.addMouseListener(new MouseAdapter()
        {
            public void mousePressed(MouseEvent evt)
            {
                domainGrapherMousePressed(evt);
            }

            public void mouseReleased(MouseEvent evt)
            {
                domainGrapherMouseReleased(evt);
            }

            public void mouseClicked(MouseEvent evt)
            {
                domainGrapherMouseClicked(evt);
            }

            public void mouseExited(MouseEvent evt)
            {
                domainGrapherMouseExited(evt);
            }

            public void mouseEntered(MouseEvent evt)
            {
                domainGrapherMouseEntered(evt);
            }
        });
        domainGrapher.addMouseMotionListener(new MouseMotionAdapter()
        {
            public void mouseMoved(MouseEvent evt)
            {
                domainGrapherMouseMoved(evt);
            }

            public void mouseDragged(MouseEvent evt)
            {
                domainGrapherMouseDragged(evt);
            }
        });
        domainGrapher.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent evt)
            {
                domainGrapherKeyPressed(evt);
            }

            public void keyReleased(KeyEvent evt)
            {
                domainGrapherKeyReleased(evt);
            }
        });

        grapherDomainPanel.add(domainGrapher);
        // Both plot areas are 300 by 300 pixels, with the axis bound fields placed around them.
        domainGrapher.setBounds(45, 40, 300, 300);

        domainYMaxField.setText("2");
        domainYMaxField.setFont(new Font("LucidaSans", Font.PLAIN, 10)); // NOI18N
        domainYMaxField.addFocusListener(new FocusAdapter()
        {
            public void focusGained(FocusEvent evt)
            {
                domainYMaxFieldFocusGained(evt);
            }
        });

        grapherDomainPanel.add(domainYMaxField);
        domainYMaxField.setBounds(2, 20, 40, 18);

        domainYMinField.setText("-2");
        domainYMinField.setFont(new Font("LucidaSans", Font.PLAIN, 10)); // NOI18N
        domainYMinField.addFocusListener(new FocusAdapter()
        {
            public void focusGained(FocusEvent evt)
            {
                domainYMinFieldFocusGained(evt);
            }
        });

        grapherDomainPanel.add(domainYMinField);
        domainYMinField.setBounds(2, 320, 40, 18);

        domainXMinField.setText("-2");
        domainXMinField.setFont(new Font("LucidaSans", Font.PLAIN, 10)); // NOI18N
        domainXMinField.addFocusListener(new FocusAdapter()
        {
            public void focusGained(FocusEvent evt)
            {
                domainXMinFieldFocusGained(evt);
            }
        });

        grapherDomainPanel.add(domainXMinField);
        domainXMinField.setBounds(45, 340, 40, 18);

        domainXMaxField.setText("2");
        domainXMaxField.setFont(new Font("LucidaSans", Font.PLAIN, 10)); // NOI18N
        domainXMaxField.addFocusListener(new FocusAdapter()
        {
            public void focusGained(FocusEvent evt)
            {
                domainXMaxFieldFocusGained(evt);
            }
        });

        grapherDomainPanel.add(domainXMaxField);
        domainXMaxField.setBounds(305, 340, 40, 18);

        // Selected before the listener is added, so this initial choice does not call the handler
        // before initStuff registers the choice box's objects.
        domainDomainChoiceBox.setSelectedIndex(2);
        domainDomainChoiceBox.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                domainDomainChoiceBoxActionPerformed(evt);
            }
        });

        grapherDomainPanel.add(domainDomainChoiceBox);
        domainDomainChoiceBox.setBounds(45, 20, 205, 18);

        domainCursorLabel.setBackground(new Color(255, 255, 255));
        domainCursorLabel.setFont(new Font("SansSerif", Font.PLAIN, 10)); // NOI18N
        domainCursorLabel.setText("Cursor:");
        grapherDomainPanel.add(domainCursorLabel);
        domainCursorLabel.setBounds(100, 340, 38, 18);

        domainCursorLocateLabel.setText("invisible");
        domainCursorLocateLabel.setFont(new Font("LucidaSans", Font.PLAIN, 10)); // NOI18N
        grapherDomainPanel.add(domainCursorLocateLabel);
        domainCursorLocateLabel.setBounds(150, 340, 150, 18);

        domainCrossedAxesButton.setBackground(java.awt.Color.white);
        domainAxesButtonGroup.add(domainCrossedAxesButton);
        domainCrossedAxesButton.setFont(new Font("SansSerif", Font.PLAIN, 10)); // NOI18N
        // Crossed starts selected. The axes handlers map it to style 0.
        domainCrossedAxesButton.setSelected(true);
        domainCrossedAxesButton.setText("Crossed");
        domainCrossedAxesButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        domainCrossedAxesButton.setMargin(new Insets(0, 0, 0, 0));
        domainCrossedAxesButton.setOpaque(false);
        domainCrossedAxesButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                domainCrossedAxesButtonActionPerformed(evt);
            }
        });

        grapherDomainPanel.add(domainCrossedAxesButton);
        domainCrossedAxesButton.setBounds(205, 3, 60, 15);

        domainBoxedAxesButton.setBackground(java.awt.Color.white);
        domainAxesButtonGroup.add(domainBoxedAxesButton);
        domainBoxedAxesButton.setFont(new Font("SansSerif", Font.PLAIN, 10)); // NOI18N
        domainBoxedAxesButton.setText("Boxed axes");
        domainBoxedAxesButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        domainBoxedAxesButton.setMargin(new Insets(0, 0, 0, 0));
        domainBoxedAxesButton.setOpaque(false);
        domainBoxedAxesButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                domainBoxedAxesButtonActionPerformed(evt);
            }
        });

        grapherDomainPanel.add(domainBoxedAxesButton);
        domainBoxedAxesButton.setBounds(270, 3, 82, 15);

        domainDefaultViewButton.setFont(new Font("LucidaSans", Font.BOLD, 10)); // NOI18N
        domainDefaultViewButton.setText("Default View");
        domainDefaultViewButton.setMargin(new Insets(2, 2, 2, 2));
        domainDefaultViewButton.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent evt)
            {
                domainDefaultViewButtonMouseClicked(evt);
            }
        });

        grapherDomainPanel.add(domainDefaultViewButton);
        domainDefaultViewButton.setBounds(253, 20, 91, 18);

        complexToolPanel.add(grapherDomainPanel);
        // Layout in three 350-pixel columns: domain plot at x 2, controls at x 352, range plot at
        // x 702.
        grapherDomainPanel.setBounds(2, 0, 350, 372);

        grapherRangePanel.setBackground(new Color(204, 204, 204));
        grapherRangePanel.setBorder(BorderFactory.createEtchedBorder());
        grapherRangePanel.setLayout(null);

        rangeGrapher.setBorder(BorderFactory.createEtchedBorder());
        rangeGrapher.setXAxisTitle("Re");
        rangeGrapher.setXMax(1.0);
        rangeGrapher.setXMin(-1.0);
        rangeGrapher.setXTicLabelsColor(new Color(204, 204, 204));
        rangeGrapher.setYAxisTitle("Im");
        rangeGrapher.setYMax(1.0);
        rangeGrapher.setYMin(-1.0);
        rangeGrapher.setName("Range graph"); // NOI18N
        rangeGrapher.setNumTraces(1);
        rangeGrapher.addMouseWheelListener(new MouseWheelListener()
        {
            public void mouseWheelMoved(MouseWheelEvent evt)
            {
                rangeGrapherMouseWheelMoved(evt);
            }
        });
        rangeGrapher.addMouseListener(new MouseAdapter()
        {
            public void mousePressed(MouseEvent evt)
            {
                rangeGrapherMousePressed(evt);
            }

            public void mouseClicked(MouseEvent evt)
            {
                rangeGrapherMouseClicked(evt);
            }

            public void mouseExited(MouseEvent evt)
            {
                rangeGrapherMouseExited(evt);
            }

            public void mouseEntered(MouseEvent evt)
            {
                rangeGrapherMouseEntered(evt);
            }
        });
        rangeGrapher.addMouseMotionListener(new MouseMotionAdapter()
        {
            public void mouseMoved(MouseEvent evt)
            {
                rangeGrapherMouseMoved(evt);
            }

            public void mouseDragged(MouseEvent evt)
            {
                rangeGrapherMouseDragged(evt);
            }
        });
        rangeGrapher.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent evt)
            {
                rangeGrapherKeyPressed(evt);
            }

            public void keyReleased(KeyEvent evt)
            {
                rangeGrapherKeyReleased(evt);
            }
        });

        grapherRangePanel.add(rangeGrapher);
        rangeGrapher.setBounds(45, 40, 300, 300);

        rangeDefaultViewButton.setFont(new Font("LucidaSans", Font.BOLD, 10)); // NOI18N
        rangeDefaultViewButton.setText("Default View");
        rangeDefaultViewButton.setMargin(new Insets(2, 2, 2, 2));
        rangeDefaultViewButton.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent evt)
            {
                rangeDefaultViewButtonMouseClicked(evt);
            }
        });

        grapherRangePanel.add(rangeDefaultViewButton);
        rangeDefaultViewButton.setBounds(253, 20, 91, 18);

        rangeYMaxField.setText("2");
        rangeYMaxField.addFocusListener(new FocusAdapter()
        {
            public void focusGained(FocusEvent evt)
            {
                rangeYMaxFieldFocusGained(evt);
            }
        });

        grapherRangePanel.add(rangeYMaxField);
        rangeYMaxField.setBounds(2, 20, 40, 18);

        rangeYMinField.setText("-2");
        rangeYMinField.addFocusListener(new FocusAdapter()
        {
            public void focusGained(FocusEvent evt)
            {
                rangeYMinFieldFocusGained(evt);
            }
        });

        grapherRangePanel.add(rangeYMinField);
        rangeYMinField.setBounds(2, 320, 40, 18);

        rangeXMinField.setText("-2");
        rangeXMinField.addFocusListener(new FocusAdapter()
        {
            public void focusGained(FocusEvent evt)
            {
                rangeXMinFieldFocusGained(evt);
            }
        });

        grapherRangePanel.add(rangeXMinField);
        rangeXMinField.setBounds(45, 340, 40, 18);

        rangeXMaxField.setText("2");
        rangeXMaxField.addFocusListener(new FocusAdapter()
        {
            public void focusGained(FocusEvent evt)
            {
                rangeXMaxFieldFocusGained(evt);
            }
        });

        grapherRangePanel.add(rangeXMaxField);
        rangeXMaxField.setBounds(305, 340, 40, 18);

        // Set before the listener is attached, as for the domain choice box.
        rangeDomainChoiceBox.setSelectedIndex(2);
        rangeDomainChoiceBox.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                rangeDomainChoiceBoxActionPerformed(evt);
            }
        });

        grapherRangePanel.add(rangeDomainChoiceBox);
        rangeDomainChoiceBox.setBounds(45, 20, 205, 18);

        rangeCursorLabel.setBackground(new Color(255, 255, 255));
        rangeCursorLabel.setFont(new Font("SansSerif", Font.PLAIN, 10)); // NOI18N
        rangeCursorLabel.setText("Cursor:");
        grapherRangePanel.add(rangeCursorLabel);
        rangeCursorLabel.setBounds(100, 340, 38, 18);

        rangeCursorLocateLabel.setText("invisible");
        rangeCursorLocateLabel.setFont(new Font("LucidaSans", Font.PLAIN, 10)); // NOI18N
        grapherRangePanel.add(rangeCursorLocateLabel);
        rangeCursorLocateLabel.setBounds(150, 340, 150, 18);

        rangeCrossedAxesButton.setBackground(java.awt.Color.white);
        rangeAxesButtonGroup.add(rangeCrossedAxesButton);
        rangeCrossedAxesButton.setFont(new Font("SansSerif", Font.PLAIN, 10)); // NOI18N
        rangeCrossedAxesButton.setSelected(true);
        rangeCrossedAxesButton.setText("Crossed");
        rangeCrossedAxesButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rangeCrossedAxesButton.setMargin(new Insets(0, 0, 0, 0));
        rangeCrossedAxesButton.setOpaque(false);
        rangeCrossedAxesButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                rangeCrossedAxesButtonActionPerformed(evt);
            }
        });

        grapherRangePanel.add(rangeCrossedAxesButton);
        rangeCrossedAxesButton.setBounds(205, 3, 60, 15);

        rangeBoxedAxesButton.setBackground(java.awt.Color.white);
        rangeAxesButtonGroup.add(rangeBoxedAxesButton);
        rangeBoxedAxesButton.setFont(new Font("SansSerif", Font.PLAIN, 10)); // NOI18N
        rangeBoxedAxesButton.setText("Boxed axes");
        rangeBoxedAxesButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rangeBoxedAxesButton.setMargin(new Insets(0, 0, 0, 0));
        rangeBoxedAxesButton.setOpaque(false);
        rangeBoxedAxesButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                rangeBoxedAxesButtonActionPerformed(evt);
            }
        });

        grapherRangePanel.add(rangeBoxedAxesButton);
        rangeBoxedAxesButton.setBounds(270, 3, 82, 15);

        complexToolPanel.add(grapherRangePanel);
        grapherRangePanel.setBounds(702, 0, 350, 372);

        gridPanel.setBackground(java.awt.Color.white);
        gridPanel.setBorder(BorderFactory.createEtchedBorder());
        gridPanel.setFont(new Font("LucidaSans", Font.BOLD, 10)); // NOI18N
        gridPanel.setOpaque(false);
        gridPanel.setLayout(null);

        polarGridPanel.setBackground(java.awt.Color.white);
        polarGridPanel.setOpaque(false);
        polarGridPanel.setLayout(null);

        upperThetaSliderMinLabel.setFont(new Font("Lucida Sans", Font.PLAIN, 8)); // NOI18N
        upperThetaSliderMinLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        // Placeholder text, replaced with the theta slider limits in initStuff.
        upperThetaSliderMinLabel.setText("jLabel1");
        upperThetaSliderMinLabel.setFocusable(false);
        upperThetaSliderMinLabel.setIconTextGap(0);
        polarGridPanel.add(upperThetaSliderMinLabel);
        upperThetaSliderMinLabel.setBounds(5, 65, 18, 16);

        upperThetaSliderMaxLabel.setFont(new Font("Lucida Sans", Font.PLAIN, 8)); // NOI18N
        upperThetaSliderMaxLabel.setHorizontalAlignment(SwingConstants.LEFT);
        upperThetaSliderMaxLabel.setText("jLabel1");
        upperThetaSliderMaxLabel.setFocusable(false);
        upperThetaSliderMaxLabel.setIconTextGap(0);
        polarGridPanel.add(upperThetaSliderMaxLabel);
        upperThetaSliderMaxLabel.setBounds(153, 65, 18, 16);

        upperRadiusSliderMinLabel.setFont(new Font("Lucida Sans", Font.PLAIN, 8)); // NOI18N
        upperRadiusSliderMinLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        upperRadiusSliderMinLabel.setText("0.0");
        upperRadiusSliderMinLabel.setFocusable(false);
        upperRadiusSliderMinLabel.setIconTextGap(0);
        polarGridPanel.add(upperRadiusSliderMinLabel);
        upperRadiusSliderMinLabel.setBounds(175, 65, 18, 16);

        upperRadiusSliderMaxLabel.setHorizontalAlignment(SwingConstants.LEFT);
        // Placeholder that initStuff replaces with 2*defaultRadiusMax.
        upperRadiusSliderMaxLabel.setText("0.999");
        upperRadiusSliderMaxLabel.setFocusable(false);
        upperRadiusSliderMaxLabel.setFont(new Font("Lucida Sans", Font.PLAIN, 8)); // NOI18N
        upperRadiusSliderMaxLabel.setHorizontalTextPosition(SwingConstants.LEFT);
        // Three fraction digits fit slider maxima such as 1.998 in the 23-pixel label.
        upperRadiusSliderMaxLabel.setMaximumFractionDigits(3);
        polarGridPanel.add(upperRadiusSliderMaxLabel);
        upperRadiusSliderMaxLabel.setBounds(323, 65, 23, 16);

        lowerThetaSliderMinLabel.setFont(new Font("Lucida Sans", Font.PLAIN, 8)); // NOI18N
        lowerThetaSliderMinLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        lowerThetaSliderMinLabel.setText("jLabel1");
        lowerThetaSliderMinLabel.setFocusable(false);
        lowerThetaSliderMinLabel.setIconTextGap(0);
        polarGridPanel.add(lowerThetaSliderMinLabel);
        lowerThetaSliderMinLabel.setBounds(5, 81, 18, 16);

        lowerThetaSliderMaxLabel.setFont(new Font("Lucida Sans", Font.PLAIN, 8)); // NOI18N
        lowerThetaSliderMaxLabel.setHorizontalAlignment(SwingConstants.LEFT);
        lowerThetaSliderMaxLabel.setText("jLabel1");
        lowerThetaSliderMaxLabel.setFocusable(false);
        lowerThetaSliderMaxLabel.setIconTextGap(0);
        polarGridPanel.add(lowerThetaSliderMaxLabel);
        lowerThetaSliderMaxLabel.setBounds(153, 81, 18, 16);

        lowerRadiusSliderMinLabel.setFont(new Font("Lucida Sans", Font.PLAIN, 8)); // NOI18N
        lowerRadiusSliderMinLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        lowerRadiusSliderMinLabel.setText("0.0");
        lowerRadiusSliderMinLabel.setFocusable(false);
        lowerRadiusSliderMinLabel.setIconTextGap(0);
        polarGridPanel.add(lowerRadiusSliderMinLabel);
        lowerRadiusSliderMinLabel.setBounds(175, 81, 18, 16);

        lowerRadiusSliderMaxLabel.setHorizontalAlignment(SwingConstants.LEFT);
        lowerRadiusSliderMaxLabel.setText("0.999");
        lowerRadiusSliderMaxLabel.setFocusable(false);
        lowerRadiusSliderMaxLabel.setFont(new Font("Lucida Sans", Font.PLAIN, 8)); // NOI18N
        lowerRadiusSliderMaxLabel.setHorizontalTextPosition(SwingConstants.LEFT);
        lowerRadiusSliderMaxLabel.setMaximumFractionDigits(3);
        polarGridPanel.add(lowerRadiusSliderMaxLabel);
        lowerRadiusSliderMaxLabel.setBounds(323, 81, 23, 16);

        snapToRadiusMaxButton.setFont(new Font("LucidaSans", Font.PLAIN, 10)); // NOI18N
        snapToRadiusMaxButton.setText("Default radius");
        snapToRadiusMaxButton.setFocusPainted(false);
        snapToRadiusMaxButton.setMargin(new Insets(0, 0, 0, 0));
        snapToRadiusMaxButton.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent evt)
            {
                snapToRadiusMaxButtonMouseClicked(evt);
            }
        });

        polarGridPanel.add(snapToRadiusMaxButton);
        snapToRadiusMaxButton.setBounds(258, 45, 88, 18);

        thetaSliderPanel.setOpaque(false);
        thetaSliderPanel.addPropertyChangeListener(new PropertyChangeListener()
        {
            public void propertyChange(PropertyChangeEvent evt)
            {
                thetaSliderPanelPropertyChange(evt);
            }
        });

        polarGridPanel.add(thetaSliderPanel);
        thetaSliderPanel.setBounds(23, 65, 130, 32);

        numInteriorCirclesLabel.setFont(new Font("LucidaSans", Font.PLAIN, 10)); // NOI18N
        numInteriorCirclesLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        numInteriorCirclesLabel.setText("Interior circles: ");
        polarGridPanel.add(numInteriorCirclesLabel);
        numInteriorCirclesLabel.setBounds(23, 2, 90, 18);

        numInteriorCirclesField.setText("9");
        polarGridPanel.add(numInteriorCirclesField);
        numInteriorCirclesField.setBounds(113, 2, 50, 18);

        numRaysField.setText("16");
        polarGridPanel.add(numRaysField);
        numRaysField.setBounds(296, 2, 50, 18);

        numRaysLabel.setFont(new Font("LucidaSans", Font.PLAIN, 10)); // NOI18N
        numRaysLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        numRaysLabel.setText("Rays:");
        polarGridPanel.add(numRaysLabel);
        numRaysLabel.setBounds(232, 2, 61, 18);

        radiusMaxLabel.setFont(new Font("LucidaSans", Font.PLAIN, 10)); // NOI18N
        radiusMaxLabel.setHorizontalAlignment(SwingConstants.CENTER);
        // Text replaced in initStuff.
        radiusMaxLabel.setText("<=radius<=");
        polarGridPanel.add(radiusMaxLabel);
        radiusMaxLabel.setBounds(232, 25, 61, 18);

        radiusMaxField.setText("0.999");
        polarGridPanel.add(radiusMaxField);
        radiusMaxField.setBounds(296, 25, 50, 18);

        thetaLabel.setFont(new Font("LucidaSans", Font.PLAIN, 10)); // NOI18N
        thetaLabel.setHorizontalAlignment(SwingConstants.CENTER);
        // Text replaced in initStuff.
        thetaLabel.setText("<theta<");
        polarGridPanel.add(thetaLabel);
        thetaLabel.setBounds(63, 25, 50, 18);

        thetaMinField.setText("0");
        polarGridPanel.add(thetaMinField);
        thetaMinField.setBounds(14, 25, 50, 18);

        // Initial text for the upper angle. clearAllButtonMouseClicked writes the same text back.
        thetaMaxField.setText("2*pi");
        polarGridPanel.add(thetaMaxField);
        thetaMaxField.setBounds(113, 25, 50, 18);

        varyThetaBox.setFont(new Font("Lucida Sans", Font.PLAIN, 10)); // NOI18N
        varyThetaBox.setText("Vary theta");
        varyThetaBox.setBorder(null);
        varyThetaBox.setFocusPainted(false);
        varyThetaBox.setOpaque(false);
        varyThetaBox.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent evt)
            {
                varyThetaBoxItemStateChanged(evt);
            }
        });

        polarGridPanel.add(varyThetaBox);
        varyThetaBox.setBounds(14, 45, 80, 18);

        varyRadiusBox.setFont(new Font("Lucida Sans", Font.PLAIN, 10)); // NOI18N
        varyRadiusBox.setText("Vary radius");
        varyRadiusBox.setBorder(null);
        varyRadiusBox.setFocusPainted(false);
        varyRadiusBox.setOpaque(false);
        varyRadiusBox.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent evt)
            {
                varyRadiusBoxItemStateChanged(evt);
            }
        });

        polarGridPanel.add(varyRadiusBox);
        varyRadiusBox.setBounds(181, 45, 75, 18);
        // The inner radius field starts at 0.0, matching defaultRadiusMin.
        radiusMinField.setText("0.0");
        polarGridPanel.add(radiusMinField);
        radiusMinField.setBounds(181, 25, 50, 18);

        radiusSliderPanel.setOpaque(false);
        radiusSliderPanel.addPropertyChangeListener(new PropertyChangeListener()
        {
            public void propertyChange(PropertyChangeEvent evt)
            {
                radiusSliderPanelPropertyChange(evt);
            }
        });

        polarGridPanel.add(radiusSliderPanel);
        radiusSliderPanel.setBounds(193, 65, 130, 32);

        gridPanel.add(polarGridPanel);
        // The polar and rectangular panels share the space below the center row.
        // gridChoiceBoxActionPerformed shows at most one of them.
        polarGridPanel.setBounds(2, 27, 346, 97);

        rectGridPanel.setBackground(java.awt.Color.white);
        rectGridPanel.setOpaque(false);
        rectGridPanel.setLayout(null);

        numVertHatchesLabel.setFont(new Font("LucidaSans", Font.PLAIN, 10)); // NOI18N
        numVertHatchesLabel.setText("Interior vert hatches:");
        rectGridPanel.add(numVertHatchesLabel);
        numVertHatchesLabel.setBounds(1, 2, 119, 18);

        numVertHatchesField.setText("5");
        rectGridPanel.add(numVertHatchesField);
        numVertHatchesField.setBounds(122, 2, 40, 18);

        numHorizHatchesLabel.setFont(new Font("LucidaSans", Font.PLAIN, 10)); // NOI18N
        numHorizHatchesLabel.setText("Interior horiz hatches:");
        rectGridPanel.add(numHorizHatchesLabel);
        numHorizHatchesLabel.setBounds(1, 25, 119, 18);

        numHorizHatchesField.setText("5");
        rectGridPanel.add(numHorizHatchesField);
        numHorizHatchesField.setBounds(122, 25, 40, 18);

        heightLabel.setFont(new Font("LucidaSans", Font.PLAIN, 10)); // NOI18N
        heightLabel.setText("Height:");
        rectGridPanel.add(heightLabel);
        heightLabel.setBounds(172, 2, 38, 18);

        heightField.setText("2");
        rectGridPanel.add(heightField);
        heightField.setBounds(210, 2, 40, 18);

        widthLabel.setFont(new Font("LucidaSans", Font.PLAIN, 10)); // NOI18N
        widthLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        widthLabel.setText("Width:");
        widthLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
        rectGridPanel.add(widthLabel);
        widthLabel.setBounds(172, 25, 38, 18);

        widthField.setText("2");
        rectGridPanel.add(widthField);
        widthField.setBounds(210, 25, 40, 18);

        gridPanel.add(rectGridPanel);
        rectGridPanel.setBounds(10, 27, 346, 97);

        centerPanel.setBackground(new Color(255, 255, 255));
        centerPanel.setOpaque(false);
        centerPanel.setLayout(null);

        centerILabel.setFont(new Font("LucidaSans", Font.BOLD, 10)); // NOI18N
        centerILabel.setText("i");
        centerPanel.add(centerILabel);
        centerILabel.setBounds(246, 1, 3, 16);

        centerLabel.setFont(new Font("SansSerif", Font.PLAIN, 10)); // NOI18N
        centerLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        centerLabel.setText("Center:");
        centerPanel.add(centerLabel);
        centerLabel.setBounds(0, 1, 42, 16);

        centerXField.setText("0");
        centerXField.setFont(new Font("LucidaSans", Font.PLAIN, 10)); // NOI18N
        centerPanel.add(centerXField);
        centerXField.setBounds(42, 1, 96, 16);

        centerPlusLabel.setFont(new Font("LucidaSans", Font.BOLD, 10)); // NOI18N
        centerPlusLabel.setHorizontalAlignment(SwingConstants.CENTER);
        centerPlusLabel.setText("+");
        centerPanel.add(centerPlusLabel);
        centerPlusLabel.setBounds(139, 1, 8, 16);

        centerYField.setText("0");
        centerYField.setFont(new Font("LucidaSans", Font.PLAIN, 10)); // NOI18N
        centerPanel.add(centerYField);
        centerYField.setBounds(147, 1, 96, 16);

        gridPanel.add(centerPanel);
        // The center row is shared by both grid types and is hidden while no grid is chosen.
        centerPanel.setBounds(32, 5, 250, 18);

        complexToolPanel.add(gridPanel);
        gridPanel.setBounds(352, 145, 350, 128);

        functionPanel.setBackground(java.awt.Color.white);
        functionPanel.setBorder(BorderFactory.createEtchedBorder());
        functionPanel.setOpaque(false);
        functionPanel.setLayout(null);

        functionChoiceBox.setBackground(new Color(238, 238, 238));
        functionChoiceBox.setFont(new Font("Lucida Sans", Font.BOLD, 10)); // NOI18N
        functionChoiceBox.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                functionChoiceBoxActionPerformed(evt);
            }
        });

        functionPanel.add(functionChoiceBox);
        functionChoiceBox.setBounds(32, 1, 315, 18);

        clearAllButton.setFont(new Font("SansSerif", Font.PLAIN, 10)); // NOI18N
        clearAllButton.setText("Clear all");
        clearAllButton.setFocusPainted(false);
        clearAllButton.setMargin(new Insets(2, 2, 2, 2));
        clearAllButton.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent evt)
            {
                clearAllButtonMouseClicked(evt);
            }
        });

        functionPanel.add(clearAllButton);
        clearAllButton.setBounds(75, 90, 52, 18);

        funcLabel.setFont(new Font("Lucida Sans", Font.BOLD, 11)); // NOI18N
        funcLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        funcLabel.setText("f(z)=");
        functionPanel.add(funcLabel);
        funcLabel.setBounds(0, 42, 32, 20);

        graphButton.setFont(new Font("SansSerif", Font.PLAIN, 10)); // NOI18N
        graphButton.setText("Graph");
        graphButton.setFocusPainted(false);
        graphButton.setMargin(new Insets(2, 2, 2, 2));
        graphButton.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent evt)
            {
                graphButtonMouseClicked(evt);
            }
        });

        functionPanel.add(graphButton);
        graphButton.setBounds(32, 90, 42, 18);

        clearRangeButton.setFont(new Font("SansSerif", Font.PLAIN, 10)); // NOI18N
        clearRangeButton.setText("Clear range");
        clearRangeButton.setFocusPainted(false);
        clearRangeButton.setMargin(new Insets(2, 2, 2, 2));
        clearRangeButton.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent evt)
            {
                clearRangeButtonMouseClicked(evt);
            }
        });

        functionPanel.add(clearRangeButton);
        clearRangeButton.setBounds(129, 90, 71, 18);

        snapToButton.setFont(new Font("SansSerif", Font.PLAIN, 10)); // NOI18N
        // Default label. graphButtonMouseClicked rewrites it with the center in use.
        snapToButton.setText("Snap to 0 + 0i");
        snapToButton.setFocusPainted(false);
        snapToButton.setMargin(new Insets(2, 2, 2, 2));
        snapToButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                snapToButtonActionPerformed(evt);
            }
        });

        functionPanel.add(snapToButton);
        snapToButton.setBounds(202, 90, 145, 18);

        gridChoiceBox.setFont(new Font("LucidaSans", Font.BOLD, 10)); // NOI18N
        // This order defines NO_GRID = 0, POLAR_GRID = 1 and RECT_GRID = 2.
        gridChoiceBox.setModel(new DefaultComboBoxModel<String>(new String[]
        { "No grid", "Circular grid", "Rectangular grid" }));
        gridChoiceBox.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                gridChoiceBoxActionPerformed(evt);
            }
        });

        functionPanel.add(gridChoiceBox);
        gridChoiceBox.setBounds(30, 115, 120, 18);

        sketchBox.setBackground(java.awt.Color.white);
        sketchBox.setFont(new Font("LucidaSans", Font.PLAIN, 10)); // NOI18N
        sketchBox.setText("Sketch");
        sketchBox.setBorder(null);
        sketchBox.setFocusPainted(false);
        sketchBox.setMargin(new Insets(0, 0, 0, 0));
        sketchBox.setOpaque(false);

        functionPanel.add(sketchBox);
        sketchBox.setBounds(202, 115, 50, 18);

        funcField.setColumns(20);
        funcField.setRows(5);
        // The identity function as the starting input, so Graph at first maps the grid onto
        // itself.
        funcField.setText("z\n");
        funcField.addFocusListener(new FocusAdapter()
        {
            public void focusGained(FocusEvent evt)
            {
                funcFieldFocusGained(evt);
            }
        });

        funcFIeldScrollPane.setViewportView(funcField);

        functionPanel.add(funcFIeldScrollPane);
        funcFIeldScrollPane.setBounds(32, 40, 315, 45);

        // Entries 1 through 8 line up with the preset constants. Entry 0 is a heading that selects
        // nothing.
        preSelectedFunctionMenu.setModel(new DefaultComboBoxModel<String>(new String[]
        { "Pre-defined functions", "Harmonic Triangle", "Harmonic non-convex 4-gon", "Harmonic star", "f_1(z)=z+z^3/3", "f_2(z)=re(z/(1-z))+i*im(z/(1-z)^2)", "f_3(z)=z/(1-z)-1/2*e^((z+1)/(z-1))", "f_4(z)=re(i/sqrt(3)*ln((1+z*e^(-i*pi/3))/(1+z*e^(i*pi/3))))+i*im(1/3*ln((1+z+z^2)/(1-2z+z^2)))", "f_5(z)=z+2*ln(z+1)+(conj(z)+1)*e^((z-1)/(z+1))" }));
        preSelectedFunctionMenu.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                preSelectedFunctionMenuActionPerformed(evt);
            }
        });

        functionPanel.add(preSelectedFunctionMenu);
        preSelectedFunctionMenu.setBounds(62, 21, 285, 18);

        complexToolPanel.add(functionPanel);
        functionPanel.setBounds(352, 0, 350, 145);

        zoomPanel.setOpaque(false);
        zoomPanel.addPropertyChangeListener(new PropertyChangeListener()
        {
            public void propertyChange(PropertyChangeEvent evt)
            {
                zoomPanelPropertyChange(evt);
            }
        });

        complexToolPanel.add(zoomPanel);
        zoomPanel.setBounds(352, 292, 350, 80);

        nothingPanel.setBackground(new Color(255, 255, 255));
        nothingPanel.setBorder(BorderFactory.createEtchedBorder());
        nothingPanel.setOpaque(false);
        nothingPanel.setLayout(null);

        sketchGraphLabel.setFont(new Font("LucidaSans", Font.PLAIN, 10)); // NOI18N
        sketchGraphLabel.setText("To see graph of function while sketching, click \"Graph\" button.");
        // Shown by the drag handler when sketching before any function is graphed.
        nothingPanel.add(sketchGraphLabel);
        sketchGraphLabel.setBounds(21, 2, 310, 15);

        complexToolPanel.add(nothingPanel);
        nothingPanel.setBounds(352, 273, 350, 19);

        getContentPane().add(complexToolPanel);
        // The tool panel covers the applet area: three columns 1052 pixels wide and 372 high.
        complexToolPanel.setBounds(0, 0, 1052, 372);

    }
}
