/*
 * Robolectric tests of the app's start screen and its store links, each starting MainActivity
 * through Host. The first checks the menu fragment, its buttons, the app list, the ad view and the
 * storage permission request, then recreates the activity and counts its fragments. The second
 * reads the intents started by the more button and by a list row, then leaves a browser as the
 * only handler and expects the web page.
 */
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
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startShowsTheMenuAndAsksForStorage() {
        ActivityController<MainActivity> controller = Host.start();
        MainActivity activity = controller.get();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MainMenuFragment);
        for (int id : new int[]{R.id.create, R.id.gallery, R.id.camera, R.id.album, R.id.more}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        RecyclerView apps = activity.findViewById(R.id.list);
        // The list shows one row per icon, and the next test reads URL_APP at the same index as a
        // row, so both arrays must keep the same order.
        assertEquals(Constant.ICON_APP.length, apps.getAdapter().getItemCount());
        assertTrue(activity.findViewById(R.id.ad).isShown());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // Recreated from its saved state, as on a rotation, it shows the restored menu alone.
        controller.recreate();
        Host.idle();
        // A count above one would mean that the restored menu and a freshly added one share the
        // container.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void moreAppsOpenTheStore() {
        MainActivity activity = Host.start().get();
        Host.click(activity, R.id.more);
        assertEquals("market", shadowOf(activity).getNextStartedActivity().getData().getScheme());

        Host.clickItem((RecyclerView) activity.findViewById(R.id.list), 1, R.id.photo);
        Intent app = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, app.getAction());
        assertEquals(Uri.parse(Constant.URL_APP[1]), app.getData());

        // With no store app installed, only a browser: the web page.
        Uri web = Uri.parse("https://play.google.com/store/apps/developer?id=SampleDeveloper");
        Host.installApp(activity, new Intent(Intent.ACTION_VIEW, web));
        // With checkActivities(true), Robolectric fails any start whose intent no installed
        // activity handles, so the market uri cannot open and the web page is used instead.
        shadowOf(activity.getApplication()).checkActivities(true);
        Host.click(activity, R.id.more);
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getData());
    }
}
