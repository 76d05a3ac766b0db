/*
 * Caches the row's TextView, found by the id text, so binding does not search the row's views
 * again.
 */
package com.evvevia.birthdaycardsmaker.song.status;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvevia.birthdaycardsmaker.R;

public class RecyclerViewHolder_Fonts extends RecyclerView.ViewHolder {
    public TextView textView;
    public RecyclerViewHolder_Fonts(View v) {
        super(v);
        textView = v.findViewById(R.id.text);
    }
}
