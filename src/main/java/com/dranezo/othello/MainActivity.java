/*
 * Shows the game by adding one MainActivity_Fragment as the whole content view when the activity
 * is first created.
 */
package com.dranezo.othello;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * The launcher activity: it only shows MainActivity_Fragment.
 */
public class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment is restored already.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MainActivity_Fragment()).commit();
        }
    }
}
