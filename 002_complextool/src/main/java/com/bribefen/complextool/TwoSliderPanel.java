/*
 * Wraps two stacked Slider components in a grey panel and republishes each slider's value as a
 * bound double property, lowerSliderVal or upperSliderVal, that outside code can listen to. Each
 * slider change flows through its stateChanged handler into the matching setter, which fires a
 * property change. When stops are enabled, finishing a mouse drag or an arrow-key move pulls the
 * slider back to its upper or lower stop if it went past it. The drag and key flags are shared by
 * both sliders, so a press or drag is recorded by one slider and can be cleared by a release on
 * either.
 */
package com.bribefen.complextool;

import com.bribefen.slider.Slider;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class TwoSliderPanel extends JPanel {

    /**
     * Last values read from each slider in its change handler, passed on to the matching property
     * setter.
     */
    private double tempLowerVal  = 0.0;
    private double tempUpperVal  = 0.0;
    /**
     * Set by a drag on either slider and cleared on any mouse release, so a plain click with no
     * drag never triggers the stop clamping.
     */
    private boolean isDragging   = false;
    /**
     * Set only by an arrow-key press on either slider and cleared on any key release, so other
     * keys never trigger the stop clamping.
     */
    private boolean isClicking   = false;

    public TwoSliderPanel() {
        initComponents();
    }

    public void init() {
    }

    private void initComponents() {
        upperSlider = new Slider();
        lowerSlider = new Slider();

        setBackground(new Color(204, 204, 204));
        // With a null layout nothing sizes the sliders, so each one needs the explicit setBounds
        // call below or it would stay zero-sized and invisible.
        setLayout(null);

        upperSlider.setBackground(new Color(204, 204, 204));
        // Each listener only forwards to a private handler, keeping the logic for both sliders in
        // matching methods further down.
        upperSlider.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseReleased(MouseEvent evt) {
                upperSliderMouseReleased(evt);
            }

        });
        upperSlider.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                upperSliderKeyPressed(evt);
            }

            @Override
            public void keyReleased(KeyEvent evt) {
                upperSliderKeyReleased(evt);
            }
        });
        upperSlider.addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseDragged(MouseEvent evt) {
                upperSliderMouseDragged(evt);
            }

        });
        upperSlider.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                upperSliderStateChanged(evt);
            }
        });
        add(upperSlider);
        // The upper slider takes the top 16 pixel row of a 130 pixel wide strip, and the lower
        // slider sits directly under it at y 16.
        upperSlider.setBounds(0, 0, 130, 16);

        lowerSlider.setBackground(new Color(204, 204, 204));
        lowerSlider.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseReleased(MouseEvent evt) {
                lowerSliderMouseReleased(evt);
            }

        });
        lowerSlider.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                lowerSliderKeyPressed(evt);
            }

            @Override
            public void keyReleased(KeyEvent evt) {
                lowerSliderKeyReleased(evt);
            }
        });
        lowerSlider.addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseDragged(MouseEvent evt) {
                lowerSliderMouseDragged(evt);
            }

        });
        lowerSlider.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                lowerSliderStateChanged(evt);
            }
        });
        add(lowerSlider);
        lowerSlider.setBounds(0, 16, 130, 16);
    }

    /**
     * Every change the lower slider reports, from user or code, is copied into lowerSliderVal, so
     * listeners on the panel hear it as a property change.
     */
    private void lowerSliderStateChanged(ChangeEvent evt) {
        tempLowerVal = lowerSlider.getDoubleVal(evt);
        setLowerSliderVal(tempLowerVal);
    }

    private void upperSliderStateChanged(ChangeEvent evt) {
        tempUpperVal = upperSlider.getDoubleVal(evt);
        setUpperSliderVal(tempUpperVal);
    }

    private void upperSliderMouseDragged(MouseEvent evt) {
        isDragging = true;
    }

    /**
     * Runs the clamp only at the end of a drag, not on each drag step, so the knob moves freely
     * while dragged and jumps back when released.
     */
    private void upperSliderMouseReleased(MouseEvent evt) {
        if (usingUpperLowerStops && isDragging) {
            // For example, with an upper stop of 0.8, a drag released at 0.9 sets the slider to
            // 0.8; the lower-stop test then reads the value again, so the two checks act in turn.
            if (upperSlider.getDoubleVal(evt) >= upperSlider.getDoubleUpperStopVal()) {
                upperSlider.setDoubleVal(upperSlider.getDoubleUpperStopVal());
            }

            if (upperSlider.getDoubleVal(evt) <= upperSlider.getDoubleLowerStopVal()) {
                upperSlider.setDoubleVal(upperSlider.getDoubleLowerStopVal());
            }

        }
        // Cleared even when stops are off, so a later click-only release does not clamp because of
        // an old drag.
        isDragging = false;
    }

    private void lowerSliderMouseDragged(MouseEvent evt) {
        isDragging = true;
    }

    /**
     * Same release-time clamping as the upper slider, but against the lower slider's own stop
     * values.
     */
    private void lowerSliderMouseReleased(MouseEvent evt) {
        if (usingUpperLowerStops && isDragging) {
            if (lowerSlider.getDoubleVal(evt) >= lowerSlider.getDoubleUpperStopVal()) {
                lowerSlider.setDoubleVal(lowerSlider.getDoubleUpperStopVal());
            }

            if (lowerSlider.getDoubleVal(evt) <= lowerSlider.getDoubleLowerStopVal()) {
                lowerSlider.setDoubleVal(lowerSlider.getDoubleLowerStopVal());
            }

        }
        isDragging = false;
    }

    private void upperSliderKeyReleased(KeyEvent evt) {
        // Clamps only when the press was an arrow key, so a value stepped past a stop is pulled
        // back once the key is let go.
        if (usingUpperLowerStops && isClicking) {
            if (upperSlider.getDoubleVal(evt) >= upperSlider.getDoubleUpperStopVal()) {
                upperSlider.setDoubleVal(upperSlider.getDoubleUpperStopVal());
            }

            if (upperSlider.getDoubleVal(evt) <= upperSlider.getDoubleLowerStopVal()) {
                upperSlider.setDoubleVal(upperSlider.getDoubleLowerStopVal());
            }

        }
        isClicking = false;
    }

    private void upperSliderKeyPressed(KeyEvent evt) {
        // Left, right, up and down, on both the main keys and the keypad, are the keys that mark a
        // key move for clamping.
        if (evt.getKeyCode() == KeyEvent.VK_LEFT || evt.getKeyCode() == KeyEvent.VK_KP_LEFT
                || evt.getKeyCode() == KeyEvent.VK_DOWN
                || evt.getKeyCode() == KeyEvent.VK_KP_DOWN
                || evt.getKeyCode() == KeyEvent.VK_RIGHT
                || evt.getKeyCode() == KeyEvent.VK_KP_RIGHT
                || evt.getKeyCode() == KeyEvent.VK_UP
                || evt.getKeyCode() == KeyEvent.VK_KP_UP) {
            isClicking = true;
        }
    }

    private void lowerSliderKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_LEFT || evt.getKeyCode() == KeyEvent.VK_KP_LEFT
                || evt.getKeyCode() == KeyEvent.VK_DOWN
                || evt.getKeyCode() == KeyEvent.VK_KP_DOWN
                || evt.getKeyCode() == KeyEvent.VK_RIGHT
                || evt.getKeyCode() == KeyEvent.VK_KP_RIGHT
                || evt.getKeyCode() == KeyEvent.VK_UP
                || evt.getKeyCode() == KeyEvent.VK_KP_UP) {
            isClicking = true;
        }
    }

    /**
     * Mirrors the upper slider's key release, clamping the lower slider against its own stops.
     */
    private void lowerSliderKeyReleased(KeyEvent evt) {
        if (usingUpperLowerStops && isClicking) {
            if (lowerSlider.getDoubleVal(evt) >= lowerSlider.getDoubleUpperStopVal()) {
                lowerSlider.setDoubleVal(lowerSlider.getDoubleUpperStopVal());
            }

            if (lowerSlider.getDoubleVal(evt) <= lowerSlider.getDoubleLowerStopVal()) {
                lowerSlider.setDoubleVal(lowerSlider.getDoubleLowerStopVal());
            }

        }
        isClicking = false;
    }
    //
    //Public Methods
    //

    public void setLowerUpperMinMax(double lowerMin, double lowerMax, double upperMin, double upperMax) {
        // Each slider gets its own range, so the lower and upper sliders may cover different
        // spans.
        lowerSlider.setDoubleMin(lowerMin);
        lowerSlider.setDoubleMax(lowerMax);
        upperSlider.setDoubleMin(upperMin);
        upperSlider.setDoubleMax(upperMax);
    }

    /**
     * The fields are also written directly, since those assignments alone fire no property change;
     * whether setDoubleVal leads to one depends on Slider.
     */
    public void setCurrentSliderVals(double lower, double upper) {
        lowerSlider.setDoubleVal(lower);
        lowerSliderVal = lower;
        upperSlider.setDoubleVal(upper);
        upperSliderVal = upper;
    }

    /**
     * Starts at 0.5 until a slider change or setCurrentSliderVals overwrites it.
     */
    protected double lowerSliderVal = 0.5d;
    public static final String PROP_LOWERSLIDERVAL = "lowerSliderVal";

    public double getLowerSliderVal() {
        return lowerSliderVal;
    }

    /**
     * The component's own property support fires nothing when the old and new values are equal,
     * so setting the same value again notifies no one.
     */
    public void setLowerSliderVal(double lowerVal) {
        double oldLowerVal = lowerSliderVal;
        lowerSliderVal = lowerVal;
        firePropertyChange(PROP_LOWERSLIDERVAL, oldLowerVal, lowerVal);
    }

    /**
     * Listeners are kept by the component itself, so they hear the slider values and the
     * standard properties alike, also when a look-and-feel registers one during construction.
     */
    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        super.addPropertyChangeListener(listener);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        super.removePropertyChangeListener(listener);
    }

    protected double upperSliderVal = 0.5d;
    public static final String PROP_UPPERSLIDERVAL = "upperSliderVal";

    public double getUpperSliderVal() {
        return upperSliderVal;
    }

    /**
     * Works like setLowerSliderVal, under the upperSliderVal property name.
     */
    public void setUpperSliderVal(double upperVal) {
        double oldUpperVal = upperSliderVal;
        upperSliderVal = upperVal;
        firePropertyChange(PROP_UPPERSLIDERVAL, oldUpperVal, upperVal);
    }

    /**
     * Callers get the live slider, so stop values and other settings can be set on it directly.
     */
    public Slider getLowerSlider() {
        return lowerSlider;
    }

    public Slider getUpperSlider() {
        return upperSlider;
    }
    //
    //Class Attributes
    //
    protected boolean usingUpperLowerStops = false;

    /**
     * getter for property usingUpperLowerStops
     * @return usingUpperLowerStops boolean
     */
    public boolean isUsingUpperLowerStops() {
        return usingUpperLowerStops;
    }

    /**
     * setter for property usingUpperLowerStops
     * @param usingUpperLowerStops boolean
     */
    public void setUsingUpperLowerStops(boolean usingUpperLowerStops) {
        // Only read when a drag or arrow-key move ends, so turning it on does not move a slider
        // already past a stop.
        this.usingUpperLowerStops = usingUpperLowerStops;
    }
    //
    //Interface Component Declarations
    //
    private Slider lowerSlider;
    /**
     * Both sliders are created in initComponents, which the constructor calls, so they exist
     * before any public method can run.
     */
    private Slider upperSlider;
    //
    //End of Interface Component Declarations
}
