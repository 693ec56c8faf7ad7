/*
 * Wraps a single opt-in flag, written as the JSON key optIn, and sets it only through the
 * constructor.
 */
package mcdonalds.model.smartwebview;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BeaconStatusResponse {


    @JsonProperty("optIn")
	boolean optIn;

	public BeaconStatusResponse(boolean optIn) {
		this.optIn = optIn;
	}
}
