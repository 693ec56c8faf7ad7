package mcdonalds.webview.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import com.dm.zbar.android.scanner.ZBarScannerActivity;
import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import mcdonalds.account.login.activity.LoginActivity;
import mcdonalds.basic.Backend;
import mcdonalds.basic.Launcher;
import mcdonalds.core.lib.service.location.LocationService;
import mcdonalds.core.lib.service.tag.AddTagService;
import mcdonalds.dataprovider.base.component.AccountHelper;
import mcdonalds.model.account.User;

/**
 * The page-to-app bridge: the page calls mcd://webapp/<function> (Android.callFunctionality or a
 * link) and the app answers through javascript:handleCoreAppCallback(<json>).
 */
@RunWith(RobolectricTestRunner.class)
public class PageBridgeTest {

    private static final String PAGE = "https://apps.burgerchain.example/fi/app/webapp/?webAppUrl=https://app.campaign.example/kesa/";
    private static final String APP = "mcd://webapp/";

    @Before
    public void setUp() {
        AccessToken.setCurrentAccessToken(null);
    }

    @Test
    public void userIdAndSessionAreCheckedWithTheAccountServerBeforeTheAnswer() throws Exception {
        CampaignPage page = CampaignPage.open(PAGE);
        page.call(APP + "needsUserId");
        JSONObject anonymous = page.answer();
        assertEquals("needsUserId", anonymous.getString("type"));
        assertFalse(anonymous.getBoolean("success"));

        User user = Backend.logIn();
        page.call(APP + "needsUserId");
        JSONObject id = page.answer();
        assertTrue(id.getBoolean("success"));
        assertEquals(user.getUserId(), id.getString("mcDonaldsId"));
        assertEquals(user.getSessionKey(), id.getString("sessionToken"));
        page.call(APP + "needsFacebookToken");
        JSONObject noFacebook = page.answer();
        assertEquals("needsFacebookToken", noFacebook.getString("type"));
        assertFalse(noFacebook.getBoolean("success"));
        page.click(APP + "promptUserLogin");
        JSONObject loggedIn = page.answer();
        assertEquals("promptUserLogin", loggedIn.getString("type"));
        assertEquals(user.getUserId(), loggedIn.getString("mcDonaldsId"));

        // A session the server no longer knows logs the user out
        AccountHelper.saveDPSessionKey("ended");
        page.call(APP + "needsUserId");
        assertFalse(page.answer().getBoolean("success"));
        assertFalse(AccountHelper.isLoggedIn());
    }

