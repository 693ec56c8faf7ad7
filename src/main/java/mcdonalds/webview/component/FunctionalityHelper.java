package mcdonalds.webview.component;

/**
 * Class to define which functionalities are available for the web view in Java code and how the
 * information is managed by the javascript by the web page.
 * 
 *         Define the name of the methods that call native functionality and it's respective request
 *         params and responses from the js tag with functionality using web url 'mcd://webapp'/'methodName&requestParams'.
 */
public class FunctionalityHelper {


	/**
	 * url where functionality calls are received
	 */
	public static final String WEB_APP_FUNCTIONALITY = "mcd://webapp/";


	/**
	 * constant names for specific functionality. These are the names used by the WebPage
	 */
	public static final String REPORT_MCDONADLS_ID = "needsUserId";
	public static final String REPORT_FACEBOOK_TOKEN = "needsFacebookToken";
	public static final String PROMPT_FACEBOOK_LOGIN = "promptFacebookLogin";
	public static final String PROMPT_FACEBOOK_WITH_EXTENDED_PERMISSIONS = "promptExtendedPermissions";
	public static final String REPORT_LOCATION = "needsLocation";
	public static final String PROMPT_LOGIN = "promptUserLogin";
	public static final String PROMPT_FACEBOOK_TOKEN = "promptFacebookToken";
	public static final String SHARE_DYNAMIC = "shareDynamic";
	public static final String ADD_TAG = "addTag";
	public static final String OPEN_CAMERA = "openCamera";
	public static final String OPEN_PHOTO_LIBRARY = "openPhotoLibrary";
	public static final String OPEN_QR_SCANNER = "openQRScanner";
	public static final String BEACON_OPT_IN = "optInBeacons";
	public static final String BEACON_OPT_OUT = "optOutBeacons";
	public static final String BEACON_OPT_STATE = "optInBeaconsState";


	/**
	 * Match a string with the specific functionality constant id.
	 * 
	 * @param functionality
	 *            : URL that identifies the API using the format: "mcd://webapp/{functionality}"
	 * @return int with whichever function identifier matches the provided url, -1 if none
	 */
	public static int getFunctionalityFromUrl(String functionality) {
		// check only for funcionality parts in the url to remove parameters
		if (functionality.startsWith(getFullFunctionalityPath(REPORT_MCDONADLS_ID))) {
			return 4;
		} else if (functionality.startsWith(getFullFunctionalityPath(REPORT_FACEBOOK_TOKEN))) {
			return 5;
		} else if (functionality.startsWith(getFullFunctionalityPath(PROMPT_FACEBOOK_LOGIN))) {
			return 6;
		} else if (functionality.startsWith(getFullFunctionalityPath(PROMPT_FACEBOOK_WITH_EXTENDED_PERMISSIONS))) {
			return 7;
		} else if (functionality.startsWith(getFullFunctionalityPath(REPORT_LOCATION))) {
			return 9;
		} else if (functionality.startsWith(getFullFunctionalityPath(PROMPT_LOGIN))) {
			return 8;
		} else if (functionality.startsWith(getFullFunctionalityPath(PROMPT_FACEBOOK_TOKEN))) {
			return 10;
		} else if (functionality.startsWith(getFullFunctionalityPath(SHARE_DYNAMIC))) {
			return 11;
		} else if (functionality.startsWith(getFullFunctionalityPath(ADD_TAG))) {
			return 12;
		} else if (functionality.startsWith(getFullFunctionalityPath(OPEN_CAMERA))) {
			return 13;
		} else if (functionality.startsWith(getFullFunctionalityPath(OPEN_PHOTO_LIBRARY))) {
			return 14;
		} else if (functionality.startsWith(getFullFunctionalityPath(OPEN_QR_SCANNER))) {
			return 15;
		} else if (functionality.startsWith(getFullFunctionalityPath(BEACON_OPT_STATE))) {
			return 18;
		} else if (functionality.startsWith(getFullFunctionalityPath(BEACON_OPT_IN))) {
			return 16;
		} else if (functionality.startsWith(getFullFunctionalityPath(BEACON_OPT_OUT))) {
			return 17;
		}
		else {
			return -1;
		}
	}

	/**
	 * Adds to the functionality name the parent path: this can then be used to build the js url to
	 * call the correct functionality
	 * 
	 * @param functionalityName
	 * @return full functionality name.
	 */
	private static String getFullFunctionalityPath(String functionalityName) {
		return WEB_APP_FUNCTIONALITY + functionalityName;
	}
	
	/**
	 * Checks if the given url is a functionality or the Web Page has been requested in the
	 * WebView. Functionalities use the url format:
	 * WEB_APP_FUNCTIONALITY+Functionality
	 * 
	 * @param urlString
	 * @return boolean: true means url is a functionality, false any other kind.
	 */
	public static boolean isWebbAppFunctionality(String urlString) {
		return urlString != null && urlString
				.startsWith(WEB_APP_FUNCTIONALITY);
	}

}
