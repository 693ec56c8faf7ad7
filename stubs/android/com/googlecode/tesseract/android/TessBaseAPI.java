/*
 * Stand-in for tess-two's Tesseract wrapper (com.googlecode.tesseract.android.TessBaseAPI), whose native
 * code can't load on the JVM: it hands on to the system's Tesseract library (Debian's libtesseract5)
 * through tess4j's JNA mapping. As in tess-two, init takes the folder that holds tessdata/ and
 * getUTF8Text returns the text trimmed.
 */
package com.googlecode.tesseract.android;

import com.googlecode.leptonica.android.Pix;
import com.sun.jna.Pointer;

import net.sourceforge.tess4j.ITessAPI;
import net.sourceforge.tess4j.TessAPI;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.io.File;
import java.nio.ByteBuffer;

public class TessBaseAPI {

    public static final class PageSegMode {
        public static final int PSM_SINGLE_LINE = 7;
    }

    static {
        // The system library lies in the machine's multiarch folder, e.g. /usr/lib/x86_64-linux-gnu.
        if (System.getProperty("jna.library.path") == null) {
            String arch = System.getProperty("os.arch");
            System.setProperty("jna.library.path",
                    "/usr/lib/" + ("amd64".equals(arch) ? "x86_64" : arch) + "-linux-gnu");
        }
    }

    private final TessAPI mApi = TessAPI.INSTANCE;
    private ITessAPI.TessBaseAPI mHandle = mApi.TessBaseAPICreate();

    /** datapath: the folder holding tessdata/<language>.traineddata. */
    public boolean init(String datapath, String language) {
        return mApi.TessBaseAPIInit3(mHandle, new File(datapath, "tessdata").getPath() + File.separator, language) == 0;
    }

    public boolean setVariable(String var, String value) {
        return mApi.TessBaseAPISetVariable(mHandle, var, value) == ITessAPI.TRUE;
    }

    public void setPageSegMode(int mode) {
        mApi.TessBaseAPISetPageSegMode(mHandle, mode);
    }

    public void setImage(Pix image) {
        BufferedImage picture = image.getImage();
        int width = picture.getWidth();
        int height = picture.getHeight();
        BufferedImage grey = new BufferedImage(width, height, BufferedImage.TYPE_BYTE_GRAY);
        Graphics graphics = grey.getGraphics();
        graphics.drawImage(picture, 0, 0, null);
        graphics.dispose();
        byte[] bytes = ((DataBufferByte) grey.getRaster().getDataBuffer()).getData();
        ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
        buffer.put(bytes).flip();
        mApi.TessBaseAPISetImage(mHandle, buffer, width, height, 1, width);
    }

    public String getUTF8Text() {
        Pointer text = mApi.TessBaseAPIGetUTF8Text(mHandle);
        if (text == null) {
            return null;
        }
        String result = text.getString(0, "UTF-8");
        mApi.TessDeleteText(text);
        return result.trim();
    }

    public int meanConfidence() {
        return mApi.TessBaseAPIMeanTextConf(mHandle);
    }

    /** Frees the engine; the object can't be used after. */
    public void end() {
        mApi.TessBaseAPIEnd(mHandle);
        mApi.TessBaseAPIDelete(mHandle);
        mHandle = null;
    }
}
