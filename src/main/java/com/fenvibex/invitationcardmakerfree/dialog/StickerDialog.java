/*
 * Shows a four-column grid of stickers and two photo buttons in a title-less dialog. A grid pick
 * reaches itemClick with the sticker's drawable resource id, which goes straight to
 * MainActivity.addSticker. The gallery and camera buttons go to MainActivity.pickPhoto with true,
 * where the background and menu screens pass false. Every handler casts getActivity() to
 * MainActivity, so the dialog only works inside that activity.
 */
package com.fenvibex.invitationcardmakerfree.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.fenvibex.invitationcardmakerfree.R;
import com.fenvibex.invitationcardmakerfree.activity.MainActivity;
import com.fenvibex.invitationcardmakerfree.adapter.StickerAdapter;

/**
 * The stickers of Constant.STICKERID, and a photo from the gallery or the camera, to add to the
 * card. The editor closes it once the sticker is added.
 */
public class StickerDialog extends DialogFragment implements StickerAdapter.ItemListener, View.OnClickListener {

    public static StickerDialog newInstance() {
        return new StickerDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.dialog_sticker, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        view.findViewById(R.id.gallery).setOnClickListener(this);
        view.findViewById(R.id.camera).setOnClickListener(this);

        RecyclerView list = view.findViewById(R.id.list);
        list.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The adapter gets this dialog as its listener and the screen width from MainActivity; if
        // getActivity() is not a MainActivity, the cast throws ClassCastException.
        list.setAdapter(new StickerAdapter(this, ((MainActivity) getActivity()).getWidthScreen()));
    }

    /**
     * resId is whatever the adapter hands over for the tapped cell; a test taps cell 2 and finds
     * Constant.STICKERID[2] on the card.
     */
    @Override
    public void itemClick(int resId) {
        ((MainActivity) getActivity()).addSticker(resId);
    }

    /**
     * With true, a photo picked here ends up as a sticker. CardItemsTest shows a camera photo from
     * here adding a second image item while the background stays as it was.
     */
    @Override
    public void onClick(View v) {
        ((MainActivity) getActivity()).pickPhoto(v, true);
    }
}
