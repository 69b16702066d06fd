/*
 * Grid of colors serving two pickers: on a text-color page a tap goes to the TextCallback, and on
 * a background-color page it goes to MainActivity.openEditorColor. newInstance stores the mode
 * flag in the arguments and keeps the callback in a field, and onCreateView reads the flag back.
 * onViewCreated builds a three-column ColorAdapter sized from the screen width, which reports taps
 * to itemClick.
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
import com.fenvibex.invitationcardmakerfree.adapter.ColorAdapter;
import com.fenvibex.invitationcardmakerfree.callback.TextCallback;

public class ColorFragment extends Fragment implements ColorAdapter.ItemListener{

    private RecyclerView list;
    private ColorAdapter adapter;
    private boolean isFont;
    private TextCallback callback;

    /**
     * The callback is kept only in a field, not in the bundle, so a fragment rebuilt by the system
     * from its arguments has no callback.
     */
    public static ColorFragment newInstance(boolean isfont, TextCallback callback){
        ColorFragment fragment = new ColorFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("font", isfont);
        fragment.setArguments(bundle);
        if (callback!=null)
            fragment.setCallback(callback);

        return fragment;
    }

    public void setCallback(TextCallback callback) {
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The flag is read here, before the view exists, so itemClick always sees the mode given
        // to newInstance.
        isFont = getArguments().getBoolean("font", false);
        return inflater.inflate(R.layout.fragment_backgroundpattern, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        list = view.findViewById(R.id.list);

        adapter = new ColorAdapter(this, ((MainActivity)getActivity()).getWidthScreen(), getContext());
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
    }

    @Override
    public void itemClick(String color) {
        // A color goes to the callback only when isFont is true and a callback is set; otherwise,
        // including a text page with no callback, it becomes the editor background.
        if(isFont && callback!= null){
            callback.setColor(color);
        }else{
            ((MainActivity)getActivity()).openEditorColor(color);
        }
    }
}
