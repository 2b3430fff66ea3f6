/*
 * Provides static helpers for a 6×6 Othello board stored as 36 ints in row-major order (index =
 * row*6 + column, 0 empty, 1 and 2 the players). Moves are found by flipsAt, which calls
 * flippableSquares, which calls traceLine once per direction; applyMove then builds the next
 * position on a copy. evaluatePosition scores a side as a weighted sum of corner-neighbour
 * penalties, edge-wall bonuses and filled-diagonal bonuses, all read from the fixed square lists
 * declared at the top. The rotation helpers also build the other three corners' diagonal sets from
 * the top-left one during class initialisation.
 */
package com.dranezo.othello.a;

import java.util.ArrayList;

public class Board {

    /**
     * These are neighbour offsets on the 6-wide grid: ±1 moves along a row, ±6 along a column, and
     * ±5 and ±7 move diagonally. traceLine rejects a step that wraps past a row end.
     */
    static int[] directions = {-7, -6, -5, -1, +1, +5, +6, +7};
    /**
     * The corner-linked lists keep one clockwise order (top-left, top-right, bottom-right,
     * bottom-left), so corners[c] pairs with xSquares[c] and with cSquares[2c] and cSquares[2c+1].
     */
    static final int[] corners = {0, 5, 35, 30};
    static final int[] xSquares = {7, 10, 28, 25};
    static final int[] cSquares = {6, 1, 4, 11, 29, 34, 31, 24};
    static final int[] aSquares = {12, 2, 3, 17, 23, 33, 32, 18};
    static final int[] innerRingSquares = {13, 8, 9, 16, 22, 27, 26, 19};
    static final int[] centerSquares = {14, 15, 21, 20};
    static final int[] leftEdge = {0, 6, 12, 18, 24, 30};
    static final int[] topEdge = {0, 1, 2, 3, 4, 5};
    static final int[] rightEdge = {5, 11, 17, 23, 29, 35};
    static final int[] bottomEdge = {30, 31, 32, 33, 34, 35};
    static final int[] leftInner = {1, 7, 13, 19, 25, 31};
    static final int[] topInner = {6, 7, 8, 9, 10, 11};
    static final int[] rightInner = {4, 10, 16, 22, 28, 34};
    static final int[] bottomInner = {24, 25, 26, 27, 28, 29};
    /**
     * outerLines[w] and innerLines[w] describe the same side, and evaluateEdges relies on this
     * when it indexes both with one w.
     */
    static final int[][] outerLines = {leftEdge, topEdge, rightEdge, bottomEdge};
    static final int[][] innerLines = {leftInner, topInner, rightInner, bottomInner};
    // Diagonals growing out from the top-left corner, shortest first
    static final int[][] topLeftDiagonals = {{corners[0]},
            {cSquares[0], cSquares[1]},
            {aSquares[0], xSquares[0], aSquares[1]},
            {aSquares[7], innerRingSquares[0], innerRingSquares[1], aSquares[2]},
            {cSquares[7], innerRingSquares[7], centerSquares[0], innerRingSquares[2], cSquares[2]}};
    /**
     * Each corner's diagonals are the previous corner's rotated a quarter turn, e.g. {6, 1}
     * becomes {4, 11}. Static initialisers run in text order, so each declaration must stay after
     * the array it rotates.
     */
    static final int[][] topRightDiagonals = {rotateBoard(topLeftDiagonals[0]), rotateBoard(topLeftDiagonals[1]),
            rotateBoard(topLeftDiagonals[2]), rotateBoard(topLeftDiagonals[3]), rotateBoard(topLeftDiagonals[4])};
    static final int[][] bottomRightDiagonals = {rotateBoard(topRightDiagonals[0]), rotateBoard(topRightDiagonals[1]),
            rotateBoard(topRightDiagonals[2]), rotateBoard(topRightDiagonals[3]), rotateBoard(topRightDiagonals[4])};
    static final int[][] bottomLeftDiagonals = {rotateBoard(bottomRightDiagonals[0]), rotateBoard(bottomRightDiagonals[1]),
            rotateBoard(bottomRightDiagonals[2]), rotateBoard(bottomRightDiagonals[3]), rotateBoard(bottomRightDiagonals[4])};
    static final int[][][] allLines = {topLeftDiagonals, topRightDiagonals, bottomRightDiagonals, bottomLeftDiagonals};

    public static int opponent(int player) {
        if (player == 1) return 2;
        else return 1;
    }

    public static int evaluateDifference(int[] board, int player) {
        return evaluatePosition(board, player) - evaluatePosition(board, opponent(player));
    }

