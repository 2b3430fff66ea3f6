/*
 * Plays against the computer through the real screen under Robolectric and checks White's answers:
 * its first reply, a reply taken from the stored book, and a whole seeded random game that White
 * must win. Each tap is followed by idle, so the main looper's delayed tasks, the computer's move
 * among them, run on simulated time. Results are read from the static MainActivity_Fragment.board.
 */
package com.dranezo.othello;

import static com.dranezo.othello.Launcher.idle;
import static com.dranezo.othello.Launcher.start;
import static com.dranezo.othello.Launcher.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.dranezo.othello.a.Searcher;
import com.dranezo.othello6.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class ComputerTest {
    /**
     * Cells are row * 6 + column, 0 to 35, and legalMask is read as it stands, so this lists
     * Black's moves only while Black is to move.
     */
    static List<Integer> blackMoves() {
        List<Integer> cells = new ArrayList<>();
        for (int cell = 0; cell < 36; cell++) if (MainActivity_Fragment.board.legalMask[cell] > 0) cells.add(cell);
        return cells;
    }

    @Test
    public void theFirstReplyFollowsTheSymmetryOfBlacksFirstMove() {
        MainActivity activity = start();
        tap(activity, 8);
        idle(5000);
        assertEquals("after B3, D2", 2, MainActivity_Fragment.board.board[19]);
        activity.findViewById(R.id.btn1).performClick();
        idle(3000);
        // E4 (27) is B3 turned half a turn (35 - 8), so the reply turns too: 35 - 19 = 16, C5.
        tap(activity, 27);
        idle(5000);
        assertEquals("after E4, C5", 2, MainActivity_Fragment.board.board[16]);
    }

    @Test
    public void theNextReplyComesFromTheBook() throws Exception {
        MainActivity activity = start();
        tap(activity, 8);
        idle(5000);
        int black = blackMoves().get(0);
        tap(activity, black);
        idle(5000);
        List<String> book = Files.readAllLines(Paths.get(PreferenceManager.getDefaultSharedPreferences(activity).getString("StepPath", "")));
        // Black's move sits on a B line under A19, and the line after it is White's C reply.
        String reply = book.get(book.indexOf(String.format("B%02d", black)) + 1);
        assertEquals('C', reply.charAt(0));
        assertEquals(2, MainActivity_Fragment.board.board[Integer.parseInt(reply.substring(1))]);
        // The count starts at 5, and B3, D2, Black's move and the book reply bring it to 9.
        assertEquals(9, MainActivity_Fragment.board.moveCount);
    }

    @Test
    public void whiteNeverPassesWithAMoveAndWinsAWholeGame() {
        MainActivity activity = start();
        Random random = new Random(6);
        while (ShadowDialog.getLatestDialog() == null) {
            List<Integer> cells = blackMoves();
            assertFalse(cells.isEmpty());
            tap(activity, cells.get(random.nextInt(cells.size())));
            int moveCount = MainActivity_Fragment.board.moveCount;
            boolean whiteCanMove = !Searcher.legalMoves(MainActivity_Fragment.board.board, 2).isEmpty();
            idle(5000);
            // moveCount and White's mobility are taken before idle lets White answer, so a White
            // move must show as a larger count.
            assertTrue("White passed at move " + moveCount, !whiteCanMove || MainActivity_Fragment.board.moveCount > moveCount);
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(MainActivity_Fragment.board.whiteScore > MainActivity_Fragment.board.blackScore);
    }
}
