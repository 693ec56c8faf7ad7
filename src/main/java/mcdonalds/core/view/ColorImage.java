/*
 * An ImageView that recolors its whole image with one solid color through an SRC_IN color filter,
 * so the image keeps its shape and alpha but every visible pixel takes that color. The color comes
 * from the imageColor layout attribute or from setImageColor, and clearImageColor removes the
 * tint. The one-argument constructor reads no attributes, so such an image starts untinted.
 */
package mcdonalds.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.widget.ImageView;

import mcdonalds.core.R;

public class ColorImage extends ImageView {

  //======================================
  // VARIABLES
  //======================================
  private int mImageColor;
  
  //======================================
  // CONSTRUCTOR
  //======================================
  public ColorImage(Context context) {
    super(context);
  }
  
  public ColorImage(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }
  
  public ColorImage(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ColorImage, defStyle, 0);
    if (a.hasValue(R.styleable.ColorImage_imageColor)) {
      setImageColor(a.getColor(R.styleable.ColorImage_imageColor, 0));
    }
    a.recycle();
  }
  
  //======================================
  // GETTERS / SETTERS
  //======================================
  public int getImageColor() {
    return mImageColor;
  }
  
  public void setImageColor(int imageColor) {
    // In the layout editor preview nothing is stored or applied, so the image shows untinted
    // there.
    if (!isInEditMode()) {
      mImageColor = imageColor;
      setColorFilter(new PorterDuffColorFilter(imageColor, PorterDuff.Mode.SRC_IN));
    }
  }
  
  public void clearImageColor() {
    mImageColor = 0;
    setColorFilter(null);
  }
}
