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
   * Order: the interstitial ad is shown, then a new game is started, then the dialog is closed.
   */
  public void onClick(final View v)
  {
    MainActivity_Fragment.interstitialAd.show();
	  MainActivity_Fragment.startNewGame();

    dialog.dismiss();
  }
}
