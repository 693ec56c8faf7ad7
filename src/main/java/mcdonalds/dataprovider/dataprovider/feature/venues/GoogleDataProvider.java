/*
 * Declares location lookups that answer through a DataProviderListener. It finds nearby Vicinity
 * results for a LatLng point, Directions between a source point and a destination point, and Place
 * results for a free-text search term.
 */
package mcdonalds.dataprovider.dataprovider.feature.venues;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import mcdonalds.dataprovider.base.DataProviderListener;
import mcdonalds.dataprovider.base.dataprovider.DataProvider;
import mcdonalds.dataprovider.base.exception.ServiceException;
import mcdonalds.model.google.Directions;
import mcdonalds.model.google.Place;
import mcdonalds.model.google.Vicinity;

public interface GoogleDataProvider extends DataProvider {
    void searchVicinity(LatLng latLng, Object tag, DataProviderListener<List<Vicinity>> listener)
            throws ServiceException;

    /**
     * This lookup declares no ServiceException, unlike the other two.
     */
    void getDirections(LatLng srcLatLng, LatLng destLatLng, Object tag,
                       DataProviderListener<Directions> listener);

    void searchPlaces(String searchTerm, Object tag,
                      DataProviderListener<List<Place>> placesListener)
            throws ServiceException;
}
