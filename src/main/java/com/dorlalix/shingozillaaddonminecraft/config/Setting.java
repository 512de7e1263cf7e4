package com.dorlalix.shingozillaaddonminecraft.config;

/**
 * Ad settings read by the adapters and the detail screens. SELECT_ADS names the primary network
 * (ADMOB, FACEBOOK, APPLOVIN, MOPUB, UNITY or STARTAPP); when BACKUP_MODE is "1",
 * SELECT_BACKUP_ADS names the one tried when the primary has nothing ready. The unit ids are
 * placeholders for the owner to fill in.
 */
public class Setting {
    /**
     * Compared exactly against the names that MainActivity.loadInterstitial switches on. Any other
     * value loads no interstitial there.
     */
    public static String SELECT_ADS = "ADMOB";
    public static String SELECT_BACKUP_ADS = "APPLOVIN";
    /**
     * Only the exact string "1" turns the backup on. The tests change these three and restore them
     * after each test.
     */
    public static String BACKUP_MODE = "0";

    // An interstitial is tried on the tap that finds counter at INTERVAL, then counter restarts.
    public static int INTERVAL = 3;
    /**
     * Static, so every list and screen counts the same taps. The tests reset it to 0 before each
     * test.
     */
    public static int counter = 0;

    public static String ADMOB_BANNER = "ADMOB_BANNER_UNIT_ID";
    public static String ADMOB_INTER = "ADMOB_INTERSTITIAL_UNIT_ID";
    public static String ADMOB_REWARD = "ADMOB_REWARDED_UNIT_ID";

    public static String FAN_BANNER = "FAN_BANNER_PLACEMENT_ID";
    public static String FAN_INTER = "FAN_INTERSTITIAL_PLACEMENT_ID";

    public static String APPLOVIN_BANNER = "APPLOVIN_BANNER_UNIT_ID";
    public static String APPLOVIN_INTER = "APPLOVIN_INTERSTITIAL_UNIT_ID";
    public static String APPLOVIN_REWARD = "APPLOVIN_REWARDED_UNIT_ID";

    public static String BANNER_MOPUB = "MOPUB_BANNER_UNIT_ID";
    public static String INTER_MOPUB = "MOPUB_INTERSTITIAL_UNIT_ID";
    public static String REWARD_MOPUB = "MOPUB_REWARDED_UNIT_ID";

    public static String Unity_BANNER = "UNITY_BANNER_PLACEMENT";
    public static String Unity_INTER = "UNITY_INTERSTITIAL_PLACEMENT";
    public static String Unity_REWARD = "UNITY_REWARDED_PLACEMENT";
}
