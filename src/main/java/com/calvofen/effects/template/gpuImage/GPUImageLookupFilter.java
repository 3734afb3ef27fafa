package com.calvofen.effects.template.gpuImage;

import android.graphics.Bitmap;

/**
 * Colour lookup filter: holds the 512x512 lookup table (8x8 tiles of 64x64 pixels) that GPUImage applies.
 */
public class GPUImageLookupFilter {

    /**
     * This is package-private because GPUImage reads it directly. GPUImage needs it to be at least
     * 512x512.
     */
    Bitmap lookupBitmap;

    public void setBitmap(Bitmap bitmap) {
        lookupBitmap = bitmap;
    }
}
