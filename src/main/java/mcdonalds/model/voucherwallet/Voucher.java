package mcdonalds.model.voucherwallet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An object for holding the relevant information needed to create a Voucher within the Voucher Wallet
 */
public abstract class Voucher implements Parcelable {

    /**
     * Subclasses must supply the static CREATOR that Parcelable requires. Any fields they add must
     * be read after Voucher(Parcel) and written after this class's writeToParcel, in the same
     * order.
     */
    private String mPromotionGroupId;
    private String mPromotionId;

    private VoucherType mType;

    private String mListTitle;
    private String mListDescription;

    private String mPageTitle;
    private String mPageDescription;
    private String mValidText;
    private String mExpiresOn;
    private String mBackgroundImageId;
    private String mProductImageId;
    private String mProductIconId;

    private String mShareHeader;
    private String mShareBody;
    private String mShareImage;
    private String mInfoUrl;

    /**
     * 0 when the voucher is built through the constructor without a weight.
     */
    private int mWeight;
    /**
     * No constructor argument sets this. init resets it to false, and only setIsReward changes it.
     */
    private boolean mIsReward;

    /**
     * Constructor for a Voucher object.
     *
     * @param promotionGroupId  The unique ID of the promotion group that this voucher belongs to
     * @param promotionId       An ID of the specific promotion that this voucher is for
     * @param type              The type of this Voucher
     * @param listTitle         The title of the voucher displayed in the Voucher Wallet list
     * @param listDescription   The description of the voucher displayed in the Voucher Wallet list
     * @param validText         A text indicated the voucher validation
     * @param pageTitle         The title of the voucher displayed on the detail page
     * @param pageDescription   The description of the voucher displayed on the detail page
     * @param backgroundImageId The ID of the image used for the background of the voucher
     * @param productImageId    The ID of the product image used within the voucher
     * @param productIconId     The Id of the overlay product icon for the voucher
     * @param expiresOn         The date that this voucher expires on
     * @param shareHeader       The header text for when sharing the voucher
     * @param shareBody         The body text for when sharing the voucher
     * @param shareImage        The image URL for when sharing the voucher
     * @param infoUrl           The info URL of the voucher
     * @param weight            The weight of this Voucher
     */
    public Voucher(String promotionGroupId, String promotionId, VoucherType type, String listTitle, String listDescription,
                   String validText, String pageTitle, String pageDescription, String backgroundImageId, String productImageId,
                   String productIconId, String expiresOn, String shareHeader, String shareBody, String shareImage, String infoUrl, int weight) {

        // Both public constructors go through init, so the field assignments live in one place.
        init(promotionGroupId, promotionId, type, listTitle, listDescription, validText, pageTitle, pageDescription, backgroundImageId, productImageId, productIconId, expiresOn, shareHeader, shareBody, shareImage, infoUrl, weight);
    }

    /**
     * Constructor for a Voucher object without a weight. This will default the weight to 0
     *
     * @param promotionGroupId  The unique ID of the promotion group that this voucher belongs to
     * @param promotionId       An ID of the specific promotion that this voucher is for
     * @param type              The type of this Voucher
     * @param listTitle         The title of the voucher displayed in the Voucher Wallet list
     * @param listDescription   The description of the voucher displayed in the Voucher Wallet list
     * @param validText         The validation text of the voucher
     * @param pageTitle         The title of the voucher displayed on the detail page
     * @param pageDescription   The description of the voucher displayed on the detail page
     * @param backgroundImageId The ID of the image used for the background of the voucher
     * @param productImageId    The ID of the product image used within the voucher
     * @param productIconId     The Id of the overlay product icon for the voucher
     * @param expiresOn         The date that this voucher expires on
     * @param shareHeader       The header text for when sharing the voucher
     * @param shareBody         The body text for when sharing the voucher
     * @param shareImage        The image URL for when sharing the voucher
     * @param infoUrl           The info URL of the voucher
     */
    public Voucher(String promotionGroupId, String promotionId, VoucherType type, String listTitle, String listDescription,
                   String validText, String pageTitle, String pageDescription, String backgroundImageId, String productImageId,
                   String productIconId, String expiresOn, String shareHeader, String shareBody, String shareImage, String infoUrl) {

        // Same as the full constructor, with the weight fixed at 0.
        init(promotionGroupId, promotionId, type, listTitle, listDescription, validText, pageTitle, pageDescription, backgroundImageId, productImageId, productIconId, expiresOn, shareHeader, shareBody, shareImage, infoUrl, 0);
    }

