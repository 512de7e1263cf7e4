/*
 * Loads the catalogue from the bundled catalogue.json into skin, map and add-on lists. It shows
 * them in three RecyclerViews and sends every search keystroke to all three adapter filters.
 * Before that, it builds a shared AdRequest and loads an interstitial for the primary network, and
 * also for the backup network when backup mode is "1". The ad objects are kept in static fields so
 * other screens can reach them. showCatalogue can be called again to replace the lists; it also
 * replaces the filters that the search field uses.
 */
package com.dorlalix.shingozillaaddonminecraft.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Filter;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.dorlalix.shingozillaaddonminecraft.R;
import com.dorlalix.shingozillaaddonminecraft.adapter.AddonsAdapter;
import com.dorlalix.shingozillaaddonminecraft.adapter.AvatarAdapter;
import com.dorlalix.shingozillaaddonminecraft.adapter.MapsAdapter;
import com.dorlalix.shingozillaaddonminecraft.config.Setting;
import com.dorlalix.shingozillaaddonminecraft.model.Addons;
import com.dorlalix.shingozillaaddonminecraft.model.Maps;
import com.dorlalix.shingozillaaddonminecraft.model.Skin;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.mopub.mobileads.MoPubInterstitial;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * The start screen: the skins, maps and add-ons of the catalogue in three lists, with one search
 * field that narrows all three. It also holds the interstitial ads that the lists and the detail
 * screens share.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * These are static, so they are shared with other screens and are replaced each time this
     * activity is created. request is built once in onCreate and reused by each AdMob load.
     */
    public static AdRequest request;
    public static InterstitialAd mInterstitialAd;
    public static MoPubInterstitial mInterstitial;
    public static com.facebook.ads.InterstitialAd interstitialAdfb;
    public static MaxInterstitialAd interstitialAd;
    /**
     * Set only by showCatalogue, in the same order as the lists: skins, maps, add-ons.
     */
    private Filter[] filters;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // This must come before loadInterstitial, because the ADMOB case passes request to the
        // load.
        request = new AdRequest.Builder().build();
        loadInterstitial(Setting.SELECT_ADS);
        // The backup network is loaded up front as well, so it can be tried when the primary has
        // nothing ready. With "0", only SELECT_ADS is loaded.
        if (Setting.BACKUP_MODE.equals("1")) {
            loadInterstitial(Setting.SELECT_BACKUP_ADS);
        }

        ArrayList<Skin> skins = new ArrayList<>();
        ArrayList<Maps> maps = new ArrayList<>();
        ArrayList<Addons> addons = new ArrayList<>();
        // Each entry must carry every key that getString reads. A missing key or a malformed file
        // ends up in the catch below.
        try {
            JSONObject catalogue = new JSONObject(readAsset("catalogue.json"));
            JSONArray array = catalogue.getJSONArray("skins");
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                skins.add(new Skin(o.getString("nama_skin"), o.getString("view_skin"), o.getString("skin_url")));
            }
            array = catalogue.getJSONArray("maps");
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                maps.add(new Maps(o.getString("nama_map"), o.getString("view_map"), o.getString("map_url"), o.getString("des_map")));
            }
            array = catalogue.getJSONArray("addons");
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                addons.add(new Addons(o.getString("nama_add"), o.getString("view_add")));
            }
        } catch (IOException | JSONException e) {
            // Without a catalogue there is nothing to show, so the failure is rethrown and stops
            // the activity's creation.
            throw new IllegalStateException("catalogue.json cannot be read", e);
        }

        // This must run before the listener below can fire, because showCatalogue sets filters.
        showCatalogue(skins, maps, addons);

        EditText search = findViewById(R.id.search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The full current text goes to all three filters. An empty string is what brings
                // each list back to all its rows.
                for (Filter filter : filters) {
                    filter.filter(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Hands the catalogue to the three adapters and shows them; the search field filters these.
     */
    public void showCatalogue(ArrayList<Skin> skins, ArrayList<Maps> maps, ArrayList<Addons> addons) {
        // Each adapter gets its list and this activity as context, and exposes the Filter that
        // search drives.
        AvatarAdapter avatarAdapter = new AvatarAdapter(skins, this);
        MapsAdapter mapsAdapter = new MapsAdapter(maps, this);
        AddonsAdapter addonsAdapter = new AddonsAdapter(addons, this);
        // Skins use a three-column grid, while maps and add-ons use one row per item.
        showList(R.id.list_skin, new GridLayoutManager(this, 3), avatarAdapter);
        showList(R.id.list_map, new LinearLayoutManager(this), mapsAdapter);
        showList(R.id.list_addon, new LinearLayoutManager(this), addonsAdapter);
        filters = new Filter[]{avatarAdapter.getFilter(), mapsAdapter.getFilter(), addonsAdapter.getFilter()};
    }

    private void showList(int id, RecyclerView.LayoutManager layoutManager, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = findViewById(id);
        // A RecyclerView lays out no rows until it has a LayoutManager.
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
    }

    /**
     * Reads the whole asset into memory and decodes it as UTF-8. The stream is closed even when
     * reading fails.
     */
    private String readAsset(String name) throws IOException {
        try (InputStream in = getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toString("UTF-8");
        }
    }

    /**
     * Creates and loads the interstitial of one network, so that the ad paths of the lists and
     * detail screens find it.
     */
    private void loadInterstitial(String network) {
        // Only four networks have a case. Any other name, such as UNITY or STARTAPP, loads no
        // interstitial here, and a null name throws.
        switch (network) {
            case "ADMOB":
                // The AdMob load is asynchronous, so mInterstitialAd stays as it was until one of
                // these callbacks runs.
                InterstitialAd.load(this, Setting.ADMOB_INTER, request, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // After a failed load the field is cleared, so null means that no AdMob
                        // interstitial is ready.
                        mInterstitialAd = null;
                    }
                });
                break;
            case "FACEBOOK":
                // For the other networks, a fresh object is made and its load is started. The
                // static field points to it right away, before it is ready.
                interstitialAdfb = new com.facebook.ads.InterstitialAd(this, Setting.FAN_INTER);
                interstitialAdfb.loadAd();
                break;
            case "APPLOVIN":
                interstitialAd = new MaxInterstitialAd(Setting.APPLOVIN_INTER, this);
                interstitialAd.loadAd();
                break;
            case "MOPUB":
                mInterstitial = new MoPubInterstitial(this, Setting.INTER_MOPUB);
                mInterstitial.load();
                break;
        }
    }
}
