/*
 * Gallery of saved cards. It asks the MediaStore for every external image whose file path contains
 * an "Invitation Card Maker" folder, collects their ids and hands them to an AlbumAdapter shown in
 * a two-column grid. onCreateView creates the id list, then onViewCreated runs the query on the
 * calling thread and sets the adapter. The adapter calls share with the Uri of the image to send.
 */
package com.fenvibex.invitationcardmakerfree.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fenvibex.invitationcardmakerfree.R;
import com.fenvibex.invitationcardmakerfree.activity.MainActivity;
import com.fenvibex.invitationcardmakerfree.adapter.AlbumAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyQuotesFragment extends Fragment implements AlbumAdapter.ItemListener{

    private RecyclerView list;
    private AlbumAdapter adapter;
    /**
     * Filled by getFromSdcard; onCreateView makes a new empty list, so each view creation starts
     * without old ids.
     */
    private List<Long> mediaIds;
    private RelativeLayout progress;

    public static MyQuotesFragment newInstance(){
        return new MyQuotesFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mediaIds = new ArrayList<>();
        return inflater.inflate(R.layout.fragment_album, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        list = view.findViewById(R.id.list);
        progress = view.findViewById(R.id.progress);

        // The query finishes before onViewCreated returns, so the progress layout is hidden
        // straight away.
        progress.setVisibility(View.GONE);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        list.setLayoutManager(gridLayoutManager);

        getFromSdcard();
    }

    public void getFromSdcard(){
        String[] props = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        // DATA holds the file path, and the % wildcards on both sides match the folder anywhere in
        // it, for example a path ending in /Invitation Card Maker/card1.jpg.
        String selectionClause =  MediaStore.Images.Media.DATA + " like ? ";
        String[] selectionArgs = {"%/Invitation Card Maker/%"};

        // A null sort order leaves the id order to the provider.
        Cursor cur = getContext().getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                props,
                selectionClause,
                selectionArgs, null);

        // moveToFirst is false on an empty result, so the loop is skipped and the adapter gets an
        // empty list.
        if (cur.moveToFirst()) {
            do {
                long id = cur.getLong(cur.getColumnIndex(MediaStore.Images.Media._ID));

                // The list is not cleared here, so calling this method again appends the same ids
                // after the existing ones.
                mediaIds.add(id);
            } while (cur.moveToNext());
        }
        cur.close();

        adapter = new AlbumAdapter(this, mediaIds,((MainActivity)getActivity()).getWidthScreen(), getContext());
        list.setAdapter(adapter);
    }

    @Override
    public void share(Uri uri) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType("image/*");
        // Once the chooser is started, MainActivity is asked to show an interstitial.
        startActivity(Intent.createChooser(shareIntent, "Share image via..."));
        ((MainActivity)getActivity()).showIntersial();
    }
}
