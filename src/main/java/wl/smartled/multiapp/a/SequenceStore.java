/*
 * Keeps the launcher grid order as a comma-separated string of plugin ids in private shared
 * preferences and rebuilds an id list from it. Loading falls back to every PluginApp id in
 * declaration order when nothing is stored.
 */
package wl.smartled.multiapp.a;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import wl.smartled.multiapp.c.PluginApp;

/**
 * 首页顺序存储帮助类
 */
public class SequenceStore {
    public static List<Integer> loadSequence(final Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences("SmartLedApp", Context.MODE_PRIVATE);
        String seqs = sp.getString("LauncherSequenceKey", "");
        List<Integer> sequence = new ArrayList<>();
        if (seqs != null && !seqs.isEmpty()) {
            // split drops trailing empty strings, so a saved "1,0," yields two tokens.
            String[] seq = seqs.split(",");
            for (String s : seq) {
                sequence.add(Integer.valueOf(s));
            }
            //排序补齐
            if (seq.length < PluginApp.values().length) {
                // Pads by enum position, not by which ids are missing: stored "0," with two apps
                // gives [0, 1].
                for (int i = seq.length; i < PluginApp.values().length; i++) {
                    sequence.add(PluginApp.values()[i].getId());
                }
            }
        } else {
            for (PluginApp app : PluginApp.values()) {
                sequence.add( app.getId());
            }
        }
        return sequence;
    }

    public static void saveSequence(final Context ctx, final List<Integer> apps){
        // An empty list writes nothing, so the previous order stays stored.
        if (apps.size() > 0) {
            StringBuilder buffer = new StringBuilder();
            for (Integer app : apps) {
                buffer.append(app);
                buffer.append(",");
            }
            SharedPreferences sp = ctx.getSharedPreferences("SmartLedApp", Context.MODE_PRIVATE);
            SharedPreferences.Editor e = sp.edit();
            e.putString("LauncherSequenceKey", buffer.toString());
            e.apply();
        }
    }
}
