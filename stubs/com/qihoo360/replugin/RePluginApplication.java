/*
 * Stand-in for the RePlugin framework's application class, which no reachable registry serves:
 * it hands the app's config and callbacks to the RePlugin stand-in and loads no plugin.
 */
package com.qihoo360.replugin;

import android.app.Application;
import android.content.Context;

public class RePluginApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        RePlugin.config = createConfig();
        RePlugin.callbacks = createCallbacks();
    }

    protected RePluginConfig createConfig() {
        return new RePluginConfig();
    }

    protected RePluginCallbacks createCallbacks() {
        return new RePluginCallbacks(this);
    }
}
