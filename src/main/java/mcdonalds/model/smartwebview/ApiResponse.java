/*
 * Carries a typed reply with a success flag and a text payload as one JSON object of type, success
 * and response. Unknown keys are skipped on reading, and the empty constructor lets Jackson build
 * it.
 */
package mcdonalds.model.smartwebview;

import org.codehaus.jackson.annotate.JsonCreator;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ApiResponse {


    @JsonProperty("type")
    private String type;

    @JsonProperty("success")
    private boolean success;

    @JsonProperty("response")
    private String response;

    @JsonCreator
    public ApiResponse() {
    }

    @JsonIgnore
    public ApiResponse(String type, boolean success, String response) {
        this.type = type;
        this.success = success;
        this.response = response;
    }

}
