package mcdonalds.dataprovider.request.exait.feed.voucher;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A control of a voucher: "slider", "dayCountdownSlider" (with the days left and a progress
 * caption) or "smallButton" (one stamp of a loyalty card, with its two icons and lock state).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VoucherControlJson {
    @JsonProperty("controlType")
    private String controlType;

    @JsonProperty("daysLeft")
    private int daysLeft;

    @JsonProperty("caption")
    private String caption;

    @JsonProperty("clickUrl")
    private String clickUrl;

    @JsonProperty("firstIconId")
    private String firstIconId;

    @JsonProperty("secondaryIconId")
    private String secondaryIconId;

    @JsonProperty("locked")
    private boolean locked;

    @JsonIgnore
    public String getControlType() {
        return controlType;
    }

    @JsonIgnore
    public int getDaysLeft() {
        return daysLeft;
    }

    @JsonIgnore
    public String getCaption() {
        return caption;
    }

    @JsonIgnore
    public String getClickUrl() {
        return clickUrl;
    }

    @JsonIgnore
    public String getFirstIconId() {
        return firstIconId;
    }

    @JsonIgnore
    public String getSecondaryIconId() {
        return secondaryIconId;
    }

    @JsonIgnore
    public boolean isLocked() {
        return locked;
    }
}
