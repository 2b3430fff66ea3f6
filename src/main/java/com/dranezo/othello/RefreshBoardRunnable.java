package com.dranezo.othello;

import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.dranezo.othello6.R;

class RefreshBoardRunnable implements Runnable
{
	final MainActivity_Fragment fragment;
	RefreshBoardRunnable(final MainActivity_Fragment f)
	{
		fragment = f;
	}
	/**
	 * Player 1 is black and player 2 is white. Any other player value skips the banner and panel
	 * changes, but the scores and grid still refresh.
	 */
	public void run()
	{
    if (MainActivity_Fragment.board.player == 1)
    {
      final TextView titleView = (TextView)MainActivity_Fragment.rootView.findViewById(R.id.turntitle);
      titleView.setText(R.string.turnBLK);
      
      final AlphaAnimation anm = new AlphaAnimation(1.0f, 0.0f);
      anm.setDuration(2000);
      titleView.startAnimation(anm);

      // The active side's panel is highlighted and shows the thinking label. The other side is
      // dimmed and its label cleared.
      MainActivity_Fragment.blackPanel.setBackgroundResource(R.drawable.shape_rounded_corners_on);
      MainActivity_Fragment.whitePanel.setBackgroundResource(R.drawable.shape_rounded_corners_off);
      MainActivity_Fragment.thinkingLeft.setText(R.string.thinking);
      MainActivity_Fragment.thinkingRight.setText("");
    }
    else if (MainActivity_Fragment.board.player == 2)
    {
      final TextView titleView = (TextView)MainActivity_Fragment.rootView.findViewById(R.id.turntitle);
      titleView.setText(R.string.turnWHT);
      final AlphaAnimation anm = new AlphaAnimation(1.0f, 0.0f);
      anm.setDuration(2000);
      titleView.startAnimation(anm);
      
      MainActivity_Fragment.blackPanel.setBackgroundResource(R.drawable.shape_rounded_corners_off);
      MainActivity_Fragment.whitePanel.setBackgroundResource(R.drawable.shape_rounded_corners_on);
      MainActivity_Fragment.thinkingLeft.setText("");
      MainActivity_Fragment.thinkingRight.setText(R.string.thinking);
    }
    
    MainActivity_Fragment.blackCount.setText("" + MainActivity_Fragment.board.blackScore);
    MainActivity_Fragment.whiteCount.setText("" + MainActivity_Fragment.board.whiteScore);
    // The grid is rebuilt last so every cell rebinds from the current board. Cells whose previous
    // value holds the opposite colour start their flip animation here.
    MainActivity_Fragment.boardView.setAdapter(new BoardGridAdapter(MainActivity_Fragment.context));
	}
}
