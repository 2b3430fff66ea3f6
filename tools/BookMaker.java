import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Builds src/main/assets/step.zip, the opening book that Searcher.loadStep reads, with its own
 * exact win/loss solver. Run: java tools/BookMaker.java src/main/assets/step.zip
 *
 * The book is in the canonical orientation: Black's first move at 8 (B3), White's fixed reply 19
 * (D2). Lines go depth first; depth 0 is White's reply, and every later depth is one placed stone.
 * Depths 0 to 14 take a line each, the depth's letter and the square in two digits. Depths 15 and
 * 16 share a line of digits alone: the move at depth 15, then White's reply at depth 16. At a node
 * where Black is to move every legal move is written; where White is to move, one reply that keeps
 * White's forced strict win. When Black has no move, White moves again at the next depth. A White
 * pass cannot be written before depth 16, so replies that lead to one are skipped for another.
 */
public class BookMaker {
    static final long FULL = (1L << 36) - 1;
    static final long NOT_A = FULL & ~0x041041041L; // every column but the first
    static final long NOT_F = FULL & ~0x820820820L; // every column but the last
    static final long CORNERS = (1L << 0) | (1L << 5) | (1L << 30) | (1L << 35);
    static final int TT_BITS = 22;
    static final long[] ttMe = new long[1 << TT_BITS];
    static final long[] ttOpp = new long[1 << TT_BITS];
    static final long[][] orderMoves = new long[64][36];
    static final int[][] orderScores = new int[64][36];
    static final StringBuilder book = new StringBuilder();
    static long nodes;

    static final long INNER = NOT_A & NOT_F;

    /** The squares just past each run of opponent stones from mine, going by a left shift of k. */
    static long reachLeft(long me, long opp, int k) {
        long t = opp & (me << k);
        t |= opp & (t << k);
        t |= opp & (t << k);
        t |= opp & (t << k);
        return t << k;
    }

    static long reachRight(long me, long opp, int k) {
        long t = opp & (me >>> k);
        t |= opp & (t >>> k);
        t |= opp & (t >>> k);
        t |= opp & (t >>> k);
        return t >>> k;
    }

    /** The opponent stones that a move m flips along one line, from where the run ends. */
    static long run(long me, long end, int k) {
        return (end & me) != 0 ? (k > 0 ? end >>> k : end << -k) : 0;
    }

    // Opponent stones on the first or last column can't be flanked sideways, so masking them off
    // keeps a run from wrapping to the next row.
    static long moves(long me, long opp) {
        long inner = opp & INNER;
        long result = reachLeft(me, inner, 1) | reachRight(me, inner, 1) | reachLeft(me, opp, 6) | reachRight(me, opp, 6)
                | reachLeft(me, inner, 7) | reachRight(me, inner, 7) | reachLeft(me, inner, 5) | reachRight(me, inner, 5);
        return result & ~(me | opp) & FULL;
    }

    static long flips(long me, long opp, long m) {
        long inner = opp & INNER;
        return run(me, reachLeft(m, inner, 1), 1) | run(me, reachRight(m, inner, 1), -1) | run(me, reachLeft(m, opp, 6), 6)
                | run(me, reachRight(m, opp, 6), -6) | run(me, reachLeft(m, inner, 7), 7) | run(me, reachRight(m, inner, 7), -7)
                | run(me, reachLeft(m, inner, 5), 5) | run(me, reachRight(m, inner, 5), -5);
    }

    static int slot(long me, long opp) {
        long h = (me * 0x9E3779B97F4A7C15L) ^ (opp * 0xC2B2AE3D27D4EB4FL);
        return (int) (h >>> (64 - TT_BITS));
    }

    /**
     * True when the side to move can end with at least target more stones than the other side
     * (White needs 1 for a strict win; Black needs 0 to stop it).
     */
    static boolean solve(long me, long opp, int target, int ply) {
        nodes++;
        long mv = moves(me, opp);
        if (mv == 0) {
            if (moves(opp, me) == 0) return Long.bitCount(me) - Long.bitCount(opp) >= target;
            return !solve(opp, me, 1 - target, ply + 1);
        }
        boolean win = false;
        if (36 - Long.bitCount(me | opp) <= 6) {
            for (long rest = mv; rest != 0 && !win; rest &= rest - 1) {
                long m = rest & -rest;
                long f = flips(me, opp, m);
                win = !solve(opp & ~f, me | f | m, 1 - target, ply + 1);
            }
            return win;
        }
        // An entry holds the position and target; bit 63 marks it filled and bit 62 holds a win.
        int slot = slot(me, opp);
        long key = opp | ((long) target << 36);
        if (ttMe[slot] < 0 && (ttMe[slot] & FULL) == me && ttOpp[slot] == key) return (ttMe[slot] >>> 62 & 1) != 0;
        int n = order(me, opp, mv, ply);
        long[] list = orderMoves[ply];
        for (int i = 0; i < n && !win; i++) {
            long m = list[i];
            long f = flips(me, opp, m);
            win = !solve(opp & ~f, me | f | m, 1 - target, ply + 1);
        }
        ttMe[slot] = me | (win ? 3L << 62 : 1L << 63);
        ttOpp[slot] = key;
        return win;
    }

