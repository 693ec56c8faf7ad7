package mcdonalds.dataprovider.request.exait.feed.voucher;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The voucher wallet feed: {"vouchers": [...]}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VoucherJsonFeed {
    @JsonProperty("vouchers")
    private List<VoucherJson> vouchers;

    /**
     * Null when the feed had no "vouchers" key.
     */
    @JsonIgnore
    public List<VoucherJson> getVouchers() {
        return vouchers;
    }
}
