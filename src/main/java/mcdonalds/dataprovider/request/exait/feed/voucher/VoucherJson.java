package mcdonalds.dataprovider.request.exait.feed.voucher;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * One voucher of the wallet feed. Its "list" part is what the wallet list shows, its "page" part
 * what the detail page shows, and its first control decides the kind of voucher.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VoucherJson {
    @JsonProperty("promotionId")
    private String promotionId;

    @JsonProperty("promotionGroupId")
    private String promotionGroupId;

    @JsonProperty("controls")
    private VoucherControlJson[] controls;

    @JsonProperty("list")
    private ListPart list;

    @JsonProperty("page")
    private PagePart page;

    @JsonProperty("validText")
    private String validText;

    @JsonProperty("expireOn")
    private String expireOn;

    @JsonProperty("shareHeader")
    private String shareHeader;

    @JsonProperty("shareBody")
    private String shareBody;

    @JsonProperty("shareImageUrl")
    private String shareImageUrl;

    @JsonProperty("infoUrl")
    private String infoUrl;

    @JsonProperty("loyaltyCardNumber")
    private int loyaltyCardNumber;

    @JsonIgnore
    public String getPromotionId() {
        return promotionId;
    }

    @JsonIgnore
    public String getPromotionGroupId() {
        return promotionGroupId;
    }

    @JsonIgnore
    public VoucherControlJson[] getControls() {
        return controls;
    }

    @JsonIgnore
    public ListPart getList() {
        return list;
    }

    @JsonIgnore
    public PagePart getPage() {
        return page;
    }

    @JsonIgnore
    public String getValidText() {
        return validText;
    }

    @JsonIgnore
    public String getExpireOn() {
        return expireOn;
    }

    @JsonIgnore
    public String getShareHeader() {
        return shareHeader;
    }

    @JsonIgnore
    public String getShareBody() {
        return shareBody;
    }

    @JsonIgnore
    public String getShareImageUrl() {
        return shareImageUrl;
    }

    @JsonIgnore
    public String getInfoUrl() {
        return infoUrl;
    }

    @JsonIgnore
    public int getLoyaltyCardNumber() {
        return loyaltyCardNumber;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ListPart {
        @JsonProperty("title")
        private String title;

        @JsonProperty("caption")
        private String caption;

        @JsonProperty("productIconId")
        private String productIconId;

        @JsonIgnore
        public String getTitle() {
            return title;
        }

        @JsonIgnore
        public String getCaption() {
            return caption;
        }

        @JsonIgnore
        public String getProductIconId() {
            return productIconId;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class PagePart {
        @JsonProperty("title")
        private String title;

        @JsonProperty("caption")
        private String caption;

        @JsonProperty("backgroundImageId")
        private String backgroundImageId;

        @JsonProperty("productImageId")
        private String productImageId;

        @JsonIgnore
        public String getTitle() {
            return title;
        }

        @JsonIgnore
        public String getCaption() {
            return caption;
        }

        @JsonIgnore
        public String getBackgroundImageId() {
            return backgroundImageId;
        }

        @JsonIgnore
        public String getProductImageId() {
            return productImageId;
        }
    }
}
