/*
 * Hosts a web view that loads the URL passed through the fragment arguments and connects the page
 * to native features. Calls from the page reach handleUrlRedirect in two ways: through the web
 * view's URL callbacks, or through the "Android" JavaScript object, which posts each call onto the
 * UI thread. The host's OnCampaignWebViewUrlRedirect gets the first chance at each URL; only when
 * it declines is the URL decoded into a functionality code and dispatched. A dispatched action may
 * go to the host listener, check the express session before reporting tokens, run the Facebook
 * attach chain, start a camera, gallery or scanner activity whose result returns through
 * onActivityResult, or queue a tag through a loader. Results go back to the page through
 * CampaignWebView report methods, and the web view follows the fragment's pause, resume, stop and
 * destroy.
 */
package mcdonalds.webview.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.Toast;

import com.dm.zbar.android.scanner.ZBarScannerActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import mcdonalds.core.account.component.FacebookHelper;
import mcdonalds.core.base.fragment.BaseFragment;
import mcdonalds.core.lib.helpers.ArgumentCheckHelper;
import mcdonalds.core.lib.helpers.TrackerService;
import mcdonalds.core.lib.service.tag.AddTagLoader;
import mcdonalds.core.lib.service.tag.AddTagResponse;
import mcdonalds.core.lib.tagmanager.McdonaldsTagManager;
import mcdonalds.core.module.ModuleManager;
import mcdonalds.dataprovider.base.DataProviderListener;
import mcdonalds.dataprovider.base.component.AccountHelper;
import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;
import mcdonalds.dataprovider.base.error.DataProviderError;
import mcdonalds.dataprovider.base.exception.ServiceException;
import mcdonalds.dataprovider.dataprovider.feature.consumer.ConsumerDataProvider;
import mcdonalds.dataprovider.request.express.feed.account.GetSocialConnectionData;
import mcdonalds.dataprovider.request.express.feed.account.GetSocialConnectionResponse;
import mcdonalds.dataprovider.request.express.feed.account.SocialConnection;
import mcdonalds.model.account.Response;
import mcdonalds.webview.McDonaldsWebView;
import mcdonalds.webview.R;
import mcdonalds.webview.component.CampaignWebView;
import mcdonalds.webview.component.FunctionalityHelper;

/**
 * This is a generic Screen to display webpages content.
 */
public class WebFragment extends BaseFragment implements McDonaldsWebView.OnUrlCallback, McDonaldsWebView.OnErrorListener {

    /**
     * Functionality codes that handleUrlRedirect switches on, as returned by
     * FunctionalityHelper.getFunctionalityFromUrl; -1 marks a URL whose functionality could not be
     * decoded.
     */
    public static final int FUNCTIONALITY_INVALID_FUNCTIONALITY = -1;
    public static final int FUNCTIONALITY_REPORT_MCDONALDS_ID = 4;
    public static final int FUNCTIONALITY_REPORT_FACEBOOK_TOKEN = 5;
    public static final int FUNCTIONALITY_PROMPT_LOGIN_WITH_FACEBOOK = 6;
    public static final int FUNCTIONALITY_PROMPT_LOGIN_WITH_FACEBOOK_WITH_EXTENDED_PERMISSIONS = 7;
    public static final int FUNCTIONALITY_PROMPT_LOGIN = 8;
    public static final int FUNCTIONALITY_REPORT_LOCATION = 9;
    public static final int FUNCTIONALITY_PROMPT_FACEBOOK_TOKEN = 10;
    public static final int FUNCTIONALITY_SHARE = 11;
    public static final int FUNCTIONALITY_ADD_TAG = 12;
    public static final int FUNCTIONALITY_OPEN_CAMERA = 13;
    public static final int FUNCTIONALITY_OPEN_PHOTO_LIBRARY = 14;
    public static final int FUNCTIONALITY_OPEN_QR_SCANNER = 15;
    public static final int BEACON_OPT_IN = 16;
    public static final int BEACON_OPT_OUT = 17;
    public static final int BEACON_OPT_STATE = 18;
    /**
     * Status codes matched against service responses: 200 is checked in getFacebookData, and 404
     * is one of the codes that checkSessionKeyIsValid treats as an invalid session.
     */
    public static final int STATUS_CODE_SUCCESS = 200;
    public static final int STATUS_CODE_ACCOUNT_NOT_FOUND = 404;
    /**
     * Bundle key under which newInstance stores the URL and onCreate reads it back.
     */
    private static final String ARGUMENT_URL = "ARGUMENT_URL";
    /**
     * Attach-account results that continue the Facebook chain; attachTofacebook treats 201 (newly
     * linked) and 303 (already linked) the same way.
     */
    private static final int STATUS_CODE_SUCCESSFULLY_CREATED = 201;
    private static final int STATUS_CODE_ALREADY_EXISTS = 303;
    /**
     * Request codes that let onActivityResult tell the camera, gallery and scanner results apart,
     * so the three values must stay distinct.
     */
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
    private static final int PICK_IMAGE_ACTIVITY_REQUEST_CODE = 101;
    private static final int QR_SCANNER_ACTIVITY_REQUEST_CODE = 102;
    /**
     * Assigned only in initCampaignWebView, so every method that uses it relies on onCreateView
     * having run first.
     */
    private CampaignWebView mCampaignWebView;
    private String mUrl;
    /**
     * Host listener set through setHandleUrlCallbacks; while it is null, handleUrlRedirect ignores
     * every URL and onError drops errors.
     */
    private OnCampaignWebViewUrlRedirect mOnCampaignWebViewUrlRedirect;
    /**
     * Created on the first add-tag request and reused after that, so the loader with id 2 is
     * initialised only once.
     */
    private AddTagLoaderCallback mAddTagLoaderCallBack;

