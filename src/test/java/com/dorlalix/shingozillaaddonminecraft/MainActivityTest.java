package com.dorlalix.shingozillaaddonminecraft;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestSupport {
    @Test
    public void startShowsTheCatalogueInThreeLists() {
        assertEquals(Arrays.asList("Godzilla Green", "Kaiju King", "Mecha Lizard"), names(list(R.id.list_skin)));
        assertEquals(Arrays.asList("Monster Island", "Tokyo Ruins"), names(list(R.id.list_map)));
        assertEquals(Arrays.asList("Kaiju Mobs", "Atomic Breath"), names(list(R.id.list_addon)));
    }
}
