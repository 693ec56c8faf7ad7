/*
 * A Volley request that POSTs to the given URL with no body and turns the reply into a
 * SimpleResponse. parseNetworkResponse decodes the bytes with the header charset, using UTF-8 in
 * place of ISO-8859-1. parseResult maps the text with Jackson. Any decoding or mapping failure
 * becomes a ParseError, so Volley calls the error listener instead of the success listener.
 */
package mcdonalds.dataprovider.request.exait.voucher;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import mcdonalds.dataprovider.request.exait.base.ExaitBaseRequest;
import mcdonalds.model.simpleresponse.SimpleResponse;

import org.apache.http.protocol.HTTP;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

public class VoucherActivateRequest extends ExaitBaseRequest<SimpleResponse> {

	public VoucherActivateRequest(String url,
                                  Response.Listener<SimpleResponse> listener,
                                  Response.ErrorListener errorListener,
                                  Object tag) {

		// A null body goes to the base constructor; the tag lets callers cancel this request
		// through the queue by tag.
		super(Request.Method.POST, url, null, listener, errorListener);
		setTag(tag);

	}

	@Override
	protected Response<SimpleResponse> parseNetworkResponse(NetworkResponse networkResponse) {
		SimpleResponse result;

		// Volley falls back to ISO-8859-1 when no charset is given; the service sends UTF-8
		String charSet = HttpHeaderParser.parseCharset(networkResponse.headers);
		if (charSet.equals(HTTP.ISO_8859_1)) {
			charSet = HTTP.UTF_8;
		}

		try {
			String resultBody = new String(networkResponse.data, charSet);
			// Logs the full reply body at debug level before parsing.
			Log.d("Mcd", "result body" + resultBody);
			result = parseResult(resultBody);
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		} catch (ParseError e) {
			Log.d("Mcd", "parse error herere");
			return Response.error(new ParseError(e));
		}

		// The cache entry built from the response headers is returned together with the parsed
		// result.
		return Response.success(result, HttpHeaderParser.parseCacheHeaders(networkResponse));
	}

	private SimpleResponse parseResult(String result) throws ParseError {
		ObjectMapper mapper = new ObjectMapper();

		// Field names without quotes are accepted, so a body such as {status: ...} still maps.
		mapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES, true);

		SimpleResponse parsedResponse;
		try {
			// Each Jackson exception is wrapped in ParseError, so the caller handles a single
			// exception type.
			parsedResponse = mapper.readValue(result, SimpleResponse.class);
		} catch (JsonParseException e) {
			throw new ParseError(e);
		} catch (JsonMappingException e) {
			throw new ParseError(e);
		} catch (IOException e) {
			throw new ParseError(e);
		}

		return parsedResponse;
	}
}
