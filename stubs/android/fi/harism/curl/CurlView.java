/*
 * Stand-in for the fi.harism page curl library (fi.harism.curl.CurlView), an OpenGL page renderer that
 * can't be had from a registry: a plain View that shows one page (SHOW_ONE_PAGE) in the rectangle its
 * margins leave, drawn flat on a Canvas from the texture and colours its PageProvider puts in a CurlPage
 * of the page's size. As in the real view, the page at the current index lies on the page rectangle and
 * the page before it lies turned to the left. A touch on the left half pulls the page before in from the
 * left, a touch on the right half turns the current page away to the left; the page's edge follows the
 * finger. Released past the middle, the page is turned (the index moves), else it goes back; either way
 * it slides to its place and PageProvider.curlEnded(current index) reports the end of the curl.
 * animateBack() turns the last turned page back to where it came from.
 */
package fi.harism.curl;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

public class CurlView extends View {

    public static final int SHOW_ONE_PAGE = 1;

    private static final int CURL_NONE = 0;
    private static final int CURL_LEFT = 1;
    private static final int CURL_RIGHT = 2;
    private static final long ANIMATION_DURATION = 300;

    public interface PageProvider {
        int getPageCount();

        void updatePage(CurlPage page, int width, int height, int index);

        /** Called when a curl has come to rest, with the current index then. */
        void curlEnded(int index);
    }

    public interface SizeChangedObserver {
        void onSizeChanged(int width, int height);
    }

    private PageProvider mPageProvider;
    private SizeChangedObserver mSizeChangedObserver;
    private int mCurrentIndex;
    private final RectF mMargins = new RectF();
    private final RectF mPageRect = new RectF();
    private final SparseArray<CurlPage> mPages = new SparseArray<CurlPage>();
    private int mPageWidth;
    private int mPageHeight;

    private int mCurlState = CURL_NONE;
    private int mLastTurn = CURL_NONE;
    // The x of the right edge of the page that is curling.
    private float mCurlEdge;
    private ValueAnimator mAnimator;

    private final Paint mPaint = new Paint();
    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final RectF mDrawRect = new RectF();

    public CurlView(Context context) {
        super(context);
    }

    public CurlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPageProvider(PageProvider pageProvider) {
        mPageProvider = pageProvider;
        mCurrentIndex = 0;
        mPages.clear();
        updatePages();
        invalidate();
    }

    public void setSizeChangedObserver(SizeChangedObserver observer) {
        mSizeChangedObserver = observer;
    }

    public void setCurrentIndex(int index) {
        if (mPageProvider == null || index < 0) {
            mCurrentIndex = 0;
        } else {
            mCurrentIndex = Math.min(index, mPageProvider.getPageCount());
        }
        updatePages();
        invalidate();
    }

    /** The stand-in shows one page, so SHOW_ONE_PAGE is the only mode. */
    public void setViewMode(int viewMode) {
    }

    /** Margins around the page, as fractions of the view's width and height. */
    public void setMargins(float left, float top, float right, float bottom) {
        mMargins.set(left, top, right, bottom);
        updatePageRect();
        updatePages();
        invalidate();
    }

    /** The real view lifts its GL surface above the window; a plain View draws in its place in the tree. */
    public void setZOrderOnTop(boolean onTop) {
    }

    /** Like the GL view's pause: a curl that is still sliding comes to rest at once. */
    public void onPause() {
        if (mAnimator != null) {
            mAnimator.end();
        }
    }

    public void onResume() {
        invalidate();
    }

