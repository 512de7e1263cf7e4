/*
 * Shows a searchable list of add-on entries in a RecyclerView and, on a tap, opens a detail screen
 * and sometimes tries to show a full-screen ad. The constructor stores the full list and the
 * visible list in static fields, so all instances and any other code reading them share one pair
 * of lists. Binding reads from the visible list, and the Filter from getFilter replaces that list
 * with matches taken from the full list before refreshing the view. Taps share a static counter in
 * Setting, the ad network is picked by name from Setting, and the ad objects are held in static
 * fields of MainActivity.
 */
package com.dorlalix.shingozillaaddonminecraft.adapter;

import static android.content.ContentValues.TAG;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.dorlalix.shingozillaaddonminecraft.R;
import com.dorlalix.shingozillaaddonminecraft.config.Setting;
import com.dorlalix.shingozillaaddonminecraft.model.Addons;
import com.dorlalix.shingozillaaddonminecraft.ui.DetailBehaviorActivity;
import com.dorlalix.shingozillaaddonminecraft.ui.MainActivity;
import com.squareup.picasso.Picasso;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;

/**
 * Declared with the raw adapter type, so the framework passes plain RecyclerView.ViewHolder
 * objects to onBindViewHolder, which therefore checks and casts them to the inner ViewHolder.
 */
public class AddonsAdapter extends RecyclerView.Adapter {
    /**
     * The list that rows are read from: getItemCount and onBindViewHolder both use it, and
     * publishResults swaps it. Being static, it is shared by all adapters and holds whatever the
     * adapter built or filtered last set.
     */
    public static ArrayList<Addons> mFilteredList;
    /**
     * The full unfiltered list that each search scans. Right after construction it is the same
     * list object as mFilteredList, not a copy.
     */
    public static ArrayList<Addons> webLists;
    /**
     * Used to start the detail activity and to show ads. Several ad calls cast it to Activity, so
     * it must be an Activity whenever one of those branches can run.
     */
    public Context context;

