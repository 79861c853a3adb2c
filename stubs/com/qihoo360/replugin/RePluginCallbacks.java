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
     * Default handling of a start request for a plugin that is not installed: starts the intent
     * with the given context.
     */
    public boolean onPluginNotExistsForActivity(Context context, String plugin, Intent intent, int process) {
        context.startActivity(intent);
        return true;
    }
}
