/*
 * Binds an array of Restaurant objects to rows of restaurant_basic_list_item, reusing recycled
 * rows through a ViewHolder kept in each row's tag. setRestaurants only swaps the array, so the
 * caller must call notifyDataSetChanged afterwards, as the list fragment's updateAdapter does.
 * Each row shows the name, the address, the zip code with the city, and the distance; the distance
 * is hidden while RestaurantHelper reports a default position. The favourite icon comes from the
 * same preference that the favourites fragment reads.
 */
package mcdonalds.restaurants.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import mcdonalds.dataprovider.base.component.PreferenceHelper;
import mcdonalds.model.restaurant.Restaurant;
import mcdonalds.restaurants.R;
import mcdonalds.restaurants.RestaurantHelper;
import mcdonalds.restaurants.map.filter.MapFilter;

public class RestaurantsListAdapter extends BaseAdapter
{

    /**
     * Must not be null, because getCount reads its length.
     */
    Restaurant[] mRestaurants = new Restaurant[] {};
    private final MapFilter mMapFilter;
    private final Context mContext;

    public void setRestaurants(Restaurant[] restaurants)
    {
        mRestaurants = restaurants;
    }

    public RestaurantsListAdapter(final Restaurant[] restaurants, Context context)
    {
        mMapFilter = MapFilter.getInstance(context);
        mRestaurants = restaurants;
        mContext = context;
    }

    @Override
    public int getCount()
    {
        return mRestaurants.length;
    }

    @Override
    public Object getItem(int position)
    {
        return mRestaurants[position];
    }

    @Override
    public long getItemId(int position)
    {
        // Every row reports id 0; the list fragment's click handler identifies rows by position,
        // not by id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        // Only fresh rows are inflated and searched with findViewById. Recycled rows bring their
        // holder back through the tag.
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.restaurant_basic_list_item, null);
            holder.title = (TextView) convertView.findViewById(R.id.restaurant_title);
            holder.address = (TextView) convertView.findViewById(R.id.restaurant_address);
            holder.city = (TextView) convertView.findViewById(R.id.restaurant_details_adress_zip);

            holder.extras = (TextView) convertView.findViewById(R.id.restaurant_extras);
            holder.distance = (TextView) convertView.findViewById(R.id.restaurant_distance);
            holder.favoriteImageView = ((ImageView) convertView.findViewById(R.id.favorite_indicator));
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        final Restaurant restaurant = (Restaurant) getItem(position);
        holder.title.setText(restaurant.getName());
        holder.address.setText(restaurant.getAddress());
        // A zip code of "12345" and a city of "Springfield" give "12345 Springfield".
        holder.city.setText(restaurant.getZipCode() + " " + restaurant.getCity());
        holder.extras.setText(restaurant.getName());
        holder.distance.setText(restaurant.getDistance());
        // Visibility is set in both branches because a recycled row keeps the state it had for its
        // previous restaurant.
        hideDistanceIfDefaultPosition(holder.distance);
        // Reads the preference on every bind instead of the restaurant's favourite flag, so the
        // star also shows in lists that never ran the favourites pass. It defaults to hidden.
        int visibility = PreferenceHelper.getBoolean("mcdonaldslib_preferences_favourites", restaurant.getUnid(),
                false) ? View.VISIBLE : View.GONE;
        holder.favoriteImageView.setVisibility(visibility);

        return convertView;
    }

    private void hideDistanceIfDefaultPosition(TextView tv)
    {

        if (RestaurantHelper.isUsingDefaultPosition)
        {
            tv.setVisibility(View.GONE);
        }
        else
        {
            tv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the view references found once for each inflated row.
     */
    static class ViewHolder
    {
        TextView title;
        TextView address;
        TextView city;
        TextView extras;
        TextView distance;
        ImageView favoriteImageView;
    }

}
