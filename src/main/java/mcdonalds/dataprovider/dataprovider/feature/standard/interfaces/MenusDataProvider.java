/*
 * Declares one operation that fetches nutrition data with its filters, delivers the
 * NutritionAndFilters result through a DataProviderListener, and may throw ServiceException.
 */
package mcdonalds.dataprovider.dataprovider.feature.standard.interfaces;

import mcdonalds.dataprovider.base.DataProviderListener;
import mcdonalds.dataprovider.base.dataprovider.DataProvider;
import mcdonalds.dataprovider.base.exception.ServiceException;
import mcdonalds.model.food.nutrition.NutritionAndFilters;

public interface MenusDataProvider extends DataProvider {
    void getNutritionGuide(Object tag, DataProviderListener<NutritionAndFilters> nutritionAndFiltersDataProvider)
            throws ServiceException;
}
