/*
 * A Button that can take its typeface from a font layout attribute and cuts its text to a maximum
 * line count, ending it with an ellipsis string. The constructor reads font, lines and ellipsize
 * outside the layout editor preview, and setLines and setEllipsis change the stored limit and
 * ellipsis later. On each layout pass where the text wraps past the limit, onLayout drops
 * characters until it fits, makes room for the ellipsis, strips trailing whitespace and appends
 * the ellipsis.
 */
package mcdonalds.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import mcdonalds.core.R;
import mcdonalds.core.lib.helpers.TypefaceHelper;

/**
 * Enable the specification of custom font in the layout for
 * <code>Button</code>.
 */
public class FontableButton extends Button {
  //======================================
  // VARIABLES
  //======================================

  private int mLines = -1;
  private String mEllipsize = "...";

  //======================================
  // CONSTRUCTORS
  //======================================
  public FontableButton(Context context) {
    super(context);
  }

  public FontableButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (!isInEditMode()) {
      TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Ape);
      final int N = typedArray.getIndexCount();
      for (int i = 0; i < N; ++i) {
        int attr = typedArray.getIndex(i);
        if (attr == R.styleable.Ape_font) {
          this.setTypeface(TypefaceHelper.getTypeface(context, typedArray.getString(attr)));
        } else if (attr == R.styleable.Ape_lines){
          mLines = typedArray.getInt(attr, -1);
        } else if (attr == R.styleable.Ape_ellipsize){
          mEllipsize = typedArray.getString(attr);
        }
      }
      typedArray.recycle();
    }
  }

  //======================================
  // PUBLIC METHODS
  //======================================
  public void setFont(String font) {
    Typeface tf = Typeface.createFromAsset(getContext().getAssets(), font);
    this.setTypeface(tf);
  }

  public void setEllipsis(String ellipsis) {
    mEllipsize = ellipsis;
  }

  @Override
  public void setLines(int lines) {
    // Only the limit is stored; TextView's own line setting is not applied, and the cut happens on
    // the next layout pass.
    mLines = lines;
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    if(mLines != -1 && getLineCount() > mLines){
      reduceLines();
      prepareForEllipsize();
      removeTrailingSpaces();
      addEllipsize();
    }
    super.onLayout(changed, left, top, right, bottom);
  }

  //======================================
  // PRIVATE METHODS
  //======================================

  private void reduceLines(){
    String string = getText().toString();
    if(getLineCount() > 0 && mLines > 0 && getLineCount() > mLines){
      // Removes one trailing character per call and recurses while getLineCount still exceeds the
      // limit, so the text shrinks one character at a time.
      string = string.substring(0, string.length() - 1);
      setText(string);
      reduceLines();
    }
  }

  private void removeTrailingSpaces(){
    String string = getText().toString().replaceAll("\\s+$", "");
    setText(string);
  }

  private void addEllipsize(){
    String string = getText().toString();
    setText(string + mEllipsize);
  }

  private void prepareForEllipsize(){
    String string = getText().toString();
    // Example: "Hello world" with ellipsis "..." becomes "Hello wo" here and "Hello wo..." after
    // addEllipsize; Math.max keeps the cut index at zero for text shorter than the ellipsis.
    string = string.substring(0, Math.max(0, string.length() - mEllipsize.length()));
    setText(string);
  }

}
