package mcdonalds.restaurants.search;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import java.util.List;

import mcdonalds.dataprovider.base.DataProviderListener;
import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;
import mcdonalds.dataprovider.base.error.DataProviderError;
import mcdonalds.dataprovider.base.exception.ServiceException;
import mcdonalds.model.google.Place;
import mcdonalds.model.restaurant.Restaurant;
import mcdonalds.restaurants.R;
import mcdonalds.restaurants.RestaurantsFragment;

/**
 * Finds what the restaurant finder searched for: the restaurant of the rid in
 * SearchManager.EXTRA_DATA_KEY (result RESULT_RESTAURANT, extra "RESTAURANT_EXTRAS"), or else the
 * first place that geocoding finds for SearchManager.QUERY (result RESULT_PLACE, extra
 * "PLACE_EXTRAS"). Nothing found: RESULT_CANCELED.
 */
public class SearchActivity extends Activity {

    public static final int RESULT_PLACE = 1001;
    public static final int RESULT_RESTAURANT = 2002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String restaurantId = getIntent().getStringExtra(SearchManager.EXTRA_DATA_KEY);
        if (restaurantId != null) {
            Restaurant restaurant = SearchHelper.getRestaurantById(restaurantId, RestaurantsFragment.mRestaurants);
            if (restaurant != null) {
                setResult(RESULT_RESTAURANT, new Intent().putExtra("RESTAURANT_EXTRAS", restaurant));
                finish();
                return;
            }
        }

        String query = getIntent().getStringExtra(SearchManager.QUERY);
        try {
            ((McdonaldsDataProvider) getApplicationContext()).getGoogleDataProvider().searchPlaces(query, this,
                    new DataProviderListener<List<Place>>() {
                        @Override
                        public void onSuccess(List<Place> places) {
                            if (places.isEmpty()) {
                                Toast.makeText(SearchActivity.this, R.string.restaurant_search_no_results, Toast.LENGTH_SHORT).show();
                            } else {
                                setResult(RESULT_PLACE, new Intent().putExtra("PLACE_EXTRAS", places.get(0)));
                            }
                            finish();
                        }

                        @Override
                        public void onFail(DataProviderError error) {
                            Log.d("SearchActivity", "searchPlaces failed: " + error);
                            Toast.makeText(SearchActivity.this, R.string.restaurant_search_no_results, Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
        } catch (ServiceException e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        ((McdonaldsDataProvider) getApplicationContext()).getGoogleDataProvider().cancelRequests(this);
        super.onDestroy();
    }
}
