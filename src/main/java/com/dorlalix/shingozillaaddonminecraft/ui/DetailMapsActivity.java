/*
 * Shows one map entry, picked by position from MapsAdapter.mFilteredList: its title, a WebView
 * loaded from its description URL, and an ad banner chosen by Setting.SELECT_ADS with an optional
 * backup network. The Download button saves the map's zip straight into an app-named folder on
 * external storage, using a plain background thread. The Install button asks the user to watch an
 * ad. getkoin then shows a rewarded or interstitial ad from the configured network and, on a
 * reward or in many fallback paths when no ad is ready, runs the action that INSTALLDOWNLOAD
 * selects. For installs that action is DownloadZipfile, which writes the archive to one fixed file
 * and then calls unzip; its UnZipTask extracts the archive into a folder named after the map and
 * offers to launch the game package. The static rewarded-ad fields are shared across instances and
 * are refilled after each use.
 */
package com.dorlalix.shingozillaaddonminecraft.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdkUtils;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.dorlalix.shingozillaaddonminecraft.R;
import com.dorlalix.shingozillaaddonminecraft.adapter.MapsAdapter;
import com.dorlalix.shingozillaaddonminecraft.config.Setting;
import com.dorlalix.shingozillaaddonminecraft.config.UnzipUtil;
import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedAdListener;
import com.mopub.mobileads.MoPubRewardedAds;
import com.mopub.mobileads.MoPubView;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.startapp.sdk.adsbase.adlisteners.VideoListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The activity is its own MAX rewarded listener and Unity Ads listener. Every place that builds a
 * MaxRewardedAd passes this activity to setListener, so a completed MAX reward arrives in
 * onUserRewarded. The Unity callbacks below are empty, so the Unity branches of getkoin start the
 * pending action themselves right after UnityAds.show.
 */
