/*
 * Pairs an image held as a Base64 string under the JSON key img with its type string. Both values
 * are fixed at construction and have no getters.
 */
package mcdonalds.model.smartwebview;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ImageResponse {

    @JsonProperty("img")
    private String base64String;

    @JsonProperty("type")
    private String type;

    @JsonIgnore
    public ImageResponse(String base64String, String type) {
        this.base64String = base64String;
        this.type = type;
    }
}
