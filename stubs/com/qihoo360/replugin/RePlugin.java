/*
 * Stand-in for the RePlugin framework's entry point, which no reachable registry serves: it loads
 * no plugin package and hands each start to Android through the app's callbacks.
 */
package com.qihoo360.replugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class RePlugin {

    static RePluginConfig config;
    static RePluginCallbacks callbacks;
    static boolean debugger;

    public static void enableDebugger(Context context, boolean enable) {
        debugger = enable;
    }

    public static Intent createIntent(String pluginName, String activityClassName) {
        return new Intent().setComponent(new ComponentName(pluginName, activityClassName));
    }

    public static boolean startActivity(Context context, Intent intent) {
        ComponentName component = intent.getComponent();
        // No plugin is installed here, so every start goes to the callback for a missing plugin;
        // process 0: plugins run in this app's process.
        boolean result = callbacks.onPluginNotExistsForActivity(context, component.getPackageName(), intent, 0);
        if (config.eventCallbacks != null) {
            config.eventCallbacks.onStartActivityCompleted(component.getPackageName(), component.getClassName(), result);
        }
        return result;
    }
}
