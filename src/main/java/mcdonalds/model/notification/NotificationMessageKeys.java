/*
 * Groups three key names, for a notification's title, message and extras, set together at
 * construction and each replaceable alone through its setter; the class only stores them and does
 * no lookup.
 */
package mcdonalds.model.notification;

public class NotificationMessageKeys {

    private String mTitleKey;
    private String mMessageKey;
    private String mExtrasKey;

    public NotificationMessageKeys(String title, String message, String extras) {
        mTitleKey = title;
        mMessageKey = message;
        mExtrasKey = extras;
    }

    public String getTitleKey() {
        return mTitleKey;
    }

    public void setTitleKey(String titleKey) {
        this.mTitleKey = titleKey;
    }

    public String getMessageKey() {
        return mMessageKey;
    }

    public void setMessageKey(String messageKey) {
        this.mMessageKey = messageKey;
    }

    public String getExtrasKey() {
        return mExtrasKey;
    }

    public void setExtrasKey(String extrasKey) {
        this.mExtrasKey = extrasKey;
    }

}
