package mcdonalds.model.campaign.mccafetap;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Answer of a campaign call; nothing reads its fields, so the keys it holds are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TapResponse {
}
