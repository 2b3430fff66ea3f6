/*
 * Rebinds every grid cell from the current board by installing a new adapter.
 */
package com.dranezo.othello;

final class SetAdapterRunnable implements Runnable
{
	public void run()
	{
          MainActivity_Fragment.boardView.setAdapter(new BoardGridAdapter(MainActivity_Fragment.context));
	}
}
