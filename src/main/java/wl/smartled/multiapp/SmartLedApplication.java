/*
 * Sets up the host application for the RePlugin plugin framework: once the base context is
 * attached it turns the plugin debugger off, builds a config that carries the event callbacks, and
 * supplies a callbacks object used for plugin lookups. Both inner callback classes only pass each
 * override on to the superclass, so the library's default handling is kept.
 */
package wl.smartled.multiapp;

import android.content.Context;
import android.content.Intent;

import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.RePluginApplication;
import com.qihoo360.replugin.RePluginCallbacks;
import com.qihoo360.replugin.RePluginConfig;
import com.qihoo360.replugin.RePluginEventCallbacks;

public class SmartLedApplication extends RePluginApplication {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Runs after super so the base context is already attached when the debugger setting is
        // applied.
        RePlugin.enableDebugger(newBase, false);
    }

    @Override
    protected RePluginConfig createConfig() {
        RePluginConfig config = new RePluginConfig();
        config.b(true);
        config.a(true);
        // The event callbacks reach the library only through this config object.
        config.setEventCallbacks(new PluginCallback(this));
        return config;
    }


    @Override
    protected RePluginCallbacks createCallbacks() {
        return new IntentInterceptor(this);
    }

    private class IntentInterceptor extends RePluginCallbacks {
        private IntentInterceptor(Context context) {
            super(context);
        }

        @Override
        public boolean onPluginNotExistsForActivity(Context context, String plugin, Intent intent,int process) {
            return super.onPluginNotExistsForActivity(context, plugin, intent, process);
        }
    }

    private class PluginCallback extends RePluginEventCallbacks {

        public PluginCallback(Context context) {
            super(context);
        }

        @Override
        public void onInstallPluginFailed(String plugin, RePluginEventCallbacks.InstallResult info) {
            super.onInstallPluginFailed(plugin, info);
        }

        @Override
        public void onStartActivityCompleted(String plugin, String activity, boolean result) {
            super.onStartActivityCompleted(plugin, activity, result);
        }

    }
}
