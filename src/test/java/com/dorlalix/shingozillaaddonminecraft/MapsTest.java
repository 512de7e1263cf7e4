/*
 * Robolectric tests of the map list and map screen over three maps. "Monster Island" is served as
 * a real zip, "Tokyo Ruins" gets a 404, and "Escape" is served as a zip with an entry named
 * "../x". The tests cover search, the detail page and banner, download to external storage, and
 * install into the Minecraft worlds folder after the ad offer. They also cover install under AdMob
 * with an AppLovin backup before any ad is ready, and the failure paths. Helpers build zips in
 * memory, open a row's screen, and drive the install dialog until its success dialog shows.
 */
package com.dorlalix.shingozillaaddonminecraft;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlalix.shingozillaaddonminecraft.model.Maps;
import com.dorlalix.shingozillaaddonminecraft.ui.DetailMapsActivity;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MapsTest extends AppTestSupport {
    /**
     * Fixed bytes expected back byte for byte in level.dat after an install.
     */
    private static final byte[] LEVEL = {10, 0, 0, 8, 'L', 'e', 'v', 'e', 'l'};
    private static final byte[] LOG = "chunk data".getBytes();
    private RecyclerView maps;
    private byte[] islandZip;

    @Before
    public void catalogue() throws IOException {
        // The zip holds a file, a directory entry with no data and a file inside that directory.
        // This checks that both folders and nested files come out.
        islandZip = zip("level.dat", LEVEL, "db/", null, "db/000003.log", LOG);
        served.put("/island.zip", islandZip);
        // Inside the world folder "Escape", the entry "../x" would point to worlds()/x. The
        // failure test checks that this file is not there.
        served.put("/escape.zip", zip("level.dat", LEVEL, "../x", LOG));
        main.showCatalogue(new ArrayList<>(), new ArrayList<>(Arrays.asList(
                new Maps("Monster Island", url("/island.png"), url("/island.zip"), url("/island.html")),
                new Maps("Tokyo Ruins", url("/tokyo.png"), url("/tokyo.zip"), url("/tokyo.html")),
                new Maps("Escape", url("/escape.png"), url("/escape.zip"), url("/escape.html")))),
                new ArrayList<>());
        maps = list(R.id.list_map);
    }

    /**
     * Arguments come in pairs: an entry name, then its bytes, or null for an entry with no data,
     * such as the directory "db/". An odd count runs past the end of the array.
     */
    private static byte[] zip(Object... entries) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            for (int i = 0; i < entries.length; i += 2) {
                out.putNextEntry(new ZipEntry((String) entries[i]));
                if (entries[i + 1] != null) {
                    out.write((byte[]) entries[i + 1]);
                }
                out.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    private DetailMapsActivity open(int row) {
        // The tap's started intent carries the row index, so the screen opens the same map that
        // the filtered list showed.
        return Robolectric.buildActivity(DetailMapsActivity.class, tap(maps, row)).setup().get();
    }

    private static File worlds() {
        // Install is expected to put each world here under the map's name, as in
        // assertWorldInstalled.
        return new File(Environment.getExternalStorageDirectory(), "games/com.mojang/minecraftWorlds");
    }

    /** Install, then View Ads on the offer; returns the offer. */
    private AlertDialog install(DetailMapsActivity detail) {
        detail.findViewById(R.id.tb_install).performClick();
        // The offer must be the newest dialog; its title confirms it is the install offer before
        // its positive button is pressed.
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Install Map!!", title(offer));
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return offer;
    }

    /** Installs and returns the dialog that shows after the offer. */
    private AlertDialog installed(DetailMapsActivity detail) {
        AlertDialog offer = install(detail);
        // Install runs in the background, so the wait goes on until a newer AlertDialog than the
        // offer is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog() != offer,
                "the install success dialog");
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void assertWorldInstalled() throws IOException {
        File world = new File(worlds(), "Monster Island");
        assertArrayEquals(LEVEL, Files.readAllBytes(new File(world, "level.dat").toPath()));
        assertArrayEquals(LOG, Files.readAllBytes(new File(world, "db/000003.log").toPath()));
    }

    @Test
    public void searchNarrowsTheListIgnoringCaseAndClearingBringsAllBack() {
        search("TOKYO", maps, 1);
        assertEquals(Arrays.asList("Tokyo Ruins"), names(maps));
        search("", maps, 3);
        assertEquals(Arrays.asList("Monster Island", "Tokyo Ruins", "Escape"), names(maps));
    }

    @Test
    public void tapAfterSearchOpensThatMapWithItsPageAndBanner() {
        search("ruins", maps, 1);
        DetailMapsActivity detail = open(0);
        assertEquals("Tokyo Ruins", ((TextView) detail.findViewById(R.id.txt_judul)).getText().toString());
        assertEquals(url("/tokyo.html"), shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(((RelativeLayout) detail.findViewById(R.id.layAds)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void downloadSavesTheServedZipUnderItsNameAndReportsAFailedOne() throws IOException {
        DetailMapsActivity detail = open(0);
        detail.findViewById(R.id.tb_download).performClick();
        // The download is asynchronous; the success toast marks the end, after which the saved
        // file must equal the served zip byte for byte.
        waitFor(() -> "Save Success to Gallery!!".equals(ShadowToast.getTextOfLatestToast()), "the success toast");
        File saved = new File(Environment.getExternalStorageDirectory(), "Block Addons/Monster Island.zip");
        assertArrayEquals(islandZip, Files.readAllBytes(saved.toPath()));

        // "Tokyo Ruins" has no served zip, so the server answers 404. The test expects the failure
        // toast, no progress dialog and no partial file.
        open(1).findViewById(R.id.tb_download).performClick();
        waitFor(() -> "Download Failed!!".equals(ShadowToast.getTextOfLatestToast()) && !progressShowing(),
                "the failure toast");
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Block Addons/Tokyo Ruins.zip").exists());
    }

    @Test
    public void installReportsSuccessOnceTheWorldIsUnzippedAndAgainOnTheSameScreen() throws IOException {
        DetailMapsActivity detail = open(0);
        AlertDialog success = installed(detail);
        assertEquals("Install Success!!", title(success));
        assertFalse("the unzip is over", progressShowing());
        assertWorldInstalled();

        // After closing the success dialog, level.dat is deleted, so the second install on the
        // same screen must write it again for the check to pass.
        success.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        new File(worlds(), "Monster Island/level.dat").delete();
        assertEquals("Install Success!!", title(installed(detail)));
        assertWorldInstalled();
    }

    @Test
    public void installUnderAdMobWithAppLovinBackupBeforeAnyAdLoaded() throws IOException {
        // A new start screen under these settings gets the shipped catalogue, so catalogue() is
        // run again to put the three test maps back.
        restartUnder("ADMOB", "APPLOVIN", "1");
        catalogue();
        assertEquals("Install Success!!", title(installed(open(0))));
        assertWorldInstalled();
    }

    @Test
    public void backClosesTheScreen() {
        DetailMapsActivity detail = open(1);
        back(detail).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aRefusedEntryOrAMissingZipEndsTheInstallWithAFailureAndNoSuccess() {
        // Row 2 is "Escape". The test expects a failure toast, that the last dialog is still the
        // progress dialog and not a success dialog, and that nothing was written at worlds()/x.
        install(open(2));
        waitFor(() -> "Install Failed!!".equals(ShadowToast.getTextOfLatestToast()) && !progressShowing(),
                "the refused unzip");
        assertTrue("no success dialog", ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(new File(worlds(), "x").exists());

        install(open(1));
        // The escape install already showed one toast, so a count of 2 marks the toast from this
        // second install, whose zip request gets a 404.
        waitFor(() -> ShadowToast.shownToastCount() == 2 && !progressShowing(), "the failed download");
        assertEquals("Install Failed!!", ShadowToast.getTextOfLatestToast());
        assertTrue("no success dialog", ShadowDialog.getLatestDialog() instanceof ProgressDialog);
    }
}
