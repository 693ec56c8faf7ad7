package mcdonalds.dataprovider.request.express.feed.account;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A link between the account and a social network account. Its id is what a detach names.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SocialConnection {

	@JsonProperty("socialConnectionId")
	private String mSocialConnectionId;

	public String getSocialConnectionId() {
		return mSocialConnectionId;
	}
}
