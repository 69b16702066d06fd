/*
 * Shows a grid of sticker drawables from Constant.STICKERID, with the count taken from the same
 * array. Each holder keeps the resource id of its bound position, and a tap reports that id to the
 * listener.
 */
package com.fenvibex.invitationcardmakerfree.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenvibex.invitationcardmakerfree.R;
import com.fenvibex.invitationcardmakerfree.utils.Constant;

/**
 * Adapter sticker
 */

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ViewHolder> {
    private ItemListener listener;
    private int width;

    public StickerAdapter(ItemListener listener, int width) {
        this.listener = listener;
        this.width = width;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.itemlist_image, parent, false), listener, width);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The id is stored on the holder so the click reports the sticker currently shown, even
        // after recycling.
        holder.resId = Constant.STICKERID[position];
        holder.photo.setImageResource(holder.resId);
    }

    @Override
    public int getItemCount() {
        return Constant.STICKERID.length;
    }

    public interface ItemListener {
        void itemClick(int resId);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        int resId;
        ImageView photo;
        ItemListener listener;

        public ViewHolder(View itemView, ItemListener listener, int width) {
            super(itemView);
            photo = itemView.findViewById(R.id.photo);
            photo.setOnClickListener(this);
            this.listener = listener;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) photo.getLayoutParams();
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            // Cells fill the row width and are a quarter of the given width tall; for example, a
            // width of 1080 gives 270.
            params.height = width / 4;

        }

        @Override
        public void onClick(View v) {
            if (v == photo) listener.itemClick(resId);
        }
    }
}