    /** Turns the last turned page back, sliding, to where it came from. */
    public void animateBack() {
        if (mLastTurn == CURL_NONE || mAnimator != null) {
            return;
        }
        if (mLastTurn == CURL_LEFT) {
            // The page came in from the left: it goes back to the left.
            mCurrentIndex++;
            mCurlState = CURL_LEFT;
            slideEdge(mPageRect.right, mPageRect.left, CURL_NONE, false);
        } else {
            // The page was turned away to the left: it comes back.
            mCurrentIndex--;
            mCurlState = CURL_RIGHT;
            slideEdge(mPageRect.left, mPageRect.right, CURL_NONE, false);
        }
        mLastTurn = CURL_NONE;
        updatePages();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mSizeChangedObserver != null) {
            mSizeChangedObserver.onSizeChanged(w, h);
        }
        updatePageRect();
        updatePages();
    }

    private void updatePageRect() {
        int w = getWidth();
        int h = getHeight();
        mPageRect.set(w * mMargins.left, h * mMargins.top, w - w * mMargins.right, h - h * mMargins.bottom);
    }

    /** Asks the provider for the pages that can show: the current one and its neighbours. */
    private void updatePages() {
        if (mPageProvider == null) {
            return;
        }
        int width = Math.round(mPageRect.width());
        int height = Math.round(mPageRect.height());
        if (width <= 0 || height <= 0) {
            return;
        }
        if (width != mPageWidth || height != mPageHeight) {
            mPages.clear();
            mPageWidth = width;
            mPageHeight = height;
        }
        int last = Math.min(mPageProvider.getPageCount() - 1, mCurrentIndex + 1);
        for (int index = Math.max(0, mCurrentIndex - 1); index <= last; index++) {
            if (mPages.get(index) == null) {
                CurlPage page = new CurlPage();
                mPageProvider.updatePage(page, width, height, index);
                mPages.put(index, page);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mPageProvider == null || mPageRect.isEmpty() || mAnimator != null) {
            return false;
        }
        float x = Math.max(mPageRect.left, Math.min(mPageRect.right, event.getX()));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (event.getY() < mPageRect.top || event.getY() > mPageRect.bottom) {
                    return false;
                }
                if (event.getX() < mPageRect.centerX() && mCurrentIndex > 0) {
                    mCurlState = CURL_LEFT;
                } else if (event.getX() >= mPageRect.centerX() && mCurrentIndex < mPageProvider.getPageCount()) {
                    mCurlState = CURL_RIGHT;
                } else {
                    return false;
                }
                mCurlEdge = x;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mCurlState == CURL_NONE) {
                    return false;
                }
                mCurlEdge = x;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mCurlState == CURL_NONE) {
                    return false;
                }
                boolean toRight = event.getActionMasked() == MotionEvent.ACTION_UP
                        ? event.getX() > mPageRect.centerX() : mCurlState == CURL_RIGHT;
                int turn = CURL_NONE;
                if (mCurlState == CURL_LEFT && toRight) {
                    turn = CURL_LEFT;
                } else if (mCurlState == CURL_RIGHT && !toRight) {
                    turn = CURL_RIGHT;
                }
                slideEdge(mCurlEdge, toRight ? mPageRect.right : mPageRect.left, turn, true);
                return true;
        }
        return false;
    }

    private void slideEdge(float from, float to, final int turn, final boolean report) {
        mCurlEdge = from;
        mAnimator = ValueAnimator.ofFloat(from, to);
        mAnimator.setDuration(ANIMATION_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mCurlEdge = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimator = null;
                if (turn == CURL_LEFT) {
                    mCurrentIndex--;
                } else if (turn == CURL_RIGHT) {
                    mCurrentIndex++;
                }
                mCurlState = CURL_NONE;
                updatePages();
                invalidate();
                if (report) {
                    mLastTurn = turn;
                    mPageProvider.curlEnded(mCurrentIndex);
                }
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPageRect.isEmpty()) {
            return;
        }
        if (mCurlState == CURL_LEFT) {
            drawPage(canvas, mCurrentIndex, mPageRect.right, false);
            drawPage(canvas, mCurrentIndex - 1, mCurlEdge, true);
        } else if (mCurlState == CURL_RIGHT) {
            drawPage(canvas, mCurrentIndex + 1, mPageRect.right, false);
            drawPage(canvas, mCurrentIndex, mCurlEdge, true);
        } else {
            drawPage(canvas, mCurrentIndex, mPageRect.right, false);
        }
    }

    /** Draws a page with its right edge at edgeX, clipped to the page rectangle; a curling page shows a strip of its back at the edge. */
    private void drawPage(Canvas canvas, int index, float edgeX, boolean curling) {
        CurlPage page = mPages.get(index);
        if (page == null) {
            return;
        }
        canvas.save();
        canvas.clipRect(mPageRect);
        mDrawRect.set(edgeX - mPageRect.width(), mPageRect.top, edgeX, mPageRect.bottom);
        mPaint.setColor(page.mColorFront);
        canvas.drawRect(mDrawRect, mPaint);
        if (page.mTextureFront != null) {
            canvas.drawBitmap(page.mTextureFront, null, mDrawRect, mBitmapPaint);
        }
        if (curling) {
            mDrawRect.left = Math.max(mDrawRect.left, edgeX - mPageRect.width() / 10);
            mPaint.setColor(page.mColorBack);
            canvas.drawRect(mDrawRect, mPaint);
        }
        canvas.restore();
    }
}
