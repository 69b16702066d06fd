/*
 * Hosts every screen as a fragment in one container and switches among the menu, background
 * picker, album and editor, each added to the back stack except the menu. A photo comes from the
 * gallery or the camera, goes through a fixed square crop, and its result is stored with a pending
 * flag. onResumeFragments then hands it to the editor, as a sticker or as a background, according
 * to isSticker, which must be set before the pick starts. Each editor operation looks up the
 * fragment tagged "edit" and updates it in place, or opens a new editor if none exists. The
 * activity also loads a banner and an interstitial ad and asks for storage write permission at
 * start.
 */
package com.fenvibex.invitationcardmakerfree.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.fenvibex.invitationcardmakerfree.R;
import com.fenvibex.invitationcardmakerfree.fragment.BackgroundFragment;
import com.fenvibex.invitationcardmakerfree.fragment.EditorFragment;
import com.fenvibex.invitationcardmakerfree.fragment.MainMenuFragment;
import com.fenvibex.invitationcardmakerfree.fragment.MyQuotesFragment;
import com.fenvibex.invitationcardmakerfree.utils.Constant;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;

public class MainActivity extends AppCompatActivity {

    /**
     * Display width in pixels, measured once in onCreate and handed out by getWidthScreen.
     */
    private int widthScreen;
    private Uri resultUri;
    /**
     * These codes share one switch in onActivityResult with the crop library's request code, so
     * they must stay distinct from it.
     */
    private final int REQUEST_GALLERY = 0, REQUEST_CAMERA = 1, REQUEST_PERMISSION = 2;
    /**
     * Set when a crop succeeds and cleared once onResumeFragments has delivered resultUri, so each
     * cropped photo is applied once.
     */
    private boolean openEditorFromPhoto = false;
    private InterstitialAd mInterstitialAd;
    /**
     * Becomes true after the first successful interstitial load; showIntersial does nothing until
     * then.
     */
    private boolean isInterstitialLoaded;
    /**
     * Decides where the next cropped photo goes: true adds it as a sticker, false makes it the
     * editor background. It keeps its value until set again.
     */
    private boolean isSticker = false;

    public void setSticker(boolean sticker) {
        isSticker = sticker;
    }

    /**
     * The gallery or camera button of the menu or of an editor dialog: where the photo goes, then
     * the app that gives it.
     */
    public void pickPhoto(View button, boolean sticker) {
        // Set the flag before launching the picker, because it is read only later, when the crop
        // result is routed in onResumeFragments.
        setSticker(sticker);
        // Any button other than the gallery id launches the camera.
        if (button.getId() == R.id.gallery) galleryClick(button);
        else cameraClick(button);
    }

    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        adView = findViewById(R.id.ad);
        adView.loadAd(new AdRequest.Builder().build());
        // The main menu is added without a back-stack entry, so pressing Back on it leaves the
        // activity. A recreated activity gets it back from its saved state.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.container, MainMenuFragment.newInstance()).commit();
        // Example: on a 1080-pixel-wide screen widthScreen becomes 1080, and cells sized from it
        // come out at 540, 360 or 270 pixels for halves, thirds and quarters.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        widthScreen = dm.widthPixels;

