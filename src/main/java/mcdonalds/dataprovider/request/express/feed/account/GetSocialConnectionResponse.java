package mcdonalds.dataprovider.request.express.feed.account;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The account's social network connections.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetSocialConnectionResponse {

	@JsonProperty("status")
	private ExpressStatus mStatus;

	@JsonProperty("data")
	private GetSocialConnectionData mData;

	public ExpressStatus getStatus() {
		return mStatus;
	}

	public GetSocialConnectionData getData() {
		return mData;
	}
}
