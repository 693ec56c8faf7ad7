/*
 * Declares the basic configuration operations of a data provider. Extended device data and the
 * notification keys, deep-link URLs and tracking key are returned directly. The back-end white
 * list, the version check, the app menu feed and ad-id registration take a tag, answer through a
 * DataProviderListener rather than a return value, and may throw ServiceException.
 */
package mcdonalds.dataprovider.dataprovider.feature.standard.interfaces;

import java.util.List;

import mcdonalds.dataprovider.base.DataProviderListener;
import mcdonalds.dataprovider.base.dataprovider.DataProvider;
import mcdonalds.dataprovider.base.exception.ServiceException;
import mcdonalds.model.appmenu.AppMenuItem;
import mcdonalds.model.extendeddevicedata.ExtendedDeviceData;
import mcdonalds.model.notification.NotificationMessageKeys;
import mcdonalds.model.simpleresponse.SimpleResponse;
import mcdonalds.model.version.VersionCheck;
import mcdonalds.model.whiteList.BackEndWhiteList;

public interface BasicConfigurationDataProvider extends DataProvider {
    ExtendedDeviceData getExtendedDeviceData();

    void getBackendWhiteList(Object tag, DataProviderListener<BackEndWhiteList> dataProviderListener)
            throws ServiceException;

    /**
     * The caller supplies its own version code, and the resulting VersionCheck comes back through
     * the listener.
     */
    void versionCheck(int versionCode, Object tag,
                      DataProviderListener<VersionCheck> versionCheckDataProviderListener)
            throws ServiceException;

    void getAppMenuFeed(String language, Object tag,
                        DataProviderListener<List<AppMenuItem>> dataProviderListener)
            throws ServiceException;

    void registerFacebookAdId(String userId, Object tag,
                              DataProviderListener<SimpleResponse> dataProviderListener)
            throws ServiceException;

    NotificationMessageKeys getNotificationMessageKeys();

    /**
     * Takes a notification id and returns the deep-link URL string that the implementation maps to
     * it.
     */
    String getNotificationDeepLinkUrl(String id);

    String getNotificationTrackingKey();
}
