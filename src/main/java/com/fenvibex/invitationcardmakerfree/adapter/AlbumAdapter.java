/*
 * Shows device images by their numeric media-store ids in a grid of square cells. Each cell builds
 * a content URI from its id at bind time, loads it into the image view, and keeps it on the
 * holder. The share button passes that URI to the listener, so the item shared is the one the
 * holder is currently bound to.
 */
package com.fenvibex.invitationcardmakerfree.adapter;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenvibex.invitationcardmakerfree.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter album
 */

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.ViewHolder> {
    private ItemListener listener;
    private List<Long> mediaIds;
    private int width;
    private Context context;

    public AlbumAdapter(ItemListener listener, List<Long> mediaIds, int width, Context context) {
        this.listener = listener;
        // The ids are copied, so later changes to the caller's list do not reach this adapter.
        this.mediaIds = new ArrayList<>();
        this.mediaIds.addAll(mediaIds);
        this.width = width;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listmyquotes, parent, false), listener, width);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The URI is rebuilt at every bind because recycled holders are reused for other
        // positions.
        holder.uri = ContentUris.withAppendedId(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,mediaIds.get(position));
        holder.photo.setImageURI(holder.uri);
    }

    @Override
    public int getItemCount() {
        return mediaIds.size();
    }

    public interface ItemListener {
        void share(Uri uri);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RelativeLayout container;
        ImageView photo;
        Button share;
        Uri uri;
        ItemListener listener;

        public ViewHolder(View itemView, ItemListener listener, int width) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            photo = itemView.findViewById(R.id.photo);
            share = itemView.findViewById(R.id.share);
            share.setOnClickListener(this);
            this.listener = listener;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) photo.getLayoutParams();
            // Cells are square at half the given width; for example, a width of 1080 gives 540 by
            // 540.
            params.width = width / 2;
            params.height = width / 2;
        }

        @Override
        public void onClick(View view) {
            if (view == share) listener.share(uri);
        }
    }
}
