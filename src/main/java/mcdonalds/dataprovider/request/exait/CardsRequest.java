package mcdonalds.dataprovider.request.exait;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import mcdonalds.dataprovider.request.exait.base.ExaitBaseRequest;
import mcdonalds.model.cards.CardItem;
import mcdonalds.model.cards.PromotionCard;
import mcdonalds.model.cards.RestaurantCard;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Requests the home cards: {"cards": [{"type": "promotion"|"restaurant", "cardId", "cardTitle",
 * "cardIconUrl", and for a promotion "title", "text", "imageId", "infoUrl", "clickUrl",
 * "shareTitle", "shareText", "shareUrl"}]}. Cards of another type are skipped.
 */
public class CardsRequest extends ExaitBaseRequest<List<CardItem>> {
	private static final String CARD_TYPE_PROMOTION = "promotion";
	private static final String CARD_TYPE_RESTAURANT = "restaurant";

	public CardsRequest(String url, Response.Listener<List<CardItem>> listener, Response.ErrorListener errorListener,
			Object tag) {
		super(Method.GET, url, null, listener, errorListener);
		setTag(tag);
	}

	@Override
	protected Response<List<CardItem>> parseNetworkResponse(NetworkResponse response) {
		List<CardItem> cards = new ArrayList<CardItem>();
		try {
			final String charSet = HttpHeaderParser.parseCharset(response.headers);
			// A missing charset, which Volley reports as ISO-8859-1, is decoded as UTF-8.
			final String resultString = new String(response.data, charSet.equals("ISO-8859-1") ? "UTF-8" : charSet);

			final ObjectMapper mapper = new ObjectMapper();
			mapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES, true);
			JsonNode feed = mapper.readTree(resultString);

			for (JsonNode card : feed.path("cards")) {
				String type = text(card, "type");
				CardItem item;
				if (CARD_TYPE_PROMOTION.equals(type)) {
					PromotionCard promotionCard = new PromotionCard();
					promotionCard.setTitle(text(card, "title"));
					promotionCard.setText(text(card, "text"));
					promotionCard.setImageId(text(card, "imageId"));
					promotionCard.setInfoUrl(text(card, "infoUrl"));
					promotionCard.setClickUrl(text(card, "clickUrl"));
					promotionCard.setShareTitle(text(card, "shareTitle"));
					promotionCard.setShareText(text(card, "shareText"));
					promotionCard.setShareUrl(text(card, "shareUrl"));
					item = promotionCard;
				} else if (CARD_TYPE_RESTAURANT.equals(type)) {
					item = new RestaurantCard();
				} else {
					continue;
				}
				item.setCardId(text(card, "cardId"));
				item.setCardTitle(text(card, "cardTitle"));
				item.setCardIconUrl(text(card, "cardIconUrl"));
				cards.add(item);
			}
		} catch (IOException e) {
			return Response.error(new ParseError(e));
		}
		return Response.success(cards, HttpHeaderParser.parseCacheHeaders(response));
	}

	/**
	 * The text of a key, or null when the key is missing or null.
	 */
	private static String text(JsonNode node, String key) {
		JsonNode value = node.get(key);
		return value == null || value.isNull() ? null : value.asText();
	}
}