    /**
     * Counts the player's unbroken run from the first square, then, if that run is under 5, adds
     * the run ending at the last square. The forward run stops on a non-matching square, so the
     * backward run cannot reach it and no stone is counted twice. For example, P P 0 0 P P gives 2
     * + 2 = 4, and a full edge gives 6.
     */
    public static int countConsecutive(int[] board, int[] squares, int player) {
        int consecutiveStones = 0; // Count a wall (perimeter stones)
        for (int p = 0; p < squares.length && board[squares[p]] == player; p++) {
            consecutiveStones++;
        }
        // Don't count edge twice if wall goes corner to corner
        if (consecutiveStones < 5) {
            for (int p = squares.length - 1; p >= 0 && board[squares[p]] == player; p--) {
                consecutiveStones++;
            }
        }
        return consecutiveStones;
    }

    // Collects the stones flipped in every direction by a move at location
    public static ArrayList flippableSquares(int location, int[] board, int player) {
        // The result is a raw list of Integer squares, and it is empty rather than null when
        // nothing flips. Whether location is empty is checked by flipsAt, not here.
        ArrayList flips = new ArrayList();
        for (int d = 0; d < directions.length; d++) {
            int[] lineFlips = traceLine(directions[d], 1, location, board, player);
            if (lineFlips != null) {
                for (int p = 0; p < lineFlips.length; p++) {
                    flips.add(lineFlips[p]);
                }
            }
        }
        return flips;
    }

    /**
     * Steps recursively from location; pointCount counts the steps taken, including the one to
     * nextLocation. It returns null on an empty square, at the board edge, or at an own stone next
     * to the start. Otherwise it returns the opponent squares passed over once an own stone closes
     * the run, and a null from deeper calls is passed back unchanged.
     */
    public static int[] traceLine(int direction, int pointCount, int location, int[] board, int player) {
        int[] flips = null;
        // The column test rejects wrapping: from 5 (column 5), a step of +1 lands on 6 (column 0),
        // a change of 5. Vertical steps change the column by 0 and diagonal steps by 1.
        int nextLocation = location + direction;
        // If line is empty or runs into the edge, return null
        if (nextLocation >= 0 && nextLocation < 6 * 6 && Math.abs(nextLocation % 6 - location % 6) <= 1 && board[nextLocation] != 0) {
            // If square continues a line of opposing color, count the square
            if (board[nextLocation] == opponent(player)) {
                flips = traceLine(direction, pointCount + 1, nextLocation, board, player);
            } else if (pointCount == 1) { // If square is a single step away and contains a same-color stone, no flips to return
                flips = null;
            } else { // If square is the same-color stone at the end of a line, fill flip array with the position of previous stones
                flips = new int[pointCount - 1];
                for (int p = 0; p < flips.length; p++) {
                    // Rebuilds the squares backwards from the closing stone. From 12 in direction
                    // +1, with 13 and 14 held by the opponent and 15 own, pointCount is 3, so the
                    // array gets 15 − 2 = 13 and 15 − 1 = 14.
                    flips[p] = nextLocation - (flips.length - p) * direction;
                }
            }
        }
        return flips;
    }

    /**
     * The board is cloned, so the caller's array stays unchanged and can still serve as the parent
     * position.
     */
    public static int[] applyMove(int location, int[] board, int player, ArrayList flips) {
        // Perform move on array
        int[] newBoard = board.clone();
        newBoard[location] = player;
        for (int p = 0; p < flips.size(); p++) {
            newBoard[(Integer)flips.get(p)] = player;
        }
        return newBoard;
    }

    /**
     * Maps each element, read as a square index, to its quarter-turn image, so it turns lists of
     * squares rather than rearranging stone values.
     */
    public static int[] rotateBoard(int[] board) {
        int[] rotated = new int[board.length];
        for (int p = 0; p < board.length; p++) {
            rotated[p] = rotateIndexClockwise(board[p]);
        }
        return rotated;
    }

    public static int rotateIndexClockwise(int position) {
        int column = position % 6;
        int row = position / 6;
        int size = 6;
        // This simplifies to column*6 + (5 − row), sending (row, column) to (column, 5 − row); for
        // example 0 goes to 5, 5 to 35, 35 to 30 and 30 back to 0.
        return position + (column + 1) * (size - 1) - row * (size + 1);
    }

    public static int evaluatePosition(int[] board, int player) {
        int score = 0;
        // Each weighted term is truncated to int before it is added; for example, an edge score of
        // 17 adds (int)22.1 = 22.
        score += (int)(evaluateXSquares(board, player) * 1.0F);
        score += (int)(evaluateEdges(board, player) * 1.3F);
        score += (int)(evaluateLines(board, player) * 0.4F);
        return score;
    }

