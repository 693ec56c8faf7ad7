package mcdonalds.model.voucherwallet;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A stamp card: one small button per stamp, unlocked stamps first. The loyalty card number is the
 * coupon number that a receipt code must carry to add stamps to this card.
 */
public class LoyaltyCard extends Voucher {

    private List<SmallButton> mButtons;
    private int mLoyaltyCardNumber;

    public LoyaltyCard(String promotionGroupId, String promotionId, VoucherType type, String listTitle, String listDescription,
                       String validText, String pageTitle, String pageDescription, String backgroundImageId, String productImageId,
                       String productIconId, List<SmallButton> buttons, int loyaltyCardNumber, String expiresOn,
                       String shareHeader, String shareBody, String shareImage, String infoUrl) {
        super(promotionGroupId, promotionId, type, listTitle, listDescription, validText, pageTitle, pageDescription,
                backgroundImageId, productImageId, productIconId, expiresOn, shareHeader, shareBody, shareImage, infoUrl);
        mButtons = buttons;
        mLoyaltyCardNumber = loyaltyCardNumber;
    }

    /**
     * Own fields are read after Voucher's, in the order writeToParcel writes them.
     */
    public LoyaltyCard(Parcel in) {
        super(in);
        mButtons = new ArrayList<SmallButton>();
        in.readTypedList(mButtons, SmallButton.CREATOR);
        mLoyaltyCardNumber = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(mButtons);
        dest.writeInt(mLoyaltyCardNumber);
    }

    public List<SmallButton> getButtons() {
        return mButtons;
    }

    /**
     * The card's number, which the scanner expects as the coupon number of the receipt code.
     */
    public int getLoyaltyCardType() {
        return mLoyaltyCardNumber;
    }

    public static final Parcelable.Creator<LoyaltyCard> CREATOR = new Parcelable.Creator<LoyaltyCard>() {
        public LoyaltyCard createFromParcel(Parcel in) {
            return new LoyaltyCard(in);
        }

        public LoyaltyCard[] newArray(int size) {
            return new LoyaltyCard[size];
        }
    };
}
