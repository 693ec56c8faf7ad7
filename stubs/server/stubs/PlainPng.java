// Stand-in servers: a plain PNG of one colour, for the image endpoints of the stand-ins.
package stubs;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

final class PlainPng {

    private PlainPng() {
    }

    /** A width x height image filled with the colour; the same key always gives the same colour. */
    static byte[] of(int width, int height, String key) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        // A mid-light colour from the key's hash, so that images of different keys differ.
        Color color = Color.getHSBColor((key.hashCode() & 0xffff) / 65536f, 0.5f, 0.85f);
        int rgb = color.getRGB();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
