/*
 * Gathers app-wide constants: the save folder name, the file-provider authority, bundle and tag
 * strings, and the fixed sets of colors, font asset names and drawable ids the editor offers.
 * Utils.getPictureDir uses SAVE_DIR as a subfolder of the public Pictures directory, and
 * Utils.setFont resolves FONTS entries under the assets fonts folder. The arrays are static final,
 * so each field always refers to the same array, but any caller can still reassign the elements.
 */
package com.fenvibex.invitationcardmakerfree.utils;

import com.fenvibex.invitationcardmakerfree.R;

public class Constant {
    /**
     * Created inside the public Pictures directory when external storage is mounted; otherwise
     * getPictureDir falls back to the app cache directory and this name is not used.
     */
    public static final String SAVE_DIR = "Invitation Card Maker";
    /**
     * Authority of the manifest's FileProvider, which serves the camera's photo and the shared card.
     */
    public static final String FILE_PROVIDER = "com.fenvibex.invitationcardmakerfree.fileprovider";
    /**
     * Distinct int values, 0 and 1, so either flag can be stored in an int and compared with ==.
     */
    public static final int SQUARE_FLAG = 0;
    public static final int RECTANGLE_FLAG = 1;

    /**
     * Bundle keys are matched by their text, and BUNDLE_IMAGE has the same text as BACKGROUND
     * below, so the two cannot be told apart where both serve as keys in one place.
     */
    public static final String BUNDLE_IMAGE = "background";
    public static final String BUNDLE_COLOR = "color";
    public static final String BUNDLE_PHOTO = "photo";

    /**
     * Identifier strings that are matched by value, so changing the text of one changes what every
     * matching lookup finds.
     */
    public static final String BG_DIALOG = "bgdialog";
    public static final String FONT = "font";
    public static final String BACKGROUND = "background";
    public static final String STICKER = "sticker";
    public static final String EDIT = "edit";

    /**
     * Sixteen store listing addresses, the same count as ICON_APP. Adding or removing an entry in
     * one array without the other breaks any code that reads both arrays with the same index.
     */
    public static final String[] URL_APP = {
            "https://play.google.com/store/apps/details?id=com.fenvibex.calligraphynameart",
            "https://play.google.com/store/apps/details?id=com.fenvibex.dpandstatus",
            "https://play.google.com/store/apps/details?id=com.fenvibex.fingerpaint",
            "https://play.google.com/store/apps/details?id=com.fenvibex.englishforkids",
            "https://play.google.com/store/apps/details?id=com.fenvibex.kbbi",
            "https://play.google.com/store/apps/details?id=com.fenvibex.likegram",
            "https://play.google.com/store/apps/details?id=com.fenvibex.like",
            "https://play.google.com/store/apps/details?id=com.fenvibex.mathtricks",
            "https://play.google.com/store/apps/details?id=com.fenvibex.memegenerator",
            "https://play.google.com/store/apps/details?id=com.fenvibex.namemakerstylish",
            "https://play.google.com/store/apps/details?id=com.fenvibex.partialblur",
            "https://play.google.com/store/apps/details?id=com.fenvibex.picseffect",
            "https://play.google.com/store/apps/details?id=com.fenvibex.quotesmaker",
            "https://play.google.com/store/apps/details?id=com.fenvibex.tattoomakerapp",
            "https://play.google.com/store/apps/details?id=com.fenvibex.textart",
            "https://play.google.com/store/apps/details?id=com.fenvibex.textgram"
    };

