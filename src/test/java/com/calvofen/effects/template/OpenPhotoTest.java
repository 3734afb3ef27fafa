/*
 * Covers how photos reach the editor. A gallery pick and a camera shot both open EditorActivity
 * with the picture scaled to 320x192, and a camera shot is first saved and announced to the media
 * scanner. An unreadable photo closes the editor with a message, and a web gallery item or a
 * device without a camera opens no editor.
 */
package com.calvofen.effects.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class OpenPhotoTest {

    @Test
    public void galleryPhotoOpensInEditorScaledToScreen() throws Exception {
        EditorActivity editor = AppFlow.openEditorOnPhoto();

        Bitmap shown = AppFlow.picture(editor);
        // The 200x120 photo keeps its ratio when scaled to 320 wide: 120 * 320 / 200 = 192.
        assertEquals(320, shown.getWidth());
        assertEquals(192, shown.getHeight());
        assertTrue(AppFlow.near(shown.getPixel(40, 96), AppFlow.BLUE));
        assertTrue(AppFlow.near(shown.getPixel(280, 96), AppFlow.RED));
    }

    @Test
    public void cameraPhotoIsAnnouncedAndOpensInEditorThoughMainIsRecreatedMeanwhile() throws Exception {
        // Without this feature the camera button starts nothing, as the last test shows, so it is
        // switched on here.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        ActivityController<? extends Activity> home = AppFlow.start();
        Main main = (Main) home.get();

        main.findViewById(R.id.camera_button).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(main).getNextStartedActivityForResult();
        // The result is delivered to the recreated Main, which must still know the output file
        // chosen by the old instance, because the scan broadcast below is checked against that
        // file.
        main = (Main) home.recreate().get();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(0, capture.requestCode);
        File file = new File(((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        assertTrue(file.getName().matches("IMG_\\d{8}_\\d{6}\\.jpg"));
        // The test acts as the camera by writing the photo into the file the capture intent named.
        try (FileOutputStream out = new FileOutputStream(file)) {
            AppFlow.photo().compress(Bitmap.CompressFormat.JPEG, 100, out);
        }

        // A camera result carries no data intent, so Main has to read the photo from the output
        // file.
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertEquals(main.getString(R.string.messageSaved), ShadowToast.getTextOfLatestToast());
        // The first broadcast the app sent must be the scan request for the captured file.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(file), scan.getData());

        Bitmap shown = AppFlow.picture(AppFlow.follow(main, EditorActivity.class));
        assertEquals(320, shown.getWidth());
        assertEquals(192, shown.getHeight());
    }

    @Test
    public void unreadablePhotoClosesTheEditorWithAMessage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        Main main = (Main) AppFlow.launch();
        Uri gone = Uri.parse(MediaStore.Images.Media.insertImage(main.getContentResolver(), AppFlow.photo(), "gone", ""));
        // Deleting the file behind the media store entry leaves a URI that resolves but whose
        // image cannot be read.
        assertTrue(new File(main.getPath(gone)).delete());

        main.findViewById(R.id.gallery_button).performClick();
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(gone));
        assertTrue(AppFlow.follow(main, EditorActivity.class).isFinishing());
        assertEquals(main.getString(R.string.read_from_gallery_failed), ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.camera_button).performClick();
        // Nothing was written to this capture's output file, so the editor opened on it must close
        // as well.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(AppFlow.follow(main, EditorActivity.class).isFinishing());
    }

    @Test
    public void webGalleryItemAndMissingCameraOpenNoEditor() throws Exception {
        Main main = (Main) AppFlow.launch();

        main.findViewById(R.id.camera_button).performClick();
        // With no camera feature reported, the camera button starts no activity at all.
        assertNull(shadowOf(main).getNextStartedActivityForResult());

        // The file name begins with http so the stored item's path does too, which is how this
        // test makes a web gallery item.
        File web = new File(RuntimeEnvironment.getApplication().getCacheDir(), "http_photo.jpg");
        try (FileOutputStream out = new FileOutputStream(web)) {
            AppFlow.photo().compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        String uri = MediaStore.Images.Media.insertImage(
                main.getContentResolver(), web.getPath(), "http photo", "");
        main.findViewById(R.id.gallery_button).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse(uri)));

        assertEquals(main.getString(R.string.read_from_gallery_failed), ShadowToast.getTextOfLatestToast());
        // After the failure, the next activity started is a new gallery pick rather than the
        // editor.
        assertEquals(Intent.ACTION_PICK, shadowOf(main).getNextStartedActivity().getAction());
    }
}
