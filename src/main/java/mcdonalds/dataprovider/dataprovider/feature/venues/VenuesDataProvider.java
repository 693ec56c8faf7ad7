/*
 * Declares how restaurant data is requested, either as ids with filters or as full restaurants
 * with filters. Both calls take a caller tag, answer through a DataProviderListener and may throw
 * ServiceException. ExaitVenuesDataProviderImpl implements this interface.
 */
package mcdonalds.dataprovider.dataprovider.feature.venues;

import mcdonalds.dataprovider.base.DataProviderListener;
import mcdonalds.dataprovider.base.dataprovider.DataProvider;
import mcdonalds.dataprovider.base.exception.ServiceException;
import mcdonalds.model.restaurant.RestaurantsAndFilters;
import mcdonalds.model.restaurant.RestaurantsIdsAndFilters;

public interface VenuesDataProvider extends DataProvider {
    void getRestaurantsIds(Object tag,
                           DataProviderListener<RestaurantsIdsAndFilters> storeListListener)
            throws ServiceException;

    void getRestaurants(Object tag, DataProviderListener<RestaurantsAndFilters> dataProviderListener)
            throws ServiceException;
}
