/*
 * Holds one tutorial page's image resource and texts, and lets them travel through a Parcel. The
 * private Parcel constructor reads the fields in exactly the order writeToParcel writes them.
 * CREATOR hands that constructor to the platform when unparceling.
 */
package mcdonalds.account.privacypolicy.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

public class TutorialPageViewModel implements Parcelable {

    private int mImageRes;
    private String mPrimaryText, mSecondaryText,mLinkText,mLinkUrl;

    public TutorialPageViewModel(int imageRes, String primaryText, String secundaryText,String linkText,String linkUrl) {
        this.mImageRes = imageRes;
        this.mPrimaryText = primaryText;
        this.mSecondaryText = secundaryText;
        this.mLinkText = linkText;
        this.mLinkUrl  =  linkUrl;
    }

    public TutorialPageViewModel(int imageRes, String primaryText) {
        // The secondary text, link text and link URL stay null, and writeString and readString
        // carry null through a round trip.
        this(imageRes, primaryText, null,null,null);
    }

    public int getImageRes() {
        return mImageRes;
    }

    public String getPrimaryText() {
        return mPrimaryText;
    }

    public String getSecondaryText() {
        return mSecondaryText;
    }

    public String getLinkText() { return mLinkText; }

    public String getLinkUrl() { return mLinkUrl; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the reads in the Parcel constructor: one int, then primary,
        // secondary, link text and link URL. Otherwise the fields come back shifted.
        dest.writeInt(this.mImageRes);
        dest.writeString(this.mPrimaryText);
        dest.writeString(this.mSecondaryText);

        dest.writeString(this.mLinkText);
        dest.writeString(this.mLinkUrl);
    }

    private TutorialPageViewModel(Parcel in) {
        this.mImageRes = in.readInt();
        this.mPrimaryText = in.readString();
        this.mSecondaryText = in.readString();
        this.mLinkText = in.readString();
        this.mLinkUrl = in.readString();
    }

    public static final Parcelable.Creator<TutorialPageViewModel> CREATOR = new Parcelable.Creator<TutorialPageViewModel>() {
        public TutorialPageViewModel createFromParcel(Parcel source) {
            return new TutorialPageViewModel(source);
        }

        public TutorialPageViewModel[] newArray(int size) {
            return new TutorialPageViewModel[size];
        }
    };
}
