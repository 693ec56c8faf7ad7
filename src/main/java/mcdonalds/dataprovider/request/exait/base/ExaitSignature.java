/*
 * Builds the JSON signature string for requests to a service. It combines the app key and secret
 * stored by setKeys with the HTTP method, the lowercased URL and a UTC timestamp, then signs the
 * result with HMAC-SHA256 and Base64-encodes it. getSignature reads the shared static keys, so
 * setKeys must run before any signature is built.
 */
package mcdonalds.dataprovider.request.exait.base;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import mcdonalds.dataprovider.request.express.feed.account.Base64;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ExaitSignature {

	private static String sAppKey;
	private static String sAppSecret;

	public static void setKeys(String appKey, String appSecret) {
		sAppKey = appKey;
		sAppSecret = appSecret;
	}

	public static String getSignature(String method, String baseUrl) {
		String url = baseUrl.toLowerCase();
		JSONObject signature = new JSONObject();

		String signatureDate = getTimeStamp();
		String key = sAppKey;
		String secretKey = sAppSecret;
		// The parts are joined with no separators: key k, method POST and URL /Vouchers give
		// kPOST/vouchers followed by the 14-digit timestamp.
		String toBeSigned = key + method + url + signatureDate;
		try {
			signature.put("key", key);
			signature.put("date", signatureDate);

			String token = getSha256Token(toBeSigned, secretKey);
			signature.put("token", token);

		} catch (NoSuchAlgorithmException | InvalidKeyException | JSONException e) {
			// On failure the JSON keeps only the fields put before the exception, so the token may
			// be absent.
			e.printStackTrace();
		}

		return signature.toString();
	}

	private static String getTimeStamp() {
		Date date = new Date();
		// Gives 14 digits, year through second, with no separators; UTC keeps the value
		// independent of the device time zone.
		SimpleDateFormat timeFormatter = new SimpleDateFormat("yyyyMMddHHmmss");
		timeFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
		return timeFormatter.format(date);
	}

	private static String getSha256Token(String toBeSigned, String secretKey)
			throws NoSuchAlgorithmException, InvalidKeyException {
		Mac mac = Mac.getInstance("HmacSHA256");
		// The secret's bytes form the HMAC key, and the digest of the signed text is
		// Base64-encoded into the token.
		SecretKeySpec secret = new SecretKeySpec(secretKey.getBytes(), mac.getAlgorithm());
		mac.init(secret);
		final byte[] byteArray = mac.doFinal(toBeSigned.getBytes());

		return Base64.encodeBytes(byteArray);

	}
}
