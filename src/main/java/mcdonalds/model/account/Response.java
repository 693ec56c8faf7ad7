package mcdonalds.model.account;

/**
 * The account API's answer to a call: its status (code with sub-code) and the user it carries,
 * null when the answer holds none.
 */
public class Response {

	private StatusData mStatusData;
	private User mUser;

	public Response(StatusData statusData, User user) {
		mStatusData = statusData;
		mUser = user;
	}

	public StatusData getStatusData() {
		return mStatusData;
	}

	public User getUser() {
		return mUser;
	}

	@Override
	public String toString() {
		return "Response{" +
				"mStatusData=" + mStatusData +
				", mUser=" + mUser +
				'}';
	}
}
