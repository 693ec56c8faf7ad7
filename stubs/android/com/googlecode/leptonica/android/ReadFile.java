/*
 * Stand-in for tess-two's Leptonica wrapper (com.googlecode.leptonica.android.ReadFile), whose native code
 * can't load on the JVM: reads an Android Bitmap's pixels into a Pix.
 */
package com.googlecode.leptonica.android;

import android.graphics.Bitmap;

import java.awt.image.BufferedImage;

public class ReadFile {

    public static Pix readBitmap(Bitmap bmp) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        int[] pixels = new int[width * height];
        bmp.getPixels(pixels, 0, width, 0, 0, width, height);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, width, height, pixels, 0, width);
        return new Pix(image);
    }
}
