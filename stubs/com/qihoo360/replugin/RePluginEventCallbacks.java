/*
 * Stand-in for the RePlugin framework's event callbacks, which no reachable registry serves: the
 * default handling of each event does nothing.
 */
package com.qihoo360.replugin;

import android.content.Context;

public class RePluginEventCallbacks {

    public RePluginEventCallbacks(Context context) {
    }

    public void onInstallPluginFailed(String plugin, InstallResult info) {
    }

    public void onStartActivityCompleted(String plugin, String activity, boolean result) {
    }

    public enum InstallResult {
    }
}
