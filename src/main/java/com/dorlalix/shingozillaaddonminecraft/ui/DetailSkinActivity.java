/*
 * Shows one skin from AvatarAdapter.mFilteredList, picked by position, in a WebView page viewer,
 * and lets the user download it as a PNG into an app-named folder or install it as the game's
 * custom.png. Setting.SELECT_ADS picks the ad network for the banner and for the rewarded gate.
 * When BACKUP_MODE is "1", SELECT_BACKUP_ADS picks a fallback network. The install button sets
 * INSTALLDOWNLOAD and calls getkoin, whose reward or fallback paths read INSTALLDOWNLOAD and
 * position to call saveFile or installFile. Both download on a worker thread and report back
 * through runOnUiThread. Rewarded ads live in static fields, and interstitials come from
 * MainActivity's static fields.
 */
package com.dorlalix.shingozillaaddonminecraft.ui;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static com.dorlalix.shingozillaaddonminecraft.config.Setting.ADMOB_BANNER;
import static com.dorlalix.shingozillaaddonminecraft.config.Setting.ADMOB_INTER;
import static com.dorlalix.shingozillaaddonminecraft.config.Setting.ADMOB_REWARD;
import static com.dorlalix.shingozillaaddonminecraft.config.Setting.APPLOVIN_BANNER;
import static com.dorlalix.shingozillaaddonminecraft.config.Setting.APPLOVIN_REWARD;
import static com.dorlalix.shingozillaaddonminecraft.config.Setting.BACKUP_MODE;
import static com.dorlalix.shingozillaaddonminecraft.config.Setting.BANNER_MOPUB;
import static com.dorlalix.shingozillaaddonminecraft.config.Setting.FAN_BANNER;
import static com.dorlalix.shingozillaaddonminecraft.config.Setting.REWARD_MOPUB;
import static com.dorlalix.shingozillaaddonminecraft.config.Setting.SELECT_ADS;
import static com.dorlalix.shingozillaaddonminecraft.config.Setting.SELECT_BACKUP_ADS;
import static com.dorlalix.shingozillaaddonminecraft.config.Setting.Unity_BANNER;
import static com.dorlalix.shingozillaaddonminecraft.config.Setting.Unity_REWARD;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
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
import com.dorlalix.shingozillaaddonminecraft.adapter.AvatarAdapter;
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
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Set;

/**
 * The activity is itself the AppLovin rewarded listener, so the MaxRewardedAd instances created
 * here call back into onUserRewarded on this object. The Unity callbacks it implements have empty
 * bodies.
 */
public class DetailSkinActivity extends AppCompatActivity implements MaxRewardedAdListener, IUnityAdsListener {
    /**
     * Both values are in milliseconds and apply to the two downloads: 15 s with no data read, or
     * 30 s to connect, makes the stream throw, and the catch block reports the failure.
     */
    private final int TIMEOUT_READ = 15000;
    private final int TIMEOUT_CONNECT = 30000;
    /**
     * Every banner, primary or backup, is added to this container. A failed primary banner
     * followed by a backup can leave two banner views in it.
     */
    RelativeLayout mainLayout;
    ProgressBar progressBar;
    // INSTALLDOWNLOAD: 1 = save to the download folder, 2 = install as the game's custom skin
    private int position = 0, INSTALLDOWNLOAD = 0;
    /**
     * The external storage root; both skin folders below are built as absolute paths under it.
     */
    File root;
    /**
     * The download folder, named after the app_name string; saveFile writes here and checks
     * targets against it.
     */
    File dirDown;
    /**
     * The game's data folder under the storage root; installFile writes custom.png directly into
     * it.
     */
    File dirInstall;
    protected static final String TAG = DetailSkinActivity.class.getSimpleName();
    /**
     * The AdMob banner view. It is created in onCreate when AdMob is primary, or in the Facebook
     * error backup. loadBanner dereferences it, so it must be assigned before that call.
     */
    private AdView adView;
    /**
     * Shared across instances because it is static. loadrewaardAdmob and loadrewaardAdmob2 set it
     * on load and reset it to null on failure; getkoin treats null as no AdMob rewarded ad ready.
     */
    public static RewardedAd mRewardedAd;

