/*
 * Exercises the editor's colour splash on AppFlow's half-blue, half-red photo. It checks which
 * half keeps its colour and which swatch shows as selected, and that reset and back restore the
 * picture and menu.
 */
package com.calvofen.effects.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColourSplashTest {

    @Test
    public void colourButtonsKeepTheirColourAndResetRestoresThePicture() throws Exception {
        EditorActivity editor = AppFlow.openEditorOnPhoto();
        Bitmap original = AppFlow.picture(editor);
        // The 200x120 photo is shown at 320x192, a scale of 1.6. So x 40 maps to source x 25 in
        // the blue half, x 280 to x 175 in the red half, and y 96 to row 60, the middle.
        int blue = original.getPixel(40, 96);
        int red = original.getPixel(280, 96);
        editor.findViewById(R.id.colors_button).performClick();

        // Choosing blue should keep the blue half coloured and turn the red half grey, where grey
        // means the channels lie within 8 of each other.
        editor.findViewById(R.id.button_blue).performClick();
        Bitmap splash = AppFlow.picture(editor);
        assertTrue(AppFlow.near(splash.getPixel(40, 96), AppFlow.BLUE));
        assertTrue(AppFlow.grey(splash.getPixel(280, 96)));
        assertEquals(R.drawable.color1_sel, swatch(editor, R.id.button_blue));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.reset_button).getVisibility());

        // A second colour replaces the first instead of adding to it. The blue half turns grey,
        // and the blue swatch goes back to its unselected drawable.
        editor.findViewById(R.id.button_red).performClick();
        splash = AppFlow.picture(editor);
        assertTrue(AppFlow.grey(splash.getPixel(40, 96)));
        assertTrue(AppFlow.near(splash.getPixel(280, 96), AppFlow.RED));
        assertEquals(R.drawable.color5_sel, swatch(editor, R.id.button_red));
        assertEquals(R.drawable.color1, swatch(editor, R.id.button_blue));

        // Reset must bring back the exact pixels read before any splash, not merely near ones, and
        // then hide itself.
        editor.findViewById(R.id.reset_button).performClick();
        Bitmap reset = AppFlow.picture(editor);
        assertEquals(blue, reset.getPixel(40, 96));
        assertEquals(red, reset.getPixel(280, 96));
        assertEquals(View.GONE, editor.findViewById(R.id.reset_button).getVisibility());
    }

    @Test
    public void colourMenuOpensAndClosesBeforeBackLeaves() throws Exception {
        EditorActivity editor = AppFlow.openEditorOnPhoto();
        View menu = editor.findViewById(R.id.menu_layout);
        View colours = editor.findViewById(R.id.colorPickLayout);
        assertEquals(View.GONE, colours.getVisibility());

        editor.findViewById(R.id.colors_button).performClick();
        assertEquals(View.GONE, menu.getVisibility());
        assertEquals(View.VISIBLE, colours.getVisibility());

        editor.findViewById(R.id.back_button).performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(View.GONE, colours.getVisibility());

        editor.findViewById(R.id.colors_button).performClick();
        editor.onBackPressed();
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(View.GONE, colours.getVisibility());
        assertFalse(editor.isFinishing());
    }

    /**
     * Returns the resource id that the swatch's current drawable was created from, so selected and
     * unselected images can be told apart.
     */
    private static int swatch(EditorActivity editor, int id) {
        return shadowOf(((ImageView) editor.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
