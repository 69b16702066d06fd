/*
 * Lists app icons from Constant.ICON_APP and pairs each with the link at the same index of
 * Constant.URL_APP. Tapping an icon passes that link to the listener. The count comes from
 * ICON_APP, so URL_APP needs at least as many entries or binding throws
 * ArrayIndexOutOfBoundsException.
 */
package com.fenvibex.invitationcardmakerfree.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenvibex.invitationcardmakerfree.R;
import com.fenvibex.invitationcardmakerfree.utils.Constant;

/**
 * Adapter app
 */

public class ApplicationAdapter extends RecyclerView.Adapter<ApplicationAdapter.ViewHolder> {
    private ItemListener listener;
    private int width;
    private Context context;

    public ApplicationAdapter(ItemListener listener, int width, Context context) {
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
        // The link is stored on the holder at bind, so a click reports the link of the position
        // currently shown.
        holder.url = Constant.URL_APP[position];
        holder.photo.setImageResource(Constant.ICON_APP[position]);
    }

    @Override
    public int getItemCount() {
        return Constant.ICON_APP.length;
    }

    public interface ItemListener {
        void itemClick(String url);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        String url;
        ImageView photo;
        ItemListener listener;

        public ViewHolder(View itemView, ItemListener listener, int width) {
            super(itemView);
            photo = itemView.findViewById(R.id.photo);
            photo.setOnClickListener(this);
            this.listener = listener;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) photo.getLayoutParams();
            // Cells fill the row width and are one third of the given width tall; for example, a
            // width of 1080 gives 360.
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.height = width / 3;
        }

        @Override
        public void onClick(View v) {
            if (v == photo) listener.itemClick(url);
        }
    }
}
