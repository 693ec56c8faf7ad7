/*
 * Replacement for the SlidingUpPanelLayout library (com.sothree.slidinguppanel), whose served version
 * (3.0.0) lacks the early API the app calls (setShadowDrawable, isAnchored, collapsePane,
 * PanelSlideListener.onPanelDestroyed). A ViewGroup of two children: the main content, above, and the
 * sliding panel at the bottom, of which the panel height shows when collapsed. The panel is dragged up and
 * down by vertical drags that start on it, and on release it comes to rest at the nearest of collapsed,
 * anchored (the anchor point is a fraction of the slide range from the expanded top) and expanded, telling
 * the listener when that state changes. Released more than half the panel height below the collapsed
 * place, it goes back to where it rested and the listener hears onPanelDestroyed. Slide offsets run from
 * 0 (expanded) to 1 (collapsed).
 */
package com.sothree.slidinguppanel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SlidingUpPanelLayout extends ViewGroup {

    private static final int DEFAULT_PANEL_HEIGHT_DP = 68;
    private static final int SHADOW_HEIGHT_DP = 4;

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelCollapsed(View panel);

        void onPanelExpanded(View panel);

        void onPanelAnchored(View panel);

        void onPanelDestroyed(View panel);
    }

    private enum SlideState { EXPANDED, COLLAPSED, ANCHORED }

    private int mPanelHeight;
    private final int mShadowHeight;
    private final int mTouchSlop;
    private float mAnchorPoint;
    private boolean mDragViewTouchEvents;
    private Drawable mShadowDrawable;
    private PanelSlideListener mPanelSlideListener;

    private SlideState mSlideState = SlideState.COLLAPSED;
    private float mSlideOffset = 1f;

    private boolean mDownOnPanel;
    private boolean mDragging;
    private float mDownY;
    private int mDownTop;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mPanelHeight = (int) (DEFAULT_PANEL_HEIGHT_DP * density + 0.5f);
        mShadowHeight = (int) (SHADOW_HEIGHT_DP * density + 0.5f);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
    }

    public void setPanelHeight(int height) {
        mPanelHeight = height;
        requestLayout();
    }

    /** anchorPoint: where the panel can rest between collapsed and expanded, 0..1 of the slide range from the expanded top. */
    public void setAnchorPoint(float anchorPoint) {
        mAnchorPoint = anchorPoint;
    }

    /** The shadow drawn above the panel; null for none. */
    public void setShadowDrawable(Drawable drawable) {
        mShadowDrawable = drawable;
        invalidate();
    }

    /** true: the panel's own views get taps, and a drag is taken from them once it moves; false: the panel takes every touch. */
    public void setEnableDragViewTouchEvents(boolean enabled) {
        mDragViewTouchEvents = enabled;
    }

    public void setPanelSlideListener(PanelSlideListener listener) {
        mPanelSlideListener = listener;
    }

    public boolean isAnchored() {
        return mSlideState == SlideState.ANCHORED;
    }

    public void collapsePane() {
        rest(SlideState.COLLAPSED);
    }

    private View getPanel() {
        return getChildAt(1);
    }

    private int getSlideRange() {
        return getPanel().getMeasuredHeight() - mPanelHeight;
    }

    private int getCollapsedTop() {
        return getMeasuredHeight() - mPanelHeight;
    }

    private int topOf(float slideOffset) {
        return getCollapsedTop() - (int) ((1f - slideOffset) * getSlideRange());
    }

    private float offsetOf(SlideState state) {
        switch (state) {
            case EXPANDED:
                return 0f;
            case ANCHORED:
                return mAnchorPoint;
            default:
                return 1f;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);

        getChildAt(0).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.max(0, height - mPanelHeight), MeasureSpec.EXACTLY));

        int panelHeight = getPanel().getLayoutParams().height;
        int panelHeightSpec;
        if (panelHeight == LayoutParams.MATCH_PARENT) {
            panelHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else if (panelHeight == LayoutParams.WRAP_CONTENT) {
            panelHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        } else {
            panelHeightSpec = MeasureSpec.makeMeasureSpec(panelHeight, MeasureSpec.EXACTLY);
        }
        getPanel().measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), panelHeightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View main = getChildAt(0);
        main.layout(0, 0, main.getMeasuredWidth(), main.getMeasuredHeight());
        View panel = getPanel();
        int top = topOf(mSlideOffset);
        panel.layout(0, top, panel.getMeasuredWidth(), top + panel.getMeasuredHeight());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mShadowDrawable != null) {
            View panel = getPanel();
            mShadowDrawable.setBounds(panel.getLeft(), panel.getTop() - mShadowHeight, panel.getRight(), panel.getTop());
            mShadowDrawable.draw(canvas);
        }
    }

    private boolean isOnPanel(MotionEvent event) {
        View panel = getPanel();
        return event.getX() >= panel.getLeft() && event.getX() < panel.getRight()
                && event.getY() >= panel.getTop() && event.getY() < panel.getBottom();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(event);
                return mDownOnPanel && !mDragViewTouchEvents;
            case MotionEvent.ACTION_MOVE:
                return mDownOnPanel && startsDrag(event);
        }
        return false;
    }

    private void down(MotionEvent event) {
        mDownOnPanel = isOnPanel(event);
        mDragging = false;
        mDownY = event.getY();
        mDownTop = getPanel().getTop();
    }

    private boolean startsDrag(MotionEvent event) {
        if (!mDragging && Math.abs(event.getY() - mDownY) > mTouchSlop) {
            mDragging = true;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(event);
                return mDownOnPanel;
            case MotionEvent.ACTION_MOVE:
                if (mDownOnPanel && startsDrag(event)) {
                    int top = mDownTop + (int) (event.getY() - mDownY);
                    slideTo(Math.max(topOf(0f), Math.min(getMeasuredHeight(), top)));
                }
                return mDownOnPanel;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    release();
                }
                mDragging = false;
                return mDownOnPanel;
        }
        return false;
    }

    private void slideTo(int top) {
        View panel = getPanel();
        panel.offsetTopAndBottom(top - panel.getTop());
        int range = getSlideRange();
        mSlideOffset = range > 0 ? 1f - (float) (getCollapsedTop() - top) / range : 1f;
        invalidate();
        if (mPanelSlideListener != null) {
            mPanelSlideListener.onPanelSlide(panel, mSlideOffset);
        }
    }

    private void place(float slideOffset) {
        slideTo(topOf(slideOffset));
        mSlideOffset = slideOffset;
    }

    private void release() {
        int top = getPanel().getTop();
        if (top > getCollapsedTop() + mPanelHeight / 2) {
            place(offsetOf(mSlideState));
            if (mPanelSlideListener != null) {
                mPanelSlideListener.onPanelDestroyed(getPanel());
            }
            return;
        }
        SlideState nearest = SlideState.COLLAPSED;
        for (SlideState state : SlideState.values()) {
            if (state == SlideState.ANCHORED && mAnchorPoint <= 0f) {
                continue;
            }
            if (Math.abs(topOf(offsetOf(state)) - top) < Math.abs(topOf(offsetOf(nearest)) - top)) {
                nearest = state;
            }
        }
        rest(nearest);
    }

    /** Puts the panel at the state's place, and tells the listener if the state changed. */
    private void rest(SlideState state) {
        place(offsetOf(state));
        if (state == mSlideState) {
            return;
        }
        mSlideState = state;
        if (mPanelSlideListener == null) {
            return;
        }
        switch (state) {
            case EXPANDED:
                mPanelSlideListener.onPanelExpanded(getPanel());
                break;
            case ANCHORED:
                mPanelSlideListener.onPanelAnchored(getPanel());
                break;
            default:
                mPanelSlideListener.onPanelCollapsed(getPanel());
                break;
        }
    }
}
