/*
 * Stand-in for tess-two's Leptonica wrapper (com.googlecode.leptonica.android.Pix), whose native code
 * can't load on the JVM: a picture, held as a java.awt BufferedImage for the tess4j-backed TessBaseAPI.
 */
package com.googlecode.leptonica.android;

import java.awt.image.BufferedImage;

public class Pix {

    private final BufferedImage mImage;

    Pix(BufferedImage image) {
        mImage = image;
    }

    /** The picture, for TessBaseAPI. */
    public BufferedImage getImage() {
        return mImage;
    }

    /** Frees the picture's memory once it has been read. */
    public void recycle() {
        mImage.flush();
    }
}
