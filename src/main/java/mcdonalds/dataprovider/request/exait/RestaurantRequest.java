/*
 * Fetches restaurant data with a GET and turns the JSON feed into a RestaurantsAndFilters object.
 * Each network body that parses is stored through the optional ResponseSaver. When the request
 * later fails for any reason, deliverError replays the stored body as a normal response, so
 * listeners get the last good data instead of an error. The error listener is reached only when
 * there is no saver, nothing is stored, or the stored body cannot be parsed.
 */
package mcdonalds.dataprovider.request.exait;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import mcdonalds.dataprovider.base.ResponseSaver;
import mcdonalds.dataprovider.request.exait.base.ExaitBaseRequest;
import mcdonalds.dataprovider.request.exait.feed.RestaurantsJsonFeed;
import mcdonalds.model.restaurant.RestaurantsAndFilters;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

public class RestaurantRequest extends ExaitBaseRequest<RestaurantsAndFilters> {
	/**
	 * Persists the response as cached backup data in case of an error
	 */
	private final ResponseSaver mResponseSaver;

	public RestaurantRequest(ResponseSaver responseSaver, String url, Response.Listener<RestaurantsAndFilters> listener,
			Response.ErrorListener errorListener, Object tag) {
		super(Method.GET, url, null, listener, errorListener);
		// The tag lets callers cancel this request with RequestQueue.cancelAll(tag).
		setTag(tag);

		mResponseSaver = responseSaver;
	}

	@Override
	protected Response<RestaurantsAndFilters> parseNetworkResponse(NetworkResponse response) {
		RestaurantsAndFilters result;
		try {
			final String charSet = HttpHeaderParser.parseCharset(response.headers);
			// ISO-8859-1 is what Volley's parseCharset returns when the header names no charset,
			// so such bodies are decoded as UTF-8.
			final String resultString = new String(response.data, charSet.equals("ISO-8859-1") ? "UTF-8" : charSet);

			result = parseResult(resultString);
			
			if (mResponseSaver != null) {
			    // This happens only after parseResult returned without throwing, so each stored
			    // body is one that parsed; the saver's return value is not used here.
			    mResponseSaver.saveResponse(resultString);
            }
			
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		} catch (ParseError e) {
			return Response.error(new ParseError(e));
		}
		return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
	}
	
	@Override
    public void deliverError(VolleyError error) {
        // This overrides Volley's error path: with stored data available, the listener sees a
        // success carrying that data, and the original error is not passed on.
        if (mResponseSaver != null) {
            String lastResponse = mResponseSaver.getLastResponse();
            if (lastResponse != null) {
                try {
                    // parse response
                    RestaurantsAndFilters restaurants = parseResult(lastResponse);
                    
                    // deliver parsed response
                    deliverResponse(restaurants);
                    
                } catch (ParseError e) {
                    // A stored body that fails to parse replaces the network error with its own
                    // ParseError.
                    super.deliverError(new ParseError(e));
                }
            } else {
                super.deliverError(error);
            }
        } else {
            super.deliverError(error);
        }
    }

	private RestaurantsAndFilters parseResult(String result) throws ParseError {
		final ObjectMapper mapper = new ObjectMapper();
		mapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES, true);

		RestaurantsJsonFeed feed;
		try {
			feed = mapper.readValue(result, RestaurantsJsonFeed.class);

		} catch (JsonParseException e) {
			throw new ParseError(e);
		} catch (JsonMappingException e) {
			throw new ParseError(e);
		} catch (IOException e) {
			throw new ParseError(e);
		}

		// Stays null when Jackson yields no feed, for example for the body null, so a success can
		// carry a null result.
		RestaurantsAndFilters restaurantGuide = null;

		if (feed != null) {
			restaurantGuide = feed.getRestaurantGuide();
		}
		return restaurantGuide;
	}

}
