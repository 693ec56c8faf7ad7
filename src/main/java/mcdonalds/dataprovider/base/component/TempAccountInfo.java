package mcdonalds.dataprovider.base.component;

/**
 * The details of an account that is created but not yet verified by its SMS code.
 */
public class TempAccountInfo {

    private String mFirstName;
    private String mLastName;
    private String mEmail;
    private String mPassword;
    private String mMobile;

    public TempAccountInfo(String firstName, String lastName, String email, String password, String mobile) {
        mFirstName = firstName;
        mLastName = lastName;
        mEmail = email;
        mPassword = password;
        mMobile = mobile;
    }

    public String getmFirstName() {
        return mFirstName;
    }

    public String getmLastName() {
        return mLastName;
    }

    public String getmEmail() {
        return mEmail;
    }

    public String getmMobile() {
        return mMobile;
    }
}
