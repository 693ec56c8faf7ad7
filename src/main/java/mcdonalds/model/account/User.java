/*
 * Holds the account fields of one user as set at construction; the session key is the only field
 * that can change afterwards, through setSessionKey.
 */
package mcdonalds.model.account;

import java.util.List;

public class User 
{
	private String mFirstName;
	private String mLastName;
	
	private String mEmail;
	private String mUserId;
	private String mPassword;
	private String mMobileNumber;
	
	private List<String> mFavouriteRestaurantIds;
	private String mSessionKey;
		
	/**
	 * Values are stored as passed, without null checks; the list is kept by reference, so later
	 * changes by the caller show through getFavouriteRestaurantIds.
	 */
	public User(String firstName, String lastName, String email, String userId, String password, String mobileNumber, List<String> favouriteRestaurants, String sessionKey) 
	{
		mFirstName = firstName;
		mLastName = lastName;
		
		mEmail = email;
		mUserId = userId;
		mPassword = password;
		mMobileNumber = mobileNumber;			
		mFavouriteRestaurantIds = favouriteRestaurants;
		mSessionKey = sessionKey;
	}

	/**
	 * @return the firstName
	 */
	public String getFirstName() {
		return mFirstName;
	}

	/**
	 * @return the lastName
	 */
	public String getLastName() {
		return mLastName;
	}

	/**
	 * @return the email
	 */
	public String getEmail() {
		return mEmail;
	}

	/**
	 * @return the userId
	 */
	public String getUserId() {
		return mUserId;
	}

	/**
	 * @return the password
	 */
	public String getPassword() {
		return mPassword;
	}

	/**
	 * @return the mobileNumber
	 */
	public String getMobileNumber() {
		return mMobileNumber;
	}	

	/**
	 * @return the favouriteRestaurants
	 */
	public List<String> getFavouriteRestaurantIds() {
		// Returns the stored list itself, so changes made through it alter this User's data.
		return mFavouriteRestaurantIds;
	}
	
	/**
	 * @return the sessionKey
	 */
	public String getSessionKey() {
		return mSessionKey;
	}
	
	/**
	 * @param sessionKey the sessionKey to set
	 */
	public void setSessionKey(String sessionKey) {
		// The only setter, letting a new session key replace the old one on an existing User.
		mSessionKey = sessionKey;
	}

	@Override
	public String toString() {
		// The session key is not included in this text.
		return "User{" +
				"mFirstName='" + mFirstName + '\'' +
				", mLastName='" + mLastName + '\'' +
				", mEmail='" + mEmail + '\'' +
				", mUserId='" + mUserId + '\'' +
				", mPassword='" + mPassword + '\'' +
				", mMobileNumber='" + mMobileNumber + '\'' +
				", mFavouriteRestaurantIds=" + mFavouriteRestaurantIds +
				'}';
	}
}
