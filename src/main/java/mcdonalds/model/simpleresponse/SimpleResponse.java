package mcdonalds.model.simpleresponse;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The answer of the offer and registration calls. Not marked ignoreUnknown, so a key other than
 * these two fails the mapping.
 */
public class SimpleResponse {
    @JsonProperty("ok")
    private boolean ok;

    /**
     * What to do next, e.g. the id of the voucher an activated offer became.
     */
    @JsonProperty("action")
    private String action;

    @JsonIgnore
    public boolean getOk() {
        return ok;
    }

    @JsonIgnore
    public String getAction() {
        return action;
    }
}
