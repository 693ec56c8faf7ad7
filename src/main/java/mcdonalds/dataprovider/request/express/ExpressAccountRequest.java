package mcdonalds.dataprovider.request.express;

import com.android.volley.ParseError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mcdonalds.model.account.Response;
import mcdonalds.model.account.StatusData;
import mcdonalds.model.account.User;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An account API call answered with a status and, for most calls, the user:
 * {"status":{"statusCode":403.2,"message":"..."},"data":{"user":{"userId":"...", ...}}}.
 */
public class ExpressAccountRequest extends ExpressRequest<Response> {

	public ExpressAccountRequest(String url, Map<String, String> params, String apiKey, String apiSecret, String countryName,
			com.android.volley.Response.Listener<Response> listener, com.android.volley.Response.ErrorListener errorListener,
			Object tag) {
		super(url, params, apiKey, apiSecret, countryName, listener, errorListener, tag);
	}

	@Override
	protected Response parseResult(String body) throws ParseError {
		try {
			JSONObject result = new JSONObject(body);
			JSONObject status = result.getJSONObject("status");
			StatusData statusData = new StatusData(status.getDouble("statusCode"), getString(status, "message"));

			JSONObject data = result.optJSONObject("data");
			JSONObject user = data == null ? null : data.optJSONObject("user");
			if (user == null) {
				return new Response(statusData, null);
			}
			// The callers keep the first favourite restaurant; an account without one gives an
			// empty id.
			List<String> favouriteRestaurantIds = new ArrayList<>();
			JSONArray favourites = user.optJSONArray("favouriteRestaurantIds");
			for (int i = 0; favourites != null && i < favourites.length(); i++) {
				favouriteRestaurantIds.add(favourites.getString(i));
			}
			if (favouriteRestaurantIds.isEmpty()) {
				favouriteRestaurantIds.add("");
			}
			return new Response(statusData, new User(getString(user, "firstName"), getString(user, "lastName"),
					getString(user, "email"), getString(user, "userId"), null, getString(user, "mobileNumber"),
					favouriteRestaurantIds, getString(user, "sessionKey")));
		} catch (JSONException e) {
			throw new ParseError(e);
		}
	}

	private static String getString(JSONObject object, String name) throws JSONException {
		return object.isNull(name) ? null : object.getString(name);
	}
}
