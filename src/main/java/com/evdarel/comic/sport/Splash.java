/*
 * Shows the splash layout, then after Constants.SPLASHTIME milliseconds starts LeftMenusActivity
 * and finishes itself, so Back does not return to the splash.
 */
package com.evdarel.comic.sport;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.evdarel.comic.sport.util.Constants;

public class Splash extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(Splash.this, LeftMenusActivity.class));
                finish();
            }
        }, Constants.SPLASHTIME);
    }
}
