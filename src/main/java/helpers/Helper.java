/*
 * Saves a snapshot of a view. It renders the view into an ARGB bitmap of its current size and
 * writes it as a full-quality JPEG, named by Main, into the folder. Only then does it broadcast a
 * scan request so the file appears in the media library.
 */
package helpers;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import com.calvofen.effects.template.Main;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Helper {

    /**
     * Draws the view into a JPEG in the folder and announces the file to the media scanner.
     * Returns whether the file was written.
     */
    public static boolean SavePic(String folder, View view, Context context) {
        File dir = new File(folder);
        // The mkdirs result is not checked; if the folder cannot be made, opening the stream below
        // throws an IOException and the method returns false.
        dir.mkdirs();

        // The view must already be laid out, since a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));

        File file = new File(dir, Main.createFileName());
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        // This is reached only after a successful write, so a failed save is never announced.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(Uri.fromFile(file));
        context.sendBroadcast(mediaScanIntent);
        return true;
    }
}
