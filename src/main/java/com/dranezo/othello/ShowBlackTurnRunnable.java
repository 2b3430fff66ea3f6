package com.dranezo.othello;

import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.dranezo.othello6.R;

/**
 * Shows the black-turn text in the turn title, then fades it from fully opaque to transparent over
 * 2000 ms.
 */
final class ShowBlackTurnRunnable implements Runnable
{
	@Override
	public void run()
	{
		final TextView titleView = (TextView)MainActivity_Fragment.rootView.findViewById(R.id.turntitle);
	  titleView.setText(R.string.turnBLK);
    final AlphaAnimation anm = new AlphaAnimation(1.0f, 0.0f);
    anm.setDuration(2000);
    titleView.startAnimation(anm);
	}
}
