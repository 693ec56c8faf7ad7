/*
 * Reads only the version key from a privacy policy JSON response, ignoring every other key.
 */
package mcdonalds.model.privacypolicy;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PrivacyPolicyResponse {

    @JsonProperty("version")
    private String mVersion;

    public String getVersion() {
        return mVersion;
    }
}