    public static int countMatching(int[] board, int[] line, int player) {
        int matching = 0;
        for (int i = 0; i < line.length; i++) {
            if (board[line[i]] == player) matching++;
        }
        return matching;
    }

    /**
     * Penalises each empty corner by how many of its diagonal X-square and two C-squares the
     * player holds: −4 for one, −6 for two, −8 for three. A held corner costs nothing, so the
     * total lies between −32 and 0.
     */
    public static int evaluateXSquares(int[] board, int player) {
        int score = 0;
        for (int c = 0; c < corners.length; c++) {
            int ownNeighbours = 0; // Evaluate each corner
            if (board[corners[c]] == 0) { // Count own stones next to an empty corner
                if (board[xSquares[c]] == player) ownNeighbours++;
                if (board[cSquares[c * 2]] == player) ownNeighbours++;
                if (board[cSquares[c * 2 + 1]] == player) ownNeighbours++;
            }
            if (ownNeighbours == 1) score -= 4;
            else if (ownNeighbours == 2) score -= 6;
            else if (ownNeighbours == 3) score -= 8;
        }
        return score;
    }

    public static ArrayList flipsAt(int location, int[] board, int player) {
        // Null marks an occupied square, and an empty list marks a move that flips nothing;
        // legalMoves rejects both.
        if (board[location] != 0) return null;
        return flippableSquares(location, board, player);
    }

    public static int reflectIndexVertical(int position) {
        int x = position % 6;
        int y = position / 6;
        return (5 - y) * 6 + x;
    }

    public static int reflectIndexHorizontal(int position) {
        int x = position % 6;
        int y = position / 6;
        return y * 6 + (5 - x);
    }

    /**
     * A full edge with an inner run of 5 scores 10 + 7 = 17.
     */
    public static int evaluateEdges(int[] board, int player) {
        // Scores each side on its own. A full outer edge gets 10 plus up to 10 for a consecutive
        // inner run, five outer stones get 7 plus up to 6 for inner stones anywhere on the line,
        // four get 4 and three get 2. One side is therefore worth at most 20.
        int score = 0;
        for (int w = 0; w < outerLines.length; w++) {
            int outerWall = countConsecutive(board, outerLines[w], player);

            if (outerWall == 6) { // If wall is an unbroken line along the board edge
                score += 10;
                int innerWall = countConsecutive(board, innerLines[w], player);
                if (innerWall == 6) score += 10;
                else if (innerWall == 5) score += 7;
                else if (innerWall == 4) score += 4;
                else if (innerWall == 3) score += 2;

            } else if (outerWall == 5) { // If five stones of the edge run in from its corners
                score += 7;
                int innerWall = countMatching(board, innerLines[w], player);
                if (innerWall == 6) score += 6;
                else if (innerWall == 5) score += 3;
                else if (innerWall == 4) score += 1;

            } else if (outerWall == 4) {
                score += 4;
            } else if (outerWall == 3) {
                score += 2;
            }

        }
        return score;
    }

    // Score filled diagonals growing out from each corner
    public static int evaluateLines(int[] board, int player) {
        // Walks each corner's diagonals outward and stops at the first whose two end squares are
        // not both the player's. The first diagonal is the corner alone, so lineSize is 0 unless
        // the corner is held.
        int score = 0;
        for (int w = 0; w < allLines.length; w++) {
            int[][] lines = allLines[w];
            int lineSize = 0, openAhead = 0;
            for (int i = 0; i < lines.length; i++) {
                int[] line = lines[i];
                if (board[line[0]] != player || board[line[line.length - 1]] != player) break;
                lineSize++;
                // From the third diagonal on, non-owned squares between the owned ends add to
                // openAhead. The count accumulates across diagonals and is charged at the rate for
                // the final lineSize.
                if (lineSize >= 3) {
                    for (int j = 1; j < line.length - 1; j++) {
                        if (board[line[j]] != player) openAhead++;
                    }
                }
            }
            if (lineSize == 0) continue;
            // For example, holding 0, 6, 1, 12 and 2 but not 7 gives lineSize 3 and openAhead 1,
            // so the corner adds 20 − 5 = 15.
            if (lineSize == 1) score += 10;
            if (lineSize == 2) score += 13;
            if (lineSize == 3) score += 20;
            if (lineSize == 4) score += 28;
            if (lineSize == 5) score += 38;
            if (lineSize == 3) score -= openAhead * 5;
            if (lineSize == 4) score -= openAhead * 4;
            if (lineSize == 5) score -= openAhead * 3;
        }
        return score;
    }
}
