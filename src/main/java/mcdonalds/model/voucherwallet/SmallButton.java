package mcdonalds.model.voucherwallet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An object for holding the relevant information needed to display and handle the "small" Extra Button
 * In the Voucher Wallet List Page.
 */
public class SmallButton implements Parcelable {

    private String mClickUrl = "";
    private String mFirstIconImageId = "";
    private String mSecondIconImageId = "";
    private boolean mIsLocked;

    /**
     * Constructor for a SmallButton object.
     *
     * @param clickUrl          The URL that the button should link to
     * @param firstIconImageId  The ID of the first icon image
     * @param secondIconImageId The ID of the second icon image
     * @param isLocked          A boolean indicating whether the button is locked or not
     */
    public SmallButton(String clickUrl, String firstIconImageId, String secondIconImageId, boolean isLocked) {
        mClickUrl = clickUrl;
        mFirstIconImageId = firstIconImageId;
        mSecondIconImageId = secondIconImageId;
        mIsLocked = isLocked;
    }

    /**
     * Creates a SmallButton with parcelable data.
     *
     * @param in The parcel data that will be deserialized into a new SmallButton
     */
    public SmallButton(Parcel in) {

        // Reads must keep the same order and types as writeToParcel, since a Parcel carries values
        // by position, not by name.
        mClickUrl = in.readString();
        mFirstIconImageId = in.readString();
        mSecondIconImageId = in.readString();

        // The flag travels as an int; only 1 restores true, and any other value gives false.
        int isLocked = in.readInt();
        if (isLocked == 1) {
            mIsLocked = true;
        } else {
            mIsLocked = false;
        }
    }

    /**
     * Parcelable requires this so the platform can rebuild SmallButton instances and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<SmallButton> CREATOR
            = new Parcelable.Creator<SmallButton>() {
        public SmallButton createFromParcel(Parcel in) {
            return new SmallButton(in);
        }

        public SmallButton[] newArray(int size) {
            return new SmallButton[size];
        }
    };

    public String getClickUrl() {
        return mClickUrl;
    }

    public String getFirstIconImageId() {
        return mFirstIconImageId;
    }

    public String getSecondIconImageId() {
        return mSecondIconImageId;
    }

    public boolean isLocked() {
        return mIsLocked;
    }

    /**
     * The lock state is the only field that can change after construction.
     */
    public void setIsLocked(boolean locked) {
        mIsLocked = locked;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        // A null string is written as null and read back as null by the Parcel constructor.
        parcel.writeString(mClickUrl);
        parcel.writeString(mFirstIconImageId);
        parcel.writeString(mSecondIconImageId);

        // Written as 1 or 0 to match the check in the Parcel constructor.
        if (mIsLocked) {
            parcel.writeInt(1);
        } else {
            parcel.writeInt(0);
        }
    }

    @Override
    public String toString() {
        return "SmallButton{" +
                "mClickUrl='" + mClickUrl + '\'' +
                ", mFirstIconImageId='" + mFirstIconImageId + '\'' +
                ", mSecondIconImageId='" + mSecondIconImageId + '\'' +
                ", mIsLocked=" + mIsLocked +
                '}';
    }
}
