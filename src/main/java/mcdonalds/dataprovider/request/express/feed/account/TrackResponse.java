package mcdonalds.dataprovider.request.express.feed.account;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The clubs (membership tracks) and the user's membership of each.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TrackResponse {

	@JsonProperty("status")
	private ExpressStatus mStatus;

	@JsonProperty("data")
	private TrackData mData;

	public ExpressStatus getStatus() {
		return mStatus;
	}

	public TrackData getData() {
		return mData;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class TrackData {

		@JsonProperty("tracks")
		private List<Track> mTracks;

		public List<Track> getTracks() {
			return mTracks;
		}
	}
}
