package mcdonalds.webview.component;

import android.content.Context;
import android.location.Location;
import android.net.Uri;
import android.util.AttributeSet;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import mcdonalds.dataprovider.base.component.AccountHelper;
import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;
import mcdonalds.model.extendeddevicedata.ExtendedDeviceData;
import mcdonalds.model.smartwebview.ApiResponse;
import mcdonalds.model.smartwebview.BeaconStatusResponse;
import mcdonalds.model.smartwebview.ImageResponse;
import mcdonalds.model.smartwebview.LocationResponse;
import mcdonalds.model.smartwebview.QRResponse;
import mcdonalds.model.smartwebview.TokenResponse;
import mcdonalds.webview.McDonaldsWebView;
import mcdonalds.webview.R;

import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Class for webviews that offer extra functionality for communication and interaction with McDonalds.
 * Extend this class to create a new WebView class with extra functionality.
 */
public class CampaignWebView extends McDonaldsWebView {

	// starting error location.
	private static final double ERROR_LOCATION = 999.999999;
	// javascript base url
	public static final String JS_BASE = "javascript:";
	// javascript function that points to the API.
	public static final String JS_FUNCTION_NAME = "handleCoreAppCallback";

	private final ObjectMapper mapper = new ObjectMapper();

	public CampaignWebView(Context context) {
		super(context);
	}

	public CampaignWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CampaignWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Returns to the webpage that called it the user's tokens: decides if the request was successful
	 * according to the state of some of the variables
	 * @param functionalityName : String that will identify which API functionality called the method. From {@link FunctionalityHelper}
	 * @param isFacebookCall: boolean indicating if we requested facebook token or a plain user id.
	 */
	public void reportTokens(String functionalityName, boolean isFacebookCall){
		hideLoader();

		String mcdonaldsIDToReturn = null;
		String dpSessionKey = null;
		String dpAuthToken = null;
		String facebookToken = null;

		// user id (may be blank)
		mcdonaldsIDToReturn = AccountHelper.getUserID();
		// dp session key and auth token
		dpSessionKey = AccountHelper.getDpSessionKey();
		McdonaldsDataProvider dataProvider = (McdonaldsDataProvider) mContext.getApplicationContext();
		ExtendedDeviceData extendedDeviceData = dataProvider.getConfigurationDataProvider()
				.getExtendedDeviceData();
		String deviceID = null;
		if (extendedDeviceData != null) {
			dpAuthToken = extendedDeviceData.getSessionToken();
			deviceID = extendedDeviceData.getDeviceId();
		}
		// facebook token
		facebookToken = AccountHelper.getFacebookToken();

		// whether or not is successful depends on which type of call it was
		boolean isSuccessful;
		if(isFacebookCall){
			isSuccessful = facebookToken != null;
		}
		else{
			isSuccessful = mcdonaldsIDToReturn != null && !mcdonaldsIDToReturn.equals("");
		}

		// create the response package
		TokenResponse totalReponse = new TokenResponse(functionalityName, mcdonaldsIDToReturn, dpSessionKey, facebookToken, isSuccessful, deviceID, dpAuthToken);
		// report it back.
		reportBack(totalReponse);
	}
	
	/**
	 * Return the location to the web page as an instance of LocationReponse.
	 * @param location: Current User's location
	 * @param context: Context to access resources
	 */
	public void reportUserLocation(Location location, Context context) {
		LocationResponse locationReponse = null;
		
		if(location != null){
			locationReponse = new LocationResponse(context.getString(R.string.report_location), location.getLongitude(), location.getLatitude(), true);
		}
		else{
			locationReponse = new LocationResponse(context.getString(R.string.report_location), ERROR_LOCATION, ERROR_LOCATION, false);
		}
		
		reportBack(locationReponse);
	}

	/**
	 * Return the API response: boolean with response from the API and error callback if applicable
	 * @param functionalityName : String that will identify which API functionality called the method. From {@link FunctionalityHelper}
	 * @param hasReturned: boolean indicating the API returned
	 * @param errorCallback: The error call back if applicable as a Json string object.
	 */
	public void reportAPIResponse(String functionalityName, boolean hasReturned, String errorCallback) {
		ApiResponse apiReportResponse = new ApiResponse(functionalityName, hasReturned, errorCallback);

		reportBack(apiReportResponse);
	}
	
	/**
	 * Return image information to the WebPage.
	 * The information includes:
	 * baseString: string with the data of the image encoded as Base64
	 * functionalityName: name of the functionality that is resolving
	 * @param baseString
	 * @param functionalityName
	 */
	public void reportImage(String baseString, String functionalityName){
		ImageResponse response = new ImageResponse(baseString, functionalityName);
		reportBack(response);
	}


	/**
	 * Return the information of a QR code read to the Webpage
	 * @param rawResult
	 */
	public void reportQRCode(String rawResult) {
		QRResponse response = new QRResponse(rawResult);
		reportBack(response);
	}
	
	/**
	 * Method for reporting the beacon status to the WebPage: true if user is opt in.
	 * @param isOptIn: state of the beacon
	 */
	public void reportBeaconStatus(boolean isOptIn) {
		BeaconStatusResponse response = new BeaconStatusResponse(isOptIn);
		reportBack(response);
	}


	/**
	 * Return the given object to the WebPage as a Json String
	 * @param object
	 */
	private void reportBack(Object object) {
		// parse object as json String
		String jsonRep = null;
		try {
			jsonRep = mapper.writeValueAsString(object);
		} catch (JsonGenerationException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// create the js url to point to the class
		String JSUrl = JS_BASE + JS_FUNCTION_NAME + "(" + jsonRep + ")";
		// make the native call as if was a Javascript call to the API.
		loadUrl(JSUrl);
	}
	
	/**
	 *  Extract the permissions to request from the URL.
	 * @param webPageUrl
	 */
	public void requestExtendedPermissions(String webPageUrl) {
		// extracts the permission string, i.e: "["publish_actions","public_profile"]"
		String extractedString = Uri.parse(webPageUrl).getQueryParameter("permissions");

		if (extractedString == null) {
			return;
		}

		// cleans the string removing the enclosing brackets and the double quotes
		extractedString = extractedString.substring(1, extractedString.length()-1).replaceAll("\"", "");
		
		// split the extracted string on ","
		String [] permissionsToRequest = extractedString.split(",");

		// transform array as list
		List<String> extendedPermissionsList = Arrays.asList(permissionsToRequest);
	}

}
