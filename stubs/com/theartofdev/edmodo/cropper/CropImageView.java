/*
 * Stand-in for the image cropper's view: only the guideline setting that the app passes to the
 * crop screen. The stand-in crop screen draws no guidelines.
 */
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    public enum Guidelines {
        ON
    }
}
