/*
 * Publishes the Application through instance for code without a Context, then runs the HTTP setup
 * once at startup.
 */
package com.rensavex.pptmaker;

import android.app.Application;

import com.rensavex.pptmaker.util.HttpConfig;

public class App extends Application {
    public static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        HttpConfig.init(this);
    }
}
