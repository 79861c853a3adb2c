/*
 * Stand-in for the support library's DrawerLayout, which no reachable registry serves: a
 * FrameLayout whose children with layout_gravity start or end are drawers, kept off screen until
 * h(View) opens one; a touch outside it closes it again. No animation.
 */
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DrawerLayout extends FrameLayout {

    private final List<DrawerListener> listeners = new ArrayList<>();
    private View opened;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(DrawerListener listener) {
        listeners.add(listener);
    }

    public void b(DrawerListener listener) {
        listeners.remove(listener);
    }

    /**
     * Opens the given drawer.
     */
    public void h(View drawer) {
        opened = drawer;
        place(drawer);
        for (DrawerListener listener : listeners) {
            listener.onDrawerSlide(drawer, 1f);
            listener.a(drawer);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View drawer = opened;
        if (drawer != null && ev.getActionMasked() == MotionEvent.ACTION_DOWN
                && (ev.getX() < drawer.getLeft() || ev.getX() >= drawer.getRight())) {
            opened = null;
            place(drawer);
            for (DrawerListener listener : listeners) {
                listener.onDrawerSlide(drawer, 0f);
                listener.b(drawer);
            }
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            place(getChildAt(i));
        }
    }

    /**
     * Puts a drawer at its edge, inside while it is the opened one and just outside otherwise;
     * other children stay where FrameLayout put them.
     */
    private void place(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        int edge = gravity == LayoutParams.UNSPECIFIED_GRAVITY ? 0
                : Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int width = child.getWidth();
        if (edge == Gravity.LEFT) {
            child.offsetLeftAndRight((child == opened ? 0 : -width) - child.getLeft());
        } else if (edge == Gravity.RIGHT) {
            child.offsetLeftAndRight((child == opened ? getWidth() - width : getWidth()) - child.getLeft());
        }
    }

    public interface DrawerListener {

        void onDrawerSlide(View drawerView, float slideOffset);

        void onDrawerStateChanged(int newState);

        /**
         * The drawer is open.
         */
        void a(View drawerView);

        /**
         * The drawer is closed.
         */
        void b(View drawerView);
    }
}
