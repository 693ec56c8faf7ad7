/*
 * Turns voucher feed text into Voucher models and keeps the offline-claim store in step with the
 * live voucher list. parseResult reads the feed with Jackson and picks SliderVoucher,
 * CountdownSliderVoucher or LoyaltyCard from each voucher's first control type. parseVouchers
 * reads a JSON array with Gson and picks LoyaltyCard or SliderVoucher from each element's mType.
 * Each offline-claim method works through a VoucherOfflineClaimHandler; when that handler is null,
 * the method does nothing or returns null.
 */
package mcdonalds.dataprovider.dataprovider.helper;

import com.android.volley.ParseError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import mcdonalds.dataprovider.request.exait.feed.voucher.VoucherControlJson;
import mcdonalds.dataprovider.request.exait.feed.voucher.VoucherJson;
import mcdonalds.dataprovider.request.exait.feed.voucher.VoucherJsonFeed;
import mcdonalds.dataprovider.request.exait.voucher.VoucherOfflineClaimHandler;
import mcdonalds.model.voucherwallet.CountdownSliderVoucher;
import mcdonalds.model.voucherwallet.LoyaltyCard;
import mcdonalds.model.voucherwallet.SliderVoucher;
import mcdonalds.model.voucherwallet.SmallButton;
import mcdonalds.model.voucherwallet.Voucher;
import mcdonalds.model.voucherwallet.VoucherType;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

public class OfflineVoucherHelper {
    /**
     * These are the control-type strings that convertVoucherJsonToModel compares with the first
     * control's type, using exact, case-sensitive equality.
     */
    private static final String CONTROL_TYPE_COUNTDOWN_SLIDER = "dayCountdownSlider";
    private static final String CONTROL_TYPE_SLIDER = "slider";
    private static final String CONTROL_TYPE_SMALL_BUTTON = "smallButton";

    /**
     * Returns the handler's answer unchanged. With no handler the result is null, not an empty
     * list.
     */
    public static List<Voucher> getOfflineClaimedVouchers(List<Voucher> vouchers,
                                                          VoucherOfflineClaimHandler offlineClaim) {
        List<Voucher> offlineClaimedVouchers = null;

        if (offlineClaim != null) {
            offlineClaimedVouchers = offlineClaim.isOfflineClaimed(vouchers);
        }

        return offlineClaimedVouchers;
    }

    public static void claimOfflineClaimedVouchers(
            List<Voucher> offlineClaimedVouchers,
            VoucherOfflineClaimHandler offlineClaim) {
        // Each voucher is passed to claimVoucher in list order.
        if (offlineClaim != null) {
            for (Voucher voucher : offlineClaimedVouchers) {
                offlineClaim.claimVoucher(voucher);
            }
        }
    }

    /**
     * Removes stored offline claims whose promotion id no longer appears in the live list. For
     * example, stored ids {A, B} checked against live vouchers [A, C] remove only B.
     */
    public static void removeOfflineClaimedVouchers(List<Voucher> liveVoucherList,
                                                    VoucherOfflineClaimHandler offlineClaim) {
        if (offlineClaim != null) {

            Set<String> offlineClaimedVouchers = offlineClaim.getAllOfflineClaimed();

            for (String offlineClaimedVoucherPromotionId : offlineClaimedVouchers) {
                boolean isOfflineClaimedVoucherStillInLiveVoucherList = false;

                // The scan goes on after a match, but one match anywhere in the list is enough to
                // keep the id.
                for (Voucher liveVoucher : liveVoucherList) {
                    if (offlineClaimedVoucherPromotionId
                            .equals(liveVoucher.getPromotionId())) {
                        isOfflineClaimedVoucherStillInLiveVoucherList = true;
                    }
                }

                if (!isOfflineClaimedVoucherStillInLiveVoucherList) {
                    offlineClaim.removeOfflineClaimedVoucher(offlineClaimedVoucherPromotionId);
                }
            }
        }
    }

    /**
     * Parses the feed with Jackson, which accepts unquoted field names here. Any parse, mapping or
     * I/O failure is wrapped in Volley's ParseError, so callers handle a single error type.
     */
    public static List<Voucher> parseResult(String response) throws ParseError {
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES, true);

        VoucherJsonFeed jsonVoucherFeed;
        try {
            jsonVoucherFeed = objectMapper.readValue(response, VoucherJsonFeed.class);
        } catch (JsonParseException e) {
            throw new ParseError(e);
        } catch (JsonMappingException e) {
            throw new ParseError(e);
        } catch (IOException e) {
            throw new ParseError(e);
        }

