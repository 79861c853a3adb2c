/*
 * Adapts a list of plugin ids to DragGridView cells, taking each cell's label and icon from
 * PluginApp and hiding the cell at hiddenPosition so a dragged item leaves a gap. It keeps the
 * list passed to the constructor and reorders or removes entries in it directly, so the caller
 * sees every change; only a move notifies the OnOrderChangeListener.
 */
package wl.smartled.multiapp.b;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import wl.smartled.multiapp.R;
import wl.smartled.multiapp.c.PluginApp;
import wl.smartled.multiapp.view.DragGridView;

/**
 * 首页插件应用Adapter
 */
public class GridAdapter extends BaseAdapter implements DragGridView.DragListener {

    private List<Integer> items;
    /**
     * INVALID_POSITION means no cell is hidden.
     */
    private int hiddenPosition = AdapterView.INVALID_POSITION;
    private OnOrderChangeListener listener;

    public GridAdapter(List<Integer> items) {
        this.items = items;
    }

    @Override
    public Object getItem(int position) {
        return itemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes after a reorder.
        return position;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public Integer itemAt(int position) {
        return this.items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_multi_app_item, parent, false);
            holder = ViewHolder.create(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Integer stringRes = PluginApp.labelFor(itemAt(position));
        if (stringRes != null) {
            holder.label.setText(parent.getContext().getString(stringRes));
        }
        Integer drawableRes = PluginApp.iconFor(itemAt(position));
        if (drawableRes != null) {
            holder.icon.setImageResource(drawableRes);
        }
        // Both branches set visibility because a recycled view may still carry the hidden state of
        // another position.
        if (position == hiddenPosition) {
            convertView.setVisibility(View.INVISIBLE);
        } else {
            convertView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public void onItemMoved( int oldPosition,  int newPosition) {
        Integer temp = items.get(oldPosition);
        // 往前移动
        if (oldPosition < newPosition) {
            // Bubbles the moved item one step at a time; moving 0 to 2 in [a, b, c] swaps to [b,
            // a, c] then [b, c, a].
            for (int i = oldPosition; i < newPosition; i++) {
                Collections.swap(items, i, i + 1);
            }
        } else if (oldPosition > newPosition) { // 往后移动
            for (int i = oldPosition; i > newPosition; i--) {
                Collections.swap(items, i, i - 1);
            }
        }
        // Writes the saved item at its target again; after the swaps it is already there, so this
        // leaves the list unchanged.
        items.set(newPosition, temp);
        if (null != listener)
            listener.onOrderChanged();
    }

    @Override
    public void setHiddenPosition( int hidePosition) {
        this.hiddenPosition = hidePosition;
        notifyDataSetChanged();
    }

    @Override
    public void removeItem( int position) {
        // A position at or past the end is ignored.
        if (items != null && position < items.size()) {
            // position is an int, so this removes by index rather than by the Integer value;
            // removal does not call the order listener.
            items.remove(position);
            notifyDataSetChanged();
        }
    }

    private static class ViewHolder {

        private ImageView icon;
        private TextView label;

        private ViewHolder( final ImageView icon, final TextView label) {
            this.icon = icon;
            this.label = label;
        }

        private static ViewHolder create( final View view) {
            return new ViewHolder(view.findViewById(R.id.image), view.findViewById(R.id.text));
        }
    }


    public interface OnOrderChangeListener {
        void onOrderChanged();
    }

    public void setListener( OnOrderChangeListener listener) {
        this.listener = listener;
    }
}
