package com.dorlalix.shingozillaaddonminecraft;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlalix.shingozillaaddonminecraft.config.Setting;
import com.dorlalix.shingozillaaddonminecraft.ui.DetailMapsActivity;
import com.dorlalix.shingozillaaddonminecraft.ui.DetailSkinActivity;
import com.dorlalix.shingozillaaddonminecraft.ui.MainActivity;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/**
 * Starts MainActivity as the app does, serves files on 127.0.0.1 and drives the lists like a user.
 */
public abstract class AppTestSupport {
    protected MainActivity main;
    protected HttpServer server;
    /** Path on the server to the bytes it answers with; other paths get 404. */
    protected final Map<String, byte[]> served = new HashMap<>();
    /** Path on the server to the number of requests answered for it. */
    protected final Map<String, Integer> answered = new ConcurrentHashMap<>();
    /** The ad networks that the app ships with; a test may change them, and they come back after it. */
    private final String[] shippedAds = {Setting.SELECT_ADS, Setting.SELECT_BACKUP_ADS, Setting.BACKUP_MODE};

    @Before
    public void startApp() throws IOException {
        // counter is static and shared by every screen. Without the reset, taps from an earlier
        // test would shift when interstitials are tried.
        Setting.counter = 0;
        // As in a new process: no rewarded ad has been made yet.
        DetailSkinActivity.rewardedAd = null;
        DetailMapsActivity.rewardedAd = null;
        // Port 0 lets the system pick a free port. url() reads the port back, so no test
        // hard-codes one.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = served.get(exchange.getRequestURI().getPath());
            // A length of -1 sends a 404 with no body. A 200 carries the exact length of the
            // served bytes.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) {
                    out.write(body);
                }
            }
            // The count rises only after the body has gone out, on the server's thread. Hence the
            // concurrent map, and a test must wait before reading it.
            answered.merge(exchange.getRequestURI().getPath(), 1, Integer::sum);
        });
        server.start();
        // This runs before the first screen, as the app's own start would have it, so that Picasso
        // has its provider.
        Robolectric.setupContentProvider(PicassoProvider.class);
        startMain();
    }

    private void startMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
    }

    /** Starts the start screen again under these ad settings; the shipped ones come back after the test. */
    protected void restartUnder(String ads, String backupAds, String backupMode) {
        // The statics are set before startMain so that its onCreate loads the interstitials of
        // these networks.
        Setting.SELECT_ADS = ads;
        Setting.SELECT_BACKUP_ADS = backupAds;
        Setting.BACKUP_MODE = backupMode;
        startMain();
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Statics outlive the test. These copies were taken when this instance was built, before
        // any test body ran.
        Setting.SELECT_ADS = shippedAds[0];
        Setting.SELECT_BACKUP_ADS = shippedAds[1];
        Setting.BACKUP_MODE = shippedAds[2];
    }

    protected String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    protected int answered(String path) {
        return answered.getOrDefault(path, 0);
    }

    protected RecyclerView list(int id) {
        return main.findViewById(id);
    }

    /** The rows that the list shows now, after a layout pass. */
    protected static List<View> rows(RecyclerView list) {
        // A layout at a fixed 1080 by 4000 makes the children match the adapter after a filter.
        // Rows below 4000 pixels would be missing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    protected static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (View row : rows(list)) {
            names.add(((TextView) row.findViewById(R.id.username)).getText().toString());
        }
        return names;
    }

    /** Types the query into the search field and waits until the list shows the given count. */
    protected void search(String query, RecyclerView list, int expectedRows) {
        ((EditText) main.findViewById(R.id.search)).setText(query);
        // Both checks are needed: the adapter count changes when results are published, and the
        // rows change only after a layout.
        waitFor(() -> list.getAdapter().getItemCount() == expectedRows && rows(list).size() == expectedRows,
                "the search for '" + query + "'");
    }

    /** Taps the row and returns the screen that it starts. */
    protected Intent tap(RecyclerView list, int row) {
        rows(list).get(row).performClick();
        // Robolectric records the start instead of showing the screen. The tests build the screen
        // from this intent.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertTrue("a tap starts a screen", started != null);
        return started;
    }

    /** Runs the main looper until the condition holds, while background work goes on. */
    protected static void waitFor(BooleanSupplier condition, String what) {
        // This gives up after 20 seconds. The 10 ms sleep leaves time for background threads and
        // the server.
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            // This runs the main looper's pending tasks, where background work posts its results.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Waits until no thread runs the app's own code, then lets the main looper finish. */
    protected static void waitForAppThreads() {
        // A thread with any frame under com.dorlalix counts as busy, including the server's
        // handler in this package. The calling thread is left out.
        waitFor(() -> Thread.getAllStackTraces().entrySet().stream()
                .filter(e -> e.getKey() != Thread.currentThread())
                .noneMatch(e -> {
                    for (StackTraceElement frame : e.getValue()) {
                        if (frame.getClassName().startsWith("com.dorlalix.")) {
                            return true;
                        }
                    }
                    return false;
                }), "the app's background work");
    }

    /** Whether a loading or progress dialog is still up. */
    protected static boolean progressShowing() {
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing());
    }

    protected static String title(AlertDialog dialog) {
        // This finds AppCompat's title view, so it works only on androidx AlertDialogs.
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    /** The back button that the detail layouts put first. */
    protected static Button back(Activity screen) {
        // This relies on layout order. If the root's first child is not a Button, the cast fails.
        ViewGroup content = screen.findViewById(android.R.id.content);
        return (Button) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }
}
