/*
 * Stand-in for the RePlugin framework's host callbacks, which no reachable registry serves.
 */
package com.qihoo360.replugin;

import android.content.Context;
import android.content.Intent;

public class RePluginCallbacks {

    public RePluginCallbacks(Context context) {
    }

    /**
     * Default handling of a start request: starts the intent with the given context.
     */
    public boolean a(Context context, String plugin, Intent intent, int process) {
        context.startActivity(intent);
        return true;
    }
}
