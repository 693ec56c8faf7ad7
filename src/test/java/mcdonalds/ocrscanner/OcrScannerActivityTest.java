package mcdonalds.ocrscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import mcdonalds.basic.Backend;
import mcdonalds.basic.Launcher;
import mcdonalds.core.module.ModuleManager;
import mcdonalds.dataprovider.base.component.AccountHelper;
import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;
import mcdonalds.ocrscanner.activities.OcrScannerActivity;
import mcdonalds.ocrscanner.components.CustomCameraView;

/**
 * The receipt-code scanner as the loyalty card opens it ("/Loyalty-Scanner", or the configured
 * APP_URL_SCANNER) through the app's modules, for the coffee card v-2001 of the stand-in backend
 * (coupon number 12), with the user logged in. The camera's preview frames are pictures of a
 * printed receipt code made here, handed to the camera's preview callback as the device does.
 */
@RunWith(RobolectricTestRunner.class)
public class OcrScannerActivityTest {

    private static final String CARD = "?voucherId=v-2001&loyaltyCardType=12";

    private final List<ActivityController<OcrScannerActivity>> opened = new ArrayList<ActivityController<OcrScannerActivity>>();

    @Before
    public void logIn() {
        AccountHelper.loginExpress("user-" + UUID.randomUUID(), "native");
    }

