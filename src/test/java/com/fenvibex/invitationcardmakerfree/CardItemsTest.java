/*
 * Drives the editor's card items through the UI: text from the font dialog, and stickers from the
 * grid or a camera photo. It then checks selecting, moving, scaling, turning and clearing them.
 * writeText and onCard are the shared steps. touch sends MotionEvents straight to a view and idles
 * the main looper after each one, so the app's posted work runs. Each test starts its own activity
 * and opens a square card before touching any item.
 */
package com.fenvibex.invitationcardmakerfree;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvibex.invitationcardmakerfree.activity.MainActivity;
import com.fenvibex.invitationcardmakerfree.utils.Constant;
import com.fenvibex.invitationcardmakerfree.view.MyImageView;
import com.fenvibex.invitationcardmakerfree.view.MyTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CardItemsTest {

    /**
     * Opens the text dialog, types text, picks a colour and a font, and clicks Done.
     */
    private static Fragment writeText(Fragment editor, String text, int color, int font) {
        Host.click(editor.getActivity(), R.id.text);
        // The text dialog is a child of the editor fragment under the tag "font"; the same tag is
        // used for a new text and for an edit.
        Fragment dialog = editor.getChildFragmentManager().findFragmentByTag("font");
        EditText input = dialog.getView().findViewById(R.id.text);
        input.setText(text);
        // Page 0 of the dialog is the colour list. color is a cell index, so 3 means
        // Constant.COLORS[3].
        Host.clickItem(Host.openPage(dialog, 0), color, R.id.photo);
        // Page 1 is the font list, whose cells are clicked on R.id.text; font 4 means
        // Constant.FONTS[4].
        Host.clickItem(Host.openPage(dialog, 1), font, R.id.text);
        dialog.getView().findViewById(R.id.done).performClick();
        // Lets the dismissal and the new text item land before the caller looks at the card.
        Host.idle();
        return dialog;
    }

    private static <T extends View> List<T> onCard(Fragment editor, Class<T> type) {
        // Only direct children of the preview count; an item's own inner views are not searched.
        ViewGroup card = editor.getView().findViewById(R.id.editor_preview);
        List<T> found = new ArrayList<>();
        for (int i = 0; i < card.getChildCount(); i++) {
            if (type.isInstance(card.getChildAt(i))) found.add(type.cast(card.getChildAt(i)));
        }
        return found;
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time, event time and meta state are all 0. Because the event is sent straight to
        // the view, its raw coordinates are the x and y given here.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        Host.idle();
    }

    /**
     * Drags item's rotate handle from right of item's centre to above it, a quarter turn.
     */
    private static void quarterTurn(View item) {
        // getWidth() / 2 is integer division done before the float add, so a 201 pixel wide item
        // adds 100.
        float centreX = item.getX() + item.getWidth() / 2;
        // With a centre at y 300 and a page_padding of 16, the raw y is 316, which the handle
        // reads back as 300.
        float rawCentreY = item.getY() + item.getHeight() / 2 + item.getResources().getDimensionPixelSize(R.dimen.page_padding);
        View rotate = item.findViewById(R.id.rotate);
        // The start vector from the centre is (+50, 0), an angle of 0 degrees.
        touch(rotate, MotionEvent.ACTION_DOWN, centreX + 50, rawCentreY);
        // The end vector is (0, -50). Screen y grows downwards, so the angle is -90 degrees, the
        // turn the tests expect.
        touch(rotate, MotionEvent.ACTION_MOVE, centreX, rawCentreY - 50);
        touch(rotate, MotionEvent.ACTION_UP, centreX, rawCentreY - 50);
    }

    @Test
    public void addTextInAColourAndFont() {
        MainActivity activity = Host.start().get();
        Fragment editor = Host.openEditor(activity, Constant.SQUARE_FLAG, 0);
        // Colour cell 3 and font cell 4.
        Fragment dialog = writeText(editor, "Welcome", 3, 4);

        // The first text item on the card holds its words in R.id.text.
        TextView text = onCard(editor, MyTextView.class).get(0).findViewById(R.id.text);
        assertEquals("Welcome", text.getText().toString());
        assertEquals(Color.parseColor(Constant.COLORS[3]), text.getCurrentTextColor());
        // assertSame demands the very Typeface object the app set, not merely an equal one.
        assertSame(Typeface.createFromAsset(activity.getAssets(), "fonts/" + Constant.FONTS[4]), text.getTypeface());
        // Done closes the dialog.
        assertFalse(dialog.isVisible());
    }

    @Test
    public void editThenDeleteText() {
        MainActivity activity = Host.start().get();
        Fragment editor = Host.openEditor(activity, Constant.SQUARE_FLAG, 0);
        writeText(editor, "Party", 3, 4);

        // Closing the edit dialog without Done keeps the text.
        onCard(editor, MyTextView.class).get(0).findViewById(R.id.edit).performClick();
        // Lets the edit dialog show before it is looked up by its tag.
        Host.idle();
        ((DialogFragment) editor.getChildFragmentManager().findFragmentByTag("font")).getDialog().cancel();
        Host.idle();
        // Still one text: a cancelled edit neither drops nor duplicates the item.
        assertEquals(1, onCard(editor, MyTextView.class).size());

        onCard(editor, MyTextView.class).get(0).findViewById(R.id.edit).performClick();
        Host.idle();
        Fragment dialog = editor.getChildFragmentManager().findFragmentByTag("font");
        EditText input = dialog.getView().findViewById(R.id.text);
        // Reopened, the dialog starts from the item's words, colour and font.
        assertEquals("Party", input.getText().toString());
        assertEquals(Color.parseColor(Constant.COLORS[3]), input.getCurrentTextColor());
        assertSame(Typeface.createFromAsset(activity.getAssets(), "fonts/" + Constant.FONTS[4]), input.getTypeface());
        input.setText("Party at 8");
        dialog.getView().findViewById(R.id.done).performClick();
        Host.idle();

        List<MyTextView> texts = onCard(editor, MyTextView.class);
        // Still one item, changed in place rather than added.
        assertEquals(1, texts.size());
        assertEquals("Party at 8", ((TextView) texts.get(0).findViewById(R.id.text)).getText().toString());
        texts.get(0).findViewById(R.id.delete).performClick();
        // Checked with no idle, so the delete has to take the item off the card within the click
        // itself.
        assertTrue(onCard(editor, MyTextView.class).isEmpty());
    }

    @Test
    public void addStickerAndPhotoSticker() throws Exception {
        // The controller is kept because returnPicture needs it to pause and resume the activity.
        ActivityController<MainActivity> controller = Host.start();
        MainActivity activity = controller.get();
        Fragment editor = Host.openEditor(activity, Constant.SQUARE_FLAG, 0);
        Host.click(activity, R.id.sticker);
        Fragment dialog = editor.getChildFragmentManager().findFragmentByTag("sticker");
        // The sticker dialog has one plain list and no tabs.
        Host.clickItem(dialog.getView().<android.support.v7.widget.RecyclerView>findViewById(R.id.list), 2, R.id.photo);
        ImageView sticker = onCard(editor, MyImageView.class).get(0).findViewById(R.id.photo);
        assertEquals(Constant.STICKERID[2], shadowOf(sticker.getDrawable()).getCreatedFromResId());
        // Picking a sticker closes the dialog.
        assertFalse(dialog.isVisible());

        // Registers a camera app for MediaStore.ACTION_IMAGE_CAPTURE before the camera button is
        // used, so the capture intent has an app to go to.
        Host.installApp(activity, new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
        Host.click(activity, R.id.sticker);
        // The dialog found earlier is used again, so reopening is expected to show that same
        // fragment under the tag "sticker".
        dialog.getView().findViewById(R.id.camera).performClick();
        // A 200 x 300 blue photo comes from the camera and goes through the crop screen.
        Host.returnPicture(controller, Host.picture(activity, 200, 300, Color.BLUE));
        assertEquals(2, onCard(editor, MyImageView.class).size());
        ImageView background = editor.getView().findViewById(R.id.photo);
        // The background is still Constant.SQUARE[0]: the camera photo became the second sticker,
        // not the card's background.
        assertEquals(Constant.SQUARE[0], shadowOf(background.getDrawable()).getCreatedFromResId());

        // A photo picked from the background choices afterwards is the background, not a sticker.
        Host.click(activity, R.id.background);
        // The gallery button of BackgroundDialog, found under the tag "bgdialog".
        editor.getChildFragmentManager().findFragmentByTag("bgdialog").getView().findViewById(R.id.gallery).performClick();
        Host.returnPicture(controller, Host.picture(activity, 200, 300, Color.GREEN));
        // Still two stickers.
        assertEquals(2, onCard(editor, MyImageView.class).size());
        // The same background view now holds a drawable not made from a resource, so its
        // created-from id reads 0.
        assertEquals(0, shadowOf(background.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void selectMoveScaleTurnAndClear() {
        MainActivity activity = Host.start().get();
        Fragment editor = Host.openEditor(activity, Constant.SQUARE_FLAG, 0);
        // Colour 0 and font 0.
        writeText(editor, "Dinner", 0, 0);
        // Added directly through MainActivity, with no sticker dialog in between.
        activity.addSticker(Constant.STICKERID[0]);
        Host.idle();
        MyTextView text = onCard(editor, MyTextView.class).get(0);
        MyImageView sticker = onCard(editor, MyImageView.class).get(0);
        // The sticker, added last, is the active item.
        assertTrue(sticker.isActive());

        View label = text.findViewById(R.id.text);
        touch(label, MotionEvent.ACTION_DOWN, 10, 10);
        // Selecting the text makes it the only active item.
        assertTrue(text.isActive());
        assertFalse(sticker.isActive());
        // Positions before the drag.
        float x = text.getX(), y = text.getY();
        touch(label, MotionEvent.ACTION_MOVE, 60, 90);
        assertEquals(x + 50, text.getX(), 0.01);
        // The finger moved from (10, 10) to (60, 90), a step of (+50, +80), and the item moved by
        // the same amount.
        assertEquals(y + 80, text.getY(), 0.01);

        // Handles measure from the text's centre; touchY is taken page_padding above the raw y.
        float centreX = text.getX() + text.getWidth() / 2;
        float rawCentreY = text.getY() + text.getHeight() / 2 + activity.getResources().getDimensionPixelSize(R.dimen.page_padding);
        // The drag handle scales the item by the finger's distance from the centre.
        View drag = text.findViewById(R.id.drag);
        touch(drag, MotionEvent.ACTION_DOWN, centreX + 50, rawCentreY);
        touch(drag, MotionEvent.ACTION_MOVE, centreX + 100, rawCentreY);
        // The distance grew from 50 to 100, so the scale is 100 / 50 = 2.
        assertEquals(2, text.getScaleX(), 0.01);
        // A second turn adds to the first, for a text and for a sticker.
        for (View item : new View[]{text, sticker}) {
            for (int turn = 1; turn <= 2; turn++) {
                quarterTurn(item);
                // The first turn gives -90 and the second gives -180.
                assertEquals(-90 * turn, item.getRotation(), 0.01);
            }
        }

        // A click on the empty preview deselects every item.
        editor.getView().findViewById(R.id.editor_preview).performClick();
        assertFalse(text.isActive());
        assertFalse(sticker.isActive());
    }
}