    /**
     * Sixteen drawable ids, kept the same length as URL_APP.
     */
    public static final int[] ICON_APP = {
            R.drawable.ic_calligraphynameart,
            R.drawable.ic_dpandstatus,
            R.drawable.ic_drawingforkids,
            R.drawable.ic_englishforkids,
            R.drawable.ic_kbbi,
            R.drawable.ic_likehashtaginsta,
            R.drawable.ic_likephotoeditor,
            R.drawable.ic_mathtricks,
            R.drawable.ic_memegenerator,
            R.drawable.ic_namemakerstylish,
            R.drawable.ic_partialeffect,
            R.drawable.ic_picseffect,
            R.drawable.ic_quotesmaker,
            R.drawable.ic_tattoo,
            R.drawable.ic_textart,
            R.drawable.ic_textgram
    };
    /**
     * Fifty-nine hex color strings in the form Color.parseColor accepts. MyTextView.setColor
     * passes its argument to parseColor, which throws on text it cannot read.
     */
    public static final String COLORS[] = {
            "#E57373", "#EF5350", "#F44336", "#F06292", "#EC407A", "#E91E63", "#BA68C8", "#AB47BC", "#9C27B0",
            "#9575CD", "#7E57C2", "#673AB7", "#7986CB", "#5C6BC0", "#3F51B5", "#64B5F6", "#42A5F5", "#2196F3",
            "#29B6F6", "#03A9F4", "#039BE5", "#00BCD4", "#00ACC1", "#0097A7", "#26A69A", "#009688", "#00897B",
            "#4CAF50", "#43A047", "#388E3C", "#7CB342", "#689F38", "#558B2F", "#AFB42B", "#9E9D24", "#827717",
            "#FBC02D", "#F9A825", "#F57F17", "#FFD740", "#FFC400", "#FFAB00", "#F57C00", "#EF6C00", "#E65100",
            "#E64A19", "#D84315", "#BF360C", "#5D4037", "#4E342E", "#3E2723", "#616161", "#424242", "#212121",
            "#455A64", "#37474F", "#263238", "#FFFFFF", "#000000"};

    /**
     * Fifty asset file names. Utils.setFont prepends fonts/ and loads the file with
     * Typeface.createFromAsset, which fails at runtime if the file is not in assets/fonts.
     */
    public static final String[] FONTS = {"font1.otf", "font2.otf", "font3.otf", "font4.otf", "font5.otf",
            "font6.otf", "font7.otf", "font8.otf", "font9.otf", "font10.otf", "font11.otf", "font12.otf",
            "font13.otf", "font14.otf", "font15.otf", "font16.otf", "font17.otf", "font18.otf", "font19.otf",
            "font20.otf", "font21.otf", "font22.otf", "font23.otf", "font24.otf", "font25.otf", "font26.otf",
            "font27.otf", "font28.otf", "font29.otf", "font30.otf", "font31.otf", "font32.otf", "font33.otf",
            "font34.otf", "font35.otf", "font36.otf", "font37.otf", "font38.otf", "font39.otf", "font40.otf",
            "font41.otf", "font42.otf", "font43.otf", "font44.otf", "font45.otf", "font46.otf", "font47.otf",
            "font48.otf", "font49.otf", "font50.otf"};

    /**
     * Nineteen drawable ids.
     */
    public static final int[] RECTANGLE = {R.drawable.pattern1, R.drawable.pattern2, R.drawable.pattern3, R.drawable.pattern4,
            R.drawable.pattern5, R.drawable.pattern6, R.drawable.pattern7, R.drawable.pattern8, R.drawable.pattern9,
            R.drawable.pattern10, R.drawable.pattern11, R.drawable.pattern12, R.drawable.pattern13,
            R.drawable.pattern14, R.drawable.pattern15, R.drawable.pattern16, R.drawable.pattern17,
            R.drawable.pattern18, R.drawable.pattern19};

    /**
     * Seven drawable ids.
     */
    public static final int[] SQUARE = {R.drawable.square1, R.drawable.square2, R.drawable.square3, R.drawable.square4,
            R.drawable.square5, R.drawable.square6, R.drawable.square7};

    /**
     * Seventeen drawable ids, the kind MyImageView.setImage(int) takes.
     */
    public static final int[] STICKERID = {R.drawable.sticker1, R.drawable.sticker2, R.drawable.sticker3, R.drawable.sticker4,
            R.drawable.sticker5, R.drawable.sticker6, R.drawable.sticker7, R.drawable.sticker8, R.drawable.sticker9,
            R.drawable.sticker10, R.drawable.sticker11, R.drawable.sticker12, R.drawable.sticker13,
            R.drawable.sticker14, R.drawable.sticker15, R.drawable.sticker16, R.drawable.sticker17};

}
