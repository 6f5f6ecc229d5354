package com.cyrodex.recipes;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Simple activity that only shows the spinner layout.
 */
public class TestActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the same layout on every creation and keeps no other state.
        setContentView(R.layout.activity_spinner);
    }
}
