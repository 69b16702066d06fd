/*
 * Lists the font names in Constant.FONTS, one row per name. Each row's text view is passed to
 * Utils.setFont with that name, and tapping the row reports the name to the listener. The width
 * argument is kept but does not affect row size.
 */
package com.fenvibex.invitationcardmakerfree.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvibex.invitationcardmakerfree.R;
import com.fenvibex.invitationcardmakerfree.utils.Constant;
import com.fenvibex.invitationcardmakerfree.utils.Utils;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.ViewHolder> {
    private ItemListener listener;
    private int width;
    private Context context;

    public FontAdapter(ItemListener listener, int width, Context context) {
        this.listener = listener;
        this.width = width;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.itemlist_font, parent, false), listener, width);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.font = Constant.FONTS[position];
        // Uses the resources of the context given to the constructor, so that context must remain
        // valid while rows are bound.
        Utils.setFont(context.getResources(), holder.text, holder.font);
    }

    @Override
    public int getItemCount() {
        return Constant.FONTS.length;
    }

    public interface ItemListener {
        void itemClick(String font);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        String font;
        TextView text;
        ItemListener listener;

        public ViewHolder(View itemView, ItemListener listener, int width) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
            text.setOnClickListener(this);
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            // The font stored at the last bind is reported, which matches the row on screen.
            if (v == text) listener.itemClick(font);
        }
    }
}
