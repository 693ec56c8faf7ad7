/*
 * Builds analytics events for the Google Tag Manager data layer from screen opens, button clicks
 * and free-form events. Each public push method collects its fields into a map and translates raw
 * screen and button names into display names, looked up in the Tag Manager container held by
 * ContainerHolderSingleton. It then hands the map to the private pushEvent, which adds the user
 * ID, the tracking ID from the app configuration and a custom-dimension ID before pushing it under
 * a trigger name. Lookups that find no container or an empty value yield the string "null" rather
 * than a null reference.
 */
package mcdonalds.core.lib.tagmanager;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;

import java.util.Map;

import mcdonalds.core.R;
import mcdonalds.dataprovider.base.component.AccountHelper;
import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;

public class McdonaldsTagManager {

    /**
     * Keys of the event map pushed to the data layer; the TRIGGER_ constants below are the event
     * names passed to DataLayer.pushEvent.
     */
    public static final String TAG_EVENT_NAME = "eventName";
    public static final String TAG_SCREEN_NAME = "screenName";
    public static final String TAG_RAW_BUTTON_NAME = "rawButtonName";
    public static final String TAG_RAW_SCREEN_NAME = "rawScreenName";
    public static final String TAG_EVENT_VALUE = "eventValue";
    public static final String TAG_EVENT_CONTENT = "eventContent";
    public static final String TAG_CONTENT_TITLE = "contentTitle";
    public static final String TAG_EVENT_CATEGORY_NAME = "category";
    public static final String TAG_USER_ID = "userId";
    public static final String TAG_GA_TRACKING_ID = "gaTrackingId";
    public static final String TAG_DIMENSION_USER_ID = "dimensionUserId";
    public static final String TAG_VERSION_NAME = "versionName";

    public static final String TRIGGER_SCREEN_OPEN = "screenOpen";
    public static final String TRIGGER_CLAIM_VOUCHER = "voucherClaim";
    public static final String TRIGGER_OCR_SCANNER = "ocrScanner";
    public static final String TRIGGER_GCM = "push";
    public static final String TRIGGER_BUTTON_CLICK = "buttonClick";

    /**
     * Only static helpers; the private constructor stops instantiation.
     */
    private McdonaldsTagManager() {

    }

    /**
     * push event to tag manager
     *
     * @param context
     * @param pCategory
     * @param pScreenName
     */
    public static void pushOpenScreenEvent(Context context, String pCategory, String pScreenName) {
        // Stays null if the package lookup fails; the event is still pushed with a null version.
        String versionName = null;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The raw name goes out under rawScreenName and its container translation under
        // screenName, so tags can use either.
        String convertedScreenName = getConvertedName(pScreenName);
        Log.d("mcdTagging", "category : " + pCategory + " screenName : " + pScreenName + " versionName : " + versionName);
        McdonaldsTagManager.pushEvent(context, McdonaldsTagManager.TRIGGER_SCREEN_OPEN,
                DataLayer.mapOf(TAG_EVENT_CATEGORY_NAME, pCategory,
                        TAG_RAW_SCREEN_NAME, pScreenName,
                        TAG_SCREEN_NAME, convertedScreenName,
                        TAG_VERSION_NAME, versionName));
    }

    /**
     * push button event to tag manager
     *
     * @param context
     * @param pCategory
     * @param pButtonName
     * @param pLabelName
     * @param pButtonValue
     */
    public static void pushButtonEvent(Context context, String pCategory, String pButtonName, String pLabelName, int pButtonValue) {
        // The label is treated as the screen name; both it and the button name are sent raw as
        // well as translated.
        String convertedScreenName = getConvertedName(pLabelName);
        String convertedButtonName = getConvertedName(pButtonName);
        Log.d("mcdTagging", "category : " + pCategory + " buttonName : " + pButtonName + " label : " + pLabelName + " value : " + pButtonValue);
        Log.d("mcdTagging", "convertedButtonName : " + convertedButtonName + " convertedName : " + convertedScreenName);
        McdonaldsTagManager.pushEvent(context, McdonaldsTagManager.TRIGGER_BUTTON_CLICK,
                DataLayer.mapOf(TAG_EVENT_CATEGORY_NAME, pCategory,
                        TAG_RAW_BUTTON_NAME, pButtonName,
                        TAG_EVENT_NAME, convertedButtonName,
                        TAG_RAW_SCREEN_NAME, pLabelName,
                        TAG_SCREEN_NAME, convertedScreenName,
                        TAG_EVENT_VALUE, pButtonValue));
    }

