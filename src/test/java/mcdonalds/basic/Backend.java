package mcdonalds.basic;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;

import com.facebook.TestUser;
import com.facebook.login.LoginManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;
import java.util.function.Predicate;

import mcdonalds.dataprovider.base.DataProviderListener;
import mcdonalds.dataprovider.base.component.AccountHelper;
import mcdonalds.dataprovider.base.error.DataProviderError;
import mcdonalds.dataprovider.dataprovider.feature.consumer.ConsumerDataProvider;
import mcdonalds.dataprovider.request.express.feed.account.GetSocialConnectionResponse;
import mcdonalds.model.account.Response;
import mcdonalds.model.account.User;

/**
 * The stand-in servers as tests see them (what they recorded, their accounts, receipt codes, the
 * network to them), and the services the app starts run as Android runs them.
 */
public final class Backend {

    private static final String VERSION = "https://apps.burgerchain.example/stub/version";
    private static final Random RANDOM = new Random();
    private static final ProxySelector NETWORK = ProxySelector.getDefault();

    /** The password of the accounts that verifiedUser makes. */
    public static final String PASSWORD = "salasana";

    private Backend() {
    }

    /**
     * Runs the next service of this class that the app started, as Android runs it (an IntentService
     * works on its own thread); services of other classes started before it are dropped.
     */
    public static void runStartedService(Class<? extends Service> type) {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertNotNull("No started " + type.getSimpleName(), intent);
        } while (!type.getName().equals(intent.getComponent().getClassName()));
        run(intent);
    }

    /** Runs every service the app started (Robolectric only records a start), as Android runs them. */
    public static void runStartedServices() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (intent.getComponent() != null) {
                run(intent);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static void run(Intent intent) {
        Class<? extends Service> type = (Class<? extends Service>) ReflectionHelpers.loadClass(Backend.class.getClassLoader(),
                intent.getComponent().getClassName());
        Robolectric.buildService(type, intent).create().startCommand(0, 1);
    }

    /** What the stand-in of the host recorded (its GET /stub/state), as JSON. */
    public static String state(String host) {
        try (InputStream in = new URL("https://" + host + "/stub/state").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** What the backend stand-in recorded: claims, activations, stamps, codes, tokens, ids. */
    public static String state() {
        return state("apps.burgerchain.example");
    }

    /** The records of the backend stand-in's list (e.g. pushRegistrations) whose field has this value. */
    public static int records(String list, String field, String value) {
        try {
            JSONArray records = new JSONObject(state()).getJSONArray(list);
            int count = 0;
            for (int i = 0; i < records.length(); i++) {
                if (value.equals(records.getJSONObject(i).optString(field))) {
                    count++;
                }
            }
            return count;
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** The requests whose URI matches no longer reach the servers (as without a connection), until reconnect. */
    public static void cutOff(Predicate<URI> which) {
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return which.test(uri) ? Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)))
                        : NETWORK.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
    }

    public static void reconnect() {
        ProxySelector.setDefault(NETWORK);
    }

    /** Makes the JSON the backend's version.json answer ("" for its data file's). */
    public static void serveVersion(String json) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL(VERSION).openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        post.getInputStream().close();
    }

    /** A new account of the account API stand-in, verified by its SMS code and logged in (its session key). */
    public static User verifiedUser() throws Exception {
        return verifiedUser(Launcher.app().getConsumerDataProvider());
    }

    /** The same, made through this provider. */
    public static User verifiedUser(ConsumerDataProvider provider) throws Exception {
        String email = "u" + RANDOM.nextInt(1000000000) + "@example.com";
        String mobile = "+3584" + (10000000 + RANDOM.nextInt(90000000));
        Response created = call(l -> provider.createAccount(null, new User("Aino", "Testaaja", email, null, PASSWORD, mobile, null, null), l));
        Backend.<Response>call(l -> provider.verifyAccount(null, smsCode(mobile), created.getUser().getUserId(), created.getUser().getSessionKey(), l));
        return Backend.<Response>call(l -> provider.authenticateUserWithEmail(null, email, PASSWORD, l)).getUser();
    }

    /** A new verified user, logged in on this device as the login screen leaves it (user id and session key). */
    public static User logIn() throws Exception {
        User user = verifiedUser();
        AccountHelper.loginExpress(user.getUserId(), "native");
        AccountHelper.saveDPSessionKey(user.getSessionKey());
        return user;
    }

    /** The SMS code that the account API sent to the number last. */
    public static String smsCode(String mobileNumber) throws IOException {
        return new String(Files.readAllBytes(new File("target/stubs/sms/" + mobileNumber + ".txt").toPath()), StandardCharsets.UTF_8).trim();
    }

    /**
     * Signs the Facebook test user out on the device and unlinks it from any account that an earlier
     * test linked it to (verified or not), so that a test starts with the test user free.
     */
    public static void freeFacebookTestUser() throws Exception {
        LoginManager.getInstance().logOut();
        ConsumerDataProvider accounts = Launcher.app().getConsumerDataProvider();
        String id = TestUser.read().getString("id");
        String token = TestUser.read().getString("token");
        Response login = call(l -> accounts.authenticateUserWithFacebook(null, id, token, null, l));
        double status = login.getStatusData().getStatusCode();
        if (status == 200 || status == 403.2) {
            User owner = login.getUser();
            GetSocialConnectionResponse links = call(l -> accounts.getFacebookData(null, owner.getUserId(), owner.getSessionKey(), l));
            String link = links.getData().getFirstSocialConnection().getSocialConnectionId();
            Backend.<Response>call(l -> accounts.detachFacebookAccount(null, owner.getUserId(), link, token, owner.getSessionKey(), l));
        }
    }

    public interface Call<T> {
        void start(DataProviderListener<T> listener) throws Exception;
    }

    /** Makes the provider's call and waits for its answer (a failure fails the test). */
    public static <T> T call(Call<T> call) throws Exception {
        Object[] answer = answer(call);
        if (answer[1] != null) {
            throw new AssertionError("Failed: " + answer[1], (DataProviderError) answer[1]);
        }
        @SuppressWarnings("unchecked")
        T result = (T) answer[0];
        return result;
    }

    /** Makes the provider's call and waits for its failure. */
    public static <T> DataProviderError failure(Call<T> call) throws Exception {
        Object[] answer = answer(call);
        assertNotNull("Expected a failure, got " + answer[0], answer[1]);
        return (DataProviderError) answer[1];
    }

    /** The call's result and error, once one of them came. */
    private static <T> Object[] answer(Call<T> call) throws Exception {
        Object[] answer = new Object[2];
        boolean[] done = new boolean[1];
        call.start(new DataProviderListener<T>() {
            @Override
            public void onSuccess(T result) {
                answer[0] = result;
                done[0] = true;
            }

            @Override
            public void onFail(DataProviderError error) {
                answer[1] = error;
                done[0] = true;
            }
        });
        Launcher.waitUntil("the answer", () -> done[0]);
        return answer;
    }

    /** A receipt code not used before, of restaurant 101, till 2 and random number 37, printed since late 2023. */
    public static String receiptCode(int coupon, int items) {
        return receiptCode(101, 2, 1700000000L + RANDOM.nextInt(100000000), 37, coupon, items);
    }

    /**
     * A receipt code as the tills print it: restaurant, till, time stamp, random number, coupon and
     * item count, the checksum over the seed, and the Luhn digit.
     */
    public static String receiptCode(int restaurant, int till, long timeStamp, int random, int coupon, int items) {
        String head = String.format("%03d%02d%010d%02d%02d%02d", restaurant, till, timeStamp, random, coupon, items);
        String seed = String.format("%04d", restaurant * till * timeStamp * random % 10000);
        int sum = 0;
        for (int i = 0; i < 21; i++) {
            sum += (head.charAt(i) - '0' + 1) * (seed.charAt(i % 4) - '0');
        }
        return withLuhnDigit(head + String.format("%03d", sum % 1000));
    }

    public static String withLuhnDigit(String body) {
        int sum = 0;
        boolean twice = true;
        for (int i = body.length() - 1; i >= 0; i--) {
            int digit = (body.charAt(i) - '0') * (twice ? 2 : 1);
            sum += digit > 9 ? digit - 9 : digit;
            twice = !twice;
        }
        return body + (10 - sum % 10) % 10;
    }

    /**
     * The analytics events of kit 42 (e.g. "found 101 at 11") that the campaign stand-in recorded
     * since the time, once there are at least count of them.
     */
    public static List<String> campaignEvents(long since, int count) {
        List<String> events = new ArrayList<String>();
        Launcher.waitUntil(count + " campaign events", () -> {
            events.clear();
            events.addAll(campaignEvents(since));
            return events.size() >= count;
        });
        return events;
    }

    private static List<String> campaignEvents(long since) {
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        File file = new File("target/stubs/campaign-events.jsonl");
        List<String> events = new ArrayList<String>();
        try {
            for (String line : file.exists() ? Files.readAllLines(file.toPath()) : new ArrayList<String>()) {
                JSONObject event = new JSONObject(line);
                JSONObject data = event.getJSONObject("data");
                if (event.getString("name").equals("campaign_kit_events") && data.getInt("kit_id") == 42
                        && utc.parse(data.getString("triggered_at")).getTime() >= since) {
                    events.add(data.getString("event_type") + " " + data.getInt("campaign_id") + " at " + data.optString("place_id"));
                }
            }
        } catch (IOException | JSONException | ParseException e) {
            throw new AssertionError(e);
        }
        return events;
    }
}
