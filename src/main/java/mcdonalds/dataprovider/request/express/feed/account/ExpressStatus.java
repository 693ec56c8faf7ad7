package mcdonalds.dataprovider.request.express.feed.account;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The status part of an account API answer. The code is read without its sub-code (403.22 gives
 * 403).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExpressStatus {

	@JsonProperty("statusCode")
	private int mStatusCode;

	@JsonProperty("message")
	private String mMessage;

	public int getStatusCode() {
		return mStatusCode;
	}

	public String getMessage() {
		return mMessage;
	}
}
