package mcdonalds.core.lib.service.tag;

/**
 * Represent the response of server to add a tag
 */
public class AddTagResponse {

    private boolean mSuccess;
    private String mServerResponse;

    /**
     * Coming from AddTagService, the response is one of its STATUS_CODE strings.
     */
    public AddTagResponse(boolean success, String response) {
        mSuccess = success;
        mServerResponse = response;
    }

    public boolean getSuccess() {
        return mSuccess;
    }

    public String getServerResponse() {
        return mServerResponse;
    }
}
