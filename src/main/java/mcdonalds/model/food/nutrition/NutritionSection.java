package mcdonalds.model.food.nutrition;

import java.util.ArrayList;

import mcdonalds.model.food.interfaces.IProductRow;

import org.codehaus.jackson.annotate.JsonCreator;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A menu category of the nutrition guide with its products. Keys not mapped below are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NutritionSection implements IProductRow {
    @JsonProperty("title")
    private String title;

    @JsonProperty("imageId")
    private String imageId;

    @JsonProperty("imageUrl")
    private String mImageUrl;

    @JsonProperty("listImageUrl")
    private String mListImageUrl;

    @JsonProperty("items")
    private ArrayList<NutritionProduct> items = new ArrayList<NutritionProduct>();

    @JsonCreator
    public NutritionSection() {
        // Empty constructor for Jackson.
    }

    @JsonIgnore
    public ArrayList<NutritionProduct> getNutritionItems() {
        return items;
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
    @Override
    public String getImageUrl() {
        return mImageUrl;
    }

    @JsonIgnore
    @Override
    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    @JsonIgnore
    @Override
    public String getListImageUrl() {
        return mListImageUrl;
    }

    @JsonIgnore
    @Override
    public void setListImageUrl(String imageUrl) {
        mListImageUrl = imageUrl;
    }
}
