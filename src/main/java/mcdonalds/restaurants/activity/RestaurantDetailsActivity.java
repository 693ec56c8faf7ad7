/*
 * Loads the restaurant list once for each intent and then decides which restaurant view to show.
 * onCreate and onNewIntent both start loader 0 through a fresh RestaurantsLoaderCallback. Creating
 * that loader clears the fragment back stack. onLoadFinished keeps the list in mRestaurants, then
 * either picks a restaurant id from the intent or forwards a view or search request to
 * SearchActivity, and finally destroys the loader. The search answer comes back through
 * onActivityResult, which relies on mRestaurants from the earlier load to find the restaurant
 * closest to a chosen place.
 */
package mcdonalds.restaurants.activity;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager;
import android.support.v4.app.NavUtils;
import android.support.v4.content.Loader;
import android.view.MenuItem;

import mcdonalds.core.base.actionbar.activity.McdonaldsActionbarActivity;
import mcdonalds.model.google.Place;
import mcdonalds.model.restaurant.Restaurant;
import mcdonalds.restaurants.RestaurantsFragment;
import mcdonalds.restaurants.map.util.MapCalculationsUtils;
import mcdonalds.restaurants.network.loader.LoaderResult;
import mcdonalds.restaurants.network.loader.RestaurantsLoader;
import mcdonalds.restaurants.search.SearchActivity;

public class RestaurantDetailsActivity extends McdonaldsActionbarActivity {

    /**
     * Extra holding a restaurant id string; when present, it takes precedence over any view or
     * search action on the intent.
     */
    public static final String INTENT_KEY_RESTAURANT_ITEM_ID = "INTENT_KEY_RESTAURANT_ITEM_ID";

    /**
     * Set only when a load returns a non-null result; onActivityResult reads it to find the
     * restaurant closest to a returned place.
     */
    private Restaurant[] mRestaurants;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        getSupportActionBar().setDisplayHomeAsUpEnabled( true );
        getSupportActionBar().setHomeButtonEnabled( true );

        // Loader id 0 is the only one used, and onLoadFinished destroys it so that a later
        // initLoader starts a new load.
        getSupportLoaderManager().initLoader( 0, null, new RestaurantsLoaderCallback() );
    }

    @Override
    protected void onNewIntent( Intent intent ) {
        // The intent is replaced first because onLoadFinished reads getIntent() to decide what to
        // show. Once the previous load has finished, loader 0 is gone, so initLoader creates a new
        // loader and the new intent is handled after a fresh load.
        setIntent( intent );
        getSupportLoaderManager().initLoader( 0, null, new RestaurantsLoaderCallback() );
    }

    private void emptyBackStack() {
        // Passing a null name with POP_BACK_STACK_INCLUSIVE pops every entry, so fragments added
        // for an earlier intent do not stay behind the new one.
        getSupportFragmentManager().popBackStack( null, FragmentManager.POP_BACK_STACK_INCLUSIVE );
    }

    private class RestaurantsLoaderCallback implements LoaderManager.LoaderCallbacks<LoaderResult<Restaurant[]>> {
        private RestaurantsLoader mLoader;

        @Override
        public Loader<LoaderResult<Restaurant[]>> onCreateLoader( int id, Bundle args ) {
            mLoader = new RestaurantsLoader( RestaurantDetailsActivity.this );
            // Runs each time loader 0 is created, so every fresh load starts from an empty back
            // stack before replaceFragment adds the new fragment.
            emptyBackStack();
            return mLoader;
        }

        @Override
        public void onLoadFinished( Loader<LoaderResult<Restaurant[]>> loader, LoaderResult<Restaurant[]> data ) {
            // restaurants were loaded
            if ( data.getResult() != null ) {
                mRestaurants = data.getResult();
                Intent intent = getIntent();
                // if a restaurant id was given as an extra, show that restaurant
                if ( intent.hasExtra( INTENT_KEY_RESTAURANT_ITEM_ID ) ) {
                    String id = intent.getStringExtra( INTENT_KEY_RESTAURANT_ITEM_ID );
                    replaceFragment( RestaurantsFragment.newInstance( id ) );
                } else if ( Intent.ACTION_VIEW.equals( intent.getAction() ) || Intent.ACTION_SEARCH.equals( intent.getAction() ) ) {
                    // forward the view/search request to SearchActivity
                    Intent searchIntent = new Intent( RestaurantDetailsActivity.this, SearchActivity.class );
                    // The search-data extra is copied only when it is set, while the query is
                    // copied even when it is null.
                    String inte = getIntent().getStringExtra( "intent_extra_data_key" );
                    if ( inte != null ) {
                        searchIntent.putExtra( "intent_extra_data_key", inte );
                    }
                    String query = getIntent().getStringExtra( SearchManager.QUERY );
                    searchIntent.putExtra( SearchManager.QUERY, query );

                    // Request code 101 is matched in onActivityResult. When there is no id extra
                    // and the action is neither view nor search, no fragment is replaced at all.
                    startActivityForResult( searchIntent, 101 );
                }
            } else {
                // no restaurants available
                replaceFragment( RestaurantsFragment.newInstance( null ) );
            }
            // no need to keep this loader running
            getSupportLoaderManager().destroyLoader( 0 );
        }

        @Override
        public void onLoaderReset( Loader<LoaderResult<Restaurant[]>> loader ) {
        }
    }

    /**
     * The search started in onLoadFinished: shows the finder at the restaurant it found (for a
     * place, the closest one), or the finder alone when nothing was found.
     */
    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );
        if ( requestCode == 101 ) {
            Restaurant restaurant = null;
            if ( resultCode == SearchActivity.RESULT_PLACE ) {
                // Uses the list from the last successful load to pick the restaurant nearest to
                // the returned place.
                restaurant = MapCalculationsUtils.getClosestRestaurant( (Place) data.getParcelableExtra( "PLACE_EXTRAS" ), mRestaurants );
            } else if ( resultCode == SearchActivity.RESULT_RESTAURANT ) {
                restaurant = data.getParcelableExtra( "RESTAURANT_EXTRAS" );
            }
            // Any other result code, such as a cancelled search, leaves restaurant null and so
            // passes a null id.
            replaceFragment( RestaurantsFragment.newInstance( restaurant != null ? restaurant.getRid() : null ) );
        }
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item ) {
        if ( item.getItemId() == android.R.id.home ) {
            // Up returns to the parent activity declared for this one; the call still falls
            // through to the base class, whose result is returned.
            NavUtils.navigateUpFromSameTask( this );
        }
        return super.onOptionsItemSelected( item );
    }
}