    @Test
    public void loginPromptsAnswerAfterTheLoginScreen() throws Exception {
        CampaignPage page = CampaignPage.open(PAGE);
        page.call(APP + "promptUserLogin");
        Intent loginScreen = shadowOf(page.activity).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), loginScreen.getComponent().getClassName());
        shadowOf(page.activity).receiveResult(loginScreen, Activity.RESULT_CANCELED, null);
        assertFalse(page.answered());
        page.call(APP + "promptUserLogin");
        loginScreen = shadowOf(page.activity).getNextStartedActivityForResult().intent;
        // The user logs in on the login screen
        User user = Backend.logIn();
        shadowOf(page.activity).receiveResult(loginScreen, Activity.RESULT_OK, null);
        JSONObject login = page.answer();
        assertEquals("promptUserLogin", login.getString("type"));
        assertTrue(login.getBoolean("success"));
        assertEquals(user.getUserId(), login.getString("mcDonaldsId"));

        AccountHelper.logout();
        page.call(APP + "promptFacebookLogin");
        loginScreen = shadowOf(page.activity).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), loginScreen.getComponent().getClassName());
        shadowOf(page.activity).receiveResult(loginScreen, Activity.RESULT_CANCELED, null);
        JSONObject facebook = page.answer();
        assertEquals("promptFacebookLogin", facebook.getString("type"));
        assertFalse(facebook.getBoolean("success"));
    }

    @Test
    public void facebookPromptsLogInToFacebookAndLinkItToTheAccount() throws Exception {
        Backend.freeFacebookTestUser();
        CampaignPage page = CampaignPage.open(PAGE);
        page.call(APP + "promptFacebookToken");
        ShadowActivity.IntentForResult login = shadowOf(page.activity).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), login.intent.getComponent().getClassName());
        shadowOf(page.activity).receiveResult(login.intent, Activity.RESULT_OK, null);
        JSONObject token = page.answer();
        assertEquals("promptFacebookToken", token.getString("type"));
        assertEquals("stand-in-facebook-token-100000000000001", token.getString("fbtoken"));
        assertTrue(token.getBoolean("success"));

        User user = Backend.logIn();
        page.call(APP + "promptFacebookLogin");
        JSONObject linked = page.answer();
        assertEquals("promptFacebookLogin", linked.getString("type"));
        assertEquals(user.getUserId(), linked.getString("mcDonaldsId"));
        assertEquals("stand-in-facebook-token-100000000000001", linked.getString("fbtoken"));
        assertTrue(AccountHelper.isConnectedToFacebook());
        Backend.freeFacebookTestUser();
    }

    @Test
    public void locationAnswersTheDevicesFixOrItsLack() throws Exception {
        Launcher.deviceWithLocation();
        CampaignPage page = CampaignPage.open(PAGE);
        page.call(APP + "needsLocation");
        Backend.runStartedService(LocationService.class);
        JSONObject fix = page.answer();
        assertEquals("needsLocation", fix.getString("type"));
        assertEquals(60.1699, fix.getDouble("latitude"), 1e-9);
        assertEquals(24.9384, fix.getDouble("longitude"), 1e-9);
        assertTrue(fix.getBoolean("success"));
        assertEquals(LocationService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());

        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        // Location turned off
        for (String provider : locationManager.getAllProviders()) {
            shadowOf(locationManager).setProviderEnabled(provider, false);
        }
        page.call(APP + "needsLocation");
        Backend.runStartedService(LocationService.class);
        JSONObject none = page.answer();
        assertFalse(none.getBoolean("success"));
        assertEquals(999.999999, none.getDouble("latitude"), 1e-9);
    }

    @Test
    public void shareAndAddTag() throws Exception {
        CampaignPage page = CampaignPage.open(PAGE);
        page.call(APP + "shareDynamic?subject=Kes%C3%A4&text=Pelaa%20ja%20voita&imageUrl=https://app.campaign.example/kesa.png");
        Intent chooser = shadowOf(page.activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Kesä", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Pelaa ja voita https://app.campaign.example/kesa.png", share.getStringExtra(Intent.EXTRA_TEXT));

        page.call(APP + "addTag?tag=coffee_club");
        Backend.runStartedService(AddTagService.class);
        JSONObject anonymous = page.answer();
        assertEquals("addTag", anonymous.getString("type"));
        assertFalse(anonymous.getBoolean("success"));
        assertEquals(AddTagService.STATUS_CODE_NOT_LOGGED_IN, anonymous.getString("response"));

        Backend.logIn();
        page.call(APP + "addTag?tag=coffee_club");
        Backend.runStartedService(AddTagService.class);
        JSONObject tagged = page.answer();
        assertTrue(tagged.getBoolean("success"));
        assertEquals(AddTagService.STATUS_CODE_SUCCESS, tagged.getString("response"));
    }

    @Test
    public void cameraPhotoAndQrScannerAnswerWithWhatTheyGot() throws Exception {
        CampaignPage page = CampaignPage.open(PAGE);
        page.call(APP + "openCamera");
        ShadowActivity.IntentForResult camera = shadowOf(page.activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        shadowOf(page.activity).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertEquals(40, jpeg(page.answer()).getWidth());

        page.call(APP + "openPhotoLibrary");
        ShadowActivity.IntentForResult library = shadowOf(page.activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, library.intent.getAction());
        shadowOf(page.activity).receiveResult(library.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")));
        // (Robolectric's MediaStore gives a placeholder bitmap for any picture)
        jpeg(page.answer());

        page.call(APP + "openQRScanner");
        ShadowActivity.IntentForResult scan = shadowOf(page.activity).getNextStartedActivityForResult();
        // The scanner's camera sees a QR code
        ActivityController<ZBarScannerActivity> scanner = Robolectric.buildActivity(ZBarScannerActivity.class,
                new Intent(scan.intent).putExtra("data", qrCode("https://app.campaign.example/kesa/voitto"))).setup();
        shadowOf(page.activity).receiveResult(scan.intent, shadowOf(scanner.get()).getResultCode(), shadowOf(scanner.get()).getResultIntent());
        assertEquals("https://app.campaign.example/kesa/voitto", page.answer().getString("qrCode"));

        // Back from the camera without a picture: no answer
        page.call(APP + "openCamera");
        camera = shadowOf(page.activity).getNextStartedActivityForResult();
        shadowOf(page.activity).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        assertFalse(page.answered());
    }

    private static Bitmap jpeg(JSONObject answer) throws Exception {
        assertEquals("jpg", answer.getString("type"));
        byte[] bytes = Base64.decode(answer.getString("img"), Base64.DEFAULT);
        assertEquals((byte) 0xFF, bytes[0]);
        assertEquals((byte) 0xD8, bytes[1]);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    private static Bitmap qrCode(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    @Test
    public void beaconOptInOutAndStateAndThePagesLinks() throws Exception {
        CampaignPage page = CampaignPage.open(PAGE);
        page.call(APP + "optInBeaconsState");
        assertTrue(page.answer().getBoolean("optIn"));
        page.call(APP + "optOutBeacons");
        page.call(APP + "optInBeaconsState");
        assertFalse(page.answer().getBoolean("optIn"));
        page.call(APP + "optInBeacons");
        page.call(APP + "optInBeaconsState");
        assertTrue(page.answer().getBoolean("optIn"));

        // A listed page opens in the web view, another site in the browser, an app link on its screen
        assertTrue(page.click("https://www.burgerchain.example/fi/ehdot/"));
        assertEquals("https://www.burgerchain.example/fi/ehdot/", page.loadedUrl());
        page.click("https://www.example.org/");
        Intent browser = shadowOf(page.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.org/", browser.getDataString());
        page.click("mcdonaldsfi://cards");
        assertEquals(mcdonalds.core.start.activity.HomeWrapperActivity.class.getName(),
                shadowOf(page.activity).getNextStartedActivity().getComponent().getClassName());
    }
}
