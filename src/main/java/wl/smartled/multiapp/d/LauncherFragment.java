/*
 * Shows the plugin launcher grid: onCreateView loads the stored id order and hands that same list
 * to a GridAdapter on a DragGridView, registering itself for clicks and order changes. A click
 * starts the chosen plugin's activity through RePlugin, and an order change writes the shared list
 * back through SequenceStore.
 */
package wl.smartled.multiapp.d;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.qihoo360.replugin.RePlugin;

import java.util.List;

import wl.smartled.multiapp.R;
import wl.smartled.multiapp.a.SequenceStore;
import wl.smartled.multiapp.b.GridAdapter;
import wl.smartled.multiapp.c.PluginApp;
import wl.smartled.multiapp.view.DragGridView;

/**
 * 首页Fragment
 */
public class LauncherFragment extends Fragment implements AdapterView.OnItemClickListener, GridAdapter.OnOrderChangeListener {

    /**
     * Shared with the adapter, which reorders it in place, so onOrderChanged can save it without
     * copying.
     */
    private List<Integer> appOrder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.fragment_multi_app_launcher, container, false);
        DragGridView dragGrid = layout.findViewById(R.id.dragGridView);
        dragGrid.setOnItemClickListener(this);
        // getActivity() supplies the context used for the stored order.
        appOrder = SequenceStore.loadSequence(getActivity());
        GridAdapter adapter = new GridAdapter(appOrder);
        adapter.setListener(this);
        dragGrid.setAdapter(adapter);
        return layout;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onItemClick( AdapterView<?> adapterView, View view, int position, long id) {
        // The id at the clicked position indexes values(); id 1 resolves to LEDODM's package and
        // launch activity.
        RePlugin.startActivity(getActivity(),
                RePlugin.createIntent(PluginApp.values()[appOrder.get(position)].getPackageName(),
                        PluginApp.values()[appOrder.get(position)].getActivityName()));
    }

    @Override
    public void onOrderChanged() {
        // An empty list is not saved.
        SequenceStore.saveSequence(getActivity(), appOrder);
    }
}
