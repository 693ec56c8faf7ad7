package mcdonalds.dataprovider.request.express.feed.account;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A club (membership track) and whether the user is a member of it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Track {

	@JsonProperty("trackID")
	private int mTrackID;

	@JsonProperty("connected")
	private boolean mConnected;

	public int getTrackID() {
		return mTrackID;
	}

	public boolean isConnected() {
		return mConnected;
	}
}
