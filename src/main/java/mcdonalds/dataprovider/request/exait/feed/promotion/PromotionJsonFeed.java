package mcdonalds.dataprovider.request.exait.feed.promotion;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The news feed: {"promotions": [...]}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PromotionJsonFeed {
    @JsonProperty("promotions")
    private List<PromotionJson> promotions;

    /**
     * Null when the feed had no "promotions" key.
     */
    @JsonIgnore
    public List<PromotionJson> getPromotions() {
        return promotions;
    }
}
