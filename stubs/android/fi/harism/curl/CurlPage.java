/*
 * Stand-in for the fi.harism page curl library (fi.harism.curl.CurlPage), an OpenGL page renderer that
 * can't be had from a registry: one page of a CurlView, holding the front texture and the colour of each
 * side that the PageProvider gives it. CurlView draws them plainly on a Canvas: the front texture over the
 * front colour, and the back colour on the curling edge (a back texture is not drawn).
 */
package fi.harism.curl;

import android.graphics.Bitmap;
import android.graphics.Color;

public class CurlPage {

    static final int SIDE_FRONT = 1;
    static final int SIDE_BACK = 2;

    Bitmap mTextureFront;
    int mColorFront = Color.WHITE;
    int mColorBack = Color.WHITE;

    /** side: 1 front, 2 back, 3 both. */
    public void setTexture(Bitmap texture, int side) {
        if ((side & SIDE_FRONT) != 0) {
            mTextureFront = texture;
        }
    }

    /** side: 1 front, 2 back, 3 both. */
    public void setColor(int color, int side) {
        if ((side & SIDE_FRONT) != 0) {
            mColorFront = color;
        }
        if ((side & SIDE_BACK) != 0) {
            mColorBack = color;
        }
    }
}
