/*
 * An EditText whose background is replaced by a plain color: the backgroundColor layout attribute
 * when it is set, otherwise the country color resource. Constructors that receive attributes read
 * them first and then call init, which applies the color; the context-only constructor skips the
 * attribute read, so it falls back to the resource color. In the layout editor preview, or on API
 * level 11 and below, the background is left as it is.
 */
package mcdonalds.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.EditText;

import mcdonalds.core.R;

/**
 * EditText that implements background default country color
 */
public class CountryColorEditText extends EditText {
  //======================================
  // VARIABLES
  //======================================
  private int mBackgroundColor = -1;
  
  //======================================
  // CONSTRUCTORS
  //======================================
  public CountryColorEditText(Context context) {
    super(context);
    init();
  }
  
  public CountryColorEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    setBackgroundColor(context, attrs);
    init();
  }
  
  public CountryColorEditText(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setBackgroundColor(context, attrs);
    init();
  }
  
  //======================================
  // PRIVATE METHODS
  //======================================
  
  /**
   * Reads the background color from the layout attributes, if one is given.
   */
  private void setBackgroundColor(Context context, AttributeSet attrs) {
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CountryColorEditText);
    // Only attributes actually present in the layout are visited, so mBackgroundColor keeps its -1
    // sentinel when backgroundColor is absent.
    final int N = typedArray.getIndexCount();
    for (int i = 0; i < N; ++i) {
      int attr = typedArray.getIndex(i);
      if (attr == R.styleable.CountryColorEditText_backgroundColor) {
        mBackgroundColor = typedArray.getColor(attr, -1);
      }
    }
    typedArray.recycle();
  }

  private void init(){

    // Falls back to the country color when no background color was given
    if (!isInEditMode() && Build.VERSION.SDK_INT > 11) {
      if(mBackgroundColor == -1){
        mBackgroundColor = getContext().getResources().getColor(R.color.Mcdonalds_CountryColor);
      }
      setBackgroundColor(mBackgroundColor);
    }
  }
}
