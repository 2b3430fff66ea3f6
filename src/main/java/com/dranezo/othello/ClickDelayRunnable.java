package com.dranezo.othello;

/**
 * Runs the computer's turn after a tap. Any exception is printed and swallowed instead of reaching
 * the handler.
 */
class ClickDelayRunnable implements Runnable
{
	final CellClickListener listener;
	ClickDelayRunnable(final CellClickListener l)
	{
		listener = l;
	}
	public void run()
	{
    try
    {
  	  listener.fragment.playComputerTurn();
    }
    catch(final Exception e)
    {
      e.printStackTrace();
    }
	}
}
