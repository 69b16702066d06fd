/*
 * Card editor: a preview layout that holds a background image plus movable text and sticker views,
 * with buttons to change the background, add text or stickers, save and share. The button dialogs
 * are opened from onClick. The public methods updatePhotoBG, updateColorBG, addText and addSticker
 * apply background, text and sticker changes to the preview. activeTextView and activeImageView
 * track the selection, and setActiveTextView and setActiveImageView clear the old selection before
 * marking the new one. editedTextView links onEditText to the next addText so that editing
 * replaces a text instead of adding a second one, and saveImage renders the whole preview to a
 * bitmap for saving or sharing.
 */
package com.fenvibex.invitationcardmakerfree.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.fenvibex.invitationcardmakerfree.R;
import com.fenvibex.invitationcardmakerfree.activity.MainActivity;
import com.fenvibex.invitationcardmakerfree.dialog.BackgroundDialog;
import com.fenvibex.invitationcardmakerfree.dialog.StickerDialog;
import com.fenvibex.invitationcardmakerfree.dialog.TextDialog;
import com.fenvibex.invitationcardmakerfree.utils.Constant;
import com.fenvibex.invitationcardmakerfree.utils.Utils;
import com.fenvibex.invitationcardmakerfree.view.MyImageView;
import com.fenvibex.invitationcardmakerfree.view.MyTextView;

import java.io.File;

public class EditorFragment extends Fragment implements View.OnClickListener, MyTextView.OnSelectedListener, MyImageView.OnSelectedListener {
    private ImageButton backgroundBtn, textBtn, saveBtn, shareBtn, stickerBtn;
    private RelativeLayout editorPreview;
    private ImageView background;
    private BackgroundDialog backgroundDialog;
    private TextDialog textDialog;
    private StickerDialog stickerDialog;
    private int resIdBackground;
    private String colorBackground;
    private String photoBackground;
    /**
     * Last selected overlays; each is deactivated before another overlay of either kind is
     * selected, and again before saving.
     */
    private MyTextView activeTextView;
    private MyImageView activeImageView;
    /**
     * The text whose edit dialog is open; Done replaces it.
     */
    private MyTextView editedTextView;
    /**
     * Chooses the preview height in updateSize; a resource background takes it from the caller,
     * while color and photo backgrounds reset it to SQUARE_FLAG.
     */
    private int flag;

