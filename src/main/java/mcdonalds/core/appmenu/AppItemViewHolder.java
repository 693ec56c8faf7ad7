/*
 * One row of the app menu, showing an item's title and optional icon, tinted with either a normal
 * or a pressed colour. Touch feedback and the selected state share these two colours: a press
 * shows the pressed colour, and releasing restores the normal colour unless the row is selected.
 */
package mcdonalds.core.appmenu;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import mcdonalds.core.R;

public class AppItemViewHolder implements AppMenuAdapter.ViewHolder, View.OnTouchListener {

	private View mView;
	private TextView mTitle;
	private ImageView mAppIcon;
	private AppMenuAdapterItem mItem;
	private int mColor;
	private int mPressedColor;


	private PorterDuffColorFilter mColorFilter;
	private PorterDuffColorFilter mPressedColorFilter;

	private boolean mIsSelected = false;

	public AppItemViewHolder(LayoutInflater inflater, ViewGroup parent) {
		mView = inflater.inflate(R.layout.appmenu_item, null, false);
		mView.setClickable(true);
		// The tag lets code that holds only the View get back to this holder.
		mView.setTag(this);
		mView.setOnTouchListener(this);
		mColor = inflater.getContext().getResources().getColor(R.color.Mcdonalds_Appmenu_CountryColor);
		// SRC_IN recolours the icon's opaque pixels with the flat menu colour and keeps its shape.
		mColorFilter = new PorterDuffColorFilter(mColor, PorterDuff.Mode.SRC_IN);
		mPressedColor = inflater.getContext().getResources().getColor(R.color.Mcdonalds_Appmenu_CountryColor_Selected);
		mPressedColorFilter = new PorterDuffColorFilter(mPressedColor, PorterDuff.Mode.SRC_IN);
		mTitle = (TextView) mView.findViewById(R.id.appmenu_item_title);
		mTitle.setTextColor(mColor);
		mAppIcon = (ImageView) mView.findViewById(R.id.appmenu_item_icon);
		mAppIcon.setColorFilter(mColorFilter);
	}

	@Override
	public View getView() {
		return mView;
	}

	@Override
	public void setData(AppMenuAdapterItem item) {
		mItem = item;
		mTitle.setText(item.getTitle());

		if (item.getIcon() != null) {
			mAppIcon.setVisibility(View.VISIBLE);
			mAppIcon.setImageDrawable(item.getIcon());
		} else {
			// GONE rather than INVISIBLE, so an item without an icon takes no space for one.
			mAppIcon.setVisibility(View.GONE);
		}
	}

	@Override
	public void resetData() {}

	@Override
	public AppMenuAdapterItem getItem() {
		return mItem;
	}

	@Override
	public void setSelected(boolean selected) {
		mIsSelected = selected;
		if (selected) {
			mTitle.setTextColor(mPressedColor);
			mAppIcon.setColorFilter(mPressedColorFilter);
			// A selected row stays highlighted and stops taking clicks; deselecting restores both.
			mView.setClickable(false);

		} else {
			mTitle.setTextColor(mColor);
			mAppIcon.setColorFilter(mColorFilter);
			mView.setClickable(true);

		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {

		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
			mTitle.setTextColor(mPressedColor);
			mAppIcon.setColorFilter(mPressedColorFilter);
		} else if (!mIsSelected && (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL)) {
			mTitle.setTextColor(mColor);
			mAppIcon.setColorFilter(mColorFilter);
		}

		// Returning false leaves the event unconsumed, so the view's normal click handling still
		// runs.
		return false;

	}
}
