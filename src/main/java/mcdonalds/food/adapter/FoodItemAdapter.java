package mcdonalds.food.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import mcdonalds.core.lib.tagmanager.McdonaldsTagManager;
import mcdonalds.core.lib.tagmanager.OnClickPushTagListener;
import mcdonalds.model.food.interfaces.IProductRow;

/**
 * Adapter for the food grid. Each row view carries its FoodItemViewHolder as its tag, and both
 * getView and onClick depend on that to get the holder back.
 */
public class FoodItemAdapter extends BaseAdapter implements View.OnClickListener {

	/**
	 * Interface responsible for communicating clicks on listView items.
	 */
	public interface FoodItemOnClickListener {
		public void OnItemClicked(View view, IProductRow item);
	}

	/**
	 * The Context in which the ListView is created.
	 */
	Context mContext;

	/**
	 * The Application Layout Inflater. Usually created from context.
	 */
	LayoutInflater mInflater;

	/**
	 * The items(data) to be shown.
	 */
	List<IProductRow> mItems;

	/**
	 * The interface to be called on item clicks.
	 */
	FoodItemOnClickListener mFoodItemOnClickListener;

	/**
	 * Creates an instance.
	 * 
	 * @param inflater
	 *            - the {@link LayoutInflater} to be used.
	 */
	public FoodItemAdapter(LayoutInflater inflater) {
		mContext = inflater.getContext();
		mInflater = inflater;
		mItems = new ArrayList<IProductRow>();
	}

	/**
	 * Sets the on item click listener.
	 * 
	 * @param listener
	 *            - the {@link FoodItemOnClickListener} to be called on item
	 *            clicks
	 */
	public void setFoodItemOnClickListener(FoodItemOnClickListener listener) {
		mFoodItemOnClickListener = listener;
	}

	/**
	 * Sets the data to be presented in the list view
	 * 
	 * @param data
	 *            - {@link List} of {@link IProductRow}.
	 */
	public void setData(List<IProductRow> data) {
		// The list is stored as given, not copied, and must not be null because getCount calls
		// size() on it.
		mItems = data;
		notifyDataSetChanged();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return mItems.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public IProductRow getItem(int position) {
		return mItems.get(position);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		// The position is used as the id, so ids are not stable across setData calls.
		return position;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FoodItemViewHolder holder;
		// Only newly inflated views get the click listener. Recycled views already have it from
		// when they were created.
		if (convertView == null) {
			holder = new FoodItemViewHolder(mInflater, parent);
			convertView = holder.getView();
			convertView.setOnClickListener(this);
		} else {
			holder = (FoodItemViewHolder) convertView.getTag();
			// Cancels the previous row's pending image load, so a late result cannot land in the
			// reused view.
			holder.resetData();
		}
		IProductRow item = getItem(position);
		holder.setData(item);

		return convertView;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		Log.d("onClick", "Item CLicked");
		// With no listener set, a click does nothing, and no tag is pushed either.
		if (mFoodItemOnClickListener != null) {
			FoodItemViewHolder holder = (FoodItemViewHolder) v.getTag();
			mFoodItemOnClickListener.OnItemClicked(v, holder.getItem());
			McdonaldsTagManager.pushTag(mContext, "eventContent", holder.getItem().getTitle());
			OnClickPushTagListener.onClickView(v, "fooditem_button");
		}
	}
}
