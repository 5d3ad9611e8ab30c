/*
 * An activity that only inflates activity_info_page when it is created; it keeps no state and
 * reads no intent extras.
 */
package com.Telsalor.snake;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the app's privacy text.
 */
public class InfoPage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_page);
    }
}
