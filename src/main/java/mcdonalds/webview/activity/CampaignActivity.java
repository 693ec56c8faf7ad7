/*
 * Shows a campaign web page inside a web fragment and routes what that page asks for to in-app
 * screens, external apps or back into the page. onCreate picks the URL from the launching intent.
 * It then classifies the URL at once, or after WhiteListLoaderCallback has loaded a back-end
 * whitelist; initWebViewFromUrl either builds the fragment through initViews or hands the URL to
 * an external viewer. The fragment calls back through the redirect interface for navigation,
 * login, sharing, location and file uploads, and results return through onActivityResult, keyed by
 * the request codes declared here. The GPS receiver is registered in onResume and unregistered in
 * onPause, and the location service runs only from a location request until the first fix reaches
 * the fragment.
 */
package mcdonalds.webview.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.Toast;

import com.ixridor.adformtrackingsdk.AdformTrackingSdk;
import com.ixridor.adformtrackingsdk.TrackPoint;
import com.facebook.appevents.AppEventsLogger;
import com.google.ads.conversiontracking.AdWordsConversionReporter;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import mcdonalds.core.base.actionbar.activity.McdonaldsActionbarActivity;
import mcdonalds.core.lib.helpers.TrackerService;
import mcdonalds.core.lib.service.location.GpsReceiver;
import mcdonalds.core.lib.service.location.LocationService;
import mcdonalds.core.lib.tagmanager.OnClickPushTagListener;
import mcdonalds.core.module.ModuleManager;
import mcdonalds.core.module.NavPoint;
import mcdonalds.core.start.activity.HomeWrapperActivity;
import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;
import mcdonalds.dataprovider.configuration.McdonaldsConfiguration;
import mcdonalds.dataprovider.configuration.McdonaldsFeature;
import mcdonalds.model.whiteList.BackEndWhiteList;
import mcdonalds.webview.R;
import mcdonalds.webview.component.UrlCampaignHelper;
import mcdonalds.webview.component.WhiteListLoader;
import mcdonalds.webview.fragment.WebFragment;

public class CampaignActivity extends McdonaldsActionbarActivity implements GpsReceiver.OnGpsUpdateListener, WebFragment.OnCampaignWebViewUrlRedirect {

    /**
     * Null until initViews runs, which may wait for the whitelist loader; onKeyDown and
     * onLocationReceived check for null for that reason.
     */
    private WebFragment mWebViewFragment;
    /**
     * Created once and reused so that stopService addresses the same component that startService
     * started.
     */
    private Intent mLocationServiceIntent;
    /**
     * Replaced by a new receiver on every onResume.
     */
    private GpsReceiver mGpsReceiver;
    /**
     * Configuration key whose URL is passed to navigate to open the login or settings screen.
     */
    private static final String sAppUrlLoginOrSettings = "APP_URL_LOGIN_OR_SETTINGS";

    public static final int LOADER_ID_WHITELIST_LOADER = 1;
    public static final int LOADER_ID_ADD_TAG_LOADER = 2;


