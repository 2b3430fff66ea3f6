/*
 * Tests Searcher's static parts on their own: the mapping between board orientations chosen by
 * variant, opening book lookup with loadStep, bestMove's endgame pick, and the row edge in
 * legalMoves. book writes a small text book to the files directory and points StepPath at it.
 */
package com.dranezo.othello.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dranezo.othello.AppStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SearcherTest {
    public static int[] cells(String cells) {
        int[] board = new int[36];
        // '.' gives 0, X gives 1 for Black, and O gives 2 for White.
        for (int i = 0; i < 36; i++) board[i] = ".XO".indexOf(cells.charAt(i));
        return board;
    }

    static void book(String lines) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The Searcher is built before book.txt and StepPath are written, so these hold the test's
        // lines.
        new Searcher(context, new GameBoard(5, new int[36], 1));
        File file = new File(context.getFilesDir(), "book.txt");
        Files.write(file.toPath(), lines.getBytes());
        AppStorage.saveStringPref(context, "StepPath", file.getPath());
    }

    @Test
    public void everyFirstMoveMapsToTheCanonicalOneAndBack() {
        for (int first : new int[] {8, 13, 22, 27}) {
            Searcher.variant = first;
            assertEquals(8, Searcher.toCanonical(first));
            // Each first move maps to 8 under its own variant, and fromCanonical undoes
            // toCanonical on every cell.
            for (int cell = 0; cell < 36; cell++) assertEquals(cell, Searcher.fromCanonical(Searcher.toCanonical(cell)));
        }
    }

    @Test
    public void loadStepFollowsTheLinesOfItsOwnBranchOnly() throws Exception {
        book("A19\nB13\nC14\nB26\nC25\nD07\nA20\nB08\nC33\n");
        Searcher.variant = 8;
        assertEquals(14, Searcher.loadStep(new int[] {19, 13}));
        assertEquals(7, Searcher.loadStep(new int[] {19, 26, 25}));
        // B08 exists only under A20, so under A19 the lookup gives -1.
        assertEquals("no line under A19 for B08", -1, Searcher.loadStep(new int[] {19, 8}));
        assertEquals(33, Searcher.loadStep(new int[] {20, 8}));
        Searcher.variant = 27; // E4 first: the board turned half a turn
        // 16 and 22 turn to 19 and 13 (35 minus each) and find C14, and 14 turns back to 21.
        assertEquals(21, Searcher.loadStep(new int[] {16, 22}));
    }

    @Test
    public void loadStepReadsDepthsFifteenAndSixteenFromOneLine() throws Exception {
        StringBuilder lines = new StringBuilder();
        int[] path = new int[16];
        for (int depth = 0; depth < 15; depth++) {
            path[depth] = depth + 1;
            lines.append((char) ('A' + depth)).append(String.format("%02d", depth + 1)).append('\n');
        }
        book(lines + "3031\n3233\n");
        Searcher.variant = 8;
        // The fifteen moves A01 to O15 lead to the digit lines, and with no depth-15 move the
        // first line's leading square, 30, is returned.
        assertEquals(30, Searcher.loadStep(java.util.Arrays.copyOf(path, 15)));
        path[15] = 32;
        assertEquals(33, Searcher.loadStep(path));
        path[15] = 34;
        assertEquals(-1, Searcher.loadStep(path));
    }

    @Test
    public void bestMoveTakesOnlyAStrictWin() {
        Context context = RuntimeEnvironment.getApplication();
        String top = ".XOXXX" + "OOOOOO" + "OOOOOO", bottom = "XXXXXX" + "XXXXXX";
        // Only A1 is empty, and taking A2 from there gives White 19 to 17, or 18 all when D4 is
        // Black too.
        assertEquals("19 to 17", 0, new Searcher(context, new GameBoard(36, cells(top + "OOOOXX" + bottom), 2)).bestMove());
        assertEquals("a draw is no win", -1, new Searcher(context, new GameBoard(36, cells(top + "OOOXXX" + bottom), 2)).bestMove());
        // The same board at move count 37 also gives -1.
        assertEquals(-1, new Searcher(context, new GameBoard(37, cells(top + "OOOOXX" + bottom), 2)).bestMove());
    }

    @Test
    public void aLineDoesNotWrapPastTheEndOfARow() {
        int[] board = new int[36];
        board[11] = 2;
        board[12] = 1;
        // A Black stone at B5 (10) would reach C1 only by running off the end of row B past
        // White's B6.
        assertTrue(Searcher.legalMoves(board, 1).isEmpty());
    }
}
