package mcdonalds.dataprovider.configuration;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A configured URL and the provider id of the backend that serves it.
 */
public class NormalUrl implements McdonaldsConfiguration.Url {
    private final String mProvider;
    private final String mUrl;

    public NormalUrl(String providerId, String url) {
        mProvider = providerId;
        mUrl = url;
    }

    @Override
    public String toString() {
        return mUrl;
    }

    @Override
    public String getProvider() {
        return mProvider;
    }

    /**
     * A new builder on each call, so arguments set for one request never reach this Url or
     * another request.
     */
    @Override
    public McdonaldsConfiguration.ArgBuilder getArgBuilder() {
        return new NormalArgBuilder(mUrl);
    }

    /**
     * Appends the arguments as a query in the order they were first set; a value set again
     * replaces the earlier one, and a null value leaves its argument out. Keys and values are
     * URL-encoded, e.g. setArg("email", "a b@c.fi") gives "email=a+b%40c.fi".
     */
    static class NormalArgBuilder implements McdonaldsConfiguration.ArgBuilder {
        private final String mUrl;
        private final Map<String, String> mArgs = new LinkedHashMap<String, String>();

        NormalArgBuilder(String url) {
            mUrl = url;
        }

        @Override
        public McdonaldsConfiguration.ArgBuilder setArg(String key, String value) {
            mArgs.put(key, value);
            return this;
        }

        @Override
        public String toString() {
            StringBuilder url = new StringBuilder(mUrl);
            // A URL that already has a query gets "&", one ending in "?" or "&" gets nothing more.
            String separator = mUrl.indexOf('?') < 0 ? "?" : (mUrl.endsWith("?") || mUrl.endsWith("&") ? "" : "&");
            for (Map.Entry<String, String> arg : mArgs.entrySet()) {
                if (arg.getValue() == null) {
                    continue;
                }
                url.append(separator).append(encode(arg.getKey())).append('=').append(encode(arg.getValue()));
                separator = "&";
            }
            return url.toString();
        }

        private static String encode(String text) {
            try {
                return URLEncoder.encode(text, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
