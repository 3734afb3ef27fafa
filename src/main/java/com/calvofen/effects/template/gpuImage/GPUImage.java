package com.calvofen.effects.template.gpuImage;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Applies a lookup filter to a bitmap on the CPU.
 */
public class GPUImage {

    private GPUImageLookupFilter filter;

    public GPUImage(Context context) {
    }

    public void setFilter(GPUImageLookupFilter filter) {
        this.filter = filter;
    }

    /**
     * Returns a new bitmap in which each pixel takes the lookup table's colour for its own:
     * blue picks the 64x64 tile, red the column in it and green the row. The input is left unchanged.
     */
    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        // The filter must be set first and its bitmap must be at least 512x512, or these reads
        // fail.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        int[] table = new int[512 * 512];
        filter.lookupBitmap.getPixels(table, 0, 512, 0, 0, 512, 512);

        for (int i = 0; i < pixels.length; i++) {
            int color = pixels[i];
            // to64 masks to the low byte, so the shifts need no mask of their own. Alpha is
            // ignored here.
            int red = to64(color >> 16);
            int green = to64(color >> 8);
            int blue = to64(color);
            // Example: blue 10 is tile column 2 and tile row 1, so x = 128 + red and y = 64 +
            // green.
            int x = (blue % 8) * 64 + red;
            int y = (blue / 8) * 64 + green;
            // Only RGB comes from the table; the source pixel keeps its alpha.
            pixels[i] = (color & 0xff000000) | (table[y * 512 + x] & 0x00ffffff);
        }

        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    private static int to64(int channel) {
        // Scales 0..255 to 0..63, rounding to nearest: 0 gives 0, 128 gives 32 and 255 gives 63.
        return ((channel & 0xff) * 63 + 127) / 255;
    }
}
