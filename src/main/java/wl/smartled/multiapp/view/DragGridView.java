/*
 * Lets the user reorder tiles by touch. A long press records the tile's position and asks the
 * listener to hide it, and from then on this view takes every touch itself. Moving onto another
 * tile has the listener move the item there, and the hidden position follows it. Lifting outside
 * the view asks the listener to remove the item. Lifting or cancelling ends the drag and unhides.
 */
package wl.smartled.multiapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * 可拖拽排序的GridView: a long press picks a tile up, moving onto another tile moves it there,
 * and letting go outside the grid removes it. The adapter, when it is a DragListener, does the
 * moving, hiding and removing.
 */
public class DragGridView extends GridView {

    private DragListener listener;
    /**
     * INVALID_POSITION means no drag is in progress; onTouchEvent tests it before anything else.
     */
    private int dragPosition = INVALID_POSITION;

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener == null) {
                    // Returning false leaves the long press unconsumed, so no drag starts when the
                    // adapter is not a DragListener.
                    return false;
                }
                dragPosition = position;
                listener.setHiddenPosition(position);
                return true;
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        listener = adapter instanceof DragListener ? (DragListener) adapter : null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        int x = (int) ev.getX(), y = (int) ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // A point between tiles gives INVALID_POSITION and changes nothing. Example:
                // dragging tile 0 onto tile 1 calls onItemMoved(0, 1) and then hides position 1,
                // where the item now sits.
                int position = pointToPosition(x, y);
                if (position != INVALID_POSITION && position != dragPosition) {
                    listener.onItemMoved(dragPosition, position);
                    dragPosition = position;
                    listener.setHiddenPosition(position);
                }
                break;
            case MotionEvent.ACTION_UP:
                // The event's coordinates are relative to this view, so a negative value, or one
                // at or past the width or height, means the finger left the grid.
                if (x < 0 || y < 0 || x >= getWidth() || y >= getHeight()) {
                    listener.removeItem(dragPosition);
                }
                // fall through: the drag ends
            case MotionEvent.ACTION_CANCEL:
                dragPosition = INVALID_POSITION;
                listener.setHiddenPosition(INVALID_POSITION);
                break;
        }
        return true;
    }

    public interface DragListener {

        void onItemMoved(int oldPosition, int newPosition);

        void setHiddenPosition(int hidePosition);

        void removeItem(int position);
    }
}
