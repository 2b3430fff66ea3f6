/*
 * Checks the screen before and after the start-up delay: the title, counts, labels, count
 * backgrounds, stones and tinted legal cells. It then checks that the screen width and the stored
 * book's path are kept in the default preferences.
 */
package com.dranezo.othello;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.content.SharedPreferences;

import com.dranezo.othello6.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startShowsTheOpeningPositionAndStoresTheBook() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start();
        MainActivity activity = controller.get();
        // Only create and start have run, so the title still shows its first text.
        assertEquals("Game Start", Launcher.text(activity, R.id.turntitle));
        controller.postCreate(null).resume().visible();
        // Resuming and three seconds of looper time let the delayed start-up work show Black's
        // turn.
        Launcher.idle(3000);

        assertEquals(activity.getString(R.string.turnBLK), Launcher.text(activity, R.id.turntitle));
        assertEquals("2", Launcher.text(activity, R.id.bl_count));
        assertEquals("2", Launcher.text(activity, R.id.wt_count));
        assertEquals(activity.getString(R.string.thinking), Launcher.text(activity, R.id.thinkL));
        assertEquals("", Launcher.text(activity, R.id.thinkR));
        assertEquals(R.drawable.shape_rounded_corners_on, Launcher.background(activity, R.id.blwt_countL));
        assertEquals(R.drawable.shape_rounded_corners_off, Launcher.background(activity, R.id.blwt_countR));
        for (int cell = 0; cell < 36; cell++) {
            // White's ag1 is on C3 and D4, Black's ag13 is on C4 and D3, and every other cell is
            // empty.
            int stone = cell == 14 || cell == 21 ? R.drawable.ag1 : cell == 15 || cell == 20 ? R.drawable.ag13 : 0;
            assertEquals("stone on " + cell, stone, Launcher.stone(activity, cell));
            // B3, C2, D5 and E4 are Black's four opening moves.
            assertEquals("tint on " + cell, cell == 8 || cell == 13 || cell == 22 || cell == 27, Launcher.tinted(activity, cell));
        }

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // screenWidth is stored as a float and must equal the display width in pixels exactly.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, preferences.getFloat("screenWidth", 0), 0);
        File book = new File(preferences.getString("StepPath", ""));
        assertEquals(activity.getFilesDir(), book.getParentFile());
        assertTrue(book.length() > 0);
    }
}
