/*
 * Checks two rules on their own: how SequenceStore saves and loads the tile order in shared
 * preferences, and how GridAdapter reorders its list and tells its listener.
 */
package wl.smartled.multiapp;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import wl.smartled.multiapp.a.SequenceStore;
import wl.smartled.multiapp.b.GridAdapter;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void sequenceStoreKeepsTheOrderAndPadsAShortOne() {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric gives each test empty preferences, so with nothing stored the load yields
        // the default order of both tiles.
        assertEquals(Arrays.asList(0, 1), SequenceStore.loadSequence(context));
        SequenceStore.saveSequence(context, Arrays.asList(1, 0));
        assertEquals(Arrays.asList(1, 0), SequenceStore.loadSequence(context));
        // Saving an empty list must leave the stored order untouched, as the next load shows.
        SequenceStore.saveSequence(context, Collections.<Integer>emptyList());
        assertEquals(Arrays.asList(1, 0), SequenceStore.loadSequence(context));
        // A stored string naming only tile 0 is written directly; loading must append the missing
        // tile 1.
        context.getSharedPreferences("SmartLedApp", Context.MODE_PRIVATE).edit().putString("LauncherSequenceKey", "0,").commit();
        assertEquals(Arrays.asList(0, 1), SequenceStore.loadSequence(context));
    }

    @Test
    public void gridAdapterMovesItemsBothWaysAndReportsIt() {
        List<Integer> items = new ArrayList<>(Arrays.asList(10, 11, 12));
        GridAdapter adapter = new GridAdapter(items);
        int[] changes = new int[1];
        adapter.setListener(() -> changes[0]++);
        // Moving from 0 to 2 takes 10 out and inserts it at the end, shifting 11 and 12 left;
        // moving back undoes it, and each move fires the listener once, giving 2.
        adapter.onItemMoved(0, 2);
        assertEquals(Arrays.asList(11, 12, 10), items);
        adapter.onItemMoved(2, 0);
        assertEquals(Arrays.asList(10, 11, 12), items);
        assertEquals(2, changes[0]);
    }
}
