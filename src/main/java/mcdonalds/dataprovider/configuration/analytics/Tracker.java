/*
 * Analytics contract taking a title, or a category, action and label, plus a numeric type code and
 * an id; the constants below are those type codes, and each one is distinct.
 */
package mcdonalds.dataprovider.configuration.analytics;

public interface Tracker {
    public static final String GENERAL_ID = "0";
    /**
     * Type codes are plain ints compared by value, so a new code must not reuse an existing
     * number.
     */
    public static final int GENERAL_TYPE = 1111;
    public static final int LOYALTY_CARD_CLICK = 11111;
    public static final int LOYALTY_CARD_IMPRESSION = 4444;
    public static final int OFFER_CLICK = 9999;
    public static final int APP_START = 8888;
    public static final int APP_INSTALL = 7777;
    public static final int RESTAURANT_CLICK = 6666;
    public static final int ADVERTISEMENT_CLICK = 5555;
    public static final int OFFER_REDEMPTION = 3333;
    public static final int PUSH_CLICKED = 33333;
    public static final int OFFER_IMPRESSION = 2222;
    public static final int ADVERTISEMENT_IMPRESSION = 22222;

    public void sendView(String title, int type, String id);

    public void sendEvent(String category, String action, String label, long value, int type, String id);

}
