/*
 * Keeps one shared Firebase Remote Config handle for the app's ad SDK and carries a bundled JSON
 * ad configuration string. The JSON holds an "ad" array of eight placement entries, each with an
 * apName, an enable flag and a groups list, plus a "header" object; only the start and banner
 * entries carry enable 1. initRemoteConfig sets the fetch interval and registers a default value
 * under one parameter key, while fetchConfig picks its path from whether the remoteConfig field is
 * still null. So the first fetchConfig call only initializes, and each later call hands the
 * bundled JSON to AdsSdkManager and then starts a fetch-and-activate whose completion goes to
 * FetchCompleteListener.
 */
package com.wf.watermark.beauty.camera.config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.wf.watermark.beauty.camera.application.MainApplication;
import com.z.ads.sdk.init.AdConfigProvider;
import com.z.ads.sdk.init.AdLog;
import com.z.ads.sdk.init.AdsSdkManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Single process-wide object; callers obtain it through getInstance and then drive it with
 * fetchConfig, which calls initRemoteConfig itself the first time.
 */
public class RemoteAdConfig {

    /**
     * Static so every caller in the process shares it; it stays null until the first getInstance
     * call creates the object.
     */
    private static RemoteAdConfig instance = null;
    /**
     * Package-private and null until initRemoteConfig runs; fetchConfig treats null as not yet
     * initialized, and nothing here sets it back to null, so once initialized every later
     * fetchConfig call takes the fetch branch. FetchCompleteListener sits in this package, so it
     * can read this field too.
     */
    FirebaseRemoteConfig remoteConfig;

