/*
 * An ImageView that draws its image inside a rounded rectangle whose four corner radii can differ,
 * read from layout attributes where a nonzero radius sets all four corners. For a BitmapDrawable,
 * onDraw opens an offscreen layer, paints an opaque mask of four corner circles and five
 * rectangles, then draws the bitmap with SRC_IN so only pixels over the mask remain; a
 * ColorDrawable gets the same mask filled with its color. A GradientDrawable draws no image, and
 * any other drawable is drawn unrounded. onMeasure keeps the drawable's aspect ratio when one side
 * matches the parent and the other wraps content.
 */
package mcdonalds.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import mcdonalds.core.R;

public class RoundedImage extends ImageView{
  //Radius of corner
  float topLeft = 0;
  /**
   * Each radius is in pixels, as getDimension converts it, and is also the corner circle's offset
   * from its two edges.
   */
  float topRight = 0;
  float bottomLeft = 0;
  float bottomRight = 0;

  Bitmap mBitmapCache = null;
  /**
   * Shared by the bitmap paint and the color fill: SRC_IN keeps the drawn source only where the
   * layer already holds the mask.
   */
  PorterDuffXfermode mBitmapXferMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
  Paint mLayerPaint = new Paint();
  Paint mMarkAreaPaint = new Paint();


  public RoundedImage(Context context) {
    // Without attributes all radii stay 0, so the mask covers the whole view and the image is
    // drawn with square corners.
    super(context);
  }

  public RoundedImage(Context context, AttributeSet attrs) {
    super(context, attrs);
    init1(context, attrs, 0, 0);
  }

  public RoundedImage(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init1(context, attrs, defStyleAttr, 0);
  }

  public RoundedImage(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init1(context, attrs, defStyleAttr, defStyleRes);
  }

  private void init1(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedLayout, defStyleAttr, defStyleRes);
    float radius = typedArray.getDimension(R.styleable.RoundedImage_radius, 0);
    // Example: a radius of 16px gives all four corners 16px and the per-corner attributes are
    // ignored; they are read only when radius is 0 or absent.
    if(radius != 0){

      topLeft = radius;
      topRight = radius;
      bottomLeft = radius;
      bottomRight = radius;
    }
    else {
      topLeft = typedArray.getDimension(R.styleable.RoundedImage_topLeft, 0);
      topRight = typedArray.getDimension(R.styleable.RoundedImage_topRight, 0);
      bottomLeft = typedArray.getDimension(R.styleable.RoundedImage_bottomLeft, 0);
      bottomRight = typedArray.getDimension(R.styleable.RoundedImage_bottomRight, 0);
    }
    typedArray.recycle();

