/*
 * Inflates the first screen, hooks its gallery and camera buttons to MainActivity.pickPhoto, and
 * fills a three-column grid from ApplicationAdapter. A grid tap hands back a url, which is opened
 * with an ACTION_VIEW intent by whatever app handles it.
 */
package com.fenvibex.invitationcardmakerfree.fragment;

import android.content.Intent;
import android.net.Uri;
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
import com.fenvibex.invitationcardmakerfree.adapter.ApplicationAdapter;

/**
 * The first screen: create, my cards and more apps call MainActivity through the layout's onClick;
 * a photo picked here becomes the background of a new card. Below, the maker's other apps.
 */
public class MainMenuFragment extends Fragment implements View.OnClickListener, ApplicationAdapter.ItemListener {

    public static MainMenuFragment newInstance() {
        return new MainMenuFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_menu, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Both buttons share onClick, and MainActivity gets the clicked view itself.
        view.findViewById(R.id.gallery).setOnClickListener(this);
        view.findViewById(R.id.camera).setOnClickListener(this);

        RecyclerView list = view.findViewById(R.id.list);
        list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The adapter takes this fragment as listener, the screen width and a context;
        // getActivity() must be a MainActivity for the cast to succeed.
        list.setAdapter(new ApplicationAdapter(this, ((MainActivity) getActivity()).getWidthScreen(), getContext()));
    }

    /**
     * false, as in BackgroundDialog. BackgroundTest checks that a gallery photo picked here opens
     * the editor with a square crop of it.
     */
    @Override
    public void onClick(View v) {
        ((MainActivity) getActivity()).pickPhoto(v, false);
    }

    @Override
    public void itemClick(String url) {
        // Uri.parse accepts any string without checking it; the system then chooses the app that
        // handles the url.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