public class DetailMapsActivity extends AppCompatActivity implements MaxRewardedAdListener, IUnityAdsListener
    {
        /**
         * One dialog field serves both install stages. DownloadZipfile creates and dismisses a
         * horizontal progress dialog here, then unzip replaces it with a spinner that UnZipTask
         * dismisses. The two stages must therefore run one after the other, and the download's
         * onPostExecute arranges that order.
         */
        private ProgressDialog mProgressDialog;
        private WebView mWebView;
        /**
         * Read and connect timeouts in milliseconds, 15 s and 30 s; only the connection opened in
         * saveFile applies them.
         */
        private final int TIMEOUT_READ = 15000;
        private final int TIMEOUT_CONNECT = 30000;
        /**
         * Index into MapsAdapter.mFilteredList for the map shown here. onCreate, the Download
         * button and many reward callbacks read the list at this index, so it must be a valid
         * index for that list while the activity lives.
         */
        private int position = 0;
        /**
         * AdMob banner view. It is assigned only in the ADMOB case of onCreate or in the Facebook
         * banner's ADMOB fallback. loadBanner dereferences it, so it must be assigned before
         * loadBanner runs.
         */
        private AdView adView;
        RelativeLayout mainLayout;
        /**
         * Selects the action that a reward or fallback starts: 1 calls saveFile for the map's zip,
         * 2 executes downloadZipTask for Url, and any other value, such as the initial 0, starts
         * nothing. The Install button sets it to 2 before the ad dialog opens.
         */
        private int INSTALLDOWNLOAD = 0;
        protected static final String TAG = DetailMapsActivity.class.getSimpleName();
        /**
         * AdMob rewarded ad, loaded by loadrewaardAdmob or loadrewaardAdmob2 and shown by getkoin.
         * Because the field is static, a loaded ad outlives this activity instance and the next
         * instance can show it. A failed load resets the field to null, which sends getkoin down
         * its fallback path.
         */
        public static RewardedAd mRewardedAd;
        /**
         * AppLovin MAX rewarded ad, also static. Every assignment goes through
         * MaxRewardedAd.getInstance for the reward unit and registers the current activity as
         * listener before loadAd.
         */
        public static MaxRewardedAd rewardedAd;
        /**
         * MoPub listener built in getkoin and handed to MoPubRewardedAds.setRewardedAdListener.
         * Each getkoin call on a MoPub path replaces it with a new one bound to the current
         * activity.
         */
        public static MoPubRewardedAdListener rewardedAdListener;


        /**
         * Launches packagename through its launch intent only when the package both exists and is
         * enabled; otherwise a short toast built from apptitle names the check that failed. The
         * checks run in that order, so an uninstalled package reports not installed rather than
         * not enabled.
         */
        public static void openApp(Context context, String apptitle, String packagename) {
            if (isAppInstalled(context, packagename))
                if (isAppEnabled(context, packagename))
                    context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packagename));
                else
                    Toast.makeText(context, apptitle+" app is not enabled.", Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(context, apptitle+" app is not installed.", Toast.LENGTH_SHORT).show();
        }
        //Check Package 'packagename' Found or Not
        private static boolean isAppInstalled(Context context, String packagename) {
            PackageManager pm = context.getPackageManager();
            boolean installed;
            // getPackageInfo throws NameNotFoundException for a package that is not on the device,
            // so the flag becomes true only when the lookup returns normally.
            try {
                pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
                installed = true;
            } catch (PackageManager.NameNotFoundException e) {
                installed = false;
            }
            return installed;
        }
        //Check Package Enabled or not
        private static boolean isAppEnabled(Context context, String packagename) {
            // Starts false, so a lookup failure, which is only logged, reports the package as
            // disabled.
            boolean appStatus = false;
            try {
                ApplicationInfo ai =context.getPackageManager().getApplicationInfo(packagename, 0);
                if (ai != null) {
                    // ApplicationInfo.enabled carries the package's enabled setting; an app that
                    // is installed but disabled yields false here.
                    appStatus = ai.enabled;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            return appStatus;
        }
        /**
         * Second install stage, started by unzip with the downloaded archive path and the target
         * directory. The background step walks every entry and then hands the same two paths to
         * UnzipUtil; any exception becomes false. onPostExecute runs on the UI thread, closes the
         * spinner and shows either the success dialog or a failure toast.
         */
        private class UnZipTask extends AsyncTask<String, Void, Boolean> {

            @Override
            protected final Boolean doInBackground(String... args) {

                // Argument order is fixed: args[0] is the zip file and args[1] the output
                // directory, matching the execute call in unzip.
                String filePath = args[0];
                String destinationPath = args[1];

                File archive = new File(filePath);
                try {
                    ZipFile zipfile = new ZipFile(archive);
                    // Entries come in the order the archive lists them, and a file may appear
                    // before its directory entry or have no directory entry at all. That is why
                    // unzipEntry also creates parent directories for file entries.
                    for (Enumeration e = zipfile.entries(); e.hasMoreElements();) {
                        ZipEntry entry = (ZipEntry) e.nextElement();
                        unzipEntry(zipfile, entry, destinationPath);
                    }
                    zipfile.close();

                    // UnzipUtil is built from the fields StorezipFileLocation and DirectoryName
                    // rather than from args. Here those hold the same two values, because unzip
                    // passes exactly these fields to execute.
                    new UnzipUtil(StorezipFileLocation,DirectoryName).unzip();

                } catch (Exception e) {
                    // Catching Exception also covers the IOException from resolveEntry and the
                    // RuntimeException from createDir. An entry outside the target or a folder
                    // that cannot be created therefore reports Install Failed instead of ending
                    // the task abnormally.
                    return false;
                }

                return true;
            }
            @Override
            protected void onPostExecute(final Boolean success) {
                // Dismisses the spinner that unzip stored in mProgressDialog just before it
                // started this task.
                mProgressDialog.dismiss();
                if (success) {
                    showInstallSuccess();
                } else {
                    Toast.makeText(DetailMapsActivity.this, "Install Failed!!", Toast.LENGTH_LONG).show();
                }
            }
            /**
             * Handles one entry. A directory entry only gets its directory, resolved through
             * resolveEntry. A file entry gets its parent folders created and a file opened at the
             * resolved path, with buffered streams on both sides.
             */
            private void unzipEntry(ZipFile zipfile, ZipEntry entry,
                                    String outputDir) throws IOException {

                if (entry.isDirectory()) {
                    createDir(resolveEntry(outputDir, entry.getName()));
                    return;
                }

                File outputFile = resolveEntry(outputDir, entry.getName());
                // Parents are created on demand because a file entry can precede its directory
                // entry, or the archive may list no directory entries at all.
                if (!outputFile.getParentFile().exists()) {
                    createDir(outputFile.getParentFile());
                }

                BufferedInputStream inputStream = new BufferedInputStream(zipfile.getInputStream(entry));
                BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(outputFile));

                outputStream.flush();
                outputStream.close();
                inputStream.close();

            }
            /**
             * Canonicalises both paths, which resolves '..' and symbolic links, and rejects any
             * entry that lands outside the base. With base /sdcard/w/Map, the name
             * ../Other/level.dat resolves to /sdcard/w/Other/level.dat; that does not start with
             * /sdcard/w/Map/, so it throws. The name db/1.ldb resolves to /sdcard/w/Map/db/1.ldb
             * and is returned.
             */
            private File resolveEntry(String outputDir, String name) throws IOException {
                File base = new File(outputDir).getCanonicalFile();
                File file = new File(base, name).getCanonicalFile();
                // The separator is appended before the prefix test so that a sibling such as
                // /sdcard/w/Map2 is not taken for a child of /sdcard/w/Map. The equals test admits
                // an entry that resolves to the base itself.
                if (!file.equals(base) && !file.getPath().startsWith(base.getPath() + File.separator)) {
                    throw new IOException("Entry is outside of the target dir: " + name);
                }
                return file;
            }
            /**
             * Creates dir along with any missing parents. An existing path is left alone. A mkdirs
             * failure becomes a RuntimeException, which doInBackground turns into a failed
             * install.
             */
            private void createDir(File dir) {
                if(dir.exists()) {
                    return;
                }
                if(!dir.mkdirs()) {
                    throw new RuntimeException("Can not create dir " + dir);
                }
            }
        }
        /**
         * First install stage: downloads Url into StorezipFileLocation while a horizontal
         * percentage dialog is shown. The outcome travels through the result field, not the return
         * value. onPostExecute starts unzip only when that field reads true.
         */
        class DownloadZipfile extends AsyncTask<String, String, String> {
            /**
             * Outcome flag, written in doInBackground as 'true' or 'false' and read in
             * onPostExecute. AsyncTask makes writes from the background step visible to
             * onPostExecute, so the field needs no extra synchronisation.
             */
            String result = "";
            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                // onPreExecute runs on the UI thread before the background step, so the dialog is
                // visible for the whole download.
                mProgressDialog =  new ProgressDialog(DetailMapsActivity.this);

                mProgressDialog.setMessage("Downloading...");
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                // The dialog cannot be cancelled; it stays up until onPostExecute dismisses it,
                // whether the download succeeded or failed.
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
            }
            @Override
            protected String doInBackground(String... aurl) {
                int count;
                try {
                    URL url = new URL(aurl[0]);
                    // This first connection serves only to read the Content-Length header. The
                    // bytes themselves come through url.openStream below, which opens a separate
                    // connection to the same URL.
                    URLConnection conexion = url.openConnection();
                    conexion.connect();
                    int lenghtOfFile = conexion.getContentLength();

                    InputStream input = new BufferedInputStream(url.openStream());
                    // The archive always goes to the same single file, so each install overwrites
                    // the previous download before unzip reads it.
                    OutputStream output = new FileOutputStream(StorezipFileLocation);

                    byte data[] = new byte[1024];
                    long total = 0;
                    // Reads in 1 KB blocks and reports the share done as a whole percentage. total
                    // is a long, so total * 100 is computed in long arithmetic. For a 2,048,000
                    // byte file, after 1,024,000 bytes the value is 102,400,000 / 2,048,000 = 50;
                    // integer division rounds each step down.
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                        output.write(data, 0, count);
                    }
                    output.close();
                    input.close();
                    result = "true";
                } catch (Exception e) {
                    result = "false";
                }
                // The return value is ignored; onPostExecute checks result instead.
                return null;
            }
            /**
             * Runs on the UI thread with the percentage string from publishProgress. The string is
             * logged, then parsed back to an int for the dialog's 0 to 100 bar.
             */
            protected void onProgressUpdate(String... progress) {
                Log.d("ANDRO_ASYNC",progress[0]);
                // Set progress percentage complete
                mProgressDialog.setProgress(Integer.parseInt(progress[0]));
            }
            @Override
            protected void onPostExecute(String unused) {
                //Dismiss the progress dialog
                mProgressDialog.dismiss();
                // A task runs only once, so the next install gets a new one
                downloadZipTask = new DownloadZipfile();
                // Only a completed copy starts extraction. unzip runs after the download dialog is
                // dismissed because it reuses mProgressDialog for its own spinner.
                if(result.equalsIgnoreCase("true")){
                    try {unzip();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(DetailMapsActivity.this, "Install Failed!!", Toast.LENGTH_LONG).show();
                }
            }
        }
        /**
         * root is the external storage root. dirInstall is the worlds directory, and dirDown is
         * the folder named by the app_name string, where saveFile writes.
         */
        File root, dirInstall, dirDown;
        String unzipLocation;
        /**
         * The single file path that the install download writes and UnZipTask reads.
         */
        String StorezipFileLocation;
        /**
         * Per-map extraction target: the worlds directory, then the map name, then a trailing
         * slash.
         */
        String DirectoryName;
        /**
         * The task the next reward will execute. Url is the map's download address, read once in
         * onCreate.
         */
        DownloadZipfile downloadZipTask;
        String Url;
        /**
         * Saves position so that a recreated activity can restore it when it starts without intent
         * extras.
         */
        @Override
        public void onSaveInstanceState(Bundle savedInstanceState) {
            super.onSaveInstanceState(savedInstanceState);
            savedInstanceState.putInt("position", position);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_detail_skin_add_map);
            Bundle extras = getIntent().getExtras();
            // Extras from the launching intent take priority over the saved state. A recreated
            // activity keeps its intent, so the saved value is used only when the intent carried
            // no extras at all. With neither source, position falls back to 1.
            if(extras != null) {
                position = extras.getInt("position");
            } else if(savedInstanceState != null) {
                position = savedInstanceState.getInt("position");
            } else {
                position = 1;
            }

            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                root = Environment.getExternalStorageDirectory();
            } else {
                root = Environment.getExternalStorageDirectory();
            }

            // The worlds directory and the app folder are created up front; UnZipTask and saveFile
            // write below them later.
            dirInstall = new File(root.getAbsolutePath() + "/games/com.mojang/minecraftWorlds/");
            if (!dirInstall.exists()) {
                dirInstall.mkdirs();
            }

            // The folder name comes from the app_name string resource; every saveFile download
            // lands in this folder.
            dirDown = new File(root.getAbsolutePath() + "/" + getResources()
                    .getString(R.string.app_name) + "/");
            if (!dirDown.exists()) {
                dirDown.mkdirs();
            }

            // Every banner below is added to this layout. A backup banner is added beside a failed
            // one, not in its place.
            mainLayout = findViewById(R.id.layAds);

            // Picks the primary network from Setting.SELECT_ADS and adds its banner. ADMOB,
            // APPLOVIN and MOPUB also start loading a rewarded ad, and FACEBOOK preloads its
            // backup network's rewarded ad in backup mode. getkoin can then show that ad once the
            // Install dialog is confirmed. A value that matches no case adds no ads.
            switch(Setting.SELECT_ADS) {
                case "ADMOB":
                    // The AdMob view is attached before loadBanner sets its adaptive size and
                    // loads it; loadBanner needs the field assigned first.
                    adView = new AdView(this);
                    adView.setAdUnitId(Setting.ADMOB_BANNER);
                    mainLayout.addView(adView);
                    loadBanner();
                    // loadrewaardAdmob fills mRewardedAd; if that load fails in backup mode, it
                    // preloads the backup network's rewarded ad.
                    loadrewaardAdmob();
                    break;
                case "FACEBOOK":
                    // Facebook banner 50 dp high. Its listener below adds a banner from the backup
                    // network when loading fails and backup mode is on.
                    com.facebook.ads.AdView adfb = new com.facebook.ads.AdView(
                            this, Setting.FAN_BANNER, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                    mainLayout.addView(adfb);
                    com.facebook.ads.AdListener adListener = new com.facebook.ads.AdListener() {
                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // Backup is active only when Setting.BACKUP_MODE equals the string 1;
                            // any other value leaves the failed slot without a replacement.
                            if (Setting.BACKUP_MODE.equals("1")){
                                switch(Setting.SELECT_BACKUP_ADS) {
                                    case "ADMOB":
                                        // The AdMob banner view only exists when AdMob is the primary network
                                        if (adView == null) {
                                            adView = new AdView(DetailMapsActivity.this);
                                            adView.setAdUnitId(Setting.ADMOB_BANNER);
                                            mainLayout.addView(adView);
                                        }
                                        loadBanner();
                                        break;
                                    case "APPLOVIN":
                                        // AppLovin MAX banner, 90 dp high on tablets and 50 dp
                                        // otherwise, converted to pixels for the layout params. At
                                        // density 3.0 a phone gets 150 px, and the width matches
                                        // the parent.
                                        MaxAdView adview = new MaxAdView(Setting.APPLOVIN_BANNER,DetailMapsActivity.this);
                                        boolean isTablet = AppLovinSdkUtils.isTablet(DetailMapsActivity.this);
                                        int heightPx = AppLovinSdkUtils.dpToPx(DetailMapsActivity.this, isTablet ? 90 : 50);
                                        adview.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx));
                                        mainLayout.addView(adview);
                                        adview.loadAd();
                                        break;
                                    case "STARTAPP":
                                        // StartApp banner, wrap-content sized and centred
                                        // horizontally; it is only added to the layout here.
                                        Banner startAppBanner = new Banner(DetailMapsActivity.this);
                                        RelativeLayout.LayoutParams bannerParameters =
                                                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                                        bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                        mainLayout.addView(startAppBanner,bannerParameters);
                                        break;
                                    case "UNITY":
                                        // Unity banner of fixed 320 by 50 size, loaded right after
                                        // it is attached.
                                        BannerView addUnity = new BannerView(DetailMapsActivity.this, Setting.Unity_BANNER, new UnityBannerSize(320, 50));
                                        mainLayout.addView(addUnity);
                                        addUnity.load();
                                        break;
                                    case "MOPUB":
                                        // MoPub banner for Setting.BANNER_MOPUB, loaded at the 50
                                        // height size.
                                        MoPubView adMopublokal = new MoPubView(DetailMapsActivity.this);
                                        adMopublokal.setAdUnitId(Setting.BANNER_MOPUB);
                                        mainLayout.addView(adMopublokal);
                                        adMopublokal.loadAd(MoPubView.MoPubAdSize.HEIGHT_50);
                                        break;
                                }

                            }
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {

                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    };
                    // The listener travels inside the load config built for this call, so it
                    // applies to this load only.
                    adfb.loadAd(adfb.buildLoadAdConfig().withAdListener(adListener).build());
                    // With Facebook as primary, the rewarded ad comes from the backup network.
                    // AdMob loads through loadrewaardAdmob2, which chains to no further network;
                    // MAX and MoPub get a plain rewarded preload.
                    if (Setting.BACKUP_MODE.equals("1")) {
                        switch (Setting.SELECT_BACKUP_ADS){
                            case "ADMOB":
                                loadrewaardAdmob2();
                                break;
                            case "APPLOVIN":
                                // The MAX instance registers this activity as listener, so its
                                // reward is delivered to onUserRewarded.
                                rewardedAd = MaxRewardedAd.getInstance(Setting.APPLOVIN_REWARD, DetailMapsActivity.this);
                                rewardedAd.setListener(DetailMapsActivity.this);
                                rewardedAd.loadAd();
                                break;
                            case "MOPUB":
                                MoPubRewardedAds.loadRewardedAd(Setting.REWARD_MOPUB);
                                break;
                        }
                    }
                    break;
                case "STARTAPP":
                    Banner startAppBanner = new Banner(DetailMapsActivity.this);
                    RelativeLayout.LayoutParams bannerParameters =
                            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT);
                    bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    mainLayout.addView(startAppBanner,bannerParameters);
                    break;
                case "APPLOVIN":
                    // From here to the end of the switch, adView names this local MaxAdView and
                    // hides the AdMob field. The APPLOVIN case both shows a MAX banner and
                    // preloads the MAX rewarded ad.
                    MaxAdView adView = new MaxAdView(Setting.APPLOVIN_BANNER,DetailMapsActivity.this);
                    boolean isTablet = AppLovinSdkUtils.isTablet(DetailMapsActivity.this);
                    int heightPx = AppLovinSdkUtils.dpToPx(DetailMapsActivity.this, isTablet ? 90 : 50);
                    adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx));
                    mainLayout.addView(adView);
                    adView.loadAd();
                    rewardedAd = MaxRewardedAd.getInstance(Setting.APPLOVIN_REWARD,this);
                    rewardedAd.setListener(DetailMapsActivity.this);
                    rewardedAd.loadAd();
                    break;
                case "UNITY":
                    BannerView addUnity = new BannerView(this, Setting.Unity_BANNER, new UnityBannerSize(320, 50));
                    mainLayout.addView(addUnity);
                    addUnity.load();
                    break;
                case "MOPUB":
                    // MoPub primary: a banner, plus a rewarded preload that getkoin later shows
                    // with showRewardedAd.
                    MoPubView adMopublokal = new MoPubView(this);
                    adMopublokal.setAdUnitId(Setting.BANNER_MOPUB);
                    mainLayout.addView(adMopublokal);
                    adMopublokal.loadAd(MoPubView.MoPubAdSize.HEIGHT_50);
                    MoPubRewardedAds.loadRewardedAd(Setting.REWARD_MOPUB);
                    break;
            }
            // The Download button saves the zip directly through saveFile, with no ad step. The
            // file is named after the map: a map called Castle becomes Castle.zip in dirDown.
            Button download = findViewById(R.id.tb_download);
            download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveFile(MapsAdapter.mFilteredList.get(position).getmap_url(),"/"+MapsAdapter.mFilteredList.get(position).getNama_map()+".zip");
                }
            });

            // Url and the target paths are fixed here from the selected entry. downloadZipTask is
            // only the first task and is replaced after each run.
            Url = MapsAdapter.mFilteredList.get(position).getmap_url();
            unzipLocation = Environment.getExternalStorageDirectory() + "/games/com.mojang/minecraftWorlds/" + MapsAdapter.mFilteredList.get(position).getNama_map() + "/";
            // The download target is a file named DownloadedZip directly under external storage,
            // with no extension, and every map shares it.
            StorezipFileLocation = Environment.getExternalStorageDirectory() + "/DownloadedZip";
            // For a map named Castle, this is the worlds directory plus Castle/, with the folder
            // name taken as-is from getNama_map.
            DirectoryName = Environment.getExternalStorageDirectory() +"/games/com.mojang/minecraftWorlds/"+MapsAdapter.mFilteredList.get(position).getNama_map()+"/";
            downloadZipTask = new DownloadZipfile();

            Button install = findViewById(R.id.tb_install);
            install.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks the pending action as the zip install before any ad can report a
                    // reward, so the reward paths started from this dialog execute
                    // downloadZipTask.
                    INSTALLDOWNLOAD = 2;
                    AlertDialog.Builder builder = new AlertDialog.Builder(DetailMapsActivity.this);
                    builder.setCancelable(true);
                    builder.setIcon(R.drawable.ic_baseline_add_to_home_screen_24);
                    builder.setTitle("Install Map!!");
                    builder.setMessage("Unlock Item by viewing video ads. Please press the View Ads button");
                    builder.setInverseBackgroundForced(true);
                    builder.setPositiveButton("View Ads",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // getkoin starts the ad flow; the install itself begins only from a
                            // reward callback or a fallback inside getkoin.
                            getkoin();
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    AlertDialog dialog = builder.create();
                    dialog.show();

                }
            });

            // The title comes from the entry's getNama_map value. The WebView below loads the URL
            // returned by getDes_map, with pinch zoom enabled and the on-screen zoom buttons
            // hidden.
            TextView judul = findViewById(R.id.txt_judul);
            judul.setText(MapsAdapter.mFilteredList.get(position).getNama_map());

            mWebView = findViewById(R.id.webview);
            mWebView.getSettings().setBuiltInZoomControls(true);
            mWebView.getSettings().setDisplayZoomControls(false);
            mWebView.loadUrl(MapsAdapter.mFilteredList.get(position).getDes_map());
        }

        /**
         * Downloads download_link to dirDown plus name on a plain background thread while a
         * Loading dialog is shown, then returns to the UI thread with the result. name is expected
         * to begin with a slash: dirDown built from <root>/App/ prints as <root>/App, so
         * /Castle.zip gives <root>/App/Castle.zip.
         */
        private void saveFile(final String download_link, final String name) {

            final ProgressDialog dialog = new ProgressDialog(this);
            dialog.setMessage("Loading...");
            dialog.show();

            new Thread(new Runnable() {
                public void run() {

                    try {

                        URL url = new URL(download_link);
                        URLConnection conexion = url.openConnection();
                        // Unlike DownloadZipfile, this connection bounds its waits: 30 s to
                        // connect and 15 s between reads. A timeout raises SocketTimeoutException,
                        // which lands in the catch below.
                        conexion.setReadTimeout(TIMEOUT_READ);
                        conexion.setConnectTimeout(TIMEOUT_CONNECT);
                        InputStream input = conexion.getInputStream();

                        // Both the stream buffer and the copy array are 5 KB. Each pass writes
                        // exactly count bytes, so a short final read is not padded.
                        BufferedInputStream in_stream = new BufferedInputStream(input, 5 * 1024);
                        FileOutputStream out_stream = new FileOutputStream(dirDown+name);

                        byte data[] = new byte[5 * 1024];
                        int count;
                        while ((count = in_stream.read(data)) != -1) {
                            out_stream.write(data, 0, count);
                        }

                        out_stream.flush();
                        out_stream.close();
                        in_stream.close();

                        // The toast and dialog calls must run on the UI thread, and this code is
                        // on the worker thread; the media-scan request goes out from the same
                        // posted block.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(DetailMapsActivity.this,
                                        "Save Success to Gallery!!", Toast.LENGTH_LONG)
                                        .show();
                                dialog.dismiss();
                                refreshAndroidGallery(Uri.fromFile(new File(dirDown+name)));
                            }
                        });

                    } catch (Exception e) {
                        // Any failure here, such as a bad URL, a timeout or an unwritable path,
                        // closes the dialog and shows Download Failed.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                dialog.dismiss();
                                Toast.makeText(DetailMapsActivity.this, "Download Failed!!", Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }
            }).start();
        }
        /**
         * Asks the media scanner to index the saved file by broadcasting
         * ACTION_MEDIA_SCANNER_SCAN_FILE with the file's URI.
         */
        public void refreshAndroidGallery(Uri fileUri) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(fileUri);
            sendBroadcast(mediaScanIntent);
        }

        /**
         * Final step of a successful install. Close only dismisses the dialog, and the user stays
         * on this screen.
         */
        private void showInstallSuccess() {
            AlertDialog.Builder builder = new AlertDialog.Builder(DetailMapsActivity.this);
            builder.setCancelable(true);
            builder.setIcon(R.drawable.ic_baseline_add_to_home_screen_24);
            builder.setTitle("Install Success!!");
            builder.setMessage("Please open or restart your MCPE");
            builder.setInverseBackgroundForced(true);
            builder.setPositiveButton("Open",new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // openApp checks that the package is installed and enabled before launching
                    // it; finish closes this screen whether or not the launch happened.
                    DetailMapsActivity.openApp(DetailMapsActivity.this,"Minecraft", "com.mojang.minecraftpe");
                    finish();
                }
            });
            builder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            AlertDialog dialog = builder.create();
            dialog.show();
        }

        /**
         * Starts extraction of StorezipFileLocation into DirectoryName behind a spinner that
         * cannot be cancelled. It is called from DownloadZipfile's onPostExecute after the
         * download dialog is gone. UnZipTask dismisses this spinner when it finishes.
         */
        public void unzip() throws IOException {
            mProgressDialog = new ProgressDialog(DetailMapsActivity.this);
            mProgressDialog.setMessage("Please Wait...");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            new UnZipTask().execute(StorezipFileLocation, DirectoryName);
        }
        /**
         * Requests an AdMob banner in the adaptive size from getAdSize; the size must be set
         * before loadAd. If loading fails with backup mode on, a banner from the backup network is
         * added beside it in mainLayout.
         */
        private void loadBanner() {
            AdRequest adRequest = new AdRequest.Builder().build();
            com.google.android.gms.ads.AdSize adSize = getAdSize();
            adView.setAdSize(adSize);
            adView.loadAd(adRequest);
            adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    if (Setting.BACKUP_MODE.equals("1")){
                        switch(Setting.SELECT_BACKUP_ADS) {
                            case "UNITY":
                                BannerView unityBanner = new BannerView(DetailMapsActivity.this, Setting.Unity_BANNER, new UnityBannerSize(320, 50));
                                mainLayout.addView(unityBanner);
                                unityBanner.load();
                                break;
                            // This Facebook backup banner loads with no listener, so a failure
                            // here ends the fallback chain.
                            case "FACEBOOK":
                                com.facebook.ads.AdView adfb = new com.facebook.ads.AdView(
                                        DetailMapsActivity.this, Setting.FAN_BANNER, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                                mainLayout.addView(adfb);
                                adfb.loadAd();
                                break;
                            case "APPLOVIN":
                                MaxAdView adView = new MaxAdView(Setting.APPLOVIN_BANNER, DetailMapsActivity.this);
                                boolean isTablet = AppLovinSdkUtils.isTablet(DetailMapsActivity.this);
                                int heightPx = AppLovinSdkUtils.dpToPx(DetailMapsActivity.this, isTablet ? 90 : 50);
                                adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx));
                                mainLayout.addView(adView);
                                adView.loadAd();
                                break;
                            case "STARTAPP":
                                Banner startAppBanner = new Banner(DetailMapsActivity.this);
                                RelativeLayout.LayoutParams bannerParameters =
                                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                                bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                mainLayout.addView(startAppBanner,bannerParameters);
                                break;
                            case "MOPUB":
                                MoPubView adMopublokal = new MoPubView(DetailMapsActivity.this);
                                adMopublokal.setAdUnitId(Setting.BANNER_MOPUB);
                                mainLayout.addView(adMopublokal);
                                adMopublokal.loadAd(MoPubView.MoPubAdSize.HEIGHT_50);
                                break;
                        }
                    }
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdClosed() {
                }
            });
        }

        /**
         * Width in dp for an anchored adaptive banner: widthPixels / density, truncated. A 1080 px
         * wide screen at density 2.75 gives 392.7, so 392 dp. The SDK then picks a height for that
         * width in the current orientation.
         */
        private com.google.android.gms.ads.AdSize getAdSize() {

            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            int adWidth = (int) (widthPixels / density);

            return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        }

        /**
         * Closes this screen; the public View parameter matches a click handler signature.
         */
        public void keluar(View view) {
            finish();
        }

        /**
         * Shows an ad according to Setting.SELECT_ADS and runs the action that INSTALLDOWNLOAD
         * selects. Not every path waits for a reward: interstitial and Unity paths start the
         * action right after calling show. When no ad is ready, many paths start the action at
         * once and queue a new load for the next press.
         */
        public void getkoin(){

            switch(Setting.SELECT_ADS) {
                case "ADMOB":{
                    // The static field is read once into a local. If it is null, no AdMob rewarded
                    // ad has loaded yet or the last load failed.
                    RewardedAd rewardedAds = DetailMapsActivity.mRewardedAd;
                    if (rewardedAds != null) {
                        // The action starts from onUserEarnedReward, so closing the ad early
                        // starts nothing. A fresh load then replaces the used ad, since an AdMob
                        // rewarded ad is shown only once.
                        rewardedAds.show(this, new OnUserEarnedRewardListener() {
                            @Override
                            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                if (INSTALLDOWNLOAD == 1) {
                                    saveFile(MapsAdapter.mFilteredList.get(position).getmap_url(),"/"+MapsAdapter.mFilteredList.get(position).getNama_map()+".zip");
                                } else if (INSTALLDOWNLOAD == 2) {
                                    downloadZipTask.execute(Url);
                                }
                                loadrewaardAdmob();
                            }
                        });
                    } else {
                        // With no AdMob ad, a reload starts for next time and the backup network
                        // chosen by SELECT_BACKUP_ADS is tried. With backup mode off, the action
                        // runs and the AdMob interstitial is used instead.
                        loadrewaardAdmob();
                        if (Setting.BACKUP_MODE.equals("1")) {
                            switch (Setting.SELECT_BACKUP_ADS) {
                                case "FACEBOOK":
                                    // The Facebook interstitial is shown only when loaded. Either
                                    // way the action starts immediately; in the not-loaded case a
                                    // load is requested for the next press.
                                    if (MainActivity.interstitialAdfb != null && MainActivity.interstitialAdfb.isAdLoaded()) {
                                        MainActivity.interstitialAdfb.show();
                                        if (INSTALLDOWNLOAD == 1) {
                                            saveFile(MapsAdapter.mFilteredList.get(position).getmap_url(),"/"+MapsAdapter.mFilteredList.get(position).getNama_map()+".zip");
                                        } else if (INSTALLDOWNLOAD == 2) {
                                            downloadZipTask.execute(Url);
                                        }
                                    } else {
                                        MainActivity.interstitialAdfb.loadAd();
                                        if (INSTALLDOWNLOAD == 1) {
                                            saveFile(MapsAdapter.mFilteredList.get(position).getmap_url(),"/"+MapsAdapter.mFilteredList.get(position).getNama_map()+".zip");
                                        } else if (INSTALLDOWNLOAD == 2) {
                                            downloadZipTask.execute(Url);
                                        }
                                    }
                                    break;
                                case "APPLOVIN":
                                    // rewardedAd stays null until loadrewaardAdmob fails or this branch has run once
                                    if (rewardedAd != null && rewardedAd.isReady()) {
                                        // Showing the MAX ad defers the action to onUserRewarded.
                                        // When the ad is not ready, the action runs now, an AdMob
                                        // interstitial is shown if one is held, and a MAX rewarded
                                        // ad is loaded for the next press.
                                        rewardedAd.showAd();
                                    } else {
                                        if (INSTALLDOWNLOAD == 1) {
                                            saveFile(MapsAdapter.mFilteredList.get(position).getmap_url(),"/"+MapsAdapter.mFilteredList.get(position).getNama_map()+".zip");
                                        } else if (INSTALLDOWNLOAD == 2) {
                                            downloadZipTask.execute(Url);
                                        }
                                        if (MainActivity.mInterstitialAd != null) {
                                            MainActivity.mInterstitialAd.show(DetailMapsActivity.this);
                                            // Each show of MainActivity.mInterstitialAd is
                                            // followed by a fresh InterstitialAd.load into the
                                            // same static field. A failed load stores null, which
                                            // routes the next call to the load-only branch.
                                            InterstitialAd.load(DetailMapsActivity.this, Setting.ADMOB_INTER,
                                                    MainActivity.request, new InterstitialAdLoadCallback() {
                                                        @Override
                                                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                                            // The mInterstitialAd reference will be null until
                                                            // an ad is loaded.
                                                            MainActivity.mInterstitialAd = interstitialAd;
                                                            Log.i(TAG, "onAdLoaded");

                                                        }

                                                        @Override
                                                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                                            // Handle the error
                                                            MainActivity.mInterstitialAd = null;

                                                        }

                                                    });
                                        } else {
                                            InterstitialAd.load(DetailMapsActivity.this, Setting.ADMOB_INTER,
                                                    MainActivity.request, new InterstitialAdLoadCallback() {
                                                        @Override
                                                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                                            // The mInterstitialAd reference will be null until
                                                            // an ad is loaded.
                                                            MainActivity.mInterstitialAd = interstitialAd;
                                                            Log.i(TAG, "onAdLoaded");

                                                        }

                                                        @Override
                                                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                                            // Handle the error
                                                            MainActivity.mInterstitialAd = null;
                                                        }
                                                    });
                                        }
                                        rewardedAd = MaxRewardedAd.getInstance(Setting.APPLOVIN_REWARD, this);
                                        rewardedAd.setListener(DetailMapsActivity.this);
                                        rewardedAd.loadAd();
                                    }
                                    break;
                                case "MOPUB":
                                    // The listener installed after this call handles two outcomes.
                                    // Completion reloads the AdMob rewarded ad, starts the action
                                    // and preloads the next MoPub ad. Load failure starts the
                                    // action and falls back to the AdMob interstitial.
                                    MoPubRewardedAds.showRewardedAd(Setting.REWARD_MOPUB);
                                    rewardedAdListener = new MoPubRewardedAdListener() {
                                        @Override
                                        public void onRewardedAdLoadSuccess(@NonNull String adUnitId) {

                                        }

                                        @Override
                                        public void onRewardedAdLoadFailure(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode) {
                                            if (INSTALLDOWNLOAD == 1) {
                                                saveFile(MapsAdapter.mFilteredList.get(position).getmap_url(),"/"+MapsAdapter.mFilteredList.get(position).getNama_map()+".zip");
                                            } else if (INSTALLDOWNLOAD == 2) {
                                                downloadZipTask.execute(Url);
                                            }
                                            if (MainActivity.mInterstitialAd != null) {
                                                MainActivity.mInterstitialAd.show(DetailMapsActivity.this);
                                                InterstitialAd.load(DetailMapsActivity.this, Setting.ADMOB_INTER,
                                                        MainActivity.request, new InterstitialAdLoadCallback() {
                                                            @Override
                                                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                                                // The mInterstitialAd reference will be null until
                                                                // an ad is loaded.
                                                                MainActivity.mInterstitialAd = interstitialAd;
                                                                Log.i(TAG, "onAdLoaded");

                                                            }

                                                            @Override
                                                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                                                // Handle the error
                                                                MainActivity.mInterstitialAd = null;

                                                            }

                                                        });
                                            } else {
                                                InterstitialAd.load(DetailMapsActivity.this, Setting.ADMOB_INTER,
                                                        MainActivity.request, new InterstitialAdLoadCallback() {
                                                            @Override
                                                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                                                // The mInterstitialAd reference will be null until
                                                                // an ad is loaded.
                                                                MainActivity.mInterstitialAd = interstitialAd;
                                                                Log.i(TAG, "onAdLoaded");

                                                            }

                                                            @Override
                                                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                                                // Handle the error
                                                                MainActivity.mInterstitialAd = null;
                                                            }
                                                        });
                                            }
                                        }

                                        @Override
                                        public void onRewardedAdShowError(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode) {

                                        }

                                        @Override
                                        public void onRewardedAdClicked(@NonNull String adUnitId) {

                                        }

                                        @Override
                                        public void onRewardedAdStarted(@NonNull String adUnitId) {

                                        }

                                        @Override
                                        public void onRewardedAdClosed(@NonNull String adUnitId) {

                                        }

                                        @Override
                                        public void onRewardedAdCompleted(@NonNull Set<String> adUnitIds, @NonNull MoPubReward reward) {
                                            loadrewaardAdmob();
                                            if (INSTALLDOWNLOAD == 1) {
                                                saveFile(MapsAdapter.mFilteredList.get(position).getmap_url(),"/"+MapsAdapter.mFilteredList.get(position).getNama_map()+".zip");
                                            } else if (INSTALLDOWNLOAD == 2) {
                                                downloadZipTask.execute(Url);
                                            }
                                            MoPubRewardedAds.loadRewardedAd(Setting.REWARD_MOPUB);
                                        }
                                    };
                                    MoPubRewardedAds.setRewardedAdListener(rewardedAdListener);
                                    break;
                                case "STARTAPP":
                                    // A new StartAppAd on each press. Its video listener starts
                                    // the action when a rewarded video completes, and a failed
                                    // load starts the action and falls back to the AdMob
                                    // interstitial. showAd is called right after loadAd.
                                    StartAppAd startAppAd = new StartAppAd(this);
                                    startAppAd.setVideoListener(new VideoListener() {
                                        @Override
                                        public void onVideoCompleted() {
                                            loadrewaardAdmob();
                                            if (INSTALLDOWNLOAD == 1) {
                                                saveFile(MapsAdapter.mFilteredList.get(position).getmap_url(),"/"+MapsAdapter.mFilteredList.get(position).getNama_map()+".zip");
                                            } else if (INSTALLDOWNLOAD == 2) {
                                                downloadZipTask.execute(Url);
                                            }
                                        }
                                    });
                                    startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
                                        @Override
                                        public void onReceiveAd(com.startapp.sdk.adsbase.Ad ad) {

                                        }

                                        @Override
                                        public void onFailedToReceiveAd(com.startapp.sdk.adsbase.Ad ad) {
                                            if (INSTALLDOWNLOAD == 1) {
                                                saveFile(MapsAdapter.mFilteredList.get(position).getmap_url(),"/"+MapsAdapter.mFilteredList.get(position).getNama_map()+".zip");
                                            } else if (INSTALLDOWNLOAD == 2) {
                                                downloadZipTask.execute(Url);
                                            }
                                            if (MainActivity.mInterstitialAd != null) {
                                                MainActivity.mInterstitialAd.show(DetailMapsActivity.this);
                                                InterstitialAd.load(DetailMapsActivity.this, Setting.ADMOB_INTER,
                                                        MainActivity.request, new InterstitialAdLoadCallback() {
                                                            @Override
                                                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                                                // The mInterstitialAd reference will be null until
                                                                // an ad is loaded.
                                                                MainActivity.mInterstitialAd = interstitialAd;
                                                                Log.i(TAG, "onAdLoaded");

                                                            }

                                                            @Override
                                                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                                                // Handle the error
                                                                MainActivity.mInterstitialAd = null;

                                                            }

                                                        });
                                            } else {
                                                InterstitialAd.load(DetailMapsActivity.this, Setting.ADMOB_INTER,
                                                        MainActivity.request, new InterstitialAdLoadCallback() {
                                                            @Override
                                                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                                                // The mInterstitialAd reference will be null until
                                                                // an ad is loaded.
                                                                MainActivity.mInterstitialAd = interstitialAd;
                                                                Log.i(TAG, "onAdLoaded");

                                                            }

                                                            @Override
                                                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                                                // Handle the error
                                                                MainActivity.mInterstitialAd = null;
                                                            }
                                                        });
                                            }
                                        }
                                    });
                                    startAppAd.showAd();
                                    break;
                                case "UNITY":
                                    // The Unity branch starts the action right after UnityAds.show
                                    // rather than in onUnityAdsFinish, which is empty. When no ad
                                    // is ready for Setting.Unity_REWARD, nothing starts on this
                                    // press.
                                    if (UnityAds.isReady(Setting.Unity_REWARD)) {
                                        UnityAds.show(this, Setting.Unity_REWARD);
                                        if (INSTALLDOWNLOAD == 1) {
                                            saveFile(MapsAdapter.mFilteredList.get(position).getmap_url(),"/"+MapsAdapter.mFilteredList.get(position).getNama_map()+".zip");
                                        } else if (INSTALLDOWNLOAD == 2) {
                                            downloadZipTask.execute(Url);
                                        }
                                    }
                                    break;
                            }
                        } else {
                            // Backup mode off: the action starts at once. The AdMob interstitial,
                            // if held, is shown and replaced; otherwise one is just loaded.
                            if (INSTALLDOWNLOAD == 1) {
                                saveFile(MapsAdapter.mFilteredList.get(position).getmap_url(),"/"+MapsAdapter.mFilteredList.get(position).getNama_map()+".zip");
                            } else if (INSTALLDOWNLOAD == 2) {
                                downloadZipTask.execute(Url);
                            }
                            if (MainActivity.mInterstitialAd != null) {
                                MainActivity.mInterstitialAd.show(this);
                                InterstitialAd.load(this, Setting.ADMOB_INTER,
                                        MainActivity.request, new InterstitialAdLoadCallback() {
                                            @Override
                                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                                // The mInterstitialAd reference will be null until
                                                // an ad is loaded.
                                                MainActivity.mInterstitialAd = interstitialAd;
                                                Log.i(TAG, "onAdLoaded");

                                            }

                                            @Override
                                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                                // Handle the error
                                                MainActivity.mInterstitialAd = null;

                                            }

                                        });
                            } else {
                                InterstitialAd.load(this, Setting.ADMOB_INTER,
                                        MainActivity.request, new InterstitialAdLoadCallback() {
                                            @Override
                                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                                // The mInterstitialAd reference will be null until
                                                // an ad is loaded.
                                                MainActivity.mInterstitialAd = interstitialAd;
                                                Log.i(TAG, "onAdLoaded");

                                            }

                                            @Override
                                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                                // Handle the error
                                                MainActivity.mInterstitialAd = null;
                                            }
                                        });
                            }
                        }
                    }
                }
                break;
                // Unity as primary behaves like the Unity backup branch: show and start the action
                // together, or do nothing when no ad is ready.
                case "UNITY":
                    if (UnityAds.isReady(Setting.Unity_REWARD)) {
                        UnityAds.show(this, Setting.Unity_REWARD);
                        if (INSTALLDOWNLOAD == 1) {
                            saveFile(MapsAdapter.mFilteredList.get(position).getmap_url(),"/"+MapsAdapter.mFilteredList.get(position).getNama_map()+".zip");
                        } else if (INSTALLDOWNLOAD == 2) {
                            downloadZipTask.execute(Url);
                        }
                    }
                    break;
                case "FACEBOOK":
                    // Facebook primary: a loaded interstitial is shown and the action starts
                    // immediately. Otherwise a reload is requested, and the backup network below
                    // runs only in backup mode; with backup off, this press starts no action.
                    if (MainActivity.interstitialAdfb != null && MainActivity.interstitialAdfb.isAdLoaded()) {
                        MainActivity.interstitialAdfb.show();
                        if (INSTALLDOWNLOAD == 1) {
                            saveFile(MapsAdapter.mFilteredList.get(position).getmap_url(),"/"+MapsAdapter.mFilteredList.get(position).getNama_map()+".zip");
                        } else if (INSTALLDOWNLOAD == 2) {
                            downloadZipTask.execute(Url);
                        }
                    } else {
                        MainActivity.interstitialAdfb.loadAd();
                        if (Setting.BACKUP_MODE.equals("1")) {
                            switch (Setting.SELECT_BACKUP_ADS) {
                                case "APPLOVIN":
                                    // A ready MAX ad defers the action to onUserRewarded;
                                    // otherwise the action starts at once, without another ad.
                                    if (rewardedAd.isReady()) {
                                        rewardedAd.showAd();
                                    } else {
                                        if (INSTALLDOWNLOAD == 1) {
                                            saveFile(MapsAdapter.mFilteredList.get(position).getmap_url(),"/"+MapsAdapter.mFilteredList.get(position).getNama_map()+".zip");
                                        } else if (INSTALLDOWNLOAD == 2) {
                                            downloadZipTask.execute(Url);
                                        }
                                    }
                                    break;
                                case "ADMOB":
                                    // AdMob as backup reloads through loadrewaardAdmob2, which has
                                    // no further fallback. The reload runs after the reward, or
                                    // immediately when no ad was loaded.
                                    RewardedAd rewardedAds = DetailMapsActivity.mRewardedAd;
                                    if (rewardedAds != null) {
                                        rewardedAds.show(this, new OnUserEarnedRewardListener() {
                                            @Override
                                            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                                if (INSTALLDOWNLOAD == 1) {
                                                    saveFile(MapsAdapter.mFilteredList.get(position).getmap_url(),"/"+MapsAdapter.mFilteredList.get(position).getNama_map()+".zip");
                                                } else if (INSTALLDOWNLOAD == 2) {
                                                    downloadZipTask.execute(Url);
                                                }
                                                loadrewaardAdmob2();
                                            }
                                        });
                                    } else {
                                        if (INSTALLDOWNLOAD == 1) {
                                            saveFile(MapsAdapter.mFilteredList.get(position).getmap_url(),"/"+MapsAdapter.mFilteredList.get(position).getNama_map()+".zip");
                                        } else if (INSTALLDOWNLOAD == 2) {
                                            downloadZipTask.execute(Url);
                                        }
                                        loadrewaardAdmob2();
                                    }
                                    break;
                                case "MOPUB":
                                    MoPubRewardedAds.showRewardedAd(Setting.REWARD_MOPUB);
                                    rewardedAdListener = new MoPubRewardedAdListener() {
                                        @Override
                                        public void onRewardedAdLoadSuccess(@NonNull String adUnitId) {

                                        }

                                        @Override
                                        public void onRewardedAdLoadFailure(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode) {
                                            if (INSTALLDOWNLOAD == 1) {
                                                saveFile(MapsAdapter.mFilteredList.get(position).getmap_url(),"/"+MapsAdapter.mFilteredList.get(position).getNama_map()+".zip");
                                            } else if (INSTALLDOWNLOAD == 2) {
                                                downloadZipTask.execute(Url);
                                            }
                                            // On a MoPub load failure the action starts. The
                                            // interstitial in MainActivity.mInterstitial is then
                                            // shown and reloaded if ready, or just loaded.
                                            if (MainActivity.mInterstitial.isReady()){
                                                MainActivity.mInterstitial.show();
                                                MainActivity.mInterstitial.load();
                                            } else {
                                                MainActivity.mInterstitial.load();
                                            }
                                        }

                                        @Override
                                        public void onRewardedAdShowError(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode) {

                                        }

                                        @Override
                                        public void onRewardedAdClicked(@NonNull String adUnitId) {

                                        }

                                        @Override
                                        public void onRewardedAdStarted(@NonNull String adUnitId) {

                                        }

                                        @Override
                                        public void onRewardedAdClosed(@NonNull String adUnitId) {

                                        }

                                        @Override
                                        public void onRewardedAdCompleted(@NonNull Set<String> adUnitIds, @NonNull MoPubReward reward) {
                                            if (INSTALLDOWNLOAD == 1) {
                                                saveFile(MapsAdapter.mFilteredList.get(position).getmap_url(),"/"+MapsAdapter.mFilteredList.get(position).getNama_map()+".zip");
                                            } else if (INSTALLDOWNLOAD == 2) {
                                                downloadZipTask.execute(Url);
                                            }
                                            MoPubRewardedAds.loadRewardedAd(Setting.REWARD_MOPUB);
                                        }
                                    };
                                    MoPubRewardedAds.setRewardedAdListener(rewardedAdListener);
                                    break;
                                case "UNITY":
                                    if (UnityAds.isReady(Setting.Unity_REWARD)) {
                                        UnityAds.show(this, Setting.Unity_REWARD);
                                        if (INSTALLDOWNLOAD == 1) {
                                            saveFile(MapsAdapter.mFilteredList.get(position).getmap_url(),"/"+MapsAdapter.mFilteredList.get(position).getNama_map()+".zip");
                                        } else if (INSTALLDOWNLOAD == 2) {
                                            downloadZipTask.execute(Url);
                                        }
                                    }
                                    break;

                            }
                        }
                    }
                    break;
                case "APPLOVIN":
                    // AppLovin primary: a ready MAX rewarded ad defers the action to
                    // onUserRewarded. Otherwise the action starts now, and
                    // MainActivity.interstitialAd is shown if ready or loaded for later.
                    if (rewardedAd.isReady()) {
                        rewardedAd.showAd();
                    } else {
                        if (INSTALLDOWNLOAD == 1) {
                            saveFile(MapsAdapter.mFilteredList.get(position).getmap_url(),"/"+MapsAdapter.mFilteredList.get(position).getNama_map()+".zip");
                        } else if (INSTALLDOWNLOAD == 2) {
                            downloadZipTask.execute(Url);
                        }
                        if (MainActivity.interstitialAd.isReady()){
                            MainActivity.interstitialAd.showAd();
                        } else{
                            MainActivity.interstitialAd.loadAd();
                        }
                    }
                    break;
                case "MOPUB":
                    // MoPub primary: the listener starts the action on completion or on load
                    // failure. Completion also preloads the next MoPub rewarded ad; failure falls
                    // back to MainActivity.mInterstitial.
                    MoPubRewardedAds.showRewardedAd(Setting.REWARD_MOPUB);
                    rewardedAdListener = new MoPubRewardedAdListener() {
                        @Override
                        public void onRewardedAdLoadSuccess(@NonNull String adUnitId) {

                        }

                        @Override
                        public void onRewardedAdLoadFailure(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode) {
                            if (INSTALLDOWNLOAD == 1) {
                                saveFile(MapsAdapter.mFilteredList.get(position).getmap_url(),"/"+MapsAdapter.mFilteredList.get(position).getNama_map()+".zip");
                            } else if (INSTALLDOWNLOAD == 2) {
                                downloadZipTask.execute(Url);
                            }
                            if (MainActivity.mInterstitial.isReady()){
                                MainActivity.mInterstitial.show();
                                MainActivity.mInterstitial.load();
                            } else {
                                MainActivity.mInterstitial.load();
                            }
                        }

                        @Override
                        public void onRewardedAdShowError(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode) {

                        }

                        @Override
                        public void onRewardedAdClicked(@NonNull String adUnitId) {

                        }

                        @Override
                        public void onRewardedAdStarted(@NonNull String adUnitId) {

                        }

                        @Override
                        public void onRewardedAdClosed(@NonNull String adUnitId) {

                        }

                        @Override
                        public void onRewardedAdCompleted(@NonNull Set<String> adUnitIds, @NonNull MoPubReward reward) {
                            if (INSTALLDOWNLOAD == 1) {
                                saveFile(MapsAdapter.mFilteredList.get(position).getmap_url(),"/"+MapsAdapter.mFilteredList.get(position).getNama_map()+".zip");
                            } else if (INSTALLDOWNLOAD == 2) {
                                downloadZipTask.execute(Url);
                            }
                            MoPubRewardedAds.loadRewardedAd(Setting.REWARD_MOPUB);
                        }
                    };
                    MoPubRewardedAds.setRewardedAdListener(rewardedAdListener);
                    break;
                case "STARTAPP":
                    StartAppAd startAppAd = new StartAppAd(this);
                    // StartApp primary: the rewarded video is shown from onReceiveAd once it
                    // arrives, and the video listener starts the action on completion. A failed
                    // load starts the action and then calls the static StartAppAd.showAd with this
                    // activity.
                    startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
                        @Override
                        public void onReceiveAd(com.startapp.sdk.adsbase.Ad ad) {
                            // Rewarded video ad was received
                            startAppAd.showAd();
                        }

                        @Override
                        public void onFailedToReceiveAd(com.startapp.sdk.adsbase.Ad ad) {
                            // Rewarded video failed to load
                            if (INSTALLDOWNLOAD == 1) {
                                saveFile(MapsAdapter.mFilteredList.get(position).getmap_url(),"/"+MapsAdapter.mFilteredList.get(position).getNama_map()+".zip");
                            } else if (INSTALLDOWNLOAD == 2) {
                                downloadZipTask.execute(Url);
                            }
                            StartAppAd.showAd(DetailMapsActivity.this);

                        }
                    });
                    startAppAd.setVideoListener(new VideoListener() {
                        @Override
                        public void onVideoCompleted() {
                            if (INSTALLDOWNLOAD == 1) {
                                saveFile(MapsAdapter.mFilteredList.get(position).getmap_url(),"/"+MapsAdapter.mFilteredList.get(position).getNama_map()+".zip");
                            } else if (INSTALLDOWNLOAD == 2) {
                                downloadZipTask.execute(Url);
                            }
                        }
                    });
                    break;
            }
        }
        /**
         * MAX reward callback for this activity, registered through setListener wherever
         * rewardedAd is created. It runs the same INSTALLDOWNLOAD dispatch as the other reward
         * paths, so value 2 executes the current downloadZipTask.
         */
        @Override
        public void onUserRewarded(MaxAd ad, MaxReward reward)
        {
            if (INSTALLDOWNLOAD == 1) {
                saveFile(MapsAdapter.mFilteredList.get(position).getmap_url(),"/"+MapsAdapter.mFilteredList.get(position).getNama_map()+".zip");
            } else if (INSTALLDOWNLOAD == 2) {
                downloadZipTask.execute(Url);
            }
        }
        /**
         * Loads an AdMob rewarded ad into the static mRewardedAd, using the shared request from
         * MainActivity. The load is asynchronous, so getkoin sees the ad only after onAdLoaded has
         * run. On failure the field is cleared and, in backup mode, the backup network's rewarded
         * ad is preloaded so the next getkoin has an alternative.
         */
        public void loadrewaardAdmob() {
            RewardedAd.load(this, Setting.ADMOB_REWARD,
                    MainActivity.request, new RewardedAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                            mRewardedAd = rewardedAd;
                            Log.d(TAG, "Ad was loaded.");

                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            Log.d(TAG, loadAdError.getMessage());
                            mRewardedAd = null;

                            if (Setting.BACKUP_MODE.equals("1")) {
                                switch (Setting.SELECT_BACKUP_ADS) {
                                    case "APPLOVIN":
                                        rewardedAd = MaxRewardedAd.getInstance(Setting.APPLOVIN_REWARD, DetailMapsActivity.this);
                                        rewardedAd.setListener(DetailMapsActivity.this);
                                        rewardedAd.loadAd();
                                        break;
                                    case "MOPUB":
                                        MoPubRewardedAds.loadRewardedAd(Setting.REWARD_MOPUB);
                                        break;
                                }
                            }
                        }
                    });
        }
        /**
         * The same load as loadrewaardAdmob without the backup step; it is used where AdMob is
         * itself the backup behind Facebook. A failure leaves mRewardedAd null, and getkoin then
         * starts the action without an ad.
         */
        public void loadrewaardAdmob2() {
            RewardedAd.load(this, Setting.ADMOB_REWARD,
                    MainActivity.request, new RewardedAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                            mRewardedAd = rewardedAd;
                            Log.d(TAG, "Ad was loaded.");

                        }
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            Log.d(TAG, loadAdError.getMessage());
                            mRewardedAd = null;
                        }
                    });
        }
        /**
         * Unity Ads callbacks required by IUnityAdsListener; all are empty, so a finished or
         * failed Unity ad changes nothing here.
         */
        @Override
        public void onUnityAdsReady(String s) {
        }
        @Override
        public void onUnityAdsStart(String s) {
        }
        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
        }

        // MAX Ad Listener
        @Override
        public void onAdLoaded(final MaxAd maxAd)
        {
            // Rewarded ad is ready to be shown. rewardedAd.isReady() will now return 'true'
        }
        @Override
        public void onAdLoadFailed(final String adUnitId, final MaxError error)
        {
            // Rewarded ad failed to load
        }
        /**
         * The remaining MAX callbacks are empty; only onUserRewarded acts, so an ad that is hidden
         * or fails to display without a reward starts no action.
         */
        @Override
        public void onAdDisplayed(final MaxAd maxAd) { }
        @Override
        public void onAdClicked(final MaxAd maxAd) { }
        @Override
        public void onAdHidden(final MaxAd maxAd) { }
        @Override
        public void onAdDisplayFailed(final MaxAd maxAd, final MaxError error) { }
        @Override
        public void onRewardedVideoStarted(final MaxAd maxAd) { }
        @Override
        public void onRewardedVideoCompleted(final MaxAd maxAd) { }

}
