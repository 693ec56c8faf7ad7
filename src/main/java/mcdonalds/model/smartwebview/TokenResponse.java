/*
 * Bundles a type, a success flag, an ID and several session and device tokens into one JSON
 * object. Its keys come from the @JsonProperty names rather than the field names. All values are
 * fixed at construction, only four fields have getters, and toString prints every field.
 */
package mcdonalds.model.smartwebview;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TokenResponse {


    @JsonProperty("type")
    private String type;

    @JsonProperty("mcDonaldsId")
    private String mcDonaldsId;

    @JsonProperty("fbtoken")
    private String fbtoken;

    @JsonProperty("success")
    private boolean success;

    @JsonProperty("sessionToken")
    private String sessionToken;

    /**
     * The JSON key differs from the field name, so renaming the field leaves the output unchanged,
     * but editing this annotation changes it.
     */
    @JsonProperty("vmobDeviceID")
    private String deviceId;

    @JsonProperty("vmobToken")
    private String extendedDataSessionToken;

    /**
     * Arguments come in a different order from the fields: sessionToken is third and fbToken
     * fourth. Swapping them at a call site still compiles but puts each value under the other's
     * key.
     */
    public TokenResponse(String type, String id, String sessionToken, String fbToken, boolean success,
                         String deviceId, String extendedDataSessionToken) {
        this.type = type;
        mcDonaldsId = id;
        fbtoken = fbToken;
        this.success = success;
        this.sessionToken = sessionToken;
        this.deviceId = deviceId;
        this.extendedDataSessionToken = extendedDataSessionToken;
    }


    @JsonIgnore
    public String getType() {
        return this.type;
    }

    @JsonIgnore
    public String getMcDonaldsId() {
        return this.mcDonaldsId;
    }

    @JsonIgnore
    public String getFacebooktoken() {
        return this.fbtoken;
    }

    @JsonIgnore
    public boolean isSuccess() {
        return this.success;
    }



    @Override
    public String toString() {
        return "TokenResponse{" +
                "type='" + type + '\'' +
                ", mcDonaldsId='" + mcDonaldsId + '\'' +
                ", fbtoken='" + fbtoken + '\'' +
                ", success=" + success +
                ", sessionToken='" + sessionToken + '\'' +
                ", vmobDeviceID='" + deviceId + '\'' +
                ", vmobSessionToken='" + extendedDataSessionToken + '\'' +
                '}';
    }
}
