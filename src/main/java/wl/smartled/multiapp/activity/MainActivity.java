/*
 * Hosts the launcher screen: onCreate binds the views, wires click and drawer listeners and a
 * locale-change receiver, then adds one LauncherFragment to the container. The two header buttons
 * open the left and right drawers, and while a drawer slides DrawerIconSync compares each header
 * button's window x with a matching icon inside the drawers to show or hide it. Back sends the
 * task to the background instead of finishing, a locale change finishes the activity, and
 * onDestroy detaches the listener and receiver before killing the process.
 */
package wl.smartled.multiapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import wl.smartled.multiapp.R;
import wl.smartled.multiapp.d.LauncherFragment;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Registered in initListeners and unregistered in onDestroy; those two calls must stay paired,
     * since unregistering a receiver that was never registered throws.
     */
    private BroadcastReceiver localeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction())) {
                finish();
            }
        }
    };
    private ImageView lightManageButton, settingButton;
    private ImageView lightManageNormal, settingNormal;
    private LinearLayout leftMenu, rightMenu;
    private Fragment fragment;
    private DrawerLayout drawerLayout;
    private DrawerIconSync drawerListener;
    /**
     * Scratch buffers reused by every slide callback; getLocationInWindow writes x into index 0
     * and y into index 1.
     */
    private int[] normalLocation = new int[2];
    private int[] buttonLocation = new int[2];

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // bindViews must come before initListeners, which calls methods on the bound views.
        bindViews();
        initListeners();
        showFragment( 0);
    }

    /**
     * Does not call super, so no view or fragment state is written to the bundle.
     */
    @Override
    protected void onSaveInstanceState( Bundle outState) {
    }

    @Override
    protected void onNewIntent( Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        drawerLayout.removeDrawerListener(drawerListener);
        unregisterReceiver(localeReceiver);
        super.onDestroy();
        // Runs after super.onDestroy and ends the whole app process, so nothing else in it keeps
        // running once this activity is destroyed.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Keeps the activity alive in the background; returning true consumes the key so
                // the default back handling does not finish it.
                moveTaskToBack(true);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_iv_setting:
                drawerLayout.openDrawer(rightMenu);
                break;
            case R.id.id_iv_light_manage:
                drawerLayout.openDrawer(leftMenu);
                break;
        }
    }

    private void showFragment( int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragments(transaction);
        switch (index) {
            case 0:
                // Null only on the first call; later calls show the existing instance instead of
                // adding a second one.
                if (fragment == null) {
                    fragment = new LauncherFragment();
                    transaction.add(R.id.id_fl_container, fragment);
                } else {
                    transaction.show(fragment);
                }
                break;
            default:
                break;
        }
        // commit schedules the transaction; it is applied later on the main thread, not before
        // this method returns.
        transaction.commit();
    }

    private void hideFragments( FragmentTransaction transaction) {
        if (fragment != null) {
            transaction.hide(fragment);
        }
    }


    private void initListeners() {
        lightManageButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        drawerListener = new DrawerIconSync();
        drawerLayout.addDrawerListener(drawerListener);
        registerReceiver(localeReceiver, new IntentFilter(Intent.ACTION_LOCALE_CHANGED));
    }

    private void bindViews() {
        lightManageButton = (ImageView) findViewById(R.id.id_iv_light_manage);
        settingButton = (ImageView) findViewById(R.id.id_iv_setting);
        lightManageNormal = (ImageView) findViewById(R.id.id_iv_light_manage_n);
        settingNormal = (ImageView) findViewById(R.id.id_iv_setting_n);
        leftMenu = (LinearLayout) findViewById(R.id.id_ll_left_menu);
        rightMenu = (LinearLayout) findViewById(R.id.id_ll_right_menu);
        drawerLayout = (DrawerLayout) findViewById(R.id.id_dl_main);
    }

    private class DrawerIconSync implements DrawerLayout.DrawerListener {

        @Override
        public void onDrawerSlide( View drawerView, float slideOffset) {
            // Show or hide each header button depending on where its counterpart inside the drawer currently is
            lightManageNormal.getLocationInWindow(normalLocation);
            lightManageButton.getLocationInWindow(buttonLocation);
            // The light-manage button shows while its in-drawer icon sits left of it, e.g. icon x
            // 20 and button x 50 makes it visible.
            if (normalLocation[0] < buttonLocation[0]) {
                lightManageButton.setVisibility(View.VISIBLE);
            } else {
                lightManageButton.setVisibility(View.INVISIBLE);
            }

            settingNormal.getLocationInWindow(normalLocation);
            settingButton.getLocationInWindow(buttonLocation);
            // Opposite test for the setting button: it hides while its in-drawer icon is left of
            // it and shows otherwise.
            if (normalLocation[0] < buttonLocation[0]) {
                settingButton.setVisibility(View.INVISIBLE);
            } else {
                settingButton.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void onDrawerStateChanged( int newState) {
        }

        @Override
        public void onDrawerOpened( View drawerView) {

        }

        @Override
        public void onDrawerClosed( View drawerView) {

        }
    }


}
