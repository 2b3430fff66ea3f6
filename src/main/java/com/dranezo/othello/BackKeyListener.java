/*
 * Key listener for the result dialog. It returns true for the back and search keys, so both are
 * consumed and neither closes the dialog. Every other key returns false and is handled as usual.
 */
package com.dranezo.othello;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener
{
	final ResultDialogFragment dialog;
	BackKeyListener(final ResultDialogFragment resultDialog)
	{
		dialog = resultDialog;
	}
  public boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) 
  {
    boolean ret = false;
    switch (keyCode) 
    {
      case KeyEvent.KEYCODE_BACK:
        ret = true;
        break;
      case KeyEvent.KEYCODE_SEARCH:
        ret = true;
        break;
      default:
        break;
    }
    return ret;
  }
}