    /**
     * Replaces whatever occupies content_frame. commitAllowingStateLoss keeps the commit from
     * throwing when it runs, via a posted Runnable, after the activity state has been saved.
     */
    protected void pushFragment(Fragment fragment, String tag, boolean addToBackStack) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.content_frame, fragment);
        if (addToBackStack)
            transaction.addToBackStack(tag);
        transaction.commitAllowingStateLoss();
    }


    /**
     * Launches without asking for a result; the request code 0 is never used.
     */
    public boolean navigate(String url) {
        return navigate(url, 0, false);
    }

    /**
     * Launches for a result, so the outcome arrives in onActivityResult under requestCode.
     */
    public boolean navigate(String url, int requestCode) {
        return navigate(url, requestCode, true);
    }

    /**
     * Looks the URL up in the module manager. Fragment targets open in HomeWrapperActivity and
     * ignore requestCode; Activity targets start the NavPoint's intent, for a result only when
     * forResult is set. Returns false when nothing maps or the type is neither, leaving the caller
     * to handle the URL.
     */
    public boolean navigate(String url, int requestCode, boolean forResult) {
        Log.d("mcdTest", "web url " + url);
        NavPoint navPoint = ModuleManager.getManager().mapUrl(url);
        if (navPoint != null) {
            if (navPoint.getType().equals(NavPoint.NavPointType.Fragment)) {
                startActivity(HomeWrapperActivity.newIntent(this, url));
                // Any URL containing "offers" also closes this screen, so back does not return to
                // the campaign.
                if(url.contains("offers"))
                    finish();
                return true;
            } else if (navPoint.getType().equals(NavPoint.NavPointType.Activity)) {
                if (!forResult) {
                    startActivity(navPoint.getIntent());
                } else {
                    startActivityForResult(navPoint.getIntent(), requestCode);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        // Registers before super.onResume, paired with the unregister in onPause.
        initGpsReceiver();
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        // The launching intent must carry extras holding ACTIVITY_URL.
        String activityUrl = intent.getExtras().getString("ACTIVITY_URL");

        Uri uri = Uri.parse(activityUrl);
        String urlToLoad;
        // A webAppUrl query parameter, when present, replaces the whole URL: an ACTIVITY_URL
        // ending in ?webAppUrl=X loads X; without the parameter the full ACTIVITY_URL is loaded.
        if (uri.getQueryParameter("webAppUrl") == null) {
            urlToLoad = activityUrl;
        } else {
            urlToLoad = uri.getQueryParameter("webAppUrl");
        }
        // With this feature the whitelist is never loaded, and the URL is classified only against
        // whatever UrlCampaignHelper already holds.
        if(((McdonaldsDataProvider)getApplicationContext()).getConfiguration().hasFeature(McdonaldsFeature.CFNoWhiteList)) {
            initWebViewFromUrl(urlToLoad);
        }else {
            getSupportLoaderManager().initLoader(LOADER_ID_WHITELIST_LOADER, null, new WhiteListLoaderCallback(urlToLoad));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button records a tag event and finishes rather than navigating up.
        if (item.getItemId() == android.R.id.home) {
            OnClickPushTagListener.onClick(this, item.getItemId());
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        if (mGpsReceiver != null)
            mGpsReceiver.doUnregister(this);

        super.onPause();

    }

    // Receives either a single Uri (pre-Lollipop) or a Uri[] (Lollipop and later)
    private ValueCallback mUploadMessage;

    /**
     * Request codes checked in onActivityResult; they must differ from each other and from
     * SHOULD_FINISH_ON_RESULT_REQUEST_CODE.
     */
    public static final int REQUEST_ATTACH_FACEBOOK = 52;
    final static public int REQUEST_LOGIN = 53;
    public final static int REQUEST_CODE_FILE_CHOOSER = 54;


    /**
     * Gallery-only picker with no camera option; the single Uri result is delivered in the
     * pre-Lollipop branch of onActivityResult.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {

        mUploadMessage = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");

        startActivityForResult(Intent.createChooser(i, "Image Browser"), REQUEST_CODE_FILE_CHOOSER);
    }

    private String mCameraPhotoPath;

    @Override
    public boolean onShowFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Any callback still waiting is answered with null before being replaced, so the earlier
        // request does not stay pending.
        mCameraPhotoPath = null;
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
        }

        mUploadMessage = filePathCallback;

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera is offered only when some app handles image capture and the target file could
        // be created; otherwise the chooser shows the gallery alone.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                Log.e("WebViewActivity", "Unable to create Image File", ex);
            }

            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The "file:" prefix lets Uri.parse later turn this into a file URI, used when the
                // camera returns RESULT_OK without data because it wrote to EXTRA_OUTPUT.
                mCameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, android.net.Uri.fromFile(photoFile));
            } else {
                takePictureIntent = null;
            }
        }

        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");

        Intent[] intentArray;
        if (takePictureIntent != null) {
            intentArray = new Intent[]{takePictureIntent};
        } else {
            intentArray = new Intent[0];
        }

        // The gallery picker is the main intent and the camera, when available, is added as an
        // extra initial choice; an empty array leaves just the gallery.
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Browser");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

        startActivityForResult(chooserIntent, REQUEST_CODE_FILE_CHOOSER);

        // Returning true signals that the callback was taken and will be answered in
        // onActivityResult.
        return true;
    }

    /**
     * Names the file with a prefix like JPEG_yyyyMMdd_HHmmss_; createTempFile adds its own digits,
     * so two calls in the same second still get distinct files. An IOException reaches
     * onShowFileChooser, which then drops the camera option.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        return File.createTempFile(imageFileName, ".jpg", storageDir);

    }


    private Uri mCapturedImageURI;

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        mCapturedImageURI = null;
        mUploadMessage = uploadMsg;
        String takenPictureFolderName = "AndroidExampleFolder";
        //!< Location to save for images taken
        File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), takenPictureFolderName);
        // Creates the subfolder of Pictures on first use.
        if (!imageStorageDir.exists()) {
            imageStorageDir.mkdirs();
        }
        // The name is IMG_ plus the current time in milliseconds; the file itself is not created
        // here, since the camera writes to it.
        File file = new File(imageStorageDir + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
        mCapturedImageURI = Uri.fromFile(file); // save to the private variable

        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageURI);
        // we will handle the returned data in onActivityResult
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");

        Intent chooserIntent = Intent.createChooser(i, "Image Browser");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{captureIntent});
        startActivityForResult(chooserIntent, REQUEST_CODE_FILE_CHOOSER);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case REQUEST_ATTACH_FACEBOOK:
                // The tokens are reported whatever the result code, unlike REQUEST_LOGIN below.
                mWebViewFragment.reportTokens(getString(R.string.PROMPT_FACEBOOK_LOGIN), true);
                break;

            case REQUEST_CODE_FILE_CHOOSER:
                // Returns early, skipping the super call, when no callback is waiting.
                if (mUploadMessage == null) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // On Lollipop and later the callback expects Uri[]; parseResult yields
                        // null or empty when the picker returned no data.
                        Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);

                        if (results == null || results.length == 0) {
                            // No data with RESULT_OK means the camera path was chosen, so the
                            // photo written to mCameraPhotoPath is returned; a cancel answers
                            // null.
                            if (resultCode == RESULT_OK)
                                mUploadMessage.onReceiveValue(new Uri[]{Uri.parse(mCameraPhotoPath)});
                            else
                                mUploadMessage.onReceiveValue(null);
                        } else {
                            mUploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));

                        }
                    }
                } else {
                    // Older platforms take a single Uri: gallery picks carry it in the intent
                    // data, while camera shots fall back to mCapturedImageURI.
                    if (resultCode == RESULT_OK) {
                        if (intent != null && intent.getData() != null)
                            mUploadMessage.onReceiveValue(intent.getData());
                        else {
                            mUploadMessage.onReceiveValue(mCapturedImageURI);
                        }
                    } else
                        mUploadMessage.onReceiveValue(null);
                }
                // Cleared so onShowFileChooser does not answer an already-answered callback a
                // second time.
                mUploadMessage = null;

                break;
            case REQUEST_LOGIN:
                // Login tokens are reported only on success.
                if (resultCode == RESULT_OK) {
                    mWebViewFragment.reportTokens(getString(R.string.PROMPT_LOGIN), false);

                }

                break;

            // Returning from the external viewer, with any result, closes this screen, which has
            // nothing left to show.
            case SHOULD_FINISH_ON_RESULT_REQUEST_CODE:
                finish();
                break;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Stores every delivered whitelist in UrlCampaignHelper but starts the web view only once per
     * callback. Resetting the loader clears mDelivered, so a fresh load triggers it again.
     */
    private class WhiteListLoaderCallback implements LoaderManager.LoaderCallbacks<BackEndWhiteList>{

        boolean mDelivered = false;
        String mTargetUrl;

        public WhiteListLoaderCallback(String targetUrl){
            mTargetUrl = targetUrl;
        }

        @Override
        public Loader<BackEndWhiteList> onCreateLoader(int id, Bundle args) {
            // The loader is built with the activity as context.
            return new WhiteListLoader(CampaignActivity.this);
        }

        @Override
        public void onLoadFinished(Loader<BackEndWhiteList> loader, BackEndWhiteList data) {
            // Refreshed on every delivery, so later checks in handleInvalidFunctionality see the
            // latest list.
            UrlCampaignHelper.setBackEndWhiteList(data.getWhiteList());
            if (!mDelivered) {
                mDelivered = true;
                // Posted rather than run inline, because the fragment transaction in initViews
                // should not be committed from inside a loader callback.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        initWebViewFromUrl(mTargetUrl);
                    }
                });

            }
        }

        @Override
        public void onLoaderReset(Loader<BackEndWhiteList> loader) {
            mDelivered = false;
        }
    }

    /**
     * Creates the fragment, makes this activity its callback target and shows it without a back
     * stack entry, so back leaves the activity unless the fragment consumes it. Matching campaign
     * hosts then fire ad and event tracking for each enabled feature, with per-campaign config
     * keys.
     */
    private void initViews(String urlToLoad) {

        mWebViewFragment = WebFragment.newInstance(urlToLoad);
        mWebViewFragment.setHandleUrlCallbacks(this);

        pushFragment(mWebViewFragment, null, false);

        if(urlToLoad != null && (urlToLoad.contains("campaign-one.example") || urlToLoad.contains("campaign-two.example/calendar"))) {
            McdonaldsConfiguration config = ((McdonaldsDataProvider) getApplicationContext()).getConfiguration();
            if(config.hasFeature(McdonaldsFeature.CFAdform)) {
                // The ADFORM_TRACK_ID key must hold a decimal integer, or parseInt throws.
                TrackPoint trackPoint = new TrackPoint(Integer.parseInt(config.getKey("ADFORM_TRACK_ID")));
                trackPoint.setAppName(config.getKey("ADFORM_TRACK_SECTION_NAME"));
                trackPoint.setSectionName(config.getKey("ADFORM_TRACK_JUL_SCREEN"));
                AdformTrackingSdk.sendTrackPoint(trackPoint);
            }
            if(config.hasFeature(McdonaldsFeature.CFAdWord)) {
                // Reported with a zero value and the repeatable flag set.
                AdWordsConversionReporter.reportWithConversionId(getApplicationContext(),
                        config.getKey("ADWORD_TRACK_ID"), config.getKey("ADWORD_TRACK_JUL_SCREEN"),
                        "0.00", true);
            }
            if(config.hasFeature(McdonaldsFeature.CFFacebookActivityTrack)) {
                AppEventsLogger logger = AppEventsLogger.newLogger(this);
                // The event name is the same config value used as the section name above.
                logger.logEvent(config.getKey("ADFORM_TRACK_JUL_SCREEN"));
            }
        }else if(urlToLoad != null && (urlToLoad.contains("campaign-three.example"))) {
            McdonaldsConfiguration config = ((McdonaldsDataProvider) getApplicationContext()).getConfiguration();
            if(config.hasFeature(McdonaldsFeature.CFAdform)) {
                // Same tracking flow as the first campaign branch, with BIG_MAC_BINGO keys for
                // section, label and event name.
                TrackPoint trackPoint = new TrackPoint(Integer.parseInt(config.getKey("ADFORM_TRACK_ID")));
                trackPoint.setAppName(config.getKey("ADFORM_TRACK_SECTION_NAME"));
                trackPoint.setSectionName(config.getKey("ADFORM_TRACK_BIG_MAC_BINGO"));
                AdformTrackingSdk.sendTrackPoint(trackPoint);
            }
            if(config.hasFeature(McdonaldsFeature.CFAdWord)) {
                AdWordsConversionReporter.reportWithConversionId(getApplicationContext(),
                        config.getKey("ADWORD_TRACK_ID"), config.getKey("ADWORD_TRACK_BIG_MAC_BINGO"),
                        "0.00", true);
            }
            if(config.hasFeature(McdonaldsFeature.CFFacebookActivityTrack)) {
                AppEventsLogger logger = AppEventsLogger.newLogger(this);
                logger.logEvent(config.getKey("ADFORM_TRACK_BIG_MAC_BINGO"));
            }
        }

        // The view is tracked for every URL, campaign or not.
        TrackerService.trackView(getString(R.string.track_view_web_app));
    }


    /**
     * Marks the external-viewer launch so onActivityResult finishes this screen afterwards.
     */
    private static final int SHOULD_FINISH_ON_RESULT_REQUEST_CODE = 9382;


    private void initWebViewFromUrl(String mUrlToLoad){
        // Both whitelist kinds load in the fragment; unlisted URLs go to an external viewer after
        // fixCampaignUrl; WRONG_URL still loads, but also shows a generic error toast. Any other
        // value does nothing, leaving the content frame empty.
        switch (UrlCampaignHelper.analyzeUrl(mUrlToLoad, this))
        {
            case UrlCampaignHelper.FRONT_END_WHITELISTED_URL:
                initViews(mUrlToLoad);
                break;
            case UrlCampaignHelper.BACK_END_WHITELISTED_URL:
                initViews(mUrlToLoad);
                break;
            case UrlCampaignHelper.NOT_WHITELISTED_URL:

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(UrlCampaignHelper.fixCampaignUrl(mUrlToLoad)));
                startActivityForResult(intent, SHOULD_FINISH_ON_RESULT_REQUEST_CODE);

                break;

            case UrlCampaignHelper.WRONG_URL:
                initViews(mUrlToLoad);
                Toast.makeText(getApplicationContext(), getString(R.string.core_error_dialog_generic_text), Toast.LENGTH_LONG).show();
                break;

            default:
                break;
        }
    }


    private void initGpsReceiver() {
        // Each registration uses a fresh receiver with this activity as listener.
        mGpsReceiver = new GpsReceiver(this);
        mGpsReceiver.doRegister(this, "INTENT_FILTER_GPS");
    }

    private void startLocationService() {
        // Built on first use only.
        if (mLocationServiceIntent == null)
            mLocationServiceIntent = new Intent(this, LocationService.class);

        startService(mLocationServiceIntent);

    }

    private void stopLocationService() {
        // Does nothing if the service was never started.
        if (mLocationServiceIntent != null)
            stopService(mLocationServiceIntent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // The fragment gets the back key first; if there is no fragment yet or it declines,
            // the activity finishes. In both cases the key is consumed.
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (mWebViewFragment == null || !mWebViewFragment.handleOnKeyBack()) {
                        finish();
                    }
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLocationReceived(Location location) {
        // The fix goes to the fragment and the service stops after the first delivery; with no
        // fragment yet the service keeps running.
        if (mWebViewFragment != null) {
            mWebViewFragment.handleLocation(location);
            stopLocationService();
        }
    }

    @Override
    public boolean openActivityByUrl(String url) {
        // A false result lets the fragment handle the URL itself.
        return navigate(url);
    }

    @Override
    public void startLoginActivity() {
        // The login result comes back under REQUEST_LOGIN only when the URL maps to an Activity
        // target; Fragment targets ignore the request code.
        String intentUrl = ((McdonaldsDataProvider) getApplicationContext()).getConfiguration().getUrl(sAppUrlLoginOrSettings).toString();
        navigate(intentUrl, REQUEST_LOGIN);
    }

    @Override
    public void handleInvalidFunctionality(String url) {

        // Whitelisted URLs load in the existing fragment; anything else opens externally, and a
        // missing handler is only logged.
        int urlType = UrlCampaignHelper.analyzeUrl(url, this);
        if (urlType != UrlCampaignHelper.BACK_END_WHITELISTED_URL && urlType != UrlCampaignHelper.FRONT_END_WHITELISTED_URL) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }

        } else {
            mWebViewFragment.loadUrl(url);
        }


    }

    /**
     * Errors reported by the fragment are ignored.
     */
    @Override
    public void showError(String errorType) {

    }

    @Override
    public void share(String urlToShare){
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        Uri uri = Uri.parse(urlToShare);

        shareIntent.putExtra(Intent.EXTRA_SUBJECT, uri.getQueryParameter("subject"));
        String text = uri.getQueryParameter("text");
        String imageUrl = uri.getQueryParameter("imageUrl");
        // Joins text and imageUrl with a space only when both are present: text Hi with imageUrl u
        // gives "Hi u"; only imageUrl gives "u"; neither gives an empty string.
        shareIntent.putExtra(Intent.EXTRA_TEXT, (text != null ? text : "") + (text != null && imageUrl != null ? " " : "") + (imageUrl != null ? imageUrl : ""));
        shareIntent.setType("text/plain");
        startActivity(Intent.createChooser(shareIntent, "Share with"));
    }

    @Override
    public void handleLocationReport() {
        // The fix arrives later through GpsReceiver in onLocationReceived.
        startLocationService();
    }

    @Override
    public void startLoginActivityToAttachFacebook() {
        String intentUrl = ((McdonaldsDataProvider) getApplicationContext()).getConfiguration().getUrl(sAppUrlLoginOrSettings).toString();
        // Same login URL as startLoginActivity, but the request code routes the result to the
        // Facebook-attach token report.
        navigate(intentUrl, REQUEST_ATTACH_FACEBOOK);
    }
}
