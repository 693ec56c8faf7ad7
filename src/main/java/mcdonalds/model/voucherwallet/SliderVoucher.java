package mcdonalds.model.voucherwallet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A voucher claimed by sliding; it adds nothing to Voucher.
 */
public class SliderVoucher extends Voucher {

    public SliderVoucher(String promotionGroupId, String promotionId, VoucherType type, String listTitle, String listDescription,
                         String validText, String pageTitle, String pageDescription, String backgroundImageId, String productImageId,
                         String productIconId, String expiresOn, String shareHeader, String shareBody, String shareImage, String infoUrl) {
        super(promotionGroupId, promotionId, type, listTitle, listDescription, validText, pageTitle, pageDescription,
                backgroundImageId, productImageId, productIconId, expiresOn, shareHeader, shareBody, shareImage, infoUrl);
    }

    public SliderVoucher(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<SliderVoucher> CREATOR = new Parcelable.Creator<SliderVoucher>() {
        public SliderVoucher createFromParcel(Parcel in) {
            return new SliderVoucher(in);
        }

        public SliderVoucher[] newArray(int size) {
            return new SliderVoucher[size];
        }
    };
}
