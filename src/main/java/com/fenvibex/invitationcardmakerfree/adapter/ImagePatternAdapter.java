/*
 * Shows background images in one of two shapes, chosen by the flag given at construction. The same
 * flag selects the source array at bind, the item count and the cell height, so the three stay
 * consistent. A tap reports the image's resource id to the listener.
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
 * Adapter square or Rectangle
 */

public class ImagePatternAdapter extends RecyclerView.Adapter<ImagePatternAdapter.ViewHolder> {
    private ItemListener listener;
    private int width;
    private int flag;

    public ImagePatternAdapter(ItemListener listener, int width, int flag) {
        this.listener = listener;
        this.width = width;
        this.flag = flag;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.itemlist_image, parent, false), listener, width);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        switch (flag) {
            case Constant.SQUARE_FLAG:
                holder.resId = Constant.SQUARE[position];
                break;
            case Constant.RECTANGLE_FLAG:
                holder.resId = Constant.RECTANGLE[position];
                break;
        }
        holder.photo.setImageResource(holder.resId);
    }

    @Override
    public int getItemCount() {
        // Starts from the square count, so a flag matching neither constant still gives the square
        // length.
        int count = Constant.SQUARE.length;
        switch (flag) {
            case Constant.SQUARE_FLAG:
                count = Constant.SQUARE.length;
                break;
            case Constant.RECTANGLE_FLAG:
                count = Constant.RECTANGLE.length;
                break;
        }

        return count;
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
            // The inner holder reads the adapter's flag. Square cells are half the width tall, and
            // rectangles are 1.5 times that. For example, a width of 1080 gives 540 and 810.
            switch (flag) {
                case Constant.SQUARE_FLAG:
                    params.height = width / 2;
                    break;
                case Constant.RECTANGLE_FLAG:
                    // The integer division runs before the multiply: a width of 1081 gives 540,
                    // then 810.
                    params.height = (int) ((width / 2) * 1.5);
                    break;
            }

        }

        @Override
        public void onClick(View v) {
            if (v == photo) listener.itemClick(resId);
        }
    }
}
