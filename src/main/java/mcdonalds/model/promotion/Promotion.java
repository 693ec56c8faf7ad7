package mcdonalds.model.promotion;

/**
 * A promotion of the news feed: its image and the first control's link and caption.
 */
public class Promotion {
    private String mPromotionId;
    private String mImageId;
    private String mClickUrl;
    private String mButtonText;

    public Promotion(String promotionId, String imageId, String clickUrl, String buttonText) {
        mPromotionId = promotionId;
        mImageId = imageId;
        mClickUrl = clickUrl;
        mButtonText = buttonText;
    }
}
