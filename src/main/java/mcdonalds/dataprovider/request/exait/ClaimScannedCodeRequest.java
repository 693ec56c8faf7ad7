package mcdonalds.dataprovider.request.exait;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import mcdonalds.dataprovider.request.exait.base.ExaitBaseRequest;
import mcdonalds.model.ocrscanner.ClaimCodeResponse;

import org.codehaus.jackson.type.TypeReference;

/**
 * Sends a scanned receipt code, given in the URL's arguments, for validation: a POST whose body
 * may be null.
 */
public class ClaimScannedCodeRequest extends ExaitBaseRequest<ClaimCodeResponse> {

	public ClaimScannedCodeRequest(String url, String body, Response.Listener<ClaimCodeResponse> listener,
			Response.ErrorListener errorListener, Object tag) {
		super(Method.POST, url, body, listener, errorListener);
		setTag(tag);
	}

	@Override
	protected Response<ClaimCodeResponse> parseNetworkResponse(NetworkResponse response) {
		return parseJson(response, new TypeReference<ClaimCodeResponse>() {});
	}
}
