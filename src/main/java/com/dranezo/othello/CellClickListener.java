/*
 * Handles a tap on a board cell. It plays the human move, then either ends the game or schedules
 * the computer's reply.
 */
package com.dranezo.othello;

import android.view.View;
import android.widget.AdapterView;

class CellClickListener implements AdapterView.OnItemClickListener
{
	final MainActivity_Fragment fragment;
  CellClickListener(final MainActivity_Fragment fragment0)
  {
	  fragment = fragment0;
  }
  /**
   * A tap does nothing unless the cell has a legal move and it is player 1's turn.
   */
  public void onItemClick(AdapterView<?> parent, View v, int position, long id)
  {
    if (MainActivity_Fragment.board.legalMask[position] > 0 && MainActivity_Fragment.board.player == 1)
    {
      // On move 5 the tapped position goes into ai.variant and is not added to moveHistory. On
      // every other move it is recorded there.
      if (MainActivity_Fragment.board.moveCount == 5) 
      {
    	  MainActivity_Fragment.ai.variant = position;
      }
      else
      {
    	  MainActivity_Fragment.board.moveHistory.add(position);
      }
    	
    	fragment.placeStone(position);
      
      // Once moveCount passes 36 the game-over path runs. Otherwise ClickDelayRunnable starts the
      // computer's turn one second later.
      if (MainActivity_Fragment.board.moveCount > 36)
      {
      	fragment.showGameOver();
      }
      else
      {
        MainActivity_Fragment.handler.postDelayed(new ClickDelayRunnable(this), 1000);
      }
    }
  }
}
