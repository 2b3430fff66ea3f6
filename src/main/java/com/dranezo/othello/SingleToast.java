/*
 * A Toast that, when shown, cancels the toast last stored in the class-wide slot and stores itself
 * there, so a new show replaces the previous toast instead of queueing behind it.
 */
package com.dranezo.othello;

import android.content.Context;
import android.widget.Toast;

public class SingleToast extends Toast
{
  private static Toast current = null;

  public SingleToast(final Context context)
  {
    super(context);
  }
    
  public static void replaceCurrent(final Toast newInstance) 
  {
    if (current != null)
    {
      current.cancel();
    }
    current = newInstance;
  }

  @Override
  public void show()
  {
    replaceCurrent(this);
    super.show();
  }
}
