/*
 * Drives MainActivity through Robolectric as a user would. It checks the default tiles, that
 * tapping a tile starts its plugin, and that header buttons slide drawers in while a touch beside
 * them slides them out. It also covers back, a locale change, and drag and drop that reorders or
 * removes tiles. Touches are built as MotionEvents and dispatched straight to a view. The main
 * looper's clock is advanced by hand so that delayed work such as long presses, clicks and drawer
 * slides runs. The saved order is read from the preference key the app writes.
 */
package wl.smartled.multiapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import wl.smartled.multiapp.R;
import wl.smartled.multiapp.SmartLedApplication;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity start() {
        // Each call builds a fresh activity; within one test a later call sees the preferences an
        // earlier one left behind.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String label(GridView grid, int position) {
        // position is a child index, which equals the adapter position here because both tiles are
        // on screen from the first one.
        return ((TextView) grid.getChildAt(position).findViewById(R.id.text)).getText().toString();
    }

    private static String stored(Context context) {
        // Returns null while the order has never been saved.
        return context.getSharedPreferences("SmartLedApp", Context.MODE_PRIVATE).getString("LauncherSequenceKey", null);
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are both now and there is no meta state; x and y are in the
        // coordinates of the view the event is dispatched to.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
    }

    private static void touchTile(GridView grid, int position, int action) {
        View tile = grid.getChildAt(position);
        // A child's left and top are relative to the grid, so this is the tile's centre in grid
        // coordinates.
        touch(grid, action, tile.getLeft() + tile.getWidth() / 2f, tile.getTop() + tile.getHeight() / 2f);
    }

    /**
     * Long-presses tile 0, then drags it to (x, y) and lets go there.
     */
    private static void drag(GridView grid, float x, float y) {
        touchTile(grid, 0, MotionEvent.ACTION_DOWN);
        // A second without moving outlasts the long-press timeout, so the grid's long-click
        // listener starts the drag before the move arrives.
        letTimePass();
        touch(grid, MotionEvent.ACTION_MOVE, x, y);
        touch(grid, MotionEvent.ACTION_UP, x, y);
        // Lets work posted after the drop run before the test inspects the grid.
        letTimePass();
    }

    private static void letTimePass() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Lets about a second pass, drawing the window every 16 ms as the screen would, so that the
     * drawers slide.
     */
    private static void letFramesPass(View view) {
        View root = view.getRootView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // Sixty frames of 16 ms come to 960 ms. DrawerLayout advances its slide from
        // computeScroll, which runs during draw, so idling alone would not move the drawers.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
        }
    }

    @Test
    public void startsWithOneTilePerPluginInDefaultOrder() {
        MainActivity activity = start();
        assertTrue(activity.getApplication() instanceof SmartLedApplication);
        GridView grid = (GridView) activity.findViewById(R.id.dragGridView);
        // There is one tile per plugin: first the app_name_lotus one, then the app_name_ledodm
        // one, each with its own launcher icon.
        assertEquals(2, grid.getChildCount());
        assertEquals(activity.getString(R.string.app_name_lotus), label(grid, 0));
        assertEquals(activity.getString(R.string.app_name_ledodm), label(grid, 1));
        int[] icons = {R.mipmap.ic_launcher2, R.mipmap.ic_launcher_ledodm};
        for (int i = 0; i < icons.length; i++) {
            ImageView icon = grid.getChildAt(i).findViewById(R.id.image);
            // getCreatedFromResId gives the resource the drawable was loaded from, so the icon is
            // checked without comparing pixels.
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void tappingATileStartsItsPlugin() {
        MainActivity activity = start();
        GridView grid = (GridView) activity.findViewById(R.id.dragGridView);
        String[] packages = {"wl.smartled", "wl.smartled.ledodm"};
        for (int i = 0; i < packages.length; i++) {
            touchTile(grid, i, MotionEvent.ACTION_DOWN);
            // Down and up on the same tile make a click, but the list posts it, so time must pass
            // before the start is recorded.
            touchTile(grid, i, MotionEvent.ACTION_UP);
            letTimePass();
            // Both plugins start the same activity class name, so only the package tells them
            // apart. getNextStartedActivity also removes the intent, so each round sees its own.
            assertEquals(new ComponentName(packages[i], "wl.smartled.activity.LaunchActivity"),
                    shadowOf(activity).getNextStartedActivity().getComponent());
        }
    }

    @Test
    public void headerButtonsOpenDrawersAndATouchOutsideClosesThem() {
        MainActivity activity = start();
        View lightManage = activity.findViewById(R.id.id_iv_light_manage);
        View setting = activity.findViewById(R.id.id_iv_setting);
        View leftMenu = activity.findViewById(R.id.id_ll_left_menu);
        View rightMenu = activity.findViewById(R.id.id_ll_right_menu);
        View drawerLayout = activity.findViewById(R.id.id_dl_main);
        int width = drawerLayout.getWidth();
        // Before any click, the left drawer lies wholly past the left edge and the right drawer
        // wholly past the right edge.
        assertTrue(leftMenu.getRight() <= 0);
        assertTrue(rightMenu.getLeft() >= width);

        lightManage.performClick();
        letFramesPass(drawerLayout);
        assertEquals(0, leftMenu.getLeft());
        assertEquals(View.INVISIBLE, lightManage.getVisibility());
        assertEquals(View.VISIBLE, setting.getVisibility());

        // x = width - 1 is at the far right, outside the open left drawer, so the tap lands beside
        // it and closes it.
        touch(drawerLayout, MotionEvent.ACTION_DOWN, width - 1, 200);
        touch(drawerLayout, MotionEvent.ACTION_UP, width - 1, 200);
        letFramesPass(drawerLayout);
        assertTrue(leftMenu.getRight() <= 0);
        assertEquals(View.VISIBLE, lightManage.getVisibility());

        setting.performClick();
        letFramesPass(drawerLayout);
        // An open right drawer has its right edge at the layout's width.
        assertEquals(width, rightMenu.getRight());
        assertEquals(View.INVISIBLE, setting.getVisibility());
    }

    @Test
    public void backKeepsTheLauncherAndALocaleChangeFinishesIt() {
        MainActivity activity = start();
        // onKeyDown returning true means back was consumed, and the activity keeps running.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.isFinishing());
        activity.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        // The broadcast reaches the activity's receiver only once the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void draggingATileOntoAnotherMovesItAndTheOrderIsKept() {
        MainActivity activity = start();
        GridView grid = (GridView) activity.findViewById(R.id.dragGridView);
        View target = grid.getChildAt(1);
        // Dropping tile 0 on the centre of tile 1 swaps the two tiles.
        drag(grid, target.getLeft() + target.getWidth() / 2f, target.getTop() + target.getHeight() / 2f);
        String lotus = activity.getString(R.string.app_name_lotus), ledodm = activity.getString(R.string.app_name_ledodm);
        assertEquals(ledodm, label(grid, 0));
        assertEquals(lotus, label(grid, 1));
        // The moved tile shows again because the drop clears the hidden position.
        assertEquals(View.VISIBLE, grid.getChildAt(1).getVisibility());
        // The saved order lists default positions, each followed by a comma: the tile that was
        // second is now first.
        assertEquals("1,0,", stored(activity));

        // A second activity in the same test reads the saved order, so the swap outlasts a
        // restart.
        GridView restarted = (GridView) start().findViewById(R.id.dragGridView);
        assertEquals(ledodm, label(restarted, 0));
        assertEquals(lotus, label(restarted, 1));
    }

    @Test
    public void draggingATileOutOfTheGridRemovesItWithoutSaving() {
        MainActivity activity = start();
        GridView grid = (GridView) activity.findViewById(R.id.dragGridView);
        // y = -10 is above the grid. The move finds no tile there, and the release outside the
        // bounds removes the dragged one.
        drag(grid, 10, -10);
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(activity.getString(R.string.app_name_ledodm), label(grid, 0));
        assertEquals(View.VISIBLE, grid.getChildAt(0).getVisibility());
        // Removing a tile writes nothing to preferences.
        assertNull(stored(activity));
    }
}