    mMarkAreaPaint.setColor(Color.BLACK);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    Drawable d = getDrawable();
    ViewGroup.LayoutParams lp = getLayoutParams();
    if (d != null && lp != null) {
      // Keep the drawable's aspect ratio for the wrap_content side
      if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT && lp.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
        // Example: a 200x100 drawable in a 600px-wide view gives factor 0.5 and an exact height of
        // 300px.
        float factor = d.getIntrinsicHeight() / (float) d.getIntrinsicWidth();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(width * factor), MeasureSpec.EXACTLY);
      } else if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT && lp.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
        float factor = d.getIntrinsicWidth() / (float) d.getIntrinsicHeight();
        int height = MeasureSpec.getSize(heightMeasureSpec);
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(height * factor), MeasureSpec.EXACTLY);
      }
    }

    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    Drawable drawable = getDrawable();
    if(drawable instanceof BitmapDrawable){
      BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;

      // mutate gives this drawable its own state, so the xfermode set next does not reach other
      // drawables loaded from the same resource.
      bitmapDrawable.mutate();
      bitmapDrawable.getPaint().setXfermode(mBitmapXferMode);

      // The offscreen layer makes SRC_IN composite against the mask alone rather than whatever
      // already lies beneath the view.
      int newAreaPaintCount = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), mLayerPaint, Canvas.ALL_SAVE_FLAG);

      mMarkAreaPaint.setColor(0xff000000);
      // Example: a 100x60 view with all radii 10 gets corner circles centred at (10,10), (90,10),
      // (10,50) and (90,50).
      canvas.drawCircle(topLeft, topLeft, topLeft, mMarkAreaPaint);
      canvas.drawCircle(getWidth() - topRight, topRight, topRight, mMarkAreaPaint);
      canvas.drawCircle(bottomLeft, getHeight() - bottomLeft, bottomLeft, mMarkAreaPaint);
      canvas.drawCircle(getWidth() - bottomRight, getHeight() - bottomRight, bottomRight, mMarkAreaPaint);
      //Fill the area between the rounded corners
      float leftEdge = Math.max(topLeft, bottomLeft);
      float TopEdge = Math.max(topLeft, topRight);
      float bottomEdge = Math.max(bottomLeft, bottomRight);
      float rightEdge = Math.max(topRight, bottomRight);
      // Continuing the example, the centre rectangle is (10,10)-(90,50) and the four edge strips
      // fill between the circles, so together they form the rounded rectangle.
      canvas.drawRect(leftEdge, TopEdge, getWidth() - rightEdge, getHeight() - bottomEdge, mMarkAreaPaint);
      canvas.drawRect(topLeft, 0, getWidth() - topRight, TopEdge, mMarkAreaPaint);
      canvas.drawRect(bottomLeft, getHeight() - bottomEdge, getWidth() - bottomRight, getHeight(), mMarkAreaPaint);
      canvas.drawRect(0, topLeft, leftEdge, getHeight() - bottomLeft, mMarkAreaPaint);
      canvas.drawRect(getWidth() - rightEdge, topRight, getWidth(), getHeight() - bottomRight, mMarkAreaPaint);
      // Draws the bitmap through its SRC_IN paint, keeping only pixels over the mask.
      super.onDraw(canvas);

      // Composites the masked layer back onto the canvas.
      canvas.restoreToCount(newAreaPaintCount);

    }else if(drawable instanceof GradientDrawable){
      // Gradient drawables are not drawn
    }else if(drawable instanceof ColorDrawable){
      ColorDrawable colorDrawable  = (ColorDrawable) drawable;
      int color = colorDrawable.getColor();

      canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), new Paint(), Canvas.ALL_SAVE_FLAG);

      mMarkAreaPaint.setColor(0xff000000);
      canvas.drawCircle(topLeft, topLeft, topLeft, mMarkAreaPaint);
      canvas.drawCircle(getWidth() - topRight, topRight, topRight, mMarkAreaPaint);
      canvas.drawCircle(bottomLeft, getHeight() - bottomLeft, bottomLeft, mMarkAreaPaint);
      canvas.drawCircle(getWidth() - bottomRight, getHeight() - bottomRight, bottomRight, mMarkAreaPaint);

      float leftEdge = Math.max(topLeft, bottomLeft);
      float TopEdge = Math.max(topLeft, topRight);
      float bottomEdge = Math.max(bottomLeft, bottomRight);
      float rightEdge = Math.max(topRight, bottomRight);
      canvas.drawRect(leftEdge, TopEdge, getWidth() - rightEdge, getHeight() - bottomEdge, mMarkAreaPaint);
      canvas.drawRect(topLeft, 0, getWidth() - topRight, TopEdge, mMarkAreaPaint);
      canvas.drawRect(bottomLeft, getHeight() - bottomEdge, getWidth() - bottomRight, getHeight(), mMarkAreaPaint);
      canvas.drawRect(0, topLeft, leftEdge, getHeight() - bottomLeft, mMarkAreaPaint);
      canvas.drawRect(getWidth() - rightEdge, topRight, getWidth(), getHeight() - bottomRight, mMarkAreaPaint);
      mMarkAreaPaint.setColor(color);
      mMarkAreaPaint.setXfermode(mBitmapXferMode);
      // Fills the whole layer with the drawable's color under SRC_IN, so only the mask takes that
      // color; the xfermode is cleared next so the following mask draws normally.
      canvas.drawPaint(mMarkAreaPaint);
      mMarkAreaPaint.setXfermode(null);

      canvas.restore();
    }
    else {
      // Other drawable types are drawn as ImageView would, with no rounding.
      super.onDraw(canvas);
    }
  }
  }
