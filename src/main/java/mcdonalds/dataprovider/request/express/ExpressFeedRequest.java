package mcdonalds.dataprovider.request.express;

import com.android.volley.ParseError;
import com.android.volley.Response;

import java.io.IOException;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * An account API call whose answer maps straight onto a feed class (status and data).
 */
public class ExpressFeedRequest<T> extends ExpressRequest<T> {

	private final Class<T> mResultClass;

	public ExpressFeedRequest(String url, Map<String, String> params, String apiKey, String apiSecret, String countryName,
			Class<T> resultClass, Response.Listener<T> listener, Response.ErrorListener errorListener, Object tag) {
		super(url, params, apiKey, apiSecret, countryName, listener, errorListener, tag);
		mResultClass = resultClass;
	}

	@Override
	protected T parseResult(String body) throws ParseError {
		try {
			return new ObjectMapper().readValue(body, mResultClass);
		} catch (IOException e) {
			throw new ParseError(e);
		}
	}
}
