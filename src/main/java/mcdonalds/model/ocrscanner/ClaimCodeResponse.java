package mcdonalds.model.ocrscanner;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The answer to a scanned receipt code: whether it was accepted, the message to show and how many
 * items (stamps) it unlocked.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClaimCodeResponse {
    @JsonProperty("ok")
    private boolean ok;

    @JsonProperty("toastMessage")
    private String toastMessage;

    @JsonProperty("numberOfItems")
    private int numberOfItems;

    @JsonIgnore
    public boolean getOk() {
        return ok;
    }

    @JsonIgnore
    public String getToastMessage() {
        return toastMessage;
    }

    @JsonIgnore
    public int getNumberOfItems() {
        return numberOfItems;
    }
}
