package mcdonalds.webview.component;

import android.content.Context;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

import mcdonalds.dataprovider.base.dataprovider.McdonaldsDataProvider;
import mcdonalds.dataprovider.configuration.McdonaldsFeature;
import mcdonalds.webview.R;

/**
 * Helper class to analyze if a given url is whitelisted or not: be should be whitelisted in a
 * setting file and to be allowed to append to the url the webView functionality
 */
public class UrlCampaignHelper {
	public static final int WRONG_URL = 0;
	public static final int FRONT_END_WHITELISTED_URL = 1;
	public static final int BACK_END_WHITELISTED_URL = 2;
	public static final int NOT_WHITELISTED_URL = 3;

	
	// list to store the whitelisted strings.
	private static String[] mFrontEndWhiteList;
	private static String[] mBackendWhiteList = null;

	/**
	 * @param urlToCheck
	 *            : String with the url to evaluate
	 * @param context
	 *            : current context.
	 * @return : int with the result of the url:
	 * <ul> 
	 * <li> 0 : url scheme is not valid.
	 * <li> 1 : url is in the front end whitelist.
	 * <li>	2 : url is in the backend whitelist
	 * <li>	3 : url is not whiteListed
	 * </ul>
	 */
	public static int analyzeUrl(String urlToCheck, Context context) {

		mFrontEndWhiteList = context.getResources().getStringArray(R.array.WEB_APP_URL_WHITELIST);
		int returnValue = WRONG_URL;

		// first check if the url is valid: if wrong return WRONG_URL and don't check rest of url
		if (urlToCheck == null || urlToCheck.equals("")) {
			returnValue = WRONG_URL;
		} else {
			// check if app has no whitelist
			McdonaldsDataProvider dataProvider = (McdonaldsDataProvider) context.getApplicationContext();
			if (dataProvider.getConfiguration().hasFeature(McdonaldsFeature.CFNoWhiteList)) {
				returnValue = BACK_END_WHITELISTED_URL;
			}
			else{
				try {
					// add the protocol if missing
					urlToCheck = fixCampaignUrl(urlToCheck);
					// prepare urlString to check the whiteList
					URL url = new URL(urlToCheck);
					// check if url is valid URL: if yes continue, if not this wont work at all and no
					// need to proceed

					/*
					 * for the given url check first if the host contains any of the back end whitelisted
					 * urls: First check if backend whitelist is null since may not be necessary to
					 * download due to whitelist maching. If not null check the backend whitelist.
					 */
					String finalUrlToCheck = url.getHost();
					// check if user has whitelisted backend urls
					if (mBackendWhiteList != null) {
						// the back end whitelist has been set: check if it contains the
						// host
						for (int i = 0; i < mBackendWhiteList.length; i++) {
							if (hostMatchesEntry(finalUrlToCheck, mBackendWhiteList[i])) {
								returnValue = BACK_END_WHITELISTED_URL;
								break;
							}
						}
					}

					/*
					 * If it's not present in the back end whiteList than check against the front end
					 * whitelist
					 */
					if (returnValue != BACK_END_WHITELISTED_URL) {
						for (int i = 0; i < mFrontEndWhiteList.length; i++) {
							if (hostMatchesEntry(finalUrlToCheck, mFrontEndWhiteList[i])) {
								returnValue = FRONT_END_WHITELISTED_URL;
								break;
							}
						}
						// if not on front end whiteList, the url is not whitelisted
						if(returnValue != FRONT_END_WHITELISTED_URL){
							returnValue = NOT_WHITELISTED_URL;
						}
					}	
				} catch (MalformedURLException e) {
					returnValue = WRONG_URL;
				}
			}
		}
		return returnValue;
	}

	/**
	 * Checks if the host equals the host of the whitelist entry or is a subdomain of it.
	 * The entry may be a full url or a plain host name.
	 */
	private static boolean hostMatchesEntry(String host, String entry) {
		if (host == null || entry == null) {
			return false;
		}
		String entryHost;
		try {
			entryHost = new URL(fixCampaignUrl(entry.trim())).getHost();
		} catch (MalformedURLException e) {
			entryHost = entry.trim();
		}
		if (entryHost == null || entryHost.length() == 0) {
			return false;
		}
		String normalizedHost = host.toLowerCase(Locale.ROOT);
		String normalizedEntry = entryHost.toLowerCase(Locale.ROOT);
		return normalizedHost.equals(normalizedEntry)
				|| normalizedHost.endsWith("." + normalizedEntry);
	}

	/**
	 * Adds http:// to an Url if no protocol is specified.
	 * 
	 * @param urlString
	 * @return String with the final url for the page.
	 */
	public static String fixCampaignUrl(String urlString) {
		String finalUrl = urlString;
		if (!urlString.startsWith("http://")
				&& !urlString.startsWith("https://")) {
			finalUrl = "http://" + urlString;
		}
		return finalUrl;
	}

	/**
	 * Sets the backend whitelist used by the url analysis.
	 * @param backEndWhiteList
	 */
	public static void setBackEndWhiteList(String[] backEndWhiteList) {
		mBackendWhiteList = backEndWhiteList;
		
	}
	
	

}
