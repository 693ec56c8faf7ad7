package mcdonalds.dataprovider.request.exait.feed.whitelist;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The white list feed: {"whiteList": ["host", ...]}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WhiteListJsonFeed {
    @JsonProperty("whiteList")
    private String[] whiteList;

    @JsonIgnore
    public String[] getWhiteList() {
        return whiteList;
    }
}
