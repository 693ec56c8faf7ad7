/*
 * A FrameLayout that clips its children to a rounded rectangle with a separate radius for each
 * corner, read from layout attributes where a nonzero radius sets all four. dispatchDraw builds a
 * path of four corner circles and five rectangles, clips the canvas to it, draws the children and
 * restores the canvas. The background is drawn before dispatchDraw, so it is not clipped.
 */
package mcdonalds.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import mcdonalds.core.R;

public class RoundedLayout extends FrameLayout {

  //Radius of corner
  float topLeft = 0;
  float topRight = 0;
  float bottomLeft = 0;
  float bottomRight = 0;

  public RoundedLayout(Context context) {
    super(context);
  }

  public RoundedLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs, 0, 0);
  }

  public RoundedLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs, defStyleAttr, 0);
  }

  public RoundedLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context, attrs, defStyleAttr, defStyleRes);
  }

  private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedLayout, defStyleAttr, defStyleRes);
    float radius = typedArray.getDimension(R.styleable.RoundedLayout_radius, 0);
    if(radius != 0){

      topLeft = radius;
      topRight = radius;
      bottomLeft = radius;
      bottomRight = radius;
    }
    else {
      topLeft = typedArray.getDimension(R.styleable.RoundedLayout_topLeft, 0);
      topRight = typedArray.getDimension(R.styleable.RoundedLayout_topRight, 0);
      bottomLeft = typedArray.getDimension(R.styleable.RoundedLayout_bottomLeft, 0);
      bottomRight = typedArray.getDimension(R.styleable.RoundedLayout_bottomRight, 0);
    }
    typedArray.recycle();

    if(Build.VERSION.SDK_INT >= 11) {
      // clipPath is unsupported on hardware-accelerated canvases before API level 18, so the view
      // is drawn in software from level 11 up.
      setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
  }


  @Override
  protected void dispatchDraw(Canvas canvas) {
    // Saving and restoring limits the clip to the children's drawing.
    canvas.save();
    Path path = new Path();
    // All shapes wind clockwise, so under the default winding fill their overlaps join into one
    // area.
    path.addCircle(topLeft, topLeft, topLeft, Path.Direction.CW);
    path.addCircle(getWidth() - topRight, topRight, topRight, Path.Direction.CW);
    path.addCircle(bottomLeft, getHeight() - bottomLeft, bottomLeft, Path.Direction.CW);
    path.addCircle(getWidth() - bottomRight, getHeight() - bottomRight, bottomRight, Path.Direction.CW);
    //Fill the area between the rounded corners
    float leftEdge = Math.max(topLeft, bottomLeft);
    float TopEdge = Math.max(topLeft, topRight);
    float bottomEdge = Math.max(bottomLeft, bottomRight);
    float rightEdge = Math.max(topRight, bottomRight);
    // Example: a 100x60 view with all radii 10 gets the centre rectangle (10,10)-(90,50), edge
    // strips such as (10,0)-(90,10), and circles filling the corners.
    path.addRect(leftEdge, TopEdge, getWidth() - rightEdge, getHeight() - bottomEdge, Path.Direction.CW);
    path.addRect(topLeft, 0, getWidth() - topRight, TopEdge, Path.Direction.CW);
    path.addRect(bottomLeft, getHeight() - bottomEdge, getWidth() - bottomRight, getHeight(), Path.Direction.CW);
    path.addRect(0, topLeft, leftEdge, getHeight() - bottomLeft, Path.Direction.CW);
    path.addRect(getWidth() - rightEdge, topRight, getWidth(), getHeight() - bottomRight, Path.Direction.CW);
    // Child pixels outside the path are not drawn.
    canvas.clipPath(path);
    super.dispatchDraw(canvas);
    canvas.restore();
  }
}
