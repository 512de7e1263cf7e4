/*
 * Lists Maps entries in a RecyclerView, binding each row's name and a Picasso-loaded preview, and
 * opens DetailMapsActivity with the tapped row's position. Every tap also advances the static
 * Setting.counter, shared with the skin list. When the counter reaches Setting.INTERVAL, the tap
 * tries an interstitial from the network chosen in Setting.SELECT_ADS, may fall back to
 * Setting.SELECT_BACKUP_ADS when BACKUP_MODE is "1", and resets the counter. The unfiltered and
 * displayed lists are static, so all instances read the same data and a new constructor call
 * replaces it. The Filter from getFilter narrows the displayed list by name, and binding and item
 * counts follow the last published result.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.dorlalix.shingozillaaddonminecraft.R;
import com.dorlalix.shingozillaaddonminecraft.config.Setting;
import com.dorlalix.shingozillaaddonminecraft.model.Maps;
import com.dorlalix.shingozillaaddonminecraft.ui.DetailMapsActivity;
import com.dorlalix.shingozillaaddonminecraft.ui.MainActivity;
import com.mopub.mobileads.MoPubInterstitial;
import com.squareup.picasso.Picasso;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;

/**
 * Uses the raw RecyclerView.Adapter type, which is why holders arrive as RecyclerView.ViewHolder
 * and are cast before use.
 */
public class MapsAdapter extends RecyclerView.Adapter {
    /**
     * Full static list; every filter run searches this list.
     */
    public static ArrayList<Maps> webLists;
    /**
     * Displayed static list; it begins as the same object as webLists, and each publishResults
     * call swaps it.
     */
    public static ArrayList<Maps> mFilteredList;
    public static MoPubInterstitial mInterstitial;
    private com.facebook.ads.InterstitialAd interstitialAdfb;
    private com.google.android.gms.ads.interstitial.InterstitialAd mInterstitialAd;
    /**
     * Needed to start the detail screen and, cast to Activity, for the AdMob and Unity show calls,
     * so it must be an Activity on those paths.
     */
    public Context context;

