package mcdonalds.dataprovider.base.component;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stored account: who is logged in and how, the account API's keys, the user's details, the
 * pending (not yet verified) account, Facebook link, push and first-run flags. Everything is kept
 * in the SharedPreferences file that the settings screen also uses, so each read sees the last
 * save.
 */
public class AccountHelper {

    /**
     * Where the user id comes from: an account of the account API, or the device's own id.
     */
    public enum UserIdProvider {
        EXPRESS, DEVICE_ID
    }

    private static final String PREFERENCES_ACCOUNT = "mcdonaldslib_preferences_account";

    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_ID_PROVIDER = "user_id_provider";
    private static final String KEY_LOGIN_TYPE = "login_type";
    private static final String KEY_DP_SESSION_KEY = "dp_session_key";
    private static final String KEY_DP_SOCIAL_ID = "dp_social_id";
    private static final String KEY_FACEBOOK_TOKEN = "facebook_token";
    // Same keys as the settings screen's preferences, which read and write this file too
    private static final String KEY_FACEBOOK_ATTACHED = "facebook";
    private static final String KEY_FIRST_NAME = "first_name";
    private static final String KEY_LAST_NAME = "last_name";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_FAVORITE_RESTAURANT = "favorite_restaurant";
    private static final String KEY_CLUB_MEMBER = "club_member_";
    private static final String KEY_TEMPORARY_SMS_DP_KEY = "temporary_sms_dp_key";
    private static final String KEY_TEMP_FIRST_NAME = "temp_first_name";
    private static final String KEY_TEMP_LAST_NAME = "temp_last_name";
    private static final String KEY_TEMP_EMAIL = "temp_email";
    private static final String KEY_TEMP_MOBILE = "temp_mobile";
    private static final String KEY_GCM_ID = "gcm_id";
    private static final String KEY_GCM_ACCEPTED = "gcm_accepted";
    private static final String KEY_FIRST_RUN = "first_run";
    private static final String KEY_TRIED_FACEBOOK_AD_ID = "tried_to_register_facebook_ad_id";
    private static final String KEY_BEACON_CAMPAIGN_STOPPED = "beacon_campaign_stopped";

