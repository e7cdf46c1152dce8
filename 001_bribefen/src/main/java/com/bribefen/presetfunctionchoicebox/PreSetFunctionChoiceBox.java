package com.bribefen.presetfunctionchoicebox;

import javax.swing.JComboBox;

/**
 * PreSetFunctionChoiceBox - a menu of pre-defined functions; its owner fills it with setModel.
 */
public class PreSetFunctionChoiceBox extends JComboBox<String>
{
}
