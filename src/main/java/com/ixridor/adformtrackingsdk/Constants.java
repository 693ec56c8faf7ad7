/*
 * Debug switch and the HTTPS and HTTP base addresses of the tracking server.
 */
package com.ixridor.adformtrackingsdk;

public class Constants {

	public static final boolean DEBUG = false;
	public static final String HTTPS_URL = "https://track.adform.net";
	public static final String HTTP_URL = "http://track.adform.net";
}
