/*
 * Drives the skin screens end to end under Robolectric: each test starts from a four-skin
 * catalogue whose two PNG downloads are registered with the test server, then searches, taps a row
 * into DetailSkinActivity, and checks the toasts, dialogs and files that follow. Download writes
 * into the "Block Addons" folder and install writes custom.png, which the tests read back byte for
 * byte. Because saving and installing finish later, tests wait on a toast or a new dialog before
 * checking files.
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

import com.dorlalix.shingozillaaddonminecraft.model.Skin;
import com.dorlalix.shingozillaaddonminecraft.ui.DetailSkinActivity;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SkinTest extends AppTestSupport {
    /**
     * Both arrays start with the PNG signature but differ in their trailing bytes and length, so a
     * saved file shows which skin's download it came from.
     */
    private static final byte[] SKY = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
    private static final byte[] LAVA = {(byte) 0x89, 'P', 'N', 'G', 7, 8, 9, 10};
    private RecyclerView skins;

    @Before
    public void catalogue() {
        // No bytes are registered for "/temple.png", so row 2 (Sky Temple) is the skin whose
        // download and install fail.
        served.put("/sky.png", SKY);
        served.put("/lava.png", LAVA);
        // Row 3's name holds "../", and its download URL reuses "/sky.png", so a refused save can
        // be told apart from a failed fetch.
        main.showCatalogue(new ArrayList<>(Arrays.asList(
                new Skin("Sky Lizard", url("/sky_view.png"), url("/sky.png")),
                new Skin("Lava King", url("/lava_view.png"), url("/lava.png")),
                new Skin("Sky Temple", url("/temple_view.png"), url("/temple.png")),
                new Skin("../escape", url("/escape_view.png"), url("/sky.png")))),
                new ArrayList<>(), new ArrayList<>());
        skins = list(R.id.list_skin);
    }

    private DetailSkinActivity open(int row) {
        // The row index counts positions in the list as currently shown, so after a search row 0
        // is the first match, not the first catalogue entry.
        return Robolectric.buildActivity(DetailSkinActivity.class, tap(skins, row)).setup().get();
    }

    private File downloads() {
        return new File(Environment.getExternalStorageDirectory(), "Block Addons");
    }

    @Test
    public void searchNarrowsTheGridIgnoringCaseAndClearingBringsAllBack() {
        // The mixed-case query matches both "Sky" names, and the matches keep catalogue order.
        search("sKY", skins, 2);
        assertEquals(Arrays.asList("Sky Lizard", "Sky Temple"), names(skins));
        search("", skins, 4);
        assertEquals(Arrays.asList("Sky Lizard", "Lava King", "Sky Temple", "../escape"), names(skins));
    }

    @Test
    public void tapAfterSearchOpensThatSkinWithViewerAndBanner() {
        search("lava", skins, 1);
        DetailSkinActivity detail = open(0);
        assertEquals("Lava King", ((TextView) detail.findViewById(R.id.txt_judul)).getText().toString());
        String page = shadowOf((WebView) detail.findViewById(R.id.imgSkin)).getLastLoadedUrl();
        // The viewer page gets the skin's download URL as its url parameter, not the preview URL.
        assertTrue(page, page.endsWith("?url=" + url("/lava.png")));
        RelativeLayout ads = detail.findViewById(R.id.layAds);
        assertTrue(ads.getChildAt(0) instanceof AdView);
    }

    @Test
    public void downloadSavesTheServedSkinUnderItsName() throws IOException {
        DetailSkinActivity detail = open(1);
        detail.findViewById(R.id.tb_download).performClick();
        File saved = new File(downloads(), "Lava King.png");
        // The file is read only after the success toast, so the save has finished before its bytes
        // are compared.
        waitFor(() -> "Save Success to Gallery!!".equals(ShadowToast.getTextOfLatestToast()), "the success toast");
        assertArrayEquals(LAVA, Files.readAllBytes(saved.toPath()));
    }

    /** Install, then View Ads on the offer; returns the dialog that shows next. */
    private AlertDialog install(DetailSkinActivity detail) {
        detail.findViewById(R.id.tb_install).performClick();
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Install Skin!!", title(offer));
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The offer remains the latest dialog until another one opens, so the wait requires a
        // different AlertDialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog() != offer,
                "the install success dialog");
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private File custom() {
        return new File(Environment.getExternalStorageDirectory(), "games/com.mojang/minecraftpe/custom.png");
    }

    @Test
    public void installAfterTheAdOfferWritesCustomSkinAndOpenReportsMissingGame() throws IOException {
        AlertDialog success = install(open(0));
        assertEquals("Install Success!!", title(success));
        // Row 0 is Sky Lizard, so custom.png must hold the SKY bytes.
        assertArrayEquals(SKY, Files.readAllBytes(custom().toPath()));

        success.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Minecraft app is not installed.".equals(ShadowToast.getTextOfLatestToast()), "the missing game toast");
    }

    @Test
    public void installUnderAppLovinWithNoRewardedAdReady() throws IOException {
        restartUnder("APPLOVIN", "APPLOVIN", "0");
        // Runs the set-up again so that skins points at the list shown after restartUnder.
        catalogue();
        assertEquals("Install Success!!", title(install(open(1))));
        assertArrayEquals(LAVA, Files.readAllBytes(custom().toPath()));
    }

    @Test
    public void installUnderAdMobWithAppLovinBackupBeforeAnyAdLoaded() throws IOException {
        restartUnder("ADMOB", "APPLOVIN", "1");
        catalogue();
        assertEquals("Install Success!!", title(install(open(1))));
        assertArrayEquals(LAVA, Files.readAllBytes(custom().toPath()));
    }

    @Test
    public void backClosesTheScreen() {
        DetailSkinActivity detail = open(0);
        back(detail).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aRefusedNameOrAFailedDownloadOrInstallClosesTheLoadingAndSaysSo() {
        DetailSkinActivity escape = open(3);
        escape.findViewById(R.id.tb_download).performClick();
        // The escape skin's file is fetched exactly once, yet the save is refused, the failure
        // toast shows and the loading dialog is closed.
        waitFor(() -> answered("/sky.png") == 1 && "Download Failed!!".equals(ShadowToast.getTextOfLatestToast())
                && !progressShowing(), "the refused download");
        // A name such as "../escape" resolved inside "Block Addons" would land in the storage
        // root, so no escape.png may appear there.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "escape.png").exists());

        DetailSkinActivity missing = open(2);
        missing.findViewById(R.id.tb_download).performClick();
        // A toast count of 2 covers the refused download plus this one, which shows this download
        // has reported its result.
        waitFor(() -> ShadowToast.shownToastCount() == 2 && !progressShowing(), "the failing download");
        assertEquals("Download Failed!!", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(downloads(), "Sky Temple.png").exists());

        missing.findViewById(R.id.tb_install).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A third toast marks the install's outcome, reached by accepting the install offer.
        waitFor(() -> ShadowToast.shownToastCount() == 3 && !progressShowing(), "the failing install");
        assertEquals("Install Failed!!", ShadowToast.getTextOfLatestToast());
        // The dismissed loading dialog is still the latest dialog, so no success dialog opened
        // after it.
        assertTrue("no success dialog", ShadowDialog.getLatestDialog() instanceof ProgressDialog);
    }
}
