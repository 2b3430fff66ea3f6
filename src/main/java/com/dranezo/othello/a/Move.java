/*
 * Holds one candidate move: its square, the resulting board and a sort score.
 */
package com.dranezo.othello.a;

public class Move {
    public int position;
    public int[] boardAfter;
    public int score = 0;

    public Move(int location, int[] boardState) {
        position = location;
        boardAfter = boardState;
    }
}
