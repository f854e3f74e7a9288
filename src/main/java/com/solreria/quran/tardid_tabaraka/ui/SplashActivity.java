/*
 * Starts StartActivity and finishes at once, so this screen leaves the back stack and Back from
 * the start screen does not return to it.
 */
package com.solreria.quran.tardid_tabaraka.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, StartActivity.class));
        finish();
    }
}
