/*
 * Stand-in for the RePlugin framework's settings, which no reachable registry serves: it keeps
 * the values it is given.
 */
package com.qihoo360.replugin;

public class RePluginConfig {

    boolean a, b;
    RePluginEventCallbacks eventCallbacks;

    public void a(boolean value) {
        a = value;
    }

    public void b(boolean value) {
        b = value;
    }

    public void setEventCallbacks(RePluginEventCallbacks callbacks) {
        eventCallbacks = callbacks;
    }
}
