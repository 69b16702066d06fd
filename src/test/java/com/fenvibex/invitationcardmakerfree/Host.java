package com.fenvibex.invitationcardmakerfree;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;

import com.android.providers.media.MediaProvider;
import com.fenvibex.invitationcardmakerfree.activity.MainActivity;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, what a device does around the app: mounted storage, the media provider, and
 * the other apps that answer the app's requests.
 */
public final class Host {

    private Host() {
    }

    /**
     * Starts MainActivity as the launcher would.
     */
    public static ActivityController<MainActivity> start() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // As on a device, the public folders such as Pictures lie in the external storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        forgetFileProviderRoots();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    /**
     * FileProvider keeps the folders it first read for the life of the process, while Robolectric
     * gives each test new ones.
     */
    private static void forgetFileProviderRoots() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Shows page position of the TabLayout + ViewPager in parent, and returns its list.
     */
    public static RecyclerView openPage(Fragment parent, int position) {
        TabLayout tabs = parent.getView().findViewById(R.id.tab);
        tabs.getTabAt(position).select();
        idle();
        Fragment page = parent.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
        return page.getView().findViewById(R.id.list);
    }

    public static void clickItem(RecyclerView list, int position, int id) {
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        idle();
    }

    /**
     * From the menu: Create, then item of background page (Constant.SQUARE_FLAG, RECTANGLE_FLAG,
     * or 2 for the colours); returns the editor it opens.
     */
    public static Fragment openEditor(MainActivity activity, int page, int item) {
        click(activity, R.id.create);
        clickItem(openPage(activity.getSupportFragmentManager().findFragmentById(R.id.container), page), item, R.id.photo);
        return activity.getSupportFragmentManager().findFragmentByTag("edit");
    }

    /**
     * Installs an app that answers intent, such as a camera for MediaStore.ACTION_IMAGE_CAPTURE.
     */
    public static void installApp(Activity activity, Intent intent) {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "other.app";
        app.activityInfo.name = "other.app.Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(intent, app);
    }

    /**
     * A width x height picture of one colour, as a gallery or a camera would hand it over.
     */
    public static Uri picture(Activity activity, int width, int height, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(color);
        File file = File.createTempFile("picked", ".png", activity.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /**
     * Whether two colours are the same but for what JPEG compression changes.
     */
    public static boolean sameColor(int expected, int actual) {
        return Math.abs(Color.red(expected) - Color.red(actual)) < 16 && Math.abs(Color.green(expected) - Color.green(actual)) < 16
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 16;
    }

    /**
     * After a gallery or camera button was clicked: the other app returns the picture, the crop
     * screen runs on it and returns, and the activity resumes.
     */
    public static void returnPicture(ActivityController<MainActivity> controller, Uri picture) throws IOException {
        ShadowActivity shadow = shadowOf(controller.get());
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        Intent result = new Intent().setData(picture);
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(pick.intent.getAction())) {
            // A camera writes the photo where EXTRA_OUTPUT points and hands back no uri.
            Uri output = pick.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            try (InputStream in = controller.get().getContentResolver().openInputStream(picture);
                 OutputStream out = controller.get().getContentResolver().openOutputStream(output)) {
                in.transferTo(out);
            }
            result = new Intent();
        }
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, result);
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        ShadowActivity cropper = shadowOf(Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get());
        shadow.receiveResult(crop.intent, cropper.getResultCode(), cropper.getResultIntent());
        controller.pause().resume();
        idle();
    }
}
