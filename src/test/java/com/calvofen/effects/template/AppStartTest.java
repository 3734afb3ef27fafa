/*
 * Checks that launching the package's launcher activity lands on Main's home screen with both the
 * gallery and camera buttons visible.
 */
package com.calvofen.effects.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsHomeScreenAndBackFinishesIt() throws Exception {
        Activity home = AppFlow.launch();

        assertTrue(home instanceof Main);
        assertEquals(View.VISIBLE, home.findViewById(R.id.gallery_button).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.camera_button).getVisibility());

        // Back on the home screen is expected to finish Main at once, with no question asked
        // first.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
