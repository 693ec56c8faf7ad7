/*
 * Calls a callback once a view has been laid out: at once if it already has been, otherwise on
 * each pre-draw pass until the callback returns true, when the listener is removed. The view is
 * held through a weak reference, and cancel drops the callback and unregisters the listener.
 */
package mcdonalds.core.view;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public class ViewReady implements ViewTreeObserver.OnPreDrawListener {
  final WeakReference<View> mWeakTargetView;

  Callback callback;

  public ViewReady(View targetView, Callback callback) {
    this.mWeakTargetView = new WeakReference<>(targetView);
    this.callback = callback;

    if (isLaidOut(targetView)) {
      boolean finished = callback.onReady(targetView);
      if (finished) {
        // Returning here means no pre-draw listener is registered at all.
        return;
      }
    }

    ViewTreeObserver observer = targetView.getViewTreeObserver();
    observer.addOnPreDrawListener(this);
  }

  @Override
  public boolean onPreDraw() {
    View targetView = mWeakTargetView.get();
    if (targetView != null) {
      ViewTreeObserver observer = targetView.getViewTreeObserver();
      if (observer.isAlive() && isLaidOut(targetView)) {
        boolean finished = callback.onReady(targetView);
        if (finished) {
          observer.removeOnPreDrawListener(this);
        }
      }
    }
    // Returns true in every case, so the pending draw goes ahead.
    return true;
  }

  public void cancel() {
    callback = null;

    View targetView = mWeakTargetView.get();
    if (targetView != null) {
      ViewTreeObserver observer = targetView.getViewTreeObserver();
      if (observer.isAlive()) {
        observer.removeOnPreDrawListener(this);
      }
    }
  }

  private boolean isLaidOut(View view) {
    if (Build.VERSION.SDK_INT < 19) {
      // Before API level 19 a nonzero width or height counts as laid out.
      return view.getWidth() > 0 || view.getHeight() > 0;
    } else {
      return view.isLaidOut();
    }
  }

  public interface Callback {
    /**
     * @return true if should stop listening to ready callbacks, false to continue listening.
     */
    boolean onReady(View ready);
  }
}
