/*
 * Two-column grid of fonts whose taps go straight to a TextCallback. newInstance sets the
 * callback, and onViewCreated builds a FontAdapter sized from MainActivity's screen width. Each
 * item click forwards the adapter's font value to callback.setFont.
 */
package com.fenvibex.invitationcardmakerfree.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvibex.invitationcardmakerfree.R;
import com.fenvibex.invitationcardmakerfree.activity.MainActivity;
import com.fenvibex.invitationcardmakerfree.adapter.FontAdapter;
import com.fenvibex.invitationcardmakerfree.callback.TextCallback;

public class FontFragment extends Fragment implements FontAdapter.ItemListener{

    private RecyclerView list;
    private FontAdapter adapter;
    private TextCallback callback;

    /**
     * The callback is stored only in a field, not in the arguments, and itemClick calls it without
     * a null check, so it must be non-null before any tap.
     */
    public static FontFragment newInstance(TextCallback callback){
        FontFragment fragment = new FontFragment();
        fragment.setCallback(callback);
        return fragment;
    }

    public void setCallback(TextCallback callback) {
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_backgroundpattern, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        list = view.findViewById(R.id.list);

        adapter = new FontAdapter(this, ((MainActivity)getActivity()).getWidthScreen(), getContext());
        // Two columns here against three in the color grid, since font items are shown wider.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
    }

    @Override
    public void itemClick(String pathFont) {
        callback.setFont(pathFont);
    }


}
