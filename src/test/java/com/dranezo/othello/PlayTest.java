/*
 * Checks the rules and the screen as a player sees them: which taps place a stone, and the counts,
 * turn title, thinking labels and coloured log after a move. It also checks the game-over dialog
 * and toast, restart, and that a new toast cancels the old one. setBoard swaps a near-finished
 * position into the shared static board so that one tap ends the game. START is the opening
 * position the app returns to after a restart.
 */
package com.dranezo.othello;

import static com.dranezo.othello.Launcher.idle;
import static com.dranezo.othello.Launcher.start;
import static com.dranezo.othello.Launcher.stone;
import static com.dranezo.othello.Launcher.tap;
import static com.dranezo.othello.Launcher.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.widget.TextView;

import com.dranezo.othello.a.GameBoard;
import com.dranezo.othello.a.SearcherTest;
import com.dranezo.othello6.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {
    /**
     * C3 (14) and D4 (21) are White, and C4 (15) and D3 (20) are Black, in the row * 6 + column
     * numbering.
     */
    static final int[] START = new int[36];
    static {
        START[14] = START[21] = 2;
        START[15] = START[20] = 1;
    }

    /** Puts a position on the board with Black to move, as the app marks it at a new game. */
    static void setBoard(int moveCount, String cells) {
        MainActivity_Fragment.board = new GameBoard(moveCount, SearcherTest.cells(cells), 1);
        // The constructor leaves the scores and legalMask at zero, so both are rebuilt before
        // idle(0) refreshes the screen by running only the tasks already due.
        MainActivity_Fragment.board.updateCounts();
        MainActivity_Fragment.updateLegalMoves();
        idle(0);
    }

    static Dialog gameOverAfterTap(MainActivity activity, int cell, int message, int black, int white) {
        tap(activity, cell);
        idle(5000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.judge_name), ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        // The expected text is the score string with its <br> turned into a line break, followed
        // by the outcome.
        assertEquals(activity.getString(R.string.BLKWHT, black, white).replace("<br>", "\n") + activity.getString(message),
                ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        return dialog;
    }

    @Test
    public void aTapPlaysOnlyALegalCellOnBlacksTurn() {
        MainActivity activity = start();
        // A1 (0) is empty but not legal, and C3 (14) is taken, so the board stays at START.
        tap(activity, 0);
        tap(activity, 14);
        assertArrayEquals(START, MainActivity_Fragment.board.board);

        tap(activity, 8);
        tap(activity, 13);
        // One task shows the new counts before White's reply runs: B3 flips C3, leaving Black 4
        // and White 1.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals("4", text(activity, R.id.bl_count));
        assertEquals("1", text(activity, R.id.wt_count));
        assertEquals(activity.getString(R.string.turnWHT), text(activity, R.id.turntitle));
        assertEquals(R.drawable.shape_rounded_corners_on, Launcher.background(activity, R.id.blwt_countR));
        assertEquals(activity.getString(R.string.thinking), text(activity, R.id.thinkR));
        assertEquals("", text(activity, R.id.thinkL));
        Spanned log = (Spanned) ((TextView) activity.findViewById(R.id.logview)).getText();
        assertEquals("B3", log.toString());
        // Setting the alpha byte makes the test compare only the colour's RGB with black.
        assertEquals(Color.BLACK, log.getSpans(0, 2, ForegroundColorSpan.class)[0].getForegroundColor() | 0xFF000000);
        idle(5000);
        assertEquals(R.drawable.ag13, stone(activity, 8));
        assertEquals(R.drawable.ag13, stone(activity, 14));
        assertEquals("D2's flip ends on White", R.drawable.ag1, stone(activity, 20));
        // C2 (13) was tapped on White's turn, and it stays empty.
        assertEquals(0, stone(activity, 13));
    }

    @Test
    public void aFullBoardEndsTheGameAndTheDialogButtonsCloseIt() {
        MainActivity activity = start();
        // Black's A1 flips A2 along row A, filling the board 36 to 0.
        setBoard(36, ".OXXXX" + "XXXXXX" + "XXXXXX" + "XXXXXX" + "XXXXXX" + "XXXXXX");
        Dialog dialog = gameOverAfterTap(activity, 0, R.string.judge_textWin, 36, 0);
        assertEquals("the flip ends on Black", R.drawable.ag13, stone(activity, 1));
        assertEquals(activity.getString(R.string.Winner), text(activity, R.id.thinkL));
        assertEquals(activity.getString(R.string.Loser), text(activity, R.id.thinkR));
        assertEquals(activity.getString(R.string.judge_name) + ":" + activity.getString(R.string.judge_textWin), ShadowToast.getTextOfLatestToast());
        // Neither key closes the dialog.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SEARCH));
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        assertTrue(dialog.isShowing());
        // Close keeps the final position instead of starting over.
        dialog.findViewById(R.id.close_button).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        assertEquals("36", text(activity, R.id.bl_count));
        assertEquals(36, MainActivity_Fragment.board.blackScore);

        // A1 flips A2, leaving Black A1 to A3, rows B and C, and D1 to D3: 18 against 18.
        setBoard(36, ".OXOOO" + "XXXXXX" + "XXXXXX" + "XXXOOO" + "OOOOOO" + "OOOOOO");
        dialog = gameOverAfterTap(activity, 0, R.string.judge_textDraw, 18, 18);
        assertEquals(activity.getString(R.string.Drawer), text(activity, R.id.thinkR));
        assertEquals(activity.getString(R.string.judge_textDraw), ShadowToast.getTextOfLatestToast());
        // The positive button starts a new game from START.
        dialog.findViewById(R.id.positive_button).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        assertArrayEquals(START, MainActivity_Fragment.board.board);
        assertEquals("2", text(activity, R.id.bl_count));
    }

    @Test
    public void twoPassesInARowEndTheGame() {
        MainActivity activity = start();
        setBoard(35, ".OXOOO" + "OOOOOO" + "OOOOOO" + "OOOOOO" + "OOOOOO" + "OOOOX.");
        // A1 flips A2, then White's F6 flips F5 back, and the full board ends at 3 to 33.
        gameOverAfterTap(activity, 0, R.string.judge_textLose, 3, 33).dismiss();
        assertEquals(2, MainActivity_Fragment.board.board[34]);
        assertEquals(activity.getString(R.string.Loser), text(activity, R.id.thinkL));
        assertEquals(activity.getString(R.string.judge_name) + ":" + activity.getString(R.string.judge_textLose), ShadowToast.getTextOfLatestToast());

        // White passes first, then Black has no move either, with two cells still empty.
        setBoard(33, ".OXXXX" + "XXXXXX" + "XXXXXX" + "XXXXXX" + "XXXXXX" + "XXXX..");
        // A1 flips A2, White's only stone, so F5 and F6 stay empty at 34 to 0.
        gameOverAfterTap(activity, 0, R.string.judge_textWin, 34, 0);
        assertEquals(activity.getString(R.string.judge_name) + ":" + activity.getString(R.string.judge_textWin), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void restartStartsANewGameAtAnyTime() {
        MainActivity activity = start();
        tap(activity, 8);
        idle(5000);
        // The log shows Black's B3 and White's reply D2 with no separator.
        assertEquals("B3D2", text(activity, R.id.logview));
        activity.findViewById(R.id.btn1).performClick();
        idle(3000);
        assertArrayEquals(START, MainActivity_Fragment.board.board);
        assertEquals("", text(activity, R.id.logview));
        assertEquals("2", text(activity, R.id.wt_count));
        assertTrue(Launcher.tinted(activity, 27));
        tap(activity, 27);
        // The stone is in the board array right after the tap, before the looper runs.
        assertEquals(1, MainActivity_Fragment.board.board[27]);
    }

    @Test
    public void aNewToastCancelsTheOneBefore() {
        MainActivity activity = start();
        SingleToast first = new SingleToast(activity);
        first.show();
        new SingleToast(activity).show();
        assertTrue(shadowOf(first).isCancelled());
    }
}
