/*
 * Stand-in for the com.flask.colorpicker library, which no registry reachable here serves: only
 * the members that this app calls. See ColorPickerDialogBuilder for the picker itself.
 */
package com.flask.colorpicker;

public class ColorPickerView {

    /** The wheel drawn by the dialog; this stand-in draws one row of swatches for every type. */
    public enum WHEEL_TYPE {
        FLOWER
    }
}
