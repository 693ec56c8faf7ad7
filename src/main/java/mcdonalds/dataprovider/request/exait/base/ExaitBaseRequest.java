package mcdonalds.dataprovider.request.exait.base;

import android.net.Uri;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

/**
 * A request to the exait backend. Each one carries the header "signature", made by ExaitSignature
 * over the method and the URL without its query, like the image requests that Picasso sends.
 */
public abstract class ExaitBaseRequest<T> extends JsonRequest<T> {

    public ExaitBaseRequest(int method, String url, String requestBody, Response.Listener<T> listener,
                            Response.ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);
    }

    /**
     * Signed when the request is sent, so every attempt carries a fresh time stamp.
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<String, String>(super.getHeaders());
        Uri uri = Uri.parse(getUrl());
        Uri path = new Uri.Builder()
                .scheme(uri.getScheme())
                .authority(uri.getAuthority())
                .path(uri.getPath())
                .build();
        headers.put("signature", ExaitSignature.getSignature(getMethod() == Method.POST ? "POST" : "GET", path.toString()));
        return headers;
    }

    /**
     * Maps the body onto the given type the way the feed requests do: a missing or ISO-8859-1
     * charset is read as UTF-8, unquoted names are allowed, and any failure becomes a ParseError.
     */
    protected Response<T> parseJson(NetworkResponse response, TypeReference<T> type) {
        T result;
        try {
            final String charSet = HttpHeaderParser.parseCharset(response.headers);
            final String resultString = new String(response.data, charSet.equals("ISO-8859-1") ? "UTF-8" : charSet);

            final ObjectMapper mapper = new ObjectMapper();
            mapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES, true);
            result = mapper.readValue(resultString, type);
        } catch (IOException e) {
            return Response.error(new ParseError(e));
        }
        return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
    }
}
