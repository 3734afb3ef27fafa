/*
 * Checks saving and sharing from the editor. Saving writes one JPEG the size of the picture area
 * into an app-named folder under the public Pictures directory and clears the unsaved state.
 * Sharing offers a readable image through a chooser. When storage cannot be written, there is no
 * share and no saved message, and back still asks before leaving.
 */
package com.calvofen.effects.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class SaveShareTest {

    @Test
    public void saveWritesThePictureAreaAsJpegAndClearsUnsavedState() throws Exception {
        EditorActivity editor = AppFlow.openEditorOnPhoto();
        // A colour is applied and the picker closed first, so there are unsaved changes for the
        // save to clear.
        editor.findViewById(R.id.colors_button).performClick();
        editor.findViewById(R.id.button_green).performClick();
        editor.findViewById(R.id.back_button).performClick();

        editor.findViewById(R.id.save_button).performClick();

        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                editor.getString(R.string.app_name));
        File[] saved = folder.listFiles();
        // A count of one shows that the save writes a single file into that folder.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        View area = editor.findViewById(R.id.Content_Layout);
        // The JPEG's size is compared with the Content_Layout view, the area being saved, rather
        // than with the photo's own size.
        assertEquals(area.getWidth(), picture.getWidth());
        assertEquals(area.getHeight(), picture.getHeight());
        assertEquals(editor.getString(R.string.messageSaved), ShadowToast.getTextOfLatestToast());

        // Once the work is saved, back leaves without the exit question.
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void shareOffersThePictureAsAnImageStream() throws Exception {
        EditorActivity editor = AppFlow.openEditorOnPhoto();

        editor.findViewById(R.id.share_button).performClick();

        ShadowActivity.IntentForResult chooser = shadowOf(editor).getNextStartedActivityForResult();
        // Sharing wraps an ACTION_SEND intent in a chooser started with request code 3, and the
        // stream URI must open to a decodable bitmap.
        assertEquals(3, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Intent send = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = editor.getContentResolver().openInputStream(stream)) {
            assertNotNull(BitmapFactory.decodeStream(in));
        }
    }

    @Test
    public void storageThatCannotBeWrittenNeitherSharesNorClaimsSaved() throws Exception {
        EditorActivity editor = AppFlow.openEditorOnPhoto();
        editor.findViewById(R.id.colors_button).performClick();
        editor.findViewById(R.id.button_red).performClick();
        editor.findViewById(R.id.back_button).performClick();
        // Files stand where the media store's folder and the app's picture folder go, so neither can be written.
        File media = Environment.getExternalStorageDirectory();
        // The rename moves the storage directory aside and createNewFile puts a plain file in its
        // place; the && requires both steps to succeed.
        assertTrue(media.renameTo(new File(media.getPath() + ".moved")) && media.createNewFile());
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                editor.getString(R.string.app_name)).createNewFile());
        // Activities started earlier are cleared so the null check below sees only what share
        // starts.
        shadowOf(editor).clearNextStartedActivities();

        editor.findViewById(R.id.share_button).performClick();
        // With nowhere to write the image, share starts no chooser.
        assertNull(shadowOf(editor).getNextStartedActivityForResult());

        editor.findViewById(R.id.save_button).performClick();
        // A failed save shows no toast at all, not just a different one.
        assertNull(ShadowToast.getLatestToast());
        editor.onBackPressed();
        // Because the save failed, the edits still count as unsaved, so back shows the exit dialog
        // and the editor stays open.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(editor.isFinishing());
    }
}
