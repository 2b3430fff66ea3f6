/*
 * Orders Move objects by descending score, so sorting puts the highest-rated move first.
 */
package com.dranezo.othello.a;

import java.util.Comparator;

public class MoveOrder implements Comparator {
    @Override
    public int compare(Object object1, Object object2) {
        Move move1 = (Move)object1;
        Move move2 = (Move)object2;
        return move2.score - move1.score; // Descending by score
    }
}
