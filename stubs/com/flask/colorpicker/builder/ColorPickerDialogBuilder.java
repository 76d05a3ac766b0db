/*
 * Stand-in for the com.flask.colorpicker library, which no registry reachable here serves: only
 * the members that this app calls. The dialog shows a row of `density` swatches around the hue
 * circle and, with showColorEdit(true), a hex field. A tapped swatch or a typed colour is the
 * colour that the positive button hands to its listener.
 */
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.flask.colorpicker.ColorPickerView;

public class ColorPickerDialogBuilder {

    private final Context context;
    private final AlertDialog.Builder builder;
    private int density = 10;
    private boolean showColorEdit;
    private int colorEditTextColor = Color.BLACK;
    private int selectedColor = Color.WHITE;
    private EditText colorEdit;

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(int titleId) {
        builder.setTitle(titleId);
        return this;
    }

    /**
     * This stub ignores the wheel type and always lays out one row of swatches, while the library
     * draws the chosen wheel.
     */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        this.density = density;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, final ColorPickerClickListener onClickListener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (colorEdit != null) {
                    try {
                        selectedColor = Color.parseColor("#" + colorEdit.getText().toString().trim().replace("#", ""));
                    } catch (IllegalArgumentException e) {
                        // Not a colour: the last tapped swatch stands.
                    }
                }
                onClickListener.onClick(dialog, selectedColor, new Integer[]{selectedColor});
            }
        });
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener onClickListener) {
        builder.setNegativeButton(text, onClickListener);
        return this;
    }

    public ColorPickerDialogBuilder showColorEdit(boolean showEdit) {
        this.showColorEdit = showEdit;
        return this;
    }

    public ColorPickerDialogBuilder setColorEditTextColor(int argb) {
        this.colorEditTextColor = argb;
        return this;
    }

    public AlertDialog build() {
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout swatches = new LinearLayout(context);
        // Here density is the number of swatches spaced evenly around the hue circle, e.g. 10
        // swatches 36 degrees apart; in the library it sets how dense the wheel is.
        for (int i = 0; i < density; i++) {
            final int color = Color.HSVToColor(new float[]{i * 360f / density, 1f, 1f});
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedColor = color;
                    if (colorEdit != null) {
                        colorEdit.setText(String.format("%08X", color));
                    }
                }
            });
            swatches.addView(swatch, new LinearLayout.LayoutParams(0, size, 1));
        }
        layout.addView(swatches);
        if (showColorEdit) {
            colorEdit = new EditText(context);
            colorEdit.setSingleLine();
            colorEdit.setTextColor(colorEditTextColor);
            colorEdit.setBackgroundColor(Color.DKGRAY);
            colorEdit.setText(String.format("%08X", selectedColor));
            layout.addView(colorEdit);
        }
        builder.setView(layout);
        return builder.create();
    }
}
