/*
 * Interactive applet for systems of up to six first-order differential equations d/dt xi = fi(t,
 * x1..x6) with two named constant parameters: it draws a direction field, integrates solutions
 * with the RungeKutta4 solver and animates them. With one equation the main plot is x1 against t;
 * with more it is a phase plane of two chosen variables, and each variable also gets its own plot
 * against t. init builds the widgets, then initStuff allocates buffers and creates row 0 through
 * createSystem. graphSlopeField must succeed and set slopeHasBeenGraphed before a click or the
 * solutions button can call createSlopeFieldSolutions. Solutions are stored as pairs of traces in
 * allData and orderTraces, offset by slopeNonAutonomous, and each solve starts a thread that
 * redraws on the event thread until a newer solve or a clear replaces slopeAnimatorThread.
 */
package com.bribefen.slopetool;

import com.bribefen.convert.Convert;
import com.bribefen.datagrapher2d.DataGrapher2D;
import com.bribefen.functionchoicebox.RealFunctionChoiceBox;
import com.bribefen.functionchoicebox.RealFunctionChoiceConstants;
import com.bribefen.functionfield.DoubleField;
import com.bribefen.functionparser.FunctionParser;
import com.bribefen.grapher2d.AxesStyle2DConstants;
import com.bribefen.multiodesolver.MultiDerivFunc;
import com.bribefen.multiodesolver.RungeKutta4;
import com.bribefen.plotstuff2d.PlotStuff;
import com.bribefen.plotstuff2d.PlotStuff2D;
import com.bribefen.plotstuff2d.PlotStuffConstants;
import com.bribefen.plotstuff2d.VectorField2D;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.text.DecimalFormat;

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
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

/**
 * The applet is its own Runnable: createSlopeFieldSolutions passes this to a new Thread, so run is
 * the animation loop and plays no part in applet startup.
 */
