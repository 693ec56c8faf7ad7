// Stand-in for apps.burgerchain.example, the chain's own backend (see README). Under /fi/api/ (and
// /test/api/, the debug copy) it serves the feeds from stubs/data/burgerchain, builds each user's
// voucher wallet from the offers that user activated, claimed and collected stamps for, records
// voucher claims, checks receipt codes by the receipt rule the app's scanner uses (a code counts
// once), stores push tokens and advertising ids, and answers image requests with a plain PNG of
// the asked size. A request whose "signature" header is not the HMAC that the app's ExaitSignature
// makes with the configured keys (signature-keys.json) is refused with 401.
// GET /stub/state answers what was recorded, as JSON, for tests; POST /stub/version with a JSON body
// makes that the answer of version.json (an empty body: the data file's again), for tests.
package stubs;

import com.sun.net.httpserver.HttpsExchange;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class BurgerChainApi implements Host {

    private static final String SLIDER = "slider";
    private static final String COUNTDOWN_SLIDER = "dayCountdownSlider";
    private static final String SMALL_BUTTON = "smallButton";

    private final Path dir;
    /** App key to secret key. */
    private final Map<String, Object> secrets;

    private final List<Map<String, Object>> claims = new ArrayList<>();
    /** User id to the ids of the offers the user activated, in order. */
    private final Map<String, List<String>> activated = new LinkedHashMap<>();
    /** User id to loyalty card id to the stamps collected on it. */
    private final Map<String, Map<String, Long>> stamps = new LinkedHashMap<>();
    private final Set<String> usedCodes = new LinkedHashSet<>();
    private final List<Map<String, Object>> pushRegistrations = new ArrayList<>();
    private final List<Map<String, Object>> facebookAdIds = new ArrayList<>();
    /** The version answer a test set, or null for version.json's. */
    private Object version;

    @SuppressWarnings("unchecked")
    BurgerChainApi(Path dir) throws IOException {
        this.dir = dir;
        secrets = (Map<String, Object>) JsonValues.read(dir.resolve("signature-keys.json"));
    }

    @Override
    public synchronized void handle(Exchange ex) throws IOException {
        String path = ex.path();
        if (path.equals("/stub/state")) {
            ex.json(200, JsonValues.write(state()));
            return;
        }
        if (path.equals("/stub/version") && ex.method().equals("POST")) {
            version = ex.body.isEmpty() ? null : JsonValues.parse(ex.body);
            ex.json(200, simple(true, null));
            return;
        }
        String name;
        if (path.startsWith("/fi/api/")) {
            name = path.substring("/fi/api/".length());
        } else if (path.startsWith("/test/api/")) {
            name = path.substring("/test/api/".length());
        } else {
            ex.send(404, "text/plain", "Not found");
            return;
        }
        if (!signed(ex)) {
            ex.json(401, "{\"error\":\"bad signature\"}");
            return;
        }
        boolean get = ex.method().equals("GET");
        boolean post = ex.method().equals("POST");
        switch (name) {
            case "appmenu.json":
            case "restaurants.json":
            case "guides.json":
            case "guides_test.json":
            case "whiteList.json":
            case "cards.json":
                if (get) {
                    // The test guide is the same file
                    ex.json(200, JsonValues.write(JsonValues.read(dir.resolve(name.equals("guides_test.json") ? "guides.json" : name))));
                    return;
                }
                break;
            case "version.json":
                if (get) {
                    ex.json(200, JsonValues.write(version != null ? version : JsonValues.read(dir.resolve(name))));
                    return;
                }
                break;
            case "offerings.json":
                if (get) {
                    Map<String, Object> feed = new LinkedHashMap<>();
                    feed.put("vouchers", wallet(ex.param("id")));
                    ex.json(200, JsonValues.write(feed));
                    return;
                }
                break;
            case "markOfferingUsed":
                if (post) {
                    ex.json(200, simple(claim(ex), null));
                    return;
                }
                break;
            case "activateoffer":
                if (post) {
                    String offerId = activate(ex.param("id"), ex.param("oid"));
                    ex.json(200, simple(offerId != null, offerId));
                    return;
                }
                break;
            case "validatereceiptcode":
                if (post) {
                    ex.json(200, JsonValues.write(validateReceiptCode(ex.param("mcdId"), ex.param("promotionId"), ex.param("code"))));
                    return;
                }
                break;
            case "gcm/register":
                if (post) {
                    pushRegistrations.add(record(ex, "devicetoken", "os", "id"));
                    ex.json(200, simple(true, null));
                    return;
                }
                break;
            case "fbaid":
                if (post) {
                    facebookAdIds.add(record(ex, "id", "os"));
                    ex.json(200, simple(true, null));
                    return;
                }
                break;
            case "getProdImg.png":
            case "getofferimage.png":
                if (get) {
                    image(ex);
                    return;
                }
                break;
            default:
                ex.send(404, "text/plain", "Not found");
                return;
        }
        ex.send(405, "text/plain", "Method not allowed");
    }

    /**
     * The header is {"key","date","token"}; the token must be Base64(HmacSHA256(secret, key + method +
     * lower-case URL without query + date)), the secret being the one configured for that key.
     */
    @SuppressWarnings("unchecked")
    private boolean signed(Exchange ex) {
        String header = ex.header("signature");
        if (header == null) {
            return false;
        }
        try {
            Map<String, Object> signature = (Map<String, Object>) JsonValues.parse(header);
            String key = (String) signature.get("key");
            String date = (String) signature.get("date");
            Object secret = secrets.get(key);
            if (secret == null || date == null) {
                return false;
            }
            String scheme = ex.http instanceof HttpsExchange ? "https" : "http";
            String url = scheme + "://" + ex.host() + ex.http.getRequestURI().getRawPath();
            byte[] token = Host.hmacSha256((String) secret, key + ex.method() + url.toLowerCase() + date);
            return Base64.getEncoder().encodeToString(token).equals(signature.get("token"));
        } catch (RuntimeException | java.security.GeneralSecurityException e) {
            return false;
        }
    }

    /**
     * The wallet of a user: the vouchers everyone has plus the offers the user activated, less the
     * slider vouchers the user claimed; a loyalty card shows the user's stamps (modulo its size)
     * as its first unlocked buttons, and each time it was filled adds its reward (a voucher) to the
     * end of the wallet. Without a user id, only the vouchers everyone has.
     */
    @SuppressWarnings("unchecked")
    private List<Object> wallet(String userId) throws IOException {
        List<Object> vouchers = (List<Object>) ((Map<String, Object>) JsonValues.read(dir.resolve("offerings.json"))).get("vouchers");
        if (userId == null || userId.isEmpty()) {
            return vouchers;
        }
        for (String offerId : activated.getOrDefault(userId, List.of())) {
            vouchers.add(offer(offerId));
        }
        List<Object> wallet = new ArrayList<>();
        List<Object> rewards = new ArrayList<>();
        for (Object item : vouchers) {
            Map<String, Object> voucher = (Map<String, Object>) item;
            String id = (String) voucher.get("promotionId");
            List<Object> controls = (List<Object>) voucher.get("controls");
            if (SMALL_BUTTON.equals(controlType(voucher))) {
                long collected = stamps.getOrDefault(userId, Map.of()).getOrDefault(id, 0L);
                long unlocked = collected % controls.size();
                for (int i = 0; i < controls.size(); i++) {
                    ((Map<String, Object>) controls.get(i)).put("locked", i >= unlocked);
                }
                for (long n = 1; n <= collected / controls.size(); n++) {
                    Map<String, Object> reward = (Map<String, Object>) JsonValues.copy(voucher.get("reward"));
                    reward.put("promotionId", reward.get("promotionId") + "-" + n);
                    rewards.add(reward);
                }
            } else if (claimed(userId, id)) {
                continue;
            }
            wallet.add(voucher);
        }
        for (Object reward : rewards) {
            if (!claimed(userId, (String) ((Map<String, Object>) reward).get("promotionId"))) {
                wallet.add(reward);
            }
        }
        return wallet;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> offer(String offerId) throws IOException {
        List<Object> offers = (List<Object>) ((Map<String, Object>) JsonValues.read(dir.resolve("offers.json"))).get("offers");
        for (Object offer : offers) {
            if (offerId.equals(((Map<String, Object>) offer).get("promotionId"))) {
                return (Map<String, Object>) offer;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static String controlType(Map<String, Object> voucher) {
        List<Object> controls = (List<Object>) voucher.get("controls");
        return (String) ((Map<String, Object>) controls.get(0)).get("controlType");
    }

    private boolean claimed(String userId, String voucherId) {
        for (Map<String, Object> claim : claims) {
            if (userId.equals(claim.get("id")) && voucherId.equals(claim.get("oid"))) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> inWallet(String userId, String voucherId) throws IOException {
        if (userId == null || userId.isEmpty() || voucherId == null) {
            return null;
        }
        for (Object voucher : wallet(userId)) {
            if (voucherId.equals(((Map<String, Object>) voucher).get("promotionId"))) {
                return (Map<String, Object>) voucher;
            }
        }
        return null;
    }

    /**
     * A voucher of the user's wallet can be claimed once; a countdown voucher only when its days
     * have run out.
     */
    @SuppressWarnings("unchecked")
    private boolean claim(Exchange ex) throws IOException {
        String userId = ex.param("id");
        String voucherId = ex.param("oid");
        Map<String, Object> voucher = inWallet(userId, voucherId);
        if (voucher == null) {
            return false;
        }
        if (COUNTDOWN_SLIDER.equals(controlType(voucher))) {
            Map<String, Object> control = (Map<String, Object>) ((List<Object>) voucher.get("controls")).get(0);
            if (((Number) control.get("daysLeft")).longValue() > 0) {
                return false;
            }
        }
        claims.add(record(ex, "id", "oid", "lat", "long"));
        return true;
    }

    /** Adds the offer to the user's wallet; answers its id, or null for an unknown offer or user. */
    private String activate(String userId, String offerId) throws IOException {
        if (userId == null || userId.isEmpty() || offerId == null || offer(offerId) == null) {
            return null;
        }
        List<String> offers = activated.computeIfAbsent(userId, user -> new ArrayList<>());
        if (!offers.contains(offerId)) {
            offers.add(offerId);
        }
        return offerId;
    }

    /**
     * The code must fit the receipt rule with the coupon number of the user's loyalty card, and may
     * be used only once; its item count is added to the card as stamps.
     */
    private Map<String, Object> validateReceiptCode(String userId, String cardId, String code) throws IOException {
        Map<String, Object> answer = new LinkedHashMap<>();
        Map<String, Object> card = inWallet(userId, cardId);
        int items = 0;
        if (card == null || !SMALL_BUTTON.equals(controlType(card))) {
            answer.put("ok", false);
            answer.put("toastMessage", "Kanta-asiakaskorttia ei löytynyt");
        } else if (code == null || !ReceiptCode.isValid(code, ((Number) card.get("loyaltyCardNumber")).intValue())) {
            answer.put("ok", false);
            answer.put("toastMessage", "Koodi ei kelpaa");
        } else if (!usedCodes.add(code)) {
            answer.put("ok", false);
            answer.put("toastMessage", "Koodi on jo käytetty");
        } else {
            items = ReceiptCode.items(code);
            stamps.computeIfAbsent(userId, user -> new LinkedHashMap<>()).merge(cardId, (long) items, Long::sum);
            answer.put("ok", true);
            answer.put("toastMessage", "Leimoja lisätty: " + items);
        }
        answer.put("numberOfItems", items);
        return answer;
    }

    private void image(Exchange ex) throws IOException {
        int width;
        int height;
        try {
            width = Integer.parseInt(ex.param("width"));
            height = Integer.parseInt(ex.param("height"));
        } catch (NumberFormatException e) {
            ex.send(400, "text/plain", "width and height expected");
            return;
        }
        if (width <= 0 || height <= 0) {
            ex.send(400, "text/plain", "width and height expected");
            return;
        }
        ex.send(200, "image/png", PlainPng.of(width, height, String.valueOf(ex.param("key"))));
    }

    private static String simple(boolean ok, String action) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("ok", ok);
        if (action != null) {
            answer.put("action", action);
        }
        return JsonValues.write(answer);
    }

    private static Map<String, Object> record(Exchange ex, String... names) {
        Map<String, Object> record = new LinkedHashMap<>();
        for (String name : names) {
            record.put(name, ex.param(name));
        }
        return record;
    }

    private Map<String, Object> state() {
        Map<String, Object> state = new LinkedHashMap<>();
        state.put("claims", claims);
        state.put("activated", activated);
        state.put("stamps", stamps);
        state.put("usedCodes", new ArrayList<Object>(usedCodes));
        state.put("pushRegistrations", pushRegistrations);
        state.put("facebookAdIds", facebookAdIds);
        return state;
    }
}
