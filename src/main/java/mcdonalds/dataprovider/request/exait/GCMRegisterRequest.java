package mcdonalds.dataprovider.request.exait;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import mcdonalds.dataprovider.request.exait.base.ExaitBaseRequest;
import mcdonalds.model.simpleresponse.SimpleResponse;

import org.codehaus.jackson.type.TypeReference;

/**
 * Registers a push token: a POST whose body is a form ("devicetoken=...&os=android&id=...").
 */
public class GCMRegisterRequest extends ExaitBaseRequest<SimpleResponse> {

	public GCMRegisterRequest(String url, String formBody, Response.Listener<SimpleResponse> listener,
			Response.ErrorListener errorListener, Object tag) {
		super(Method.POST, url, formBody, listener, errorListener);
		setTag(tag);
	}

	@Override
	public String getBodyContentType() {
		return "application/x-www-form-urlencoded; charset=utf-8";
	}

	@Override
	protected Response<SimpleResponse> parseNetworkResponse(NetworkResponse response) {
		return parseJson(response, new TypeReference<SimpleResponse>() {});
	}
}