    /**
     * Parameter order here is also the Parcel order. validText comes before pageTitle, unlike the
     * field declarations. A new field must go in here, in writeToParcel and in the Parcel
     * constructor, all at the same position.
     */
    private void init(String promotionGroupId, String promotionId, VoucherType type, String listTitle, String listDescription,
                      String validText, String pageTitle, String pageDescription, String backgroundImageId, String productImageId,
                      String productIconId, String expiresOn, String shareHeader, String shareBody, String shareImage, String infoUrl, int weight) {

        mPromotionGroupId = promotionGroupId;
        mPromotionId = promotionId;

        mType = type;

        mListTitle = listTitle;
        mListDescription = listDescription;

        mPageTitle = pageTitle;
        mPageDescription = pageDescription;

        mValidText = validText;

        mBackgroundImageId = backgroundImageId;
        mProductImageId = productImageId;
        mProductIconId = productIconId;

        mExpiresOn = expiresOn;

        mShareHeader = shareHeader;
        mShareBody = shareBody;
        mShareImage = shareImage;

        mInfoUrl = infoUrl;

        mWeight = weight;

        // Every construction path, including restoring from a Parcel, starts as a non-reward.
        mIsReward = false;
    }

    /**
     * Creates a Voucher with parcelable data.
     *
     * @param in The parcel data that will be deserialized into a new Voucher
     */
    public Voucher(Parcel in) {

        // Java evaluates arguments left to right, so these reads run in exactly the listed order,
        // which matches writeToParcel. The type needs a cast because it was written with
        // writeSerializable.
        init(in.readString(), in.readString(), (VoucherType) in.readSerializable(), in.readString(), in.readString(),
                in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readInt());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match init's parameters because the Parcel constructor reads by position.
        // Moving one line shifts every later value into the wrong field, or into a read of the
        // wrong type.
        dest.writeString(mPromotionGroupId);
        dest.writeString(mPromotionId);

        // VoucherType must stay Serializable for this write and the matching read to work.
        dest.writeSerializable(mType);

        dest.writeString(mListTitle);
        dest.writeString(mListDescription);

        // Placed between the list and page texts to match init's parameter position, not the field
        // order.
        dest.writeString(mValidText);

        dest.writeString(mPageTitle);
        dest.writeString(mPageDescription);

        dest.writeString(mBackgroundImageId);
        dest.writeString(mProductImageId);
        dest.writeString(mProductIconId);

        dest.writeString(mExpiresOn);

        dest.writeString(mShareHeader);
        dest.writeString(mShareBody);
        dest.writeString(mShareImage);

        dest.writeString(mInfoUrl);

        // mIsReward is not written, so a voucher restored from a Parcel is never a reward until
        // setIsReward is called again.
        dest.writeInt(mWeight);
    }

    @Override
    public int describeContents() {
        // No file descriptors are in the written data.
        return 0;
    }

    public String getPromotionGroupId() {
        return mPromotionGroupId;
    }

    public String getPromotionId() {
        return mPromotionId;
    }

    public VoucherType getType() {
        return mType;
    }

    public String getListTitle() {
        return mListTitle;
    }

    public String getListDescription() {
        return mListDescription;
    }

    public String getValidText() {
        return mValidText;
    }

    public String getPageTitle() {
        return mPageTitle;
    }

    public String getPageDescription() {
        return mPageDescription;
    }

    public String getBackgroundImageId() {
        return mBackgroundImageId;
    }

    public String getProductImageId() {
        return mProductImageId;
    }

    public String getProductIconId() {
        return mProductIconId;
    }

    public String getExpiresOn() {
        return mExpiresOn;
    }

    public String getShareHeader() {
        return mShareHeader;
    }

    public String getShareBody() {
        return mShareBody;
    }

    public String getShareImageUrl() {
        return mShareImage;
    }

    public String getInfoUrl() {
        return mInfoUrl;
    }

    @Override
    public String toString() {
        return "Voucher{" +
                "mPromotionGroupId='" + mPromotionGroupId + '\'' +
                ", mPromotionId='" + mPromotionId + '\'' +
                ", mType=" + mType +
                ", mListTitle='" + mListTitle + '\'' +
                ", mListDescription='" + mListDescription + '\'' +
                ", mPageTitle='" + mPageTitle + '\'' +
                ", mPageDescription='" + mPageDescription + '\'' +
                ", mValidText='" + mValidText + '\'' +
                ", mExpiresOn='" + mExpiresOn + '\'' +
                ", mBackgroundImageId='" + mBackgroundImageId + '\'' +
                ", mProductImageId='" + mProductImageId + '\'' +
                ", mProductIconId='" + mProductIconId + '\'' +
                ", mShareHeader='" + mShareHeader + '\'' +
                ", mShareBody='" + mShareBody + '\'' +
                ", mShareImage='" + mShareImage + '\'' +
                ", mInfoUrl=" + mInfoUrl +
                ", mIsReward=" + mIsReward +
                '}';
    }

    public int getWeight() {
        return mWeight;
    }

    public boolean isReward() {
        return mIsReward;
    }

    /**
     * The only way to mark a voucher as a reward. A value set here is lost when the voucher passes
     * through a Parcel.
     */
    public void setIsReward(boolean isReward) {
        mIsReward = isReward;
    }
}
