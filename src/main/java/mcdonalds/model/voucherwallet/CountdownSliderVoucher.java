package mcdonalds.model.voucherwallet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A slider voucher that unlocks after a number of days; until then the detail page counts down.
 */
public class CountdownSliderVoucher extends Voucher {

    private int mDaysLeftUntilUnlocked;
    private String mProgressText;

    public CountdownSliderVoucher(String promotionGroupId, String promotionId, VoucherType type, String listTitle, String listDescription,
                                  String validText, String pageTitle, String pageDescription, String backgroundImageId, String productImageId,
                                  String productIconId, int daysLeftUntilUnlocked, String progressText, String expiresOn,
                                  String shareHeader, String shareBody, String shareImage, String infoUrl) {
        super(promotionGroupId, promotionId, type, listTitle, listDescription, validText, pageTitle, pageDescription,
                backgroundImageId, productImageId, productIconId, expiresOn, shareHeader, shareBody, shareImage, infoUrl);
        mDaysLeftUntilUnlocked = daysLeftUntilUnlocked;
        mProgressText = progressText;
    }

    /**
     * Own fields are read after Voucher's, in the order writeToParcel writes them.
     */
    public CountdownSliderVoucher(Parcel in) {
        super(in);
        mDaysLeftUntilUnlocked = in.readInt();
        mProgressText = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(mDaysLeftUntilUnlocked);
        dest.writeString(mProgressText);
    }

    /**
     * Zero or less means the voucher can be claimed now.
     */
    public int getDaysLeftUntilUnlocked() {
        return mDaysLeftUntilUnlocked;
    }

    public static final Parcelable.Creator<CountdownSliderVoucher> CREATOR = new Parcelable.Creator<CountdownSliderVoucher>() {
        public CountdownSliderVoucher createFromParcel(Parcel in) {
            return new CountdownSliderVoucher(in);
        }

        public CountdownSliderVoucher[] newArray(int size) {
            return new CountdownSliderVoucher[size];
        }
    };
}
