package com.dranezo.othello;

import android.view.View;

class RestartClickListener implements View.OnClickListener
{
	final MainActivity_Fragment fragment;
	RestartClickListener(final MainActivity_Fragment f)
	{
		fragment = f;
	}
  /**
   * Shows the interstitial ad first, then starts a new game from the static fragment state.
   */
  public void onClick(final View v)
  {
    MainActivity_Fragment.interstitialAd.show();
    MainActivity_Fragment.startNewGame();
  }
}
