/*
 * Stand-in for appcompat-v7's AppCompatActivity, which no reachable registry serves: a plain
 * FragmentActivity of support-v4 r7 that adds nothing.
 */
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
