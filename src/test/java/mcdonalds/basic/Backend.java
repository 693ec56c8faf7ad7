package mcdonalds.basic;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;

import mcdonalds.dataprovider.base.DataProviderListener;
import mcdonalds.dataprovider.base.error.DataProviderError;
import mcdonalds.dataprovider.dataprovider.feature.consumer.ConsumerDataProvider;
import mcdonalds.model.account.Response;
import mcdonalds.model.account.User;

/** The stand-in servers as tests see them, and the services the app starts run as Android runs them. */
public final class Backend {

    private static final String VERSION = "https://apps.burgerchain.example/stub/version";
    private static final Random RANDOM = new Random();

    private Backend() {
    }

    /** Runs the service of this class that the app started last (Robolectric only records a start). */
    public static void runStartedService(Class<? extends Service> type) {
        Intent intent;
        do {
            intent = shadowOf(Launcher.app()).getNextStartedService();
            assertNotNull("No started " + type.getSimpleName(), intent);
        } while (!type.getName().equals(intent.getComponent().getClassName()));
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
        ConsumerDataProvider provider = Launcher.app().getConsumerDataProvider();
        String email = "u" + RANDOM.nextInt(1000000000) + "@example.com";
        String mobile = "+3584" + (10000000 + RANDOM.nextInt(90000000));
        Response created = call(l -> provider.createAccount(null, new User("Aino", "Testaaja", email, null, "salasana", mobile, null, null), l));
        String sms = new String(Files.readAllBytes(new File("target/stubs/sms/" + mobile + ".txt").toPath()), StandardCharsets.UTF_8);
        Backend.<Response>call(l -> provider.verifyAccount(null, sms, created.getUser().getUserId(), created.getUser().getSessionKey(), l));
        return Backend.<Response>call(l -> provider.authenticateUserWithEmail(null, email, "salasana", l)).getUser();
    }

    public interface Call<T> {
        void start(DataProviderListener<T> listener) throws Exception;
    }

    /** Makes the provider's call and waits for its answer. */
    public static <T> T call(Call<T> call) throws Exception {
        Object[] answer = new Object[1];
        call.start(new DataProviderListener<T>() {
            @Override
            public void onSuccess(T result) {
                answer[0] = result;
            }

            @Override
            public void onFail(DataProviderError error) {
                answer[0] = error;
            }
        });
        Launcher.waitUntil("the answer", () -> answer[0] != null);
        if (answer[0] instanceof DataProviderError) {
            throw new AssertionError("Failed", (DataProviderError) answer[0]);
        }
        @SuppressWarnings("unchecked")
        T result = (T) answer[0];
        return result;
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
