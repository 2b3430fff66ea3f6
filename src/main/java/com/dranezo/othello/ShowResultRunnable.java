/*
 * Reports the final result through the fragment's shared toast. The message is chosen by comparing
 * black and white scores, and a win or loss is prefixed with the judge name.
 */
package com.dranezo.othello;

import com.dranezo.othello6.R;

class ShowResultRunnable implements Runnable
{
	final MainActivity_Fragment fragment;
	ShowResultRunnable(final MainActivity_Fragment f)
	{
		fragment = f;
	}
	public void run()
	{
    String message = "";
    if (MainActivity_Fragment.board.blackScore > MainActivity_Fragment.board.whiteScore)
    {
      message = fragment.getString(R.string.judge_name) + ":" + fragment.getString(R.string.judge_textWin);
    }
    else if (MainActivity_Fragment.board.blackScore < MainActivity_Fragment.board.whiteScore)
    {
      message = fragment.getString(R.string.judge_name) + ":" + fragment.getString(R.string.judge_textLose);
    }
    else
    {
      // A draw shows only the draw text, without the "judge_name:" prefix the other two results
      // get.
      message = fragment.getString(R.string.judge_textDraw);
    }
    // The shared toast gets new text and is shown again; no new toast is built.
    MainActivity_Fragment.toast.setText(message);
    MainActivity_Fragment.toast.show();
	}
}