    /**
     * push event to tag manager
     *
     * @param context      Context
     * @param triggerName  trigger name
     * @param eventName    event name
     * @param screenName   screen name
     * @param eventContent event content
     * @param eventValue   event value
     */
    public static void pushEvent(Context context, String triggerName, String eventName, String screenName, String eventContent, int eventValue) {
        // Unlike the other pushers, no category is set and eventName is sent as given, without
        // container translation.
        Log.d("mcdTagging", "triggerName: " + triggerName + "eventName : " + eventName + " screenName : " + screenName + " contentTitle : " + eventContent + " value : " + eventValue);
        String convertedScreenName = getConvertedName(screenName);
        McdonaldsTagManager.pushEvent(context, triggerName,
                DataLayer.mapOf(TAG_EVENT_NAME, eventName,
                        TAG_RAW_SCREEN_NAME, screenName,
                        TAG_SCREEN_NAME, convertedScreenName,
                        TAG_EVENT_CONTENT, eventContent,
                        TAG_EVENT_VALUE, eventValue));
    }

    /**
     * pushTag
     *
     * @param context  Context
     * @param tagKey   tag key
     * @param tagValue tag value
     */
    public static void pushTag(Context context, String tagKey, String tagValue) {
        // Pushes a single key-value pair directly, without the user and tracking fields that the
        // event pushers add.
        DataLayer dataLayer = TagManager.getInstance(context).getDataLayer();
        Log.d("mcdTagging", "tagKey : " + tagKey + " tagValue : " + tagValue);
        dataLayer.push(tagKey, tagValue);
    }

    private static void pushEvent(Context context, String triggerName, Map<String, Object> eventMap) {
        DataLayer dataLayer = TagManager.getInstance(context).getDataLayer();
        // The application context must be a McdonaldsDataProvider; the tracking ID comes from its
        // configuration key GA_TRACKING_ID.
        String googleAnalyticId = ((McdonaldsDataProvider) context.getApplicationContext()).getConfiguration().getKey("GA_TRACKING_ID");
        String userId = AccountHelper.getUserID();

        // These three entries are written into the caller's map, overwriting any values it already
        // held under the same keys.
        eventMap.put(TAG_USER_ID, userId);
        eventMap.put(TAG_GA_TRACKING_ID, googleAnalyticId);
        eventMap.put(TAG_DIMENSION_USER_ID, getCustomDimensionsId(googleAnalyticId, TAG_USER_ID));
        dataLayer.pushEvent(triggerName, eventMap);
    }

    /**
     * Prefers the simple class name of the fragment shown in R.id.content_frame and falls back to
     * the activity's simple name. Returns the string "null" for a null activity. A non-null
     * activity must be a FragmentActivity, as it is cast without a check.
     */
    public static String getScreenNameFromActivity(Activity activity) {
        Fragment fragment = null;
        String result = "null";
        if (activity != null) {
            if (((FragmentActivity) activity).getSupportFragmentManager() != null)
                fragment = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.content_frame);
            result = activity.getClass().getSimpleName();
            if (fragment != null && fragment.getClass() != null) {
                result = fragment.getClass().getSimpleName();
            }
        }
        return result;
    }

    /**
     * Uses the raw label as a key in the container. With no container loaded, or an empty
     * container value, the string "null" is returned instead.
     */
    private static String getConvertedName(String labelName) {
        String result = "";
        if (ContainerHolderSingleton.getContainerHolder() != null && ContainerHolderSingleton.getContainerHolder().getContainer() != null) {
           result = ContainerHolderSingleton.getContainerHolder().getContainer().getString(labelName);
            Log.d("mcdTagging","tag name changed :: " + result);
        }
        if(result.isEmpty()){
            result = "null";
        }
        return result;
    }

    /**
     * Builds the lookup key from the dimension and tracking ID joined by a hyphen, so dimension
     * userId with tracking ID X reads key "userId-X". The same "null" fallback as getConvertedName
     * applies.
     */
    private static String getCustomDimensionsId(String googleAnalyticId, String dimension) {
        String result = "";
        String key = dimension + "-" + googleAnalyticId;
        if (ContainerHolderSingleton.getContainerHolder() != null && ContainerHolderSingleton.getContainerHolder().getContainer() != null) {
            result = ContainerHolderSingleton.getContainerHolder().getContainer().getString(key);
            Log.d("mcdTagging", key + " dimension :: " + result);
        }
        if (result.isEmpty()) {
            result = "null";
        }
        return result;
    }
}
