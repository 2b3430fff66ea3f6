/*
 * Chooses a move for a 6×6 Othello position in one of two ways. loadStep maps the move history
 * onto a canonical orientation and looks it up in a stored text file. bestMove runs an exhaustive
 * win/loss search instead: solve creates a new Searcher for every child position, each with its
 * own moves list, and sortMoves orders that list by Board's evaluation so stronger moves are tried
 * first. The static context and variant are shared by all instances and read by loadStep and the
 * mapping helpers.
 */
package com.dranezo.othello.a;

import android.content.Context;

import com.dranezo.othello.AppStorage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public class Searcher {
    /**
     * The constructor overwrites this on every construction, and the static loadStep reads it to
     * find the step file.
     */
    public static Context context;
    private GameBoard state;
    private ArrayList moves = new ArrayList();
    public static int variant;
    /**
     * These labels mark history depth in the step file; p stops advancing at 15, so the array is
     * never overrun.
     */
    static final char[] columnLabels = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P'};
    static final MoveOrder moveOrder = new MoveOrder();

    public Searcher(Context context, GameBoard game) {
        this.context = context;
        state = game;
    }

    /**
     * Variant 13 transposes, (r, c) → (c, r), sending 13 to 8; 22 reflects across the other
     * diagonal; 27 turns a half turn. fromCanonical builds the same maps in another order, so each
     * undoes the other.
     */
    public static int toCanonical(int location) {
        int mapped = -1; // Unknown variant maps to no location
        if (variant == 8) mapped = location;
        else if (variant == 13) mapped = Board.reflectIndexHorizontal(Board.rotateIndexClockwise(location));
        else if (variant == 22) mapped = Board.rotateIndexClockwise(Board.reflectIndexHorizontal(location));
        else if (variant == 27) mapped = Board.reflectIndexVertical(Board.reflectIndexHorizontal(location));

        return mapped;
    }

    /**
     * Reads the StepPath file line by line, treating board as the list of squares played so far.
     * Up to depth 15, a line is a depth label (A for the first move) followed by a two-digit
     * square. Each line matching the next history move advances p, and once the history is used
     * up, the next line with the following label gives the move, which is mapped back through
     * fromCanonical.
     */
    public static int loadStep(int[] board) {
        int bestMove = -1;
        int[] canonicalBoard = toCanonicalBoard(board);
        try {
            File file = new File(AppStorage.loadStringPref(context, "StepPath", ""));
            FileReader reader = new FileReader(file);
            BufferedReader bufferedReader = new BufferedReader(reader);
            int nTurns = canonicalBoard.length;
            int p = 0;
            int moveMatch = canonicalBoard[p];
            char moveLabelMatch = columnLabels[p];
            String line;
            char lineChar;
            while ((line = bufferedReader.readLine()) != null) {
                lineChar = line.charAt(0);
                // getNumericValue ranks letters upward from 10 for A, so this test is true when
                // the line's label comes before the one being sought.
                if (Character.isLetter(lineChar) && Character.getNumericValue(moveLabelMatch) - Character.getNumericValue(lineChar) > 0) {
                    bestMove = -1; // Line belongs to a column before the one being matched
                    break;
                } else {
                    if (p < 15) {
                        if (lineChar == moveLabelMatch) {
                            // Example with history {8, 14}: "A08" matches and p becomes 1, "B07"
                            // is skipped, "B14" matches and p becomes 2, and then "C20" yields 20.
                            if (p <= nTurns - 1) {
                                if (Integer.valueOf(line.substring(1, 3)) == moveMatch) {
                                    p++;
                                    if (p <= nTurns - 1) {
                                        moveMatch = canonicalBoard[p];
                                    } else {
                                        moveMatch = -1;
                                    }
                                    moveLabelMatch = columnLabels[p];
                                }
                            } else {
                                bestMove = Integer.valueOf(line.substring(1, 3));
                                break;
                            }
                        }
                    } else {
                        // From depth 15 on, lines start with digits and p no longer advances. Once
                        // the history is used up, the first two digits are the move; before that,
                        // a line whose first two digits equal the next history move gives the
                        // reply in digits three and four.
                        if (p > nTurns - 1) {
                            bestMove = Integer.valueOf(line.substring(0, 2));
                            break;
                        } else {
                            if (moveMatch == Integer.valueOf(line.substring(0, 2))) {
                                bestMove = Integer.valueOf(line.substring(2, 4));
                                break;
                            }
                        }
                    }
                }
            }
            bufferedReader.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fromCanonical(bestMove);
    }

    /**
     * Scans the squares in index order, so the Move list comes out in square order. Occupied
     * squares and moves that flip nothing are left out.
     */
    public static ArrayList legalMoves(int[] board, int player) {
        ArrayList moves = new ArrayList();
        ArrayList flips;
        for (int p = 0; p < board.length; p++) {
            flips = Board.flipsAt(p, board, player);
            if (flips != null && flips.size() > 0) {
                int[] newBoard = Board.applyMove(p, board, player, flips);
                moves.add(new Move(p, newBoard));
            }
        }
        return moves;
    }

    public static int fromCanonical(int location) {
        int mapped = -1; // Unknown variant maps to no location
        if (variant == 8) mapped = location;
        else if (variant == 13) mapped = Board.rotateIndexClockwise(Board.reflectIndexVertical(location));
        else if (variant == 22) mapped = Board.reflectIndexVertical(Board.rotateIndexClockwise(location));
        else if (variant == 27) mapped = Board.reflectIndexVertical(Board.reflectIndexHorizontal(location));

        return mapped;
    }

    public static int[] toCanonicalBoard(int[] board) {
        int[] mapped = new int[board.length];
        for (int i = 0; i < mapped.length; i++) mapped[i] = toCanonical(board[i]);
        return mapped;
    }

    /**
     * Returns 2 when player 2 can force a strict win; otherwise it returns 1, so draws count for
     * player 1, though terminal positions return countWinner directly and can give 0. Player 2
     * returns at the first child giving 2, player 1 at the first child not giving 2, and otherwise
     * the mover gets the opposite verdict. A pass changes state.player in place, so the loop uses
     * the player who actually moves.
     */
    private int solve() {
        moves = legalMoves(state.board, state.player);
        if (moves.size() == 0) { // Pass if player has no moves
            state.player = Board.opponent(state.player);
            moves = legalMoves(state.board, state.player);
        }
        if (moves.size() == 0) return countWinner(state.board); // Neither player can move, count and return outcome
        // At this move count the search stops branching and scores the board after the first legal
        // move.
        if (state.moveCount == 36) {
            Move firstMove = (Move)moves.get(0);
            return countWinner(firstMove.boardAfter);
        }

        sortMoves();
        for (int index = 0; index < moves.size(); index++) {
            Move currentMove = (Move)moves.get(index);
            GameBoard gameState = new GameBoard(state.moveCount + 1, currentMove.boardAfter, Board.opponent(state.player));
            int result = new Searcher(context, gameState).solve();

            if (state.player == 2 && result == 2) {
                return 2;
            }
            if (state.player == 1 && result != 2) {
                return 1;
            }
        }
        if (state.player == 2) return 1;
        return 2;
    }

    /**
     * Returns 1 or 2 for the side with more stones, and 0 on a tie.
     */
    private int countWinner(int[] board) { // Count stones on board to see who won
        int blackStones = 0, whiteStones = 0;
        for (int p = 0; p < board.length; p++) {
            if (board[p] == 1) blackStones++;
            if (board[p] == 2) whiteStones++;
        }
        if (blackStones > whiteStones) return 1;
        if (blackStones < whiteStones) return 2;
        return 0;
    }

    /**
     * Returns the first sorted move after which solve reports 2. It returns −1 if none does or if
     * the move count is past 36. The child positions always put player 1 on move and only 2 is
     * accepted, so the chosen move is a forced win for player 2.
     */
    public int bestMove() {
        int resultLimitingChoice = -1;
        moves = legalMoves(state.board, state.player);
        if (state.moveCount > 36) return -1;

        sortMoves();
        for (int index = 0; index < moves.size(); index++) {
            Move currentMove = (Move)moves.get(index);
            GameBoard gameState = new GameBoard(state.moveCount + 1, currentMove.boardAfter, 1); // Player 1 moves next
            int result = new Searcher(context, gameState).solve();
            if (result == 2) {
                resultLimitingChoice = currentMove.position;
                break;
            }
        }

        return resultLimitingChoice;
    }

    /**
     * Scores this instance's moves from the mover's side and sorts them in descending order; the
     * sort is stable, so tied moves keep their square order. It must run after moves has been
     * filled.
     */
    public void sortMoves() {
        // Sort moves by evaluation, best first
        if (moves.size() > 1) {
            for (int p = 0; p < moves.size(); p++) {
                Move currentMove = (Move)moves.get(p);
                currentMove.score = Board.evaluateDifference(currentMove.boardAfter, state.player);
            }
            Collections.sort(moves, moveOrder);
        }
    }
}
