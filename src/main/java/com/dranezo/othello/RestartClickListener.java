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
   * Calls interstitialAd's a() first, then starts a new game from the static fragment state.
   */
  public void onClick(final View v)
  {
    MainActivity_Fragment.interstitialAd.a();
    MainActivity_Fragment.startNewGame();
  }
}
