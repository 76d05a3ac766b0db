/*
 * Adapter that binds each drawable resource id in the given array to one inflated
 * item_gallery_frame row and forwards row taps to a single optional listener. The array length is
 * the item count. A listener may be set at any time, because each click reads the field only when
 * it happens.
 */
package com.evvevia.birthdaycardsmaker.song.status;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvevia.birthdaycardsmaker.R;

/**
 * The frame gallery: one image a row, in the order of the drawables given. A tap reports the
 * row's position to the listener.
 */
public class GalleryFrameImageAdapter extends RecyclerView.Adapter<GalleryFrameImageAdapter.ViewHolder> {

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Held as passed in, so a later change to its entries shows only after the adapter is
     * notified.
     */
    private int[] drawables;
    private OnRecyclerViewItemClickListener onItemClickListener;

    public GalleryFrameImageAdapter(int[] drawables) {
        this.drawables = drawables;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery_frame, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.imageView.setImageResource(drawables[position]);
        // Each bind sets a new click listener, replacing the one left from the row this view
        // showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at click time rather than taken from the bind, so it
                    // stays right after rows move; it can be RecyclerView.NO_POSITION while a row
                    // is being removed.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return drawables.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        ViewHolder(View v) {
            super(v);
            imageView = v.findViewById(R.id.gallery_frame_image);
        }
    }
}
