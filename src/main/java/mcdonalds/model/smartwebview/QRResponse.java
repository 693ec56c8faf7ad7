/*
 * Holds one string, written as the JSON key qrCode, that only the constructor sets.
 */
package mcdonalds.model.smartwebview;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class QRResponse {


    @JsonProperty("qrCode")
	String qrString;

	public QRResponse(String qrString) {
		this.qrString = qrString;
	}
}