    /**
     * The URL is kept in the arguments bundle rather than a field, because the framework restores
     * arguments when it re-creates the fragment.
     */
    public static WebFragment newInstance(final String url) {
        final WebFragment webFragment = new WebFragment();
        final Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT_URL, url);
        webFragment.setArguments(bundle);
        return webFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ArgumentCheckHelper.checkArgument(getArguments(), ARGUMENT_URL);
        // mUrl is taken from the arguments set by newInstance, after ArgumentCheckHelper has been
        // given the key to check.
        mUrl = getArguments().getString(ARGUMENT_URL);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated with a null root, so the layout is not attached to the container here and the
        // fragment framework attaches the returned view.
        final View webView = inflater.inflate(R.layout.layout_generic_campaign, null);
        initCampaignWebView(webView, mUrl);
        return webView;
    }

    private void initCampaignWebView(final View parentView, final String urlToLoad) {
        mCampaignWebView = (CampaignWebView) parentView.findViewById(R.id.campaign_webview);
        mCampaignWebView.loadUrl(urlToLoad);
        // Reports the initial URL under the "contentTitle" tag, the same tag loadUrl pushes for
        // later navigations.
        McdonaldsTagManager.pushTag(getActivity(), "contentTitle", urlToLoad);
        mCampaignWebView.setHandleUrlCallbacks(this);
        mCampaignWebView.setOnErrorListener(this);
        // Exposes an object named "Android" to page scripts, so the page calls
        // Android.callFunctionality(url). The bridge method runs on a web view background thread,
        // so the work is posted to the UI thread; if the fragment is no longer attached,
        // getActivity() is null and the call is dropped.
        mCampaignWebView.mWebView.addJavascriptInterface(new JavaScriptInterface() {
            @Override
            @JavascriptInterface
            public void callFunctionality(final String url) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            handleUrlRedirect(url);
                        }
                    });
                }
            }
        }, "Android");
    }

    /**
     * Passes a report request straight to the web view; the flag chooses between the Facebook
     * token and the express-account token.
     */
    public void reportTokens(final String type, final boolean reportFacebook) {
        mCampaignWebView.reportTokens(type, reportFacebook);
    }

    /**
     * Returns true when the press was used to step back in the web view's history, and false when
     * the caller should handle back itself, including after onDestroy has nulled the web view.
     */
    public boolean handleOnKeyBack() {
        boolean canGoBack = false;
        if (mCampaignWebView != null && mCampaignWebView.mWebView != null && mCampaignWebView.mWebView.canGoBack()) {
            mCampaignWebView.mWebView.goBack();
            canGoBack = true;
        }
        return canGoBack;
    }

    /**
     * Sends a location to the page, with the activity as context; mCampaignWebView must already
     * exist.
     */
    public void handleLocation(final Location location) {
        mCampaignWebView.reportUserLocation(location, getActivity());
    }

    /**
     * First step of the attach chain: fetch the Facebook profile, then attachTofacebook, then
     * getFacebookData, then reportTokens. If the profile fetch fails, the page still gets a
     * Facebook token report, so it is never left without a reply.
     */
    private void loginFacebookAndAttachFacebookToMcdAccount() {
        FacebookHelper.getFacebookData(this, false, new FacebookHelper.OnFacebookMeDataListener() {
            @Override
            public void onError(final String error) {
                reportTokens(getActivity().getString(R.string.PROMPT_FACEBOOK_LOGIN), true);
            }

            @Override
            public void onDataFetched(final String facebookId, final String firstName, final String lastName, final String email) {
                // Only the Facebook ID comes from the fetched profile; the user ID (passed as
                // dpKey), the token and the session key come from AccountHelper.
                attachTofacebook(AccountHelper.getUserID(), facebookId, AccountHelper.getFacebookToken(), AccountHelper.getDpSessionKey());
            }
        });
    }

    /**
     * Links the Facebook account to the logged-in express account through the consumer data
     * provider; on a linked or already-linked result it goes on to getFacebookData.
     */
    private void attachTofacebook(final String dpKey, final String facebookId, final String facebookToken, final String sessionKey) {
        final McdonaldsDataProvider app = (McdonaldsDataProvider) getActivity().getApplicationContext();
        final ConsumerDataProvider service = app.getConsumerDataProvider();
        try {
            service.attachFacebookAccount(getActivity(), dpKey, facebookId, facebookToken, sessionKey, new DataProviderListener<Response>() {
                @Override
                public void onSuccess(final Response attachFacebookResponse) {
                    // -1 stands in for a null response and falls into the default case, so nothing
                    // more is reported to the page.
                    int statusCode = -1;
                    if (attachFacebookResponse != null) {
                        // The status code is truncated to int, so a code such as 303.1 becomes 303
                        // and is handled as already linked.
                        statusCode = (int) attachFacebookResponse.getStatusData().getStatusCode();
                    }
                    switch (statusCode) {
                        case STATUS_CODE_SUCCESSFULLY_CREATED:
                            // Facebook succesfully linked with McDonald's ID, now get access token.
                            getFacebookData(dpKey, sessionKey);
                            break;
                        case STATUS_CODE_ALREADY_EXISTS:
                            // Facebook already has a McDonaldsID linked.
                            getFacebookData(dpKey, sessionKey);
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onFail(final DataProviderError dataProviderError) {
                    // A failed attach shows the no-internet toast and sends no token report to the
                    // page.
                    Toast.makeText(getActivity(), getString(R.string.core_error_dialog_no_internet), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (final ServiceException exception) {
            exception.printStackTrace();
            Toast.makeText(getActivity(), getString(R.string.core_error_dialog_no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the account's social connections. On status 200 with a first connection, it saves
     * that connection's ID, marks the account as Facebook-attached, and only then reports the
     * Facebook token.
     */
    private void getFacebookData(final String dpKey, final String sessionKey) {
        final McdonaldsDataProvider app = (McdonaldsDataProvider) getActivity().getApplicationContext();
        final ConsumerDataProvider service = app.getConsumerDataProvider();
        try {
            service.getFacebookData(getActivity(), dpKey, sessionKey, new DataProviderListener<GetSocialConnectionResponse>() {
                @Override
                public void onSuccess(final GetSocialConnectionResponse result) {
                    // 0 stands in for a null result and matches no case, so result.getData() is
                    // reached only when result is non-null.
                    int statusCode = 0;
                    if (result != null) {
                        statusCode = result.getStatus().getStatusCode();
                    }
                    switch (statusCode) {
                        case STATUS_CODE_SUCCESS:
                            final GetSocialConnectionData getSocialConnectionData = result.getData();
                            final SocialConnection facebookConnection = getSocialConnectionData.getFirstSocialConnection();
                            // When there is no first connection, nothing is saved and nothing is
                            // reported to the page.
                            if (facebookConnection != null) {
                                final String socialConnectionId = getSocialConnectionData.getFirstSocialConnection().getSocialConnectionId();
                                AccountHelper.saveDPSocialId(socialConnectionId);
                                AccountHelper.attachFacebook();
                                reportTokens(getActivity().getString(R.string.PROMPT_FACEBOOK_LOGIN), true);
                            }
                            break;
                    }

                }

                @Override
                public void onFail(final DataProviderError dataProviderError) {
                    Toast.makeText(getActivity(), getString(R.string.core_error_dialog_no_internet), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (final ServiceException exception) {
            exception.printStackTrace();
            Toast.makeText(getActivity(), getString(R.string.core_error_dialog_no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void handleUrlRedirect(final String url) {
        if (getActivity() != null) {
            // Requires an attached activity and a host listener. A true from openActivityByUrl
            // means the host took the URL over, and nothing else runs.
            if (mOnCampaignWebViewUrlRedirect != null && !mOnCampaignWebViewUrlRedirect.openActivityByUrl(url)) {
                // A URL that is not a web-app functionality goes to handleInvalidFunctionality and
                // is never decoded.
                if (!FunctionalityHelper.isWebbAppFunctionality(url)) {
                    mOnCampaignWebViewUrlRedirect.handleInvalidFunctionality(url);
                } else {
                    final int functionality = FunctionalityHelper.getFunctionalityFromUrl(url);
                    switch (functionality) {
                        case FUNCTIONALITY_PROMPT_LOGIN:
                            // With an express login, the session is checked first. If it is valid,
                            // the non-Facebook token is reported; if not, checkSessionKeyIsValid
                            // has already logged out before the login screen is started.
                            if (AccountHelper.isLoggedInWith(AccountHelper.UserIdProvider.EXPRESS)) {
                                checkSessionKeyIsValid(getActivity(), new SessionKeyValidCallBack() {
                                    @Override
                                    public void valid() {
                                        mCampaignWebView.reportTokens(getActivity().getString(R.string.PROMPT_LOGIN), false);
                                    }

                                    @Override
                                    public void inValid() {
                                        mOnCampaignWebViewUrlRedirect.startLoginActivity();
                                    }
                                });
                            } else {
                                mOnCampaignWebViewUrlRedirect.startLoginActivity();
                            }
                            break;
                        case FUNCTIONALITY_INVALID_FUNCTIONALITY:
                            mOnCampaignWebViewUrlRedirect.handleInvalidFunctionality(url);
                            break;
                        // Both report cases go through reportToken, so an express session is
                        // checked before the report is made.
                        case FUNCTIONALITY_REPORT_FACEBOOK_TOKEN:
                            reportToken(getActivity().getString(R.string.REPORT_FACEBOOK_TOKEN), true);
                            break;
                        case FUNCTIONALITY_REPORT_MCDONALDS_ID:
                            reportToken(getActivity().getString(R.string.REPORT_MCDONADLS_ID), false);
                            break;
                        case FUNCTIONALITY_PROMPT_LOGIN_WITH_FACEBOOK:
                            // Log in to McDonaldsID then Facebook, attach Facebook with McDonald's ID if user wasn't already
                            // and return access token.
                            if (AccountHelper.isLoggedInWith(AccountHelper.UserIdProvider.EXPRESS)) {
                                // If the session is valid and Facebook is connected, the token is
                                // reported at once; if it is valid but not connected, the attach
                                // chain runs. If the session is invalid or there is no express
                                // login, the login screen for attaching Facebook opens.
                                checkSessionKeyIsValid(getActivity(), new SessionKeyValidCallBack() {
                                    @Override
                                    public void valid() {
                                        if (AccountHelper.isConnectedToFacebook()) {
                                            // Already connected, just return the access token.
                                            mCampaignWebView.reportTokens(getActivity().getString(R.string.PROMPT_FACEBOOK_LOGIN),
                                                    true);
                                        } else {
                                            // Attach Facebook With McdonaldsID.
                                            loginFacebookAndAttachFacebookToMcdAccount();
                                        }
                                    }

                                    @Override
                                    public void inValid() {
                                        mOnCampaignWebViewUrlRedirect.startLoginActivityToAttachFacebook();
                                    }
                                });
                            } else {
                                mOnCampaignWebViewUrlRedirect.startLoginActivityToAttachFacebook();
                            }

                            break;
                        case FUNCTIONALITY_PROMPT_LOGIN_WITH_FACEBOOK_WITH_EXTENDED_PERMISSIONS:
                            // NOT SUPPORTED.
                            break;
                        case FUNCTIONALITY_REPORT_LOCATION:
                            // The host is responsible for getting a location; this fragment only
                            // signals the request.
                            mOnCampaignWebViewUrlRedirect.handleLocationReport();
                            break;
                        case FUNCTIONALITY_PROMPT_FACEBOOK_TOKEN:
                            // The fetched token value is not passed on; both outcomes call
                            // reportToken the same way, so the page gets a reply even when the
                            // fetch fails.
                            FacebookHelper.getFacebookToken(this, new FacebookHelper.OnFacebookTokenListener() {
                                @Override
                                public void onError(final String error) {
                                    reportToken(getActivity().getString(R.string.PROMPT_FACEBOOK_TOKEN), true);
                                }

                                @Override
                                public void onDataFetched(final String token) {
                                    reportToken(getActivity().getString(R.string.PROMPT_FACEBOOK_TOKEN), true);
                                }
                            });
                            break;
                        case FUNCTIONALITY_SHARE:
                            // The host receives the whole functionality URL and reads any share
                            // details from it.
                            mOnCampaignWebViewUrlRedirect.share(url);
                            break;
                        case FUNCTIONALITY_ADD_TAG:
                            // The tag is read from the URL's "tag" query parameter in
                            // addTagToUser.
                            addTagToUser(url);
                            break;
                        case FUNCTIONALITY_OPEN_CAMERA:
                            // No output URI is given, so the camera returns a small bitmap in the
                            // "data" extra, which onActivityResult reads.
                            final Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                            startActivityForResult(cameraIntent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
                            break;
                        case FUNCTIONALITY_OPEN_PHOTO_LIBRARY:
                            // The pick returns a content URI in the result data, which
                            // onActivityResult decodes into a full bitmap.
                            final Intent photoGalleryIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(photoGalleryIntent, PICK_IMAGE_ACTIVITY_REQUEST_CODE);
                            break;
                        case FUNCTIONALITY_OPEN_QR_SCANNER:
                            // The scanner returns the decoded text in the "SCAN_RESULT" extra.
                            final Intent scanQrIntent = new Intent(getActivity(), ZBarScannerActivity.class);
                            startActivityForResult(scanQrIntent, QR_SCANNER_ACTIVITY_REQUEST_CODE);
                            break;
                        case BEACON_OPT_IN:
                            // Opt-in and opt-out are passed on as module invoke URLs; the page
                            // gets no reply for either.
                            final ModuleManager moduleManager = ModuleManager.getManager();
                            moduleManager.mapModuleInvokeUrl("/BeaconCampaign/optIn");
                            break;
                        case BEACON_OPT_OUT:
                            final ModuleManager moduleManagerOptInOut = ModuleManager.getManager();
                            moduleManagerOptInOut.mapModuleInvokeUrl("/BeaconCampaign/optOut");
                            break;
                        case BEACON_OPT_STATE:
                            // Reported as opted in unless the beacon campaign has been stopped;
                            // for example, getBeaconCampaignStopped() returning true reports
                            // false.
                            boolean beaconOptInState = true;
                            if (AccountHelper.getBeaconCampaignStopped()) {
                                beaconOptInState = false;
                            }
                            mCampaignWebView.reportBeaconStatus(beaconOptInState);
                            break;
                        default:
                            // Any code that has no case here, such as 0 to 3, shows an error with
                            // a null message.
                            mOnCampaignWebViewUrlRedirect.showError(null);
                            break;
                    }
                }
            }
        }
    }

    /**
     * With an express login, the session is checked before the report, and the report is made
     * whether the check passes or fails. After a failed check, the report comes after the logout.
     * Without an express login it reports at once; with no attached activity it does nothing.
     */
    private void reportToken(final String dataProviderName, final boolean isFacebookToken) {
        final Context activity = getActivity();
        if (activity != null) {
            if (AccountHelper.isLoggedInWith(AccountHelper.UserIdProvider.EXPRESS)) {
                checkSessionKeyIsValid(activity, new SessionKeyValidCallBack() {
                    @Override
                    public void valid() {
                        mCampaignWebView.reportTokens(dataProviderName, isFacebookToken);
                    }

                    @Override
                    public void inValid() {
                        mCampaignWebView.reportTokens(dataProviderName, isFacebookToken);
                    }
                });
            } else {
                mCampaignWebView.reportTokens(dataProviderName, isFacebookToken);
            }
        }
    }

    /**
     * Requests the user's data with the stored user ID and session key. Listed error codes, a
     * failed request or a ServiceException all log the user out and call inValid; any other status
     * calls valid. With a null activity neither callback runs.
     */
    private void checkSessionKeyIsValid(final Context activity, final SessionKeyValidCallBack callBack) {
        if (activity != null) {
            final McdonaldsDataProvider app = (McdonaldsDataProvider) activity.getApplicationContext();
            final ConsumerDataProvider service = app.getConsumerDataProvider();
            try {
                service.getUserData(this, AccountHelper.getUserID(), AccountHelper.getDpSessionKey(), new DataProviderListener<Response>() {
                    @Override
                    public void onSuccess(final Response getUserDataCallBackNotification) {
                        final double statusCode = getUserDataCallBackNotification.getStatusData().getStatusCode();
                        // The codes are compared as exact doubles. For example, 403.22 counts as
                        // invalid, while 403.24 or 200 counts as valid because neither is in the
                        // list.
                        if (statusCode == 404 || statusCode == 404.1 || statusCode == 404.2 || statusCode == 403.23 || statusCode == 403.22 || statusCode == 403.21 || statusCode == 403.25) {
                            AccountHelper.logout();
                            callBack.inValid();
                        } else {
                            callBack.valid();
                        }
                    }

                    @Override
                    public void onFail(final DataProviderError getUserDataCallBackNotification) {
                        AccountHelper.logout();
                        callBack.inValid();
                    }
                });
            } catch (final ServiceException e) {
                e.printStackTrace();
                AccountHelper.logout();
                callBack.inValid();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs before the cancel check so that Facebook login results reach FacebookHelper
        // whatever the request code or result.
        FacebookHelper.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_CANCELED) {
            if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
                // The camera thumbnail is compressed to JPEG at quality 100 and then
                // Base64-encoded. Base64.DEFAULT wraps the output with line breaks.
                final Bitmap picture = (Bitmap) data.getExtras().get("data");
                final ByteArrayOutputStream pictureStream = new ByteArrayOutputStream();
                picture.compress(Bitmap.CompressFormat.JPEG, 100, pictureStream);
                final String encodedImage = Base64.encodeToString(pictureStream.toByteArray(), Base64.DEFAULT);
                mCampaignWebView.reportImage(encodedImage, "jpg");
            } else if (requestCode == PICK_IMAGE_ACTIVITY_REQUEST_CODE) {
                final Uri selectedImage = data.getData();
                try {
                    if (getActivity() != null) {
                        // The full-size image is decoded through the content resolver. On an
                        // IOException the trace is printed and nothing is reported to the page.
                        final Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), selectedImage);
                        final ByteArrayOutputStream pictureStream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, pictureStream);
                        final String encodedImage = Base64.encodeToString(pictureStream.toByteArray(), Base64.DEFAULT);
                        mCampaignWebView.reportImage(encodedImage, "jpg");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == QR_SCANNER_ACTIVITY_REQUEST_CODE) {
                // The scanned text is passed to the page exactly as it was returned.
                final String qrString = data.getStringExtra("SCAN_RESULT");
                mCampaignWebView.reportQRCode(qrString);
            }
        }
    }

    /**
     * Callback to handle all the CampaignWebView events
     *
     * @param onCampaignWebViewUrlRedirect interface that handle all the callbacks;
     */
    public void setHandleUrlCallbacks(final OnCampaignWebViewUrlRedirect onCampaignWebViewUrlRedirect) {
        mOnCampaignWebViewUrlRedirect = onCampaignWebViewUrlRedirect;
    }

    /**
     * On the first call, initLoader runs onCreateLoader at once, which sets mTagLoader before
     * addTag uses it. Later calls reuse the same loader. Uri.getQueryParameter returns null when
     * "tag" is absent.
     */
    private void addTagToUser(final String url) {
        final Uri uri = Uri.parse(url);
        if (mAddTagLoaderCallBack == null) {
            mAddTagLoaderCallBack = new AddTagLoaderCallback();
            getLoaderManager().initLoader(2, null, mAddTagLoaderCallBack);
        }
        mAddTagLoaderCallBack.addTag(uri.getQueryParameter("tag"));
    }

    public void loadUrl(final String url) {
        final String trackingName = getActivity().getString(R.string.track_view_web_app) + " " + url;
        TrackerService.trackView(trackingName);
        McdonaldsTagManager.pushTag(getActivity(), "contentTitle", url);
        McdonaldsTagManager.pushOpenScreenEvent(getActivity(), getActivity().getClass().getSimpleName(), getClass().getSimpleName());
        mCampaignWebView.loadUrl(url);
    }

    @Override
    public void onError(final String error) {
        // Errors from the web view reach the host only if a listener has been set.
        if (mOnCampaignWebViewUrlRedirect != null) {
            mOnCampaignWebViewUrlRedirect.showError(error);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each lifecycle method checks mWebView for null because onDestroy clears it.
        if (mCampaignWebView.mWebView != null) {
            mCampaignWebView.mWebView.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mCampaignWebView.mWebView != null) {
            mCampaignWebView.mWebView.stopLoading();
        }
    }

    @Override
    public void onDestroy() {
        // The web view is destroyed and nulled before super.onDestroy, so the other lifecycle
        // methods skip it if they run afterwards.
        if (mCampaignWebView.mWebView != null) {
            mCampaignWebView.mWebView.destroy();
            mCampaignWebView.mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // The web view is resumed before super.onResume, the reverse of onPause, where it is
        // paused after super.
        if (mCampaignWebView.mWebView != null) {
            mCampaignWebView.mWebView.onResume();
        }
        super.onResume();
    }

    @Override
    public void onLolipopShowFileChooser(final ValueCallback<Uri[]> filePath, final WebChromeClient.FileChooserParams fileChooserParams) {
        // File-chooser requests from Lollipop onwards go to the host; the boolean it returns is
        // not used here.
        mOnCampaignWebViewUrlRedirect.onShowFileChooser(filePath, fileChooserParams);
    }

    @Override
    public void onPreLolipopShowFileChooser(final ValueCallback<Uri> uploadMsg, final String acceptType) {
        // Single-URI chooser callback for versions before Lollipop, forwarded in the same way.
        mOnCampaignWebViewUrlRedirect.openFileChooser(uploadMsg, acceptType);
    }

    private interface JavaScriptInterface {
        @JavascriptInterface
        void callFunctionality(final String url);
    }

    /**
     * Host contract. openActivityByUrl returns true when the host has handled the URL itself,
     * which stops all further dispatch.
     */
    public interface OnCampaignWebViewUrlRedirect {
        boolean openActivityByUrl(final String url);

        void showError(String error);

        void handleLocationReport();

        void handleInvalidFunctionality(final String functionality);

        void startLoginActivity();

        void openFileChooser(final ValueCallback<Uri> uploadMsg, final String acceptType);

        boolean onShowFileChooser(final ValueCallback<Uri[]> filePath, final WebChromeClient.FileChooserParams fileChooserParams);

        void startLoginActivityToAttachFacebook();

        void share(final String url);
    }

    /**
     * For each session check with a non-null context, exactly one of these is called. inValid is
     * always called after AccountHelper.logout().
     */
    interface SessionKeyValidCallBack {
        void valid();

        void inValid();
    }

    /**
     * Loader callbacks for add-tag requests. mTagLoader is set when the loader is created and
     * takes the tags; each finished load is reported to the page.
     */
    private class AddTagLoaderCallback implements LoaderManager.LoaderCallbacks<AddTagResponse> {

        AddTagLoader mTagLoader;

        @Override
        public Loader<AddTagResponse> onCreateLoader(final int i, final Bundle bundle) {
            mTagLoader = new AddTagLoader(getActivity());
            return mTagLoader;
        }

        @Override
        public void onLoadFinished(final Loader<AddTagResponse> loader, final AddTagResponse addTagResponse) {
            // The result is reported under the name "addTag", with the success flag and the raw
            // server response.
            mCampaignWebView.reportAPIResponse("addTag", addTagResponse.getSuccess(), addTagResponse.getServerResponse());
        }

        @Override
        public void onLoaderReset(final Loader<AddTagResponse> loader) {

        }

        public void addTag(final String tag) {
            // Relies on onCreateLoader having set mTagLoader, which addTagToUser ensures through
            // initLoader.
            mTagLoader.addTagToUser(tag);
        }
    }
}
