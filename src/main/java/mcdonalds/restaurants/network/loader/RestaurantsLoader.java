package mcdonalds.restaurants.network.loader;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import mcdonalds.core.base.component.error.McdonaldsErrorDialog;
import mcdonalds.core.base.loader.LoaderBase;
import mcdonalds.dataprovider.base.DataProviderListener;
import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;
import mcdonalds.dataprovider.base.error.DataProviderError;
import mcdonalds.dataprovider.base.exception.ServiceException;
import mcdonalds.model.restaurant.Restaurant;
import mcdonalds.model.restaurant.RestaurantsAndFilters;
import mcdonalds.restaurants.map.filter.MapFilter;
import mcdonalds.restaurants.network.RestaurantService;
import mcdonalds.restaurants.util.RestaurantUtils;

/**
 * Loads the restaurants through the venues data provider, gives the map filter the feature names
 * of the feed and has RestaurantService measure the restaurants' distances (from the configured
 * centre while the map has no fix). Delivers the restaurants, or a null result and the error to show.
 */
public class RestaurantsLoader extends LoaderBase<LoaderResult<Restaurant[]>> {

    /**
     * The restaurant last shown from the map, the list or a search.
     */
    private static Restaurant sSearchedRestaurant;

    private LoaderResult<Restaurant[]> mResult;

    public RestaurantsLoader(Context context) {
        super(context);
    }

    public static void updateSearchedRestaurant(Restaurant restaurant) {
        sSearchedRestaurant = restaurant;
    }

    @Override
    protected void onStartLoading() {
        Log.d("RestaurantsLoader", "onStartLoading()");
        super.onStartLoading();
        // A loaded set is delivered again; a new request goes out only the first time or after
        // onContentChanged.
        if (mResult != null) {
            deliverResult(mResult);
        }
        if (takeContentChanged() || mResult == null) {
            forceLoad();
        }
    }

    @Override
    protected void onForceLoad() {
        Log.d("RestaurantsLoader", "onForceLoad()");
        super.onForceLoad();

        McdonaldsDataProvider dataProvider = (McdonaldsDataProvider) getContext().getApplicationContext();
        dataProvider.getVenuesDataProvider().cancelRequests(this);
        try {
            dataProvider.getVenuesDataProvider().getRestaurants(this, new DataProviderListener<RestaurantsAndFilters>() {
                @Override
                public void onSuccess(RestaurantsAndFilters restaurantsAndFilters) {
                    MapFilter.getInstance(getContext()).initAvailableFilters(restaurantsAndFilters.getFilters());
                    Restaurant[] restaurants = restaurantsAndFilters.getRestaurants();
                    RestaurantService.setRestaurants(restaurants, getCenter());
                    mResult = new LoaderResult<Restaurant[]>(restaurants);
                    deliverResult(mResult);
                }

                @Override
                public void onFail(DataProviderError error) {
                    Log.d("RestaurantsLoader", "onFail(): " + error);
                    deliverResult(new LoaderResult<Restaurant[]>(McdonaldsErrorDialog.ErrorCode.NETWORK_ERROR));
                }
            });
        } catch (ServiceException e) {
            e.printStackTrace();
            deliverResult(new LoaderResult<Restaurant[]>(McdonaldsErrorDialog.ErrorCode.UNKNOWN_ERROR));
        }
    }

    /**
     * The configured centre, from which the distances are measured while the map has no fix.
     */
    private Location getCenter() {
        LatLng center = RestaurantUtils.getLocationFromString(((McdonaldsDataProvider) getContext().getApplicationContext())
                .getConfiguration().getData("center"));
        Location location = new Location("");
        location.setLatitude(center.latitude);
        location.setLongitude(center.longitude);
        return location;
    }

    @Override
    protected void onReset() {
        super.onReset();
        ((McdonaldsDataProvider) getContext().getApplicationContext()).getVenuesDataProvider().cancelRequests(this);
        mResult = null;
    }
}
