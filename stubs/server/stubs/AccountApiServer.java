// Stand-in for the account API on api.dialogportal.com: accounts kept in memory for the run.
// Every call is a POST of form parameters under /v1/user/<call> (and /v1/mobile/device/registration/),
// signed with the app's API key and secret (stubs/data/dialogportal/api.properties): headers X-Api-Key,
// X-Api-Country and X-Api-Signature = Base64(HMAC-SHA256(secret, key + "POST" + path + body)); a wrong
// key or signature gets HTTP 401. Every other answer is HTTP 200 with
// {"status":{"statusCode":<code with sub-code, e.g. 403.2>,"message":"..."},"data":{...}}.
// The SMS code sent to a number is written to <out>/sms/<number>.txt, the mail of a forgotten password
// to <out>/mail/<e-mail>.txt. The clubs (tracks) are in stubs/data/dialogportal/tracks.properties:
// a user is a member of a club once the user has the club's tag.
package stubs;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;


class AccountApiServer implements Host {

    private static final String USER_PATH = "/v1/user/";
    private static final String DEVICE_PATH = "/v1/mobile/device/registration/";

    private static class Account {
        String userId;
        String firstName;
        String lastName;
        String email;
        String password;
        String mobileNumber;
        String country;
        boolean verified;
        String smsCode;
        final Set<String> sessionKeys = new HashSet<>();
        String facebookId;
        String socialConnectionId;
        final Set<String> tags = new HashSet<>();
    }

    /** A refusal: the status code (with sub-code), its message and the data it carries (or null). */
    private static class Refusal extends Exception {
        final String code;
        final Object data;

