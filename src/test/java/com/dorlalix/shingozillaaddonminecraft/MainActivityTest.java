/*
 * Robolectric tests of the start screen as the app ships it, reading the bundled catalogue. One
 * test checks the names each list shows. The other runs only the filtering step of each adapter's
 * Filter, without publishing its results, to check that this step does not change what the adapter
 * shows.
 */
package com.dorlalix.shingozillaaddonminecraft;

import static org.junit.Assert.assertEquals;

import android.widget.Filter;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlalix.shingozillaaddonminecraft.adapter.AddonsAdapter;
import com.dorlalix.shingozillaaddonminecraft.adapter.AvatarAdapter;
import com.dorlalix.shingozillaaddonminecraft.adapter.MapsAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestSupport {
    @Test
    public void startShowsTheCatalogueInThreeLists() {
        // These are the names from the bundled catalogue.json, in file order.
        assertEquals(Arrays.asList("Godzilla Green", "Kaiju King", "Mecha Lizard"), names(list(R.id.list_skin)));
        assertEquals(Arrays.asList("Monster Island", "Tokyo Ruins"), names(list(R.id.list_map)));
        assertEquals(Arrays.asList("Kaiju Mobs", "Atomic Breath"), names(list(R.id.list_addon)));
    }

    /**
     * Robolectric runs a Filter whole on the calling thread; on a device, performFiltering runs on
     * a worker thread while the list is drawn, so it must leave the list that the adapter shows.
     */
    @Test
    public void theFilteringStepLeavesEachListAsShownUntilItsResultsArePublished() throws Exception {
        // performFiltering is protected. Calling it through reflection runs the worker-thread step
        // alone, without publishResults.
        Method performFiltering = Filter.class.getDeclaredMethod("performFiltering", CharSequence.class);
        performFiltering.setAccessible(true);
        RecyclerView[] lists = {list(R.id.list_skin), list(R.id.list_map), list(R.id.list_addon)};
        Filter[] filters = {((AvatarAdapter) lists[0].getAdapter()).getFilter(),
                ((MapsAdapter) lists[1].getAdapter()).getFilter(), ((AddonsAdapter) lists[2].getAdapter()).getFilter()};
        // These are the start counts from the test above. Any change after filtering "kaiju" would
        // mean the filtering step altered the list being shown.
        int[] shown = {3, 2, 2};
        for (int i = 0; i < lists.length; i++) {
            performFiltering.invoke(filters[i], "kaiju");
            assertEquals(shown[i], lists[i].getAdapter().getItemCount());
        }
    }
}
