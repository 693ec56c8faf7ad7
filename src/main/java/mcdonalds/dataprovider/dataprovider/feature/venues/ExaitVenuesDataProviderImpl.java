/*
 * Fetches restaurant data over the Volley RequestQueue inherited from GoogleDataProviderImpl,
 * building the request from the configuration's URL_RESTAURANTS entry. Each request carries the
 * caller's tag, so cancelRequests can drop every pending request for that tag at once. A single
 * VolleyResponseListener wrapper is passed to the request in both listener positions and carries
 * the outcome to the caller's DataProviderListener.
 */
package mcdonalds.dataprovider.dataprovider.feature.venues;

import android.content.Context;

import com.android.volley.RequestQueue;

import mcdonalds.dataprovider.base.DataProviderListener;
import mcdonalds.dataprovider.base.ResponseSaver;
import mcdonalds.dataprovider.base.error.MissingDataException;
import mcdonalds.dataprovider.base.exception.ServiceException;
import mcdonalds.dataprovider.base.helper.VolleyResponseListener;
import mcdonalds.dataprovider.configuration.McdonaldsConfiguration;
import mcdonalds.dataprovider.request.exait.RestaurantRequest;
import mcdonalds.model.restaurant.RestaurantsAndFilters;
import mcdonalds.model.restaurant.RestaurantsIdsAndFilters;

public class ExaitVenuesDataProviderImpl extends GoogleDataProviderImpl implements VenuesDataProvider {
    public static final String ANDROID_PLATFORM_NAME = "android";
    protected static final String ERROR_LOCATION = "0.000000";

    public ExaitVenuesDataProviderImpl(Context context,
                                       McdonaldsConfiguration configuration,
                                       RequestQueue queue) {
        super(context, configuration, queue);
    }

    /**
     * Cancels the queued requests whose tag matches. getRestaurants passes the caller's tag into
     * each RestaurantRequest, which is how this reaches them.
     */
    @Override public void cancelRequests(Object tag) {
        mQueue.cancelAll(tag);
    }

    @Override public void getRestaurantsIds(Object tag,
                                            DataProviderListener<RestaurantsIdsAndFilters> idsListener)
            throws ServiceException {

    }

    @Override public void getRestaurants(Object tag,
                                         DataProviderListener<RestaurantsAndFilters> dataProviderListener)
            throws MissingDataException {

        VolleyResponseListener<RestaurantsAndFilters> volleyResponseListener = new VolleyResponseListener<RestaurantsAndFilters>(
                dataProviderListener);
        McdonaldsConfiguration.Url url = mConfiguration
                .getUrl("URL_RESTAURANTS");

        // Only the provider name checked here is supported. Any other provider makes the call
        // throw MissingDataException immediately, and nothing is reported through the listener.
        if (url.getProvider().equals("exait")) {
            // The URL's string form is used as the file name for the ResponseSaver, which is
            // created with the app context.
            String fileName = url.toString();
            ResponseSaver responseSaver = new ResponseSaver(mContext, fileName);
            McdonaldsConfiguration.ArgBuilder argList = url.getArgBuilder();

            // Adds os=android to the URL arguments before the builder's string form is handed to
            // the request.
            argList.setArg("os", ANDROID_PLATFORM_NAME);

            RestaurantRequest request = new RestaurantRequest(responseSaver, argList.toString(),
                    volleyResponseListener, volleyResponseListener, tag);

            mQueue.add(request);
        } else {
            throw new MissingDataException(
                    "No provider implemented for: " + url.getProvider());
        }
    }
}
