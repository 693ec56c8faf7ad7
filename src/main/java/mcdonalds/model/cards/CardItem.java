package mcdonalds.model.cards;

/**
 * One card of the home feed: the header (id, title, icon) that every card type shares.
 */
public abstract class CardItem {
    private String mCardId;
    private String mCardTitle;
    private String mCardIconUrl;

    public abstract void accept(VisitCard visitor);

    public String getCardId() {
        return mCardId;
    }

    public void setCardId(String cardId) {
        mCardId = cardId;
    }

    public String getCardTitle() {
        return mCardTitle;
    }

    public void setCardTitle(String cardTitle) {
        mCardTitle = cardTitle;
    }

    public String getCardIconUrl() {
        return mCardIconUrl;
    }

    public void setCardIconUrl(String cardIconUrl) {
        mCardIconUrl = cardIconUrl;
    }
}