        // The request is made only while write access is not yet granted, so later launches ask
        // nothing once it has been allowed.
        if (ContextCompat.checkSelfPermission(MainActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this,
                    Manifest.permission.READ_CONTACTS)) {
            } else {
                // The result arrives in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(MainActivity.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_PERMISSION);
            }
        }

        // The interstitial is loaded once here, and the listener reloads it after each close so
        // that a later show has a fresh ad.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.adunit_intertitial));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                isInterstitialLoaded = true;
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }
        });

    }

    /**
     * Shows the ad only once a load has completed; before that the call has no effect.
     */
    public void showIntersial() {
        if (isInterstitialLoaded) {
            mInterstitialAd.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only the storage request is handled, and its outcome is just logged, so denial does not
        // change the flow.
        switch (requestCode) {
            case REQUEST_PERMISSION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d("test", "permission grandted");
                } else {
                    Log.d("test", "permission denied");
                }
                return;
            }
        }
    }

    public int getWidthScreen() {
        return widthScreen;
    }

    /**
     * Lets the user pick any image type; the chosen content URI comes back in the result intent
     * under REQUEST_GALLERY.
     */
    public void galleryClick(View view) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);

        startActivityForResult(intent, REQUEST_GALLERY);
    }

    /**
     * If no installed app handles image capture, nothing is launched and the tap has no effect.
     */
    public void cameraClick(View view) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // The camera writes the full image to the cache file behind this URI; the
            // write-permission flag lets the camera app write through the FileProvider.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri());
            takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(takePictureIntent, REQUEST_CAMERA);
        }
    }

    /**
     * Where the camera app writes the photo; its result carries no uri.
     */
    private Uri cameraUri() {
        // The file name is fixed, so each capture overwrites the last one, and the same URI can be
        // rebuilt in onActivityResult. Constant.FILE_PROVIDER must be the authority of a declared
        // FileProvider.
        return FileProvider.getUriForFile(this, Constant.FILE_PROVIDER, new File(getCacheDir(), "camera.jpg"));
    }

    public void albumClick(View view) {
        // The album replaces the container and joins the back stack, so Back returns to the
        // previous screen.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, MyQuotesFragment.newInstance())
                .addToBackStack("background")
                .commit();
    }

    public void createClick(View view) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, BackgroundFragment.newInstance())
                .addToBackStack("background").commit();
    }

    public void moreClick(View view) {
        // Tries the store app's market: URI first; when no app can handle it,
        // ActivityNotFoundException triggers the web URL instead.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://developer?q=pub:SampleDeveloper")));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("https://play.google.com/store/apps/developer?id=SampleDeveloper")));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gallery and camera results both start the same crop with a fixed 1:1 ratio; the crop
        // result then returns here under CROP_IMAGE_ACTIVITY_REQUEST_CODE. A cancelled pick does
        // nothing.
        switch (requestCode) {
            case REQUEST_GALLERY:
                if (resultCode == Activity.RESULT_OK) {
                    // The picked image's URI is carried in the returned intent's data.
                    CropImage.activity(data.getData())
                            .setGuidelines(CropImageView.Guidelines.ON).setAspectRatio(1, 1)
                            .setBackgroundColor(ContextCompat.getColor(this, R.color.backgroundapp))
                            .setFixAspectRatio(true)
                            .start(this);
                }
                break;
            case REQUEST_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    // The camera result carries no URI, so the cache file's URI is rebuilt here.
                    CropImage.activity(cameraUri())
                            .setGuidelines(CropImageView.Guidelines.ON).setAspectRatio(1, 1)
                            .setBackgroundColor(ContextCompat.getColor(this, R.color.backgroundapp))
                            .setFixAspectRatio(true)
                            .start(this);

                }
                break;
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK) {
                    // Only the URI and the pending flag are stored here; the fragment change waits
                    // for onResumeFragments.
                    resultUri = result.getUri();
                    openEditorFromPhoto = true;
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Exception error = result.getError();
                    // A crop error is only printed, and no editor change follows.
                    error.printStackTrace();
                }
                break;
            default:
                // Other codes go to the superclass, which passes fragment-started requests on to
                // their fragments.
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Fragment transactions are only allowed once the fragments have resumed, and
        // onActivityResult can arrive earlier, so the cropped photo is applied here instead.
        if (openEditorFromPhoto) {
            if (isSticker) addSticker(resultUri);
            else openEditorPhoto(resultUri);
            // Cleared so that a later resume does not apply the same photo again.
            openEditorFromPhoto = false;
        }
    }

    /**
     * If an EditorFragment tagged "edit" exists, only its background is swapped. Otherwise a new
     * editor is built with this resource and shape flag, tagged "edit" and put on the back stack.
     * Example: the first pick opens the editor, and a later pick made while it is shown only
     * changes its background.
     */
    public void openEditorBackground(int resourceId, int flag) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("edit");
        if (fragment != null && fragment instanceof EditorFragment) {
            ((EditorFragment) fragment).updatePhotoBG(resourceId, flag);
        } else
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, EditorFragment.newInstance(resourceId, null, null, flag), "edit")
                    .addToBackStack("edit").commit();
    }

    /**
     * Passes the URI as a string to a new editor with resource 0, no color and the square flag, or
     * updates an existing editor in place.
     */
    public void openEditorPhoto(Uri photoUri) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("edit");
        if (fragment != null && fragment instanceof EditorFragment) {
            ((EditorFragment) fragment).updatePhotoBG(photoUri);
        } else
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, EditorFragment.newInstance(0, null, photoUri.toString(), Constant.SQUARE_FLAG), "edit")
                    .addToBackStack("edit").commit();
    }

    /**
     * Same as the photo case, but the new editor gets the color string and no photo.
     */
    public void openEditorColor(String color) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("edit");
        if (fragment != null && fragment instanceof EditorFragment) {
            ((EditorFragment) fragment).updateColorBG(color);
        } else
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, EditorFragment.newInstance(0, color, null, Constant.SQUARE_FLAG), "edit")
                    .addToBackStack("edit").commit();
    }

    /**
     * When no editor is present the text is dropped silently; addSticker behaves the same way.
     */
    public void addText(String font, String color, String text) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("edit");
        if (fragment != null && fragment instanceof EditorFragment) {
            ((EditorFragment) fragment).addText(font, color, text);
        }
    }

    public void addSticker(int resId) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("edit");
        if (fragment != null && fragment instanceof EditorFragment) {
            ((EditorFragment) fragment).addSticker(resId);
        }
    }

    public void addSticker(Uri resultUri) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("edit");
        if (fragment != null && fragment instanceof EditorFragment) {
            ((EditorFragment) fragment).addSticker(resultUri);
        }
    }
}
