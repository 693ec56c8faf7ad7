/*
 * Holds the display and share data of one promotion card as plain mutable strings, set one by one
 * and read back through matching getters. No field is checked or defaulted, so any getter returns
 * null until its setter has run. The card takes part in a visitor scheme through accept, which
 * hands itself to a VisitCard.
 */
package mcdonalds.model.cards;

public class PromotionCard extends CardItem {
    private String mTitle;
    private String mText;
    private String mImage;
    private String mInfoUrl;
    private String mClickUrl;
    private String mShareTitle;
    private String mShareText;
    private String mShareUrl;

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setText(String text) {
        mText = text;
    }

    /**
     * Stored in mImage, which is also the name toString prints for it.
     */
    public void setImageId(String image) {
        mImage = image;
    }

    public void setInfoUrl(String infoUrl) {
        mInfoUrl = infoUrl;
    }

    public void setClickUrl(String clickUrl) {
        mClickUrl = clickUrl;
    }

    public void setShareTitle(String shareTitle) {
        mShareTitle = shareTitle;
    }

    public void setShareText(String shareText) {
        mShareText = shareText;
    }

    public void setShareUrl(String shareUrl) {
        mShareUrl = shareUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getText() {
        return mText;
    }

    public String getImageId() {
        return mImage;
    }

    public String getInfoUrl() {
        return mInfoUrl;
    }

    public String getClickUrl() {
        return mClickUrl;
    }

    public String getShareTitle() {
        return mShareTitle;
    }

    public String getShareText() {
        return mShareText;
    }

    public String getShareUrl() {
        return mShareUrl;
    }

    /**
     * Passing this, whose static type is PromotionCard, lets Java overload resolution select the
     * visitor method for this card type.
     */
    @Override
    public void accept(VisitCard visitor) {
        visitor.visit(this);
    }

    @Override
    public String toString() {
        return "PromotionCard{" +
                "mTitle='" + mTitle + '\'' +
                ", mText='" + mText + '\'' +
                ", mImage='" + mImage + '\'' +
                ", mInfoUrl='" + mInfoUrl + '\'' +
                ", mClickUrl='" + mClickUrl + '\'' +
                ", mShareTitle='" + mShareTitle + '\'' +
                ", mShareText='" + mShareText + '\'' +
                ", mShareUrl='" + mShareUrl + '\'' +
                '}';
    }
}
