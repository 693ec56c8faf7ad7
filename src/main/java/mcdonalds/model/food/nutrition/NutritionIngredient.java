package mcdonalds.model.food.nutrition;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonCreator;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * One raw item of a product ("rawItems"): its ingredients as HTML and the allergens they cause.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NutritionIngredient {
    @JsonProperty("title")
    private String title;

    @JsonProperty("ingredients")
    private String ingredients;

    /**
     * Empty, not null, when the feed leaves the key out.
     */
    @JsonProperty("allergies")
    private ArrayList<String> allergies = new ArrayList<String>();

    @JsonCreator
    public NutritionIngredient() {
        // Empty constructor for Jackson.
    }

    @JsonIgnore
    public String getTitle() {
        return title;
    }

    @JsonIgnore
    public String getIngredients() {
        return ingredients;
    }

    @JsonIgnore
    public List<String> getAllergiesCausedByIngredient() {
        return allergies;
    }
}
