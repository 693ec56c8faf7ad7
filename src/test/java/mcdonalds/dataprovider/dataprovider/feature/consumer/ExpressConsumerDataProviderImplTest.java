package mcdonalds.dataprovider.dataprovider.feature.consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Random;

import mcdonalds.basic.McdonaldsConfigurationImpl;
import mcdonalds.dataprovider.base.DataProviderListener;
import mcdonalds.dataprovider.base.component.AccountHelper;
import mcdonalds.dataprovider.base.component.CoreApplication;
import mcdonalds.dataprovider.base.error.DataProviderError;
import mcdonalds.model.account.Response;
import mcdonalds.model.account.User;

import static org.robolectric.Shadows.shadowOf;

/**
 * The account calls against the account API stand-in: refusals reach the listener's onFail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreApplication.class)
public class ExpressConsumerDataProviderImplTest {

    private final Random random = new Random();
    private ConsumerDataProvider provider;

    @Before
    public void setUp() {
        provider = provider(null);
    }

    @Test
    public void refusedCallsReachOnFail() throws Exception {
        // Signed with another API secret: HTTP 401
        ConsumerDataProvider wrong = provider("<EXPRESS_API_SECRET_TEST>");
        DataProviderError error = this.<Response>fails(l -> wrong.authenticateUserWithEmail(this, "a@example.com", "pw", l));
        assertEquals(401, error.getResponse().getStatusCode());

        // A status the server refuses with (here a session it no longer knows), on a call whose
        // listener takes no status
        User user = verifiedUser("pw");
        AccountHelper.loginExpress(user.getUserId(), "native");
        AccountHelper.saveDPSessionKey("expired");
        assertNotNull(fails(l -> provider.addTagToUser("coffee_club", l)));
    }

    // ---- helpers ----

    private User verifiedUser(String password) throws Exception {
        String email = "u" + random.nextInt(1000000000) + "@example.com";
        String mobile = mobile();
        Response created = r(l -> provider.createAccount(this, new User("A", "B", email, null, password, mobile, null, null), l));
        r(l -> provider.verifyAccount(this, sms(mobile), created.getUser().getUserId(), created.getUser().getSessionKey(), l));
        return r(l -> provider.authenticateUserWithEmail(this, email, password, l)).getUser();
    }

    private String mobile() {
        return "+3584" + (10000000 + random.nextInt(90000000));
    }

    /** The SMS code the stand-in sent to the number last. */
    private static String sms(String mobile) throws Exception {
        return new String(Files.readAllBytes(new File("target/stubs/sms/" + mobile + ".txt").toPath()), StandardCharsets.UTF_8);
    }

    interface Call<T> {
        void start(DataProviderListener<T> listener) throws Exception;
    }

    private static class Result<T> implements DataProviderListener<T> {
        T response;
        DataProviderError error;
        boolean done;

        @Override
        public void onSuccess(T response) {
            this.response = response;
            done = true;
        }

        @Override
        public void onFail(DataProviderError error) {
            this.error = error;
            done = true;
        }
    }

    /** Runs the call and waits (idling the main looper, where Volley answers) for its answer. */
    private static <T> Result<T> await(Call<T> call) throws Exception {
        Result<T> result = new Result<>();
        call.start(result);
        long end = System.currentTimeMillis() + 15000;
        while (!result.done) {
            if (System.currentTimeMillis() > end) {
                fail("No answer");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result;
    }

    private static <T> T call(Call<T> call) throws Exception {
        Result<T> result = await(call);
        if (result.error != null) {
            throw new AssertionError("Failed", result.error);
        }
        return result.response;
    }

    private static Response r(Call<Response> call) throws Exception {
        return call(call);
    }

    private <T> DataProviderError fails(Call<T> call) throws Exception {
        Result<T> result = await(call);
        assertFalse("Expected a failure, got " + result.response, result.error == null);
        return result.error;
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
