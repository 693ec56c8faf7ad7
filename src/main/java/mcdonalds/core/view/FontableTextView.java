package mcdonalds.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import mcdonalds.core.R;
import mcdonalds.core.lib.helpers.TypefaceHelper;

/**
 * Enable the specification of custom font in the layout for
 * <code>TextView</code>.
 */
public class FontableTextView extends TextView {

  public FontableTextView(Context context) {
    super(context);
  }

  public FontableTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (!isInEditMode()) {
      TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Ape);
      final int N = typedArray.getIndexCount();
      for (int i = 0; i < N; ++i) {
        int attr = typedArray.getIndex(i);
        if (attr == R.styleable.Ape_font) {
          this.setTypeface(TypefaceHelper.getTypeface(context, typedArray.getString(attr)));
        }
      }
      typedArray.recycle();
    }
  }

  public void setFont(String font) {
    this.setTypeface(TypefaceHelper.getTypeface(getContext(), font));
  }
}