    /** Orders the moves by the opponent's mobility after each, corners weighted. */
    static int order(long me, long opp, long mv, int ply) {
        long[] list = orderMoves[ply];
        int[] scores = orderScores[ply];
        int n = 0;
        for (long rest = mv; rest != 0; rest &= rest - 1) {
            long m = rest & -rest;
            long f = flips(me, opp, m);
            long reply = moves(opp & ~f, me | f | m);
            int score = Long.bitCount(reply) + 2 * Long.bitCount(reply & CORNERS) - ((m & CORNERS) != 0 ? 2 : 0);
            int i = n++;
            while (i > 0 && scores[i - 1] > score) {
                list[i] = list[i - 1];
                scores[i] = scores[i - 1];
                i--;
            }
            list[i] = m;
            scores[i] = score;
        }
        return n;
    }

    static String square(long m) {
        int s = Long.numberOfTrailingZeros(m);
        return (s < 10 ? "0" : "") + s;
    }

    /** The first White move, in the search's order, that keeps the strict win, or 0. */
    static long firstWin(long black, long white, int ply) {
        int n = order(white, black, moves(white, black), ply);
        for (int i = 0; i < n; i++) {
            long m = orderMoves[ply][i], f = flips(white, black, m);
            if (!solve(black & ~f, white | f | m, 0, ply + 1)) return m;
        }
        return 0;
    }

    /** Writes the lines below a node at depths 0 to 14; false when a White pass cannot be avoided. */
    static boolean emit(long black, long white, boolean whiteToMove, int depth) {
        if (depth == 15) return emitLast(black, white, whiteToMove);
        long me = whiteToMove ? white : black, opp = whiteToMove ? black : white;
        long mv = moves(me, opp);
        if (mv == 0) {
            if (moves(opp, me) == 0) return true;
            if (whiteToMove) return false;
            return emit(black, white, true, depth);
        }
        char label = (char) ('A' + depth);
        if (whiteToMove) {
            int mark = book.length();
            int n = order(white, black, mv, depth);
            long[] list = orderMoves[depth].clone();
            for (int i = 0; i < n; i++) {
                long m = list[i], f = flips(white, black, m);
                if (solve(black & ~f, white | f | m, 0, depth + 1)) continue;
                book.append(label).append(square(m)).append('\n');
                if (emit(black & ~f, white | f | m, false, depth + 1)) return true;
                book.setLength(mark);
            }
            return false;
        }
        for (long rest = mv; rest != 0; rest &= rest - 1) {
            long m = rest & -rest, f = flips(black, white, m);
            book.append(label).append(square(m)).append('\n');
            if (!emit(black | f | m, white & ~f, true, depth + 1)) return false;
        }
        return true;
    }

    /** Depths 15 and 16, one line of digits for each move at depth 15. */
    static boolean emitLast(long black, long white, boolean whiteToMove) {
        if (!whiteToMove && moves(black, white) == 0) {
            if (moves(white, black) == 0) return true;
            whiteToMove = true;
        }
        if (whiteToMove) {
            long m = firstWin(black, white, 15), f = flips(white, black, m);
            if (m == 0) return moves(white, black) == 0 && moves(black, white) == 0;
            long b = black & ~f, w = white | f | m;
            book.append(square(m));
            if (moves(b, w) == 0 && moves(w, b) != 0) book.append(square(firstWin(b, w, 16)));
            book.append('\n');
            return true;
        }
        for (long rest = moves(black, white); rest != 0; rest &= rest - 1) {
            long m = rest & -rest, f = flips(black, white, m);
            long reply = firstWin(black | f | m, white & ~f, 16);
            if (reply != 0) book.append(square(m)).append(square(reply)).append('\n');
        }
        return true;
    }

    public static void main(String[] args) throws Exception {
        long start = System.currentTimeMillis();
        // From C3, D4 White and C4, D3 Black: Black plays B3 (flipping C3), White D2 (flipping D3).
        long black = (1L << 8) | (1L << 14) | (1L << 15);
        long white = (1L << 19) | (1L << 20) | (1L << 21);
        if (solve(black, white, 0, 1)) throw new IllegalStateException("White has no forced win after B3 D2");
        System.out.println("proved in " + (System.currentTimeMillis() - start) / 1000 + " s, " + nodes + " nodes");
        book.append("A19\n");
        if (!emit(black, white, false, 1)) throw new IllegalStateException("no book without a White pass");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(args[0]))) {
            ZipEntry entry = new ZipEntry("step.txt");
            entry.setTime(0);
            zip.putNextEntry(entry);
            zip.write(book.toString().getBytes(StandardCharsets.US_ASCII));
            zip.closeEntry();
        }
        System.out.println("book: " + book.length() + " bytes in " + (System.currentTimeMillis() - start) / 1000 + " s, " + nodes + " nodes");
    }
}
