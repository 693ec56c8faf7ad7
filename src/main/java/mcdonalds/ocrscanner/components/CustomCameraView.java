package mcdonalds.ocrscanner.components;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Camera preview of the back camera. Each preview frame goes to the listener as a Bitmap, turned
 * as the preview is shown on the screen; the picture is grey (the luminance of the frame), which
 * is all the text reading needs.
 */
public class CustomCameraView extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback, Camera.AutoFocusCallback {

    private static final String TAG = "CustomCameraView";

    public interface OnCameraDataListener {
        void onPicture(Bitmap frame);
    }

    private Camera mCamera;
    private Camera.Size mPreviewSize;
    private OnCameraDataListener mOnCameraDataListener;
    private int mDisplayOrientation = 90;
    private boolean mSurfaceReady = false;

    public CustomCameraView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public CustomCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setOnCameraDataListener(OnCameraDataListener listener) {
        mOnCameraDataListener = listener;
    }

    /**
     * Opens the back camera and starts its preview, turned to the activity's display rotation.
     */
    public void startCamera(Activity activity) {
        if (mCamera != null) {
            return;
        }
        try {
            mCamera = Camera.open();
        } catch (RuntimeException e) {
            Log.e(TAG, "camera not available", e);
        }
        if (mCamera == null) {
            return;
        }
        int degrees = 0;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0: degrees = 90; break;
            case Surface.ROTATION_90: degrees = 0; break;
            case Surface.ROTATION_180: degrees = 270; break;
            case Surface.ROTATION_270: degrees = 180; break;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        if (parameters.getSupportedFocusModes() != null
                && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            mCamera.setParameters(parameters);
        }
        mPreviewSize = mCamera.getParameters().getPreviewSize();
        setDisplayOrientation(degrees);
        mCamera.setPreviewCallback(this);
        startPreview();
    }

    private void startPreview() {
        if (mCamera != null && mSurfaceReady) {
            try {
                mCamera.setPreviewDisplay(getHolder());
                mCamera.startPreview();
            } catch (IOException e) {
                Log.e(TAG, "preview not started", e);
            }
        }
    }

    /**
     * Stops the preview and lets the camera go.
     */
    public void stopPreview() {
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * Asks the camera to focus once.
     */
    public void setFocus() {
        if (mCamera != null) {
            try {
                mCamera.autoFocus(this);
            } catch (RuntimeException e) {
                Log.e(TAG, "autofocus failed", e);
            }
        }
    }

    public void setDisplayOrientation(int degrees) {
        mDisplayOrientation = degrees;
        if (mCamera != null) {
            mCamera.setDisplayOrientation(degrees);
        }
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (mOnCameraDataListener != null && data != null && mPreviewSize != null) {
            mOnCameraDataListener.onPicture(toBitmap(data, mPreviewSize.width, mPreviewSize.height, mDisplayOrientation));
        }
    }

    /**
     * The luminance plane of an NV21 frame (its first width * height bytes) as a grey Bitmap, turned
     * clockwise by the given degrees.
     */
    private static Bitmap toBitmap(byte[] frame, int width, int height, int degrees) {
        boolean turned = degrees == 90 || degrees == 270;
        int outWidth = turned ? height : width;
        int outHeight = turned ? width : height;
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int luminance = frame[y * width + x] & 0xFF;
                int outX;
                int outY;
                switch (degrees) {
                    case 90: outX = height - 1 - y; outY = x; break;
                    case 180: outX = width - 1 - x; outY = height - 1 - y; break;
                    case 270: outX = y; outY = width - 1 - x; break;
                    default: outX = x; outY = y; break;
                }
                pixels[outY * outWidth + outX] = 0xFF000000 | luminance << 16 | luminance << 8 | luminance;
            }
        }
        return Bitmap.createBitmap(pixels, outWidth, outHeight, Bitmap.Config.ARGB_8888);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceReady = false;
    }
}
