package mcdonalds.dataprovider.request.exait;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import mcdonalds.dataprovider.base.ResponseSaver;
import mcdonalds.dataprovider.configuration.McdonaldsConfiguration;
import mcdonalds.dataprovider.request.exait.base.ExaitBaseRequest;
import mcdonalds.model.food.nutrition.NutritionAndFilters;
import mcdonalds.model.food.nutrition.NutritionProduct;
import mcdonalds.model.food.nutrition.NutritionSection;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Requests the nutrition guide. Products without an image URL get one built from URL_IMAGES and
 * their image id, with a query to which callers append the size. On any request
 * error the last saved body is parsed and delivered as a success instead.
 */
public class NutritionGuideRequest extends ExaitBaseRequest<NutritionAndFilters> {
	private static final String ANDROID_PLATFORM_NAME = "android";

	private final McdonaldsConfiguration mConfiguration;

	/**
	 * Persists the response as backup data in case of an error
	 */
	private final ResponseSaver mResponseSaver;

	public NutritionGuideRequest(McdonaldsConfiguration configuration, ResponseSaver responseSaver, String url,
			Response.Listener<NutritionAndFilters> listener, Response.ErrorListener errorListener, Object tag) {
		super(Method.GET, url, null, listener, errorListener);
		setTag(tag);

		mConfiguration = configuration;
		mResponseSaver = responseSaver;
	}

	@Override
	protected Response<NutritionAndFilters> parseNetworkResponse(NetworkResponse response) {
		NutritionAndFilters result;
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

	private NutritionAndFilters parseResult(String result) throws ParseError {
		final ObjectMapper mapper = new ObjectMapper();
		mapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES, true);

		NutritionAndFilters guide;
		try {
			guide = mapper.readValue(result, NutritionAndFilters.class);
		} catch (JsonParseException e) {
			throw new ParseError(e);
		} catch (JsonMappingException e) {
			throw new ParseError(e);
		} catch (IOException e) {
			throw new ParseError(e);
		}

		for (NutritionSection section : guide.getSectionItems()) {
			for (NutritionProduct product : section.getNutritionItems()) {
				if (product.getImageUrl() == null && product.getImageId() != null) {
					product.setImageUrl(imageUrl(product.getImageId()));
				}
			}
		}
		return guide;
	}

	/**
	 * E.g. ".../getProdImg.png?key=bigmac&os=android".
	 */
	private String imageUrl(String imageId) {
		return mConfiguration.getUrl("URL_IMAGES").getArgBuilder()
				.setArg("key", imageId)
				.setArg("os", ANDROID_PLATFORM_NAME)
				.toString();
	}
}
