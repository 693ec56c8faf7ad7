/*
 * Holds a status code with its message, plus named code constants. Codes are doubles whose whole
 * part is the main code and whose fraction marks a sub-case, so 403.1 and 403.23 both belong to
 * 403. stripStatusCodeFromSubCode recovers the main code from such a value.
 */
package mcdonalds.model.account;

public class StatusData {
	
	/**
	 * Whole-number 2xx codes mark success.
	 */
	public static final double STATUS_CODE_OK = 200;
	public static final double STATUS_CODE_SUCCESSFULLY_CREATED = 201;
	public static final double STATUS_CODE_SUCCESSFULLY_VERIFIED_ACCOUNT = 204;
	
	public static final double STATUS_CODE_VALIDATION_FAILED_NO_VERIFY_CODE = 400;
	/**
	 * These 400 sub-cases all reduce to 400 through stripStatusCodeFromSubCode.
	 */
	public static final double STATUS_CODE_MOBILE_NUMBER_INVALID_FORMAT = 400.3;
	public static final double STATUS_CODE_MOBILE_NUMBER_ALREADY_IN_USE =  400.4;
	public static final double STATUS_CODE_MOBILE_NUMBER_ALREADY_IN_USE_USER_ACTIVATED = 400.5;

	
	public static final double STATUS_CODE_INVALID_DATA = 403;
	public static final double STATUS_CODE_EMAIL_NOT_REGISTERED = 403.1;
	public static final double STATUS_CODE_USER_NOT_VERIFIED = 403.2;
	/**
	 * The fractions do not follow declaration order: 403.3 is user not active and 403.4 incorrect
	 * password, so match on the constant, not the position.
	 */
	public static final double STATUS_CODE_INCORRECT_PASSWORD = 403.4;
	public static final double STATUS_CODE_USER_NOT_ACTIVE = 403.3;	
	public static final double STATUS_CODE_FACEBOOK_APP_ID_INVALID = 403.7;
	public static final double STATUS_CODE_FACEBOOK_FACEBOOK_NOT_CONNECTED = 403.8;
	public static final double STATUS_CODE_FACEBOOK_NO_DP_KEY = 403.9;
	
	/**
	 * Two-digit fractions are separate values from one-digit ones: 403.2 and 403.21 differ, though
	 * both strip to 403.
	 */
	public static final double STATUS_CODE_DP_SESSION_KEY_MISSING = 403.21;
	public static final double STATUS_CODE_DP_SESSION_KEY_NOT_RECOGNISED = 403.22;	
	public static final double STATUS_CODE_DP_SESSION_KEY_EXPIRED = 403.23;
	public static final double STATUS_CODE_DP_SESSION_KEY_ACCESS_DENIED = 403.25;
	
	public static final double STATUS_CODE_ACCOUNT_NOT_FOUND = 404;
	public static final double STATUS_CODE_USER_NOT_FOUND = 404.1;
	public static final double STATUS_CODE_EXTERNAL_USER_NOT_FOUND = 404.2;
	
	public static final double STATUS_CODE_ALREADY_EXIST = 303;	
	
	/**
	 * Sub-cases of 501, which is itself declared below them.
	 */
	public static final double STATUS_CODE_VERIFY_NOT_SUPPORT = 501.1;
	public static final double STATUS_CODE_ALREADY_VERIFIED = 501.2;
	public static final double STATUS_CODE_USER_NOT_GOT_VERIFY_CODE = 501.3;
	public static final double STATUS_CODE_ACCOUNT_NOT_VERIFIED = 501;

	
	public static final double STATUS_CODE_REQUEST_FAILED = 408;
	

	
	private double mStatusCode;
	private String mStatusMessage;
	
	/**
	 * Stores the values as given; the code is not checked against the constants.
	 */
	public StatusData(double statusCode, String statusMessage) 
	{
		mStatusCode = statusCode;
		mStatusMessage = statusMessage;
	}

	/**
	 * @return the statusCode
	 */
	public double getStatusCode() {
		return mStatusCode;
	}

	/**
	 * @return the statusMessage
	 */
	public String getStatusMessage() {
		return mStatusMessage;
	}
	
	/**
	 * The int cast truncates the fraction, e.g. 403.23 becomes 403 and is widened back to 403.0; a
	 * code without a fraction such as 404 comes back unchanged.
	 */
	public static double stripStatusCodeFromSubCode(double statusCodeWithSubtype)
	{			
		// Extract the status code as 403.2  --> 403	
		return (int) statusCodeWithSubtype;
	}

	@Override
	public String toString() {
		return "StatusData{" +
				"mStatusCode=" + mStatusCode +
				", mStatusMessage='" + mStatusMessage + '\'' +
				'}';
	}
}
