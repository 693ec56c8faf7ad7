package mcdonalds.dataprovider.request.exait.feed.promotion;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * One promotion of the news feed: {"promotionId", "page": {"imageId"}, "controls": [{"clickUrl",
 * "caption"}]}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PromotionJson {
    @JsonProperty("promotionId")
    private String promotionId;

    @JsonProperty("page")
    private Page page;

    @JsonProperty("controls")
    private Control[] controls = new Control[0];

    @JsonIgnore
    public String getPromotionId() {
        return promotionId;
    }

    @JsonIgnore
    public Page getPage() {
        return page;
    }

    @JsonIgnore
    public Control[] getControls() {
        return controls;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Page {
        @JsonProperty("imageId")
        private String imageId;

        @JsonIgnore
        public String getImageId() {
            return imageId;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Control {
        @JsonProperty("clickUrl")
        private String clickUrl;

        @JsonProperty("caption")
        private String caption;

        @JsonIgnore
        public String getClickUrl() {
            return clickUrl;
        }

        @JsonIgnore
        public String getCaption() {
            return caption;
        }
    }
}
