package mcdonalds.dataprovider.base;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Keeps the last response body for one key (a feed URL) in a file of the app's private storage,
 * so that a feed can be shown before, or instead of, the network answer.
 */
public class ResponseSaver {
    private static final String DIRECTORY = "responses";

    private final File mFile;

    public ResponseSaver(Context context, String key) {
        File directory = new File(context.getFilesDir(), DIRECTORY);
        directory.mkdirs();
        String fileName;
        try {
            // The URL becomes one file name: "/" and ":" are encoded, so no sub folders appear.
            fileName = URLEncoder.encode(key, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        mFile = new File(directory, fileName);
    }

    /**
     * Returns the body saved last, or null when none was saved or it cannot be read.
     */
    public String getLastResponse() {
        synchronized (ResponseSaver.class) {
            if (!mFile.exists()) {
                return null;
            }
            try {
                InputStream in = new FileInputStream(mFile);
                try {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                    return out.toString("UTF-8");
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Saves the body and returns true when it differs from the one saved before (or none was);
     * an unchanged body returns false and is not written again.
     */
    public boolean saveResponse(String response) {
        synchronized (ResponseSaver.class) {
            if (response.equals(getLastResponse())) {
                return false;
            }
            // Written to a temporary file first, so a reader never sees half a body.
            File temporary = new File(mFile.getPath() + ".tmp");
            try {
                OutputStream out = new FileOutputStream(temporary);
                try {
                    out.write(response.getBytes("UTF-8"));
                } finally {
                    out.close();
                }
                if (!temporary.renameTo(mFile)) {
                    throw new IOException("Cannot replace " + mFile);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return true;
        }
    }
}
