/*
 * Launch activity with no UI of its own: on creation it asks the splash service to open the splash
 * page, then finishes itself at once.
 */
package com.talmetec;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.component.component_export_splash.SplashServiceManager;

public class Dispatcher extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseIntent();
        finish();
    }

    public final void parseIntent() {
        SplashServiceManager.navigateSplashPage();
    }
}
