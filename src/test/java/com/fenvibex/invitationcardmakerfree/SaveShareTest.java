/*
 * Checks saving and sharing a card against the host's storage. Save writes one JPEG of the card
 * preview under Pictures. Share sends a chooser wrapping ACTION_SEND with a readable stream of the
 * saved file. A blocked save toasts failure and shares nothing, and the My cards list shows and
 * shares saved cards. Each test starts from new storage through Host.start.
 */
package com.fenvibex.invitationcardmakerfree;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.fenvibex.invitationcardmakerfree.activity.MainActivity;
import com.fenvibex.invitationcardmakerfree.utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SaveShareTest {

    private static File[] savedCards() {
        // listFiles returns null when the folder is missing or is not a folder, so callers that
        // index the result need a save first.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), Constant.SAVE_DIR).listFiles();
    }

    private static Intent sharedIntent(MainActivity activity) {
        // Takes the next started activity off the queue, so a second call sees the one after it.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The real share intent travels inside the chooser as EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    @Test
    public void saveWritesTheCardAsJpeg() {
        MainActivity activity = Host.start().get();
        // Page 2 is the colour page, and cell 2 makes the card Constant.COLORS[2].
        Fragment editor = Host.openEditor(activity, 2, 2);
        activity.addSticker(Constant.STICKERID[0]);
        Host.idle();
        Host.click(activity, R.id.save);

        assertEquals("Quotes Saved", ShadowToast.getTextOfLatestToast());
        File[] saved = savedCards();
        // One save writes one file.
        assertEquals(1, saved.length);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The options record the decoded type, which has to be JPEG.
        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        View card = editor.getView().findViewById(R.id.editor_preview);
        // The JPEG has the preview's exact pixel size.
        assertEquals(card.getWidth(), jpeg.getWidth());
        assertEquals(card.getHeight(), jpeg.getHeight());
        // Two pixels in from the bottom-right corner, the card colour shows within sameColor's
        // tolerance for JPEG.
        assertTrue(Host.sameColor(Color.parseColor(Constant.COLORS[2]), jpeg.getPixel(jpeg.getWidth() - 2, jpeg.getHeight() - 2)));
        // The only item is the sticker, so the parent of the first delete button found is its
        // frame.
        View frame = (View) card.findViewById(R.id.delete).getParent();
        View sticker = frame.findViewById(R.id.photo);
        Bitmap art = BitmapFactory.decodeResource(activity.getResources(), Constant.STICKERID[0]);
        // The frame's x and y plus the image's offset inside the frame locate the sticker's centre
        // in the JPEG, compared with the centre pixel of the sticker art.
        assertTrue(Host.sameColor(art.getPixel(art.getWidth() / 2, art.getHeight() / 2),
                jpeg.getPixel((int) frame.getX() + sticker.getLeft() + sticker.getWidth() / 2,
                        (int) frame.getY() + sticker.getTop() + sticker.getHeight() / 2)));
    }

    @Test
    public void shareSavesAndOffersTheCard() throws IOException {
        MainActivity activity = Host.start().get();
        // Colour cell 0, with no save beforehand: share has to save first.
        Host.openEditor(activity, 2, 0);
        Host.click(activity, R.id.share);

        Intent send = sharedIntent(activity);
        // The receiver is granted read access to the stream uri.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
            // The shared stream and the one saved file have the same bytes.
            assertArrayEquals(Files.readAllBytes(savedCards()[0].toPath()), in.readAllBytes());
        }
    }

    @Test
    public void aFailedSaveIsNeitherToastedAsSavedNorShared() throws IOException {
        MainActivity activity = Host.start().get();
        Host.openEditor(activity, 2, 0);
        // A file stands where the folder goes, so no card can be written.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Pictures itself is made so that the next step can put a plain file in it.
        pictures.mkdirs();
        // A file named Constant.SAVE_DIR takes the folder's place.
        new File(pictures, Constant.SAVE_DIR).createNewFile();

        Host.click(activity, R.id.save);
        assertEquals("Quotes not saved", ShadowToast.getTextOfLatestToast());
        // Drops activities started earlier, so only what share starts can be seen.
        shadowOf(activity).clearNextStartedActivities();
        Host.click(activity, R.id.share);
        // Nothing was started, so there is no chooser after a failed save.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void myCardsListsAndSharesTheSavedCards() {
        MainActivity activity = Host.start().get();
        // My cards, before any save.
        Host.click(activity, R.id.album);
        RecyclerView cards = activity.findViewById(R.id.list);
        assertEquals(0, cards.getAdapter().getItemCount());

        // Back to the menu before Create.
        activity.onBackPressed();
        Host.openEditor(activity, 2, 0);
        Host.click(activity, R.id.save);
        // Two backs: from the editor to the choices, then from the choices to the menu.
        for (int i = 0; i < 2; i++) activity.onBackPressed();
        Host.idle();
        Host.click(activity, R.id.album);
        cards = activity.findViewById(R.id.list);
        assertEquals(1, cards.getAdapter().getItemCount());
        RecyclerView.ViewHolder card = cards.findViewHolderForAdapterPosition(0);
        // The saved card's thumbnail is loaded.
        assertNotNull(((ImageView) card.itemView.findViewById(R.id.photo)).getDrawable());

        Host.clickItem(cards, 0, R.id.share);
        Uri stream = sharedIntent(activity).getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a MediaStore images uri: it has the same authority and a path under the
        // external content path.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.getAuthority(), stream.getAuthority());
        assertTrue(stream.getPath().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.getPath()));
    }
}
