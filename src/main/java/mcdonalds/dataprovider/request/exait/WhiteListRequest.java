/*
 * Performs a GET for a whitelist feed, decodes the body, maps it with Jackson and copies the
 * feed's list into a fresh BackEndWhiteList. Nothing is stored or replayed. Decoding and parse
 * failures reach the error listener as a Volley ParseError, and a parsed result is cached by
 * Volley according to the HTTP headers.
 */
package mcdonalds.dataprovider.request.exait;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import mcdonalds.dataprovider.request.exait.base.ExaitBaseRequest;
import mcdonalds.dataprovider.request.exait.feed.whitelist.WhiteListJsonFeed;
import mcdonalds.model.whiteList.BackEndWhiteList;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

public class WhiteListRequest extends ExaitBaseRequest<BackEndWhiteList> {
    
    public WhiteListRequest(String url, Response.Listener<BackEndWhiteList> listener, Response.ErrorListener errorListener,
            Object tag) {
        super(Method.GET, url, null, listener, errorListener);

        // The tag lets callers cancel this request with RequestQueue.cancelAll(tag).
        setTag(tag);
    }

    @Override
    protected Response<BackEndWhiteList> parseNetworkResponse(NetworkResponse networkResponse) {
        BackEndWhiteList result;
        try {
            final String charSet = HttpHeaderParser.parseCharset(networkResponse.headers);
            // Volley's parseCharset yields ISO-8859-1 when the header names no charset, and such
            // bodies are decoded as UTF-8.
            final String resultString = new String(networkResponse.data, charSet.equals("ISO-8859-1") ? "UTF-8" : charSet);
            
            result = parseResult(resultString);
            
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (ParseError e) {
            return Response.error(new ParseError(e));
        }
        // The cache entry comes from the response's HTTP cache headers, so Volley may serve this
        // whitelist from its cache on a later request.
        return Response.success(result, HttpHeaderParser.parseCacheHeaders(networkResponse));
    }
    
    private BackEndWhiteList parseResult(String result) throws ParseError {
        final ObjectMapper mapper = new ObjectMapper();
        // Unquoted keys such as {a: 1} parse as well.
        mapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES, true);

        WhiteListJsonFeed feed;
        try {
            feed = mapper.readValue(result, WhiteListJsonFeed.class);

        } catch (JsonParseException e) {
            throw new ParseError(e);
        } catch (JsonMappingException e) {
            throw new ParseError(e);
        } catch (IOException e) {
            throw new ParseError(e);
        }

        // A new BackEndWhiteList is built on every successful parse, so this method never returns
        // null; the list inside is whatever the feed held, which may be null.
        BackEndWhiteList whiteList = new BackEndWhiteList();
        whiteList.setWhiteList(feed.getWhiteList());
        
        return whiteList;
    }
}