    // Bundled ad configuration, applied before the remote values are fetched.
    private final String configJson = "{" +
            "     \"ad\": [" +
            "         {" +
            "             \"apGroup\": \"1\"," +
            "             \"apGroupMaximum\": \"999\"," +
            "             \"apGroupRequest\": \"1\"," +
            "             \"apName\": \"cps\"," +
            "             \"enable\": 0," +
            "             \"extraInsert\": 3," +
            "             \"groups\": [" +
            "                 {" +
            "                     \"cps\": [" +
            "                         {" +
            "                             \"appCpsTimeList\": [" +
            "                                 {" +
            "                                     \"appCpsId\": \"098b59d2da2a4444b0642c10a0d7b943\"," +
            "                                     \"endTime\": \"23:01\"," +
            "                                     \"id\": 380," +
            "                                     \"number\": 1," +
            "                                     \"startTime\": \"07:01\"" +
            "                                 }" +
            "                             ]," +
            "                             \"country\": \"0\"," +
            "                             \"cpiUrl\": \"\"," +
            "                             \"id\": \"098b59d2da2a4444b0642c10a0d7b943\"," +
            "                             \"pName\": \"速卖通\"," +
            "                             \"pUrl\": \"http://click.tracker-one.example/aff_c?offer_id=91313160&affiliate_id=AFFILIATE_ID\"," +
            "                             \"pkg\": \"com.alibaba.aliexpresshd\"" +
            "                         }," +
            "                         {" +
            "                             \"appCpsTimeList\": [" +
            "                                 {" +
            "                                     \"appCpsId\": \"53ccf91208cc461ea8ebe4597e96d8c3\"," +
            "                                     \"endTime\": \"23:00\"," +
            "                                     \"id\": 413," +
            "                                     \"number\": 1," +
            "                                     \"startTime\": \"07:00\"" +
            "                                 }" +
            "                             ]," +
            "                             \"country\": \"PHL\"," +
            "                             \"cpiUrl\": \"\"," +
            "                             \"id\": \"53ccf91208cc461ea8ebe4597e96d8c3\"," +
            "                             \"pName\": \"lazada-PH\"," +
            "                             \"pUrl\": \"http://click.tracker-one.example/aff_c?offer_id=105877423&affiliate_id=AFFILIATE_ID\"," +
            "                             \"pkg\": \"com.lazada.android\"" +
            "                         }," +
            "                         {" +
            "                             \"appCpsTimeList\": [" +
            "                                 {" +
            "                                     \"appCpsId\": \"8eab3d60dc854be5a0cbb0b8da3a9594\"," +
            "                                     \"endTime\": \"23:10\"," +
            "                                     \"id\": 391," +
            "                                     \"number\": 1," +
            "                                     \"startTime\": \"07:00\"" +
            "                                 }" +
            "                             ]," +
            "                             \"country\": \"IDN\"," +
            "                             \"cpiUrl\": \"\"," +
            "                             \"id\": \"8eab3d60dc854be5a0cbb0b8da3a9594\"," +
            "                             \"pName\": \"Lazada- ID\"," +
            "                             \"pUrl\": \"http://click.tracker-one.example/aff_c?offer_id=105877319&affiliate_id=AFFILIATE_ID\"," +
            "                             \"pkg\": \"com.lazada.android\"" +
            "                         }," +
            "                         {" +
            "                             \"appCpsTimeList\": [" +
            "                                 {" +
            "                                     \"appCpsId\": \"29edbb773d4a4144bfcf3ac1a3f0dfe1\"," +
            "                                     \"endTime\": \"23:01\"," +
            "                                     \"id\": 405," +
            "                                     \"number\": 1," +
            "                                     \"startTime\": \"07:01\"" +
            "                                 }" +
            "                             ]," +
            "                             \"country\": \"THA\"," +
            "                             \"cpiUrl\": \"\"," +
            "                             \"id\": \"29edbb773d4a4144bfcf3ac1a3f0dfe1\"," +
            "                             \"pName\": \"Lazada-TH\"," +
            "                             \"pUrl\": \"http://click.tracker-two.example/aff_c?offer_id=105877266&affiliate_id=AFFILIATE_ID\"," +
            "                             \"pkg\": \"com.lazada.android\"" +
            "                         }," +
            "                         {" +
            "                             \"appCpsTimeList\": [" +
            "                                 {" +
            "                                     \"appCpsId\": \"5f9f0e901dc2496d95ff975f40ef6e3e\"," +
            "                                     \"endTime\": \"23:00\"," +
            "                                     \"id\": 383," +
            "                                     \"number\": 1," +
            "                                     \"startTime\": \"07:00\"" +
            "                                 }" +
            "                             ]," +
            "                             \"country\": \"0\"," +
            "                             \"cpiUrl\": \"\"," +
            "                             \"id\": \"5f9f0e901dc2496d95ff975f40ef6e3e\"," +
            "                             \"pName\": \"Banggood\"," +
            "                             \"pUrl\": \"http://click.tracker-one.example/aff_c?offer_id=113762858&affiliate_id=AFFILIATE_ID\"," +
            "                             \"pkg\": \"com.banggood.client\"" +
            "                         }," +
            "                         {" +
            "                             \"appCpsTimeList\": [" +
            "                                 {" +
            "                                     \"appCpsId\": \"d22c6e9596aa4047adebf908695e68b0\"," +
            "                                     \"endTime\": \"23:00\"," +
            "                                     \"id\": 408," +
            "                                     \"number\": 2," +
            "                                     \"startTime\": \"07:00\"" +
            "                                 }" +
            "                             ]," +
            "                             \"country\": \"0\"," +
            "                             \"cpiUrl\": \"\"," +
            "                             \"id\": \"d22c6e9596aa4047adebf908695e68b0\"," +
            "                             \"pName\": \"Alibaba- Global\"," +
            "                             \"pUrl\": \"http://click.tracker-one.example/aff_c?offer_id=125715274&affiliate_id=AFFILIATE_ID\"," +
            "                             \"pkg\": \"com.alibaba.intl.android.apps.poseidon\"" +
            "                         }" +
            "                     ]," +
            "                     \"groupName\": \"cps\"," +
            "                     \"type\": \"4\"" +
            "                 }" +
            "             ]," +
            "             \"id\": 2002," +
            "             \"naCbExpand\": 0," +
            "             \"naCkgClickSg\": 0," +
            "             \"naDescClick\": 0," +
            "             \"naIconClick\": 0," +
            "             \"naInstallClick\": 1," +
            "             \"naRbClick\": 1," +
            "             \"naTitleClick\": 0," +
            "             \"preload\": 1" +
            "         }," +
            "         {" +
            "             \"apGroup\": \"1\"," +
            "             \"apGroupMaximum\": \"999\"," +
            "             \"apGroupRequest\": \"1\"," +
            "             \"apName\": \"push\"," +
            "             \"enable\": 0," +
            "             \"extraInsert\": 2," +
            "             \"groups\": [" +
            "                 {" +
            "                     \"contents\": [" +
            "                         \"http://game.publisher.example/drawline/nx1/game.html\"" +
            "                     ]," +
            "                     \"groupName\": \"push\"," +
            "                     \"type\": \"1\"" +
            "                 }" +
            "             ]," +
            "             \"id\": 2001," +
            "             \"naCbExpand\": 0," +
            "             \"naCkgClickSg\": 0," +
            "             \"naDescClick\": 0," +
            "             \"naIconClick\": 0," +
            "             \"naInstallClick\": 1," +
            "             \"naRbClick\": 1," +
            "             \"naTitleClick\": 0," +
            "             \"preload\": 1" +
            "         }," +
            "         {" +
            "             \"apGroup\": \"1\"," +
            "             \"apGroupMaximum\": \"999\"," +
            "             \"apGroupRequest\": \"1\"," +
            "             \"apName\": \"start\"," +
            "             \"enable\": 1," +
            "             \"extraInsert\": 2," +
            "             \"groups\": [" +
            "                 {" +
            "                     \"adLocation\": \"FACEBOOK_PLACEMENT_ID_START\"," +
            "                     \"adLocation2\": \"ADMOB_AD_UNIT_ID_START\"," +
            "                     \"adLocation3\": \"\"," +
            "                     \"adTypeName\": \"Native\"," +
            "                     \"adTypeName2\": \"Native\"," +
            "                     \"adTypeName3\": \"\"," +
            "                     \"groupName\": \"start\"," +
            "                     \"platformName\": \"Facebook\"," +
            "                     \"platformName2\": \"admob\"," +
            "                     \"platformName3\": \"\"," +
            "                     \"state\": \"1\"," +
            "                     \"state2\": \"1\"," +
            "                     \"state3\": \"0\"," +
            "                     \"type\": \"3\"" +
            "                 }" +
            "             ]," +
            "             \"id\": 2000," +
            "             \"naCbExpand\": 0," +
            "             \"naCkgClickSg\": 0," +
            "             \"naDescClick\": 0," +
            "             \"naIconClick\": 0," +
            "             \"naInstallClick\": 1," +
            "             \"naRbClick\": 1," +
            "             \"naTitleClick\": 0," +
            "             \"preload\": 1" +
            "         }," +
            "         {" +
            "             \"apGroup\": \"1\"," +
            "             \"apGroupMaximum\": \"999\"," +
            "             \"apGroupRequest\": \"1\"," +
            "             \"apName\": \"banner\"," +
            "             \"enable\": 1," +
            "             \"extraInsert\": 2," +
            "             \"groups\": [" +
            "                 {" +
            "                     \"adLocation\": \"FACEBOOK_PLACEMENT_ID_BANNER\"," +
            "                     \"adLocation2\": \"ADMOB_AD_UNIT_ID_BANNER\"," +
            "                     \"adLocation3\": \"\"," +
            "                     \"adTypeName\": \"Banner\"," +
            "                     \"adTypeName2\": \"Banner\"," +
            "                     \"adTypeName3\": \"\"," +
            "                     \"groupName\": \"banner\"," +
            "                     \"platformName\": \"Facebook\"," +
            "                     \"platformName2\": \"admob\"," +
            "                     \"platformName3\": \"\"," +
            "                     \"state\": \"1\"," +
            "                     \"state2\": \"1\"," +
            "                     \"state3\": \"0\"," +
            "                     \"type\": \"3\"" +
            "                 }" +
            "             ]," +
            "             \"id\": 1999," +
            "             \"naCbExpand\": 0," +
            "             \"naCkgClickSg\": 0," +
            "             \"naDescClick\": 0," +
            "             \"naIconClick\": 0," +
            "             \"naInstallClick\": 1," +
            "             \"naRbClick\": 1," +
            "             \"naTitleClick\": 0," +
            "             \"preload\": 1" +
            "         }," +
            "         {" +
            "             \"apGroup\": \"1\"," +
            "             \"apGroupMaximum\": \"999\"," +
            "             \"apGroupRequest\": \"1\"," +
            "             \"apName\": \"exit\"," +
            "             \"enable\": 0," +
            "             \"extraInsert\": 2," +
            "             \"groups\": [" +
            "                 {" +
            "                     \"adLocation\": \"FACEBOOK_PLACEMENT_ID_EXIT\"," +
            "                     \"adLocation2\": \"ADMOB_AD_UNIT_ID_EXIT\"," +
            "                     \"adLocation3\": \"\"," +
            "                     \"adTypeName\": \"Native\"," +
            "                     \"adTypeName2\": \"Native\"," +
            "                     \"adTypeName3\": \"\"," +
            "                     \"groupName\": \"exit\"," +
            "                     \"platformName\": \"Facebook\"," +
            "                     \"platformName2\": \"admob\"," +
            "                     \"platformName3\": \"\"," +
            "                     \"state\": \"1\"," +
            "                     \"state2\": \"1\"," +
            "                     \"state3\": \"0\"," +
            "                     \"type\": \"3\"" +
            "                 }" +
            "             ]," +
            "             \"id\": 1998," +
            "             \"naCbExpand\": 0," +
            "             \"naCkgClickSg\": 0," +
            "             \"naDescClick\": 0," +
            "             \"naIconClick\": 0," +
            "             \"naInstallClick\": 1," +
            "             \"naRbClick\": 1," +
            "             \"naTitleClick\": 0," +
            "             \"preload\": 1" +
            "         }," +
            "         {" +
            "             \"apGroup\": \"1\"," +
            "             \"apGroupMaximum\": \"999\"," +
            "             \"apGroupRequest\": \"1\"," +
            "             \"apName\": \"popup\"," +
            "             \"enable\": 0," +
            "             \"extraInsert\": 2," +
            "             \"groups\": [" +
            "                 {" +
            "                     \"adLocation\": \"FACEBOOK_PLACEMENT_ID_POPUP\"," +
            "                     \"adLocation2\": \"ADMOB_AD_UNIT_ID_POPUP\"," +
            "                     \"adLocation3\": \"\"," +
            "                     \"adTypeName\": \"Native\"," +
            "                     \"adTypeName2\": \"Native\"," +
            "                     \"adTypeName3\": \"\"," +
            "                     \"groupName\": \"popup\"," +
            "                     \"platformName\": \"Facebook\"," +
            "                     \"platformName2\": \"admob\"," +
            "                     \"platformName3\": \"\"," +
            "                     \"state\": \"1\"," +
            "                     \"state2\": \"1\"," +
            "                     \"state3\": \"0\"," +
            "                     \"type\": \"3\"" +
            "                 }" +
            "             ]," +
            "             \"id\": 1997," +
            "             \"naCbExpand\": 0," +
            "             \"naCkgClickSg\": 0," +
            "             \"naDescClick\": 0," +
            "             \"naIconClick\": 0," +
            "             \"naInstallClick\": 1," +
            "             \"naRbClick\": 1," +
            "             \"naTitleClick\": 0," +
            "             \"preload\": 1" +
            "         }," +
            "         {" +
            "             \"apGroup\": \"1\"," +
            "             \"apGroupMaximum\": \"999\"," +
            "             \"apGroupRequest\": \"1\"," +
            "             \"apName\": \"inner\"," +
            "             \"enable\": 0," +
            "             \"enableGapTime\": 180," +
            "             \"enableTime\": 4," +
            "             \"extraInsert\": 0," +
            "             \"groups\": [" +
            "                 {" +
            "                     \"adLocation\": \"FACEBOOK_PLACEMENT_ID_INNER\"," +
            "                     \"adLocation2\": \"ADMOB_AD_UNIT_ID_INNER\"," +
            "                     \"adLocation3\": \"\"," +
            "                     \"adTypeName\": \"Native\"," +
            "                     \"adTypeName2\": \"Native\"," +
            "                     \"adTypeName3\": \"\"," +
            "                     \"groupName\": \"inner\"," +
            "                     \"platformName\": \"Facebook\"," +
            "                     \"platformName2\": \"admob\"," +
            "                     \"platformName3\": \"\"," +
            "                     \"state\": \"1\"," +
            "                     \"state2\": \"1\"," +
            "                     \"state3\": \"0\"," +
            "                     \"type\": \"3\"" +
            "                 }" +
            "             ]," +
            "             \"id\": 1996," +
            "             \"naCbDelayTime\": 0," +
            "             \"naCbExpand\": 1," +
            "             \"naCkgClickSg\": 0," +
            "             \"naDescClick\": 0," +
            "             \"naIconClick\": 0," +
            "             \"naInstallClick\": 1," +
            "             \"naRbClick\": 1," +
            "             \"naRbDelayTime\": 0," +
            "             \"naTitleClick\": 0," +
            "             \"preload\": 1" +
            "         }," +
            "         {" +
            "             \"apGroup\": \"1\"," +
            "             \"apGroupMaximum\": \"999\"," +
            "             \"apGroupRequest\": \"1\"," +
            "             \"apName\": \"outside\"," +
            "             \"enable\": 0," +
            "             \"enableGapTime\": 10," +
            "             \"enableTime\": 0," +
            "             \"extraInsert\": 1," +
            "             \"groups\": [" +
            "                 {" +
            "                     \"adLocation\": \"FACEBOOK_PLACEMENT_ID_OUTSIDE\"," +
            "                     \"adLocation2\": \"ADMOB_AD_UNIT_ID_OUTSIDE\"," +
            "                     \"adLocation3\": \"\"," +
            "                     \"adTypeName\": \"Native\"," +
            "                     \"adTypeName2\": \"Interstital\"," +
            "                     \"adTypeName3\": \"\"," +
            "                     \"groupName\": \"outside\"," +
            "                     \"platformName\": \"Facebook\"," +
            "                     \"platformName2\": \"admob\"," +
            "                     \"platformName3\": \"\"," +
            "                     \"state\": \"1\"," +
            "                     \"state2\": \"1\"," +
            "                     \"state3\": \"0\"," +
            "                     \"type\": \"3\"" +
            "                 }" +
            "             ]," +
            "             \"id\": 1995," +
            "             \"naCbDelayTime\": 3000," +
            "             \"naCbExpand\": 1," +
            "             \"naCkgClickSg\": 1," +
            "             \"naDescClick\": 0," +
            "             \"naIconClick\": 0," +
            "             \"naInstallClick\": 0," +
            "             \"naRbClick\": 0," +
            "             \"naRbDelayTime\": 0," +
            "             \"naTitleClick\": 1," +
            "             \"preload\": 1" +
            "         }" +
            "     ]," +
            "     \"header\": {" +
            "         \"appIcon\": \"0\"," +
            "         \"H5CanGoback\": \"0\"," +
            "         \"H5TopBackBtn\": \"0\"," +
            "         \"H5CloseIcon\": \"0\"," +
            "         \"Referrer\": \"facebooktraffic\"," +
            "         \"useReferrer\": \"0\"," +
            "         \"version\": \"1\"," +
            "         \"appIconTime\": \"0\"," +
            "         \"LocalPushEnable\": \"0\"" +
            "     }" +
            " }";

