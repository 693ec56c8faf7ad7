package mcdonalds.dataprovider.request.exait;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import mcdonalds.dataprovider.request.exait.base.ExaitBaseRequest;
import mcdonalds.model.simpleresponse.SimpleResponse;

import org.codehaus.jackson.type.TypeReference;

/**
 * Registers the Facebook advertising id given in the URL's arguments: a POST with no body.
 */
public class FacebookAdIdRequest extends ExaitBaseRequest<SimpleResponse> {

	public FacebookAdIdRequest(String url, Response.Listener<SimpleResponse> listener, Response.ErrorListener errorListener,
			Object tag) {
		super(Method.POST, url, null, listener, errorListener);
		setTag(tag);
	}

	@Override
	protected Response<SimpleResponse> parseNetworkResponse(NetworkResponse response) {
		return parseJson(response, new TypeReference<SimpleResponse>() {});
	}
}
