package mcdonalds.dataprovider.request.exait;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import mcdonalds.core.appmenu.feed.AppMenuJsonFeed;
import mcdonalds.dataprovider.base.ResponseSaver;
import mcdonalds.dataprovider.request.exait.base.ExaitBaseRequest;
import mcdonalds.model.appmenu.AppMenuItem;
import mcdonalds.model.appmenu.AppMenuItemNormal;
import mcdonalds.model.appmenu.AppMenuItemSection;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Requests the app menu feed and delivers it as one list, each section followed by its items. On
 * any request error the last saved body is parsed and delivered as a success instead.
 */
public class AppMenuRequest extends ExaitBaseRequest<List<AppMenuItem>> {
	/**
	 * Persists the response as backup data in case of an error
	 */
	private final ResponseSaver mResponseSaver;

	public AppMenuRequest(String url, ResponseSaver responseSaver, Response.Listener<List<AppMenuItem>> listener,
			Response.ErrorListener errorListener, Object tag) {
		super(Method.GET, url, null, listener, errorListener);
		setTag(tag);

		mResponseSaver = responseSaver;
	}

	@Override
	protected Response<List<AppMenuItem>> parseNetworkResponse(NetworkResponse response) {
		List<AppMenuItem> result;
		try {
			final String charSet = HttpHeaderParser.parseCharset(response.headers);
			// A missing charset, which Volley reports as ISO-8859-1, is decoded as UTF-8.
			final String resultString = new String(response.data, charSet.equals("ISO-8859-1") ? "UTF-8" : charSet);

			result = parseResult(resultString);

			// Saved only after parsing succeeded, so the backup always parses.
			if (mResponseSaver != null) {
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
		String lastResponse = mResponseSaver != null ? mResponseSaver.getLastResponse() : null;
		if (lastResponse != null) {
			try {
				deliverResponse(parseResult(lastResponse));
			} catch (ParseError e) {
				super.deliverError(new ParseError(e));
			}
		} else {
			super.deliverError(error);
		}
	}

	private List<AppMenuItem> parseResult(String result) throws ParseError {
		final ObjectMapper mapper = new ObjectMapper();
		mapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES, true);

		AppMenuJsonFeed feed;
		try {
			feed = mapper.readValue(result, AppMenuJsonFeed.class);
		} catch (JsonParseException e) {
			throw new ParseError(e);
		} catch (JsonMappingException e) {
			throw new ParseError(e);
		} catch (IOException e) {
			throw new ParseError(e);
		}

		// Same order as the local menu file: a section, then its own items.
		List<AppMenuItem> items = new ArrayList<AppMenuItem>();
		if (feed != null && feed.getAppMenuSections() != null) {
			for (AppMenuItemSection section : feed.getAppMenuSections()) {
				items.add(section);
				if (section.getAppMenuItems() != null) {
					for (AppMenuItemNormal item : section.getAppMenuItems()) {
						items.add(item);
					}
				}
			}
		}
		return items;
	}
}
