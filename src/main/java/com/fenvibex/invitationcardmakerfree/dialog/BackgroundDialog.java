/*
 * Shows the background choices in a title-less dialog: BackgroundFragment is nested in its frame
 * through the child fragment manager. The gallery and camera buttons pass the clicked view to
 * MainActivity.pickPhoto with false. Nothing here dismisses the dialog.
 */
package com.fenvibex.invitationcardmakerfree.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.fenvibex.invitationcardmakerfree.R;
import com.fenvibex.invitationcardmakerfree.activity.MainActivity;
import com.fenvibex.invitationcardmakerfree.fragment.BackgroundFragment;

/**
 * The editor's background choices: the pages of BackgroundFragment and a photo from the gallery
 * or the camera. The editor closes it once the new background is set.
 */
public class BackgroundDialog extends DialogFragment implements View.OnClickListener {

    public static BackgroundDialog newInstance() {
        return new BackgroundDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestFeature has to run before the window gets its content, and the dialog sets its
        // content only after onCreateView returns, so the call must stay here.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.dialog_background, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        view.findViewById(R.id.gallery).setOnClickListener(this);
        view.findViewById(R.id.camera).setOnClickListener(this);
        // On re-creation the child fragment manager restores the nested BackgroundFragment from
        // saved state. Replacing it again would discard that one and build a new one, so the
        // transaction runs only on the first creation.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().replace(R.id.frame, BackgroundFragment.newInstance()).commit();
        }
    }

    /**
     * The gallery and camera buttons share this handler and the clicked view goes on unchanged;
     * StickerDialog passes true where this passes false.
     */
    @Override
    public void onClick(View v) {
        ((MainActivity) getActivity()).pickPhoto(v, false);
    }
}
