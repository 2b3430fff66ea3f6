package com.dranezo.othello;

import android.view.View;

class CloseClickListener implements View.OnClickListener
{
	final ResultDialogFragment dialog;
	CloseClickListener(final ResultDialogFragment resultDialog)
	{
		dialog = resultDialog;
	}
  /**
   * Shows the interstitial ad and closes the dialog without starting a new game, so the board
   * keeps its final position.
   */
  public void onClick(final View v)
  {
    MainActivity_Fragment.interstitialAd.show();
    dialog.dismiss();
  }
}
