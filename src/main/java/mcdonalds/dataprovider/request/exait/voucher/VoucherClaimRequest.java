/*
 * A Volley request that POSTs a voucher claim and parses the reply into a SimpleResponse, with the
 * same charset and Jackson handling as the activate request. The constructor also tells the given
 * VoucherOfflineClaimHandler to mark its stored voucher id as claimed in local preferences, so
 * that mark is written at construction, whatever the network outcome. Decoding or mapping failures
 * become ParseError and reach the error listener.
 */
package mcdonalds.dataprovider.request.exait.voucher;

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

public class VoucherClaimRequest extends ExaitBaseRequest<SimpleResponse> {

	/**
	 * Must be non-null, because the constructor calls it straight away.
	 */
	private VoucherOfflineClaimHandler mVoucherOfflineClaimHandler;

	public VoucherClaimRequest(String url,
							   VoucherOfflineClaimHandler voucherOfflineClaimHandler,
                               Response.Listener<SimpleResponse> listener,
                               Response.ErrorListener errorListener,
                               Object tag) {

		super(Request.Method.POST, url, null, listener, errorListener);
		setTag(tag);

		// Remember the voucher as claimed locally before the request completes
		mVoucherOfflineClaimHandler = voucherOfflineClaimHandler;
		// If the handler's stored id is null, nothing is written.
		mVoucherOfflineClaimHandler.offlineClaimTempSavedVoucherId();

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
			// A byte sequence that is invalid in the chosen charset does not throw here; only an
			// unknown charset name raises UnsupportedEncodingException.
			result = parseResult(resultBody);
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		} catch (ParseError e) {
			return Response.error(new ParseError(e));
		}

		// The parsed result is delivered together with a cache entry built from the response
		// headers.
		return Response.success(result, HttpHeaderParser.parseCacheHeaders(networkResponse));
	}

	private SimpleResponse parseResult(String result) throws ParseError {
		ObjectMapper mapper = new ObjectMapper();

		// Field names without quotes are accepted, so a slightly nonstandard body still maps.
		mapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES, true);

		SimpleResponse parsedResponse;
		try {
			// Every Jackson failure, including a reply that does not fit SimpleResponse, is turned
			// into a ParseError.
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
