/*
 * Helpers for the editor. One applies a font from the assets folder to a text view. The other
 * saves a bitmap as a JPEG, either in the public Pictures subfolder or, when external storage is
 * not mounted, in the app cache. saveImage asks getPictureDir for the target folder, then notifies
 * the media scanner so galleries list the new file.
 */
package com.fenvibex.invitationcardmakerfree.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Utils {

    /**
     * Loads assets/fonts/<font> again on every call; nothing is cached between calls.
     */
    public static void setFont (Resources resources, TextView textView, String font) {
        textView.setTypeface(Typeface.createFromAsset(resources.getAssets(), "fonts/" + font));
    }

    public static void setFont (Resources resources, EditText editText, String font) {
        editText.setTypeface(Typeface.createFromAsset(resources.getAssets(), "fonts/" + font));
    }

    /**
     * Returns null when the image could not be written.
     */
    public static File saveImage(Bitmap image, Context context) {
        // Names have one-second resolution, so two saves within the same second get the same name,
        // and the earlier file is deleted and replaced.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String filename = "IMG_" + df.format(new Date()) + ".jpg";
        File file = new File(Utils.getPictureDir(context), filename);
        if (file.exists()) {
            file.delete();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // compress reports an encoding failure by returning false, not by throwing. The
            // IOException routes that case into the catch, which deletes the partial file and
            // returns null.
            if (!image.compress(Bitmap.CompressFormat.JPEG, 90, out)) throw new IOException("JPEG not written");
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
            return null;
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        return file;
    }

    /**
     * mkdir creates only the last folder level, so Pictures is created first and then its SAVE_DIR
     * child. Returns null when the public Pictures directory is null.
     */
    public static File getPictureDir(Context context) {

        File storage = null;

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            File dirtemp = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

            if (dirtemp != null) {
                if (!dirtemp.exists()) {
                    dirtemp.mkdir();
                }
                storage = new File(dirtemp, Constant.SAVE_DIR);
            }
        } else {
            storage = context.getCacheDir();
        }

        if (storage != null) {
            if (!storage.exists())
                storage.mkdir();
        }
        return storage;
    }
}