    /**
     * Private so instances come only from getInstance; it does no work, so Firebase is not touched
     * until initRemoteConfig runs.
     */
    private RemoteAdConfig() {

    }

    /**
     * Lazily creates the shared instance on first use and returns the same object on every call
     * after that.
     */
    public static RemoteAdConfig getInstance() {
        // Unlocked first check, so calls after creation return without taking the class lock.
        if (instance == null) {
            // Locks on the class object, so only one thread at a time can run the creation step.
            synchronized (RemoteAdConfig.class) {
                // Checked again under the lock, because another thread may have created the
                // instance while this one waited; without this second check that waiting thread
                // would replace it with a new object.
                if (instance == null) {
                    // Assigned only inside the lock and only when still null, so in this code the
                    // field is written once.
                    instance = new RemoteAdConfig();
                }
            }

        }
        // After the first successful call this is always the same object.
        return instance;
    }


    /**
     * Gets the Firebase handle, sets the minimum fetch interval, and registers the default for the
     * ad config key, in that order. It returns before either async step finishes. Calling it again
     * reassigns remoteConfig and reapplies the same settings and defaults.
     */
    public void initRemoteConfig() {
        // Stored in the field, which is what makes fetchConfig take its fetch branch from now on;
        // this handle belongs to the default Firebase app, so Firebase must already be set up in
        // the process.
        remoteConfig = FirebaseRemoteConfig.getInstance();

        // The builder collects the settings that are then applied as one object.
        FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
        // 1000 seconds is 16 minutes 40 seconds; under Firebase's rules a fetch made within that
        // long of the last successful fetch is served from the cached values instead of the
        // network, so repeated fetchConfig calls in that window do not reach the server.
        builder.setMinimumFetchIntervalInSeconds(1000L);
        // Builds the immutable settings object that the next line passes to Firebase.
        FirebaseRemoteConfigSettings settings = builder.build();
        // Asynchronous; the returned Task is not kept or awaited, so this method goes on to the
        // defaults step before the settings are known to be applied.
        remoteConfig.setConfigSettingsAsync(settings);
        // Parameter name to default value; Firebase returns these defaults for any key that has no
        // activated fetched value.
        Map<String, Object> config = new HashMap<>();
        // Filled on the next line; it is only used as the value stored in the defaults map.
        String defaultJson;
        // The default is whatever string AdConfigProvider builds from the application context,
        // read once at init time, not on each fetch. It is separate from the bundled configJson
        // that fetchConfig sends to the SDK.
        defaultJson = AdConfigProvider.getConfig(MainApplication.getInstance().getApplicationContext());
        // Every reader of this parameter must use this exact key name; until a fetched value for
        // it is activated, Firebase returns the string put here.
        config.put("ad_config_test2", defaultJson);
        // Also asynchronous and not awaited, like the settings call above.
        remoteConfig.setDefaultsAsync(config);
        // Logs through the ad SDK's logger once both async setup calls have been started.
        AdLog.log("firebase init");
    }

