/*
 * Shows a grid of color swatches taken from Constant.COLORS and reports the tapped color's string
 * to the listener. Each string is turned into the swatch background with Color.parseColor, which
 * throws IllegalArgumentException for a string it cannot parse, so every entry must be a valid
 * color string.
 */
package com.fenvibex.invitationcardmakerfree.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenvibex.invitationcardmakerfree.R;
import com.fenvibex.invitationcardmakerfree.utils.Constant;

/**
 * Adapter color
 */

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ViewHolder> {
    private ItemListener listener;
    private int width;
    private Context context;

    public ColorAdapter(ItemListener listener, int width, Context context) {
        this.listener = listener;
        this.width = width;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.itemlist_image, parent, false), listener, width);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The raw string is kept on the holder so the listener gets the same text that was parsed,
        // not an int color.
        holder.color = Constant.COLORS[position];
        holder.photo.setBackgroundColor(Color.parseColor(holder.color));
    }

    @Override
    public int getItemCount() {
        return Constant.COLORS.length;
    }

    private void callAds() {

    }

    public interface ItemListener {
        void itemClick(String color);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        String color;
        ImageView photo;
        ItemListener listener;

        public ViewHolder(View itemView, ItemListener listener, int width) {
            super(itemView);
            photo = itemView.findViewById(R.id.photo);
            photo.setOnClickListener(this);
            this.listener = listener;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) photo.getLayoutParams();
            // Swatches fill the row width and are one third of the given width tall; for example,
            // a width of 900 gives 300.
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.height = width / 3;
        }

        @Override
        public void onClick(View v) {
            if (v == photo) listener.itemClick(color);
        }
    }
}
