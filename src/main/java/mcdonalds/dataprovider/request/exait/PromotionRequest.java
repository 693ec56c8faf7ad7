/*
 * Fetches a promotion feed with a GET, maps its JSON into Promotion objects and wraps them in a
 * CachedResponse whose flag tells whether the data is new. When a ResponseSaver is given, the
 * constructor first replays the last saved body through the same parseResult and hands it to the
 * listener, flagged as not new. Later, parseNetworkResponse parses the network body, saves it and
 * uses the saver's answer as the flag. A listener can therefore be called twice for one request:
 * once with the stored list and once with the fresh one.
 */
package mcdonalds.dataprovider.request.exait;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import mcdonalds.dataprovider.base.CachedResponse;
import mcdonalds.dataprovider.base.ResponseSaver;
import mcdonalds.dataprovider.request.exait.base.ExaitBaseRequest;
import mcdonalds.dataprovider.request.exait.feed.promotion.PromotionJson;
import mcdonalds.dataprovider.request.exait.feed.promotion.PromotionJsonFeed;
import mcdonalds.model.promotion.Promotion;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

public class PromotionRequest extends ExaitBaseRequest<CachedResponse<List<Promotion>>> {
    /**
     * Persists the response; the last saved one is offered as cached data when the request is created
     */
    private final ResponseSaver mResponseSaver;

    public PromotionRequest(String url, ResponseSaver responseSaver, Response.Listener<CachedResponse<List<Promotion>>> listener, Response.ErrorListener errorListener,
            Object tag) {
        super(Method.GET, url, null, listener, errorListener);
        // The tag lets a Volley RequestQueue cancel this request with cancelAll(tag).
        setTag(tag);

        this.mResponseSaver = responseSaver;

        if (mResponseSaver != null) {
            String lastResponse = mResponseSaver.getLastResponse();
            if (lastResponse != null) {
                // offer old response for further processing
                try {
                    List<Promotion> parsedResult = parseResult(lastResponse);
                    CachedResponse<List<Promotion>> result = new CachedResponse<List<Promotion>>();
                    result.setResponse(parsedResult, false);
                    // This runs during construction, so the listener gets the stored list
                    // synchronously on the creating thread, before the request reaches any queue;
                    // false marks it as not freshly fetched.
                    deliverResponse(result);
                } catch (ParseError e) {
                    // A stored body that no longer parses is reported through the error listener
                    // instead of being dropped.
                    deliverError(new ParseError(e));
                }

            }
        }
    }

    @Override
    protected Response<CachedResponse<List<Promotion>>> parseNetworkResponse(NetworkResponse response) {
        CachedResponse<List<Promotion>> result;
        try {
            final String charSet = HttpHeaderParser.parseCharset(response.headers);
            // Volley's parseCharset falls back to ISO-8859-1 when Content-Type names no charset,
            // so that value is swapped for UTF-8; a header such as charset=utf-16 is used as
            // given.
            final String resultString = new String(response.data, charSet.equals("ISO-8859-1") ? "UTF-8" : charSet);

            final List<Promotion> parsedResult = parseResult(resultString);
            result = new CachedResponse<List<Promotion>>();

            // Without a saver, every network result counts as new.
            boolean newResponse = true;
            if (mResponseSaver != null) {
                // Parsing has already succeeded at this point, so a body that fails to parse is
                // never handed to the saver.
                newResponse = mResponseSaver.saveResponse(resultString);
            }
            
            result.setResponse(parsedResult, newResponse);
            
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (ParseError e) {
            return Response.error(new ParseError(e));
        }
        // Volley's own cache entry is built from the HTTP cache headers of this response.
        return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
    }
    
    private List<Promotion> parseResult(String result) throws ParseError {
        final ObjectMapper mapper = new ObjectMapper();
        // Accepts object keys without quotes, so {id: 1} parses the same as {"id": 1}.
        mapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES, true);
        
    	PromotionJsonFeed feed;
        try {
        	feed = mapper.readValue(result, PromotionJsonFeed.class);
        	
        } catch (JsonParseException e) {
        	throw new ParseError(e);
		} catch (JsonMappingException e) {
			throw new ParseError(e);
		} catch (IOException e) {
			throw new ParseError(e);
		}
        
        // Stays null when the feed or its promotion list is missing, so callers can receive a null
        // list; an empty JSON list yields an empty ArrayList instead.
        List<Promotion> promotions = null;
        
        if (feed != null && feed.getPromotions() != null) {
        	promotions = new ArrayList<Promotion>();
        	
        	List<PromotionJson> promoJsonRepresentations = feed.getPromotions();
        	for (PromotionJson p : promoJsonRepresentations) {
        		String clickUrl = null;
        		String buttonText = null;
        		// Only the first control counts: with two controls, the second one's click URL and
        		// caption are ignored, and with none both stay null.
        		if (p.getControls().length != 0) {
					clickUrl = p.getControls()[0].getClickUrl();
					buttonText = p.getControls()[0].getCaption();
				}
        		Promotion promotion = new Promotion(p.getPromotionId(), p.getPage().getImageId(), clickUrl, buttonText);
        		promotions.add(promotion);
        	}
        }
        
        return promotions;
    }
}
