/*
 * Robolectric tests of the add-on list and screen, run over a small catalogue of one skin, no maps
 * and three add-ons served from the local server. They check case-insensitive search and clearing
 * it, opening the tapped row after a search, and that the tap counter shared by the skin and
 * add-on lists follows Setting.INTERVAL.
 */
package com.dorlalix.shingozillaaddonminecraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlalix.shingozillaaddonminecraft.config.Setting;
import com.dorlalix.shingozillaaddonminecraft.model.Addons;
import com.dorlalix.shingozillaaddonminecraft.model.Skin;
import com.dorlalix.shingozillaaddonminecraft.ui.DetailBehaviorActivity;
import com.dorlalix.shingozillaaddonminecraft.ui.DetailSkinActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AddonsTest extends AppTestSupport {
    private RecyclerView addons;
    private RecyclerView skins;

    @Before
    public void catalogue() {
        // This replaces the shipped catalogue on the running start screen, so the rows below are
        // these three add-ons and one skin.
        main.showCatalogue(new ArrayList<>(Arrays.asList(new Skin("Sky Lizard", url("/sky_view.png"), url("/sky.png")))),
                new ArrayList<>(),
                new ArrayList<>(Arrays.asList(
                        new Addons("Kaiju Mobs", url("/mobs.png")),
                        new Addons("Atomic Breath", url("/breath.png")),
                        new Addons("Mob Spawner", url("/spawner.png")))));
        addons = list(R.id.list_addon);
        skins = list(R.id.list_skin);
    }

    @Test
    public void searchNarrowsTheListIgnoringCaseAndClearingBringsAllBack() {
        // "mOB" matches "Kaiju Mobs" and "Mob Spawner" in any case, but not "Atomic Breath".
        search("mOB", addons, 2);
        assertEquals(Arrays.asList("Kaiju Mobs", "Mob Spawner"), names(addons));
        search("", addons, 3);
        assertEquals(Arrays.asList("Kaiju Mobs", "Atomic Breath", "Mob Spawner"), names(addons));
    }

    @Test
    public void tapAfterSearchOpensThatAddonAndBackClosesIt() {
        search("breath", addons, 1);
        // The intent started by the tap is used to build the detail screen, so it carries the
        // filtered row index. Here 0 stands for "Atomic Breath".
        DetailBehaviorActivity detail = Robolectric.buildActivity(DetailBehaviorActivity.class, tap(addons, 0)).setup().get();
        assertEquals("Atomic Breath", ((TextView) detail.findViewById(R.id.txt_judul)).getText().toString());
        assertEquals(url("/breath.png"), shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl());
        back(detail).performClick();
        assertTrue(detail.isFinishing());
    }

    /**
     * With INTERVAL 3, taps 1 to 3 alternate skins, add-ons, skins and leave the counter at 1, 2
     * and 3. Tap 4, on add-ons, finds 3, tries the ad and resets the counter to 0. Tap 5, on
     * skins, brings it to 1, so the two lists share one counter.
     */
    @Test
    public void anInterstitialAttemptComesEveryIntervalPlusOneTapsAcrossTheLists() {
        for (int tap = 1; tap <= Setting.INTERVAL; tap++) {
            tapAndExpectScreen(tap % 2 == 0 ? addons : skins, tap);
        }
        tapAndExpectScreen(Setting.INTERVAL % 2 == 0 ? skins : addons, 0);
        tapAndExpectScreen(skins, 1);
    }

    private void tapAndExpectScreen(RecyclerView list, int counterAfter) {
        Intent started = tap(list, 0);
        // Skin rows open the skin screen and add-on rows open the add-on screen, whatever the
        // counter is.
        Class<?> screen = list == skins ? DetailSkinActivity.class : DetailBehaviorActivity.class;
        assertEquals(screen.getName(), started.getComponent().getClassName());
        assertEquals(counterAfter, Setting.counter);
    }
}
