package mcdonalds.dataprovider.request.exait.feed;

import mcdonalds.model.restaurant.RestaurantsAndFilters;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The restaurant feed: {"guide": {"restaurants": [...], "filters": [...]}}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RestaurantsJsonFeed {
    @JsonProperty("guide")
    private RestaurantsAndFilters guide;

    /**
     * Null when the feed had no "guide" key.
     */
    @JsonIgnore
    public RestaurantsAndFilters getRestaurantGuide() {
        return guide;
    }
}
