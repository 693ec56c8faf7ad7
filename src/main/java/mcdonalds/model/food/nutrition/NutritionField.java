/*
 * One row of nutrition data read from JSON, keeping every amount as raw text with no parsing.
 * Jackson builds it through the empty creator and fills fields by the keys named on them, skipping
 * unknown keys; getters are marked ignored so only the fields define the mapping.
 */
package mcdonalds.model.food.nutrition;

import org.codehaus.jackson.annotate.JsonCreator;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NutritionField {
    @JsonProperty("value")
    private String value;

    @JsonProperty("title")
    private String title;

    @JsonProperty("value100")
    private String value100;

    @JsonProperty("valueRi")
    private String valueRi;

    @JsonProperty("gdaa")
    private String gdaa;

    @JsonProperty("gdac")
    private String gdac;

    @JsonCreator
    public NutritionField() {
        // Empty constructor for Jackson.
    }

    /**
     * Leaves value100 and valueRi null, so their getters return null for rows built here.
     */
    @JsonIgnore
    public NutritionField(String value, String title, String gdaa, String gdac) {
        this.value = value;
        this.title = title;
        this.gdaa = gdaa;
        this.gdac = gdac;
    }

    @JsonIgnore
    public String getValue() {
        return value;
    }

    @JsonIgnore
    public String getTitle() {
        return title;
    }

    @JsonIgnore
    public String getValue100() {
        return value100;
    }

    @JsonIgnore
    public String getValueRi() {
        return valueRi;
    }

    /**
     * Returns the raw gdaa value; getGdaChild does the same for gdac.
     */
    @JsonIgnore
    public String getGdaAdult() {
        return gdaa;
    }

    @JsonIgnore
    public String getGdaChild() {
        return gdac;
    }

    @Override
    public String toString() {
        return "NutritionCard [value=" + value + ", title=" + title + ", gdaa=" + gdaa + ", gdac=" + gdac + "]";
    }

}
