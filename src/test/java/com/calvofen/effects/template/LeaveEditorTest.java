/*
 * Checks that leaving an edited picture asks first. No keeps the editor open and yes closes it.
 */
package com.calvofen.effects.template;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LeaveEditorTest {

    @Test
    public void backWithUnsavedChangesAsksBeforeLeaving() throws Exception {
        EditorActivity editor = AppFlow.openEditorOnPhoto();
        editor.findViewById(R.id.colors_button).performClick();
        editor.findViewById(R.id.button_yellow).performClick();
        // This back only closes the colour picker; the next back is the one that reaches the exit
        // question.
        editor.onBackPressed();

        editor.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.btn_no).performClick();
        assertFalse(ask.isShowing());
        assertFalse(editor.isFinishing());

        editor.onBackPressed();
        // A new dialog is shown on each back, so the latest one is fetched again before yes is
        // pressed.
        ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.btn_yes).performClick();
        assertFalse(ask.isShowing());
        assertTrue(editor.isFinishing());
    }
}