    /*
    flag
    0 = square
    1 = potrait
     */
    public static EditorFragment newInstance(int resIdBackground, String colorBackground, String photoBackground, int flag){
        EditorFragment fragment = new EditorFragment();
        Bundle bundle = new Bundle();
        // Only the backgrounds actually given go into the bundle, so onCreateView reads 0 or null
        // for the others and onViewCreated applies just those.
        if(resIdBackground!=0)
            bundle.putInt("background", resIdBackground);
        if(colorBackground!=null)
            bundle.putString("color", colorBackground);
        if(photoBackground!=null)
            bundle.putString("photo", photoBackground);
        bundle.putInt("flag", flag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        resIdBackground = getArguments().getInt("background", 0);
        colorBackground = getArguments().getString("color");
        photoBackground = getArguments().getString("photo");
        // Without a flag the preview defaults to square.
        flag = getArguments().getInt("flag", Constant.SQUARE_FLAG);
        return inflater.inflate(R.layout.fragment_edit, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        editorPreview = view.findViewById(R.id.editor_preview);
        background = view.findViewById(R.id.photo);
        backgroundBtn = view.findViewById(R.id.background);
        textBtn = view.findViewById(R.id.text);
        saveBtn = view.findViewById(R.id.save);
        shareBtn = view.findViewById(R.id.share);
        stickerBtn = view.findViewById(R.id.sticker);

        // If several backgrounds were given, they are applied in the order resource, color, photo,
        // and each one overwrites the image and color set by the one before.
        if(resIdBackground!=0)
            updatePhotoBG(resIdBackground, flag);
        if(colorBackground!= null)
            updateColorBG(colorBackground);
        if(photoBackground!= null)
            updatePhotoBG(Uri.parse(photoBackground));

        backgroundBtn.setOnClickListener(this);
        textBtn.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        editorPreview.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
        stickerBtn.setOnClickListener(this);

        // The dialogs are created only after the first background is applied; until then
        // backgroundDialog is null, which is why the update methods check it before dismissing.
        backgroundDialog = BackgroundDialog.newInstance();
        textDialog = TextDialog.newInstance("","","");
        stickerDialog =StickerDialog.newInstance();
    }

    /**
     * Sets the background image width to the screen width and the height from flag: 1.5 times the
     * width for RECTANGLE_FLAG (1080 gives 1620) or equal to it for SQUARE_FLAG; any other flag
     * keeps the current height. The params object is changed in place.
     */
    private void updateSize(){

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) background.getLayoutParams();
        params.width = ((MainActivity)getActivity()).getWidthScreen();
        switch (flag){
            case Constant.RECTANGLE_FLAG:
                params.height = (int) (((MainActivity)getActivity()).getWidthScreen()*1.5);
                break;
            case Constant.SQUARE_FLAG:
                params.height = ((MainActivity)getActivity()).getWidthScreen();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if(v == backgroundBtn){
            backgroundDialog.show(getChildFragmentManager(), "bgdialog");
        }else if(v == textBtn){
            // Clearing editedTextView makes the next addText add a new text instead of replacing
            // an existing one.
            editedTextView = null;
            textDialog.show(getChildFragmentManager(), "font");
        }else if(v == saveBtn){
            // Save and share take the same path; the flag only decides whether the saved file is
            // then sent through the chooser.
            saveImage(false);
        }else if(v == shareBtn){
            saveImage(true);
        }else if(v == editorPreview){
            // A tap on the preview itself deselects whichever overlays are active.
            if(activeTextView!= null && activeTextView.isActive()){
                activeTextView.setActive(false);
            }
            if(activeImageView!= null && activeImageView.isActive()){
                activeImageView.setActive(false);
            }
        } else if(v == stickerBtn){
            stickerDialog.show(getChildFragmentManager(), "sticker");
        }
    }

    private void saveImage(boolean isShare) {
        // Overlays are deactivated first so that the rendered bitmap shows them in their
        // unselected state.
        if(activeTextView!= null){
            activeTextView.setActive(false);
        }
        if(activeImageView!= null){
            activeImageView.setActive(false);
        }
        // RGB_565 has no alpha channel, so any transparent area of the preview comes out opaque in
        // the saved image.
        Bitmap b = Bitmap.createBitmap(
                editorPreview.getWidth(), editorPreview.getHeight(), Bitmap.Config.RGB_565);
        Canvas c = new Canvas(b);
        editorPreview.draw(c);
        // A null file from Utils.saveImage counts as a failed save.
        File file = Utils.saveImage(b, getActivity());
        // In every outcome, including a failed save, MainActivity is asked to show an interstitial
        // afterwards.
        if(file == null){
            Toast.makeText(getActivity(), "Quotes not saved", Toast.LENGTH_SHORT).show();
        }else if(isShare){
            // Sharing uses a FileProvider content Uri for the saved file, under the
            // Constant.FILE_PROVIDER authority.
            Uri uriSaved = FileProvider.getUriForFile(getActivity(), Constant.FILE_PROVIDER, file);
            shareAndroid(uriSaved);
        }else {
            Toast.makeText(getActivity(), "Quotes Saved", Toast.LENGTH_SHORT).show();
        }
        ((MainActivity)getActivity()).showIntersial();

    }

    private void shareAndroid(Uri uriSaved) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM,uriSaved);
        shareIntent.setType("image/*");
        // The read-permission flag lets the app chosen in the chooser open the content Uri.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent,"Share to..."));
    }

    /**
     * Photo backgrounds get white behind the image and always use the square size.
     */
    public void updatePhotoBG(Uri uri) {
        if(backgroundDialog!=null && backgroundDialog.isVisible()){
            backgroundDialog.dismiss();
        }
        background.setBackgroundColor(Color.parseColor("#ffffff"));
        background.setImageURI(uri);
        flag = Constant.SQUARE_FLAG;
        updateSize();
    }