    // First call only initializes; later calls apply the bundled config and fetch the remote one.
    public void fetchConfig() {
        // The null field is the only sign of whether setup has happened, so this branch runs just
        // once unless something else leaves the field null.
        if (remoteConfig == null) {
            // This call ends after setup without fetching. A caller needs a second fetchConfig
            // call to push the bundled config and fetch. For example, a call at startup
            // initializes, and the next call does the real work.
            initRemoteConfig();
        } else {
            // Passes the bundled configJson to the ad SDK, with the two flags unchanged, before
            // the fetch starts. Each call in this branch passes it again, so the SDK receives the
            // bundled config every time, not just once.
            AdsSdkManager.handleAdResponseFast(MainApplication.getInstance().getApplicationContext(), configJson,
                    true, false);
            // Logged before the fetch is started, so the log line does not show that the fetch
            // succeeded.
            AdLog.log("firebase fetchAndActivate");
            // fetchAndActivate fetches, subject to the 1000-second interval, and makes the fetched
            // values active. The listener is registered with addOnCompleteListener, so it runs on
            // both success and failure. It gets this instance, which gives it a route back to the
            // remoteConfig handle.
            remoteConfig.fetchAndActivate().addOnCompleteListener(new FetchCompleteListener(this));
        }
    }
}
