/*
 * Declares one operation that fetches the card items for a country id, delivers the list through a
 * DataProviderListener, and may throw ServiceException.
 */
package mcdonalds.dataprovider.dataprovider.feature.standard.interfaces;

import java.util.List;

import mcdonalds.dataprovider.base.DataProviderListener;
import mcdonalds.dataprovider.base.dataprovider.DataProvider;
import mcdonalds.dataprovider.base.exception.ServiceException;
import mcdonalds.model.cards.CardItem;

public interface PromotionsDataProvider extends DataProvider {
    void getCards(String countryId, Object tag,
                  DataProviderListener<List<CardItem>> dataProviderListener) throws ServiceException;
}