    @After
    public void close() {
        for (ActivityController<OcrScannerActivity> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void cameraReadsThePrintedCodeAndClosesWithTheStamps() {
        String code = Backend.receiptCode(12, 2);
        OcrScannerActivity activity = open("/Loyalty-Scanner" + CARD);
        ShadowCamera camera = camera(activity);
        assertTrue(camera.isPreviewing());
        idle(3100);
        assertTrue(camera.hasRequestedAutoFocus());

        camera.invokePreviewCallback(frame("#" + code + "#"));
        Launcher.waitUntil("the result", 100, activity::isFinishing);
        assertResult(activity, 2);
    }

    @Test
    public void typedCodeClosesWithTheStamps() {
        String code = Backend.receiptCode(12, 3);
        OcrScannerActivity activity = open(scannerUrl() + CARD);
        send(codeTab(activity), code);
        Launcher.waitUntil("the result", 100, activity::isFinishing);
        assertResult(activity, 3);
    }

    @Test
    public void usedCodeShowsItsMessageAndScanningGoesOn() throws Exception {
        String used = Backend.receiptCode(12, 1);
        OcrScannerActivity first = open("/Loyalty-Scanner" + CARD);
        camera(first).invokePreviewCallback(frame("#" + used + "#"));
        Launcher.waitUntil("the first result", 100, first::isFinishing);

        // The scanner opens again (its Tesseract data copied again, not added to the old copy)
        OcrScannerActivity activity = open("/Loyalty-Scanner" + CARD);
        File data = new File(activity.getDir("tesseract", Activity.MODE_PRIVATE), "tessdata/mcd.traineddata");
        try (InputStream asset = activity.getAssets().open("mcd.traineddata")) {
            assertEquals(asset.readAllBytes().length, data.length());
        }
        ShadowCamera camera = camera(activity);
        camera.invokePreviewCallback(frame("#" + used + "#"));
        TextView message = (TextView) activity.findViewById(R.id.guess_text_field);
        Launcher.waitUntil("the message", 100, () -> activity.getString(R.string.scanner_scanner_code_already_used).equals(message.getText().toString()));
        assertFalse(activity.isFinishing());

        idle(1000);
        camera.invokePreviewCallback(frame("#" + Backend.receiptCode(12, 4) + "#"));
        Launcher.waitUntil("the result", 100, activity::isFinishing);
        assertResult(activity, 4);
    }

    @Test
    public void refusedTypedCodeShowsItsMessageAndInputComesBack() {
        String used = Backend.receiptCode(12, 1);
        OcrScannerActivity first = open(scannerUrl() + CARD);
        send(codeTab(first), used);
        Launcher.waitUntil("the first result", 100, first::isFinishing);

        OcrScannerActivity activity = open(scannerUrl() + CARD);
        Button button = codeTab(activity);
        String invalid = activity.getString(R.string.scanner_scanner_invalid_code);
        // Refused here: restaurant, till or random number 0, a time before 2013, another card's
        // coupon, a wrong checksum, a wrong Luhn digit, a digit short
        long time = 1700000000L;
        int checksum = Integer.parseInt(used.substring(21, 24));
        for (String code : Arrays.asList(Backend.receiptCode(0, 2, time, 37, 12, 1), Backend.receiptCode(101, 0, time, 37, 12, 1),
                Backend.receiptCode(101, 2, time, 0, 12, 1), Backend.receiptCode(101, 2, 1356998399L, 37, 12, 1), Backend.receiptCode(13, 1),
                Backend.withLuhnDigit(used.substring(0, 21) + String.format("%03d", (checksum + 1) % 1000)),
                used.substring(0, 24) + (used.charAt(24) - '0' + 1) % 10, used.substring(1))) {
            send(button, code);
            assertEquals(code, invalid, ShadowToast.getTextOfLatestToast());
            assertTrue(button.isEnabled());
        }
        send(button, used);
        Launcher.waitUntil("the message", 100, () -> activity.getString(R.string.scanner_scanner_code_already_used).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(button.isEnabled());
        assertFalse(activity.isFinishing());
    }

    private static String scannerUrl() {
        return ((McdonaldsDataProvider) RuntimeEnvironment.getApplication()).getConfiguration().getUrl("APP_URL_SCANNER").toString();
    }

    /** Opens the screen the app's modules give for the URL. */
    private OcrScannerActivity open(String url) {
        Intent intent = ModuleManager.getManager().mapUrl(url).getIntent();
        opened.add(Robolectric.buildActivity(OcrScannerActivity.class, intent).setup());
        return opened.get(opened.size() - 1).get();
    }

    /** The preview's camera, once the device has made the preview's surface. */
    private static ShadowCamera camera(Activity activity) {
        CustomCameraView view = (CustomCameraView) activity.findViewById(R.id.scanner_preview);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf(view)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        return shadowOf((Camera) ReflectionHelpers.getField(view, "mCamera"));
    }

    /** Switches to the code tab and gives its send button. */
    private static Button codeTab(Activity activity) {
        ((TabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        idle(100);
        return (Button) activity.findViewById(R.id.scanner_send_button);
    }

    private static void send(Button button, String code) {
        ((EditText) button.getRootView().findViewById(R.id.scanner_code_text_field)).setText(code);
        button.performClick();
        idle(100);
    }

    private static void assertResult(Activity activity, int stamps) {
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(stamps, result.getIntExtra(OcrScannerActivity.SCAN_RESULT_NUMBER_OF_PRODUCTS_UNLOCKED, -1));
        assertEquals("v-2001", result.getStringExtra(OcrScannerActivity.SCAN_RESULT_VOUCHER_ID));
        assertEquals("Leimoja lisätty: " + stamps, result.getStringExtra(OcrScannerActivity.SCAN_RESULT_MESSAGE));
    }

    /**
     * A preview frame (NV21, 640 x 480, the default preview size) of the code printed in a line
     * across a white receipt, as the back camera of a phone held upright sees it: the picture on
     * the upright screen turned a quarter counter-clockwise.
     */
    private static byte[] frame(String text) {
        BufferedImage screen = new BufferedImage(480, 640, BufferedImage.TYPE_BYTE_GRAY);
        Graphics2D graphics = screen.createGraphics();
        graphics.setColor(Color.WHITE);
        graphics.fillRect(0, 0, 480, 640);
        graphics.setColor(Color.BLACK);
        graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        graphics.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 26));
        graphics.drawString(text, (480 - graphics.getFontMetrics().stringWidth(text)) / 2, 330);
        graphics.dispose();
        byte[] frame = new byte[640 * 480 * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < 480; y++) {
            for (int x = 0; x < 640; x++) {
                frame[y * 640 + x] = (byte) screen.getRaster().getSample(479 - y, x, 0);
            }
        }
        return frame;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
