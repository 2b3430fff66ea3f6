package com.dranezo.othello;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.InputStream;

public class AppStorage
{
  // Stores the screen width that BoardGridAdapter sizes the cells from, and copies the book
  public static void init(final Context context)
  {
    saveFloatPref(context, "screenWidth", context.getResources().getDisplayMetrics().widthPixels);
    extractStepZip(context);
  }

  // Copies the first entry of the bundled step.zip into the files directory
  public static void extractStepZip(final Context context)
  {
    InputStream inputStream = null;
    try
    {
      String outFilePath = null;
      // Only the first zip entry is copied. Later entries are never read.
      inputStream = context.getResources().getAssets().open("step.zip", AssetManager.ACCESS_STREAMING);
      java.util.zip.ZipInputStream zipInput = new java.util.zip.ZipInputStream(inputStream);
      java.util.zip.ZipEntry zipEntry = zipInput.getNextEntry();
      if (zipEntry != null)
      {
        // The path is built from the entry name and saved to "StepPath" before any bytes are
        // written. A copy that fails partway clears it again in the catch below.
        outFilePath = context.getFilesDir() + "/" + zipEntry.getName();
        saveStringPref(context, "StepPath", outFilePath);
        // false opens in overwrite mode, so an existing file is replaced.
        try (FileOutputStream fileOutPut = new FileOutputStream(outFilePath, false))
        {
          int size;
          byte[] buffer = new byte[1024];
          // read returns -1 at the end of the entry, and the loop copies in 1024-byte chunks.
          while ((size = zipInput.read(buffer, 0, buffer.length)) > -1)
          {
            fileOutPut.write(buffer, 0, size);
          }
        }
        zipInput.closeEntry();
      }
      zipInput.close();
      Log.d("PPPP", "end:" + outFilePath);
    }
    catch (final Exception e)
    {
      Log.d("PPPP", "error");
      e.printStackTrace();
      saveStringPref(context, "StepPath", "");
    }
    finally
    {
      // Closes the asset stream that zipInput reads, whether or not the copy got through.
      try { if (inputStream != null) inputStream.close(); } catch (final java.io.IOException e) { }
    }
  }
  
  public static void saveFloatPref(final Context context, final String name, final float value)
  {
    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putFloat(name, value);
    // commit writes synchronously, so the caller waits until the value is stored.
    editor.commit();
  }

  public static void saveStringPref(final Context context, final String name, final String value)
  {
    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString(name, value);
    editor.commit();
  }

  /**
   * Returns defaultvalue when the key is absent. A key stored with a non-float type makes getFloat
   * throw ClassCastException.
   */
  public static float loadFloatPref(final Context context, final String name, final float defaultvalue)
  {
    final SharedPreferences stash = PreferenceManager.getDefaultSharedPreferences(context);
    return stash.getFloat(name, defaultvalue);
  }

  /**
   * Returns defaultvalue when the key is absent. "StepPath" is written by extractStepZip.
   */
  public static String loadStringPref(final Context context, final String name, final String defaultvalue)
  {
    final SharedPreferences stash = PreferenceManager.getDefaultSharedPreferences(context);
    return stash.getString(name, defaultvalue);
  }
  
}
