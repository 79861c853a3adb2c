/*
 * Lists the plugins the launcher offers, each with a numeric id, the plugin package and activity
 * to start, and icon and label resources; iconFor and labelFor scan the constants for a matching
 * id and return -1 when none matches.
 */
package wl.smartled.multiapp.c;

import wl.smartled.multiapp.R;

/**
 * SmartLed插件类
 */
public enum PluginApp {
    /**
     * Ids equal declaration positions (0, 1), which LauncherFragment relies on when it indexes
     * values() with a stored id.
     */
    LotusLantern(0, "wl.smartled", "wl.smartled.activity.LaunchActivity",R.mipmap.ic_launcher2,R.string.app_name_lotus),
    LEDODM(1, "wl.smartled.ledodm", "wl.smartled.activity.LaunchActivity",R.mipmap.ic_launcher_ledodm,R.string.app_name_ledodm);


    private int id;
    private String packageName;
    private String activityName;
    private int iconRes, labelRes;

    private PluginApp(int id, String packageName, String activityName, int iconRes, int labelRes) {
        this.id = id;
        this.packageName = packageName;
        this.activityName = activityName;
        this.iconRes = iconRes;
        this.labelRes = labelRes;
    }

    public static int iconFor(int value) {
        for (PluginApp app : PluginApp.values()) {
            if (app.id == value) {
                return app.iconRes;
            }
        }
        return -1;
    }

    public static int labelFor(int value) {
        for (PluginApp app : PluginApp.values()) {
            if (app.id == value) {
                return app.labelRes;
            }
        }
        return -1;
    }

    public int getId() {
        return id;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getActivityName() {
        return activityName;
    }
}
