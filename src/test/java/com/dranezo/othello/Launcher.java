/*
 * Holds the helpers the Robolectric tests share and a command-line runner built on them. main
 * hands its arguments to the nested Run test through a system property and runs it with JUnit. Run
 * starts the activity and taps each named cell, advancing the paused main looper after each so the
 * computer can answer. It then prints the title, counts, log, any dialog and the board. The other
 * helpers read views by id and report drawables by the resource they were made from.
 */
package com.dranezo.othello;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.GridView;
import android.widget.TextView;

import com.dranezo.othello6.R;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Starts the app under Robolectric, its host here, taps the cells named on the command line (such
 * as B3 E4) in turn, lets the computer answer after each, and prints what the screen shows.
 */
public class Launcher {
    public static void main(String[] args) {
        // Robolectric loads Run in a class loader of its own, so the cells go through a property.
        System.setProperty("cells", String.join(" ", args));
        // Any failure's trace is printed, and the exit status is 1.
        org.junit.runner.Result result = JUnitCore.runClasses(Run.class);
        for (Failure failure : result.getFailures()) System.out.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    static MainActivity start() {
        // setup() drives create, start, resume and visible, and the idle lets work posted with a
        // delay at start-up run.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(3000);
        return activity;
    }

    static void idle(long milliseconds) {
        // Runs the tasks that fall due within the window on the simulated clock, so nothing really
        // waits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds));
    }

    static void tap(MainActivity activity, int position) {
        GridView grid = activity.findViewById(R.id.gridview);
        // The cell view is the grid child at the same position, and the position doubles as the
        // item id.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int background(MainActivity activity, int id) {
        return shadowOf(((View) activity.findViewById(id)).getBackground()).getCreatedFromResId();
    }

    static View cell(MainActivity activity, int position) {
        return ((GridView) activity.findViewById(R.id.gridview)).getChildAt(position);
    }

    /** The stone's image resource on a cell, or 0 for an empty cell. */
    static int stone(MainActivity activity, int position) {
        Drawable image = ((ImageView) cell(activity, position).findViewById(R.id.panelview)).getDrawable();
        return image == null ? 0 : shadowOf(image).getCreatedFromResId();
    }

    static boolean tinted(MainActivity activity, int position) {
        // A cell counts as highlighted when its check view's colour has any alpha; StartTest
        // expects this on Black's four opening moves.
        return ((ColorDrawable) cell(activity, position).findViewById(R.id.checkview).getBackground()).getAlpha() > 0;
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        @Test
        public void play() {
            MainActivity activity = start();
            for (String cell : System.getProperty("cells").split(" +")) {
                // A leading space leaves an empty first token.
                if (cell.isEmpty()) continue;
                System.out.println("tap " + cell);
                // The row letter gives the row, times 6, plus the column digit minus one; only the
                // first two characters count, so c5 gives 2 * 6 + 4 = 16.
                tap(activity, (Character.toUpperCase(cell.charAt(0)) - 'A') * 6 + cell.charAt(1) - '1');
                idle(10000);
            }
            System.out.println("title: " + text(activity, R.id.turntitle));
            System.out.println("Black " + text(activity, R.id.bl_count) + " " + text(activity, R.id.thinkL)
                    + " | White " + text(activity, R.id.wt_count) + " " + text(activity, R.id.thinkR));
            System.out.println("log: " + text(activity, R.id.logview));
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("dialog: " + ((TextView) dialog.findViewById(R.id.title)).getText() + ": "
                        + ((TextView) dialog.findViewById(R.id.message)).getText());
            }
            System.out.println("   1 2 3 4 5 6");
            for (int row = 0; row < 6; row++) {
                StringBuilder line = new StringBuilder(" " + (char) ('A' + row) + " ");
                for (int column = 0; column < 6; column++) {
                    int stone = stone(activity, row * 6 + column);
                    // ag13 is a Black stone, printed X, and ag1 a White one, printed O, as in the
                    // opening position StartTest checks.
                    line.append(stone == R.drawable.ag13 ? 'X' : stone == R.drawable.ag1 ? 'O' : '.').append(' ');
                }
                System.out.println(line);
            }
        }
    }
}
