package com.calvofen.effects.template;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Drives the app as a user does: from the launcher to the editor. */
final class AppFlow {

    static final int BLUE = Color.BLUE;
    static final int RED = Color.RED;

    private AppFlow() {
    }

    /** A 200x120 photo, blue on the left half and red on the right. */
    static Bitmap photo() {
        Bitmap bitmap = Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(BLUE);
        // The clip limits the second fill to x 100..199, so only the right half turns red.
        canvas.clipRect(100, 0, 200, 120);
        canvas.drawColor(RED);
        return bitmap;
    }

    /** Starts the activity that the package's MAIN / LAUNCHER intent resolves to. */
    static Activity launch() throws ClassNotFoundException {
        return start().get();
    }

    /** Starts the launcher activity as launch() does, keeping the controller that can recreate it. */
    static ActivityController<? extends Activity> start() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> main = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume, so its views are ready to
        // click.
        return Robolectric.buildActivity(main, intent).setup();
    }

    /** Runs the activity that the given one started last. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        // This takes the intent off the started-activities queue, so a second call returns the
        // following start.
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Picks the photo in the gallery from Main's home screen and opens the editor on it. */
    static EditorActivity openEditorOnPhoto() throws ClassNotFoundException {
        Main main = (Main) launch();
        Context context = RuntimeEnvironment.getApplication();
        // The photo is put in the media store before the click, so the pick result can point at
        // it.
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), photo(), "photo", "");
        main.findViewById(R.id.gallery_button).performClick();
        // This takes the pick intent off the queue. Its result is fed back as if the user chose
        // the photo.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse(uri)));
        EditorActivity editor = follow(main, EditorActivity.class);
        // This runs the tasks queued on the main looper, so work the editor posts has finished
        // before returning.
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    static Bitmap picture(Activity editor) {
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.picture)).getDrawable()).getBitmap();
    }

    static boolean near(int color, int expected) {
        // The tolerance of 40 per channel allows for JPEG and scaling drift.
        return Math.abs(Color.red(color) - Color.red(expected)) < 40
                && Math.abs(Color.green(color) - Color.green(expected)) < 40
                && Math.abs(Color.blue(color) - Color.blue(expected)) < 40;
    }

    static boolean grey(int color) {
        // Grey means each channel is within 8 of the next.
        return Math.abs(Color.red(color) - Color.green(color)) < 8
                && Math.abs(Color.green(color) - Color.blue(color)) < 8;
    }
}
