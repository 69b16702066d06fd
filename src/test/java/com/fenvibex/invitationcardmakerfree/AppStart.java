/*
 * Under Robolectric, starts MainActivity through Host.start and draws the window's decor view into
 * a bitmap. It writes the bitmap to a PNG file and prints where it went.
 */
package com.fenvibex.invitationcardmakerfree;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The README's start command: MainActivity started as Android would start it, with its first
 * screen drawn to target/first-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws IOException {
        // Host.start has already run the activity through setup and idled the main looper, so the
        // decor view is laid out and has its size.
        View screen = Host.start().get().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target folder must already exist, or FileOutputStream throws; PNG is lossless, so
        // the quality of 100 has no effect.
        try (FileOutputStream out = new FileOutputStream("target/first-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The first screen is in target/first-screen.png");
    }
}