    private static SharedPreferences getPreferences() {
        return getPreferences(CoreApplication.getContext());
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_ACCOUNT, Context.MODE_PRIVATE);
    }

    private static String getString(String key) {
        return PreferenceHelper.getString(PREFERENCES_ACCOUNT, key, null);
    }

    private static void saveString(String key, String value) {
        PreferenceHelper.putString(PREFERENCES_ACCOUNT, key, value);
    }

    private static void saveBoolean(String key, boolean value) {
        PreferenceHelper.putBoolean(PREFERENCES_ACCOUNT, key, value);
    }

    //=============================================================================
    // Login
    //=============================================================================

    /**
     * @param loginType "native" (e-mail and password) or "facebook"
     */
    public static void loginExpress(String userId, String loginType) {
        getPreferences().edit()
                .putString(KEY_USER_ID, userId)
                .putString(KEY_USER_ID_PROVIDER, UserIdProvider.EXPRESS.name())
                .putString(KEY_LOGIN_TYPE, loginType)
                .apply();
    }

    /**
     * Uses the device's id as the user id, unless an account is logged in.
     */
    public static void loginWithAndroidID(String androidId) {
        if (!isLoggedInWith(UserIdProvider.EXPRESS)) {
            getPreferences().edit()
                    .putString(KEY_USER_ID, androidId)
                    .putString(KEY_USER_ID_PROVIDER, UserIdProvider.DEVICE_ID.name())
                    .apply();
        }
    }

    public static boolean isLoggedIn() {
        return getUserID() != null;
    }

    public static boolean isLoggedInWith(UserIdProvider provider) {
        return isLoggedIn() && provider.name().equals(getString(KEY_USER_ID_PROVIDER));
    }

    /**
     * Forgets the user and everything kept for the account; the device's settings (push, first
     * run, beacons) and a pending account stay.
     */
    public static void logout() {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        for (String key : preferences.getAll().keySet()) {
            if (key.startsWith(KEY_CLUB_MEMBER)) {
                editor.remove(key);
            }
        }
        editor.remove(KEY_USER_ID)
                .remove(KEY_USER_ID_PROVIDER)
                .remove(KEY_LOGIN_TYPE)
                .remove(KEY_DP_SESSION_KEY)
                .remove(KEY_DP_SOCIAL_ID)
                .remove(KEY_FACEBOOK_TOKEN)
                .remove(KEY_FACEBOOK_ATTACHED)
                .remove(KEY_FIRST_NAME)
                .remove(KEY_LAST_NAME)
                .remove(KEY_EMAIL)
                .remove(KEY_FAVORITE_RESTAURANT)
                .apply();
    }

    public static String getUserID() {
        return getString(KEY_USER_ID);
    }

    public static String getDpSessionKey() {
        return getString(KEY_DP_SESSION_KEY);
    }

    public static void saveDPSessionKey(String sessionKey) {
        saveString(KEY_DP_SESSION_KEY, sessionKey);
    }

    //=============================================================================
    // Account created but not yet verified by its SMS code
    //=============================================================================

    /**
     * @return the pending account's key, or null when there is none
     */
    public static String getTemporarySMSDpKey() {
        return getString(KEY_TEMPORARY_SMS_DP_KEY);
    }

    /**
     * @param dpKey null forgets the pending account's key
     */
    public static void saveTemporarySMSDPkey(String dpKey) {
        saveString(KEY_TEMPORARY_SMS_DP_KEY, dpKey);
    }

    /**
     * @return the pending account's details, or null when there are none
     */
    public static TempAccountInfo getTempAccount() {
        SharedPreferences preferences = getPreferences();
        if (!preferences.contains(KEY_TEMP_EMAIL)) {
            return null;
        }
        return new TempAccountInfo(preferences.getString(KEY_TEMP_FIRST_NAME, null),
                preferences.getString(KEY_TEMP_LAST_NAME, null),
                preferences.getString(KEY_TEMP_EMAIL, null),
                null,
                preferences.getString(KEY_TEMP_MOBILE, null));
    }

    /**
     * Keeps the pending account's details, without its password.
     *
     * @param info null forgets them
     */
    public static void saveTempAccount(TempAccountInfo info) {
        SharedPreferences.Editor editor = getPreferences().edit();
        if (info == null) {
            editor.remove(KEY_TEMP_FIRST_NAME)
                    .remove(KEY_TEMP_LAST_NAME)
                    .remove(KEY_TEMP_EMAIL)
                    .remove(KEY_TEMP_MOBILE);
        } else {
            editor.putString(KEY_TEMP_FIRST_NAME, info.getmFirstName())
                    .putString(KEY_TEMP_LAST_NAME, info.getmLastName())
                    .putString(KEY_TEMP_EMAIL, info.getmEmail())
                    .putString(KEY_TEMP_MOBILE, info.getmMobile());
        }
        editor.apply();
    }

    //=============================================================================
    // The user's details
    //=============================================================================

    public static String getUserEmail() {
        return getString(KEY_EMAIL);
    }

    public static void saveEmail(String email) {
        saveString(KEY_EMAIL, email);
    }

    public static String getUserFirstName() {
        return getString(KEY_FIRST_NAME);
    }

    public static String getUserLastName() {
        return getString(KEY_LAST_NAME);
    }

    public static void saveFirstName(String firstName) {
        saveString(KEY_FIRST_NAME, firstName);
    }

    public static void saveLastName(String lastName) {
        saveString(KEY_LAST_NAME, lastName);
    }

    public static void saveName(String firstName, String lastName) {
        getPreferences().edit()
                .putString(KEY_FIRST_NAME, firstName)
                .putString(KEY_LAST_NAME, lastName)
                .apply();
    }

    public static void saveFavoriteRestaurant(String restaurantId) {
        saveString(KEY_FAVORITE_RESTAURANT, restaurantId);
    }

    /**
     * Keeps whether the user is a member of the club (membership track) with this id.
     */
    public static void saveClubMemberStatus(String trackId, boolean connected) {
        saveBoolean(KEY_CLUB_MEMBER + trackId, connected);
    }

    //=============================================================================
    // Facebook
    //=============================================================================

    public static String getFacebookToken() {
        return getString(KEY_FACEBOOK_TOKEN);
    }

    public static void saveFacebookToken(String token) {
        saveString(KEY_FACEBOOK_TOKEN, token);
    }

    /**
     * @return the id of the account's link to Facebook, which a detach names
     */
    public static String getDpSocialId() {
        return getString(KEY_DP_SOCIAL_ID);
    }

    public static void saveDPSocialId(String socialId) {
        saveString(KEY_DP_SOCIAL_ID, socialId);
    }

    public static boolean isConnectedToFacebook() {
        return PreferenceHelper.getBoolean(PREFERENCES_ACCOUNT, KEY_FACEBOOK_ATTACHED, false);
    }

    public static void attachFacebook() {
        saveBoolean(KEY_FACEBOOK_ATTACHED, true);
    }

    public static void detachFacebook() {
        saveBoolean(KEY_FACEBOOK_ATTACHED, false);
    }

    public static boolean hasTriedToRegisterFacebookAdId() {
        return PreferenceHelper.getBoolean(PREFERENCES_ACCOUNT, KEY_TRIED_FACEBOOK_AD_ID, false);
    }

    public static void setTriedToRegisterFacebookAdId(boolean tried) {
        saveBoolean(KEY_TRIED_FACEBOOK_AD_ID, tried);
    }

    //=============================================================================
    // Push messages
    //=============================================================================

    public static String getGCMId() {
        return getString(KEY_GCM_ID);
    }

    public static void saveGCMId(Context context, String gcmId) {
        getPreferences(context.getApplicationContext()).edit().putString(KEY_GCM_ID, gcmId).apply();
    }

    /**
     * Push messages are accepted until the user declines them.
     */
    public static boolean getGCMAccepted() {
        return PreferenceHelper.getBoolean(PREFERENCES_ACCOUNT, KEY_GCM_ACCEPTED, true);
    }

    public static void saveGCMAccept(boolean accepted) {
        saveBoolean(KEY_GCM_ACCEPTED, accepted);
    }

    //=============================================================================
    // Device
    //=============================================================================

    public static boolean isRunningAppForTheFirstTime() {
        return PreferenceHelper.getBoolean(PREFERENCES_ACCOUNT, KEY_FIRST_RUN, true);
    }

    public static void setRunningAppForTheFirstTime(boolean firstTime) {
        saveBoolean(KEY_FIRST_RUN, firstTime);
    }

    public static boolean getBeaconCampaignStopped() {
        return PreferenceHelper.getBoolean(PREFERENCES_ACCOUNT, KEY_BEACON_CAMPAIGN_STOPPED, false);
    }

    public static void saveBeaconCampaignStopped(boolean stopped) {
        saveBoolean(KEY_BEACON_CAMPAIGN_STOPPED, stopped);
    }
}
