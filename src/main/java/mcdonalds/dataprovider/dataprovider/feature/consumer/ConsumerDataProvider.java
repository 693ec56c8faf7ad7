package mcdonalds.dataprovider.dataprovider.feature.consumer;

import mcdonalds.dataprovider.base.DataProviderListener;
import mcdonalds.dataprovider.base.dataprovider.DataProvider;
import mcdonalds.dataprovider.base.exception.ServiceException;
import mcdonalds.dataprovider.request.express.feed.account.GetSocialConnectionResponse;
import mcdonalds.dataprovider.request.express.feed.account.TrackResponse;
import mcdonalds.model.account.Response;
import mcdonalds.model.account.User;

/**
 * The account API: log in, create and verify accounts, change the user's data, Facebook links,
 * club tracks, device registration and tags. The tag is what the requests are cancelled by.
 */
public interface ConsumerDataProvider extends DataProvider {

    void authenticateUserWithEmail(Object tag, String email, String password, DataProviderListener<Response> listener) throws ServiceException;

    void authenticateUserWithFacebook(Object tag, String facebookId, String facebookToken, String sessionKey, DataProviderListener<Response> listener) throws ServiceException;

    void createAccount(Object tag, User user, DataProviderListener<Response> listener) throws ServiceException;

    void verifyAccount(Object tag, String smsCode, String dpKey, String sessionKey, DataProviderListener<Response> listener) throws ServiceException;

    void updateMobileNumberAndGetSMS(Object tag, String mobileNumber, String dpKey, String sessionKey, DataProviderListener<Response> listener) throws ServiceException;

    void retrieveForgottenPassword(Object tag, String email, String mobileNumber, DataProviderListener<Response> listener) throws ServiceException;

    void getUserData(Object tag, String userId, String sessionKey, DataProviderListener<Response> listener) throws ServiceException;

    void changeName(Object tag, String firstName, String lastName, String userId, String sessionKey, DataProviderListener<Response> listener) throws ServiceException;

    void changeEmail(Object tag, String userId, String email, String sessionKey, DataProviderListener<Response> listener) throws ServiceException;

    void changePassword(Object tag, String email, String currentPassword, String newPassword, String userId, String sessionKey, DataProviderListener<Response> listener) throws ServiceException;

    void deleteAccount(Object tag, String dpKey, String sessionKey, DataProviderListener<Response> listener) throws ServiceException;

    void attachFacebookAccount(Object tag, String dpKey, String facebookId, String facebookToken, String sessionKey, DataProviderListener<Response> listener) throws ServiceException;

    void detachFacebookAccount(Object tag, String dpKey, String socialConnectionId, String facebookToken, String sessionKey, DataProviderListener<Response> listener) throws ServiceException;

    void getFacebookData(Object tag, String userId, String sessionKey, DataProviderListener<GetSocialConnectionResponse> listener) throws ServiceException;

    void enumerateTracks(Object tag, String userId, String sessionKey, DataProviderListener<TrackResponse> listener) throws ServiceException;

    void registerMobileDevice(Object tag, String gcmId, String userId, String sessionKey, DataProviderListener<Response> listener) throws ServiceException;

    void addTagToUser(String tag, DataProviderListener listener);
}
