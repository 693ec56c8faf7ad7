/*
 * Shows one radio button per page inside a RadioGroup and reports taps on them by index.
 * setPageCount grows or shrinks the children to match the count and keeps any buttons already
 * there. setCurrentPage checks the button at a clamped index. One shared click listener turns the
 * tapped child into its position and passes it to the registered callback.
 */
package mcdonalds.account.privacypolicy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import mcdonalds.account.R;

public class PageIndicator extends RadioGroup {
    private int mPageCount;

    /**
     * -1 means no page chosen yet, so the first setCurrentPage call always takes the update
     * branch.
     */
    private int mCurrentPage = -1;

    private OnClickPageIndicator mOnClickPageIndicator;

    private final OnClickListener mIndicatorClickListener = new OnClickListener() {
        @Override public void onClick(View v) {
            // The child index matches the page, because buttons are only ever added or removed at
            // the end.
            int pos = indexOfChild(v);

            if(mOnClickPageIndicator != null) {
                mOnClickPageIndicator.onClick(PageIndicator.this, pos);
            }
        }
    };

    public PageIndicator(Context context) {
        super(context);
    }

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getPageCount(int pageCount) {
        return mPageCount;
    }

    public void setPageCount(int pageCount) {
        mPageCount = pageCount;
        updateNumberOfIndicators();
    }

    public OnClickPageIndicator getOnClickPageIndicator() {
        return mOnClickPageIndicator;
    }

    public void setOnClickPageIndicator(OnClickPageIndicator onClickPageIndicator) {
        this.mOnClickPageIndicator = onClickPageIndicator;
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public void setCurrentPage(int currentPage) {
        // Clamps into the child range. With 3 buttons, 5 becomes 2 and -1 becomes 0. With no
        // buttons the result is 0, getChildAt returns null, and nothing is checked.
        currentPage = Math.max(Math.min(currentPage, getChildCount() - 1), 0);
        if(mCurrentPage != currentPage) {
            mCurrentPage = currentPage;
            RadioButton button = (RadioButton) getChildAt(currentPage);

            if(button != null) {
                button.setChecked(true);
            }
        }
    }

    private void updateNumberOfIndicators() {
        if(getChildCount() > mPageCount) {
            // Surplus buttons are dropped from the end. For example, 5 children and a count of 3
            // remove the two starting at index 3.
            removeViews(mPageCount, getChildCount() - mPageCount);
            return; // everything removed, no need to add any more buttons.
        }

        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for(int i = getChildCount(); i < mPageCount; i++) {
            // Inflated without a parent, so addView gives the button the group's default layout
            // params.
            RadioButton button = (RadioButton) layoutInflater.inflate(R.layout.page_indicator_button, null);
            button.setOnClickListener(mIndicatorClickListener);
            addView(button);
        }
    }

    public interface OnClickPageIndicator {
        void onClick(PageIndicator pageIndicator, int position);
    }
}
