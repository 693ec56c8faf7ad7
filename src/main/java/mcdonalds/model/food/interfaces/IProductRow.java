package mcdonalds.model.food.interfaces;

/**
 * A tile of the food grid: a menu section or a product.
 */
public interface IProductRow {
    String getTitle();

    String getImageId();

    String getImageUrl();

    void setImageUrl(String imageUrl);

    String getListImageUrl();

    void setListImageUrl(String imageUrl);
}