        List<Voucher> vouchers = null;
        // A null feed, or a feed with no voucher list, yields null rather than an empty list.
        // Otherwise the entries are converted in order, and an entry with an unknown first control
        // type adds a null element.
        if (jsonVoucherFeed != null && jsonVoucherFeed.getVouchers() != null) {
            vouchers = new ArrayList<Voucher>();

            List<VoucherJson> voucherJsonRepresentations = jsonVoucherFeed
                    .getVouchers();
            for (VoucherJson v : voucherJsonRepresentations) {
                vouchers.add(convertVoucherJsonToModel(v));
            }
        }
        return vouchers;
    }

    /**
     * The deserializer is registered for the same TypeToken type that is passed to fromJson below.
     * Gson matches custom adapters by exact type, so both must stay identical for
     * VoucherDeserializer to be used.
     */
    public static List<Voucher> parseVouchers(String response) throws ParseError {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(new TypeToken<Collection<Voucher>>() {
                }.getType(), new VoucherDeserializer()).create();
        ArrayList<Voucher> vouchers = gson.fromJson(response,
                new TypeToken<Collection<Voucher>>() {
                }.getType());

        return vouchers;
    }

    private static class VoucherDeserializer implements JsonDeserializer<ArrayList<Voucher>> {
        @Override
        public ArrayList<Voucher> deserialize(JsonElement json, Type typeOfT,
                                              JsonDeserializationContext context) throws com.google.gson.JsonParseException {
            JsonArray jsonArray = json.getAsJsonArray();
            ArrayList<Voucher> vouchers = new ArrayList<Voucher>();
            for (JsonElement jsonElement : jsonArray) {
                Voucher v;
                // Only an mType of exactly LOYALTY_CARD gives a LoyaltyCard; every other value is
                // deserialized as a SliderVoucher. Passing a concrete class to context.deserialize
                // returns to Gson's default handling for that class, because this deserializer is
                // registered only for the collection type.
                if (jsonElement.getAsJsonObject().get("mType")
                        .getAsString().equals("LOYALTY_CARD")) {
                    v = context.deserialize(jsonElement,
                            LoyaltyCard.class);
                } else {
                    v = context.deserialize(jsonElement,
                            SliderVoucher.class);
                }
                vouchers.add(v);
            }

            return vouchers;
        }
    }

    private static Voucher convertVoucherJsonToModel(VoucherJson voucherJson) {
        Voucher voucher;

        String id = voucherJson.getPromotionId();
        // Only controls[0] is read here, so a voucher must have at least one control. Its type
        // alone selects the subclass.
        String controlType = voucherJson.getControls()[0]
                .getControlType();
        String title = voucherJson.getList().getTitle();
        String caption = voucherJson.getList().getCaption();
        String detailHeadline = voucherJson.getPage().getTitle();
        String detailDescription = voucherJson.getPage().getCaption();
        // The valid text fills the urlIcon slot. Below, the page's background image id becomes the
        // front image and its product image id becomes the back image.
        String urlIcon = voucherJson.getValidText();
        String urlProductFrontImage = voucherJson.getPage()
                .getBackgroundImageId();
        String urlProductBackImage = voucherJson.getPage()
                .getProductImageId();
        String foodImageId = voucherJson.getList().getProductIconId();
        String groupId = voucherJson.getPromotionGroupId();
        String vouchersValidUntil = voucherJson.getExpireOn();
        String shareHeader = voucherJson.getShareHeader();
        String shareBody = voucherJson.getShareBody();
        String shareImage = voucherJson.getShareImageUrl();
        String infoUrl = voucherJson.getInfoUrl();

        int loyaltyCardNumber;
        int daysLeft;
        String progressText;
        List<SmallButton> smallButtons;
        if (controlType.equals(CONTROL_TYPE_SLIDER)) {
            VoucherType type = VoucherType.SLIDER_VOUCHER;
            voucher = new SliderVoucher(groupId, id, type, title, caption, urlIcon,
                    detailHeadline, detailDescription, urlProductFrontImage,
                    urlProductBackImage, foodImageId, vouchersValidUntil,
                    shareHeader, shareBody, shareImage, infoUrl);
        } else if (controlType.equals(CONTROL_TYPE_COUNTDOWN_SLIDER)) {
            // Countdown vouchers take their day count and progress caption from that same first
            // control.
            daysLeft = voucherJson.getControls()[0].getDaysLeft();
            progressText = voucherJson.getControls()[0].getCaption();

            VoucherType type = VoucherType.COUNTDOWN_SLIDER_VOUCHER;
            voucher = new CountdownSliderVoucher(groupId, id, type, title, caption,
                    urlIcon, detailHeadline, detailDescription,
                    urlProductFrontImage, urlProductBackImage, foodImageId,
                    daysLeft, progressText,
                    vouchersValidUntil, shareHeader, shareBody, shareImage, infoUrl);
        } else if (controlType.equals(CONTROL_TYPE_SMALL_BUTTON)) {
            // Every control becomes an entry in feed order. A control of any other type becomes a
            // null entry, because the converter below returns null for it.
            smallButtons = new ArrayList<SmallButton>();
            for (VoucherControlJson jsonControl : voucherJson.getControls()) {
                smallButtons.add(convertJsonControlToSmallButton(jsonControl));
            }
            VoucherType type = VoucherType.LOYALTY_CARD;
            loyaltyCardNumber = voucherJson.getLoyaltyCardNumber();
            voucher = new LoyaltyCard(groupId, id, type, title, caption, urlIcon,
                    detailHeadline, detailDescription, urlProductFrontImage,
                    urlProductBackImage, foodImageId, smallButtons, loyaltyCardNumber,
                    vouchersValidUntil, shareHeader, shareBody, shareImage, infoUrl);
        } else {
            // An unrecognised control type gives null, and parseResult still adds that null to its
            // list.
            voucher = null;
        }

        return voucher;
    }

    /**
     * Returns a SmallButton only for a smallButton control, built from its click URL, both icon
     * ids and its locked flag. Any other control type gives null.
     */
    private static SmallButton convertJsonControlToSmallButton(VoucherControlJson jsonControl) {
        SmallButton smallButton;
        if (jsonControl.getControlType().equals(CONTROL_TYPE_SMALL_BUTTON)) {
            smallButton = new SmallButton(jsonControl.getClickUrl(), jsonControl.getFirstIconId(), jsonControl.getSecondaryIconId(),
                    jsonControl.isLocked());
        } else {
            smallButton = null;
        }
        return smallButton;
    }
}
