package mcdonalds.dataprovider.dataprovider.feature.consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import mcdonalds.basic.McdonaldsConfigurationImpl;
import mcdonalds.dataprovider.base.DataProviderListener;
import mcdonalds.dataprovider.base.component.AccountHelper;
import mcdonalds.dataprovider.base.component.CoreApplication;
import mcdonalds.dataprovider.base.error.DataProviderError;
import mcdonalds.dataprovider.request.express.feed.account.GetSocialConnectionResponse;
import mcdonalds.dataprovider.request.express.feed.account.Track;
import mcdonalds.dataprovider.request.express.feed.account.TrackResponse;
import mcdonalds.model.account.Response;
import mcdonalds.model.account.User;

import static org.robolectric.Shadows.shadowOf;

/**
 * The account calls against the account API stand-in, with the status codes the callers branch on.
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
    public void createVerifyAndLogIn() throws Exception {
        String email = "u" + random.nextInt(1000000000) + "@example.com";
        String mobile = mobile();
        Response created = r(l -> provider.createAccount(this, new User("Anna", "Test", email, null, "pass1", mobile, null, null), l));
        assertEquals(201, created.getStatusData().getStatusCode(), 0);
        String userId = created.getUser().getUserId();
        String sessionKey = created.getUser().getSessionKey();
        assertNotNull(sessionKey);

        // Not yet verified: the login gives the account's key and a session for the verification
        Response pending = r(l -> provider.authenticateUserWithEmail(this, email, "pass1", l));
        assertEquals(403.2, pending.getStatusData().getStatusCode(), 0);
        assertEquals(userId, pending.getUser().getUserId());

        assertEquals(403, code(l -> provider.verifyAccount(this, wrong(sms(mobile)), userId, sessionKey, l)), 0);
        assertEquals(403.22, code(l -> provider.verifyAccount(this, sms(mobile), userId, "other", l)), 0);
        assertEquals(200, code(l -> provider.verifyAccount(this, sms(mobile), userId, pending.getUser().getSessionKey(), l)), 0);

        assertEquals(403.4, code(l -> provider.authenticateUserWithEmail(this, email, "pass2", l)), 0);
        assertEquals(403.1, code(l -> provider.authenticateUserWithEmail(this, "x" + email, "pass1", l)), 0);
        Response login = r(l -> provider.authenticateUserWithEmail(this, email, "pass1", l));
        assertEquals(200, login.getStatusData().getStatusCode(), 0);
        assertEquals("Anna", login.getUser().getFirstName());
        assertEquals(email, login.getUser().getEmail());
        assertEquals(userId, login.getUser().getUserId());
        assertNotNull(login.getUser().getSessionKey());
        // The login reads the first favourite restaurant
        assertEquals(1, login.getUser().getFavouriteRestaurantIds().size());
    }

    @Test
    public void createRefusesUsedEmailAndMobile() throws Exception {
        String email = "u" + random.nextInt(1000000000) + "@example.com";
        String mobile = mobile();
        Response created = r(l -> provider.createAccount(this, new User("A", "B", email, null, "pw", mobile, null, null), l));
        assertEquals(201, created.getStatusData().getStatusCode(), 0);
        assertEquals(303, code(l -> provider.createAccount(this, new User("A", "B", email, null, "pw", mobile(), null, null), l)), 0);
        assertEquals(400.3, code(l -> provider.createAccount(this, new User("A", "B", "n" + email, null, "pw", "12", null, null), l)), 0);
        assertEquals(400.5, code(l -> provider.createAccount(this, new User("A", "B", "n" + email, null, "pw", mobile, null, null), l)), 0);
        r(l -> provider.verifyAccount(this, sms(mobile), created.getUser().getUserId(), created.getUser().getSessionKey(), l));
        assertEquals(400.4, code(l -> provider.createAccount(this, new User("A", "B", "n" + email, null, "pw", mobile, null, null), l)), 0);
    }

    @Test
    public void resendToNewNumberThenVerify() throws Exception {
        String email = "u" + random.nextInt(1000000000) + "@example.com";
        Response created = r(l -> provider.createAccount(this, new User("A", "B", email, null, "pw", mobile(), null, null), l));
        String userId = created.getUser().getUserId();
        String sessionKey = created.getUser().getSessionKey();
        assertEquals(400.3, code(l -> provider.updateMobileNumberAndGetSMS(this, "abc", userId, sessionKey, l)), 0);
        String newMobile = mobile();
        Response resent = r(l -> provider.updateMobileNumberAndGetSMS(this, newMobile, userId, sessionKey, l));
        assertEquals(200, resent.getStatusData().getStatusCode(), 0);
        assertEquals(sessionKey, resent.getUser().getSessionKey());
        assertEquals(200, code(l -> provider.verifyAccount(this, sms(newMobile), userId, sessionKey, l)), 0);
        assertEquals(501.2, code(l -> provider.verifyAccount(this, sms(newMobile), userId, sessionKey, l)), 0);
    }

    @Test
    public void deletePendingAccount() throws Exception {
        String email = "u" + random.nextInt(1000000000) + "@example.com";
        Response created = r(l -> provider.createAccount(this, new User("A", "B", email, null, "pw", mobile(), null, null), l));
        assertEquals(200, code(l -> provider.deleteAccount(this, created.getUser().getUserId(), created.getUser().getSessionKey(), l)), 0);
        assertEquals(403.1, code(l -> provider.authenticateUserWithEmail(this, email, "pw", l)), 0);
    }

    @Test
    public void changeNameEmailAndPassword() throws Exception {
        User user = verifiedUser("pw");
        String userId = user.getUserId();
        String sessionKey = user.getSessionKey();
        assertEquals(200, code(l -> provider.changeName(this, "Eeva", "Uusi", userId, sessionKey, l)), 0);
        String email = "e" + random.nextInt(1000000000) + "@example.com";
        assertEquals(200, code(l -> provider.changeEmail(this, userId, email, sessionKey, l)), 0);
        assertEquals(303, code(l -> provider.changeEmail(this, userId, verifiedUser("pw").getEmail(), sessionKey, l)), 0);
        assertEquals(403.4, code(l -> provider.changePassword(this, email, "wrong", "pw2", userId, sessionKey, l)), 0);
        assertEquals(200, code(l -> provider.changePassword(this, email, "pw", "pw2", userId, sessionKey, l)), 0);
        assertEquals(403.21, code(l -> provider.changeName(this, "X", "Y", userId, null, l)), 0);

        Response data = r(l -> provider.getUserData(this, userId, sessionKey, l));
        assertEquals("Eeva", data.getUser().getFirstName());
        assertEquals("Uusi", data.getUser().getLastName());
        assertEquals(200, code(l -> provider.authenticateUserWithEmail(this, email, "pw2", l)), 0);
        assertEquals(404.1, code(l -> provider.getUserData(this, "DP0", null, l)), 0);
    }

    @Test
    public void forgottenPasswordMailsANewOne() throws Exception {
        User user = verifiedUser("pw");
        assertEquals(403.1, code(l -> provider.retrieveForgottenPassword(this, "x" + user.getEmail(), null, l)), 0);
        assertEquals(200, code(l -> provider.retrieveForgottenPassword(this, user.getEmail(), null, l)), 0);
        String mail = new String(Files.readAllBytes(new File("target/stubs/mail/" + user.getEmail() + ".txt").toPath()), StandardCharsets.UTF_8);
        String password = mail.substring(mail.indexOf("password: ") + 10).trim();
        assertEquals(200, code(l -> provider.authenticateUserWithEmail(this, user.getEmail(), password, l)), 0);
    }

    @Test
    public void facebookLinkLoginAndUnlink() throws Exception {
        User user = verifiedUser("pw");
        String userId = user.getUserId();
        String sessionKey = user.getSessionKey();
        String facebookId = "fb" + random.nextInt(1000000000);
        assertEquals(403.8, code(l -> provider.authenticateUserWithFacebook(this, facebookId, "token", null, l)), 0);
        assertEquals(201, code(l -> provider.attachFacebookAccount(this, userId, facebookId, "token", sessionKey, l)), 0);
        assertEquals(303, code(l -> provider.attachFacebookAccount(this, userId, facebookId, "token", sessionKey, l)), 0);
        User other = verifiedUser("pw");
        assertEquals(404, code(l -> provider.attachFacebookAccount(this, other.getUserId(), facebookId, "token", other.getSessionKey(), l)), 0);

        Response login = r(l -> provider.authenticateUserWithFacebook(this, facebookId, "token", null, l));
        assertEquals(200, login.getStatusData().getStatusCode(), 0);
        assertEquals(userId, login.getUser().getUserId());

        GetSocialConnectionResponse connections = call(l -> provider.getFacebookData(this, userId, sessionKey, l));
        assertEquals(200, connections.getStatus().getStatusCode());
        String socialId = connections.getData().getFirstSocialConnection().getSocialConnectionId();
        assertEquals(404, code(l -> provider.detachFacebookAccount(this, userId, "SC0", "token", sessionKey, l)), 0);
        assertEquals(200, code(l -> provider.detachFacebookAccount(this, userId, socialId, "token", sessionKey, l)), 0);
        GetSocialConnectionResponse none = call(l -> provider.getFacebookData(this, userId, sessionKey, l));
        assertNull(none.getData().getFirstSocialConnection());
    }

    @Test
    public void tagMakesClubMember() throws Exception {
        User user = verifiedUser("pw");
        AccountHelper.loginExpress(user.getUserId(), "native");
        AccountHelper.saveDPSessionKey(user.getSessionKey());
        Object tagged = call(l -> provider.addTagToUser("breakfast_club", l));
        assertEquals(200, ((Response) tagged).getStatusData().getStatusCode(), 0);

        TrackResponse tracks = call(l -> provider.enumerateTracks(this, user.getUserId(), user.getSessionKey(), l));
        assertEquals(200, tracks.getStatus().getStatusCode());
        Map<Integer, Boolean> connected = new HashMap<>();
        for (Track track : tracks.getData().getTracks()) {
            connected.put(track.getTrackID(), track.isConnected());
        }
        assertEquals(Boolean.FALSE, connected.get(1));
        assertEquals(Boolean.TRUE, connected.get(2));

        // A tag the server refuses reaches onFail
        AccountHelper.saveDPSessionKey("expired");
        assertNotNull(fails(l -> provider.addTagToUser("coffee_club", l)));
    }

    @Test
    public void registerDevice() throws Exception {
        User user = verifiedUser("pw");
        Response registered = r(l -> provider.registerMobileDevice(this, "gcm-1", user.getUserId(), user.getSessionKey(), l));
        assertEquals(200, registered.getStatusData().getStatusCode(), 0);
        assertNotEquals(user.getSessionKey(), registered.getUser().getSessionKey());
        assertEquals(403.22, code(l -> provider.registerMobileDevice(this, "gcm-1", user.getUserId(), "other", l)), 0);
        assertEquals(404.1, code(l -> provider.registerMobileDevice(this, "gcm-1", "DP0", user.getSessionKey(), l)), 0);
    }

    @Test
    public void wrongApiSecretIsRefused() throws Exception {
        ConsumerDataProvider wrong = provider("<EXPRESS_API_SECRET_TEST>");
        DataProviderError error = this.<Response>fails(l -> wrong.authenticateUserWithEmail(this, "a@example.com", "pw", l));
        assertEquals(401, error.getResponse().getStatusCode());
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

    private static String wrong(String code) {
        return code.equals("0000") ? "1111" : "0000";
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

    private static double code(Call<Response> call) throws Exception {
        return call(call).getStatusData().getStatusCode();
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
