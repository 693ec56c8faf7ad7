package mcdonalds.model.smartwebview;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LocationResponse {

    @JsonProperty("type")
    private String type;

    @JsonProperty("longitude")
    private double longitude;

    @JsonProperty("latitude")
    private double latitude;

    @JsonProperty("success")
    private boolean success;

    public LocationResponse(String type, double longitude, double latitude, boolean success) {
        this.type = type;
        this.longitude = longitude;
        this.latitude = latitude;
        this.success = success;
    }
}