        Refusal(String code, String message, Object data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    private final String apiKey;
    private final String apiSecret;
    /** Club id to the tag that makes a member, in id order. */
    private final Map<Integer, String> trackTags = new TreeMap<>();
    private final File smsDir;
    private final File mailDir;
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;

    AccountApiServer(File data, File out) {
        Properties api = Host.properties(new File(data, "api.properties"));
        apiKey = api.getProperty("key");
        apiSecret = api.getProperty("secret");
        for (Map.Entry<Object, Object> track : Host.properties(new File(data, "tracks.properties")).entrySet()) {
            trackTags.put(Integer.valueOf((String) track.getKey()), (String) track.getValue());
        }
        smsDir = new File(out, "sms");
        mailDir = new File(out, "mail");
        smsDir.mkdirs();
        mailDir.mkdirs();
    }

    @Override
    public synchronized void handle(Exchange ex) throws IOException {
        if (!ex.method().equals("POST")) {
            ex.json(405, status("405", "POST only", null));
            return;
        }
        if (!signed(ex)) {
            ex.json(401, status("401", "Invalid API key or signature", null));
            return;
        }
        String call = ex.path().equals(DEVICE_PATH) ? "device" : ex.path().startsWith(USER_PATH)
                ? ex.path().substring(USER_PATH.length()).replaceAll("/$", "") : "";
        try {
            Object data;
            // A call that creates something answers 201
            String code = "200";
            switch (call) {
                case "authenticate": data = authenticate(ex); break;
                case "authenticate/facebook": data = authenticateFacebook(ex); break;
                case "create": data = create(ex); code = "201"; break;
                case "verify": data = verify(ex); break;
                case "mobile": data = mobile(ex); break;
                case "password/forgotten": data = forgotten(ex); break;
                case "get": data = get(ex); break;
                case "name": data = name(ex); break;
                case "email": data = email(ex); break;
                case "password": data = password(ex); break;
                case "delete": data = delete(ex); break;
                case "facebook/attach": data = attach(ex); code = "201"; break;
                case "facebook/detach": data = detach(ex); break;
                case "socialconnections": data = socialConnections(ex); break;
                case "tracks": data = tracks(ex); break;
                case "tag": data = tag(ex); break;
                case "device": data = device(ex); break;
                default:
                    ex.json(404, status("404", "No such call: " + ex.path(), null));
                    return;
            }
            ex.json(200, status(code, code.equals("201") ? "Created" : "OK", data));
        } catch (Refusal refusal) {
            ex.json(200, status(refusal.code, refusal.getMessage(), refusal.data));
        }
    }

    private boolean signed(Exchange ex) {
        String key = ex.header("X-Api-Key");
        String country = ex.header("X-Api-Country");
        String signature = ex.header("X-Api-Signature");
        if (!apiKey.equals(key) || country == null || country.isEmpty() || signature == null) {
            return false;
        }
        try {
            byte[] expected = Host.hmacSha256(apiSecret, key + "POST" + ex.path() + ex.body);
            return MessageDigest.isEqual(expected, Base64.getDecoder().decode(signature));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    // ---- calls ----

    private Object authenticate(Exchange ex) throws Refusal {
        Account account = byEmail(ex.param("email"));
        if (account == null) {
            throw refuse("403.1", "E-mail not registered");
        }
        if (!account.password.equals(ex.param("password"))) {
            throw refuse("403.4", "Incorrect password");
        }
        return login(account);
    }

    private Object authenticateFacebook(Exchange ex) throws Refusal {
        if (empty(ex.param("facebookToken"))) {
            throw refuse("403.7", "Invalid Facebook token");
        }
        Account account = byFacebookId(ex.param("facebookId"), null);
        if (account == null) {
            throw refuse("403.8", "Facebook account not connected");
        }
        return login(account);
    }

    /** A new session; an account not yet verified gets its details and session key with 403.2. */
    private Object login(Account account) throws Refusal {
        String sessionKey = newSession(account);
        if (!account.verified) {
            throw new Refusal("403.2", "User not verified", user(account, sessionKey));
        }
        return user(account, sessionKey);
    }

    private Object create(Exchange ex) throws Refusal, IOException {
        String email = ex.param("email");
        String mobile = ex.param("mobileNumber");
        if (empty(ex.param("firstName")) || empty(ex.param("lastName")) || !validEmail(email) || empty(ex.param("password"))) {
            throw refuse("400", "Validation failed");
        }
        if (byEmail(email) != null) {
            throw refuse("303", "User already exists");
        }
        checkMobile(mobile, null);
        Account account = new Account();
        account.userId = "DP" + (100000 + nextId++);
        account.firstName = ex.param("firstName");
        account.lastName = ex.param("lastName");
        account.email = email;
        account.password = ex.param("password");
        account.mobileNumber = mobile;
        account.country = ex.header("X-Api-Country");
        accounts.put(account.userId, account);
        sendSmsCode(account);
        return user(account, newSession(account));
    }

    private Object verify(Exchange ex) throws Refusal {
        Account account = session(ex, true);
        if (account.verified) {
            throw refuse("501.2", "Already verified");
        }
        if (account.smsCode == null) {
            throw refuse("501.3", "No SMS code sent");
        }
        if (empty(ex.param("smsCode"))) {
            throw refuse("400", "No verification code");
        }
        if (!account.smsCode.equals(ex.param("smsCode"))) {
            throw refuse("403", "Verification code does not match");
        }
        account.verified = true;
        account.smsCode = null;
        return user(account, null);
    }

    private Object mobile(Exchange ex) throws Refusal, IOException {
        Account account = session(ex, true);
        if (account.verified) {
            throw refuse("501.2", "Already verified");
        }
        checkMobile(ex.param("mobileNumber"), account);
        account.mobileNumber = ex.param("mobileNumber");
        sendSmsCode(account);
        return user(account, ex.param("sessionKey"));
    }

    /** Mails the account a new password. */
    private Object forgotten(Exchange ex) throws Refusal, IOException {
        Account account = byEmail(ex.param("email"));
        if (account == null && ex.param("mobileNumber") != null) {
            account = byMobile(ex.param("mobileNumber"), null);
        }
        if (account == null) {
            throw refuse("403.1", "E-mail not registered");
        }
        account.password = String.format("%08d", random.nextInt(100000000));
        File mail = new File(mailDir, account.email.replaceAll("[^A-Za-z0-9@._+-]", "_") + ".txt");
        Files.writeString(mail.toPath(), "To: " + account.email + "\nYour new password: " + account.password + "\n",
                StandardCharsets.UTF_8);
        System.out.println("Account API: new password mailed to " + account.email);
        return Map.of();
    }

    /** The user's details; without a session key the user id alone is enough (an app that opens this one names the user). */
    private Object get(Exchange ex) throws Refusal {
        return user(session(ex, ex.param("sessionKey") != null), null);
    }

    private Object name(Exchange ex) throws Refusal {
        Account account = session(ex, true);
        if (empty(ex.param("firstName")) || empty(ex.param("lastName"))) {
            throw refuse("400", "Validation failed");
        }
        account.firstName = ex.param("firstName");
        account.lastName = ex.param("lastName");
        return user(account, null);
    }

    private Object email(Exchange ex) throws Refusal {
        Account account = session(ex, true);
        String email = ex.param("email");
        if (!validEmail(email)) {
            throw refuse("400", "Validation failed");
        }
        Account other = byEmail(email);
        if (other != null && other != account) {
            throw refuse("303", "E-mail already in use");
        }
        account.email = email;
        return user(account, null);
    }

    private Object password(Exchange ex) throws Refusal {
        Account account = session(ex, true);
        if (!account.password.equals(ex.param("currentPassword"))) {
            throw refuse("403.4", "Incorrect password");
        }
        if (empty(ex.param("newPassword"))) {
            throw refuse("400", "Validation failed");
        }
        account.password = ex.param("newPassword");
        return Map.of();
    }

    /** Only an account not yet verified can be deleted. */
    private Object delete(Exchange ex) throws Refusal {
        Account account = session(ex, true);
        if (account.verified) {
            throw refuse("403", "A verified account cannot be deleted");
        }
        accounts.remove(account.userId);
        return Map.of();
    }

    private Object attach(Exchange ex) throws Refusal {
        Account account = session(ex, true);
        String facebookId = ex.param("facebookId");
        if (empty(facebookId)) {
            throw refuse("400", "Validation failed");
        }
        if (empty(ex.param("facebookToken"))) {
            throw refuse("403.7", "Invalid Facebook token");
        }
        if (byFacebookId(facebookId, account) != null) {
            throw refuse("404", "Facebook account linked to another user");
        }
        if (account.socialConnectionId != null) {
            throw refuse("303", "Facebook account already linked");
        }
        account.facebookId = facebookId;
        account.socialConnectionId = "SC" + (100000 + nextId++);
        return socialConnectionsData(account);
    }

    private Object detach(Exchange ex) throws Refusal {
        Account account = session(ex, true);
        if (account.socialConnectionId == null || !account.socialConnectionId.equals(ex.param("socialConnectionId"))) {
            throw refuse("404", "No such social connection");
        }
        account.facebookId = null;
        account.socialConnectionId = null;
        return Map.of();
    }

    private Object socialConnections(Exchange ex) throws Refusal {
        return socialConnectionsData(session(ex, true));
    }

    private Object socialConnectionsData(Account account) {
        List<Object> connections = new ArrayList<>();
        if (account.socialConnectionId != null) {
            Map<String, Object> connection = new LinkedHashMap<>();
            connection.put("socialConnectionId", account.socialConnectionId);
            connection.put("socialNetwork", "facebook");
            connection.put("externalId", account.facebookId);
            connections.add(connection);
        }
        return Map.of("socialConnections", connections);
    }

    private Object tracks(Exchange ex) throws Refusal {
        Account account = session(ex, true);
        List<Object> tracks = new ArrayList<>();
        for (Map.Entry<Integer, String> track : trackTags.entrySet()) {
            Map<String, Object> connected = new LinkedHashMap<>();
            connected.put("trackID", track.getKey());
            connected.put("connected", account.tags.contains(track.getValue()));
            tracks.add(connected);
        }
        return Map.of("tracks", tracks);
    }

    private Object tag(Exchange ex) throws Refusal {
        Account account = session(ex, true);
        if (empty(ex.param("tag"))) {
            throw refuse("400", "Validation failed");
        }
        account.tags.add(ex.param("tag"));
        return Map.of();
    }

    /** Registers the app's use on a device: a new session for it (with no session key yet, its first). */
    private Object device(Exchange ex) throws Refusal {
        Account account = session(ex, false);
        if (empty(ex.param("gcmId"))) {
            throw refuse("400", "Validation failed");
        }
        return user(account, newSession(account));
    }

    // ---- helpers ----

    /** The account the call names, if the session key (when required) is one of its own. */
    private Account session(Exchange ex, boolean sessionRequired) throws Refusal {
        Account account = accounts.get(ex.param("userId"));
        if (account == null) {
            throw refuse("404.1", "User not found");
        }
        String sessionKey = ex.param("sessionKey");
        if (sessionRequired && empty(sessionKey)) {
            throw refuse("403.21", "Session key missing");
        }
        if (sessionKey != null && !account.sessionKeys.contains(sessionKey)) {
            throw refuse("403.22", "Session key not recognised");
        }
        return account;
    }

    /** A mobile number the account may take: valid, and not another account's. */
    private void checkMobile(String mobile, Account account) throws Refusal {
        if (mobile == null || !mobile.matches("\\+?[0-9]{8,15}")) {
            throw refuse("400.3", "Invalid mobile number");
        }
        Account other = byMobile(mobile, account);
        if (other != null) {
            throw other.verified ? refuse("400.4", "Mobile number already in use")
                    : refuse("400.5", "Mobile number already in use by an account not yet verified");
        }
    }

    private void sendSmsCode(Account account) throws IOException {
        account.smsCode = String.format("%04d", random.nextInt(10000));
        Files.writeString(new File(smsDir, account.mobileNumber + ".txt").toPath(), account.smsCode, StandardCharsets.UTF_8);
        System.out.println("Account API: SMS code sent to " + account.mobileNumber);
    }

    private String newSession(Account account) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        String sessionKey = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        account.sessionKeys.add(sessionKey);
        return sessionKey;
    }

    private Account byEmail(String email) {
        for (Account account : accounts.values()) {
            if (account.email.equalsIgnoreCase(email)) {
                return account;
            }
        }
        return null;
    }

    private Account byMobile(String mobile, Account except) {
        for (Account account : accounts.values()) {
            if (account != except && account.mobileNumber.equals(mobile)) {
                return account;
            }
        }
        return null;
    }

    private Account byFacebookId(String facebookId, Account except) {
        for (Account account : accounts.values()) {
            if (account != except && account.facebookId != null && account.facebookId.equals(facebookId)) {
                return account;
            }
        }
        return null;
    }

    private static Refusal refuse(String code, String message) {
        return new Refusal(code, message, null);
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    private static boolean validEmail(String email) {
        return email != null && email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    private static Object user(Account account, String sessionKey) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("userId", account.userId);
        user.put("firstName", account.firstName);
        user.put("lastName", account.lastName);
        user.put("email", account.email);
        user.put("mobileNumber", account.mobileNumber);
        user.put("country", account.country);
        if (sessionKey != null) {
            user.put("sessionKey", sessionKey);
        }
        return Map.of("user", user);
    }

    /** The answer: the status code (a number, with its sub-code), its message, and the data if any. */
    private static String status(String code, String message, Object data) {
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("statusCode", code.contains(".") ? (Object) Double.valueOf(code) : (Object) Long.valueOf(code));
        status.put("message", message);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        if (data != null) {
            answer.put("data", data);
        }
        return JsonValues.write(answer);
    }
}
