package mcdonalds.dataprovider.dataprovider.feature.consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import mcdonalds.basic.Backend;
import mcdonalds.basic.McdonaldsConfigurationImpl;
import mcdonalds.dataprovider.base.component.AccountHelper;
import mcdonalds.dataprovider.base.component.CoreApplication;
import mcdonalds.dataprovider.base.error.DataProviderError;
import mcdonalds.model.account.Response;
import mcdonalds.model.account.User;

/**
 * The account calls against the account API stand-in: refusals reach the listener's onFail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreApplication.class)
public class ExpressConsumerDataProviderImplTest {

    private ConsumerDataProvider provider;

    @Before
    public void setUp() {
        provider = provider(null);
    }

    @Test
    public void refusedCallsReachOnFail() throws Exception {
        // Signed with another API secret: HTTP 401
        ConsumerDataProvider wrong = provider("<EXPRESS_API_SECRET_TEST>");
        DataProviderError error = Backend.<Response>failure(l -> wrong.authenticateUserWithEmail(this, "a@example.com", "pw", l));
        assertEquals(401, error.getResponse().getStatusCode());

        // A status the server refuses with (here a session it no longer knows), on a call whose
        // listener takes no status
        User user = Backend.verifiedUser(provider);
        AccountHelper.loginExpress(user.getUserId(), "native");
        AccountHelper.saveDPSessionKey("expired");
        assertNotNull(Backend.failure(l -> provider.addTagToUser("coffee_club", l)));
    }

    /** The provider as the app's configuration builds it, with another API secret if one is given. */
    private static ConsumerDataProvider provider(final String secret) {
        McdonaldsConfigurationImpl configuration = new McdonaldsConfigurationImpl(RuntimeEnvironment.getApplication()) {
            @Override
            public void setupKey() {
                super.setupKey();
                if (secret != null) {
                    addKey("EXPRESS_API_SECRET", secret);
                }
            }
        };
        configuration.init();
        return configuration.getConsumerDataProvider();
    }
}
