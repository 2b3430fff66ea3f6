package com.dranezo.othello;

/**
 * Runs the computer's turn from a posted callback. Any exception is printed and swallowed instead
 * of leaving run.
 */
class FragmentUpdateRunnable implements Runnable
{
	final MainActivity_Fragment fragment;
	FragmentUpdateRunnable(final MainActivity_Fragment f)
	{
		fragment = f;
	}
	public void run()
	{
    try
    {
    	fragment.playComputerTurn();
    }
    catch(final Exception e)
    {
      e.printStackTrace();
    }
	}
}
