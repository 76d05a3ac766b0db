/*
 * Fills a RecyclerView with one row per font entry, each row's text drawn in that entry's
 * typeface. onCreateViewHolder inflates the row layout into a RecyclerViewHolder_Fonts, and
 * onBindViewHolder loads the font for position i from the assets and applies it.
 */
package com.evvevia.birthdaycardsmaker.song.status;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evvevia.birthdaycardsmaker.R;

import java.util.ArrayList;

public class RecyclerView_Adapter_Fonts extends RecyclerView.Adapter<RecyclerViewHolder_Fonts> {

    private Context context;
    private ArrayList<Data_Model_Font> arrayList;
    /**
     * Overwritten on every bind; it keeps only the most recently loaded typeface.
     */
    Typeface typeface;

    public RecyclerView_Adapter_Fonts(Context context, ArrayList<Data_Model_Font> arrayList){

        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return this.arrayList != null ? this.arrayList.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder_Fonts holder, final int i) {
        // The font is loaded from the assets again on every bind, and getFont must return a path
        // inside the assets folder. Only the typeface is set here; the row's text is not.
        typeface = Typeface.createFromAsset(context.getAssets(), arrayList.get(i).getFont());
        holder.textView.setTypeface(typeface);
    }

    @Override
    public RecyclerViewHolder_Fonts onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to its parent itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_row_fonts, viewGroup, false);
        return new RecyclerViewHolder_Fonts(v);
    }
}
