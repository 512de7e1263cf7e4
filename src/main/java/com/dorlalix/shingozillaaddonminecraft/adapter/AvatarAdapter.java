/*
 * Shows a list of Skin entries in a RecyclerView, each row with a name and a Picasso-loaded
 * preview, and opens DetailSkinActivity when a row is tapped. Each tap also advances the static
 * Setting.counter. Once the counter reaches Setting.INTERVAL, the tap tries an interstitial from
 * the network named in Setting.SELECT_ADS, may fall back to Setting.SELECT_BACKUP_ADS, and resets
 * the counter. The full list and the shown list are static fields, so every instance shares them
 * and the latest constructor call replaces them. getFilter narrows the shown list by name, and
 * getItemCount and onBindViewHolder read whatever list it last published.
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

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.dorlalix.shingozillaaddonminecraft.R;
import com.dorlalix.shingozillaaddonminecraft.config.Setting;
import com.dorlalix.shingozillaaddonminecraft.model.Skin;
import com.dorlalix.shingozillaaddonminecraft.ui.DetailSkinActivity;
import com.dorlalix.shingozillaaddonminecraft.ui.MainActivity;
import com.squareup.picasso.Picasso;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;

/**
 * Uses the raw RecyclerView.Adapter type, which is why holders arrive as RecyclerView.ViewHolder
 * and are cast before use.
 */
public class AvatarAdapter extends RecyclerView.Adapter {
    /**
     * Full unfiltered list; it is static, so every AvatarAdapter shares it, and it is what
     * getFilter searches.
     */
    public static ArrayList<Skin> webLists;
    /**
     * The list rows are drawn from; it starts as the very same object as webLists and is replaced
     * by publishResults after each filter run, so bind positions index into this list.
     */
    public static ArrayList<Skin> mFilteredList;
    /**
     * Used to build the detail Intent and, cast to Activity, to show AdMob and Unity ads, so it
     * must be an Activity on those paths.
     */
    public Context context;

