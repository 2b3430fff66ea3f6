package com.dranezo.othello;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the four child views of one grid cell for reuse.
 */
class CellHolder
{
	public ImageView border;
  public ImageView panel;
  public ImageView check;
  public TextView label;
}