public class SlopeTool extends JApplet 
implements RealFunctionChoiceConstants, PlotStuffConstants, AxesStyle2DConstants, Runnable
{
	/**
	 * Per-row text areas, inside dataScrollPanes, that list a row's latest solution as
	 * tab-separated t and value lines; a row's pane replaces its grapher while its get data box is
	 * checked.
	 */
	private JTextArea[] dataAreas = new JTextArea[6];
	private JScrollPane[] dataScrollPanes = new JScrollPane[6];
	/**
	 * Reused buffer for that listing; its length is reset to zero before each fill, so old text
	 * does not accumulate.
	 */
	private StringBuffer myStringBuffer = new StringBuffer();
	private boolean shouldIShrinkPanel = true;
	/**
	 * Per-row flag for solutionGraphersMouseClicked: true while the row's grapher has its small
	 * stacked size, false while it fills the top of the applet.
	 */
	private boolean[] isSolutionGrapherSmall = {true, true, true, true, true, true};
	/**
	 * Last text field to gain focus; functionChoiceBoxActionPerformed writes the chosen function
	 * into it. It stays null until some field has gained focus.
	 */
	private JTextField focusField = null;
	/**
	 * xMin..xMax and yMin..yMax bound grapher1 and the grid of the direction field; tMin..tMax is
	 * the integration interval. With one equation the horizontal axis is t, so xMin and xMax
	 * follow tMin and tMax.
	 */
	private double yMin = 0., yMax = 0., xMin = 0., xMax = 0., tMin = 0., tMax = 0.;
	/**
	 * Parsers of the horizontal and vertical plotted rows, picked anew in each
	 * createSlopeFieldData call from variableXIndex and variableYIndex.
	 */
	private FunctionParser xFuncParser = null, yFuncParser = null;
	/**
	 * Starting value of each variable at tMin, by row, committed from initialValFields on focus
	 * loss or set by a click on grapher1; the whole array goes to the solver.
	 */
	private double[] initialVals = {0.,0.,0.,0.,0.,0.};
	private Color errorColor = null, backgroundColor = null;
	/**
	 * Formatter for cursor readouts and for initial values set by a click. initStuff applies
	 * pattern and then overrides the digit limits to 1..8 fraction digits with at least one
	 * integer digit, so 0.5 prints as 0.5 and 1/3 as 0.33333333.
	 */
	private DecimalFormat outNumber = new DecimalFormat();
	private String pattern = "0.000000000000000";
	private int numDecimalPlaces = 0;
	/**
	 * numPoints is the sample count of each solution, 301 after initStuff, so 300 steps;
	 * numGridPoints is the number of arrows per axis of the direction field, 25.
	 */
	private int numPoints = 0, numGridPoints = 0;
	private double tData[] = null;
	/**
	 * Grid coordinates along each axis, numGridPoints long, and the horizontal and vertical slope
	 * components at grid point (x i, y j). initStuff passes these arrays to slopeFieldData once;
	 * createSlopeFieldData refills them in place instead of passing new ones.
	 */
	private double[] slopeFieldXData = null, slopeFieldYData = null;
	private double[][] slopeFieldXFuncData = null, slopeFieldYFuncData = null;
	/**
	 * Solver step: the interval length divided by numPoints - 1.
	 */
	private double deltaT = 0;
	/**
	 * True once graphSlopeField has passed all its checks. Solving, the slope readout and
	 * recomputing the grid after a range edit all require it; renaming a variable, changing the
	 * dimension or Clear All resets it.
	 */
	private boolean slopeHasBeenGraphed = false;
	/**
	 * Per row, set by processFuncInfo: the row's expression uses t or, for a plotted row, a
	 * variable on neither axis. The two booleans copy the flags of the horizontal and vertical
	 * rows and decide whether the field is drawn.
	 */
	private boolean[] funcContainsT = {false, false, false, false, false, false};
	private boolean xFuncContainsT = false, yFuncContainsT = false;
	/**
	 * numTraces is the capacity of allData and orderTraces, 6 at first and grown by
	 * slopeTracesIncrementCapacity in checkSlopeNumTraces. numCurrentTraces is 1 while the field
	 * is drawn as trace 0, else 0. numCurrentSlopeSolutionTraces counts two traces per solution:
	 * the curve and its starting-point marker.
	 */
	private int numTraces = 6, numCurrentTraces = 0, numCurrentSlopeSolutionTraces = 0, slopeTracesIncrementCapacity = 0;
	/**
	 * 1 when the chosen x or y function depends on t or on an unplotted variable, so the direction
	 * field is not drawn. 0 when the field is drawn as trace 0. It is subtracted from every
	 * solution's trace index in grapher1.
	 */
	private int slopeNonAutonomous = 0;
	/**
	 * Solution slots: slopeSolutionData holds each solution's curve and slopeSolutionInitialData
	 * its one-point marker; slot k belongs to solution k since the last clear.
	 */
	private PlotStuff2D[] slopeSolutionData = null, slopeSolutionBackData = null, slopeSolutionInitialData = null;
	/**
	 * The trace list handed to grapher1.plotData. Each orderTraces entry written by this class
	 * holds its own index, so traces draw in slot order.
	 */
	private PlotStuff[] allData = null;
	private int[] orderTraces = null;
	/**
	 * The solver integrates the functions registered in slopeMyODEFunc, one row parser per
	 * variable, which createSystem and changeVisibility register.
	 */
	private RungeKutta4 slopeMySolver = null;
	private MultiDerivFunc slopeMyODEFunc = null;
	/**
	 * Current variable names by row, given with t to every parser; oldFuncVariables keeps the name
	 * each row had before its last rename so that name can be removed from the parsers.
	 */
	private String[] funcVariables = {"x1", "x2","x3","x4","x5","x6"}, oldFuncVariables = {"t", "t", "t","t", "t", "t"};
	/**
	 * Scratch state vector for evaluating a parser at one point. Grid filling and mouse moves
	 * overwrite only the plotted variables' entries; the rest keep what they held, such as the
	 * initial values copied in on mouse entry.
	 */
	public double[] variableVals = new double[6];
	/**
	 * Identity of the current animation thread. Setting it to null or to a new thread makes a
	 * running loop in run stop at its next check.
	 */
	private Thread slopeAnimatorThread = null;
	/**
	 * Rows shown on the horizontal and vertical axes of grapher1. oldVariableYIndex remembers the
	 * vertical row while the system is one-dimensional, so it can be restored afterwards.
	 */
	private int variableXIndex = 0, variableYIndex = 1, oldVariableYIndex = 1;
	/**
	 * One-element arrays holding the newest solution's starting point in plot coordinates; they
	 * are the data of its marker trace.
	 */
	private double[] initialDotX = null, initialDotY = null;
	/**
	 * oldValueString is the text a field had when it gained focus; the range handlers compare
	 * against it and do nothing when the text is unchanged.
	 */
	private String  tempVariable = "", oldValueString = "";
	/**
	 * systemDim is the chosen dimension, 1..6, taken as the combo index plus one. biggestSystemDim
	 * is how many rows have been created; rows from systemDim up to it exist but are hidden.
	 * whichFunc is a row index read back from a component's name.
	 */
	private int oldSystemDim = 0, systemDim = 1, biggestSystemDim = 1, whichFunc = 0;
	/**
	 * Per-row widgets created by createSystem. Each one's name is its row index as text, which is
	 * how the shared handlers find the row.
	 */
	private JTextField[] funcFields = new JTextField[6];
	private JTextField[] funcVariableFields = new JTextField[6];
	private DoubleField[] initialValFields = new DoubleField[6];
	private JLabel[] ddtLabels = new JLabel[6];
	private JLabel[] equalsLabels = new JLabel[6];
	private JLabel[] initialValLabels = new JLabel[6];
	private JRadioButton[] vertFuncButtons = new JRadioButton[6];
	private JRadioButton[] horizFuncButtons = new JRadioButton[6];;
	/**
	 * One parser per row, evaluating that row's derivative; createSystem also registers each with
	 * slopeMyODEFunc.
	 */
	private FunctionParser[] funcParser = new FunctionParser[6];
	private DataGrapher2D[] solutionGraphers = new DataGrapher2D[6];
	private JPanel[] solutionPanels = new JPanel[6];
	private DoubleField[] yMaxFields = new DoubleField[6];
	private DoubleField[] yMinFields = new DoubleField[6];
	private JLabel[] tMinLabels = new JLabel[6];
	private JLabel[] tMaxLabels = new JLabel[6];
	private JLabel[] cursorLabels = new JLabel[6];
	private JCheckBox[] getDataBoxes = new JCheckBox[6];
	/**
	 * Per-row data of one variable against t for the newest solution, drawn in solutionGraphers.
	 */
	private PlotStuff2D[] funcData = new PlotStuff2D[6];
	private double[][] funcYData = new double[6][];
	/**
	 * While true the radio-button handlers do nothing; createSystem sets it false at its end.
	 */
	private boolean firstTimeThru = true;
	/**
	 * Parameter names and values, bound as constants in every created parser and changed through
	 * the parameter fields.
	 */
	private String parameterOneName = "a";
	private double parameterOneValue = 0.;
	private String parameterTwoName = "b";
	private double parameterTwoValue = 0.;
	
	/**
	 * The component tree is built on the event thread and completed before initStuff runs. A
	 * host that calls init on the event thread gets it built there directly. A failure there is
	 * only printed, and initStuff still runs.
	 */
	public void init()
	{
		if (EventQueue.isDispatchThread())
		{
			initComponents();
		}
		else try 
		{
            EventQueue.invokeAndWait(new Runnable() 
            {
                public void run() 
                {
                    initComponents();
                }
            });
        } catch (Exception ex) 
		{
            ex.printStackTrace();
        }
		
		initStuff();
	}
	
	/**
	 * Builds the widget tree with null layouts and absolute bounds. The bounds given to
	 * solutionPanel here are repeated in solutionGraphersMouseClicked, which restores them after
	 * an enlarged view, so both must change together.
	 */
	private void initComponents() 
	{
		verticalButtonGroup = new ButtonGroup();
        horzontalButtonGroup = new ButtonGroup();
        slopeFieldData = new VectorField2D();
        slopeFieldAppletPanel = new JPanel();
        vertPanel = new JPanel();
        yMinLabel = new JLabel();
        yMaxLabel = new JLabel();
        yMaxField = new DoubleField();
        yMinField = new DoubleField();
        horizPanel = new JPanel();
        xMinLabel = new JLabel();
        xMaxLabel = new JLabel();
        xMinField = new DoubleField();
        xMaxField = new DoubleField();
        solutionPanel = new JPanel();
        diffEqPanel = new JPanel();
        graphSlopeFieldButton = new JButton();
        graphSolutionButton = new JButton();
        tLabel = new JLabel();
        clearTracesButton = new JButton();
        clearAllButton = new JButton();
        slopeInfoLabel = new JLabel();
        systemDimensionlabel = new JLabel();
        systemDimensionComboBox = new JComboBox<String>();
        tMaxField = new DoubleField();
        tMinField = new DoubleField();
        parameterOneValueField = new DoubleField();
        parameterOneNameField = new JTextField();
        parameterOneLabel = new JLabel();
        parameterTwoLabel = new JLabel();
        paramOneEqualsLabel = new JLabel();
        paramTwoEqualsLabel = new JLabel();
        parameterTwoNameField = new JTextField();
        parameterTwoValueField = new DoubleField();
        grapher1Panel = new JPanel();
        grapher1 = new DataGrapher2D();
        leftCornerPanel = new JPanel();
        cursorPanel = new JPanel();
        cursorLabel = new JLabel();
        cursorLocationLabel = new JLabel();
        dydxLabel = new JLabel();
        dydxValLabel = new JLabel();
        functionChoiceBox = new RealFunctionChoiceBox();
        rightVertPanel = new JPanel();
        rightCornerPanel = new JPanel();

        // A 25-by-25 grid of arrows; initStuff sets the same count again from numGridPoints.
        slopeFieldData.setNumXGridPoints(25);
        slopeFieldData.setNumYGridPoints(25);
        slopeFieldData.setPlotColor(new Color(255, 153, 153));

        // Null layout: every child below is placed by its own setBounds call.
        getContentPane().setLayout(null);

        slopeFieldAppletPanel.setLayout(null);

        slopeFieldAppletPanel.setBackground(new Color(255, 255, 255));
        slopeFieldAppletPanel.setBorder(BorderFactory.createEtchedBorder());
        slopeFieldAppletPanel.setVerifyInputWhenFocusTarget(false);
        vertPanel.setLayout(null);

        vertPanel.setBorder(BorderFactory.createEtchedBorder());
        yMinLabel.setFont(new Font("SansSerif", Font.BOLD, 11));
        yMinLabel.setHorizontalAlignment(SwingConstants.CENTER);
        // The vertical-axis labels start as x1 and the horizontal ones as t because the applet
        // opens with a one-dimensional system; later text comes from the dimension, radio-button
        // and rename handlers.
        yMinLabel.setText("x1-min");
        vertPanel.add(yMinLabel);
        yMinLabel.setBounds(0, 290, 55, 18);

        yMaxLabel.setFont(new Font("SansSerif", Font.BOLD, 11));
        yMaxLabel.setHorizontalAlignment(SwingConstants.CENTER);
        yMaxLabel.setText("x1-max");
        vertPanel.add(yMaxLabel);
        yMaxLabel.setBounds(0, 20, 55, 18);

        yMaxField.setBackground(new Color(255, 255, 255));
        // initStuff does not read these default texts; it takes the starting ranges from grapher1.
        yMaxField.setText("3.0");
        yMaxField.addFocusListener(new FocusAdapter() 
        {
            public void focusGained(FocusEvent evt) 
            {
                yMaxFieldFocusGained(evt);
            }

            public void focusLost(FocusEvent evt) 
            {
                yMaxFieldFocusLost(evt);
            }
        });
        vertPanel.add(yMaxField);
        yMaxField.setBounds(2, 0, 55, 18);

        yMinField.setBackground(new Color(255, 255, 255));
        yMinField.setText("-3.0");
        yMinField.addFocusListener(new FocusAdapter() 
        {
            public void focusGained(FocusEvent evt) 
            {
                yMinFieldFocusGained(evt);
            }

            public void focusLost(FocusEvent evt) 
            {
                yMinFieldFocusLost(evt);
            }
        });
        vertPanel.add(yMinField);
        yMinField.setBounds(2, 310, 55, 18);

        slopeFieldAppletPanel.add(vertPanel);
        vertPanel.setBounds(0, 59, 59, 330);

        horizPanel.setLayout(null);

        horizPanel.setBorder(BorderFactory.createEtchedBorder());
        xMinLabel.setFont(new Font("SansSerif", Font.BOLD, 11));
        xMinLabel.setHorizontalAlignment(SwingConstants.CENTER);
        xMinLabel.setText("t-min");
        horizPanel.add(xMinLabel);
        xMinLabel.setBounds(2, 20, 55, 18);

        xMaxLabel.setFont(new Font("SansSerif", Font.BOLD, 11));
        xMaxLabel.setHorizontalAlignment(SwingConstants.CENTER);
        xMaxLabel.setText("t-max");
        horizPanel.add(xMaxLabel);
        xMaxLabel.setBounds(270, 20, 55, 18);

        xMinField.setBackground(new Color(255, 255, 255));
        xMinField.setText("-3.0");
        xMinField.addFocusListener(new FocusAdapter() 
        {
            public void focusGained(FocusEvent evt) 
            {
                xMinFieldFocusGained(evt);
            }

            public void focusLost(FocusEvent evt) 
            {
                xMinFieldFocusLost(evt);
            }
        });
        horizPanel.add(xMinField);
        xMinField.setBounds(2, 2, 55, 18);

        xMaxField.setBackground(new Color(255, 255, 255));
        xMaxField.setText("3.0");
        xMaxField.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) 
            {
                xMaxFieldFocusGained(evt);
            }

            public void focusLost(FocusEvent evt) 
            {
                xMaxFieldFocusLost(evt);
            }
        });
        horizPanel.add(xMaxField);
        xMaxField.setBounds(270, 2, 55, 18);

        slopeFieldAppletPanel.add(horizPanel);
        horizPanel.setBounds(59, 389, 330, 59);

        solutionPanel.setLayout(null);

        solutionPanel.setBackground(new Color(255, 255, 255));
        solutionPanel.setBorder(BorderFactory.createEtchedBorder());
        slopeFieldAppletPanel.add(solutionPanel);
        solutionPanel.setBounds(448, 2, 346, 692);

        diffEqPanel.setLayout(null);

        diffEqPanel.setBorder(BorderFactory.createEtchedBorder());
        graphSlopeFieldButton.setFont(new Font("Tahoma", Font.PLAIN, 10));
        graphSlopeFieldButton.setText("Graph Slope Field");
        graphSlopeFieldButton.setMargin(new Insets(2, 2, 2, 2));
        // The buttons use a mouse listener rather than an action listener, so a mouse click is
        // what runs each handler.
        graphSlopeFieldButton.addMouseListener(new MouseAdapter() 
        {
            public void mouseClicked(MouseEvent evt) 
            {
                graphSlopeFieldButtonMouseClicked(evt);
            }
        });
        diffEqPanel.add(graphSlopeFieldButton);
        graphSlopeFieldButton.setBounds(0, 0, 94, 18);

        graphSolutionButton.setFont(new Font("Tahoma", Font.PLAIN, 10));
        graphSolutionButton.setText("Graph Solutions");
        graphSolutionButton.setMargin(new Insets(2, 2, 2, 2));
        graphSolutionButton.addMouseListener(new MouseAdapter() 
        {
            public void mouseClicked(MouseEvent evt) 
            {
                graphSolutionButtonMouseClicked(evt);
            }
        });
        diffEqPanel.add(graphSolutionButton);
        graphSolutionButton.setBounds(100, 0, 94, 18);

        tLabel.setFont(new Font("SansSerif", Font.PLAIN, 12));
        tLabel.setHorizontalAlignment(SwingConstants.CENTER);
        tLabel.setText("<=t<=");
        diffEqPanel.add(tLabel);
        tLabel.setBounds(270, 20, 60, 18);

        clearTracesButton.setFont(new Font("Tahoma", Font.PLAIN, 10));
        clearTracesButton.setText("Clear Traces");
        clearTracesButton.setMargin(new Insets(2, 2, 2, 2));
        clearTracesButton.addMouseListener(new MouseAdapter() 
        {
            public void mouseClicked(MouseEvent evt) 
            {
                clearTracesButtonMouseClicked(evt);
            }
        });
        diffEqPanel.add(clearTracesButton);
        clearTracesButton.setBounds(0, 20, 94, 18);

        clearAllButton.setFont(new Font("Tahoma", Font.PLAIN, 10));
        clearAllButton.setText("Clear All");
        clearAllButton.setMargin(new Insets(2, 2, 2, 2));
        clearAllButton.addMouseListener(new MouseAdapter() 
        {
            public void mouseClicked(MouseEvent evt) 
            {
                clearAllButtonMouseClicked(evt);
            }
        });
        diffEqPanel.add(clearAllButton);
        clearAllButton.setBounds(100, 20, 94, 18);

        slopeInfoLabel.setBackground(new Color(204, 204, 255));
        slopeInfoLabel.setFont(new Font("SansSerif", Font.PLAIN, 10));
        // Shown by graphSlopeField when the field is not drawn; clearFields hides it again, so it
        // disappears at the next action that calls clearFields.
        slopeInfoLabel.setText("Slope field is non-autonomous or multi-dimensional. Please continue.");
        slopeInfoLabel.setOpaque(true);
        diffEqPanel.add(slopeInfoLabel);
        slopeInfoLabel.setBounds(2, 40, 350, 18);
        slopeInfoLabel.getAccessibleContext().setAccessibleName("non-autonomous or multi-dimensional: ");

        systemDimensionlabel.setFont(new Font("SansSerif", Font.PLAIN, 10));
        systemDimensionlabel.setText("Dimension of differential system is:");
        diffEqPanel.add(systemDimensionlabel);
        systemDimensionlabel.setBounds(200, 0, 180, 18);

        systemDimensionComboBox.setBackground(new Color(255, 255, 255));
        systemDimensionComboBox.setFont(new Font("SansSerif", Font.PLAIN, 10));
        // The chosen entry's index plus one is the dimension read in
        // systemDimensionComboBoxActionPerformed.
        systemDimensionComboBox.setModel(new DefaultComboBoxModel<String>(new String[] { "1", "2", "3", "4", "5", "6" }));
        systemDimensionComboBox.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt) 
            {
                systemDimensionComboBoxActionPerformed(evt);
            }
        });
        diffEqPanel.add(systemDimensionComboBox);
        systemDimensionComboBox.setBounds(380, 0, 40, 18);

        tMaxField.setBackground(new Color(255, 255, 255));
        tMaxField.setText("3");
        tMaxField.addFocusListener(new FocusAdapter() 
        {
            public void focusGained(FocusEvent evt) 
            {
                tMaxFieldFocusGained(evt);
            }

            public void focusLost(FocusEvent evt) 
            {
                tMaxFieldFocusLost(evt);
            }
        });
        diffEqPanel.add(tMaxField);
        tMaxField.setBounds(330, 20, 70, 18);

        tMinField.setBackground(new Color(255, 255, 255));
        tMinField.setHorizontalAlignment(SwingConstants.LEFT);
        tMinField.setText("0");
        tMinField.addFocusListener(new FocusAdapter() 
        {
            public void focusGained(FocusEvent evt) 
            {
                tMinFieldFocusGained(evt);
            }

            public void focusLost(FocusEvent evt) 
            {
                tMinFieldFocusLost(evt);
            }
        });
        diffEqPanel.add(tMinField);
        tMinField.setBounds(200, 20, 70, 18);

        parameterOneValueField.setBackground(new Color(255, 255, 255));
        parameterOneValueField.setFont(new Font("SansSerif", Font.PLAIN, 10));
        parameterOneValueField.addFocusListener(new FocusAdapter() 
        {
            public void focusGained(FocusEvent evt) 
            {
                parameterOneValueFieldFocusGained(evt);
            }

            public void focusLost(FocusEvent evt) 
            {
                parameterOneValueFieldFocusLost(evt);
            }
        });
        diffEqPanel.add(parameterOneValueField);
        parameterOneValueField.setBounds(140, 205, 180, 15);

        parameterOneNameField.setFont(new Font("SansSerif", Font.PLAIN, 10));
        parameterOneNameField.setText("a");
        parameterOneNameField.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        parameterOneNameField.addFocusListener(new FocusAdapter() 
        {
            public void focusGained(FocusEvent evt) 
            {
                parameterOneNameFieldFocusGained(evt);
            }

            public void focusLost(FocusEvent evt) 
            {
                parameterOneNameFieldFocusLost(evt);
            }
        });
        diffEqPanel.add(parameterOneNameField);
        parameterOneNameField.setBounds(90, 205, 40, 15);

        parameterOneLabel.setFont(new Font("SansSerif", Font.PLAIN, 10));
        parameterOneLabel.setText("Parameter 1:");
        diffEqPanel.add(parameterOneLabel);
        parameterOneLabel.setBounds(10, 205, 63, 15);

        parameterTwoLabel.setFont(new Font("SansSerif", Font.PLAIN, 10));
        parameterTwoLabel.setText("Parameter 2:");
        diffEqPanel.add(parameterTwoLabel);
        parameterTwoLabel.setBounds(10, 225, 63, 15);

        paramOneEqualsLabel.setFont(new Font("SansSerif", Font.BOLD, 10));
        paramOneEqualsLabel.setText("=");
        diffEqPanel.add(paramOneEqualsLabel);
        paramOneEqualsLabel.setBounds(130, 205, 8, 15);

        paramTwoEqualsLabel.setFont(new Font("SansSerif", Font.BOLD, 10));
        paramTwoEqualsLabel.setText("=");
        diffEqPanel.add(paramTwoEqualsLabel);
        paramTwoEqualsLabel.setBounds(130, 225, 8, 15);

        parameterTwoNameField.setFont(new Font("SansSerif", Font.PLAIN, 10));
        parameterTwoNameField.setText("b");
        parameterTwoNameField.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        parameterTwoNameField.addFocusListener(new FocusAdapter() 
        {
            public void focusGained(FocusEvent evt) 
            {
                parameterTwoNameFieldFocusGained(evt);
            }

            public void focusLost(FocusEvent evt) 
            {
                parameterTwoNameFieldFocusLost(evt);
            }
        });
        diffEqPanel.add(parameterTwoNameField);
        parameterTwoNameField.setBounds(90, 225, 40, 15);

        parameterTwoValueField.setBackground(new Color(255, 255, 255));
        parameterTwoValueField.setFont(new Font("SansSerif", Font.PLAIN, 10));
        parameterTwoValueField.addFocusListener(new FocusAdapter() 
        {
            public void focusGained(FocusEvent evt) 
            {
                parameterTwoValueFieldFocusGained(evt);
            }

            public void focusLost(FocusEvent evt) 
            {
                parameterTwoValueFieldFocusLost(evt);
            }
        });
        diffEqPanel.add(parameterTwoValueField);
        parameterTwoValueField.setBounds(140, 225, 180, 15);

        slopeFieldAppletPanel.add(diffEqPanel);
        diffEqPanel.setBounds(0, 448, 448, 246);

        grapher1Panel.setLayout(null);

        grapher1Panel.setBorder(BorderFactory.createEtchedBorder());
        grapher1.setLayout(new FlowLayout());

        grapher1.setXAxisTitle("");
        grapher1.setXAxisTitleColor(new Color(153, 153, 255));
        grapher1.setXAxisTitleFont(new Font("SansSerif", Font.PLAIN, 18));
        grapher1.setXAxisTitleLocation(9);
        grapher1.setYAxisTitleLocation(9);
        grapher1.setNumTraces(1);
        grapher1.setNumXTics(10);
        grapher1.setNumYTics(10);
        // Mouse moves and entries drive the cursor and slope readouts; a click starts a solution
        // at the clicked point.
        grapher1.addMouseMotionListener(new MouseMotionAdapter() 
        {
            public void mouseMoved(MouseEvent evt) 
            {
                grapher1MouseMoved(evt);
            }
        });
        grapher1.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) 
            {
                grapher1MouseClicked(evt);
            }

            public void mouseEntered(MouseEvent evt) 
            {
                grapher1MouseEntered(evt);
            }

            public void mouseExited(MouseEvent evt) 
            {
                grapher1MouseExited(evt);
            }
        });
        grapher1Panel.add(grapher1);
        grapher1.setBounds(1, 1, 326, 326);

        slopeFieldAppletPanel.add(grapher1Panel);
        grapher1Panel.setBounds(59, 59, 330, 330);

        leftCornerPanel.setLayout(null);

        leftCornerPanel.setBorder(BorderFactory.createEtchedBorder());
        slopeFieldAppletPanel.add(leftCornerPanel);
        leftCornerPanel.setBounds(0, 389, 59, 59);

        cursorPanel.setLayout(null);

        cursorPanel.setBorder(BorderFactory.createEtchedBorder());
        cursorLabel.setFont(new Font("SansSerif", Font.PLAIN, 11));
        cursorLabel.setText("Cursor:");
        cursorPanel.add(cursorLabel);
        cursorLabel.setBounds(2, 4, 42, 18);

        cursorLocationLabel.setFont(new Font("SansSerif", Font.PLAIN, 11));
        cursorLocationLabel.setText("(0.0,0.0)");
        cursorPanel.add(cursorLocationLabel);
        cursorLocationLabel.setBounds(43, 4, 180, 18);

        dydxLabel.setFont(new Font("SansSerif", Font.PLAIN, 11));
        dydxLabel.setHorizontalAlignment(SwingConstants.LEFT);
        // Placeholder text: initStuff hides this label and the handlers rewrite it with the
        // current names.
        dydxLabel.setText("dx2/dx1=");
        cursorPanel.add(dydxLabel);
        dydxLabel.setBounds(2, 30, 57, 18);

        dydxValLabel.setFont(new Font("SansSerif", Font.PLAIN, 11));
        dydxValLabel.setText("0.0");
        cursorPanel.add(dydxValLabel);
        dydxValLabel.setBounds(59, 30, 138, 18);
        // Choosing a function inserts it into the field that last had focus.
        functionChoiceBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                functionChoiceBoxActionPerformed(evt);
            }
        });

        cursorPanel.add(functionChoiceBox);
        functionChoiceBox.setBounds(220, 20, 222, 18);

        slopeFieldAppletPanel.add(cursorPanel);
        cursorPanel.setBounds(0, 0, 448, 59);

        rightVertPanel.setLayout(null);

        rightVertPanel.setBorder(BorderFactory.createEtchedBorder());
        slopeFieldAppletPanel.add(rightVertPanel);
        rightVertPanel.setBounds(389, 59, 59, 330);

        rightCornerPanel.setLayout(null);

        rightCornerPanel.setBorder(BorderFactory.createEtchedBorder());
        slopeFieldAppletPanel.add(rightCornerPanel);
        rightCornerPanel.setBounds(389, 389, 59, 59);

        getContentPane().add(slopeFieldAppletPanel);
        slopeFieldAppletPanel.setBounds(0, 0, 796, 694);
	}
	
	/**
	 * A new parameter value is pushed to the parsers of every created row, hidden ones included,
	 * and the phase plot is cleared because its arrows and curves used the old value.
	 */
	private void parameterTwoValueFieldFocusLost(FocusEvent evt)
	{
		if(!parameterTwoValueField.hasError())
		{
			parameterTwoValue = parameterTwoValueField.getDoubleVal();
			for(int i = 0; i < biggestSystemDim; i++)
			{
				// Each created parser, hidden rows included, first drops the name from its
				// variables and then binds it as a constant carrying the new value.
				funcParser[i].removeVariable(parameterTwoName);
				funcParser[i].setConstant(parameterTwoName, parameterTwoValue);
			}
			// Zero traces followed by plotData leaves grapher1 empty, field included, until Graph
			// Slope Field is pressed again.
			grapher1.setNumTraces(0);
			grapher1.plotData();			
		}
	}

	/**
	 * Records the field so the function chooser can write into it.
	 */
	private void parameterTwoValueFieldFocusGained(FocusEvent evt)
	{
		focusField =(DoubleField)evt.getSource();
	}

	/**
	 * Renames the parameter only when the new text differs and the value field parses. The old
	 * name is dropped from every created parser and the new name is bound with the current value;
	 * if the value field has an error, parameterTwoName keeps the old name while the field shows
	 * the new text.
	 */
	private void parameterTwoNameFieldFocusLost(FocusEvent evt)
	{
		tempVariable = parameterTwoNameField.getText();
		if(!tempVariable.equals(parameterTwoName))
		{
			if(!parameterTwoValueField.hasError())
			{
				parameterTwoValue = parameterTwoValueField.getDoubleVal();
				for(int i = 0; i < biggestSystemDim; i++)
				{
					funcParser[i].removeVariable(parameterTwoName);
					funcParser[i].setConstant(tempVariable, parameterTwoValue);
				}
				parameterTwoName = tempVariable;
				grapher1.setNumTraces(0);
				grapher1.plotData();			
			}
		}
		
	}

	private void parameterTwoNameFieldFocusGained(FocusEvent evt)
	{
		focusField =(JTextField)evt.getSource();
	}

	/**
	 * Same as parameterTwoValueFieldFocusLost, for the first parameter.
	 */
	private void parameterOneValueFieldFocusLost(FocusEvent evt)
	{
		if(!parameterOneValueField.hasError())
		{
			parameterOneValue = parameterOneValueField.getDoubleVal();
			for(int i = 0; i < biggestSystemDim; i++)
			{
				funcParser[i].removeVariable(parameterOneName);
				funcParser[i].setConstant(parameterOneName, parameterOneValue);
			}
			grapher1.setNumTraces(0);
			grapher1.plotData();			
		}
	}

	private void parameterOneValueFieldFocusGained(FocusEvent evt)
	{
		focusField =(DoubleField)evt.getSource();
	}

	/**
	 * Same as parameterTwoNameFieldFocusLost, for the first parameter.
	 */
	private void parameterOneNameFieldFocusLost(FocusEvent evt)
	{
		tempVariable = parameterOneNameField.getText();
		if(!tempVariable.equals(parameterOneName))
		{
			if(!parameterOneValueField.hasError())
			{
				parameterOneValue = parameterOneValueField.getDoubleVal();
				for(int i = 0; i < biggestSystemDim; i++)
				{
					funcParser[i].removeVariable(parameterOneName);
					funcParser[i].setConstant(tempVariable, parameterOneValue);
				}
				parameterOneName = tempVariable;
				grapher1.setNumTraces(0);
				grapher1.plotData();			
			}
		}
	}
	
	private void parameterOneNameFieldFocusGained(FocusEvent evt)
	{
		focusField = (JTextField)evt.getSource();
	}

	/**
	 * Applies a new t upper bound to the graphers and t labels of every created row, hidden ones
	 * included; grapher1 is left as is. Drawn solutions are not recomputed:
	 * createSlopeFieldSolutions reads tMax at the next solve.
	 */
	private void tMaxFieldFocusLost(FocusEvent evt)
	{
		if(!tMaxField.hasError())
		{
			tMax = tMaxField.getDoubleVal();
			for(int i = 0; i <= (biggestSystemDim-1); i++)
			{
				solutionGraphers[i].setXMax(tMax);
				tMaxLabels[i].setText(tMaxField.getText());
				solutionGraphers[i].plotData();
			}
		}
	}

	/**
	 * Saves the text at focus gain and marks this as the field the function chooser writes into.
	 */
	private void tMaxFieldFocusGained(FocusEvent evt) 
	{
		oldValueString = tMaxField.getText();
		focusField = (DoubleField)evt.getSource();
	}
	
	private void tMinFieldFocusGained(FocusEvent evt) 
	{
		oldValueString = tMinField.getText();
		focusField = (DoubleField)evt.getSource();
	}
	
	private void functionChoiceBoxActionPerformed(ActionEvent evt) 
	{
		functionChoiceBox.setFunctionString(focusField);
	}

	/**
	 * Sets the lower bound of the vertical axis. The value is mirrored into the vertical row's own
	 * range field and grapher, so the phase plot and that row's t plot share one range. When the
	 * field has been graphed, the arrow grid spans the new range and is recomputed before
	 * redrawing.
	 */
	private void yMinFieldFocusLost(FocusEvent evt) 
	{
		clearFields();
		
		if (!oldValueString.equals(yMinField.getText()) && !yMinField.hasError())
		{
		    	yMin = yMinField.getDoubleVal();
		    	yMinFields[variableYIndex].setText(yMinField.getText());
		    	yMinFields[variableYIndex].setDoubleVal(yMin);
		    	grapher1.setYMin(yMin);
		    	solutionGraphers[variableYIndex].setYMin(yMin);
		    	if(slopeHasBeenGraphed) createSlopeFieldData();
		    	grapher1.plotData();
		    	solutionGraphers[variableYIndex].plotData();
		    	
		}
	}

	private void yMinFieldFocusGained(FocusEvent evt) 
	{
		oldValueString = yMinField.getText();
		focusField = (DoubleField)evt.getSource();
	}

	/**
	 * Upper-bound counterpart of yMinFieldFocusLost.
	 */
	private void yMaxFieldFocusLost(FocusEvent evt) 
	{
		clearFields();
		
		if (!oldValueString.equals(yMaxField.getText()) && !yMaxField.hasError()) 
        {
	            yMax = yMaxField.getDoubleVal();
	            yMaxFields[variableYIndex].setText(yMaxField.getText());
	            yMaxFields[variableYIndex].setDoubleVal(yMax);
	            grapher1.setYMax(yMax);
	            solutionGraphers[variableYIndex].setYMax(yMax);
	            if(slopeHasBeenGraphed) createSlopeFieldData();
	            grapher1.plotData();
	            solutionGraphers[variableYIndex].plotData();    	
	    }
	}

	private void yMaxFieldFocusGained(FocusEvent evt) 
	{
		oldValueString = yMaxField.getText();
		focusField = (DoubleField)evt.getSource();
	}

	/**
	 * Sets the lower bound of the horizontal axis. With one equation that axis is t, so the value
	 * also becomes tMin and every created row's t label, initial-value label and grapher follow;
	 * with more, it is the range of the horizontal row and goes to that row's range field and
	 * grapher.
	 */
	private void xMinFieldFocusLost(FocusEvent evt) 
	{
		clearFields();
		if (!oldValueString.equals(xMinField.getText()) && !xMinField.hasError())
        {
            xMin=xMinField.getDoubleVal();
            grapher1.setXMin(xMin);
            if(slopeHasBeenGraphed) createSlopeFieldData();
            grapher1.plotData();
            if(systemDim == 1)
            {
	                tMin = xMin;
	                tMinField.setText(xMinField.getText());
	                tMinField.setDoubleVal(tMin);
	                for(int i = 0; i <= (biggestSystemDim-1); i++)
	                {
		                initialValLabels[i].setText(funcVariables[i]+"("+tMinField.getText()+")=");
		                tMinLabels[i].setText(tMinField.getText());
			             	solutionGraphers[i].setXMin(tMin);
			             	solutionGraphers[i].plotData();    	
	             	}
            }
            else
            {
                	yMinFields[variableXIndex].setText(xMinField.getText());
                	yMinFields[variableXIndex].setDoubleVal(xMin);
                	solutionGraphers[variableXIndex].setYMin(xMin);
                	solutionGraphers[variableXIndex].plotData();
            }
            
        }

	}

	private void xMinFieldFocusGained(FocusEvent evt) 
	{
		oldValueString = xMinField.getText();
		focusField = (DoubleField)evt.getSource();
	}

	/**
	 * Upper-bound counterpart of xMinFieldFocusLost; with one equation it sets tMax.
	 */
	private void xMaxFieldFocusLost(FocusEvent evt) 
	{
		clearFields();
		if (!oldValueString.equals(xMaxField.getText()) && !xMaxField.hasError())
        {
            xMax=xMaxField.getDoubleVal();
            grapher1.setXMax(xMax);
            if(slopeHasBeenGraphed) createSlopeFieldData();
            grapher1.plotData();
            if(systemDim == 1)
            {
                tMax = xMax;
                tMaxField.setText(xMaxField.getText());
                tMaxField.setDoubleVal(tMax);
                for(int i = 0; i <= (biggestSystemDim-1); i++)
                {
                		tMaxLabels[i].setText(tMaxField.getText());
                		solutionGraphers[i].setXMax(tMax);
                		solutionGraphers[i].plotData();    	
                }
            }
            else
            {
                yMaxFields[variableXIndex].setText(xMaxField.getText());
                yMaxFields[variableXIndex].setDoubleVal(xMax);
                solutionGraphers[variableXIndex].setYMax(xMax);
                solutionGraphers[variableXIndex].plotData();
            }
		}
			
	}

	private void xMaxFieldFocusGained(FocusEvent evt) 
	{
		oldValueString = xMaxField.getText();
		focusField = (DoubleField)evt.getSource();
	}

	/**
	 * Applies a new start time to every created row; the initial-value labels then read, for
	 * example, x1(0.5)= after typing 0.5. The text is applied even when unchanged, and grapher1 is
	 * not touched.
	 */
	private void tMinFieldFocusLost(FocusEvent evt) 
	{
		if(!tMinField.hasError())
		{
			tMin=tMinField.getDoubleVal();
			for(int i = 0; i <= (biggestSystemDim-1); i++)
			{
				tMinLabels[i].setText(tMinField.getText());
				initialValLabels[i].setText(funcVariables[i]+"("+tMinField.getText()+")=");
			 	solutionGraphers[i].setXMin(tMin);
				solutionGraphers[i].plotData();    	
			}	
		}
	}

	/**
	 * Shows or hides the widgets of rows start to end inclusive. Rows 0 to end are then registered
	 * again with slopeMyODEFunc and their horizontal buttons repositioned for systemDim.
	 */
	private void changeVisibility(int start, int end, boolean visibilityCase)
	{
		for(int i = start; i <= end; i++)
		{
			ddtLabels[i].setVisible(visibilityCase);
			equalsLabels[i].setVisible(visibilityCase);
			funcVariableFields[i].setVisible(visibilityCase);
			funcFields[i].setVisible(visibilityCase); 
			initialValLabels[i].setVisible(visibilityCase);
			initialValFields[i].setVisible(visibilityCase);
			horizFuncButtons[i].setVisible(visibilityCase);
			vertFuncButtons[i].setVisible(visibilityCase);
			solutionPanels[i].setVisible(visibilityCase);
		}
		for(int i = 0; i <= end; i++)
		{
			slopeMyODEFunc.setFunc(i,funcParser[i]);
			// Integer arithmetic places the buttons 50 apart: x = 165 - 50*d/2 - 12*(d mod 2) - 1
			// + 50*i for dimension d. For d = 2 the first button is at 165 - 50 - 0 - 1 = 114, the
			// second at 164; for d = 3 they sit at 165 - 75 - 12 - 1 = 77, 127 and 177.
			horizFuncButtons[i].setBounds(((165-50*systemDim/2-12*(systemDim-2*(systemDim/2)))-1)+50*i, 38, 48, 18);		

		}
	}
	
	/**
	 * Reacts to a new dimension in three steps: create, show or hide rows; set up the axes for one
	 * dimension, t horizontal and row 0 vertical, or for the phase plane; then clear every plot
	 * and require the field to be graphed again. Nothing happens when the chosen dimension equals
	 * the current one.
	 */
	private void systemDimensionComboBoxActionPerformed(ActionEvent evt) 
	{
		oldSystemDim = systemDim;
	    	systemDim = systemDimensionComboBox.getSelectedIndex()+1;
	    	if(oldSystemDim != systemDim)
	    	{
	    		// Dropping the thread reference stops a running animation at its next step.
	    		slopeAnimatorThread = null;
	    		if(systemDim > biggestSystemDim)
	    		{
	    			// Rows from biggestSystemDim up to the new last row are created, then all rows
	    			// up to the new size are shown.
	    			createSystem(biggestSystemDim,systemDim-1);
	    			changeVisibility(0,systemDim-1,true);
	    			biggestSystemDim = systemDim;
	    		}
	    		else
	    		{
	    			if(systemDim < oldSystemDim)
	    			{
	    				// Shrinking hides the extra rows but keeps their widgets, parsers and text
	    				// for later.
	    				changeVisibility(systemDim,(oldSystemDim-1),false);
	    			}
	    			else
	    			{
	    				if(systemDim > oldSystemDim && systemDim <= biggestSystemDim)
	    				{
	    					changeVisibility(0,systemDim-1,true);
	    				}
	    			}
	    		}
	    		// One dimension: the vertical row becomes row 0 and the horizontal axis becomes t.
	    		// Every row is hidden and row 0 is shown again without its two radio buttons,
	    		// since the axes are now fixed.
	    		if(systemDim == 1)
	    		{
	                	oldVariableYIndex = variableYIndex;
	                	variableYIndex = 0;
		                	
		                changeVisibility(0,biggestSystemDim-1,false);
				    	ddtLabels[0].setVisible(true);
				    	equalsLabels[0].setVisible(true);
				    	funcVariableFields[0].setVisible(true);
				        funcFields[0].setVisible(true);
				        initialValLabels[0].setVisible(true);
				        initialValFields[0].setVisible(true);
				        solutionPanels[0].setVisible(true);
				            
				        yMaxLabel.setText(funcVariables[0]+"-max");
				        yMinLabel.setText(funcVariables[0]+"-min");
				        yMaxField.setText(yMaxFields[0].getText());
				        yMinField.setText(yMinFields[0].getText());
				        yMax = yMaxFields[0].getDoubleVal();
				        yMin = yMinFields[0].getDoubleVal();
				        dydxLabel.setText("d" + funcVariables[0] + "/dt=");
				        dydxLabel.setBounds(2, 30, dydxLabel.getPreferredSize().width, 18);
				        dydxValLabel.setBounds(2+dydxLabel.getPreferredSize().width, 30, 138, 18);
				        // The horizontal range takes over the t interval, and the separate t
				        // fields are hidden because xMinField and xMaxField now edit t.
				        xMin = tMin;
				        xMax = tMax;
				        xMinLabel.setText("t-min");
				        xMaxLabel.setText("t-max");
				        xMinField.setText(""+tMin);
				        xMaxField.setText(""+tMax);
				        tMinField.setVisible(false);
				    	tMaxField.setVisible(false);
				    	tLabel.setVisible(false);
				    	grapher1.setYMin(yMin);
				    	grapher1.setYMax(yMax);
				    	grapher1.setXMin(tMin);
				    	grapher1.setXMax(tMax);
				    	slopeHasBeenGraphed = false;
		                grapher1.setNumTraces(0);
		                grapher1.plotData();
		                solutionGraphers[0].setNumTraces(0);
		                solutionGraphers[0].plotData();
		            }
		            else
		            {
		                if(oldSystemDim == 1)
		                {
		                	// Leaving one dimension restores the saved vertical row. If that would
		                	// put row 0 on both axes, row 1 is used instead; from the start state,
		                	// with all indices 0, the first switch to two dimensions gives x1
		                	// horizontal and x2 vertical, matching the preselected radio buttons.
		                	if(variableYIndex == 0 && variableXIndex == 0)oldVariableYIndex = 1;
		                	variableYIndex = oldVariableYIndex;
		                	xMinLabel.setText(funcVariables[variableXIndex]+"-min");
		                	xMaxLabel.setText(funcVariables[variableXIndex]+"-max");
		                	xMin = yMinFields[variableXIndex].getDoubleVal();
		                	xMax = yMaxFields[variableXIndex].getDoubleVal();
				        	xMaxField.setText(yMaxFields[variableXIndex].getText());
				        	xMinField.setText(yMinFields[variableXIndex].getText());
				        	yMinLabel.setText(funcVariables[variableYIndex]+"-min");
				        	yMaxLabel.setText(funcVariables[variableYIndex]+"-max");
				        	yMin = yMinFields[variableYIndex].getDoubleVal();
				        	yMax = yMaxFields[variableYIndex].getDoubleVal();
				        	yMaxField.setText(yMaxFields[variableYIndex].getText());
				        	yMinField.setText(yMinFields[variableYIndex].getText());
		                	tMinField.setVisible(true);
				        	tMaxField.setVisible(true);
				        	tLabel.setVisible(true);
		                }
		                // The value label is placed right after the slope label's preferred width,
		                // so it follows the length of the variable names.
		                dydxLabel.setText("d" + funcVariables[variableYIndex] + "/d" + funcVariables[variableXIndex] + "=");
		                dydxLabel.setBounds(2, 30, dydxLabel.getPreferredSize().width, 18);
		                dydxValLabel.setBounds(2+dydxLabel.getPreferredSize().width, 30, 138, 18);
		                yMaxField.setText(yMaxFields[variableYIndex].getText());
		                yMinField.setText(yMinFields[variableYIndex].getText());
		                yMax = yMaxFields[variableYIndex].getDoubleVal();
		                yMin = yMinFields[variableYIndex].getDoubleVal();
		                grapher1.setYMin(yMin);
				        grapher1.setYMax(yMax);
				        grapher1.setXMin(xMin);
				        grapher1.setXMax(xMax);
				        // The plotted variables may have changed, so the field and every solution
				        // are discarded.
				        slopeHasBeenGraphed = false;
		                numCurrentSlopeSolutionTraces = 0;
		                grapher1.setNumTraces(0);
		                grapher1.plotData();
		                for(int i = 0; i <= biggestSystemDim-1; i++)
		                {
		                	solutionGraphers[i].setNumTraces(0);
		                	solutionGraphers[i].plotData();
		                }
		            }
	            }
	}

	/**
	 * Resets the visible rows' expressions and initial values to 0 and the interval to 0..3, and
	 * clears every plot. Hidden rows, variable names, parameters and axis ranges keep their
	 * values, and the field must be graphed again before solving.
	 */
	private void clearAllButtonMouseClicked(MouseEvent evt) 
	{
		slopeHasBeenGraphed = false;
		numCurrentSlopeSolutionTraces = 0;
		slopeAnimatorThread = null;
		for(int i = 0; i <= (systemDim-1); i++) funcContainsT[i] = false;
		xFuncContainsT = false;
		yFuncContainsT = false;
		clearFields();
        slopeInfoLabel.setVisible(false);
		for(int i = 0; i <= (systemDim-1); i++)
		{
			funcFields[i].setText("0");
			initialValFields[i].setText("0");
			initialValFields[i].setDoubleVal(0.);
			initialVals[i] = 0.;
		}
		tMin = 0.;
		tMinField.setText("0");
		tMinField.setDoubleVal(tMin);
		tMax = 3.;
		tMaxField.setText("3");
		tMaxField.setDoubleVal(tMax);
		grapher1.setNumTraces(0);
        grapher1.plotData();
        
        for(int i = 0; i <= (biggestSystemDim-1); i++)
        {
        		solutionGraphers[i].setNumTraces(0);
        		solutionGraphers[i].plotData();
        }
	}
	
	/**
	 * Discards every solution but keeps the direction field. Resetting the counter makes the next
	 * solution reuse the first slots, and the per-variable graphers are emptied.
	 */
	private void clearTracesButtonMouseClicked(MouseEvent evt) 
	{
		numCurrentSlopeSolutionTraces = 0;
		slopeAnimatorThread = null;
        	if(xFuncContainsT || yFuncContainsT)
        	{
        		grapher1.setNumTraces(0);
        		grapher1.plotData();	
        	}
        	else
        	{
        		// Keeps only the direction field. The non-autonomous branch above is needed
        		// because there numCurrentTraces - slopeNonAutonomous would be 0 - 1 = -1.
        		grapher1.setNumTraces(numCurrentTraces-slopeNonAutonomous);
        		grapher1.plotData(orderTraces,allData);
        	}
        	
        	for(int i = 0; i <= (biggestSystemDim-1); i++)
        	{
        		solutionGraphers[i].setNumTraces(0);
        		solutionGraphers[i].plotData();
        	}
	} 
	
	/**
	 * Solves from the typed initial values. In one dimension the marker sits at tMin and x1's
	 * start value; otherwise at the start values of the two plotted variables. Nothing happens
	 * before the field has been graphed or while a checked field has an error.
	 */
	private void graphSolutionButtonMouseClicked(MouseEvent evt) 
	{
		clearFields();
		if (slopeHasBeenGraphed && isTInfoGood() && isInitialValInfoGood() && isXYInfoGood())
		{
			if (systemDim == 1) 
			{
	                	initialDotX[0] = tMin;
	                	initialDotY[0] = initialVals[0];
			}
	            	else 
	            	{
	                	initialDotX[0] = initialVals[variableXIndex];
	                	initialDotY[0] = initialVals[variableYIndex];     
	            	}
			createSlopeFieldSolutions();        
		}
	}
    
	/**
	 * Starts a solution at the clicked point, converted from pixels by grapher1. With one equation
	 * the click's y is x1's initial value and its x the start time, so a click at t = 1 with tMax
	 * = 3 integrates over 1..3 in steps of 2/300. With more, the two plotted variables take the
	 * click's coordinates and the rest keep their entered initial values.
	 */
	private void grapher1MouseClicked(MouseEvent evt) 
	{
		clearFields();
		if(slopeHasBeenGraphed && isTInfoGood() && isInitialValInfoGood() && isXYInfoGood()) 
		{
            		initialDotX[0]=grapher1.getXVal(evt.getX());
            		initialDotY[0]=grapher1.getYVal(evt.getY());
            		if(systemDim == 1)
            		{
                		initialVals[0] = initialDotY[0];
                		initialValFields[0].setText(outNumber.format(initialDotY[0]));                
                		initialValFields[0].setDoubleVal(initialDotY[0]);                
            		}
            		else
            		{
                		initialVals[variableXIndex] = initialDotX[0];
                		initialValFields[variableXIndex].setText(outNumber.format(initialDotX[0]));
                		initialVals[variableYIndex] = initialDotY[0];    
                		initialValFields[variableYIndex].setText(outNumber.format(initialDotY[0]));
            		}
            		createSlopeFieldSolutions();
		}     
	}
    
	/**
	 * Shows the cursor position at all times and, once the field is graphed, the slope at that
	 * point.
	 */
	private void grapher1MouseMoved(MouseEvent evt) 
	{
		cursorLocationLabel.setText("("+outNumber.format(grapher1.getXVal(evt.getX()))+","+outNumber.format(grapher1.getYVal(evt.getY()))+")");
		if(slopeHasBeenGraphed)
		{
            		variableVals[variableXIndex] = grapher1.getXVal(evt.getX());
            		variableVals[variableYIndex] = grapher1.getYVal(evt.getY());
            		if (systemDim == 1) 
            		{
                		// In one dimension the cursor's x is t.
                		dydxValLabel.setText(outNumber.format(funcParser[variableYIndex].evalFunc(grapher1.getXVal(evt.getX()), variableVals)));
            		}
            		else 
            		{
                		// In the phase plane the slope is (dy/dt)/(dx/dt), both evaluated at tMin
                		// with the other variables taken from variableVals. For fx = x2 and fy =
                		// -x1 at (1, 2) this gives -1/2 = -0.5. A zero horizontal rate yields an
                		// infinite or NaN double, which is formatted as it is.
                		dydxValLabel.setText(outNumber.format(funcParser[variableYIndex].evalFunc(tMin,variableVals)/funcParser[variableXIndex].evalFunc(tMin,variableVals)));
            		}
		}
	}
    
	private void grapher1MouseExited(MouseEvent evt) 
	{
		cursorLocationLabel.setVisible(false);
		dydxLabel.setVisible(false);
		dydxValLabel.setVisible(false);
	}
    
	/**
	 * Copying initialVals into variableVals makes the variables on neither axis use their initial
	 * values in the slope readout.
	 */
	private void grapher1MouseEntered(MouseEvent evt) 
	{
		grapher1.requestFocusInWindow();
		cursorLocationLabel.setText("("+outNumber.format(grapher1.getXVal(evt.getX()))+","+outNumber.format(grapher1.getYVal(evt.getY()))+")");
		cursorLocationLabel.setVisible(true);
		if(slopeHasBeenGraphed) 
		{
			dydxLabel.setVisible(true);
			dydxValLabel.setVisible(true);
			for(int i = 0; i <= (systemDim-1); i++) variableVals[i] = initialVals[i];
		}
	}
    
	/**
	 * Rebuilds the direction field. It first discards every solution and clears grapher1, then
	 * runs the checks in order: names, expressions, ranges, t interval, initial values. && stops
	 * at the first failure, so for example an empty name leaves the expressions unparsed and
	 * unmarked.
	 */
	private void graphSlopeField()
	{
		numCurrentSlopeSolutionTraces = 0;
		slopeAnimatorThread = null;
		slopeHasBeenGraphed = false;
		clearFields();
		for(int i = 0; i <= (biggestSystemDim-1); i++) funcContainsT[i] = false;
		grapher1.setNumTraces(0);
		grapher1.plotData();
		numCurrentTraces = 0;
		if(getVariableInfo() && getFuncInfo() && isXYInfoGood() && isTInfoGood() && isInitialValInfoGood())
		{
			processFuncInfo();
			xFuncContainsT = funcContainsT[variableXIndex];
			yFuncContainsT = funcContainsT[variableYIndex];
			// A field that depends on t or on a variable off the axes has no fixed arrow at each
			// point, so it is not drawn: slopeNonAutonomous becomes 1, the notice is shown, and
			// solutions start at trace 0. The grid is still computed.
			if(xFuncContainsT || yFuncContainsT)
			{
                		slopeNonAutonomous = 1;
                		slopeInfoLabel.setVisible(true);
                		createSlopeFieldData();
                		grapher1.setNumTraces(0);
                		grapher1.plotData();
                		for(int i = 0; i <= (biggestSystemDim-1); i++)
                		{
                			solutionGraphers[i].setNumTraces(0);
                			solutionGraphers[i].plotData();
                		}
			}
			else
			{
				slopeNonAutonomous = 0;
				createSlopeFieldData();
				// Otherwise the field is trace 0 and solution traces follow from index 1.
				numCurrentTraces = 1;
				grapher1.setNumTraces(numCurrentTraces);
				allData[0]=slopeFieldData;
				orderTraces[0]=0;
				grapher1.plotData(orderTraces,allData);
				for(int i = 0; i <= (systemDim-1); i++)
		        {
		        		solutionGraphers[i].setNumTraces(0);
			        	solutionGraphers[i].plotData();
				}	
			}
        		// Set in both cases, so solutions can be drawn even when the field is hidden.
        		slopeHasBeenGraphed = true;
		}    
	}
    
	private void graphSlopeFieldButtonMouseClicked(MouseEvent evt) {
		graphSlopeField();
	}
    
	/**
	 * True when both t bounds parse; failing fields are not recolored.
	 */
	private boolean isTInfoGood() {
		boolean noProblems = true;
		if(tMinField.hasError()) noProblems = false;
		if(tMaxField.hasError()) noProblems = false;
		return noProblems;        
	}
    
	/**
	 * True when the four axis bounds and the range fields of every visible row parse; failing
	 * fields are not recolored.
	 */
	private boolean isXYInfoGood() 
	{
		boolean noProblems = true;
		if(xMinField.hasError()) noProblems = false;
		if(xMaxField.hasError()) noProblems = false;
		if(yMinField.hasError()) noProblems = false;
		if(yMaxField.hasError()) noProblems = false;
		for(int i = 0; i <= (systemDim-1); i++)
		{
			if(yMaxFields[i].hasError()) noProblems = false;
			if(yMinFields[i].hasError()) noProblems = false;
		}
		return noProblems;        
	}
    
	/**
	 * Marks rows whose field would change over time. With one equation nothing is marked: t is the
	 * horizontal axis, so a t-dependent expression is still drawn. With more, a row using t is
	 * marked, and a plotted row is also marked when it uses a variable on neither axis; in three
	 * dimensions with x1 and x2 plotted, f2 using x3 marks row 1.
	 */
	private void processFuncInfo()
	{
		if(systemDim != 1) 
		{
			for(int i = 0; i <= (systemDim-1); i++)
			{
				if(funcParser[i].funcHasVariable("t")) funcContainsT[i]=true;
			}
			
			for(int i = 0; i <= (systemDim-1); i++)
			{
				if(i != variableXIndex && i != variableYIndex)
				{
					if(funcParser[variableXIndex].funcHasVariable(funcVariables[i]))funcContainsT[variableXIndex]=true;
					if(funcParser[variableYIndex].funcHasVariable(funcVariables[i]))funcContainsT[variableYIndex]=true;
				}
			}
			
			
		}
	}
    
	/**
	 * Parses each visible row; every row is checked, without stopping at the first error, so each
	 * bad expression is highlighted.
	 */
	private boolean getFuncInfo() 
	{
		boolean noProblems = true;
		for(int i = 0; i <= (systemDim-1); i++)
		{
			funcParser[i].parseExpression(funcFields[i].getText());
        		if (funcParser[i].funcHasError()) 
        		{
        			funcFields[i].setBackground(errorColor);
            			noProblems = false;
        		}
		}
		return noProblems;
	}
    
	private boolean isInitialValInfoGood() 
	{
		boolean noProblems = true;
		for(int i = 0; i <= (systemDim-1); i++)
		{
        		if(initialValFields[i].hasError()) noProblems = false;
		}
		return noProblems;
	}
    
	/**
	 * Copies the typed names into funcVariables, saving the previous ones; an empty name is
	 * highlighted and fails the check. The parsers are not updated here;
	 * funcVariableFieldsFocusLost does that.
	 */
	private boolean getVariableInfo() 
	{
		boolean noProblems = true;
		for(int i = 0; i <= (systemDim-1); i++)
		{
			oldFuncVariables[i] = funcVariables[i];
			funcVariables[i]=funcVariableFields[i].getText();
			if(funcVariables[i].length()<1)
			{
				funcVariableFields[i].setBackground(errorColor);
				noProblems = false;
			}	
		}	
		return noProblems;    
	}
    
	/**
	 * Resets the highlight of every axis field and of the visible rows' fields. It also hides the
	 * non-autonomous notice, so any action that calls this hides it.
	 */
	private void clearFields() 
	{
		slopeInfoLabel.setVisible(false);
        
		yMaxField.setBackground(backgroundColor);
		yMinField.setBackground(backgroundColor);
		xMaxField.setBackground(backgroundColor);
		xMinField.setBackground(backgroundColor);
        	tMaxField.setBackground(backgroundColor);
        	tMinField.setBackground(backgroundColor);
        	for(int i = 0; i <= (systemDim-1); i++)
        	{
        		yMinFields[i].setBackground(backgroundColor);
        		yMaxFields[i].setBackground(backgroundColor);
        		initialValFields[i].setBackground(backgroundColor);
        		funcVariableFields[i].setBackground(backgroundColor);
        		funcFields[i].setBackground(backgroundColor);
        	}
	}
    
	/**
	 * Integrates from the current initial values over numPoints - 1 steps, stores the result in
	 * the next solution slot and starts its animation.
	 */
	public void createSlopeFieldSolutions()
	{
		if (systemDim == 1)
		{
			// With one equation the start time is the marker's x, tMin or the clicked t; with a
			// start of 0 and tMax = 3 the step is 3/300 = 0.01.
			deltaT = (tMax-initialDotX[0])/(numPoints-1);
			slopeMySolver.solveODE(initialDotX[0], initialVals, tMax, deltaT);
		}
		else
		{
			// With more equations every solution starts at tMin.
			deltaT = (tMax-tMin)/(numPoints-1);
			slopeMySolver.solveODE(tMin, initialVals, tMax, deltaT);
		}
        
        	// An earlier solution whose animation this one cuts short is shown whole.
        	if(numCurrentSlopeSolutionTraces > 0) slopeSolutionData[(numCurrentSlopeSolutionTraces/2) - 1].setNumPoints(numPoints);
        	// The counter grows before the capacity check so the check sees the new total; the
        	// newest slot is then counter/2 - 1, for example 4/2 - 1 = 1 for the second solution.
        	numCurrentSlopeSolutionTraces+=2;
        
		checkSlopeNumTraces();
        
        	// In one dimension the curve is x1 against t; otherwise it is the horizontal row's
        	// values against the vertical row's.
        	if(systemDim == 1)
        	{
        		slopeSolutionData[(numCurrentSlopeSolutionTraces/2) - 1].setDataX(slopeMySolver.getTVals());
        		slopeSolutionData[(numCurrentSlopeSolutionTraces/2) - 1].setDataY(slopeMySolver.getYVals(0));
        	}
        	else
        	{
        		slopeSolutionData[(numCurrentSlopeSolutionTraces/2) - 1].setDataX(slopeMySolver.getYVals(variableXIndex));
        		slopeSolutionData[(numCurrentSlopeSolutionTraces/2) - 1].setDataY(slopeMySolver.getYVals(variableYIndex));    
        	}
        
        	slopeSolutionInitialData[(numCurrentSlopeSolutionTraces/2) - 1].setDataX(initialDotX);
        	slopeSolutionInitialData[(numCurrentSlopeSolutionTraces/2) - 1].setDataY(initialDotY);
        
        	// Trace slots are shifted by slopeNonAutonomous. With the field drawn, slot 0 is the
        	// field and solution k uses slots 2k+1 (curve) and 2k+2 (marker). With the field
        	// hidden, solution k uses slots 2k and 2k+1.
        	allData[numCurrentSlopeSolutionTraces-1 - slopeNonAutonomous] = slopeSolutionData[(numCurrentSlopeSolutionTraces/2) - 1];
        	allData[numCurrentSlopeSolutionTraces - slopeNonAutonomous] = slopeSolutionInitialData[(numCurrentSlopeSolutionTraces/2) - 1];
        	orderTraces[numCurrentSlopeSolutionTraces-1 - slopeNonAutonomous] = numCurrentSlopeSolutionTraces-1 - slopeNonAutonomous;
        	orderTraces[numCurrentSlopeSolutionTraces - slopeNonAutonomous] = numCurrentSlopeSolutionTraces - slopeNonAutonomous;
        
		// With the field drawn (numCurrentTraces = 1) and two solutions, this gives 1 + 4 = 5
		// traces. With the field hidden (0), the same two solutions fill slots 0 to 3, so 4.
		grapher1.setNumTraces(numCurrentTraces+numCurrentSlopeSolutionTraces);
        	// Every row's t plot is replaced with the newest solution, so earlier solutions appear
        	// only in grapher1.
        	for(int i = 0; i <= (systemDim - 1); i++) 
        	{
        		funcData[i].setDataX(slopeMySolver.getTVals());
        		funcData[i].setDataY(slopeMySolver.getYVals(i));
        		solutionGraphers[i].setNumTraces(1);
        	}
        	// A new animation thread starts on every solve. An earlier thread that is still
        	// running stops at its next step, once it is no longer slopeAnimatorThread.
        	slopeAnimatorThread = new Thread(this);
        	slopeAnimatorThread.start();
	}
    
	private void createSlopeFieldData() 
	{
		double gridDeltaX = (xMax-xMin)/Convert.toDouble(numGridPoints-1);
		double gridDeltaY= (yMax-yMin)/Convert.toDouble(numGridPoints-1);
		xFuncContainsT = funcContainsT[variableXIndex];
	    yFuncContainsT = funcContainsT[variableYIndex];
	    xFuncParser = funcParser[variableXIndex];
	    yFuncParser = funcParser[variableYIndex];
	    
	    slopeFieldXData[0] = xMin;
	    slopeFieldXData[numGridPoints-1] = xMax;
	    slopeFieldYData[0] = yMin;
	    slopeFieldYData[numGridPoints-1] = yMax;
	    for(int i = 1; i <= (numGridPoints-2); i++)
	    {
	        	slopeFieldXData[i] = slopeFieldXData[0] + i*gridDeltaX;
	        	slopeFieldYData[i] = slopeFieldYData[0] + i*gridDeltaY;
	    }
	    
	    if (systemDim == 1) 
	    {
	        for(int i = 0; i <= (numGridPoints-1); i++) 
	        {
	            for (int j = 0; j <= (numGridPoints-1); j++) 
	            {
	                	variableVals[0] = slopeFieldYData[j];
	                	slopeFieldXFuncData[i][j] = 1.;
	                	slopeFieldYFuncData[i][j] = yFuncParser.evalFunc(slopeFieldXData[i],variableVals);   
	            }
	        }
	    }
	    else 
	    {
	        for (int i = 0; i <= (numGridPoints-1); i++) 
	        {
	            for(int j = 0; j <= (numGridPoints-1); j++) 
	            {  
	                variableVals[variableXIndex] = slopeFieldXData[i];
	                variableVals[variableYIndex] = slopeFieldYData[j];
	                slopeFieldXFuncData[i][j] = xFuncParser.evalFunc(tMin,variableVals);
	                slopeFieldYFuncData[i][j] = yFuncParser.evalFunc(tMin,variableVals);        
	            }
	        }
	    }
	}
    
	/**
	 * Animation: grows the visible point count from 3 up to numPoints and redraws the phase curve
	 * and every per-variable graph after each step. It works on the newest solution slot, located
	 * through numCurrentSlopeSolutionTraces/2 - 1. Each step runs on the event thread, where the
	 * buttons change the traces, and the animation stops once a newer solve or a clear has
	 * replaced or dropped slopeAnimatorThread.
	 */
	public void run() 
	{ 
		final Thread animator = Thread.currentThread();
		// With 301 points the loop runs 299 frames, i = 2 to 300, each followed by a 3 ms sleep.
		for(int i = 2; i <= (numPoints-1) && slopeAnimatorThread == animator; i++)
		{
			final int numShown = i+1;
			try
			{
				EventQueue.invokeAndWait(new Runnable() 
				{
					public void run() 
					{
						// Checked again on the event thread, because a clear or a newer solve may
						// have run between the loop test and this task.
						if(slopeAnimatorThread != animator) return;
						slopeSolutionData[(numCurrentSlopeSolutionTraces/2) - 1].setNumPoints(numShown);
						for(int j = 0; j <= (systemDim - 1); j++) 
						{
							funcData[j].setNumPoints(numShown);
							solutionGraphers[j].plotData(funcData[j]);
						}
						// The count is taken from the counters at each frame, so it matches the
						// slots that exist at that moment.
						grapher1.setNumTraces(numCurrentTraces+numCurrentSlopeSolutionTraces);
						grapher1.plotData(orderTraces,allData);
					}
				});
			}
			catch(Exception e) 
			{
				// A failed frame is printed and the loop goes on.
				e.printStackTrace();
			}
			try { Thread.sleep(3); }
			catch(InterruptedException e) {}
		}
	}
    
	public void checkSlopeNumTraces() 
	{
		// Capacity check, run after the counter has already grown by 2. The newest solution will
		// write allData at index numCurrentSlopeSolutionTraces - slopeNonAutonomous, so the arrays
		// must grow once that index would reach numTraces. Example with numTraces = 6 and the
		// field drawn (slopeNonAutonomous = 0): the first two solutions use allData[1..4], and the
		// third (counter 6) triggers growth to 6 + 18 = 24.
		if (numCurrentSlopeSolutionTraces >= numTraces - slopeNonAutonomous) 
		{
			// Temporary copies of the old arrays. The solution copies hold the slots before the
			// newest one, counter/2 - 1 of them; with numTraces 6 and counter 6 these are slots 0
			// and 1.
			PlotStuff[] tempAllData = new PlotStuff[numTraces];
			int[] tempOrderTraces = new int[numTraces];
			PlotStuff2D[] tempSlopeSolutionData = new PlotStuff2D[(numTraces/2)-1];
			PlotStuff2D[] tempSlopeSolutionInitialData = new PlotStuff2D[(numTraces/2)-1];
			
			for(int i = 0; i <= numTraces-1; i++) 
			{
				tempAllData[i] = allData[i];
				tempOrderTraces[i] = orderTraces[i];
			}
			for(int i = 0; i <= (numCurrentSlopeSolutionTraces/2) - 2; i++)
			{
				tempSlopeSolutionData[i] = slopeSolutionData[i];
				tempSlopeSolutionInitialData[i] = slopeSolutionInitialData[i];
			}
			numTraces+=slopeTracesIncrementCapacity;
			allData = new PlotStuff[numTraces];
			orderTraces = new int[numTraces];
			// The solution arrays are sized to the kept slots plus half the increment: at counter
			// 6, 2 + 9 = 11.
			slopeSolutionData = new PlotStuff2D[(numCurrentSlopeSolutionTraces/2) - 1 + (slopeTracesIncrementCapacity/2)];
			slopeSolutionInitialData = new PlotStuff2D[(numCurrentSlopeSolutionTraces/2) - 1 + (slopeTracesIncrementCapacity/2)];

				
			for(int i = 0; i <= numTraces-slopeTracesIncrementCapacity-1; i++) 
			{
				allData[i] = tempAllData[i];
				orderTraces[i] = tempOrderTraces[i];
			}
			for(int i = 0; i <= (numCurrentSlopeSolutionTraces/2) - 2; i++) 
			{
				slopeSolutionData[i] = tempSlopeSolutionData[i];
				slopeSolutionInitialData[i] = tempSlopeSolutionInitialData[i];                
			}
			
			// The newest slot and those after it get fresh objects with the usual styles;
			// createSlopeFieldSolutions fills the newest right after this returns. At counter 6
			// these are slots 2 through 10.
			for(int i = (numCurrentSlopeSolutionTraces/2)-1; i <= (numCurrentSlopeSolutionTraces/2) - 2 + (slopeTracesIncrementCapacity/2); i++)
			{
				slopeSolutionData[i] = new PlotStuff2D();
				slopeSolutionData[i].setNumPoints(numPoints);
				slopeSolutionData[i].setPlotColor(Color.blue);
				slopeSolutionData[i].setPlotSize(0);
				slopeSolutionData[i].setPlotStyle(0);
                
				slopeSolutionInitialData[i] = new PlotStuff2D();
				slopeSolutionInitialData[i].setPlotColor(Color.blue);
				slopeSolutionInitialData[i].setPlotSize(2);
				slopeSolutionInitialData[i].setNumPoints(1);
				slopeSolutionInitialData[i].setPlotStyle(1);
			}
        } 
    }
    
	/**
	 * Sets up state that needs the built widgets: it runs after initComponents, takes the starting
	 * ranges from grapher1, allocates the grid and trace buffers and creates row 0.
	 */
	private void initStuff() {
		grapher1.init();
		tMin = 0.;
        	tMax = 3.;
		xMin = grapher1.getXMin();
        xMax = grapher1.getXMax();
        yMin = grapher1.getYMin();
        yMax = grapher1.getYMax();
        errorColor = Color.yellow;
        backgroundColor = Color.white;
        
        // Both axes start on row 0, which is the one-dimensional layout.
        variableXIndex = 0;
        variableYIndex = 0;
        oldVariableYIndex = 0;
        
        dydxLabel.setVisible(false);
        
        numGridPoints = 25;
        
	    // Allocated once here and passed to slopeFieldData; createSlopeFieldData refills them in
	    // place.
	    slopeFieldXData = new double[numGridPoints];
		slopeFieldYData = new double[numGridPoints];
		slopeFieldXFuncData = new double[numGridPoints][numGridPoints];
		slopeFieldYFuncData = new double[numGridPoints][numGridPoints];
		slopeFieldData.setNumXGridPoints(numGridPoints);
		slopeFieldData.setNumYGridPoints(numGridPoints);
		slopeFieldData.setDataX(slopeFieldXData);
		slopeFieldData.setDataY(slopeFieldYData);
		slopeFieldData.setSlopeX(slopeFieldXFuncData);
		slopeFieldData.setSlopeY(slopeFieldYFuncData);
        
		slopeSolutionData = new PlotStuff2D[numTraces];
		slopeSolutionBackData = new PlotStuff2D[numTraces];
        slopeSolutionInitialData = new PlotStuff2D[numTraces];	
		for(int i = 0; i <= numTraces-1; i++)
		{
			slopeSolutionData[i] = new PlotStuff2D();
			slopeSolutionData[i].setNumPoints(numPoints);
			slopeSolutionData[i].setPlotColor(Color.blue);
			slopeSolutionData[i].setPlotSize(0);
			slopeSolutionData[i].setPlotStyle(0);
		}
		for(int i = 0; i <= numTraces-1; i++)
		{
			slopeSolutionBackData[i] = new PlotStuff2D();
			slopeSolutionBackData[i].setPlotColor(new Color(0,128,0));
			slopeSolutionBackData[i].setPlotStyle(0);
        		slopeSolutionBackData[i].setNumPoints(numPoints);
        		slopeSolutionBackData[i].setPlotSize(0);

        	slopeSolutionInitialData[i] = new PlotStuff2D();
			slopeSolutionInitialData[i].setPlotColor(Color.blue);
			slopeSolutionInitialData[i].setPlotStyle(1);
			slopeSolutionInitialData[i].setNumPoints(1);
        	slopeSolutionInitialData[i].setPlotSize(2);
		}	
		slopeMyODEFunc = new MultiDerivFunc();
		slopeMySolver = new RungeKutta4();
		// Each growth in checkSlopeNumTraces adds 18 trace slots, room for nine more solutions.
		slopeTracesIncrementCapacity = 18;
		allData = new PlotStuff[numTraces];
		orderTraces = new int[numTraces];
		initialDotX = new double[1];
		initialDotY = new double[1];
        
        	slopeInfoLabel.setVisible(false);
        	// Creates row 0 only; its radio buttons are hidden because one variable needs no axis
        	// choice.
        	createSystem(0,systemDim-1);
        	vertFuncButtons[0].setVisible(false);
        	horizFuncButtons[0].setVisible(false);
        	cursorLocationLabel.setVisible(false);
        	dydxValLabel.setVisible(false);
		numDecimalPlaces = 8;
	    	outNumber.applyPattern(pattern);
	    	outNumber.setMinimumIntegerDigits(1);
	    	outNumber.setMinimumFractionDigits(1);
	    	outNumber.setMaximumFractionDigits(numDecimalPlaces);
	    	
	    	// 301 points give 300 solver steps per solution.
	    	numPoints = 301;
            for(int i = 0; i <= systemDim - 1; i++)
            {
            	funcData[i].setNumPoints(numPoints);
            	funcData[i].setDataX(tData);
            	funcYData[i] = new double[numPoints];
            	funcData[i].setDataY(funcYData[i]);
            }
  		    tData = new double[numPoints];
	}

	/**
	 * Commits a typed initial value only when it parses; otherwise the last good value is kept.
	 * Solving reads initialVals, not the field text.
	 */
	private void initialValFieldsFocusLost(FocusEvent evt) 
	{
	    whichFunc = Convert.toInt(((JTextField)evt.getSource()).getName());
	    	
	    	if(!initialValFields[whichFunc].hasError())
	    	{
	        	initialVals[whichFunc] = initialValFields[whichFunc].getDoubleVal();
	    	
	    	}			
	}

	private void initialValFieldsFocusGained(FocusEvent evt) 
	{
		oldValueString = ((DoubleField)evt.getSource()).getText();
		focusField = (DoubleField)evt.getSource();
	}

	private void funcFieldsFocusGained(FocusEvent evt) 
	{
		focusField = (JTextField)evt.getSource();
	}
	
	/**
	 * Renaming a variable swaps the name in every created row's parser and updates every label that
	 * shows it. It also clears all plots and requires the field to be graphed again, because existing
	 * expressions may still use the old name.
	 */
	private void funcVariableFieldsFocusLost(FocusEvent evt) 
	{
		whichFunc = Convert.toInt(((JTextField)evt.getSource()).getName());
		tempVariable = funcVariableFields[whichFunc].getText();
	    	if(!tempVariable.equals(funcVariables[whichFunc]))
	    	{
	        	oldFuncVariables[whichFunc] = funcVariables[whichFunc];
	        	funcVariables[whichFunc] = tempVariable;
	        	// Only the old name is removed, and t with the current names is added back.
	        	for(int i = 0; i <= (biggestSystemDim-1); i++)
	        	{
	        		funcParser[i].removeVariable(oldFuncVariables[whichFunc]);
	        		funcParser[i].setVariables("t", funcVariables);
	        	}
	        	// With one equation the vertical axis shows this row's name; with more, an axis
	        	// label changes only if this row is selected for that axis.
	        	if (systemDim == 1) 
	        	{
	            		yMaxLabel.setText(funcVariables[whichFunc]+"-max");
	            		yMinLabel.setText(funcVariables[whichFunc]+"-min");
	        	} 
	        	else 
	        	{
	            		if(vertFuncButtons[whichFunc].isSelected())
	            		{
	                		yMaxLabel.setText(funcVariables[whichFunc]+"-max");
	                		yMinLabel.setText(funcVariables[whichFunc]+"-min");
	            		}
	            		if(horizFuncButtons[whichFunc].isSelected())
	            		{
	                		xMaxLabel.setText(funcVariables[whichFunc]+"-max");
	                		xMinLabel.setText(funcVariables[whichFunc]+"-min");
	            		}
	        	}
	        	// Button texts, the initial-value label and the row grapher's title all show the
	        	// new name.
	        	vertFuncButtons[whichFunc].setText(funcVariables[whichFunc]+"(t)");
	        	horizFuncButtons[whichFunc].setText(funcVariables[whichFunc]+"(t)");
            		initialValLabels[whichFunc].setText(funcVariables[whichFunc]+"("+tMinField.getText()+")=");
	        	solutionGraphers[whichFunc].setYAxisTitle(funcVariables[whichFunc]);
	        	for(int i = 0; i <= (biggestSystemDim-1); i++)
	        	{
	        		solutionGraphers[i].setNumTraces(0);
	        		solutionGraphers[i].plotData();
	        	}
	        	grapher1.setNumTraces(0);
	        	grapher1.plotData();
	        	slopeHasBeenGraphed = false;
	        	if(systemDim == 1)
	        	{
	            		dydxLabel.setText("d" + funcVariables[variableYIndex] + "/dt=");
	        	}
	        	else
	        	{
	            		dydxLabel.setText("d" + funcVariables[variableYIndex] + "/d" + funcVariables[variableXIndex] + "=");
	        		
	        	}
	        	dydxLabel.setBounds(2, 30, dydxLabel.getPreferredSize().width, 18);
	        	dydxValLabel.setBounds(2+dydxLabel.getPreferredSize().width, 30, 138, 18);
	    	}
	    	
	}
    
	/**
	 * Puts the selected row on the vertical axis, loads its range into the vertical fields and
	 * grapher1, and then regraphs the field.
	 */
	private void vertFuncButtonsActionPerformed(ActionEvent evt) 
	{
		if(!firstTimeThru)
		{
			whichFunc = Convert.toInt(((JRadioButton)evt.getSource()).getName());
		    	if(vertFuncButtons[whichFunc].isSelected())
		    	{
		        	variableYIndex = whichFunc;
		        	yMaxLabel.setText(funcVariables[whichFunc]+"-max");
		        	yMinLabel.setText(funcVariables[whichFunc]+"-min");
		        	yMax = yMaxFields[whichFunc].getDoubleVal();
			    	yMaxField.setDoubleVal(yMax);
			    	grapher1.setYMax(yMax);
			    	yMaxField.setText(yMaxFields[whichFunc].getText());
			    	yMin = yMinFields[whichFunc].getDoubleVal();
			    	yMinField.setDoubleVal(yMin);
			    	grapher1.setYMin(yMin);
			    	yMinField.setText(yMinFields[whichFunc].getText());
			    	dydxLabel.setText("d" + funcVariables[variableYIndex] + "/d" + funcVariables[variableXIndex] + "=");
			    	dydxLabel.setBounds(2, 30, dydxLabel.getPreferredSize().width, 18);
			    	dydxValLabel.setBounds(2+dydxLabel.getPreferredSize().width, 30, 138, 18);
	        	}
		    	graphSlopeField();
		}
	}
    
	/**
	 * Horizontal counterpart of vertFuncButtonsActionPerformed: the row's range becomes grapher1's
	 * x range.
	 */
	private void horizFuncButtonsActionPerformed(ActionEvent evt) 
	{
		if(!firstTimeThru)
		{
			whichFunc = Convert.toInt(((JRadioButton)evt.getSource()).getName());
			if(horizFuncButtons[whichFunc].isSelected())
			{
		        variableXIndex = whichFunc;
		        xMaxLabel.setText(funcVariables[whichFunc]+"-max");
		        xMinLabel.setText(funcVariables[whichFunc]+"-min");
		        xMaxField.setText(yMaxFields[whichFunc].getText());
		        xMax = yMaxFields[whichFunc].getDoubleVal();
		        xMaxField.setDoubleVal(xMax);
		        grapher1.setXMax(xMax);
		        xMin = yMinFields[whichFunc].getDoubleVal();
		        xMinField.setDoubleVal(xMin);
		        xMinField.setText(yMinFields[whichFunc].getText());
		        grapher1.setXMin(xMin);
		        dydxLabel.setText("d" + funcVariables[variableYIndex] + "/d" + funcVariables[variableXIndex] + "=");
		        dydxLabel.setBounds(2, 30, dydxLabel.getPreferredSize().width, 18);
		        dydxValLabel.setBounds(2+dydxLabel.getPreferredSize().width, 30, 138, 18);
			}
			graphSlopeField();  
		}
		
	}
	
	/**
	 * Builds rows start to end: a parser with the variable names and both parameters, the
	 * expression, name and initial-value fields, the two axis buttons, and a solution panel with
	 * grapher, range fields, t labels, cursor label, data box and text area. Rows are laid out 20
	 * pixels apart from y = 60 and solution panels 115 pixels apart, so row 5 sits at 160 and 575.
	 */
	private void createSystem(int start, int end)
	{
		// The derivative function takes the current systemDim before rows are added.
		slopeMyODEFunc.setDimension(systemDim);
		for(int i = start; i <= end; i++)
        {
			funcParser[i]=new FunctionParser();
		    	funcParser[i].setVariables("t", funcVariables); 
		    	funcParser[i].setConstant(parameterOneName,parameterOneValue);
		    	funcParser[i].setConstant(parameterTwoName,parameterTwoValue);
               	funcFields[i] = new JTextField();
            	funcFields[i].setFont(new Font("SansSerif", Font.PLAIN, 11)); // NOI18N
            	funcFields[i].setName(""+i); // NOI18N
            	funcFields[i].setText("0");
            	funcFields[i].setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
            	funcFields[i].addFocusListener(new FocusAdapter() 
            	{
	                public void focusGained(FocusEvent evt) 
	                {
	                    funcFieldsFocusGained(evt);
	                }
	            });
				diffEqPanel.add(funcFields[i]);
		        funcFields[i].setBounds(70, 60+i*20, 264, 18);
		        funcVariableFields[i] = new JTextField();
		        funcVariableFields[i].setFont(new Font("SansSerif", Font.PLAIN, 11));
		        funcVariableFields[i].setName(""+i);
		        funcVariableFields[i].setText(funcVariables[i]);
		        funcVariableFields[i].setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		        funcVariableFields[i].addFocusListener(new FocusAdapter() 
		        {
	                public void focusLost(FocusEvent evt) 
	                {
	                    funcVariableFieldsFocusLost(evt);
	                }
	            });
		        diffEqPanel.add(funcVariableFields[i]);
		        funcVariableFields[i].setBounds(30, 60+i*20, 34, 18);
		        equalsLabels[i] = new JLabel();
		        equalsLabels[i].setFont(new Font("SansSerif", Font.ITALIC, 11)); 
		        equalsLabels[i].setText("=");
		        diffEqPanel.add(equalsLabels[i]);
		        equalsLabels[i].setBounds(60, 60+i*20, 10, 18);
		        ddtLabels[i] = new JLabel();
		        ddtLabels[i].setFont(new Font("SansSerif", Font.ITALIC, 11)); // NOI18N
		        ddtLabels[i].setText("d/dt");
		        diffEqPanel.add(ddtLabels[i]);
		        ddtLabels[i].setBounds(2, 60+i*20, 30, 18);
		        initialValLabels[i] = new JLabel();
		        initialValLabels[i].setFont(new Font("SansSerif", Font.PLAIN, 11)); // NOI18N
		        initialValLabels[i].setHorizontalAlignment(SwingConstants.RIGHT);
		        initialValLabels[i].setText(funcVariables[i]+"("+tMinField.getText()+")=");
		        diffEqPanel.add(initialValLabels[i]);
		        initialValLabels[i].setBounds(334, 60+i*20, 52, 18);
		        initialValFields[i] = new DoubleField();
		        initialValFields[i].setName(""+i); // NOI18N
		        initialValFields[i].setText("0");
		        initialValFields[i].setDoubleVal(0.);
		        initialValFields[i].setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		        diffEqPanel.add(initialValFields[i]);
		        initialValFields[i].setBounds(390, 60+i*20, 54, 18);
		        initialValFields[i].setHorizontalAlignment(JTextField.LEADING);
		        initialValFields[i].setBackground(backgroundColor);
		        initialValFields[i].addFocusListener(new FocusAdapter() 
		        {
		            public void focusGained(FocusEvent evt) 
		            {
		            	initialValFieldsFocusGained(evt);
		            }
		        });
		        initialValFields[i].addFocusListener(new FocusAdapter() 
		        {
		            public void focusLost(FocusEvent evt) 
		            {
		                initialValFieldsFocusLost(evt);
		            }
		        });
		        vertFuncButtons[i] = new JRadioButton();
		        vertFuncButtons[i].setName(""+i); // NOI18N
		        verticalButtonGroup.add(vertFuncButtons[i]);
		        vertFuncButtons[i].setFont(new Font("SansSerif", Font.PLAIN, 11)); // NOI18N
		        vertFuncButtons[i].setText(funcVariables[i]+"(t)");
		        vertFuncButtons[i].setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		        vertFuncButtons[i].setMargin(new Insets(0, 0, 0, 0));
		        // Row 1 starts on the vertical axis and, below, row 0 on the horizontal one,
		        // giving an x1-x2 plane.
		        if(i == 1) {vertFuncButtons[1].setSelected(true);}
		        vertFuncButtons[i].addActionListener(new ActionListener() 
		        {
		            public void actionPerformed(ActionEvent evt) 
		            {
		                vertFuncButtonsActionPerformed(evt);
		            }
		        });
		        vertPanel.add(vertFuncButtons[i]);
		        // Vertical buttons stack down vertPanel; horizontal buttons get their bounds in
		        // the loop after this one.
		        vertFuncButtons[i].setBounds(2, 50+i*20, 55, 18);
		        horizFuncButtons[i] = new JRadioButton();
		        horizFuncButtons[i].setName(""+i); // NOI18N
		        horzontalButtonGroup.add(horizFuncButtons[i]);
		        horizFuncButtons[i].setFont(new Font("SansSerif", Font.PLAIN, 11)); // NOI18N
		        horizFuncButtons[i].setText(funcVariables[i]+"(t)");
		        horizFuncButtons[i].setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		        horizFuncButtons[i].setMargin(new Insets(0, 0, 0, 0));
		        if(i == 0) horizFuncButtons[0].setSelected(true);
		        horizFuncButtons[i].addActionListener(new ActionListener() 
		        {
		            public void actionPerformed(ActionEvent evt) 
		            {
		                horizFuncButtonsActionPerformed(evt);
		            }
		        });
		        horizPanel.add(horizFuncButtons[i]);
		        solutionPanels[i] = new JPanel();
		        solutionPanels[i].setName(""+i);
		        solutionPanels[i].setLayout(null);
		        solutionPanels[i].setBackground(new Color(255, 255, 255));
		        solutionPanels[i].setBorder(BorderFactory.createEtchedBorder());
		        solutionPanel.add(solutionPanels[i]);
		        solutionPanels[i].setBounds(0, 115*i, 346, 115);
		        solutionGraphers[i] = new DataGrapher2D();
		        solutionGraphers[i].setName(""+i); // NOI18N
		        solutionGraphers[i].setLayout(null);
		        solutionGraphers[i].setXAxisTitle("t");
		        solutionGraphers[i].setXAxisTitleLocation(6);
		        solutionGraphers[i].setXMin(tMin);
		        solutionGraphers[i].setXMax(tMax);
		        solutionGraphers[i].setYAxisTitleFont(new Font("SansSerif", Font.PLAIN, 8));
		        solutionGraphers[i].setYAxisTitleLocation(12);
		        solutionGraphers[i].setYAxisTitle(funcVariables[i]);
		        solutionGraphers[i].setBottomPad(8);
		        solutionGraphers[i].setLeftPad(8);
		        solutionGraphers[i].setNumTraces(1);
		        solutionGraphers[i].setNumXTics(11);
		        solutionGraphers[i].setNumYTics(10);
		        solutionGraphers[i].setRightPad(8);
		        solutionGraphers[i].setTopPad(8);
		        solutionGraphers[i].setUsingIntegerTics(false);
		        solutionGraphers[i].addMouseMotionListener(new MouseMotionAdapter() 
		        {
		            public void mouseMoved(MouseEvent evt) 
		            {
		                solutionGraphersMouseMoved(evt);
		            }
		        });
		        solutionGraphers[i].addMouseListener(new MouseAdapter() 
		        {
		            public void mouseClicked(MouseEvent evt) 
		            {
		                solutionGraphersMouseClicked(evt);
		            }

		            public void mouseEntered(MouseEvent evt) 
		            {
		                solutionGraphersMouseEntered(evt);
		            }

		            public void mouseExited(MouseEvent evt) 
		            {
		                solutionGraphersMouseExited(evt);
		            }
		        });
		        solutionPanels[i].add(solutionGraphers[i]);
		        solutionGraphers[i].setBounds(44, 1, 300, 98);
		        solutionGraphers[i].init();
		        yMaxFields[i] = new DoubleField();
		        yMaxFields[i].setName(""+i); // NOI18N
		        yMaxFields[i].setBackground(new Color(255, 255, 255));
		        yMaxFields[i].setFont(new Font("SansSerif", Font.PLAIN, 10)); //NOI18N
		        yMaxFields[i].setForeground(Color.blue);
		        yMaxFields[i].setText("3.0");
		        // Every row starts with range -3..3, matching the default text of the phase-plot
		        // fields.
		        yMaxFields[i].setDoubleVal(3.);
		        yMaxFields[i].setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		        yMaxFields[i].addFocusListener(new FocusAdapter() 
		        {
		            public void focusGained(FocusEvent evt) 
		            {
		                yMaxFieldsFocusGained(evt);
		            }

		            public void focusLost(FocusEvent evt) 
		            {
		                yMaxFieldsFocusLost(evt);
		            }
		        });
		        solutionPanels[i].add(yMaxFields[i]);
		        yMaxFields[i].setBounds(2, 8, 40, 17);
		        yMinFields[i] = new DoubleField();
		        yMinFields[i].setName(""+i); // NOI18N
		        yMinFields[i].setBackground(new Color(255, 255, 255));
		        yMinFields[i].setFont(new Font("SansSerif", Font.PLAIN, 10)); //NOI18N
		        yMinFields[i].setForeground(Color.blue);
		        yMinFields[i].setText("-3.0");
		        yMinFields[i].setDoubleVal(-3.);
		        yMinFields[i].setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		        yMinFields[i].addFocusListener(new FocusAdapter() 
		        {
		            public void focusGained(FocusEvent evt) 
		            {
		                yMinFieldsFocusGained(evt);
		            }

					public void focusLost(FocusEvent evt) 
					{
						yMinFieldsFocusLost(evt);
					}
		        });
		        solutionPanels[i].add(yMinFields[i]);
		        yMinFields[i].setBounds(2, 80, 40, 17);
		        tMinLabels[i] = new JLabel();
		        tMinLabels[i].setFont(new Font("SansSerif", Font.PLAIN, 10)); //NOI18N
		        tMinLabels[i].setForeground(Color.blue);
		        tMinLabels[i].setHorizontalAlignment(SwingConstants.CENTER);
		        tMinLabels[i].setText(tMinField.getText());
		        solutionPanels[i].add(tMinLabels[i]);
		        tMinLabels[i].setBounds(33, 98, 40, 10);
		        tMaxLabels[i] = new JLabel();
		        tMaxLabels[i].setFont(new Font("SansSerif", Font.PLAIN, 10)); // NOI18N
		        tMaxLabels[i].setForeground(Color.blue);
		        tMaxLabels[i].setHorizontalAlignment(SwingConstants.RIGHT);
		        tMaxLabels[i].setText(tMaxField.getText());
		        solutionPanels[i].add(tMaxLabels[i]);
		        tMaxLabels[i].setBounds(300, 98, 40, 10);
		        cursorLabels[i] = new JLabel();
		        cursorLabels[i].setFont(new Font("SansSerif", Font.PLAIN, 10)); // NOI18N
		        cursorLabels[i].setForeground(Color.blue);
		        cursorLabels[i].setHorizontalAlignment(SwingConstants.CENTER);
		        cursorLabels[i].setText((String)"(0.0,0.0)");
		        solutionPanels[i].add(cursorLabels[i]);
		        cursorLabels[i].setBounds(73, 100, 160, 13);
		        // Hidden until the pointer enters this row's grapher.
		        cursorLabels[i].setVisible(false);
		        getDataBoxes[i] = new JCheckBox();
		        getDataBoxes[i].setName(""+i);
		        getDataBoxes[i].setMargin(new Insets(0,0,0,0));
		        getDataBoxes[i].setFont(new Font("SansSerif", Font.PLAIN, 10)); // NOI18N
		        getDataBoxes[i].setForeground(Color.blue);
		        getDataBoxes[i].setBackground(new Color(255, 255, 255));
		        getDataBoxes[i].setText("get data");
		        getDataBoxes[i].setForeground(Color.blue);
		        getDataBoxes[i].setHorizontalAlignment(SwingConstants.LEFT);
		        solutionPanels[i].add(getDataBoxes[i]);
		        getDataBoxes[i].setBounds(233, 100, getDataBoxes[i].getPreferredSize().width, 13);
		        getDataBoxes[i].addItemListener(new ItemListener() 
		        {
		            public void itemStateChanged(ItemEvent evt) 
		            {
		                getDataBoxesItemStateChanged(evt);
		            }
		        });
		        dataAreas[i] = new JTextArea();
		        dataAreas[i].setBackground(new Color(238, 238, 238));
		        dataAreas[i].setName(""+i);
		        dataAreas[i].setFont(new Font("SansSerif", Font.PLAIN, 10)); // NOI18N
		        dataScrollPanes[i] = new JScrollPane();
		        dataScrollPanes[i].setName(""+i);
		        dataScrollPanes[i].setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		        dataScrollPanes[i].setViewportView(dataAreas[i]);
		        solutionPanels[i].add(dataScrollPanes[i]);
		        dataScrollPanes[i].setBounds(2, 2, 231, 113);
		        // Hidden until the row's get data box is checked.
		        dataScrollPanes[i].setVisible(false);
		        funcData[i] = new PlotStuff2D();
				// Drawn in red with 301 points, the same count numPoints gets in initStuff.
				funcData[i].setNumPoints(301);
				funcData[i].setPlotColor(Color.red);
		         funcData[i].setNumPoints(301);
		         funcData[i].setPlotColor(Color.red);
		         funcData[i].setNumPoints(301);
		         funcData[i].setPlotColor(Color.red);	
		         funcData[i].setNumPoints(301);
		         funcData[i].setPlotColor(Color.red);
		}
            // All rows from 0 are registered again, not only the new ones, and the horizontal
            // buttons placed with the same formula as in changeVisibility.
            for(int i = 0; i <= end; i++)
    		{
    			slopeMyODEFunc.setFunc(i, funcParser[i]);
                horizFuncButtons[i].setBounds(((165-50*systemDim/2-12*(systemDim-2*(systemDim/2)))-1)+50*i, 38, 48, 18);
    		}
            // The solver is sized to systemDim and given the derivative function; then the
            // radio-button handlers are enabled.
            slopeMySolver.setDimension(systemDim);
        	slopeMySolver.setFunc(slopeMyODEFunc);			
            firstTimeThru = false;
	}
    
	private void yMinFieldsFocusGained(FocusEvent evt) 
	{
		oldValueString = ((JTextField)evt.getSource()).getText();
        	focusField = (JTextField)evt.getSource();
	}

	/**
	 * Sets a row's own lower bound. When that row is on the vertical axis grapher1's y range
	 * follows; with more than one equation, when it is on the horizontal axis the x range follows
	 * too, and both apply if it is on both. The arrow grid is recomputed if the field has been
	 * graphed.
	 */
	private void yMinFieldsFocusLost(FocusEvent evt) 
	{
		clearFields();
		whichFunc = Convert.toInt(((DoubleField)evt.getSource()).getName());
		if (!oldValueString.equals(yMinFields[whichFunc].getText()) && !yMinFields[whichFunc].hasError()) 
        {    
            if(variableYIndex == Convert.toInt(yMinFields[whichFunc].getName()))
            {
                yMin = yMinFields[whichFunc].getDoubleVal();
                yMinField.setDoubleVal(yMin);
                yMinField.setText(yMinFields[whichFunc].getText());
                grapher1.setYMin(yMin);
            }
            if(systemDim > 1)
            {
                if(variableXIndex == Convert.toInt(yMinFields[whichFunc].getName()))
                {
                    xMin = yMinFields[whichFunc].getDoubleVal();
                    xMinField.setText(yMinFields[whichFunc].getText());
                    xMinField.setDoubleVal(xMin);
                    grapher1.setXMin(xMin);
                }
            }
            if(slopeHasBeenGraphed) createSlopeFieldData();
            solutionGraphers[whichFunc].setYMin(yMinFields[whichFunc].getDoubleVal());
            solutionGraphers[whichFunc].plotData();
            grapher1.plotData();    
		}
		
	}
    
	private void yMaxFieldsFocusGained(FocusEvent evt) 
	{
		oldValueString = ((DoubleField)evt.getSource()).getText();
        	focusField = (DoubleField)evt.getSource();
	}

	/**
	 * Upper-bound counterpart of yMinFieldsFocusLost.
	 */
	private void yMaxFieldsFocusLost(FocusEvent evt) 
	{
        clearFields();
        whichFunc = Convert.toInt(((DoubleField)evt.getSource()).getName());
        if (!oldValueString.equals(yMaxFields[whichFunc].getText()) && !yMaxFields[whichFunc].hasError()) 
        {    
		    if(variableYIndex == Convert.toInt(yMaxFields[whichFunc].getName()))
		    {
	            yMax = yMaxFields[whichFunc].getDoubleVal();
	            yMaxField.setDoubleVal(yMax);
	            yMaxField.setText(yMaxFields[whichFunc].getText());
	            grapher1.setYMax(yMax);
		    }
            if(systemDim > 1)
            {
            		if(variableXIndex == Convert.toInt(yMaxFields[whichFunc].getName()))
		    		{
	                    xMax = yMaxFields[whichFunc].getDoubleVal();
	                    xMaxField.setText(yMaxFields[whichFunc].getText());
	                    xMaxField.setDoubleVal(xMax);
	                    grapher1.setXMax(xMax);
		    		}
            }
            if(slopeHasBeenGraphed) createSlopeFieldData();
            solutionGraphers[whichFunc].setYMax(yMaxFields[whichFunc].getDoubleVal());
            solutionGraphers[whichFunc].plotData();
            grapher1.plotData();    
        }
	}
    
	/**
	 * Shows the pointer position in the row's own coordinates, t and that variable.
	 */
	private void solutionGraphersMouseMoved(MouseEvent evt) 
	{
		whichFunc = Convert.toInt(((DataGrapher2D)evt.getSource()).getName());
		cursorLabels[whichFunc].setText("("+outNumber.format(solutionGraphers[whichFunc].getXVal(evt.getX()))+","+outNumber.format(solutionGraphers[whichFunc].getYVal(evt.getY()))+")");       
	}
    
	private void solutionGraphersMouseEntered(MouseEvent evt) 
	{
		whichFunc = Convert.toInt(((DataGrapher2D)evt.getSource()).getName());
        	cursorLabels[whichFunc].setText("("+outNumber.format(solutionGraphers[whichFunc].getXVal(evt.getX()))+","+outNumber.format(solutionGraphers[whichFunc].getYVal(evt.getY()))+")"); 
        	cursorLabels[whichFunc].setVisible(true);
	}

	private void solutionGraphersMouseExited(MouseEvent evt) 
	{
		whichFunc = Convert.toInt(((DataGrapher2D)evt.getSource()).getName());
        	cursorLabels[whichFunc].setVisible(false);
	}

	/**
	 * Toggles a row between its stacked size and a large view across the top of the applet.
	 * Enlarging hides every other panel; restoring puts back the bounds from createSystem and
	 * initComponents, which must stay equal to them.
	 */
	private void solutionGraphersMouseClicked(MouseEvent evt) 
	{
		whichFunc = Convert.toInt(((DataGrapher2D)evt.getSource()).getName());
		if(isSolutionGrapherSmall[whichFunc])
		{
			for(int i = 0; i <= systemDim -1; i++) solutionPanels[i].setVisible(false);
			cursorPanel.setVisible(false);
	        	vertPanel.setVisible(false);
	        	rightVertPanel.setVisible(false);
	        	horizPanel.setVisible(false);
	        	grapher1Panel.setVisible(false);
	        	diffEqPanel.setVisible(false);
	        	leftCornerPanel.setVisible(false);
	        	rightCornerPanel.setVisible(false);

	        	solutionPanel.setBounds(0, 0, 796, 266);
	        	solutionPanels[whichFunc].setBounds(2, 2, 794, 264);
	        	solutionGraphers[whichFunc].setBounds(44, 1, 748, 246);
	        	yMaxFields[whichFunc].setBounds(2, 8, 40, 17);
	        	yMinFields[whichFunc].setBounds(2, 228, 40, 17);
	        	tMinLabels[whichFunc].setBounds(33, 246, 40, 10);
	        	tMaxLabels[whichFunc].setBounds(748, 246, 40, 10);
	        	cursorLabels[whichFunc].setBounds(73, 248, 160, 13);
	        	getDataBoxes[whichFunc].setBounds(681, 248, getDataBoxes[whichFunc].getPreferredSize().width, 13);
	        	dataScrollPanes[whichFunc].setBounds(181, 2, 290, 262);
			solutionPanels[whichFunc].setVisible(true);
			isSolutionGrapherSmall[whichFunc] = false;
		}
		else
		{
			for(int i = 0; i <= systemDim -1; i++) solutionPanels[i].setVisible(true);
			cursorPanel.setVisible(true);
            vertPanel.setVisible(true);
	        rightVertPanel.setVisible(true);
	        horizPanel.setVisible(true);
	        grapher1Panel.setVisible(true);
	        diffEqPanel.setVisible(true);
	        leftCornerPanel.setVisible(true);
	        rightCornerPanel.setVisible(true);

			solutionPanel.setBounds(448, 2, 346, 692);
	        solutionPanels[whichFunc].setBounds(0, 115*whichFunc, 346, 115);
	        solutionGraphers[whichFunc].setBounds(44, 1, 300, 98);
	        yMaxFields[whichFunc].setBounds(2, 8, 40, 17);
	        yMinFields[whichFunc].setBounds(2, 80, 40, 17);
	        tMinLabels[whichFunc].setBounds(33, 98, 40, 10);
	        tMaxLabels[whichFunc].setBounds(300, 98, 40, 10);
	        cursorLabels[whichFunc].setBounds(73, 100, 160, 13);
	        dataScrollPanes[whichFunc].setBounds(2, 2, 231, 113);
	        getDataBoxes[whichFunc].setBounds(233, 100, getDataBoxes[whichFunc].getPreferredSize().width, 13);
			isSolutionGrapherSmall[whichFunc] = true;
		}
		// The grapher was resized, so it is redrawn at its new size.
		solutionGraphers[whichFunc].plotData();
	}

	/**
	 * Swaps the row's grapher for a listing of its latest solution, one line per sample with t and
	 * value separated by a tab, 301 lines in all. Before any solution has been drawn the box is
	 * simply unchecked again.
	 */
	private void getDataBoxesItemStateChanged(ItemEvent evt) 
	{
	    	whichFunc = Convert.toInt(((JCheckBox)evt.getSource()).getName());
        	if(numCurrentSlopeSolutionTraces >=1)
        	{
        		if(getDataBoxes[whichFunc].isSelected())
        		{
	            myStringBuffer.setLength(0);
	            for(int i = 0; i <= numPoints-1; i++) myStringBuffer.append(funcData[whichFunc].getDataX(i)+"\t"+funcData[whichFunc].getDataY(i)+"\n");
	            dataAreas[whichFunc].setText(myStringBuffer.toString());
	            solutionGraphers[whichFunc].setVisible(false);
	            yMaxFields[whichFunc].setVisible(false);
	            yMinFields[whichFunc].setVisible(false);
	            tMinLabels[whichFunc].setVisible(false);
	            tMaxLabels[whichFunc].setVisible(false);
	            dataScrollPanes[whichFunc].setVisible(true);
	        }
	        else
	        {
	            solutionGraphers[whichFunc].setVisible(true);
	            yMaxFields[whichFunc].setVisible(true);
	            yMinFields[whichFunc].setVisible(true);
	            tMinLabels[whichFunc].setVisible(true);
	            tMaxLabels[whichFunc].setVisible(true);
	            dataScrollPanes[whichFunc].setVisible(false);
	        }
	    }
	    else
	    {
	    		getDataBoxes[whichFunc].setSelected(false);
	    }
	}
	    
	// Variables declaration - do not modify
    private ButtonGroup verticalButtonGroup;
    private JButton clearAllButton;
    private JButton clearTracesButton;
    private JLabel cursorLabel;
    private JLabel cursorLocationLabel;
    private JPanel cursorPanel;
    private JPanel diffEqPanel;
    private JLabel dydxLabel;
    private JLabel dydxValLabel;
    private RealFunctionChoiceBox functionChoiceBox;
    private JButton graphSlopeFieldButton;
    private JButton graphSolutionButton;
    /**
     * Phase-plot grapher; its traces come from allData and orderTraces.
     */
    private DataGrapher2D grapher1;
    private JPanel grapher1Panel;
    private JPanel horizPanel;
    private ButtonGroup horzontalButtonGroup;
    private JPanel leftCornerPanel;
    private JLabel paramOneEqualsLabel;
    private JLabel paramTwoEqualsLabel;
    private JLabel parameterOneLabel;
    private JTextField parameterOneNameField;
    private DoubleField parameterOneValueField;
    private JLabel parameterTwoLabel;
    private JTextField parameterTwoNameField;
    private DoubleField parameterTwoValueField;
    private JPanel rightCornerPanel;
    private JPanel rightVertPanel;
    private JPanel slopeFieldAppletPanel;
    /**
     * Direction-field trace built from the grid arrays; it is trace 0 of grapher1 when drawn.
     */
    private VectorField2D slopeFieldData;
    private JLabel slopeInfoLabel;
    private JPanel solutionPanel;
    private JComboBox<String> systemDimensionComboBox;
    private JLabel systemDimensionlabel;
    private JLabel tLabel;
    private DoubleField tMaxField;
    private DoubleField tMinField;
    private JPanel vertPanel;
    private DoubleField xMaxField;
    private JLabel xMaxLabel;
    private DoubleField xMinField;
    private JLabel xMinLabel;
    private DoubleField yMaxField;
    private JLabel yMaxLabel;
    private DoubleField yMinField;
    private JLabel yMinLabel;
}
