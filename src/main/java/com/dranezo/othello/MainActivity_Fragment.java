/*
 * Runs one game on a 36-cell board in which player 1 is Black and the computer plays White as
 * player 2. onCreateView binds the layout's views into static fields and calls startNewGame, which
 * builds the starting GameBoard, a Searcher, the first legal-move list, and reset panels and log.
 * placeStone is the single path that plays a move: it logs the move, applies the Move's resulting
 * board, swaps the player, and rebuilds legalMoves and the board's legal mask. playComputerTurn
 * picks White's move and counts passes, calling showGameOver after two in a row. All state is
 * static and view updates are posted to one shared Handler, so onCreateView must run before any
 * other method.
 */
package com.dranezo.othello;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranezo.othello.a.GameBoard;
import com.dranezo.othello.a.Move;
import com.dranezo.othello.a.Searcher;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Every field except cellNames is static, so all instances, listeners and runnables share one
 * board, one move list and one set of views. Another onCreateView call overwrites them all.
 */
public class MainActivity_Fragment extends Fragment {
    public static GameBoard board;
    public static Context context;
    public static Handler handler;
    public static SingleToast toast;
    public static Searcher ai;
    static InterstitialAd interstitialAd;
    public static String interstitialTag = "interstitial";
    /**
     * Counts passes since the last stone was played. placeStone resets it to 0 on a played move,
     * and playComputerTurn ends the game once it reaches 2.
     */
    public static int passCount = 0;
    /**
     * Grows by one FONT-wrapped cell name per played move and is re-parsed with Html.fromHtml
     * after every change. startNewGame empties it.
     */
    public static String logHtml = "";
    /**
     * Index i maps to letter i / 6 and digit i % 6 + 1. For example, index 19 gives 19 / 6 = 3,
     * which is D, and 19 % 6 + 1 = 2, giving D2. The 36 entries match the 36-cell board arrays.
     */
    private String[] cellNames = {"A1", "A2", "A3", "A4", "A5", "A6", "B1", "B2", "B3", "B4", "B5", "B6", "C1", "C2", "C3", "C4", "C5", "C6", "D1", "D2", "D3", "D4", "D5", "D6", "E1", "E2", "E3", "E4", "E5", "E6", "F1", "F2", "F3", "F4", "F5", "F6"};
    /**
     * Raw list of Move objects for board.player, rebuilt by placeStone and by updateLegalMoves. An
     * empty list means the side to move must pass.
     */
    public static ArrayList legalMoves;
    public static View rootView;
    public static GridView boardView;
    public static TextView logView;
    public static LinearLayout blackPanel;
    public static LinearLayout whitePanel;
    public static TextView thinkingLeft;
    public static TextView thinkingRight;
    public static TextView blackCount;
    public static TextView whiteCount;
    public static Button actionButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MainActivity_Fragment.rootView = inflater.inflate(com.dranezo.othello6.R.layout.activity_main_fragment, container, false);
        MainActivity_Fragment.context = this.getActivity();
        MainActivity_Fragment.handler = new Handler();
        MainActivity_Fragment.toast = new SingleToast(MainActivity_Fragment.context);
        AppStorage.init(MainActivity_Fragment.context);
        MainActivity_Fragment.boardView = (GridView)MainActivity_Fragment.rootView.findViewById(com.dranezo.othello6.R.id.gridview);
        MainActivity_Fragment.blackPanel = (LinearLayout)MainActivity_Fragment.rootView.findViewById(com.dranezo.othello6.R.id.blwt_countL);
        MainActivity_Fragment.whitePanel = (LinearLayout)MainActivity_Fragment.rootView.findViewById(com.dranezo.othello6.R.id.blwt_countR);
        MainActivity_Fragment.thinkingRight = (TextView)MainActivity_Fragment.rootView.findViewById(com.dranezo.othello6.R.id.thinkR);
        MainActivity_Fragment.thinkingLeft = (TextView)MainActivity_Fragment.rootView.findViewById(com.dranezo.othello6.R.id.thinkL);
        MainActivity_Fragment.blackCount = (TextView)MainActivity_Fragment.rootView.findViewById(com.dranezo.othello6.R.id.bl_count);
        MainActivity_Fragment.whiteCount = (TextView)MainActivity_Fragment.rootView.findViewById(com.dranezo.othello6.R.id.wt_count);
        MainActivity_Fragment.logView = (TextView)MainActivity_Fragment.rootView.findViewById(com.dranezo.othello6.R.id.logview);
        // The order matters here. context, handler and the views must already be set because
        // startNewGame writes to those views, posts to the handler, and passes context to
        // InterstitialAd and Searcher.
        MainActivity_Fragment.startNewGame();
        // Attached only after startNewGame returns, so the adapter and the click listener first
        // see a fully built board and legal-move list.
        MainActivity_Fragment.boardView.setAdapter(new BoardGridAdapter(MainActivity_Fragment.context));
        MainActivity_Fragment.boardView.setOnItemClickListener(new CellClickListener(this));
        (MainActivity_Fragment.actionButton = (Button)MainActivity_Fragment.rootView.findViewById(com.dranezo.othello6.R.id.btn1)).setOnClickListener(new RestartClickListener(this));
        return MainActivity_Fragment.rootView;
    }

    public static void startNewGame() {
        // rootView is only set by onCreateView. Calling this before it has run leaves rootView and
        // the other static views null, and this line throws NullPointerException.
        final AdView adView = (AdView)MainActivity_Fragment.rootView.findViewById(com.dranezo.othello6.R.id.adView);
        final AdRequest adRequest = new AdRequest.Builder().build();
        adView.setBackgroundColor(Color.argb(255, 0, 0, 0));
        adView.loadAd(adRequest);
        MainActivity_Fragment.interstitialAd = new InterstitialAd(MainActivity_Fragment.context);
        MainActivity_Fragment.interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adView.loadAd(adRequest);
        MainActivity_Fragment.interstitialAd.loadAd(adRequest);
        // The four starting stones are at indices 14, 15, 20 and 21, which are C3, C4, D3 and D4.
        // placeStone logs player 1 as Black, so the final argument 1 puts Black first to move.
        // moveCount starts at 5 and each placed stone adds 1.
        MainActivity_Fragment.board = new GameBoard(5, new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2, 1, 0, 0, 0, 0, 1, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, 1);
        // Fills blackScore and whiteScore, which the two count views display further down.
        MainActivity_Fragment.board.updateCounts();
        MainActivity_Fragment.passCount = 0;
        MainActivity_Fragment.ai = new Searcher(MainActivity_Fragment.context, MainActivity_Fragment.board);
        // Computes Black's legal moves on the new board and posts SetAdapterRunnable. It must
        // follow the board assignment because it reads board.board and board.player.
        updateLegalMoves();
        MainActivity_Fragment.logHtml = "";
        MainActivity_Fragment.logView.setText(Html.fromHtml(MainActivity_Fragment.logHtml));
        // Black's panel is highlighted and Black's thinking label is set because player 1 moves
        // first.
        MainActivity_Fragment.blackPanel.setBackgroundResource(com.dranezo.othello6.R.drawable.shape_rounded_corners_on);
        MainActivity_Fragment.whitePanel.setBackgroundResource(com.dranezo.othello6.R.drawable.shape_rounded_corners_off);
        MainActivity_Fragment.thinkingLeft.setText(com.dranezo.othello6.R.string.thinking);
        MainActivity_Fragment.thinkingRight.setText("");
        MainActivity_Fragment.blackCount.setText("" + MainActivity_Fragment.board.blackScore);
        MainActivity_Fragment.whiteCount.setText("" + MainActivity_Fragment.board.whiteScore);
        MainActivity_Fragment.boardView.setAdapter(new BoardGridAdapter(MainActivity_Fragment.context));
        final TextView turnTitleView = (TextView)MainActivity_Fragment.rootView.findViewById(com.dranezo.othello6.R.id.turntitle);
        turnTitleView.setText("Game Start");
        // The title fades from opaque to transparent over 2000 ms. ShowBlackTurnRunnable is posted
        // with the same 2000 ms delay, so it runs as the fade ends.
        final AlphaAnimation messageFader = new AlphaAnimation(1.0f, 0.0f);
        messageFader.setDuration(2000L);
        turnTitleView.startAnimation(messageFader);
        MainActivity_Fragment.handler.postDelayed(new ShowBlackTurnRunnable(), 2000L);
    }

    public void showGameOver() {
        final FragmentManager fragmentManager = this.getFragmentManager();
        // The dialog is shown first. ShowResultRunnable is posted rather than run, so it executes
        // on the handler's thread after this method returns.
        new ResultDialogFragment().show(fragmentManager, "dialog");
        MainActivity_Fragment.handler.post(new ShowResultRunnable(this));
    }

    /**
     * Plays White's move, where action is a cell index or -1 for no move. The branch is chosen by
     * moveCount: fixed or stored replies cover the opening, and a full search runs only from
     * moveCount 23 onward.
     */
    public void playComputerTurn() {
        int action;
        // Only one stone has been placed at move count 6, so this fixed reply (index 19, D2) covers
        // the computer's first move.
        if (MainActivity_Fragment.board.moveCount == 6) {
            action = Searcher.toCanonical(19);
        }
        else if (MainActivity_Fragment.board.moveCount <= 22) {
            // For moveCount 7 through 22 the reply is looked up by Searcher.loadStep, keyed on the
            // encoded current board.
            action = Searcher.loadStep(MainActivity_Fragment.board.encode());
        }
        else {
            // The search runs on a copied array with player 2, so it cannot change the live
            // board.board that the grid displays.
            final int[] copy = Arrays.copyOf(MainActivity_Fragment.board.board, MainActivity_Fragment.board.board.length);
            final Searcher searcher = new Searcher(MainActivity_Fragment.context, new GameBoard(MainActivity_Fragment.board.moveCount, copy, 2));
            action = searcher.bestMove();
        }
        if (action != -1) {
            MainActivity_Fragment.board.moveHistory.add(action);
            this.placeStone(action);
            // placeStone has already switched to Black and rebuilt legalMoves, so an empty list
            // means Black cannot answer White's move.
            if (MainActivity_Fragment.legalMoves.size() == 0) {
                // two passes in a row end the game
                ++MainActivity_Fragment.passCount;
                // When action matched a legal Move, placeStone reset passCount to 0, so the
                // increment above brings it to 1. Black's turn is then handed back to White by
                // placeStone(-1), and FragmentUpdateRunnable is posted 1000 ms later.
                if (MainActivity_Fragment.passCount >= 2) {
                    this.showGameOver();
                }
                else {
                    this.placeStone(-1);
                    MainActivity_Fragment.handler.postDelayed(new FragmentUpdateRunnable(this), 1000L);
                }
            }
        }
        else {
            // -1 means White found no move, so White passes. If the previous turn was also a pass,
            // this ends the game.
            ++MainActivity_Fragment.passCount;
            if (MainActivity_Fragment.passCount >= 2) {
                this.showGameOver();
            }
            else {
                this.placeStone(-1);
                // The pass handed the turn to Black, so an empty list is the second pass in a row.
                if (MainActivity_Fragment.legalMoves.size() == 0) {
                    ++MainActivity_Fragment.passCount;
                    this.showGameOver();
                }
            }
        }
    }

    /**
     * Plays action for board.player if it matches a legal Move's position, then hands the turn
     * over. When action matches no position, as a -1 pass is used here, the log entry, flips,
     * moveCount step and passCount reset are all skipped, and only the player switches.
     */
    public void placeStone(final int action) {
        for (int i = 0; i < MainActivity_Fragment.legalMoves.size(); ++i) {
            if (action == ((Move)MainActivity_Fragment.legalMoves.get(i)).position) {
                // The colour comes from board.player before the switch further down, so the log
                // names the side that actually moved.
                if (MainActivity_Fragment.board.player == 1) {
                    MainActivity_Fragment.logHtml = MainActivity_Fragment.logHtml + "<FONT COLOR=\"Black\">" + this.cellNames[action] + "</FONT>";
                    MainActivity_Fragment.logView.setText(Html.fromHtml(MainActivity_Fragment.logHtml));
                }
                else {
                    MainActivity_Fragment.logHtml = MainActivity_Fragment.logHtml + "<FONT COLOR=\"White\">" + this.cellNames[action] + "</FONT>";
                    MainActivity_Fragment.logView.setText(Html.fromHtml(MainActivity_Fragment.logHtml));
                }
                MainActivity_Fragment.passCount = 0;
                // boardAfter is the Move's precomputed board, which applyFlips applies. passCount
                // was cleared just before because a stone was played.
                MainActivity_Fragment.board.applyFlips(((Move)MainActivity_Fragment.legalMoves.get(i)).boardAfter);
                ++MainActivity_Fragment.board.moveCount;
                break;
            }
        }
        // The turn toggles between 1 and 2 whether or not a stone was placed.
        if (MainActivity_Fragment.board.player == 1) {
            MainActivity_Fragment.board.player = 2;
        }
        else {
            MainActivity_Fragment.board.player = 1;
        }
        MainActivity_Fragment.board.refresh();
        // Rebuilt for the new player. Each legal cell is then marked 1 in legalMask after refresh,
        // the same steps updateLegalMoves performs.
        MainActivity_Fragment.legalMoves = Searcher.legalMoves(MainActivity_Fragment.board.board, MainActivity_Fragment.board.player);
        for (int j = 0; j < MainActivity_Fragment.legalMoves.size(); ++j) {
            MainActivity_Fragment.board.legalMask[((Move)MainActivity_Fragment.legalMoves.get(j)).position] = 1;
        }
        MainActivity_Fragment.board.updateCounts();
        // RefreshBoardRunnable is posted rather than run, so the redraw happens after this call
        // and its callers' following steps have finished.
        MainActivity_Fragment.handler.post(new RefreshBoardRunnable(this));
    }

    /**
     * Rebuilds legalMoves and legalMask for the current player without changing the turn,
     * passCount or counts, then posts SetAdapterRunnable.
     */
    public static void updateLegalMoves() {
        MainActivity_Fragment.board.refresh();
        MainActivity_Fragment.legalMoves = Searcher.legalMoves(MainActivity_Fragment.board.board, MainActivity_Fragment.board.player);
        for (int i = 0; i < MainActivity_Fragment.legalMoves.size(); ++i) {
            MainActivity_Fragment.board.legalMask[((Move)MainActivity_Fragment.legalMoves.get(i)).position] = 1;
        }
        MainActivity_Fragment.handler.post(new SetAdapterRunnable());
    }
}
