/*
 * Stand-in for the ZBar Android scanner library (com.dm.zbar.android.scanner.ZBarScannerActivity), a
 * camera scanner activity that can't be had from a registry. In place of the camera it is handed the
 * picture to scan: the intent's data (a file or content Uri of an image) or a Bitmap in the extra "data"
 * (where the camera's capture intent returns its picture). It reads a QR code from it with the zxing core
 * library and finishes with RESULT_OK and the code's text in the extra SCAN_RESULT; with no picture or
 * no code in it, RESULT_CANCELED, as when the user leaves the scanner.
 */
package com.dm.zbar.android.scanner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

public class ZBarScannerActivity extends Activity {

    private static final String TAG = "ZBarScannerActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String code = scan(picture());
        if (code != null) {
            Intent result = new Intent();
            result.putExtra(ZBarConstants.SCAN_RESULT, code);
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private Bitmap picture() {
        Intent intent = getIntent();
        if (intent.getData() != null) {
            try (InputStream in = getContentResolver().openInputStream(intent.getData())) {
                return BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                Log.w(TAG, "Can't read " + intent.getData(), e);
                return null;
            }
        }
        return intent.getParcelableExtra("data");
    }

    private static String scan(Bitmap picture) {
        if (picture == null) {
            return null;
        }
        int width = picture.getWidth();
        int height = picture.getHeight();
        int[] pixels = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels))), hints).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