    public void updateColorBG(String color) {
        if(backgroundDialog!=null && backgroundDialog.isVisible()){
            backgroundDialog.dismiss();
        }
        background.setBackgroundColor(Color.parseColor(color));
        // The image is cleared so that the color shows instead of an earlier photo or resource.
        background.setImageBitmap(null);
        flag = Constant.SQUARE_FLAG;
        updateSize();
    }

    public void updatePhotoBG(int resId, int flag) {
        if(backgroundDialog!=null && backgroundDialog.isVisible()){
            backgroundDialog.dismiss();
        }
        background.setBackgroundColor(Color.parseColor("#ffffff"));
        background.setImageResource(resId);
        // Unlike the photo and color versions, this method keeps the caller's flag, so a resource
        // background can use the RECTANGLE_FLAG height.
        this.flag = flag;
        updateSize();
    }


    /**
     * When an edit is pending, the old text view is removed and a fresh one built from the
     * dialog's font, color and text takes its place. editedTextView is then cleared so that a
     * later add removes nothing.
     */
    public void addText(String font, String colorText, String text){
        if(editedTextView != null)
            editorPreview.removeView(editedTextView);
        editedTextView = null;
        // The new view gets the preview and the page_padding dimension, and then becomes the
        // active overlay.
        MyTextView myTextView = new MyTextView(getActivity(), editorPreview,
                getResources().getDimensionPixelSize(R.dimen.page_padding), this);
        myTextView.setColor(colorText);
        myTextView.setText(text);
        myTextView.setFont(font);
        setActiveTextView(myTextView);
    }

    public void addSticker(int resId){
        if(stickerDialog !=null && stickerDialog.isVisible()){
            stickerDialog.dismiss();
        }
        // Stickers start at a third of the screen width, for example 360 px on a 1080 px screen.
        MyImageView myImageView = new MyImageView(getActivity(), editorPreview,
                getResources().getDimensionPixelSize(R.dimen.page_padding), this, ((MainActivity)getActivity()).getWidthScreen()/3);
        myImageView.setImage(resId);
        setActiveImageView(myImageView);
    }

    public void addSticker(Uri uri){
        if(stickerDialog !=null && stickerDialog.isVisible()){
            stickerDialog.dismiss();
        }
        // Same steps as addSticker(int), except the image is loaded from a Uri.
        MyImageView myImageView = new MyImageView(getActivity(), editorPreview,
                getResources().getDimensionPixelSize(R.dimen.page_padding), this, ((MainActivity)getActivity()).getWidthScreen()/3);
        myImageView.setImage(uri);
        setActiveImageView(myImageView);
    }

    @Override
    public void onDelete(MyTextView myTextView) {
        editorPreview.removeView(myTextView);
    }

    @Override
    public void onSelectedText(MyTextView myTextView) {
        setActiveTextView(myTextView);
    }

    @Override
    public void onEditText(String font, String color, String text, MyTextView myTextView) {
        // A new dialog holding the text's current font, color and text is shown, and
        // editedTextView is set so that its Done replaces this view in addText.
        textDialog = TextDialog.newInstance(font, color, text);
        textDialog.show(getChildFragmentManager(), "font");
        editedTextView = myTextView;
    }

    /**
     * The previous text is always deactivated and an image only if it is active, then the given
     * text is marked active; passing the current text just reactivates it.
     */
    public void setActiveTextView(MyTextView myTextView){
        if(activeTextView!=null){
            activeTextView.setActive(false);
        }
        if(activeImageView!= null && activeImageView.isActive()) {
            activeImageView.setActive(false);
        }
        activeTextView = myTextView;
        activeTextView.setActive(true);
    }

    /**
     * Mirror of setActiveTextView for stickers: the previous image is always deactivated, and an
     * active text is deactivated too.
     */
    public void setActiveImageView(MyImageView myImageView){
        if(activeImageView!=null){
            activeImageView.setActive(false);
        }
        if(activeTextView!= null && activeTextView.isActive()) {
            activeTextView.setActive(false);
        }
        activeImageView = myImageView;
        activeImageView.setActive(true);
    }

    @Override
    public void onDelete(MyImageView myImageView) {
        editorPreview.removeView(myImageView);
    }

    @Override
    public void onSelectedImage(MyImageView myImageView) {
        setActiveImageView(myImageView);
    }
}
