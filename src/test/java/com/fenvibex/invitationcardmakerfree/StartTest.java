package com.fenvibex.invitationcardmakerfree;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.fenvibex.invitationcardmakerfree.activity.MainActivity;
import com.fenvibex.invitationcardmakerfree.fragment.MainMenuFragment;
import com.fenvibex.invitationcardmakerfree.utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startShowsTheMenuAndAsksForStorage() {
        MainActivity activity = Host.start().get();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MainMenuFragment);
        for (int id : new int[]{R.id.create, R.id.gallery, R.id.camera, R.id.album, R.id.more}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        RecyclerView apps = activity.findViewById(R.id.list);
        assertEquals(Constant.ICON_APP.length, apps.getAdapter().getItemCount());
        assertTrue(activity.findViewById(R.id.ad).isShown());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }
}
