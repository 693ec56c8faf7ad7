package mcdonalds.model.food.nutrition;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonCreator;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The nutrition guide: its sections, the allergens one can filter by and the disclaimers.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NutritionAndFilters {
    @JsonProperty("sections")
    private ArrayList<NutritionSection> sections = new ArrayList<NutritionSection>();

    @JsonProperty("availableAllergyFilters")
    private ArrayList<String> availableAllergyFilters;

    @JsonProperty("disclaimer")
    private String disclaimer;

    @JsonProperty("longDisclaimer")
    private String longDisclaimer;

    @JsonCreator
    public NutritionAndFilters() {
        // Empty constructor for Jackson.
    }

    @JsonIgnore
    public ArrayList<NutritionSection> getSectionItems() {
        return sections;
    }

    /**
     * Null when the feed has no filter list.
     */
    @JsonIgnore
    public ArrayList<String> getAvailableAllergyFilters() {
        return availableAllergyFilters;
    }

    @JsonIgnore
    public String getDisclaimer() {
        return disclaimer;
    }

    @JsonIgnore
    public String getLongDisclaimer() {
        return longDisclaimer;
    }
}
