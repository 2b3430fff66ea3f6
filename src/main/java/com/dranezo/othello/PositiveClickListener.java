package com.dranezo.othello;

import android.view.View;

class PositiveClickListener implements View.OnClickListener
{
	final ResultDialogFragment dialog;
	PositiveClickListener(final ResultDialogFragment resultDialog)
	{
		dialog = resultDialog;
	}
  /**
   * Order: interstitialAd's a(), then a new game is started, then a() is called on the dialog.
   */
  public void onClick(final View v)
  {
    MainActivity_Fragment.interstitialAd.a();
	  MainActivity_Fragment.startNewGame();

    dialog.dismiss();
  }
}
