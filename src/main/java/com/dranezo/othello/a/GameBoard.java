package com.dranezo.othello.a;

import java.util.ArrayList;

/**
 * The game's state: the 36-cell position, the player to move (1 Black, 2 White) and the move count,
 * which starts at 5 and grows by one per placed stone.
 */
public class GameBoard {
    public int moveCount;
    public int[] board;
    public int player;
    /**
     * The board before the last placed stone. BoardGridAdapter starts a flip animation on each cell
     * whose colour differs from it.
     */
    public int[] previous;
    /**
     * The moves played after Black's first, as encode() hands them to Searcher.loadStep.
     */
    public ArrayList<Integer> moveHistory = new ArrayList<Integer>();
    /**
     * 1 on each square where the player to move may play.
     */
    public int[] legalMask = new int[36];
    public int blackScore;
    public int whiteScore;

    public GameBoard(int moveCount, int[] board, int player) {
        this.moveCount = moveCount;
        this.board = board;
        this.player = player;
        previous = board;
    }

    public void updateCounts() {
        blackScore = 0;
        whiteScore = 0;
        for (int p = 0; p < board.length; p++) {
            if (board[p] == 1) blackScore++;
            if (board[p] == 2) whiteScore++;
        }
    }

    public void refresh() {
        legalMask = new int[36];
    }

    public void applyFlips(int[] after) {
        previous = board;
        board = after;
    }

    public int[] encode() {
        int[] moves = new int[moveHistory.size()];
        for (int i = 0; i < moves.length; i++) moves[i] = moveHistory.get(i);
        return moves;
    }
}
