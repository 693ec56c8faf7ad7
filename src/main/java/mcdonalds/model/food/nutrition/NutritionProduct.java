/*
 * One product's nutrition entry, deserialized from JSON and exposed through the IProductRow
 * interface. Jackson creates it via the no-argument creator and fills the annotated fields by key,
 * ignoring unknown keys; getters carry JsonIgnore so the field annotations decide the mapping. The
 * other constructor builds the same object in code, and the image URL and list image URL can be
 * overwritten later through their setters.
 */
package mcdonalds.model.food.nutrition;

import java.util.ArrayList;

import mcdonalds.model.food.interfaces.IProductRow;

import org.codehaus.jackson.annotate.JsonCreator;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NutritionProduct implements IProductRow {
    /**
     * Read from the allergens key but returned by getAllergiesInMeal.
     */
    @JsonProperty("allergens")
    private ArrayList<String> allergens;

    @JsonProperty("allergensMayContain")
    private ArrayList<String> allergensMayContain;

    @JsonProperty("imageId")
    private String imageId;

    @JsonProperty("imageUrl")
    private String mImageUrl;

    /**
     * Read from the rawItems key and exposed as getNutritionIngredients.
     */
    @JsonProperty("rawItems")
    private ArrayList<NutritionIngredient> rawItems;

    /**
     * Each element maps to a NutritionField built by its own JSON rules.
     */
    @JsonProperty("nutrition")
    private ArrayList<NutritionField> nutrition;

    @JsonProperty("title")
    private String title;

    @JsonProperty("id")
    private String id;

    @JsonProperty("description")
    private String description;

    @JsonProperty("listImageId")
    private String mListImageId;

    @JsonProperty("listImageUrl")
    private String mListImageUrl;

    /**
     * Maps its arguments onto the JSON-backed fields (allergiesInMeal becomes allergens,
     * nutritionIngredients becomes rawItems); allergensMayContain, description and both list image
     * fields stay null. Marked ignored so Jackson never picks it as creator.
     */
    @JsonIgnore
    public NutritionProduct(ArrayList<String> allergiesInMeal,
                            String imageId,
                            ArrayList<NutritionIngredient> nutritionIngredients,
                            ArrayList<NutritionField> nutritionField,
                            String title,
                            String id,
                            String imageUrl) {
        allergens = allergiesInMeal;
        this.imageId = imageId;
        rawItems = nutritionIngredients;
        nutrition = nutritionField;
        this.title = title;
        this.id = id;
        mImageUrl = imageUrl;
    }

    @JsonCreator
    public NutritionProduct() {
        // Empty constructor for Jackson.
    }

    @JsonIgnore
    public ArrayList<String> getAllergiesInMeal() {
        return allergens;
    }

    @JsonIgnore
    public ArrayList<String> getAllergensMayContain() {
        return allergensMayContain;
    }

    @JsonIgnore
    public ArrayList<NutritionIngredient> getNutritionIngredients() {
        return rawItems;
    }

    @JsonIgnore
    public String getDescription() {
        return description;
    }

    @JsonIgnore
    @Override
    public String getTitle() {
        return title;
    }

    @JsonIgnore
    @Override
    public String getImageId() {
        return imageId;
    }

    @JsonIgnore
    public String getListImageId() {
        return mListImageId;
    }

    @JsonIgnore
    public String getId() {
        return id;
    }

    @JsonIgnore
    public ArrayList<NutritionField> getNutritionField() {
        return nutrition;
    }

    /**
     * Omits allergensMayContain and both list image fields.
     */
    @Override
    public String toString() {
        return "NutritionProduct [allergens=" + allergens + ", imageId=" + imageId + ", rawItems=" + rawItems
                + ", nutrition=" + nutrition + ", title=" + title + ", id=" + id + ", description=" + description
                + "imageUrl" + mImageUrl + "]";
    }

    @JsonIgnore
    @Override
    public String getImageUrl() {
        return mImageUrl;
    }

    @JsonIgnore
    @Override
    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    /**
     * Overrides from IProductRow; the value comes from the listImageUrl key unless replaced by the
     * setter.
     */
    @Override
    public String getListImageUrl() {
        return mListImageUrl;
    }

    @Override
    public void setListImageUrl(String imageUrl) {
        mListImageUrl = imageUrl;
    }
}
