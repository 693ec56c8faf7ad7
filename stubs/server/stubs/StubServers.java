// Stand-in servers for the hosts the app talks to (see README): one process serving HTTPS on 443 and
// HTTP on 80 of this machine, dispatching each request by its Host header. Run with
// java -cp <classes> stubs.StubServers <keystore.p12> <data dir> <output dir>.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServers {

    /** Host name (without port) to the stand-in that answers it. */
    static final Map<String, Host> HOSTS = new HashMap<>();

    public static void main(String[] args) throws Exception {
        char[] password = "changeit".toCharArray();
        File data = new File(args[1]);
        File out = new File(args[2]);
        out.mkdirs();
        register(data, out);

        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(args[0])) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);

        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
        for (HttpServer server : new HttpServer[] {https, http}) {
            server.createContext("/", StubServers::dispatch);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
        System.out.println("Stand-in servers ready for " + HOSTS.keySet());
    }

    /** Each stand-in host of the app, with the data it serves and the folder it writes to. */
    static void register(File data, File out) throws Exception {
        HOSTS.put("app.campaign.example", new CampaignServer(new File(data, "campaignkit"), out));
        HOSTS.put("apps.burgerchain.example", new BurgerChainApi(data.toPath().resolve("burgerchain")));
        HOSTS.put("maps.googleapis.com", new GoogleMaps(data.toPath().resolve("burgerchain/restaurants.json")));
        HOSTS.put("api.dialogportal.com", new AccountApiServer(new File(data, "dialogportal"), out));
    }

    static void dispatch(HttpExchange exchange) {
        Exchange ex = new Exchange(exchange);
        try {
            Host host = HOSTS.get(ex.host());
            System.out.println(exchange.getRequestMethod() + " " + ex.host() + exchange.getRequestURI());
            if (host == null) {
                ex.send(404, "text/plain", "No stand-in for host " + ex.host());
            } else {
                host.handle(ex);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            try {
                ex.send(500, "text/plain", String.valueOf(e));
            } catch (Exception ignored) {
            }
        } finally {
            exchange.close();
        }
    }
}
