package com.dranezo.othello;

import android.graphics.drawable.Drawable;

/**
 * Shows one frame of the flip to white by setting the panel to the drawable at index frame. The
 * adapter posts one step per frame, 60 ms apart.
 */
class FlipToWhiteStep implements Runnable
{
	final BoardGridAdapter adapter;
	final CellHolder holder;
	final Drawable[] drawables;
	final int frame;
	FlipToWhiteStep(BoardGridAdapter adapter0, final CellHolder holder0, final Drawable[] d, final int i)
	{
		adapter = adapter0;
		holder = holder0;
		drawables = d;
		frame = i;
	}
	public void run()
	{
		holder.panel.setImageDrawable(drawables[frame]);
	}
}