    /**
     * Both static lists end up pointing at latestLists, replacing whatever an earlier adapter had
     * stored there.
     */
    public AddonsAdapter(ArrayList<Addons> latestLists, Context context) {
        webLists = latestLists;
        mFilteredList = latestLists;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the parent supply layout params while leaving
        // RecyclerView to add the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.map_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // Any holder of another type is left untouched; this adapter only ever creates the inner
        // ViewHolder.
        if (viewHolder instanceof ViewHolder) {
            Addons addon = mFilteredList.get(position);
            ViewHolder holder = (ViewHolder) viewHolder;
            holder.title.setText(addon.getNama_add());
            // Picasso loads the image from the add-on's getView_add value in the background and
            // sets it on the ImageView when done. Because rows are recycled, a new load into the
            // same view replaces the earlier request.
            Picasso.get()
                    .load(addon.getView_add())
                    .into(holder.preview);

            // A new listener is set at each bind, replacing the one from the row's previous item,
            // so the captured position matches the item the row now shows.
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(AddonsAdapter.this.context, DetailBehaviorActivity.class);
                    // position is the adapter position captured at bind time. It indexes mFilteredList,
                    // so after a search it is a position in the filtered list, not in webLists.
                    intent.putExtra("position",position);
                    // The detail screen is started before any ad logic, so it opens on every click
                    // whether or not an ad follows.
                    AddonsAdapter.this.context.startActivity(intent);
                    // Show an interstitial once every INTERVAL clicks
                    if (Setting.counter >= Setting.INTERVAL) {
                        // A name that matches none of the cases shows no ad.
                        switch (Setting.SELECT_ADS) {
                            // When an AdMob interstitial is held, it is shown and a new one is
                            // requested at once, so a later due click may find one ready. The load
                            // finishes later, through the callback.
                            case "ADMOB":
                                if (MainActivity.mInterstitialAd != null) {
                                    MainActivity.mInterstitialAd.show((Activity) AddonsAdapter.this.context);
                                    InterstitialAd.load(AddonsAdapter.this.context, Setting.ADMOB_INTER, MainActivity.request, new InterstitialAdLoadCallback() {
                                        @Override
                                        public void onAdLoaded(InterstitialAd interstitialAd) {
                                            // The shared static in MainActivity is the only place
                                            // the loaded ad is kept; the next due click reads it
                                            // here.
                                            MainActivity.mInterstitialAd = interstitialAd;
                                            Log.i(TAG, "onAdLoaded");
                                        }

                                        @Override
                                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                                            // Clearing it on failure sends the next due click into
                                            // the else branch, which loads again and tries the
                                            // backup network.
                                            MainActivity.mInterstitialAd = null;
                                        }
                                    });
                                } else {
                                    // This load is asynchronous, so even if it succeeds, the ad it
                                    // brings is not shown on this click.
                                    InterstitialAd.load(AddonsAdapter.this.context, Setting.ADMOB_INTER, MainActivity.request, new InterstitialAdLoadCallback() {
                                        @Override
                                        public void onAdLoaded(InterstitialAd interstitialAd) {
                                            MainActivity.mInterstitialAd = interstitialAd;
                                            Log.i(TAG, "onAdLoaded");
                                        }

                                        @Override
                                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                                            MainActivity.mInterstitialAd = null;
                                        }
                                    });
                                    // AdMob ad not ready: fall back to the backup network
                                    if (Setting.BACKUP_MODE.equals("1")) {
                                        // ADMOB has no case here, so an AdMob backup after an AdMob
                                        // primary shows nothing.
                                        switch (Setting.SELECT_BACKUP_ADS) {
                                            case "MOPUB":
                                                // Show followed by load queues the next interstitial
                                                // right after this one appears. When not ready, only
                                                // load is called and nothing is shown on this click.
                                                if (MainActivity.mInterstitial.isReady()) {
                                                    MainActivity.mInterstitial.show();
                                                    MainActivity.mInterstitial.load();
                                                } else {
                                                    MainActivity.mInterstitial.load();
                                                }
                                                break;
                                            case "FACEBOOK":
                                                if (MainActivity.interstitialAdfb != null && MainActivity.interstitialAdfb.isAdLoaded()) {
                                                    MainActivity.interstitialAdfb.show();
                                                } else {
                                                    MainActivity.interstitialAdfb.loadAd();
                                                }
                                                break;
                                            case "UNITY":
                                                // Shows only when the placement named by
                                                // Setting.Unity_INTER is ready. No load is requested
                                                // here, so nothing appears if it is not ready.
                                                if (UnityAds.isReady(Setting.Unity_INTER)) {
                                                    UnityAds.show((Activity) AddonsAdapter.this.context, Setting.Unity_INTER);
                                                }
                                                break;
                                            case "APPLOVIN":
                                                // When not ready, loadAd starts a load and no ad
                                                // appears on this click.
                                                if (MainActivity.interstitialAd.isReady()) {
                                                    MainActivity.interstitialAd.showAd();
                                                } else {
                                                    MainActivity.interstitialAd.loadAd();
                                                }
                                                break;
                                            case "STARTAPP":
                                                // Called with no readiness check; whether anything
                                                // is displayed is left to that library.
                                                StartAppAd.showAd(AddonsAdapter.this.context);
                                                break;
                                        }
                                    }
                                }
                                break;
                            // With MOPUB as the primary choice, no backup is tried, even when the
                            // ad is not ready.
                            case "MOPUB":
                                if (MainActivity.mInterstitial.isReady()) {
                                    MainActivity.mInterstitial.show();
                                    MainActivity.mInterstitial.load();
                                } else {
                                    MainActivity.mInterstitial.load();
                                }
                                break;
                            case "UNITY":
                                // Same readiness rule as the Unity backup case above: no load is
                                // requested if the placement is not ready.
                                if (UnityAds.isReady(Setting.Unity_INTER)) {
                                    UnityAds.show((Activity) AddonsAdapter.this.context, Setting.Unity_INTER);
                                }
                                break;
                            case "APPLOVIN":
                                if (MainActivity.interstitialAd.isReady()) {
                                    MainActivity.interstitialAd.showAd();
                                } else {
                                    MainActivity.interstitialAd.loadAd();
                                }
                                break;
                            case "STARTAPP":
                                StartAppAd.showAd(AddonsAdapter.this.context);
                                break;
                            // Shows only when the held ad exists and reports that it has loaded;
                            // otherwise a load is requested and the backup network may be tried.
                            case "FACEBOOK":
                                if (MainActivity.interstitialAdfb != null && MainActivity.interstitialAdfb.isAdLoaded()) {
                                    MainActivity.interstitialAdfb.show();
                                } else {
                                    MainActivity.interstitialAdfb.loadAd();
                                    // Facebook ad not ready: fall back to the backup network
                                    if (Setting.BACKUP_MODE.equals("1")) {
                                        // FACEBOOK has no case here, so choosing it as the backup
                                        // after a Facebook primary shows nothing.
                                        switch (Setting.SELECT_BACKUP_ADS) {
                                            case "MOPUB":
                                                if (MainActivity.mInterstitial.isReady()) {
                                                    MainActivity.mInterstitial.show();
                                                    MainActivity.mInterstitial.load();
                                                } else {
                                                    MainActivity.mInterstitial.load();
                                                }
                                                break;
                                            // Same show-then-reload handling as the AdMob primary
                                            // case, with the result stored in
                                            // MainActivity.mInterstitialAd by the callbacks.
                                            case "ADMOB":
                                                if (MainActivity.mInterstitialAd != null) {
                                                    MainActivity.mInterstitialAd.show((Activity) AddonsAdapter.this.context);
                                                    InterstitialAd.load(AddonsAdapter.this.context, Setting.ADMOB_INTER, MainActivity.request, new InterstitialAdLoadCallback() {
                                                        @Override
                                                        public void onAdLoaded(InterstitialAd interstitialAd) {
                                                            MainActivity.mInterstitialAd = interstitialAd;
                                                            Log.i(TAG, "onAdLoaded");
                                                        }

                                                        @Override
                                                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                                                            MainActivity.mInterstitialAd = null;
                                                        }
                                                    });
                                                } else {
                                                    InterstitialAd.load(AddonsAdapter.this.context, Setting.ADMOB_INTER, MainActivity.request, new InterstitialAdLoadCallback() {
                                                        @Override
                                                        public void onAdLoaded(InterstitialAd interstitialAd) {
                                                            MainActivity.mInterstitialAd = interstitialAd;
                                                            Log.i(TAG, "onAdLoaded");
                                                        }

                                                        @Override
                                                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                                                            MainActivity.mInterstitialAd = null;
                                                        }
                                                    });
                                                }
                                                break;
                                            case "UNITY":
                                                if (UnityAds.isReady(Setting.Unity_INTER)) {
                                                    UnityAds.show((Activity) AddonsAdapter.this.context, Setting.Unity_INTER);
                                                }
                                                break;
                                            case "APPLOVIN":
                                                if (MainActivity.interstitialAd.isReady()) {
                                                    MainActivity.interstitialAd.showAd();
                                                } else {
                                                    MainActivity.interstitialAd.loadAd();
                                                }
                                                break;
                                            case "STARTAPP":
                                                StartAppAd.showAd(AddonsAdapter.this.context);
                                                break;
                                        }
                                    }
                                }
                                break;
                        }
                        // The counter is reset whichever case ran, even when no ad was actually
                        // shown, so a missed attempt still waits a full interval before the next
                        // one.
                        Setting.counter = 0;
                        // Returning here skips the increment below, so the click that triggered an
                        // ad attempt is not counted.
                        return;
                    }
                    // Reached only when no ad was due. If counter starts at 0 and INTERVAL is 3,
                    // the first three clicks raise it to 3, and the fourth click enters the ad
                    // branch, resets it to 0 and returns.
                    Setting.counter++;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so after a search the RecyclerView shows only the matches.
        return mFilteredList.size();
    }

    public Filter getFilter() {
        // A new Filter object is made on each call; all the state it changes lives in the static
        // lists.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // charSequence must be non-null, since toString is called on it directly.
                String charString = charSequence.toString();
                ArrayList<Addons> arrayList;
                if (charString.isEmpty()) {
                    // An empty query returns the full list itself, so after publishResults
                    // mFilteredList and webLists are again the same object.
                    arrayList = AddonsAdapter.webLists;
                } else {
                    arrayList = new ArrayList<>();
                    for (Addons addons : AddonsAdapter.webLists) {
                        // Matching is a case-insensitive substring test on getNama_add: a query
                        // "DRA" matches a name "Big Dragon" because "dra" is in "big dragon".
                        // Matches keep the order of webLists, and lowercasing uses the default
                        // locale.
                        if (addons.getNama_add().toLowerCase().contains(charString.toLowerCase())) {
                            arrayList.add(addons);
                        }
                    }
                }
                // The static field is left alone here, off the main thread; publishResults
                // changes the list the adapter reads.
                FilterResults filterResults = new FilterResults();
                filterResults.values = arrayList;
                return filterResults;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Android's Filter runs performFiltering on a worker thread and then calls this on
                // the main thread, so the list the adapter reads changes only on the main thread.
                AddonsAdapter.mFilteredList = (ArrayList<Addons>) filterResults.values;
                // A full refresh rebinds every visible row, which also gives each row a click
                // listener carrying its new position in the filtered list.
                AddonsAdapter.this.notifyDataSetChanged();
            }
        };
    }

    /**
     * Holds row views looked up once when the row is created, so binding only sets values on them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView preview;
        public TextView title;
        public LinearLayout linearLayout;

        public ViewHolder(View view) {
            super(view);
            // title is the TextView with id username and shows the add-on name set in
            // onBindViewHolder.
            this.title = view.findViewById(R.id.username);
            // preview receives the image loaded by Picasso, and linearLayout is the tappable area
            // that gets the click listener.
            this.preview = view.findViewById(R.id.imageView);
            this.linearLayout = view.findViewById(R.id.linearLayout);
        }
    }
}
