package mcdonalds.dataprovider.request.express.feed.account;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetSocialConnectionData {

	@JsonProperty("socialConnections")
	private List<SocialConnection> mSocialConnections;

	/**
	 * @return the first connection, or null when the account has none
	 */
	public SocialConnection getFirstSocialConnection() {
		if (mSocialConnections == null || mSocialConnections.isEmpty()) {
			return null;
		}
		return mSocialConnections.get(0);
	}
}
