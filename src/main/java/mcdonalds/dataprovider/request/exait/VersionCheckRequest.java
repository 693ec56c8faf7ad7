/*
 * Performs a GET and maps the JSON body straight onto a VersionCheck object, with no feed wrapper
 * and no stored fallback. Both decoding failures and parse failures reach the error listener as a
 * Volley ParseError.
 */
package mcdonalds.dataprovider.request.exait;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import mcdonalds.dataprovider.request.exait.base.ExaitBaseRequest;
import mcdonalds.model.version.VersionCheck;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

public class VersionCheckRequest extends ExaitBaseRequest<VersionCheck> {

	public VersionCheckRequest(String url, Response.Listener<VersionCheck> listener, Response.ErrorListener errorListener,
			Object tag) {
		super(Method.GET, url, null, listener, errorListener);
		setTag(tag);
	}


	@Override
	protected Response<VersionCheck> parseNetworkResponse(NetworkResponse response) {
	    VersionCheck result;
		try {
			final String charSet = HttpHeaderParser.parseCharset(response.headers);
			// Volley reports ISO-8859-1 when Content-Type has no charset; the body is then read as
			// UTF-8 instead.
			final String resultString = new String(response.data, charSet.equals("ISO-8859-1") ? "UTF-8" : charSet);

			result = parseResult(resultString);
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		} catch (ParseError e) {
			return Response.error(new ParseError(e));
		}
		// parseCacheHeaders turns the HTTP cache headers into Volley's cache entry for this
		// request.
		return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
	}

	private VersionCheck parseResult(String result) throws ParseError {
		final ObjectMapper mapper = new ObjectMapper();
		// Unquoted JSON keys such as {a: 1} are accepted as well.
		mapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES, true);

		VersionCheck parsedResult;
		

		try {
			parsedResult = mapper.readValue(result, VersionCheck.class);

		} catch (JsonParseException e) {
			throw new ParseError(e);
		} catch (JsonMappingException e) {
			throw new ParseError(e);
		} catch (IOException e) {
			throw new ParseError(e);
		}

		return parsedResult;
	}

}