    /**
     * Stores both static lists from the argument, overwriting whatever an earlier instance set.
     */
    public AvatarAdapter(ArrayList<Skin> webLists, Context context) {
        AvatarAdapter.webLists = webLists;
        mFilteredList = webLists;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.avatar_list, parent, false);
        return new AvatarAdapter.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Always true here, since onCreateViewHolder creates only this ViewHolder type; the check
        // just guards the casts below.
        if (holder instanceof AvatarAdapter.ViewHolder) {

            // position is an index into the filtered list, not into webLists.
            Skin model = mFilteredList.get(position);

            ((ViewHolder) holder).title.setText(model.getNama_skin());
            // Picasso loads the preview asynchronously and fills the ImageView when the load
            // completes.
            Picasso.get().load(model.getView_skin()).into(((ViewHolder) holder).preview);

            ((ViewHolder) holder).linearLayout.setOnClickListener(v -> {
                // The lambda captures the bind-time position, so the detail screen receives the
                // index within mFilteredList as it was when this row was bound.
                Intent intent = new Intent(context, DetailSkinActivity.class);
                intent.putExtra("position", position);
                // The detail screen is started first on every tap, whether or not an ad follows.
                context.startActivity(intent);
                // Setting.counter is static and is also advanced by MapsAdapter. With INTERVAL 2
                // and counter 0, taps one and two raise it to 1 and 2. The third tap enters this
                // branch and resets it to 0, so an ad attempt comes every INTERVAL+1 taps.
                if (Setting.counter >= Setting.INTERVAL) {
                    // An unknown SELECT_ADS value matches no case and shows nothing, yet the
                    // counter still resets below.
                    switch (Setting.SELECT_ADS) {
                        case "ADMOB":
                            // A ready AdMob interstitial is shown, then a fresh load starts at
                            // once so MainActivity.mInterstitialAd holds a new ad, or null on
                            // failure, for the next turn; the break skips the backup.
                            if (MainActivity.mInterstitialAd != null) {
                                MainActivity.mInterstitialAd.show((Activity) context);
                                InterstitialAd.load(context, Setting.ADMOB_INTER, MainActivity.request,
                                        new InterstitialAdLoadCallback() {
                                            @Override
                                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                                MainActivity.mInterstitialAd = interstitialAd;
                                                Log.i(TAG, "onAdLoaded");
                                            }

                                            @Override
                                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                                // Clearing to null makes the next qualifying tap
                                                // take the load-and-backup path instead of showing.
                                                MainActivity.mInterstitialAd = null;
                                            }
                                        });
                                break;
                            }
                            // Reached only when no AdMob ad was ready: a load is started for next
                            // time and, if backup mode is on, another network is tried now.
                            InterstitialAd.load(context, Setting.ADMOB_INTER, MainActivity.request,
                                    new InterstitialAdLoadCallback() {
                                        @Override
                                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                            MainActivity.mInterstitialAd = interstitialAd;
                                            Log.i(TAG, "onAdLoaded");
                                        }

                                        @Override
                                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                            MainActivity.mInterstitialAd = null;
                                        }
                                    });

                            // BACKUP_MODE is compared with the string "1"; any other value turns
                            // the backup off.
                            if (Setting.BACKUP_MODE.equals("1")) {
                                switch (Setting.SELECT_BACKUP_ADS) {
                                    case "UNITY":
                                        // Unity is shown only when it is already ready; this path
                                        // never asks it to load.
                                        if (UnityAds.isReady(Setting.Unity_INTER))
                                            UnityAds.show((Activity) context, Setting.Unity_INTER);
                                        break;
                                    case "MOPUB":
                                        // After showing, load() is called again so the next turn
                                        // has an ad ready; when none is ready, only a load starts
                                        // and nothing is shown this time.
                                        if (MainActivity.mInterstitial.isReady()) {
                                            MainActivity.mInterstitial.show();
                                            MainActivity.mInterstitial.load();
                                        } else {
                                            MainActivity.mInterstitial.load();
                                        }
                                        break;
                                    case "FACEBOOK":
                                        // Shown only when the object exists and has an ad loaded;
                                        // otherwise a load is started and nothing is shown this
                                        // time.
                                        if (MainActivity.interstitialAdfb != null && MainActivity.interstitialAdfb.isAdLoaded()) {
                                            MainActivity.interstitialAdfb.show();
                                        } else {
                                            MainActivity.interstitialAdfb.loadAd();
                                        }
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
                                        // Called with no readiness check.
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
                            // When a Facebook ad is shown, break leaves the switch and the backup
                            // below is skipped.
                            if (MainActivity.interstitialAdfb != null && MainActivity.interstitialAdfb.isAdLoaded()) {
                                MainActivity.interstitialAdfb.show();
                                break;
                            } else {
                                // With no ad loaded, a load starts and execution falls to the
                                // backup check, so another network can fill this turn.
                                MainActivity.interstitialAdfb.loadAd();
                            }
                            if (Setting.BACKUP_MODE.equals("1")) {
                                switch (Setting.SELECT_BACKUP_ADS) {
                                    case "ADMOB":
                                        // Same show-then-reload pattern as the primary AdMob path,
                                        // used here as the backup for Facebook.
                                        if (MainActivity.mInterstitialAd != null) {
                                            MainActivity.mInterstitialAd.show((Activity) context);
                                            InterstitialAd.load(context, Setting.ADMOB_INTER, MainActivity.request,
                                                    new InterstitialAdLoadCallback() {
                                                        @Override
                                                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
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
                                        // No AdMob ad is ready, so only a load starts and this
                                        // path shows nothing on this tap.
                                        InterstitialAd.load(context, Setting.ADMOB_INTER, MainActivity.request,
                                                new InterstitialAdLoadCallback() {
                                                    @Override
                                                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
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
                            StartAppAd.showAd(context);
                            break;
                    }
                    // Reset after any attempt, whether or not an ad was actually shown.
                    Setting.counter = 0;
                } else {
                    Setting.counter++;
                }

            });

        }
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so the item count shrinks as the filter narrows.
        return mFilteredList.size();
    }

    /**
     * Inner class holding the three row views, looked up once per created row.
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
     * Returns a new Filter on each call; its published result replaces the static mFilteredList.
     */
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                ArrayList<Skin> filteredList;
                // An empty query restores the full list by reference rather than by copying it.
                if (charString.isEmpty()) {

                    filteredList = webLists;
                } else {

                    filteredList = new ArrayList<>();

                    for (Skin wl : webLists) {

                        // Case-insensitive substring match on the name: query "RED" becomes "red"
                        // and keeps a skin named "Dark Red Cape".
                        if (wl.getNama_skin().toLowerCase().contains(charString.toLowerCase())) {

                            filteredList.add(wl);
                        }
                    }
                }

                // Filtering runs off the main thread per the Filter contract, so the list is
                // handed to publishResults, which swaps it in on the main thread.
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            // The cast is unchecked because FilterResults.values is an Object; performFiltering
            // always stores an ArrayList<Skin> there.
            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the main thread. It sets the new list and then redraws every row.
                mFilteredList = (ArrayList<Skin>) filterResults.values;
                // Redraws every row, since the list may have changed completely.
                notifyDataSetChanged();
            }
        };
    }
}
