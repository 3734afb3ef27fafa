/*
 * An Android screen that loads one photo, fits it to the display, lets the user tint it with one
 * of six lookup-table colour filters, and saves or shares the rendered content layout. onCreate
 * reads the launching intent and chooses one of two loaders: a content URI (request code 1) or a
 * file path with EXIF rotation (request code 0). Both loaders decode a subsampled bitmap with
 * returnScaledResource, rotate it, scale it with calculateFactor and store it in currentBitmap.
 * Every filter is applied to that unfiltered currentBitmap, so choosing a second colour replaces
 * the first rather than stacking. The changesMade and colorsOpened flags decide what the back
 * button does, and WAMS interstitials follow most clicks; closing the "Back" one finishes the
 * activity.
 */
package com.calvofen.effects.template;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.calvofen.effects.template.gpuImage.GPUImage;
import com.calvofen.effects.template.gpuImage.GPUImageLookupFilter;
import com.wamslib.WAMS;
import com.wamslib.WAMSActivity;

import helpers.CustomDialog;
import helpers.Helper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class EditorActivity extends WAMSActivity implements View.OnClickListener {

    /**
     * Full display size in pixels, filled in onCreate before any image is loaded; the loaders and
     * calculateFactor use it as the target bounds.
     */
    int ScreenHeight, ScreenWidth;
    /**
     * Offsets that centre the loaded bitmap on screen; readImage(Uri) writes them and onCreate
     * uses them as the translation for the image matrix.
     */
    private float centarH, centarW;
    RelativeLayout ContentLayout;

    String selectedImagePath;

    /**
     * True after any colour button is pressed; reset or a successful save clears it. While it is
     * true, onBackPressed shows a CustomDialog instead of leaving.
     */
    boolean changesMade = false;
    boolean filterOn = false;
    /**
     * Tracks which of the two menus is visible; openCloseSubMenu flips it and onBackPressed reads
     * it first.
     */
    boolean colorsOpened = false;
    /**
     * Scratch transform shared by onCreate and both loaders. resetMatrix is never modified in this
     * class, so matrix.set(resetMatrix) returns matrix to identity.
     */
    Matrix matrix = new Matrix();
    Matrix resetMatrix = new Matrix();
    public ProgressDialog pDialog;

    /**
     * The rotated and scaled image without any filter; reset shows it again and every filter
     * starts from it.
     */
    Bitmap currentBitmap;
    LinearLayout mainMenu, colorsMenu;
    View saveButton, shareButton, backButton, colorsButton, resetButton;
    ImageView buttonC1, buttonC2, buttonC3, buttonC4, buttonC5, buttonC6, pictureImageView;
    private static EditorActivity mainActivity;
    static Context context;
    private RelativeLayout BannerLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        // Views must be bound before readImage, which writes into pictureImageView.
        initViews();
        context = this;
        mainActivity = this;

        // Screen size has to be known before loading, because subsampling and the scale factor are
        // both computed from it.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        ScreenWidth = dm.widthPixels;
        ScreenHeight = dm.heightPixels;

        Intent intent = getIntent();

        selectedImagePath = intent.getStringExtra("selectedImagePath");

        // When the extra is absent the URI path (1) is taken.
        int reqCode = intent.getIntExtra("requestCode", 1);
        Uri imageUri = intent.getParcelableExtra("imageUri");
        if (reqCode == 1) {
            // A path containing "http" is rejected with a toast, no image is loaded and
            // currentBitmap stays null.
            if (!checkIfImageIsURL(selectedImagePath)) {

                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                // readImage(Uri) leaves matrix at identity and centarW/centarH at the centring
                // offsets for the final bitmap, so the translation below places the image in the
                // middle of the screen.
                readImage(imageUri);
                matrix.set(resetMatrix);
                matrix.postTranslate(centarW, centarH);
                pictureImageView.setImageMatrix(matrix);

            } else {
                Toast.makeText(this, getString(R.string.read_from_gallery_failed), Toast.LENGTH_LONG).show();
            }
        } else if (reqCode == 0) {
            // This loader resets matrix to identity before returning, so the image matrix set next
            // carries no transform.
            readImage();
            pictureImageView.setImageMatrix(matrix);
        }
        // Both loaders already set the bitmap; this repeats it with whatever currentBitmap now
        // holds.
        pictureImageView.setImageBitmap(currentBitmap);

    }

    /**
     * Matches the substring anywhere in the path, not only at the start.
     */
    private boolean checkIfImageIsURL(String selectedImagePath) {
        return selectedImagePath.contains("http");
    }

    /**
     * Two-pass decode: the first pass reads only the dimensions, and the second decodes pixels at
     * the chosen sample size. Each pass opens its own stream because the first one is consumed.
     */
    private Bitmap returnScaledResource(Uri imageUri, float rotationAngle) {
        Bitmap bmp = null;
        try {
            final BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
            bmpFactoryOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(getContentResolver().openInputStream(imageUri), null, bmpFactoryOptions);
            bmpFactoryOptions.inSampleSize = calculateInSampleSize(bmpFactoryOptions, ScreenWidth, ScreenHeight, rotationAngle);

            // When the image reaches the screen size in either dimension, a sample size that is
            // not a power of two is rounded up to the next power of two; for example 3 gives
            // log2(3)=1.58, ceil 2, so 2^2 = 4.
            if (bmpFactoryOptions.outHeight >= ScreenHeight || bmpFactoryOptions.outWidth >= ScreenWidth) {
                if (!isPowerOfTwo(bmpFactoryOptions.inSampleSize)) {
                    bmpFactoryOptions.inSampleSize = (int) Math.pow(2.0, Math.ceil(Math.log(bmpFactoryOptions.inSampleSize) / Math.log(2.0)));
                }
            }
            bmpFactoryOptions.inJustDecodeBounds = false;
            bmp = BitmapFactory.decodeStream(getContentResolver().openInputStream(imageUri), null, bmpFactoryOptions);
        } catch (Exception e) {
            Log.v("ERROR", e.toString());
        }
        return bmp;

    }

    /**
     * Halves x while it is even and above 1, then checks whether it reached 1: 8 gives 4, 2, 1
     * (true); 12 gives 6, 3 (false). 0 skips the loop and returns false.
     */
    public boolean isPowerOfTwo(int x) {
        while (((x % 2) == 0) && x > 1) {
            x /= 2;
        }
        return (x == 1);
    }

    /**
     * Returns 1 when the image fits within both required sizes; otherwise it returns the larger of
     * the two floored dimension ratios. A ratio of 1.9 floors to 1, so the decoded image can still
     * be larger than the screen.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight, float rotationAngle) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            // A landscape image that will be rotated a quarter turn is compared with its sides
            // swapped. Example: 4000x3000 rotated 90 on a 1080x1920 screen gives
            // floor(4000/1920)=2 and floor(3000/1080)=2, so the result is 2.
            if ((height < width) && (rotationAngle == 90 || rotationAngle == 270)) {
                final int heightRatio = (int) Math.floor((float) width / reqHeight);
                final int widthRatio = (int) Math.floor((float) height / reqWidth);
                inSampleSize = heightRatio > widthRatio ? heightRatio : widthRatio;
            } else if (height > width) {
                final int heightRatio = (int) Math.floor((float) height / reqHeight);
                final int widthRatio = (int) Math.floor((float) width / reqWidth);
                inSampleSize = heightRatio > widthRatio ? heightRatio : widthRatio;
            } else {
                final int heightRatio = (int) Math.floor((float) height / reqHeight);
                final int widthRatio = (int) Math.floor((float) width / reqWidth);
                inSampleSize = heightRatio > widthRatio ? heightRatio : widthRatio;
            }
        }

        return inSampleSize;
    }

    /**
     * Registers this activity as the click listener for every button. Reset starts hidden and
     * appears only after a colour is chosen.
     */
    void initViews() {
        BannerLayout = findViewById(R.id.banner_layout);

        pictureImageView = findViewById(R.id.picture);

        ContentLayout = findViewById(R.id.Content_Layout);

        buttonC1 = findViewById(R.id.button_blue);
        buttonC1.setOnClickListener(this);

        buttonC2 = findViewById(R.id.button_cyan);
        buttonC2.setOnClickListener(this);

        buttonC3 = findViewById(R.id.button_green);
        buttonC3.setOnClickListener(this);

        buttonC4 = findViewById(R.id.button_yellow);
        buttonC4.setOnClickListener(this);

        buttonC5 = findViewById(R.id.button_red);
        buttonC5.setOnClickListener(this);

        buttonC6 = findViewById(R.id.button_magenta);
        buttonC6.setOnClickListener(this);

        resetButton = findViewById(R.id.reset_button);
        resetButton.setOnClickListener(this);
        resetButton.setVisibility(View.GONE);

        colorsButton = findViewById(R.id.colors_button);
        colorsButton.setOnClickListener(this);

        saveButton = findViewById(R.id.save_button);
        saveButton.setOnClickListener(this);

        shareButton = findViewById(R.id.share_button);
        shareButton.setOnClickListener(this);

        backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(this);

        mainMenu = findViewById(R.id.menu_layout);

        colorsMenu = findViewById(R.id.colorPickLayout);
    }

    /**
     * The index selects a lookup texture: 0 to 5 match the blue, cyan, green, yellow, red and
     * magenta buttons, and any other value uses the base table. A new GPUImage and filter are
     * built on each call.
     */
    public Bitmap doAmatorkaFilter(Bitmap bitmap, int color) {
        GPUImage mGPUImage = new GPUImage(this);
        GPUImageLookupFilter lookupFilter = new GPUImageLookupFilter();
        switch (color) {
            case 0:
                lookupFilter.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.lookup_amatorka_b));
                break;
            case 1:
                lookupFilter.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.lookup_amatorka_c));
                break;
            case 2:
                lookupFilter.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.lookup_amatorka_g));
                break;
            case 3:
                lookupFilter.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.lookup_amatorka_y));
                break;
            case 4:
                lookupFilter.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.lookup_amatorka_r));
                break;
            case 5:
                lookupFilter.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.lookup_amatorka_m));
                break;
            default:
                lookupFilter.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.lookup_amatorka));
                break;
        }
        mGPUImage.setFilter(lookupFilter);
        return mGPUImage.getBitmapWithFilterApplied(bitmap);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Restores every unselected icon, clears changesMade and shows the unfiltered
            // currentBitmap again.
            case R.id.reset_button:
                resetButton.setVisibility(View.GONE);
                buttonC1.setImageResource(R.drawable.color1);
                buttonC2.setImageResource(R.drawable.color2);
                buttonC3.setImageResource(R.drawable.color3);
                buttonC4.setImageResource(R.drawable.color4);
                buttonC5.setImageResource(R.drawable.color5);
                buttonC6.setImageResource(R.drawable.color6);
                changesMade = false;
                pictureImageView.setImageBitmap(currentBitmap);
                filterOn = false;
                WAMS.getInstance().showInterstitial(this,getString(R.string.Click),this);
                break;
            case R.id.colors_button:
                openCloseSubMenu();
                WAMS.getInstance().showInterstitial(this,getString(R.string.Click),this);
                break;
            case R.id.save_button:
                SaveImage();
                WAMS.getInstance().showInterstitial(this,getString(R.string.Save),this);
                break;
            // No interstitial here; it is shown when the share chooser returns, in
            // onActivityResult.
            case R.id.share_button:
                ShareImage();
                break;
            case R.id.back_button:
                openCloseSubMenu();
                WAMS.getInstance().showInterstitial(this,getString(R.string.Click),this);
                break;
            // Each colour case follows one pattern: show reset, highlight its own icon,
            // un-highlight the other five, mark changes and display a freshly filtered copy of
            // currentBitmap.
            case R.id.button_blue:
                resetButton.setVisibility(View.VISIBLE);
                buttonC1.setImageResource(R.drawable.color1_sel);
                buttonC2.setImageResource(R.drawable.color2);
                buttonC3.setImageResource(R.drawable.color3);
                buttonC4.setImageResource(R.drawable.color4);
                buttonC5.setImageResource(R.drawable.color5);
                buttonC6.setImageResource(R.drawable.color6);
                changesMade = true;
                filterOn = true;
                pictureImageView.setImageBitmap(doAmatorkaFilter(currentBitmap, 0));
                WAMS.getInstance().showInterstitial(this,getString(R.string.Click),this);
                break;
            case R.id.button_cyan:
                resetButton.setVisibility(View.VISIBLE);
                buttonC2.setImageResource(R.drawable.color2_sel);
                buttonC1.setImageResource(R.drawable.color1);
                buttonC3.setImageResource(R.drawable.color3);
                buttonC4.setImageResource(R.drawable.color4);
                buttonC5.setImageResource(R.drawable.color5);
                buttonC6.setImageResource(R.drawable.color6);
                changesMade = true;
                filterOn = true;
                pictureImageView.setImageBitmap(doAmatorkaFilter(currentBitmap, 1));
                WAMS.getInstance().showInterstitial(this,getString(R.string.Click),this);
                break;
            case R.id.button_green:
                resetButton.setVisibility(View.VISIBLE);
                buttonC3.setImageResource(R.drawable.color3_sel);
                buttonC1.setImageResource(R.drawable.color1);
                buttonC2.setImageResource(R.drawable.color2);
                buttonC4.setImageResource(R.drawable.color4);
                buttonC5.setImageResource(R.drawable.color5);
                buttonC6.setImageResource(R.drawable.color6);
                changesMade = true;
                filterOn = true;
                pictureImageView.setImageBitmap(doAmatorkaFilter(currentBitmap, 2));
                WAMS.getInstance().showInterstitial(this,getString(R.string.Click),this);
                break;
            case R.id.button_yellow:
                resetButton.setVisibility(View.VISIBLE);
                buttonC4.setImageResource(R.drawable.color4_sel);
                buttonC1.setImageResource(R.drawable.color1);
                buttonC2.setImageResource(R.drawable.color2);
                buttonC3.setImageResource(R.drawable.color3);
                buttonC5.setImageResource(R.drawable.color5);
                buttonC6.setImageResource(R.drawable.color6);
                changesMade = true;
                filterOn = true;
                pictureImageView.setImageBitmap(doAmatorkaFilter(currentBitmap, 3));
                WAMS.getInstance().showInterstitial(this,getString(R.string.Click),this);
                break;
            case R.id.button_red:
                resetButton.setVisibility(View.VISIBLE);
                buttonC5.setImageResource(R.drawable.color5_sel);
                buttonC1.setImageResource(R.drawable.color1);
                buttonC2.setImageResource(R.drawable.color2);
                buttonC3.setImageResource(R.drawable.color3);
                buttonC4.setImageResource(R.drawable.color4);
                buttonC6.setImageResource(R.drawable.color6);
                changesMade = true;
                filterOn = true;
                pictureImageView.setImageBitmap(doAmatorkaFilter(currentBitmap, 4));
                WAMS.getInstance().showInterstitial(this,getString(R.string.Click),this);
                break;
            case R.id.button_magenta:
                resetButton.setVisibility(View.VISIBLE);
                buttonC6.setImageResource(R.drawable.color6_sel);
                buttonC1.setImageResource(R.drawable.color1);
                buttonC2.setImageResource(R.drawable.color2);
                buttonC3.setImageResource(R.drawable.color3);
                buttonC4.setImageResource(R.drawable.color4);
                buttonC5.setImageResource(R.drawable.color5);
                changesMade = true;
                filterOn = true;
                pictureImageView.setImageBitmap(doAmatorkaFilter(currentBitmap, 5));
                WAMS.getInstance().showInterstitial(this,getString(R.string.Click),this);
                break;
        }
    }

    /**
     * Saves the rendered ContentLayout, not currentBitmap, into a folder named after the app under
     * the public Pictures directory (DCIM on older versions). changesMade is cleared only when
     * Helper.SavePic returns true.
     */
    private void SaveImage() {
        File pathSave;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            pathSave = Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        } else {
            pathSave = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        }
        if (Helper.SavePic(pathSave.getAbsolutePath() + "/" + getString(R.string.app_name), ContentLayout, this)) {
            Toast.makeText(this, getString(R.string.messageSaved), Toast.LENGTH_SHORT).show();
            changesMade = false;
        }
    }

    /**
     * Renders ContentLayout, inserts it into the MediaStore and offers it through a chooser.
     * Request code 3 makes onActivityResult show the Save interstitial afterwards.
     */
    private void ShareImage() {

        Intent targetedShare = new Intent(Intent.ACTION_SEND);
        targetedShare.setType("image/*");//mime-type
        Uri imageUri = getImageUri(this, getViewBitmap(ContentLayout));
        // A failed MediaStore insert ends the share silently.
        if (imageUri == null) {
            return;
        }
        targetedShare.putExtra(Intent.EXTRA_STREAM, imageUri);

        startActivityForResult(Intent.createChooser(targetedShare, getString(R.string.select_app_to_share)), 3);

    }

    /**
     * Captures the view through its drawing cache, temporarily enabling caching with a transparent
     * background, and afterwards restores the view's previous cache setting and background colour.
     */
    private Bitmap getViewBitmap(View view) {
        view.clearFocus();
        view.setPressed(false);

        boolean willNotCache = view.willNotCacheDrawing();
        view.setWillNotCacheDrawing(false);

        int color = view.getDrawingCacheBackgroundColor();
        view.setDrawingCacheBackgroundColor(0);

        // An existing cache built with a non-zero background is discarded so it is rebuilt with
        // the transparent one.
        if (color != 0) {
            view.destroyDrawingCache();
        }
        view.buildDrawingCache();
        Bitmap cacheBitmap = view.getDrawingCache();
        if (cacheBitmap == null) {

            return null;
        }

        // The copy is needed because the cache bitmap is released just below.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);

        view.destroyDrawingCache();
        view.setWillNotCacheDrawing(willNotCache);
        view.setDrawingCacheBackgroundColor(color);
        return bitmap;
    }

    /**
     * Inserts the bitmap into the shared image store with an empty title and description. The
     * store returns a content URI string, and a null result becomes a null Uri.
     */
    public static Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "", "");
        return path != null ? Uri.parse(path) : null;
    }

    /**
     * Keeps exactly one of the two menus visible; both the colours button and the back button
     * inside the colour menu call this.
     */
    private void openCloseSubMenu() {
        if (colorsOpened) {
            colorsMenu.setVisibility(View.GONE);
            mainMenu.setVisibility(View.VISIBLE);
            colorsOpened = false;
        } else {
            mainMenu.setVisibility(View.GONE);
            colorsMenu.setVisibility(View.VISIBLE);
            colorsOpened = true;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the colour menu first. With unsaved changes it opens the confirmation
        // dialog. Otherwise it finishes at once only if no interstitial was shown; when one is
        // shown, onInterstitialClose finishes instead.
        if (colorsOpened) {
            openCloseSubMenu();
        } else {
            if (changesMade) {
                CustomDialog cdd = new CustomDialog(this);

                cdd.show();
            } else {

                if (!WAMS.getInstance().showInterstitial(this,getString(R.string.Back),this)) {
                    System.gc();
                    finish();
                }

            }
        }
    }

    @Override
    public void onInterstitialClose(String actionId) {
        // Only the "Back" action closes the activity; closing a Click or Save interstitial leaves
        // the editor open.
        if (actionId.equalsIgnoreCase(getString(R.string.Back))) {
            System.gc();
            finish();
        }
    }

    /**
     * Loads from a content URI, but the EXIF rotation is read from selectedImagePath, and the
     * sampling pass is given 0 degrees.
     */
    void readImage(Uri imageUri) {

        Bitmap bmp = returnScaledResource(imageUri, 0);
        if (bmp == null) {
            Toast.makeText(this, getString(R.string.read_from_gallery_failed), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        int rotationAngle = checkRotationAngle(selectedImagePath);
        int caseIndex = 0;

        matrix.set(resetMatrix);

        float h = bmp.getHeight();
        float w = bmp.getWidth();
        float W = ScreenWidth;
        float H = ScreenHeight;
        // W/2 minus half the size difference. Example: W=1080 and w=800 give 540 - 140 = 400. This
        // value is the pivot for the rotation.
        centarW = W / 2 - Math.abs((W - w) / 2);
        centarH = H / 2 - Math.abs((H - h) / 2);

        if (rotationAngle != 0) {
            matrix.postRotate(rotationAngle, centarW, centarH);
        }
        // Applies the rotation, if any, to the pixels, producing a new bitmap with the rotated
        // dimensions.
        Bitmap newbmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
        float factor = 0;
        // These checks run in order and each can overwrite the previous one, so the last matching
        // case wins. A square bitmap exactly as wide as the screen, for example, ends in case 4 or
        // 5, not case 1.
        if ((newbmp.getWidth() == newbmp.getHeight())) {
            caseIndex = 1;
        }
        if ((newbmp.getWidth() > ScreenWidth && newbmp.getHeight() == ScreenHeight)) {
            caseIndex = 2;
        }
        if ((newbmp.getWidth() <= ScreenWidth && newbmp.getHeight() == ScreenHeight)) {
            caseIndex = 3;
        }
        if ((newbmp.getWidth() == ScreenWidth && newbmp.getHeight() > ScreenHeight)) {
            caseIndex = 4;
        }
        if ((newbmp.getWidth() == ScreenWidth && newbmp.getHeight() <= ScreenHeight)) {
            caseIndex = 5;
        }

        factor = calculateFactor(caseIndex, newbmp);
        matrix.reset();
        // The rescale uses the same matrix after reset, so only the uniform scale is applied, with
        // bilinear filtering.
        matrix.postScale(factor, factor);
        newbmp = Bitmap.createBitmap(
                newbmp, 0, 0,
                newbmp.getWidth(), newbmp.getHeight(), matrix,
                true);
        pictureImageView.setImageBitmap(newbmp);
        currentBitmap = newbmp;

        h = newbmp.getHeight();
        w = newbmp.getWidth();
        // Centring offsets are recomputed from the final size: a 1080x1600 bitmap on a 1080x1920
        // screen gives centarW=0 and centarH=160.
        centarW = W / 2 - w / 2;
        centarH = H / 2 - h / 2;
        matrix.reset();

    }

    /**
     * Maps the EXIF orientation tag to 90, 180 or 270 degrees. Any other value, including the
     * mirrored orientations, an absent tag or an IOException, gives 0.
     */
    protected int checkRotationAngle(String pathPic) {
        int rotationAngle = 0;

        try {
            ExifInterface exif = new ExifInterface(pathPic);
            String orient = exif
                    .getAttribute(ExifInterface.TAG_ORIENTATION);
            int or = orient != null ? Integer.parseInt(orient)
                    : ExifInterface.ORIENTATION_NORMAL;
            if (or == ExifInterface.ORIENTATION_ROTATE_90)
                rotationAngle = 90;
            if (or == ExifInterface.ORIENTATION_ROTATE_180)
                rotationAngle = 180;
            if (or == ExifInterface.ORIENTATION_ROTATE_270)
                rotationAngle = 270;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return rotationAngle;
    }

    /**
     * Path-based loader. Unlike readImage(Uri), it passes the EXIF rotation into the sample-size
     * computation so swapped dimensions are considered.
     */
    public void readImage() {

        int rotationAngle = 0;
        try {
            ExifInterface exif = new ExifInterface(selectedImagePath);
            String orient = exif
                    .getAttribute(ExifInterface.TAG_ORIENTATION);
            int or = orient != null ? Integer.parseInt(orient)
                    : ExifInterface.ORIENTATION_NORMAL;
            if (or == ExifInterface.ORIENTATION_ROTATE_90)
                rotationAngle = 90;
            if (or == ExifInterface.ORIENTATION_ROTATE_180)
                rotationAngle = 180;
            if (or == ExifInterface.ORIENTATION_ROTATE_270)
                rotationAngle = 270;
        } catch (IOException e) {
            e.printStackTrace();
        }

        Bitmap bmp = returnScaledResource(Uri.fromFile(new File(selectedImagePath)), rotationAngle);
        if (bmp == null) {
            Toast.makeText(this, getString(R.string.read_from_gallery_failed), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        int caseIndex = 0;

        matrix.set(resetMatrix);

        float W = ScreenWidth;
        // The target height is 0.847 of the screen height, the same fraction that calculateFactor
        // uses. For a 2000-pixel screen that is 1694.0.
        float H = (float) (ScreenHeight * 0.847);
        float h = bmp.getHeight();
        float w = bmp.getWidth();
        // Local variables shadow the fields, so the field offsets are not changed by this loader.
        float centarW = W / 2 - Math.abs((W - w) / 2);
        float centarH = H / 2 - Math.abs((H - h) / 2);

        if (rotationAngle != 0) {
            matrix.postRotate(rotationAngle, centarW, centarH);
        }
        Bitmap newbmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
        float factor = 0;

        if ((newbmp.getWidth() == newbmp.getHeight())) {
            caseIndex = 1;
        }
        // An int height is compared with a double, so these cases match only when the product is a
        // whole number equal to the height; with a 1920 screen (1626.24), cases 2 and 3 can never
        // match.
        if ((newbmp.getWidth() > ScreenWidth && newbmp.getHeight() == ScreenHeight * 0.847)) {
            caseIndex = 2;
        }
        if ((newbmp.getWidth() <= ScreenWidth && newbmp.getHeight() == ScreenHeight * 0.847)) {
            caseIndex = 3;
        }
        if ((newbmp.getWidth() == ScreenWidth && newbmp.getHeight() > ScreenHeight * 0.847)) {
            caseIndex = 4;
        }
        if ((newbmp.getWidth() == ScreenWidth && newbmp.getHeight() <= ScreenHeight * 0.847)) {
            caseIndex = 5;
        }

        factor = calculateFactor(caseIndex, newbmp);
        matrix.reset();
        matrix.postScale(factor, factor);
        newbmp = Bitmap.createBitmap(
                newbmp, 0, 0,
                newbmp.getWidth(), newbmp.getHeight(), matrix,
                true);
        pictureImageView.setImageBitmap(newbmp);
        currentBitmap = newbmp;
        matrix.reset();

    }

    /**
     * Chooses a uniform scale for the rotated bitmap. Cases 3 and 5 keep it at 1, while cases 1, 2
     * and 4 divide a screen dimension by one side of the bitmap. Every other bitmap falls to the
     * default branch.
     */
    private float calculateFactor(int caseIndex, Bitmap newbmp) {
        float factor;
        switch (caseIndex) {
            case 1:
                factor = (float) ScreenWidth / newbmp.getWidth();
                break;
            case 2:
                factor = (float) ScreenHeight / newbmp.getWidth();
                break;
            case 3:
                factor = 1;
                break;
            case 4:
                factor = (float) (ScreenHeight * 0.847) / newbmp.getHeight();
                break;
            case 5:
                factor = 1;
                break;
            default:
                // Default branch: an over-wide bitmap is shrunk to the screen width; otherwise an
                // over-tall one is shrunk to 0.847 of the screen height. A bitmap that fits is
                // enlarged by the smaller ratio. Example: 540x800 on a 1080x1920 screen gives 2
                // and 1626.24/800=2.03, so factor 2 and a 1080x1600 result.
                if (newbmp.getWidth() > ScreenWidth) {
                    factor = (float) ScreenWidth / newbmp.getWidth();
                } else if (newbmp.getHeight() > ScreenHeight * 0.847) {
                    factor = (float) (ScreenHeight * 0.847) / newbmp.getHeight();
                } else {
                    float widthFactor = (float) ScreenWidth / newbmp.getWidth();
                    float heightFactor = (float) (ScreenHeight * 0.847) / newbmp.getHeight();
                    factor = Math.min(widthFactor, heightFactor);
                }
        }
        return factor;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Request code 3 is the share chooser; the Save interstitial is shown on return
            // whatever the result code is.
            case 3:
                WAMS.getInstance().showInterstitial(this,getString(R.string.Save),this);
                break;
        }
    }

    @Override
    public void onWAMSBannerReady(String actionID) {
        // The banner layout's contents are replaced only when WAMS actually returns a view, so an
        // earlier banner stays if none is available.
        View banner = WAMS.getInstance().addBanner(this, getString(R.string.Banner));
        if (banner != null) {
            BannerLayout.removeAllViews();
            BannerLayout.addView(banner);
        }
    }
}
