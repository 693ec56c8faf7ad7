package mcdonalds.core.view;

import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ProgressBar;

/**
 * Progress bar whose non-forced show waits MIN_DELAY and which, once shown, stays at least
 * MIN_SHOW_TIME before hiding. It slides in and out horizontally.
 */
public class LoadingProgressBar extends ProgressBar {

  //======================================
  // CONSTANTS
  //======================================
  private static final int ANIM_DURATION = 150;
  private static final int MIN_DELAY = 2000; // Delay in ms before a non-forced show makes the
  // progress bar visible
  private static final int MIN_SHOW_TIME = 400; // The minimum amount of time that the progress
  // bar has to be shown in ms.

  //======================================
  // MEMBERS
  //======================================
  private long mStartTime = -1;
  private boolean mPostedHide = false;
  private boolean mPostedShow = false;
  private boolean mDismissed = false;

  //======================================
  // RUNNABLES
  //======================================
  private final Runnable mDelayedHide = new Runnable() {
    public void run() {
      mPostedHide = false;
      mStartTime = -1;
      onHide();
    }
  };

  private final Runnable mDelayedShow = new Runnable() {
    public void run() {
      mPostedShow = false;
      if (!mDismissed) {
       mStartTime = System.currentTimeMillis();
       onShow();
      }
    }
  };

  //======================================
  // CONSTRUCTOR
  //======================================
  public LoadingProgressBar(Context context) {
    this(context, null);
  }

  public LoadingProgressBar(Context context, AttributeSet attrs) {
    super(context, attrs, 0);

    // A bar that starts hidden counts as dismissed, so the first show() posts a delayed show.
    if (getVisibility() == VISIBLE) {
      mDismissed = false;
    } else {
      mDismissed = true;
    }

    // The indeterminate drawable must be a LayerDrawable or this cast throws.
    final LayerDrawable ld = (LayerDrawable) getIndeterminateDrawable();
    ld.findDrawableByLayerId(android.R.id.progress);
  }

  //======================================
  // SHOW / HIDE ANIMATIONS
  //======================================
  public void onShow() {

    setVisibility(VISIBLE);
    // Slides in from one full width to the left.
    Animation anim = new TranslateAnimation(-getWidth(), 0, 0, 0);
    anim.setDuration(ANIM_DURATION);
    startAnimation(anim);
  }

  public void onHide() {
    // Visibility is set before the animation, so an already invisible bar skips the slide-out.
    if (getVisibility() != INVISIBLE) {
      setVisibility(INVISIBLE);
      Animation anim = new TranslateAnimation(0, -getWidth(), 0, 0);
      anim.setDuration(ANIM_DURATION);
      anim.setAnimationListener(new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
          setVisibility(INVISIBLE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
      });
      startAnimation(anim);
    }
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Attach and detach drop pending show/hide runnables. A delayed hide lost here is not
    // re-posted.
    removeCallbacks();
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    removeCallbacks();
  }

  private void removeCallbacks() {
    removeCallbacks(mDelayedHide);
    removeCallbacks(mDelayedShow);
    mPostedShow = false;
    mPostedHide = false;
  }

  //======================================
  //PUBLIC FUNCS
  //======================================
  public void hideImmediate() {
    // Cancels only a pending show; a pending delayed hide still runs.
    mDismissed = true;
    removeCallbacks(mDelayedShow);
    mPostedShow = false;
    setVisibility(INVISIBLE);
  }

  public void showImmediate() {
    mStartTime = System.currentTimeMillis();
    mDismissed = false;
    removeCallbacks(mDelayedHide);
    mPostedHide = false;
    setVisibility(VISIBLE);
    mPostedShow = true;
  }

  /**
   * Hide the progress view if it is visible. The progress view will not be hidden until it has been shown for at least a
   * minimum show time. If the progress view was not yet visible, cancels showing the progress view.
   */
  public void hide() {
    if (!mDismissed) {
      mDismissed = true;
      removeCallbacks(mDelayedShow);
      mPostedShow = false;
      // Example: shown at t, hide() at t+150 posts the hide for 400-150 = 250 ms later.
      long diff = System.currentTimeMillis() - mStartTime;
      // mStartTime -1 means the delayed show never ran. Hiding then is immediate and the show is
      // already cancelled.
      if (diff >= MIN_SHOW_TIME || mStartTime == -1) {
        // The progress spinner has been shown long enough
        // or was not shown yet. If it wasn't shown yet,
        // it will just never be shown.
        onHide();
      } else {
        // The progress spinner is shown, but not long enough,
        // so put a delayed message in to hide it when its been
        // shown long enough.
        if (!mPostedHide) {
          postDelayed(mDelayedHide, MIN_SHOW_TIME - diff);
          mPostedHide = true;
        }
      }
    }
  }

  /**
   * Show the progress view after waiting for a minimum delay. If during that time, hide() is called, the view
   * is never made visible.
   */
  public void show(boolean force) {
    // Reset the start time.
    if (mDismissed) {
      // Resetting the start time makes a hide() before the delayed show runs take the immediate
      // path.
      mStartTime = -1;
      mDismissed = false;
      removeCallbacks(mDelayedHide);
      mPostedHide = false;
      if (!mPostedShow) {
        // Even a forced show is posted, so it becomes visible on a later message-loop pass, not
        // inside this call.
        postDelayed(mDelayedShow, (force ? 0 : MIN_DELAY));
        mPostedShow = true;
      }
    }
  }
}
