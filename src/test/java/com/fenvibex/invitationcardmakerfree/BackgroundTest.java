/*
 * Checks the three ways a card's background is set: from a pattern or colour page after Create,
 * from a photo picked on the menu, and from BackgroundDialog inside an open editor. Each test
 * drives the app through Host. It then reads the editor fragment tagged "edit" and its R.id.photo
 * image view to check the drawable, the background colour and the size.
 */
package com.fenvibex.invitationcardmakerfree;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.fenvibex.invitationcardmakerfree.activity.MainActivity;
import com.fenvibex.invitationcardmakerfree.fragment.BackgroundFragment;
import com.fenvibex.invitationcardmakerfree.fragment.EditorFragment;
import com.fenvibex.invitationcardmakerfree.utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

    /**
     * Returns null until a background pick has opened the editor.
     */
    private static Fragment editor(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag("edit");
    }

    private static ImageView card(MainActivity activity) {
        return editor(activity).getView().findViewById(R.id.photo);
    }

    @Test
    public void createFromARectanglePatternOrAColour() {
        MainActivity activity = Host.start().get();
        Host.click(activity, R.id.create);
        // After Create, the container holds the background choices, not yet the editor.
        Fragment backgrounds = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(backgrounds instanceof BackgroundFragment);

        // The page index equals the flag, so RECTANGLE_FLAG opens the rectangle page; cell 2
        // should give Constant.RECTANGLE[2].
        Host.clickItem(Host.openPage(backgrounds, Constant.RECTANGLE_FLAG), 2, R.id.photo);
        ImageView card = card(activity);
        assertEquals(Constant.RECTANGLE[2], shadowOf(card.getDrawable()).getCreatedFromResId());
        assertEquals(activity.getWidthScreen(), card.getLayoutParams().width);
        // A rectangle card is one and a half times as tall as it is wide: on a 480 pixel wide
        // screen, 480 * 1.5 = 720. The cast drops any fraction.
        assertEquals((int) (activity.getWidthScreen() * 1.5), card.getLayoutParams().height);

        activity.onBackPressed();
        // Back pops the editor and returns to the choices still held in backgrounds; idle lets the
        // pop finish before the colour page opens.
        Host.idle();
        Host.clickItem(Host.openPage(backgrounds, 2), 0, R.id.photo);
        card = card(activity);
        assertEquals(Color.parseColor(Constant.COLORS[0]), ((ColorDrawable) card.getBackground()).getColor());
        // A colour card is square, so its height equals the screen width.
        assertEquals(activity.getWidthScreen(), card.getLayoutParams().height);
    }

    @Test
    public void createFromAPhotoCroppedSquare() throws Exception {
        ActivityController<MainActivity> controller = Host.start();
        MainActivity activity = controller.get();
        Host.click(activity, R.id.gallery);
        // A 300 x 200 red photo goes through the gallery's answer and the crop screen.
        Host.returnPicture(controller, Host.picture(activity, 300, 200, Color.RED));

        assertTrue(editor(activity) instanceof EditorFragment);
        Bitmap photo = ((BitmapDrawable) card(activity).getDrawable()).getBitmap();
        // The 300 x 200 photo comes out square.
        assertEquals(photo.getWidth(), photo.getHeight());
        // The centre is still red, within sameColor's tolerance.
        assertTrue(Host.sameColor(Color.RED, photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2)));
    }

    @Test
    public void changeTheBackgroundInTheEditor() {
        MainActivity activity = Host.start().get();
        Host.openEditor(activity, Constant.SQUARE_FLAG, 0);
        // Kept to show that changing the background adds nothing to the back stack.
        int backStack = activity.getSupportFragmentManager().getBackStackEntryCount();

        Host.click(activity, R.id.background);
        // BackgroundDialog lives in the editor's child manager under the tag "bgdialog".
        Fragment dialog = editor(activity).getChildFragmentManager().findFragmentByTag("bgdialog");
        assertTrue(dialog.isVisible());
        // The choices are the BackgroundFragment that the dialog put in its frame.
        Fragment choices = dialog.getChildFragmentManager().findFragmentById(R.id.frame);
        Host.clickItem(Host.openPage(choices, 2), 5, R.id.photo);

        assertEquals(Color.parseColor(Constant.COLORS[5]), ((ColorDrawable) card(activity).getBackground()).getColor());
        // The pattern is gone: the drawable must still be a BitmapDrawable, now with no bitmap, or
        // the cast fails.
        assertEquals(null, ((BitmapDrawable) card(activity).getDrawable()).getBitmap());
        assertFalse(dialog.isVisible());
        // The count is unchanged because the editor was updated in place, not opened again.
        assertEquals(backStack, activity.getSupportFragmentManager().getBackStackEntryCount());
    }
}
