// Stand-in servers: one host the app talks to, and what the hosts share.
package stubs;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Properties;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

interface Host {
    void handle(Exchange ex) throws IOException;

    /** HMAC-SHA256 of the text with the secret, which both signed APIs check. */
    static byte[] hmacSha256(String secret, String text) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
    }

    /** A properties file of the data folder. */
    static Properties properties(File file) {
        Properties properties = new Properties();
        try (Reader in = new FileReader(file, StandardCharsets.UTF_8)) {
            properties.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return properties;
    }
}