    /**
     * Launches another app by package name. It checks in order that the package is installed and
     * then that it is enabled, and shows a toast naming apkName for whichever check fails first.
     */
    public static void openApp(Context context, String apkName, String packageName){
        // The nested if/else without braces pairs each else with its nearest if: the inner else
        // means installed but disabled, the outer one means not installed.
        if(isAppInstalled(context, packageName))
            if(isAppEnabled(context, packageName))
                context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName));
            else
                Toast.makeText(context, apkName + " app is not enabled.", Toast.LENGTH_SHORT).show();
        else
            Toast.makeText(context, apkName + " app is not installed.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns true only when the package manager resolves the package; a NameNotFoundException is
     * the not-installed case and maps to false.
     */
    private static boolean isAppInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            // The result is discarded; the call is made only for whether it throws.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Returns the manifest enabled flag, defaulting to false when the package lookup throws or
     * yields null, so a missing app also reads as disabled.
     */
    private static boolean isAppEnabled(Context context, String packageName) {
        boolean appStatus = false;
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(packageName, 0);
            if(ai != null){
                appStatus = ai.enabled;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appStatus;
    }

    /**
     * Saves the list index so a recreated activity without intent extras can restore it; onCreate
     * reads the extras first and this value only when there are none.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putInt("position",position);
    }

    private int originalScreenOrientationFlag;
    /**
     * Order matters: position must be resolved before the WebView URL, the button handlers and the
     * title read AvatarAdapter.mFilteredList at that index.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_skin);
        // Precedence for position is the intent extra, then saved state, then the default 1. With
        // no extras and no saved state, index 1 (the second list item) is shown. An extras bundle
        // without the key yields getInt's default 0.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            position = extras.getInt("position");
        } else {
            if(savedInstanceState!= null){
                position = savedInstanceState.getInt("position");
            } else position = 1;
        }
        // Both API-level branches set root to the primary external storage directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            root = Environment.getExternalStorageDirectory();
        } else {
            root = Environment.getExternalStorageDirectory();
        }
        // mkdirs creates any missing parent folders; its boolean result is ignored, so a folder
        // that cannot be created only shows up later when installFile's FileOutputStream throws
        // and reports "Install Failed!!".
        dirInstall = new File(root.getAbsolutePath() + "/games/com.mojang/minecraftpe/");
        if (!dirInstall.exists()) {
            dirInstall.mkdirs();
        }
        // With an app_name of "Skins", this resolves to <root>/Skins/. saveFile appends names
        // starting with "/" to this File, and the doubled slash collapses in File's path
        // normalisation.
        dirDown = new File(root.getAbsolutePath() + "/" + getResources().getString(R.string.app_name) + "/");
        if (!dirDown.exists()) {
            dirDown.mkdirs();
        }
        // JavaScript is enabled because the viewer page renders the skin in script. MyBrowser
        // keeps navigation inside this view, and ChromeClient handles full-screen requests from
        // the page.
        WebView myWebView = findViewById(R.id.imgSkin);
        myWebView.setWebViewClient(new MyBrowser());
        myWebView.setWebChromeClient(new ChromeClient());
        WebSettings webSettings = myWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        myWebView.setBackgroundColor(Color.TRANSPARENT);
        // Pinch zoom stays active while the on-screen zoom buttons are hidden.
        myWebView.getSettings().setBuiltInZoomControls(true);
        myWebView.getSettings().setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        // The selected skin's URL is appended as the url query value exactly as stored, with no
        // encoding.
        myWebView.loadUrl("https://skinviewer.example/skinview/tools/3dskinviewer/index.php?url="+AvatarAdapter.mFilteredList.get(position).getSkin_url());
        // The download button calls saveFile directly, with no ad gate and without touching
        // INSTALLDOWNLOAD.
        Button mbdownload = findViewById(R.id.tb_download);
        mbdownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
             // For a skin named "Sky" the name argument is "/Sky.png", which saveFile appends to
             // dirDown.
             saveFile(AvatarAdapter.mFilteredList.get(position).skin_url, "/" + AvatarAdapter.mFilteredList.get(position).getNama_skin() + ".png");
            }
        });
        // Install is gated: it sets INSTALLDOWNLOAD to 2 so that whichever reward or fallback path
        // runs later in getkoin calls installFile rather than saveFile.
        Button mbinstall = findViewById(R.id.tb_install);
        mbinstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {INSTALLDOWNLOAD = 2;
                // The dialog is cancelable; closing it or tapping Close leaves INSTALLDOWNLOAD at
                // 2 but starts no ad or download.
                AlertDialog.Builder builder = new AlertDialog.Builder(DetailSkinActivity.this);
                builder.setCancelable(true);
                builder.setIcon(R.drawable.ic_baseline_add_to_home_screen_24);
                builder.setTitle("Install Skin!!");
                builder.setMessage("Unlock Item by viewing video ads. Please press the View Ads button");
                builder.setInverseBackgroundForced(true);
                builder.setPositiveButton("View Ads",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // getkoin runs before the dismiss, so any ad it shows is requested
                                // while the dialog is still on screen.
                                getkoin();
                                dialog.dismiss();
                            }
                        });
                builder.setNegativeButton("Close",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
            }
        });
        TextView textView = findViewById(R.id.txt_judul);
        // The title reads the same list entry as the viewer and buttons, so an out-of-range
        // position fails here too with an IndexOutOfBoundsException.
        textView.setText(AvatarAdapter.mFilteredList.get(position).getNama_skin());
        mainLayout = findViewById(R.id.layAds);
        // An unmatched SELECT_ADS value falls through every case, so no banner is shown and
        // nothing is preloaded.
        switch (SELECT_ADS) {
            case "ADMOB":
                // The view is attached before loadBanner, because loadBanner must set the ad size
                // on an existing adView before calling loadAd.
                adView = new AdView(this);
                adView.setAdUnitId(ADMOB_BANNER);
                mainLayout.addView(adView);
                loadBanner();
                break;
            case "FACEBOOK":
                // The Facebook banner is 50 dp tall; its listener's onError is the only place the
                // backup banner for this network is chosen.
                com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, FAN_BANNER, AdSize.BANNER_HEIGHT_50);
                mainLayout.addView(adView);
                AdListener adListener = new AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // The backup is created only when the Facebook banner reports an error and
                        // BACKUP_MODE is exactly "1"; any other value leaves the layout without a
                        // banner.
                        if(BACKUP_MODE.equals("1")) {
                            switch (SELECT_BACKUP_ADS) {
                                case "ADMOB":
                                    // The AdMob banner view only exists when AdMob is the primary network
                                    if (DetailSkinActivity.this.adView == null) {
                                        DetailSkinActivity.this.adView = new AdView(DetailSkinActivity.this);
                                        DetailSkinActivity.this.adView.setAdUnitId(ADMOB_BANNER);
                                        mainLayout.addView(DetailSkinActivity.this.adView);
                                    }
                                    // If this AdMob backup also fails, loadBanner's own failure
                                    // handler can add yet another banner from SELECT_BACKUP_ADS,
                                    // such as a Facebook one.
                                    loadBanner();
                                    break;
                                case "STARTAPP":
                                    // The StartApp banner is added with wrap-content size and
                                    // centered horizontally; no explicit load call is made on it
                                    // here.
                                    Banner banner = new Banner(DetailSkinActivity.this);
                                    RelativeLayout.LayoutParams bannerParameters = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                    bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                    mainLayout.addView(banner, bannerParameters);
                                    break;
                                case "APPLOVIN":
                                    MaxAdView adView = new MaxAdView(APPLOVIN_BANNER, DetailSkinActivity.this);
                                    boolean isTablet = AppLovinSdkUtils.isTablet(DetailSkinActivity.this);
                                    // Height is 90 dp on tablets and 50 dp otherwise, converted to
                                    // pixels. For example, 50 dp at density 2.0 gives 100 px,
                                    // stretched to the parent's full width.
                                    int heightPx = AppLovinSdkUtils.dpToPx(DetailSkinActivity.this, isTablet ? 90 : 50);
                                    adView.setLayoutParams(new FrameLayout.LayoutParams(MATCH_PARENT, heightPx));
                                    mainLayout.addView(adView);
                                    adView.loadAd();
                                    break;
                                case "MOPUB":
                                    MoPubView moPubBanner = new MoPubView(DetailSkinActivity.this);
                                    moPubBanner.setAdUnitId(BANNER_MOPUB);
                                    mainLayout.addView(moPubBanner);
                                    moPubBanner.loadAd(MoPubView.MoPubAdSize.HEIGHT_50);
                                    break;
                                case "UNITY":
                                    // The Unity banner uses a fixed 320 by 50 size and is loaded
                                    // right after it is attached.
                                    BannerView unityBanner = new BannerView(DetailSkinActivity.this, Unity_BANNER, new UnityBannerSize(320, 50));
                                    mainLayout.addView(unityBanner);
                                    unityBanner.load();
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
                // The listener goes into the load config, so it must be built before loadAd for
                // onError to fire on this load.
                com.facebook.ads.AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig().withAdListener(adListener).build();
                adView.loadAd(loadAdConfig);
                // With Facebook primary, the backup rewarded ad is preloaded now so getkoin's
                // fallback has one ready. UNITY and STARTAPP backups preload nothing here.
                if(BACKUP_MODE.equals("1")){
                    switch (SELECT_BACKUP_ADS) {
                        case "ADMOB":
                            loadrewaardAdmob2();
                            break;
                        case "APPLOVIN":
                            // Registering this activity as listener means a completed view reaches
                            // onUserRewarded, which performs the save or install.
                            rewardedAd = MaxRewardedAd.getInstance(APPLOVIN_REWARD, this);
                            rewardedAd.setListener(this);
                            rewardedAd.loadAd();
                            break;
                        case "MOPUB":
                            MoPubRewardedAds.loadRewardedAd(REWARD_MOPUB);
                            break;
                    }
                }
                break;
            case "APPLOVIN":
                // AppLovin primary preloads both its banner and its rewarded ad; getkoin's
                // APPLOVIN case reads the static rewardedAd set here.
                MaxAdView adView2 = new MaxAdView(APPLOVIN_BANNER, this);
                boolean isTablet = AppLovinSdkUtils.isTablet(this);
                int heightPx = AppLovinSdkUtils.dpToPx(this, isTablet ? 90 : 50);
                adView2.setLayoutParams(new FrameLayout.LayoutParams(MATCH_PARENT, heightPx));
                mainLayout.addView(adView2);
                adView2.loadAd();
                rewardedAd = MaxRewardedAd.getInstance(APPLOVIN_REWARD, this);
                rewardedAd.setListener(this);
                rewardedAd.loadAd();
                break;
            case "MOPUB":
                // MoPub primary only attaches a banner; its rewarded ad is first requested when
                // getkoin calls showRewardedAd.
                MoPubView moPubBanner = new MoPubView(DetailSkinActivity.this);
                moPubBanner.setAdUnitId(BANNER_MOPUB);
                mainLayout.addView(moPubBanner);
                moPubBanner.loadAd(MoPubView.MoPubAdSize.HEIGHT_50);
                break;

            case "UNITY":
                // Same fixed 320 by 50 Unity banner as the backup path, with no rewarded preload.
                BannerView unityBanner = new BannerView(this, Unity_BANNER,new UnityBannerSize(320, 50));
                mainLayout.addView(unityBanner);
                unityBanner.load();
                break;

            case "STARTAPP":
                // StartApp primary adds only the centered banner; getkoin loads its rewarded video
                // on demand.
                Banner banner = new Banner(this);
                RelativeLayout.LayoutParams bannerParameters = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
                mainLayout.addView(banner, bannerParameters);
                break;
        }
    }

    /**
     * Downloads the skin and overwrites <dirInstall>/custom.png with it. A modal progress dialog
     * stays up until the worker thread ends, and a success dialog or a failure toast follows.
     */
    private void installFile(final String download_link) {
        final ProgressDialog loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Loading...");
        // The dialog is shown on the calling (UI) thread before the worker starts, so the user
        // cannot tap again while a download runs.
        loadingDialog.show();
        new Thread(new Runnable() {
            public void run() {
                try {
                    URL urls = new URL(download_link);
                    URLConnection connection = urls.openConnection();
                    connection.setReadTimeout(TIMEOUT_READ);
                    connection.setConnectTimeout(TIMEOUT_CONNECT);
                    // getInputStream opens the connection and can throw on a bad URL, an
                    // unreachable host or a timeout; every such exception lands in the catch
                    // below.
                    InputStream inputStream = connection.getInputStream();
                    BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream, 5 * 1024);
                    // The fixed name custom.png means each install replaces the previous one;
                    // there is no per-skin file.
                    FileOutputStream output = new FileOutputStream(dirInstall + "/custom.png");
                    byte[] buf = new byte[5 * 1024];
                    int len;
                    // Copies in chunks of up to 5 KB until read returns -1 at end of stream. A
                    // 12,000-byte file takes three reads of 5120, 5120 and 1760 bytes, and each
                    // write uses only len bytes.
                    while (true) {
                        len = bufferedInputStream.read(buf);
                        if (len == -1) {
                            break;
                        }
                        output.write(buf, 0, len);
                    }
                    // Flushing and closing before the UI callback ensures the file is complete
                    // when the success dialog and media scan run.
                    output.flush();
                    output.close();
                    bufferedInputStream.close();
                    // Dialogs, toasts and broadcasts are issued from the main thread, so the
                    // worker hands off through runOnUiThread.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            loadingDialog.dismiss();
                            showInstallSuccess();
                            // Asks the media scanner to index the installed PNG.
                            refreshAndroidGallery(Uri.fromFile(new File(dirInstall + "/custom.png" )));
                        }
                    });
                } catch (final Exception e) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            loadingDialog.dismiss();
                            Toast.makeText(DetailSkinActivity.this, "Install Failed!!", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Shown after a successful install. Open launches the game package and finishes this screen.
     * Close dismisses the dialog and runs the interstitial chosen by SELECT_ADS.
     */
    private void showInstallSuccess() {
        AlertDialog.Builder builder = new AlertDialog.Builder(DetailSkinActivity.this);
        builder.setCancelable(true);
        builder.setIcon(R.drawable.ic_baseline_add_to_home_screen_24);
        builder.setTitle("Install Success!!");
        builder.setMessage("Please open or restart your MCPE");
        builder.setInverseBackgroundForced(true);
        builder.setPositiveButton("Open",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // openApp shows its own toast if the package is missing or disabled, and
                        // finish still runs afterwards.
                        openApp(DetailSkinActivity.this, "Minecraft", "com.mojang.minecraftpe");
                        // The activity finishes even when the launch did not happen, returning the
                        // user to the previous screen.
                        finish();
                    }
                });
        builder.setNegativeButton("Close",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The same interstitial dispatch appears in saveFile's success handler; an
                        // unmatched SELECT_ADS shows nothing.
                        switch (SELECT_ADS) {
                            case "ADMOB":
                                // An AdMob interstitial can be shown once, so after showing it a
                                // new one is loaded into MainActivity.mInterstitialAd. A failed
                                // load resets it to null, and the next call only loads.
                                if (MainActivity.mInterstitialAd != null) {
                                    MainActivity.mInterstitialAd.show(DetailSkinActivity.this);
                                    InterstitialAd.load(DetailSkinActivity.this, ADMOB_INTER, MainActivity.request, new InterstitialAdLoadCallback() {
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
                                } else {
                                    InterstitialAd.load(DetailSkinActivity.this, ADMOB_INTER, MainActivity.request, new InterstitialAdLoadCallback() {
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
                                }
                                // With backup on, the backup network's interstitial step runs as
                                // well, whether or not the AdMob one was shown.
                                if(BACKUP_MODE.equals("1")) {
                                    switch (SELECT_BACKUP_ADS) {
                                        case "MOPUB":
                                            // The MoPub interstitial is shown when ready and a
                                            // reload is requested right after; otherwise only a
                                            // load is requested.
                                            if (MainActivity.mInterstitial.isReady()) {
                                                MainActivity.mInterstitial.show();
                                                MainActivity.mInterstitial.load();
                                            } else {
                                                MainActivity.mInterstitial.load();
                                            }
                                            break;
                                        case "APPLOVIN":
                                            // AppLovin shows when ready and otherwise loads; no
                                            // reload follows a show here.
                                            if (MainActivity.interstitialAd.isReady()) {
                                                MainActivity.interstitialAd.showAd();
                                            } else {
                                                MainActivity.interstitialAd.loadAd();
                                            }
                                            break;
                                        case "FACEBOOK":
                                            // Shows the Facebook interstitial only once it reports
                                            // loaded; otherwise a load is requested for a later
                                            // tap.
                                            if (MainActivity.interstitialAdfb != null && MainActivity.interstitialAdfb.isAdLoaded()) {
                                                MainActivity.interstitialAdfb.show();
                                            }else{
                                                MainActivity.interstitialAdfb.loadAd();
                                            }
                                            break;
                                        case "STARTAPP":
                                            // StartApp's static showAd picks and shows an
                                            // interstitial with no readiness check here.
                                            StartAppAd.showAd(DetailSkinActivity.this);
                                            break;
                                    }

                                }
                                break;
                            // With StartApp primary, no backup interstitial is tried.
                            case "STARTAPP":
                                StartAppAd.showAd(DetailSkinActivity.this);
                                break;
                            case "FACEBOOK":
                                if (MainActivity.interstitialAdfb != null && MainActivity.interstitialAdfb.isAdLoaded()) {
                                    MainActivity.interstitialAdfb.show();
                                }else{
                                    MainActivity.interstitialAdfb.loadAd();
                                }
                                break;
                            case "MOPUB":
                                if (MainActivity.mInterstitial.isReady()) {
                                    MainActivity.mInterstitial.show();
                                    MainActivity.mInterstitial.load();
                                } else {
                                    MainActivity.mInterstitial.load();
                                }
                                break;
                            case "APPLOVIN":
                                if (MainActivity.interstitialAd.isReady()) {
                                    MainActivity.interstitialAd.showAd();
                                } else {
                                    MainActivity.interstitialAd.loadAd();
                                }
                                break;
                        }

                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Downloads the skin into dirDown under the given name, after checking the resolved path stays
     * inside dirDown. On success it toasts, asks the media scanner to index the file and runs the
     * interstitial selected by SELECT_ADS.
     */
    private void saveFile(final String download_link, final String name) {
        final ProgressDialog loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Loading...");
        loadingDialog.show();
        new Thread(new Runnable() {
            public void run() {
                try {
                    URL urls = new URL(download_link);
                    URLConnection connection = urls.openConnection();
                    connection.setReadTimeout(TIMEOUT_READ);
                    connection.setConnectTimeout(TIMEOUT_CONNECT);
                    InputStream inputStream = connection.getInputStream();
                    BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream, 5 * 1024);
                    // The target is built by string concatenation, so name is expected to begin
                    // with a separator, as in "/Sky.png".
                    File target = new File(dirDown + name);
                    // The canonical-path check keeps the written file inside dirDown. With dirDown
                    // "/sdcard/App" and name "/Sky.png", the target "/sdcard/App/Sky.png" passes.
                    // A name holding "../" resolves outside and is rejected with an IOException,
                    // which the catch below reports.
                    if (!target.getCanonicalPath().startsWith(dirDown.getCanonicalPath() + File.separator)) {
                        throw new IOException("Invalid file name: " + name);
                    }
                    // The output stream opens only after the path check passes, so a rejected name
                    // creates no file.
                    FileOutputStream output = new FileOutputStream(target);
                    byte[] buf = new byte[5 * 1024];
                    int len;
                    while (true) {
                        len = bufferedInputStream.read(buf);
                        if (len == -1) {
                            break;
                        }
                        output.write(buf, 0, len);
                    }
                    output.flush();
                    output.close();
                    bufferedInputStream.close();
                    // Runs on the main thread once the file is closed; the toast, the scan and the
                    // ad all need that thread.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            loadingDialog.dismiss();
                            Toast.makeText(DetailSkinActivity.this, "Save Success to Gallery!!", Toast.LENGTH_LONG).show();
                            // Builds the same path as the target so the media scanner indexes
                            // exactly the written file.
                            refreshAndroidGallery(Uri.fromFile(new File(dirDown + name )));
                                // Mirrors showInstallSuccess's Close handler: AdMob primary may
                                // also run a backup interstitial, and the other networks show
                                // theirs or request a load.
                                switch (SELECT_ADS) {
                                    case "ADMOB":
                                        if (MainActivity.mInterstitialAd != null) {
                                            MainActivity.mInterstitialAd.show(DetailSkinActivity.this);
                                            InterstitialAd.load(DetailSkinActivity.this, ADMOB_INTER, MainActivity.request, new InterstitialAdLoadCallback() {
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
                                        } else {
                                            InterstitialAd.load(DetailSkinActivity.this, ADMOB_INTER, MainActivity.request, new InterstitialAdLoadCallback() {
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
                                        }
                                        if(BACKUP_MODE.equals("1")) {
                                            switch (SELECT_BACKUP_ADS) {
                                                case "MOPUB":
                                                    if (MainActivity.mInterstitial.isReady()) {
                                                        MainActivity.mInterstitial.show();
                                                        MainActivity.mInterstitial.load();
                                                    } else {
                                                        MainActivity.mInterstitial.load();
                                                    }
                                                    break;
                                                case "APPLOVIN":
                                                    if (MainActivity.interstitialAd.isReady()) {
                                                        MainActivity.interstitialAd.showAd();
                                                    } else {
                                                        MainActivity.interstitialAd.loadAd();
                                                    }
                                                    break;
                                                case "FACEBOOK":
                                                    if (MainActivity.interstitialAdfb != null && MainActivity.interstitialAdfb.isAdLoaded()) {
                                                        MainActivity.interstitialAdfb.show();
                                                    }else{
                                                        MainActivity.interstitialAdfb.loadAd();
                                                    }
                                                    break;
                                                case "STARTAPP":
                                                    StartAppAd.showAd(DetailSkinActivity.this);
                                                    break;
                                            }

                                        }
                                        break;
                                    case "STARTAPP":
                                        StartAppAd.showAd(DetailSkinActivity.this);
                                        break;
                                    case "FACEBOOK":
                                        if (MainActivity.interstitialAdfb != null && MainActivity.interstitialAdfb.isAdLoaded()) {
                                            MainActivity.interstitialAdfb.show();
                                        }else{
                                            MainActivity.interstitialAdfb.loadAd();
                                        }
                                        break;
                                    case "MOPUB":
                                        if (MainActivity.mInterstitial.isReady()) {
                                            MainActivity.mInterstitial.show();
                                            MainActivity.mInterstitial.load();
                                        } else {
                                            MainActivity.mInterstitial.load();
                                        }
                                        break;
                                    case "APPLOVIN":
                                        if (MainActivity.interstitialAd.isReady()) {
                                            MainActivity.interstitialAd.showAd();
                                        } else {
                                            MainActivity.interstitialAd.loadAd();
                                        }
                                        break;
                                }


                        }
                    });
                } catch (final Exception e) {
                    // Any failure, including the rejected-path IOException, ends here with a
                    // "Download Failed!!" toast after the dialog is dismissed.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            loadingDialog.dismiss();
                            Toast.makeText(DetailSkinActivity.this, "Download Failed!!", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Broadcasts a media-scanner scan request for one file URI so gallery apps can list the new
     * image without a rescan of the whole volume.
     */
    public void refreshAndroidGallery(Uri fileUri) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(fileUri);
        this.sendBroadcast(mediaScanIntent);
    }

    /**
     * Loads the AdMob banner into adView at an adaptive size. When the load fails and BACKUP_MODE
     * is "1", it adds a banner from SELECT_BACKUP_ADS to mainLayout alongside it.
     */
    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The size is set before loadAd because an AdMob AdView needs both size and unit id before
        // loading.
        com.google.android.gms.ads.AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
        // The listener is attached right after loadAd is issued; only onAdFailedToLoad does work
        // beyond the defaults.
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            // There is no ADMOB case because AdMob is the network that just failed; an unmatched
            // backup value adds nothing.
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                if(BACKUP_MODE.equals("1")) {
                    // Each backup case mirrors the primary banner setup in onCreate for that
                    // network.
                    switch (SELECT_BACKUP_ADS) {
                        case "APPLOVIN":
                            MaxAdView adView = new MaxAdView(APPLOVIN_BANNER, DetailSkinActivity.this);
                            boolean isTablet = AppLovinSdkUtils.isTablet(DetailSkinActivity.this);
                            int heightPx = AppLovinSdkUtils.dpToPx(DetailSkinActivity.this, isTablet ? 90 : 50);
                            adView.setLayoutParams(new FrameLayout.LayoutParams(MATCH_PARENT, heightPx));
                            mainLayout.addView(adView);
                            adView.loadAd();
                            break;
                        case "MOPUB":
                            MoPubView moPubBanner = new MoPubView(DetailSkinActivity.this);
                            moPubBanner.setAdUnitId(BANNER_MOPUB);
                            mainLayout.addView(moPubBanner);
                            moPubBanner.loadAd(MoPubView.MoPubAdSize.HEIGHT_50);
                            break;
                        case "UNITY":
                            BannerView unityBanner = new BannerView(DetailSkinActivity.this, Unity_BANNER, new UnityBannerSize(320, 50));
                            mainLayout.addView(unityBanner);
                            unityBanner.load();
                            break;
                        case "FACEBOOK":
                            // This Facebook banner loads without a listener, so a failure here
                            // triggers no further fallback.
                            com.facebook.ads.AdView adView2 = new com.facebook.ads.AdView(DetailSkinActivity.this, FAN_BANNER, AdSize.BANNER_HEIGHT_50);
                            mainLayout.addView(adView2);
                            adView2.loadAd();
                            break;
                        case "STARTAPP":
                            Banner banner = new Banner(DetailSkinActivity.this);
                            RelativeLayout.LayoutParams bannerParameters = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            mainLayout.addView(banner, bannerParameters);
                            break;
                    }
                }
            }

            // These callbacks only defer to the base listener.
            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }
        });
    }

    /**
     * Computes the banner width in dp from the full display width and asks AdMob for an anchored
     * adaptive size for the current orientation.
     */
    private com.google.android.gms.ads.AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        // Pixels divided by density gives dp, truncated by the int cast. For example, 1080 px at
        // density 2.75 gives 392.7, stored as 392 dp.
        int adWidth = (int) (adWidthPixels / density);
        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Closes this screen; the public single-View signature fits an onClick hook in the layout XML.
     */
    public void keluar(View view) {
        finish();
    }

    /**
     * Keeps every link the viewer page follows inside this WebView.
     */
    private class MyBrowser extends WebViewClient {
        /**
         * Returning true after loading the URL into the same view tells the WebView the navigation
         * is handled, so no external browser opens.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
        /**
         * On a load error it toasts about the connection and replaces the page with a blank one,
         * so no error page remains visible.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Toast.makeText(DetailSkinActivity.this, "please activate internet !! ", Toast.LENGTH_SHORT).show();
            view.loadUrl("about:blank");
        }
    }

    /**
     * Handles full-screen content the page requests. On show it saves the window's UI visibility
     * flags and requested orientation, and on hide it restores both.
     */
    private class ChromeClient extends WebChromeClient{
        /**
         * Non-null only while full-screen content is attached to the decor view; the other fields
         * hold what must be restored or notified on hide.
         */
        private View mCustomView;
        private WebChromeClient.CustomViewCallback mCustomViewCallback;
        protected FrameLayout mFullscreenContainer;

        private int mOriginalOrientation;
        private int mOriginalSystemUiVisibility;
        ChromeClient() {
        }
        /**
         * Returns no poster while nothing is full screen; otherwise it decodes a fixed numeric
         * resource id from the app's resources.
         */
        @Override
        public Bitmap getDefaultVideoPoster() {
            if (mCustomView == null) {
                return null;
            }
            return BitmapFactory.decodeResource(getApplicationContext().getResources(), 2130837573);
        }
        /**
         * Relies on onShowCustomView having stored the view and callback. It removes the view,
         * restores the saved flags and orientation, and then tells the WebView the view is gone.
         */
        @Override
        public void onHideCustomView() {
            ((FrameLayout)getWindow().getDecorView()).removeView(this.mCustomView);
            this.mCustomView = null;
            getWindow().getDecorView().setSystemUiVisibility(this.mOriginalSystemUiVisibility);
            setRequestedOrientation(this.mOriginalOrientation);
            this.mCustomViewCallback.onCustomViewHidden();
            this.mCustomViewCallback = null;
        }
        /**
         * Attaches the page's view full screen over the decor view and switches to immersive mode.
         */
        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback){
            // A second show request while one view is already up hides the current one and
            // returns, so the new view is not displayed.
            if (this.mCustomView != null)
            {
                onHideCustomView();
                return;
            }
            this.mCustomView = view;
            // The current visibility flags and orientation are captured before they change, so
            // onHideCustomView can put them back.
            this.mOriginalSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
            this.mOriginalOrientation = getRequestedOrientation();
            this.mCustomViewCallback = callback;
            ((FrameLayout)getWindow().getDecorView()).addView(this.mCustomView, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
            // Immersive flags hide the status and navigation bars and lay content out behind them
            // until onHideCustomView restores the saved flags.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
    }

    /**
     * Runs the ad gate for a save or install. Depending on SELECT_ADS, readiness and the backup
     * settings, the file action runs from a reward callback, right after an ad is requested, or
     * directly when no ad is available. An INSTALLDOWNLOAD other than 1 or 2 performs no file
     * action on any path.
     */
    public void getkoin(){
        switch (SELECT_ADS) {
            // With Facebook primary, the gate is a Facebook interstitial, not a rewarded ad.
            case "FACEBOOK":
                if (MainActivity.interstitialAdfb != null && MainActivity.interstitialAdfb.isAdLoaded()) {
                    MainActivity.interstitialAdfb.show();
                    // The file action starts right after show is requested, not when the
                    // interstitial closes.
                    if (INSTALLDOWNLOAD == 1) {
                        saveFile(AvatarAdapter.mFilteredList.get(position).skin_url, "/" + AvatarAdapter.mFilteredList.get(position).getNama_skin() + ".png");
                    } else if (INSTALLDOWNLOAD == 2) {
                        installFile(AvatarAdapter.mFilteredList.get(position).skin_url);
                    }
                }else{
                    // When the interstitial isn't loaded, a load is requested. With backup off,
                    // this tap ends here and no file action runs.
                    MainActivity.interstitialAdfb.loadAd();
                    if(BACKUP_MODE.equals("1")){
                        switch (SELECT_BACKUP_ADS) {
                            // AdMob backup uses the rewarded ad preloaded in onCreate through
                            // loadrewaardAdmob2.
                            case "ADMOB":
                                if (mRewardedAd != null) {
                                    mRewardedAd.show(DetailSkinActivity.this, new OnUserEarnedRewardListener() {
                                        @Override
                                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                            if (INSTALLDOWNLOAD == 1) {
                                                saveFile(AvatarAdapter.mFilteredList.get(position).skin_url, "/" + AvatarAdapter.mFilteredList.get(position).getNama_skin() + ".png");
                                            } else if (INSTALLDOWNLOAD == 2) {
                                                installFile(AvatarAdapter.mFilteredList.get(position).skin_url);
                                            }
                                            loadrewaardAdmob2();
                                        }
                                    });
                                }else{
                                    // No AdMob rewarded ad is ready, so the file action runs at
                                    // once and another rewarded load is started for the next tap.
                                    if (INSTALLDOWNLOAD == 1) {
                                        saveFile(AvatarAdapter.mFilteredList.get(position).skin_url, "/" + AvatarAdapter.mFilteredList.get(position).getNama_skin() + ".png");
                                    } else if (INSTALLDOWNLOAD == 2) {
                                        installFile(AvatarAdapter.mFilteredList.get(position).skin_url);
                                    }
                                    loadrewaardAdmob2();
                                }
                                break;
                            case "APPLOVIN":
                                // When ready, the AppLovin ad is shown and the file action waits
                                // for onUserRewarded; otherwise the action runs immediately.
                                if (rewardedAd.isReady()) {
                                    rewardedAd.showAd();
                                } else {
                                    if (INSTALLDOWNLOAD == 1) {
                                        saveFile(AvatarAdapter.mFilteredList.get(position).skin_url, "/" + AvatarAdapter.mFilteredList.get(position).getNama_skin() + ".png");
                                    } else if (INSTALLDOWNLOAD == 2) {
                                        installFile(AvatarAdapter.mFilteredList.get(position).skin_url);
                                    }
                                }
                                break;
                            case "MOPUB":
                                // Shows the MoPub rewarded ad for REWARD_MOPUB; the result arrives
                                // through the listener registered just below.
                                MoPubRewardedAds.showRewardedAd(REWARD_MOPUB);
                                // The listener is static and replaced on each call, so only the
                                // most recently registered one receives MoPub events.
                                rewardedAdListener = new MoPubRewardedAdListener() {
                                    @Override
                                    public void onRewardedAdLoadSuccess(@NonNull String adUnitId) {

                                    }

                                    // A failed MoPub load still delivers the file and then shows
                                    // or reloads the MoPub interstitial.
                                    @Override
                                    public void onRewardedAdLoadFailure(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode) {
                                        if (INSTALLDOWNLOAD == 1) {
                                            saveFile(AvatarAdapter.mFilteredList.get(position).skin_url, "/" + AvatarAdapter.mFilteredList.get(position).getNama_skin() + ".png");
                                        } else if (INSTALLDOWNLOAD == 2) {
                                            installFile(AvatarAdapter.mFilteredList.get(position).skin_url);
                                        }
                                        if (MainActivity.mInterstitial.isReady()) {
                                            MainActivity.mInterstitial.show();
                                            MainActivity.mInterstitial.load();
                                        } else {
                                            MainActivity.mInterstitial.load();
                                        }
                                    }

                                    @Override
                                    public void onRewardedAdStarted(@NonNull String adUnitId) {

                                    }

                                    @Override
                                    public void onRewardedAdShowError(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode) {

                                    }

                                    @Override
                                    public void onRewardedAdClicked(@NonNull String adUnitId) {

                                    }

                                    @Override
                                    public void onRewardedAdClosed(@NonNull String adUnitId) {

                                    }

                                    // The file action runs on completion, and the next rewarded ad
                                    // is requested for later taps.
                                    @Override
                                    public void onRewardedAdCompleted(@NonNull Set<String> adUnitIds, @NonNull MoPubReward reward) {
                                        if (INSTALLDOWNLOAD == 1) {
                                            saveFile(AvatarAdapter.mFilteredList.get(position).skin_url, "/" + AvatarAdapter.mFilteredList.get(position).getNama_skin() + ".png");
                                        } else if (INSTALLDOWNLOAD == 2) {
                                            installFile(AvatarAdapter.mFilteredList.get(position).skin_url);
                                        }
                                        MoPubRewardedAds.loadRewardedAd(REWARD_MOPUB);
                                    }
                                };
                                // Registering the listener is what makes the file action reachable
                                // on the MoPub path.
                                MoPubRewardedAds.setRewardedAdListener(rewardedAdListener);
                                break;
                            case "UNITY":
                                // When Unity is ready, the file action starts right after show;
                                // when it isn't, nothing happens on this tap.
                                if (UnityAds.isReady(Unity_REWARD)) {
                                    UnityAds.show(this, Unity_REWARD);
                                    if (INSTALLDOWNLOAD == 1) {
                                        saveFile(AvatarAdapter.mFilteredList.get(position).skin_url, "/" + AvatarAdapter.mFilteredList.get(position).getNama_skin() + ".png");
                                    } else if (INSTALLDOWNLOAD == 2) {
                                        installFile(AvatarAdapter.mFilteredList.get(position).skin_url);
                                    }
                                }
                                break;
                        }
                    }
                }
                break;
            // MoPub primary follows the same show-then-register pattern as the MoPub backup branch
            // above.
            case "MOPUB":
                MoPubRewardedAds.showRewardedAd(REWARD_MOPUB);
                rewardedAdListener = new MoPubRewardedAdListener() {
                    @Override
                    public void onRewardedAdLoadSuccess(@NonNull String adUnitId) {

                    }

                    // With a failed load the file is delivered anyway and a MoPub interstitial is
                    // shown or loaded in its place.
                    @Override
                    public void onRewardedAdLoadFailure(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode) {
                        if (INSTALLDOWNLOAD == 1) {
                            saveFile(AvatarAdapter.mFilteredList.get(position).skin_url, "/" + AvatarAdapter.mFilteredList.get(position).getNama_skin() + ".png");
                        } else if (INSTALLDOWNLOAD == 2) {
                            installFile(AvatarAdapter.mFilteredList.get(position).skin_url);
                        }
                        if (MainActivity.mInterstitial.isReady()) {
                            MainActivity.mInterstitial.show();
                            MainActivity.mInterstitial.load();
                        } else {
                            MainActivity.mInterstitial.load();
                        }
                    }

                    @Override
                    public void onRewardedAdStarted(@NonNull String adUnitId) {

                    }

                    @Override
                    public void onRewardedAdShowError(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode) {

                    }

                    @Override
                    public void onRewardedAdClicked(@NonNull String adUnitId) {

                    }

                    @Override
                    public void onRewardedAdClosed(@NonNull String adUnitId) {

                    }

                    // A completed view delivers the file and preloads the next MoPub rewarded ad.
                    @Override
                    public void onRewardedAdCompleted(@NonNull Set<String> adUnitIds, @NonNull MoPubReward reward) {
                        if (INSTALLDOWNLOAD == 1) {
                            saveFile(AvatarAdapter.mFilteredList.get(position).skin_url, "/" + AvatarAdapter.mFilteredList.get(position).getNama_skin() + ".png");
                        } else if (INSTALLDOWNLOAD == 2) {
                            installFile(AvatarAdapter.mFilteredList.get(position).skin_url);
                        }
                        MoPubRewardedAds.loadRewardedAd(REWARD_MOPUB);
                    }
                };
                MoPubRewardedAds.setRewardedAdListener(rewardedAdListener);
                break;
            // AdMob primary: a loaded rewarded ad is shown and the file action waits for the
            // earned-reward callback, which also starts the next load.
            case "ADMOB":
                if (mRewardedAd != null) {
                    mRewardedAd.show(DetailSkinActivity.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            if (INSTALLDOWNLOAD == 1) {
                                saveFile(AvatarAdapter.mFilteredList.get(position).skin_url, "/" + AvatarAdapter.mFilteredList.get(position).getNama_skin() + ".png");
                            } else if (INSTALLDOWNLOAD == 2) {
                                installFile(AvatarAdapter.mFilteredList.get(position).skin_url);
                            }
                            loadrewaardAdmob();
                        }
                    });
                } else {
                    // With no AdMob ad ready, loadrewaardAdmob starts a reload whose failure
                    // handler may preload an AppLovin or MoPub backup for a later tap.
                    loadrewaardAdmob();
                    if(BACKUP_MODE.equals("1")){
                        switch (SELECT_BACKUP_ADS) {
                            // Same MoPub flow as elsewhere, except that the load-failure fallback
                            // uses an AdMob interstitial.
                            case "MOPUB":
                                MoPubRewardedAds.showRewardedAd(REWARD_MOPUB);
                                rewardedAdListener = new MoPubRewardedAdListener() {
                                    @Override
                                    public void onRewardedAdLoadSuccess(@NonNull String adUnitId) {

                                    }

                                    @Override
                                    public void onRewardedAdLoadFailure(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode) {
                                        if (INSTALLDOWNLOAD == 1) {
                                            saveFile(AvatarAdapter.mFilteredList.get(position).skin_url, "/" + AvatarAdapter.mFilteredList.get(position).getNama_skin() + ".png");
                                        } else if (INSTALLDOWNLOAD == 2) {
                                            installFile(AvatarAdapter.mFilteredList.get(position).skin_url);
                                        }
                                        // Shows the cached AdMob interstitial and loads its
                                        // replacement; when none is cached, it only loads.
                                        if (MainActivity.mInterstitialAd != null) {
                                            MainActivity.mInterstitialAd.show(DetailSkinActivity.this);
                                            InterstitialAd.load(DetailSkinActivity.this, ADMOB_INTER, MainActivity.request, new InterstitialAdLoadCallback() {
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
                                        } else {
                                            InterstitialAd.load(DetailSkinActivity.this, ADMOB_INTER, MainActivity.request, new InterstitialAdLoadCallback() {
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
                                        }
                                    }

                                    @Override
                                    public void onRewardedAdStarted(@NonNull String adUnitId) {

                                    }

                                    @Override
                                    public void onRewardedAdShowError(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode) {

                                    }

                                    @Override
                                    public void onRewardedAdClicked(@NonNull String adUnitId) {

                                    }

                                    @Override
                                    public void onRewardedAdClosed(@NonNull String adUnitId) {

                                    }

                                    // On completion the AdMob rewarded ad is reloaded before the
                                    // file action, so the primary network is tried again on the
                                    // next tap.
                                    @Override
                                    public void onRewardedAdCompleted(@NonNull Set<String> adUnitIds, @NonNull MoPubReward reward) {
                                        loadrewaardAdmob();
                                        if (INSTALLDOWNLOAD == 1) {
                                            saveFile(AvatarAdapter.mFilteredList.get(position).skin_url, "/" + AvatarAdapter.mFilteredList.get(position).getNama_skin() + ".png");
                                        } else if (INSTALLDOWNLOAD == 2) {
                                            installFile(AvatarAdapter.mFilteredList.get(position).skin_url);
                                        }
                                        MoPubRewardedAds.loadRewardedAd(REWARD_MOPUB);
                                    }
                                };
                                MoPubRewardedAds.setRewardedAdListener(rewardedAdListener);
                                break;
                            // As in the Facebook path, the Unity branch acts only when the
                            // placement is ready.
                            case "UNITY":
                                if (UnityAds.isReady(Unity_REWARD)) {
                                    UnityAds.show(this, Unity_REWARD);
                                    if (INSTALLDOWNLOAD == 1) {
                                        saveFile(AvatarAdapter.mFilteredList.get(position).skin_url, "/" + AvatarAdapter.mFilteredList.get(position).getNama_skin() + ".png");
                                    } else if (INSTALLDOWNLOAD == 2) {
                                        installFile(AvatarAdapter.mFilteredList.get(position).skin_url);
                                    }
                                }
                                break;
                            // With Facebook as AdMob's backup, the file action runs whether or not
                            // the interstitial was loaded.
                            case "FACEBOOK":
                                if (MainActivity.interstitialAdfb != null && MainActivity.interstitialAdfb.isAdLoaded()) {
                                    MainActivity.interstitialAdfb.show();
                                    if (INSTALLDOWNLOAD == 1) {
                                        saveFile(AvatarAdapter.mFilteredList.get(position).skin_url, "/" + AvatarAdapter.mFilteredList.get(position).getNama_skin() + ".png");
                                    } else if (INSTALLDOWNLOAD == 2) {
                                        installFile(AvatarAdapter.mFilteredList.get(position).skin_url);
                                    }
                                }else{
                                    // The load request prepares an interstitial for a later tap;
                                    // this tap is not blocked by it.
                                    MainActivity.interstitialAdfb.loadAd();
                                    if (INSTALLDOWNLOAD == 1) {
                                        saveFile(AvatarAdapter.mFilteredList.get(position).skin_url, "/" + AvatarAdapter.mFilteredList.get(position).getNama_skin() + ".png");
                                    } else if (INSTALLDOWNLOAD == 2) {
                                        installFile(AvatarAdapter.mFilteredList.get(position).skin_url);
                                    }
                                }
                                break;
                            case "APPLOVIN":
                                // rewardedAd stays null until loadrewaardAdmob fails or this branch has run once.
                                if (rewardedAd != null && rewardedAd.isReady()) {
                                    rewardedAd.showAd();
                                } else {
                                    if (INSTALLDOWNLOAD == 1) {
                                        saveFile(AvatarAdapter.mFilteredList.get(position).skin_url, "/" + AvatarAdapter.mFilteredList.get(position).getNama_skin() + ".png");
                                    } else if (INSTALLDOWNLOAD == 2) {
                                        installFile(AvatarAdapter.mFilteredList.get(position).skin_url);
                                    }
                                    // When no AppLovin rewarded ad is ready, an AdMob interstitial
                                    // stands in for it after the file action starts.
                                    if (MainActivity.mInterstitialAd != null) {
                                        MainActivity.mInterstitialAd.show(this);
                                        InterstitialAd.load(this, ADMOB_INTER, MainActivity.request, new InterstitialAdLoadCallback() {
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
                                    } else {
                                        InterstitialAd.load(this, ADMOB_INTER, MainActivity.request, new InterstitialAdLoadCallback() {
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
                                    }
                                    // A new AppLovin rewarded load is started and this activity is
                                    // set as listener, so the next tap can use it.
                                    rewardedAd = MaxRewardedAd.getInstance(APPLOVIN_REWARD, this);
                                    rewardedAd.setListener(this);
                                    rewardedAd.loadAd();
                                }
                                break;
                            case "STARTAPP":
                                // The rewarded video is requested here and shown right after the
                                // load is issued, without waiting for onReceiveAd.
                                StartAppAd.AdMode adMode = StartAppAd.AdMode.REWARDED_VIDEO;
                                StartAppAd startAppAd = new StartAppAd(this);
                                // Set a listener to be notified when the ad display is completed:
                                VideoListener videoListener = new VideoListener() {
                                    @Override
                                    public void onVideoCompleted() {
                                        loadrewaardAdmob();
                                        if (INSTALLDOWNLOAD == 1) {
                                            saveFile(AvatarAdapter.mFilteredList.get(position).skin_url, "/" + AvatarAdapter.mFilteredList.get(position).getNama_skin() + ".png");
                                        } else if (INSTALLDOWNLOAD == 2) {
                                            installFile(AvatarAdapter.mFilteredList.get(position).skin_url);
                                        }
                                    }
                                };
                                // A completed video reloads the AdMob rewarded ad and then runs
                                // the file action.
                                startAppAd.setVideoListener(videoListener);
                                // Loading ad implementation:
                                startAppAd.loadAd(adMode, new AdEventListener() {
                                    @Override
                                    public void onReceiveAd(@NonNull com.startapp.sdk.adsbase.Ad ad) {
                                    }

                                    // When StartApp has no video, the file action runs and an
                                    // AdMob interstitial is shown or loaded instead.
                                    @Override
                                    public void onFailedToReceiveAd(com.startapp.sdk.adsbase.Ad ad) {
                                        if (INSTALLDOWNLOAD == 1) {
                                            saveFile(AvatarAdapter.mFilteredList.get(position).skin_url, "/" + AvatarAdapter.mFilteredList.get(position).getNama_skin() + ".png");
                                        } else if (INSTALLDOWNLOAD == 2) {
                                            installFile(AvatarAdapter.mFilteredList.get(position).skin_url);
                                        }
                                        if (MainActivity.mInterstitialAd != null) {
                                            MainActivity.mInterstitialAd.show(DetailSkinActivity.this);
                                            InterstitialAd.load(DetailSkinActivity.this, ADMOB_INTER, MainActivity.request, new InterstitialAdLoadCallback() {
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
                                        } else {
                                            InterstitialAd.load(DetailSkinActivity.this, ADMOB_INTER, MainActivity.request, new InterstitialAdLoadCallback() {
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
                                        }
                                    }
                                });

                                // Showing an ad:
                                startAppAd.showAd();
                                break;
                        }
                    }else {
                        // With backup off and no AdMob rewarded ad, the file action runs
                        // immediately and an AdMob interstitial takes the rewarded ad's place.
                        if (INSTALLDOWNLOAD == 1) {
                            saveFile(AvatarAdapter.mFilteredList.get(position).skin_url, "/" + AvatarAdapter.mFilteredList.get(position).getNama_skin() + ".png");
                        } else if (INSTALLDOWNLOAD == 2) {
                            installFile(AvatarAdapter.mFilteredList.get(position).skin_url);
                        }
                        // A cached interstitial is shown and replaced; otherwise one is loaded for
                        // next time.
                        if (MainActivity.mInterstitialAd != null) {
                            MainActivity.mInterstitialAd.show(DetailSkinActivity.this);
                            InterstitialAd.load(DetailSkinActivity.this, ADMOB_INTER, MainActivity.request, new InterstitialAdLoadCallback() {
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
                        }else{
                            InterstitialAd.load(DetailSkinActivity.this, ADMOB_INTER, MainActivity.request, new InterstitialAdLoadCallback() {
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
                        }
                    }
                }
                break;
            // Unity primary: the file action runs right after show when ready; a placement that
            // isn't ready does nothing on this tap.
            case "UNITY":
                if (UnityAds.isReady(Unity_REWARD)) {
                    UnityAds.show(this, Unity_REWARD);
                    if (INSTALLDOWNLOAD == 1) {
                        saveFile(AvatarAdapter.mFilteredList.get(position).skin_url, "/" + AvatarAdapter.mFilteredList.get(position).getNama_skin() + ".png");
                    } else if (INSTALLDOWNLOAD == 2) {
                        installFile(AvatarAdapter.mFilteredList.get(position).skin_url);
                    }
                }
                break;
            // AppLovin primary reads the rewardedAd preloaded in onCreate; when ready, the file
            // action waits for onUserRewarded.
            case "APPLOVIN":
                if (rewardedAd.isReady()) {
                    rewardedAd.showAd();
                } else {
                    if (INSTALLDOWNLOAD == 1) {
                        saveFile(AvatarAdapter.mFilteredList.get(position).skin_url, "/" + AvatarAdapter.mFilteredList.get(position).getNama_skin() + ".png");
                    } else if (INSTALLDOWNLOAD == 2) {
                        installFile(AvatarAdapter.mFilteredList.get(position).skin_url);
                    }
                    // After the fallback file action, the AppLovin interstitial is shown if ready,
                    // otherwise loaded.
                    if (MainActivity.interstitialAd.isReady()) {
                        MainActivity.interstitialAd.showAd();
                    } else {
                        MainActivity.interstitialAd.loadAd();
                    }
                }
                break;
            // StartApp primary shows the rewarded video only once it has loaded, and runs the file
            // action on completion.
            case "STARTAPP":
                StartAppAd.AdMode adMode = StartAppAd.AdMode.REWARDED_VIDEO;
                StartAppAd startAppAd = new StartAppAd(this);
                // Set a listener to be notified when the ad display is completed:
                VideoListener videoListener = new VideoListener() {
                    @Override
                    public void onVideoCompleted() {
                        if (INSTALLDOWNLOAD == 1) {
                            saveFile(AvatarAdapter.mFilteredList.get(position).skin_url, "/" + AvatarAdapter.mFilteredList.get(position).getNama_skin() + ".png");
                        } else if (INSTALLDOWNLOAD == 2) {
                            installFile(AvatarAdapter.mFilteredList.get(position).skin_url);
                        }
                    }
                };
                startAppAd.setVideoListener(videoListener);
                // Loading ad implementation:
                startAppAd.loadAd(adMode, new AdEventListener() {
                    // Showing from onReceiveAd ensures the video is available before display.
                    @Override
                    public void onReceiveAd(@NonNull com.startapp.sdk.adsbase.Ad ad) {
                        startAppAd.showAd();
                    }

                    // A failed video load delivers the file and shows a StartApp interstitial
                    // through the static showAd.
                    @Override
                    public void onFailedToReceiveAd(com.startapp.sdk.adsbase.Ad ad) {
                        if (INSTALLDOWNLOAD == 1) {
                            saveFile(AvatarAdapter.mFilteredList.get(position).skin_url, "/" + AvatarAdapter.mFilteredList.get(position).getNama_skin() + ".png");
                        } else if (INSTALLDOWNLOAD == 2) {
                            installFile(AvatarAdapter.mFilteredList.get(position).skin_url);
                        }
                        StartAppAd.showAd(DetailSkinActivity.this);
                    }
                });
                break;
        }
    }


    /**
     * The Unity callbacks do nothing; on the Unity paths, getkoin starts the file action right
     * after show instead.
     */
    @Override
    public void onUnityAdsReady(String placementId) {

    }

    @Override
    public void onUnityAdsStart(String placementId) {

    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {

    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {

    }

    /**
     * Of the AppLovin callbacks, only onUserRewarded acts; load and display failures are not
     * handled here.
     */
    @Override
    public void onAdLoaded(MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {

    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {

    }

    @Override
    public void onRewardedVideoStarted(MaxAd ad) {

    }

    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {

    }

    /**
     * Called by AppLovin after a rewarded view is credited; it runs the pending save or install
     * for the current position.
     */
    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        if (INSTALLDOWNLOAD == 1) {
            saveFile(AvatarAdapter.mFilteredList.get(position).skin_url, "/" + AvatarAdapter.mFilteredList.get(position).getNama_skin() + ".png");
        } else if (INSTALLDOWNLOAD == 2) {
            installFile(AvatarAdapter.mFilteredList.get(position).skin_url);
        }
    }

    /**
     * Static AppLovin rewarded ad. It is assigned only by getInstance calls in onCreate's AppLovin
     * branch and Facebook backup branch, in getkoin's AdMob-backup branch, and in
     * loadrewaardAdmob's failure handler.
     */
    public static MaxRewardedAd rewardedAd;
    /**
     * The listener most recently set by getkoin; each MoPub branch replaces it before passing it
     * to setRewardedAdListener.
     */
    public static MoPubRewardedAdListener rewardedAdListener;
    /**
     * Loads the AdMob rewarded ad into mRewardedAd. On failure it clears mRewardedAd and, when
     * BACKUP_MODE is "1", preloads an AppLovin or MoPub rewarded ad for the next tap.
     */
    public void loadrewaardAdmob() {
        RewardedAd.load(this, ADMOB_REWARD, MainActivity.request, new RewardedAdLoadCallback() {
            // Only the APPLOVIN and MOPUB backups are preloaded; the other backup values are
            // handled on demand in getkoin.
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d(TAG, loadAdError.getMessage());
                mRewardedAd = null;
                if(BACKUP_MODE.equals("1")) {
                    switch (SELECT_BACKUP_ADS) {
                        case "APPLOVIN":
                            rewardedAd = MaxRewardedAd.getInstance(APPLOVIN_REWARD, DetailSkinActivity.this);
                            rewardedAd.setListener(DetailSkinActivity.this);
                            rewardedAd.loadAd();
                            break;
                        case "MOPUB":
                            MoPubRewardedAds.loadRewardedAd(REWARD_MOPUB);
                            break;
                    }
                }
            }

            // The parameter hides the static AppLovin field of the same name, so this assignment
            // affects only mRewardedAd.
            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                mRewardedAd = rewardedAd;
                Log.d(TAG, "Ad was loaded.");
            }
        });
    }

    /**
     * Same AdMob rewarded load without any backup chain. It is used where AdMob is itself the
     * backup (Facebook primary), and a failure only clears mRewardedAd.
     */
    public void loadrewaardAdmob2() {
        RewardedAd.load(this, ADMOB_REWARD, MainActivity.request, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d(TAG, loadAdError.getMessage());
                mRewardedAd = null;
            }

            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                mRewardedAd = rewardedAd;
                Log.d(TAG, "Ad was loaded.");
            }
        });
    }
}
