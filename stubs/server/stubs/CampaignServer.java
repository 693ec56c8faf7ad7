// Stand-in for the campaign server on app.campaign.example: the CampaignKit API that answers a kit's
// campaigns and contents, and the Proximity Kit analytics API that records the events sent to it.
// GET /api/v1/kits/<id> with the kit's API token gives stubs/data/campaignkit/kit-<id>.json;
// POST /proximity/api/v1/analytics with the Proximity Kit token appends the event, one JSON line,
// to <out>/campaign-events.jsonl (emptied at each start). GET /stub/state answers how many times each
// kit was fetched, as JSON {"kitRequests":{"<id>":n}}, for tests.
package stubs;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class CampaignServer implements Host {

    private static final Pattern TOKEN = Pattern.compile("Token token=\"([^\"]*)\"");
    private static final Pattern KIT = Pattern.compile("/api/v1/kits/(\\d+)/?");

    private final File data;
    private final Properties tokens;
    private final File events;
    private final Map<String, Long> kitRequests = new LinkedHashMap<>();

    CampaignServer(File data, File out) {
        this.data = data;
        tokens = Host.properties(new File(data, "kits.properties"));
        events = new File(out, "campaign-events.jsonl");
        events.delete();
    }

    @Override
    public void handle(Exchange ex) throws IOException {
        Matcher kit = KIT.matcher(ex.path());
        if (ex.method().equals("GET") && ex.path().equals("/stub/state")) {
            synchronized (this) {
                ex.json(200, JsonValues.write(Map.of("kitRequests", kitRequests)));
            }
        } else if (ex.method().equals("GET") && kit.matches()) {
            kit(ex, kit.group(1));
        } else if (ex.method().equals("POST") && ex.path().equals("/proximity/api/v1/analytics")) {
            analytics(ex);
        } else {
            ex.json(404, "{\"error\":\"not found\"}");
        }
    }

    private void kit(Exchange ex, String id) throws IOException {
        String token = tokens.getProperty("kit." + id + ".token");
        File file = new File(data, "kit-" + id + ".json");
        if (token == null || !file.isFile()) {
            ex.json(404, "{\"error\":\"no kit " + id + "\"}");
        } else if (!token.equals(token(ex))) {
            ex.json(401, "{\"error\":\"invalid API token\"}");
        } else {
            synchronized (this) {
                kitRequests.merge(id, 1L, Long::sum);
            }
            ex.json(200, Files.readString(file.toPath(), StandardCharsets.UTF_8));
        }
    }

    private void analytics(Exchange ex) throws IOException {
        String body = ex.body.trim();
        if (!tokens.getProperty("analytics.token").equals(token(ex))) {
            ex.json(401, "{\"error\":\"invalid API token\"}");
        } else if (!body.startsWith("{\"") || !body.endsWith("}") || body.contains("\n")) {
            ex.json(400, "{\"error\":\"expected one JSON event\"}");
        } else {
            synchronized (this) {
                Files.writeString(events.toPath(), body + "\n", StandardCharsets.UTF_8,
                        StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            }
            ex.send(204, "application/json", "");
        }
    }

    private static String token(Exchange ex) {
        String header = ex.header("Authorization");
        Matcher matcher = TOKEN.matcher(header == null ? "" : header);
        return matcher.matches() ? matcher.group(1) : null;
    }
}
