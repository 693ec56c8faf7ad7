package mcdonalds.model.restaurant;

import org.codehaus.jackson.annotate.JsonCreator;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The restaurant guide: every restaurant and the feature names the map can filter by.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RestaurantsAndFilters {
    @JsonProperty("restaurants")
    private Restaurant[] restaurants = new Restaurant[0];

    @JsonProperty("filters")
    private String[] filters;

    @JsonCreator
    public RestaurantsAndFilters() {
        // Empty constructor for Jackson.
    }

    @JsonIgnore
    public Restaurant[] getRestaurants() {
        return restaurants;
    }

    @JsonIgnore
    public String[] getFilters() {
        return filters;
    }
}