    /**
     * Because the lists are static, the most recently constructed MapsAdapter decides what every
     * instance shows.
     */
    public MapsAdapter(ArrayList<Maps> webLists, Context context) {
        MapsAdapter.webLists = webLists;
        mFilteredList = webLists;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the inflated row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.map_list, parent, false);
        return new MapsAdapter.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder creates only MapsAdapter.ViewHolder, so this holds for every bind and
        // just protects the casts.
        if (holder instanceof MapsAdapter.ViewHolder) {

            // Indexing mFilteredList keeps rows in step with the current filter result.
            Maps model = mFilteredList.get(position);

            ((MapsAdapter.ViewHolder) holder).title.setText(model.getNama_map());
            // The image request runs asynchronously, and Picasso sets the ImageView once it
            // completes.
            Picasso.get().load(model.getView_map()).into(((MapsAdapter.ViewHolder) holder).preview);

            ((MapsAdapter.ViewHolder) holder).linearLayout.setOnClickListener(v -> {
                Intent intent = new Intent(context, DetailMapsActivity.class);
                // The extra is the bind-time index within the filtered list, captured by the
                // lambda.
                intent.putExtra("position", position);
                // Navigation happens first on every tap, before the counter is checked.
                context.startActivity(intent);

                // With INTERVAL 3 and counter 0, three taps raise the counter to 3 without ads.
                // The fourth tap passes this test, attempts an ad and sets the counter back to 0.
                // The skin list uses the same static counter, so taps in either list count.
                if (Setting.counter >= Setting.INTERVAL) {
                    // A SELECT_ADS value that matches no case attempts no ad but still resets the
                    // counter below.
                    switch (Setting.SELECT_ADS) {
                        case "ADMOB":
                            // ADMOB
                            if (MainActivity.mInterstitialAd != null) {
                                MainActivity.mInterstitialAd.show((Activity) context);
                                // The AdMob type is written out in full because the short name
                                // InterstitialAd is imported from the Facebook library in this
                                // file. Right after showing, the next ad is requested, and the
                                // callback stores it in MainActivity.mInterstitialAd.
                                com.google.android.gms.ads.interstitial.InterstitialAd.load(context, Setting.ADMOB_INTER, MainActivity.request,
                                        new InterstitialAdLoadCallback() {
                                            @Override
                                            public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                                                MainActivity.mInterstitialAd = interstitialAd;
                                                Log.i(TAG, "onAdLoaded");
                                            }

                                            @Override
                                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                                // A failed load leaves the field null, so the next
                                                // qualifying tap goes to the load-and-backup branch.
                                                MainActivity.mInterstitialAd = null;
                                            }
                                        });
                                // Showing an AdMob ad ends the turn here, so the backup network is
                                // not tried.
                                break;
                            }
                            // With no AdMob ad on hand, one is requested for a later tap while the
                            // backup below may show something now.
                            com.google.android.gms.ads.interstitial.InterstitialAd.load(context, Setting.ADMOB_INTER, MainActivity.request,
                                    new InterstitialAdLoadCallback() {
                                        @Override
                                        public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                                            MainActivity.mInterstitialAd = interstitialAd;
                                            Log.i(TAG, "onAdLoaded");
                                        }

                                        @Override
                                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                            MainActivity.mInterstitialAd = null;
                                        }
                                    });

                            // Backup is on only when BACKUP_MODE equals the string "1".
                            if (Setting.BACKUP_MODE.equals("1")) {
                                switch (Setting.SELECT_BACKUP_ADS) {
                                    case "UNITY":
                                        // Shown only when already ready; no load is requested
                                        // here.
                                        if (UnityAds.isReady(Setting.Unity_INTER))
                                            UnityAds.show((Activity) context, Setting.Unity_INTER);
                                        break;
                                    case "MOPUB":
                                        // A shown ad is followed by load() so another is prepared;
                                        // if none is ready, load() runs alone and this tap shows
                                        // nothing from this network.
                                        if (MainActivity.mInterstitial.isReady()) {
                                            MainActivity.mInterstitial.show();
                                            MainActivity.mInterstitial.load();
                                        } else {
                                            MainActivity.mInterstitial.load();
                                        }
                                        break;
                                    case "FACEBOOK":
                                        // The null and isAdLoaded checks decide between showing
                                        // now and starting a load for a later tap.
                                        if (MainActivity.interstitialAdfb != null && MainActivity.interstitialAdfb.isAdLoaded()) {
                                            MainActivity.interstitialAdfb.show();
                                        } else {
                                            MainActivity.interstitialAdfb.loadAd();
                                        }
                                        break;
                                    case "APPLOVIN":
                                        // If the ad is not ready, only a load is started.
                                        if (MainActivity.interstitialAd.isReady()) {
                                            MainActivity.interstitialAd.showAd();
                                        } else {
                                            MainActivity.interstitialAd.loadAd();
                                        }

                                        break;
                                    case "STARTAPP":
                                        // Shown with no readiness check.
                                        StartAppAd.showAd(context);
                                        break;
                                }
                            }
                            break;

                        case "UNITY":
                            if (UnityAds.isReady(Setting.Unity_INTER))
                                UnityAds.show((Activity) context, Setting.Unity_INTER);
                            break;
                        case "MOPUB":
                            if (MainActivity.mInterstitial.isReady()) {
                                MainActivity.mInterstitial.show();
                                MainActivity.mInterstitial.load();
                            } else {
                                MainActivity.mInterstitial.load();
                            }
                            break;
                        case "FACEBOOK":
                            // A shown Facebook ad breaks out here, so the backup block is reached
                            // only when nothing was loaded.
                            if (MainActivity.interstitialAdfb != null && MainActivity.interstitialAdfb.isAdLoaded()) {
                                MainActivity.interstitialAdfb.show();
                                break;
                            } else {
                                // After a new Facebook ad is requested, control falls to the
                                // backup check, so another network can still fill this tap.
                                MainActivity.interstitialAdfb.loadAd();
                            }
                            if (Setting.BACKUP_MODE.equals("1")) {
                                switch (Setting.SELECT_BACKUP_ADS) {
                                    case "ADMOB":
                                        // Backup use of AdMob: show the ready ad, request the next
                                        // one, and stop.
                                        if (MainActivity.mInterstitialAd != null) {
                                            MainActivity.mInterstitialAd.show((Activity) context);
                                            com.google.android.gms.ads.interstitial.InterstitialAd.load(context, Setting.ADMOB_INTER, MainActivity.request,
                                                    new InterstitialAdLoadCallback() {
                                                        @Override
                                                        public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                                                            MainActivity.mInterstitialAd = interstitialAd;
                                                            Log.i(TAG, "onAdLoaded");
                                                        }

                                                        @Override
                                                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                                            MainActivity.mInterstitialAd = null;
                                                        }
                                                    });
                                            break;
                                        }
                                        // No AdMob ad is ready, so this backup path only starts a
                                        // load and shows nothing now.
                                        com.google.android.gms.ads.interstitial.InterstitialAd.load(context, Setting.ADMOB_INTER, MainActivity.request,
                                                new InterstitialAdLoadCallback() {
                                                    @Override
                                                    public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                                                        MainActivity.mInterstitialAd = interstitialAd;
                                                        Log.i(TAG, "onAdLoaded");
                                                    }

                                                    @Override
                                                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                                        MainActivity.mInterstitialAd = null;
                                                    }
                                                });
                                        break;
                                    case "MOPUB":
                                        if (MainActivity.mInterstitial.isReady()) {
                                            MainActivity.mInterstitial.show();
                                            MainActivity.mInterstitial.load();
                                        } else {
                                            MainActivity.mInterstitial.load();
                                        }
                                        break;
                                    case "UNITY":
                                        if (UnityAds.isReady(Setting.Unity_INTER))
                                            UnityAds.show((Activity) context, Setting.Unity_INTER);
                                        break;
                                    case "APPLOVIN":
                                        // Shows when ready, otherwise starts a load for a later
                                        // tap.
                                        if (MainActivity.interstitialAd.isReady()) {
                                            MainActivity.interstitialAd.showAd();
                                        } else {
                                            MainActivity.interstitialAd.loadAd();
                                        }

                                        break;
                                    case "STARTAPP":
                                        StartAppAd.showAd(context);
                                        break;
                                }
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
                            // Called directly with no readiness check.
                            StartAppAd.showAd(context);
                            break;
                    }
                    // Reset after every attempt, whether or not any network actually showed an ad.
                    Setting.counter = 0;
                } else {
                    // Below the threshold, the tap only counts toward the next ad.
                    Setting.counter++;
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the filtered list, so it drops as the query narrows.
        return mFilteredList.size();
    }

    /**
     * Inner class that finds the title, preview and clickable layout once per created row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView preview;
        public LinearLayout linearLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.username);
            preview = itemView.findViewById(R.id.imageView);
            linearLayout = itemView.findViewById(R.id.linearLayout);
        }
    }


    /**
     * A fresh Filter is built on each call; its published result replaces the static
     * mFilteredList.
     */
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                ArrayList<Maps> filteredList;
                // An empty query hands back webLists itself, so the full list is shown again
                // without copying.
                if (charString.isEmpty()) {

                    filteredList = webLists;
                } else {

                    filteredList = new ArrayList<>();

                    for (Maps wl : webLists) {

                        // Both sides are lowercased, making this a case-insensitive substring
                        // match: query "CaVe" becomes "cave" and keeps a map named "Big Cave
                        // Base".
                        if (wl.getNama_map().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(wl);
                        }
                    }
                }

                // performFiltering runs on a worker thread, so the list is only handed on here;
                // publishResults swaps it in on the main thread.
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            // FilterResults.values is typed Object; performFiltering always puts an
            // ArrayList<Maps> there, so the cast holds.
            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the main thread. It assigns the new list and redraws all rows.
                mFilteredList = (ArrayList<Maps>) filterResults.values;
                // The whole list is redrawn because any number of rows may have been added or
                // removed.
                notifyDataSetChanged();
            }
        };
    }
}
