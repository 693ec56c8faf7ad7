package mcdonalds.dataprovider.request.express;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import mcdonalds.dataprovider.request.express.feed.account.Base64;

import org.apache.http.protocol.HTTP;

/**
 * A call of the account API: a POST of form parameters, signed with the app's API key and secret.
 * The headers carry the key, the country and an HMAC-SHA256 (by the secret) of key, method, path
 * and body; the answer is JSON with the call's status and data.
 */
public abstract class ExpressRequest<T> extends Request<T> {

	public static final String HEADER_API_KEY = "X-Api-Key";
	public static final String HEADER_API_COUNTRY = "X-Api-Country";
	public static final String HEADER_API_SIGNATURE = "X-Api-Signature";

	private static final int TIMEOUT_MS = 10000;

	private final Map<String, String> mParams;
	private final String mApiKey;
	private final String mApiSecret;
	private final String mCountryName;
	private final Response.Listener<T> mListener;

	public ExpressRequest(String url, Map<String, String> params, String apiKey, String apiSecret, String countryName,
			Response.Listener<T> listener, Response.ErrorListener errorListener, Object tag) {
		super(Method.POST, url, errorListener);
		mParams = params;
		mApiKey = apiKey;
		mApiSecret = apiSecret;
		mCountryName = countryName;
		mListener = listener;
		setTag(tag);
		// The calls change the account, so a timed-out call is not sent again
		setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
	}

	@Override
	protected Map<String, String> getParams() {
		return mParams;
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		Map<String, String> headers = new HashMap<>();
		headers.put(HEADER_API_KEY, mApiKey);
		headers.put(HEADER_API_COUNTRY, mCountryName);
		try {
			byte[] body = getBody();
			String toBeSigned = mApiKey + "POST" + new URL(getUrl()).getPath() + (body == null ? "" : new String(body, HTTP.UTF_8));
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(mApiSecret.getBytes(HTTP.UTF_8), mac.getAlgorithm()));
			headers.put(HEADER_API_SIGNATURE, Base64.encodeBytes(mac.doFinal(toBeSigned.getBytes(HTTP.UTF_8))));
		} catch (GeneralSecurityException | MalformedURLException | UnsupportedEncodingException e) {
			throw new AuthFailureError("Cannot sign the request", e);
		}
		return headers;
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse networkResponse) {
		// Volley falls back to ISO-8859-1 when no charset is given; the service sends UTF-8
		String charSet = HttpHeaderParser.parseCharset(networkResponse.headers);
		if (charSet.equals(HTTP.ISO_8859_1)) {
			charSet = HTTP.UTF_8;
		}
		try {
			return Response.success(parseResult(new String(networkResponse.data, charSet)),
					HttpHeaderParser.parseCacheHeaders(networkResponse));
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		} catch (ParseError e) {
			return Response.error(e);
		}
	}

	@Override
	protected void deliverResponse(T response) {
		mListener.onResponse(response);
	}

	protected abstract T parseResult(String body) throws ParseError;
}
