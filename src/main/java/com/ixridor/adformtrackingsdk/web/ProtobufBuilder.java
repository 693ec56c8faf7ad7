/*
 * Turns one tracking session's track point, default parameters and device data into a payload: a
 * protobuf byte array from buildAsProtoBuf, or an indented JSON string from the deprecated build.
 * The static start call creates the builder. setEvents and withSimCardState optionally add user
 * events and a SIM state, and one of the two build methods then reads all of this state. Both
 * build paths throw on a missing track point or missing default parameters. If a SIM state was
 * set, they then write it into the track point's order as custom variable 1, which changes the
 * caller's track point. Each message section is assembled by its own helper, which mostly sets a
 * field only when its source value is non-null.
 */
package com.ixridor.adformtrackingsdk.web;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.ixridor.adformtrackingsdk.TrackPoint;
import com.ixridor.adformtrackingsdk.entities.DefaultParameters;
import com.ixridor.adformtrackingsdk.entities.DeviceData;
import com.ixridor.adformtrackingsdk.entities.FBEvent;
import com.ixridor.adformtrackingsdk.entities.Order;
import com.ixridor.adformtrackingsdk.entities.ProductItem;
import com.ixridor.adformtrackingsdk.exceptions.BuildException;
import com.ixridor.adformtrackingsdk.interfaces.CustomParams;
import com.ixridor.adformtrackingsdk.interfaces.CustomVars;
import com.ixridor.adformtrackingsdk.utils.JsonSerializer;
import com.ixridor.adformtrackingsdk.utils.ProductsIteratable;
import com.ixridor.mobile.contracts.tracking.DeviceDataContract;
import com.ixridor.mobile.contracts.tracking.FacebookDataContract;
import com.ixridor.mobile.contracts.tracking.MobileTrackingDataContract;
import com.ixridor.mobile.contracts.tracking.OrderContract;
import com.ixridor.mobile.contracts.tracking.ProductContract;
import com.ixridor.mobile.contracts.tracking.SdkDataContract;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class for formatting tracking data into a protobuf message.
 * Call chained methods to add necessary data and as a final step call {@link #buildAsProtoBuf()} to format the data,
 * or the deprecated {@link #build()} to format it into a JSON string.
 */
public class ProtobufBuilder {

    /**
     * Written only into the JSON header of build as the version field; the protobuf path does not
     * read it.
     */
    public static final String VERSION = "1.0";
    /**
     * Written only into the JSON header of build as the tracker field.
     */
    public static final String TRACKER = "Android.1.1";
    /**
     * Put into the JSON data object by formData; the protobuf path does not send it.
     */
    public static final String FACEBOOK_API = "2.2";
    /**
     * User events from setEvents, null until set; read only for START and REGULAR track points,
     * each becoming one custom event entry.
     */
    private ArrayList<FBEvent> events;
    private TrackPoint trackPoint;
    private DefaultParameters defaultParameters;
    /**
     * May be null: the protobuf path then attaches an empty device message, and the JSON path
     * leaves out the device section.
     */
    private final DeviceData deviceData;
    /**
     * Boxed so that null can mean withSimCardState was never called, in which case neither build
     * path writes a SIM state into the order.
     */
    private Boolean isSimCardInserted;

    /**
     * Starts building process
     *
     * @param trackPoint         trackPoint of tracking session
     * @param defaultParameters  data that will be added to every tracking request
     * @param devicedata         data describing the device
     * @return Builder object for chained methods
     */
    public static ProtobufBuilder start(TrackPoint trackPoint, DefaultParameters defaultParameters, DeviceData devicedata) {
        // No validation happens here; the null checks on the track point and default parameters
        // are made by the build methods.
        return new ProtobufBuilder(trackPoint, defaultParameters, devicedata);
    }

    /**
     * Default constructor
     *
     * @param trackPoint         trackPoint of tracking session
     * @param defaultParameters  data that will be added to every tracking request
     * @param devicedata         data describing the device
     */
    private ProtobufBuilder(TrackPoint trackPoint, DefaultParameters defaultParameters, DeviceData devicedata) {
        this.trackPoint = trackPoint;
        this.defaultParameters = defaultParameters;
        this.deviceData = devicedata;
    }


    /**
     * List of user defined events
     *
     * @param events user defined events
     * @return Builder object for chained methods
     */
    public ProtobufBuilder setEvents(ArrayList<FBEvent> events) {
        // The list is kept by reference, not copied, so later changes to it by the caller show up
        // in the next build.
        this.events = events;
        return this;
    }


    /**
     * Enables adding a value whether a sim card was inserted or not
     *
     * @param isSimCardInserted whether a sim card is inserted
     * @return Builder object for chained methods
     */
    public ProtobufBuilder withSimCardState(boolean isSimCardInserted) {
        // Autoboxed into the field, so after any call to this method the state is non-null and
        // every later build writes it into the order.
        this.isSimCardInserted = isSimCardInserted;
        return this;
    }


    /**
     * Checks the required inputs, applies the SIM state, builds each sub-message and assembles
     * them into one MobileTrackingData message serialized with toByteArray. Throws BuildException
     * when the track point or default parameters are null. When a SIM state is set, each call
     * writes it into the order again.
     */
    public byte[] buildAsProtoBuf() throws BuildException {
        if (trackPoint == null) {
            throw new BuildException("TrackPoint is missing.");
        }
        if (defaultParameters == null) {
            throw new BuildException("DefaultParameters are missing.");
        }

        // Must run before createOrderBuilder reads the order; otherwise the SIM text would not
        // reach the serialized order.
        if (isSimCardInserted != null) {
            addSimCardStateToTrackPoint(trackPoint, isSimCardInserted);
        }

        final SdkDataContract.SdkData.Builder sdkDataBuilder = createSdkDataBuilder();
        final DeviceDataContract.DeviceData.Builder deviceDataBuilder = createDeviceDataBuilder();
        final OrderContract.Order.Builder orderBuilder = createOrderBuilder();
        final FacebookDataContract.FacebookData.Builder facebookDataBuilder = createFacebookDataBuilder();
        final ArrayList<ProductContract.Product> products = createProducts();
        final MobileTrackingDataContract.MobileTrackingData.Builder mobileTrackingDataBuilder = MobileTrackingDataContract.MobileTrackingData.newBuilder();

        // Maps the track type to the top-level event name, for example UPDATE gives
        // MOBILE_APP_UPDATE. Any other type leaves event null and setEvent is skipped. This
        // mapping differs from the one in createFacebookDataBuilder.
        String event = null;
        if (trackPoint.getType() == TrackPoint.TrackType.DOWNLOAD) {
            event = "MOBILE_APP_INSTALL";
        }
        if (trackPoint.getType() == TrackPoint.TrackType.UPDATE) {
            event = "MOBILE_APP_UPDATE";
        }
        if (trackPoint.getType() == TrackPoint.TrackType.START) {
            event = "MOBILE_APP_START";
        }
        if (trackPoint.getType() == TrackPoint.TrackType.REGULAR) {
            event = "CUSTOM_APP_EVENT";
        }
        if (isNotNull(event)) {
            mobileTrackingDataBuilder.setEvent(event);
        }

        // Every sub-builder is built and attached even when its helper set no fields, so empty
        // device, data, order and event sections are still present in the message.
        mobileTrackingDataBuilder.setDevice(deviceDataBuilder.build());
        mobileTrackingDataBuilder.setData(sdkDataBuilder.build());
        mobileTrackingDataBuilder.setOrder(orderBuilder.build());
        mobileTrackingDataBuilder.setFacebookData(facebookDataBuilder.build());
        // The product list is wrapped before addAllProducts; an empty list adds no products.
        mobileTrackingDataBuilder.addAllProducts(new ProductsIteratable<>(products));

        return mobileTrackingDataBuilder.build().toByteArray();
    }

    /**
     * Converts each non-null product item into a Product message, copying only its non-null
     * fields. Null items are skipped, so three items with one null yield two products.
     * getProducts() and its item list are dereferenced without a check, so both must be non-null.
     */
    @NonNull
    private ArrayList<ProductContract.Product> createProducts() {
        final ArrayList<ProductContract.Product> products = new ArrayList<>();
        for (int i = 0; i < trackPoint.getProducts().getItms().size(); i++) {
            final ProductContract.Product.Builder productProductBuilder = ProductContract.Product.newBuilder();
            ProductItem productItem = trackPoint.getProducts().getItms().get(i);
            if (productItem != null) {
                if (isNotNull(productItem.getProductSales())) {
                    productProductBuilder.setSale(productItem.getProductSales());
                }
                if (isNotNull(productItem.getCategoryName())) {
                    productProductBuilder.setCategoryName(productItem.getCategoryName());
                }
                if (isNotNull(productItem.getCategoryId())) {
                    productProductBuilder.setCategoryId(productItem.getCategoryId());
                }
                if (isNotNull(productItem.getProductId())) {
                    productProductBuilder.setId(productItem.getProductId());
                }
                if (isNotNull(productItem.getProductCount())) {
                    productProductBuilder.setProductCount(productItem.getProductCount());
                }
                if (isNotNull(productItem.getProductName())) {
                    productProductBuilder.setProductName(productItem.getProductName());
                }
                if (isNotNull(productItem.getStep())) {
                    // byteValue narrows the step to a byte, so values outside -128..127 wrap; for
                    // example 200 becomes -56.
                    productProductBuilder.setStep(productItem.getStep().byteValue());
                }
                if (isNotNull(productItem.getWeight())) {
                    productProductBuilder.setWeight(productItem.getWeight());
                }
                // Added even if no field was set, so an item whose fields are all null still
                // becomes an empty Product.
                products.add(productProductBuilder.build());
            }
        }
        return products;
    }

    /**
     * Returns an empty Order builder when the track point has no order. Otherwise it copies the
     * non-null scalar fields and turns three integer-keyed maps (custom, numeric system and system
     * variables) into repeated key-value entries. Entries with a null key or value are dropped.
     */
    @NonNull
    private OrderContract.Order.Builder createOrderBuilder() {
        Order order;
        final OrderContract.Order.Builder orderBuilder = OrderContract.Order.newBuilder();
        if (trackPoint.getOrder() != null) {
            order = trackPoint.getOrder();
            // Map entries are first collected into builder lists and only later added to the
            // order, between the scalar fields.
            final ArrayList<OrderContract.KeyValueInt32String.Builder> customVariableBuilderList = new ArrayList<>();
            if (order.getCustomVariables() != null) {
                final Map<Integer, String> customVariables = order.getCustomVariables();
                for (final Map.Entry<Integer, String> entry : customVariables.entrySet()) {
                    final OrderContract.KeyValueInt32String.Builder keyValueInt32StringBuilder = OrderContract.KeyValueInt32String.newBuilder();
                    final Integer key = entry.getKey();
                    final String value = entry.getValue();
                    // A null key or value skips the entry; for example {1: "a", 2: null} yields a
                    // single entry with key 1.
                    if (key != null && value != null) {
                        keyValueInt32StringBuilder.setKey(key);
                        keyValueInt32StringBuilder.setValue(value);
                        customVariableBuilderList.add(keyValueInt32StringBuilder);
                    }
                }
            }

            final ArrayList<OrderContract.KeyValueInt32Double.Builder> numericSystemVariablesList = new ArrayList<>();
            if (order.getNumericSystemVariables() != null) {
                final Map<Integer, Double> numericSystemVariables = order.getNumericSystemVariables();
                for (final Map.Entry<Integer, Double> entry : numericSystemVariables.entrySet()) {
                    final OrderContract.KeyValueInt32Double.Builder keyValueInt32DoubleBuilder = OrderContract.KeyValueInt32Double.newBuilder();
                    final Integer key = entry.getKey();
                    final Double value = entry.getValue();
                    if (key != null && value != null) {
                        keyValueInt32DoubleBuilder.setKey(key);
                        keyValueInt32DoubleBuilder.setValue(value);
                        numericSystemVariablesList.add(keyValueInt32DoubleBuilder);
                    }
                }
            }

            final ArrayList<OrderContract.KeyValueInt32String.Builder> systemVariablesList = new ArrayList<>();
            if (order.getSystemVariables() != null) {
                final Map<Integer, String> systemVariables = order.getSystemVariables();
                for (final Map.Entry<Integer, String> entry : systemVariables.entrySet()) {
                    final OrderContract.KeyValueInt32String.Builder keyValueInt32StringBuilder = OrderContract.KeyValueInt32String.newBuilder();
                    final Integer key = entry.getKey();
                    final String value = entry.getValue();
                    if (key != null && value != null) {
                        keyValueInt32StringBuilder.setKey(key);
                        keyValueInt32StringBuilder.setValue(value);
                        systemVariablesList.add(keyValueInt32StringBuilder);
                    }
                }
            }

            if (isNotNull(order.getSale())) {
                orderBuilder.setSale(order.getSale());
            }
            if (isNotNull(order.getAddress1())) {
                orderBuilder.setAddress1(order.getAddress1());
            }
            if (isNotNull(order.getAddress2())) {
                orderBuilder.setAddress2(order.getAddress2());
            }
            if (isNotNull(order.getAgeGroup())) {
                orderBuilder.setAgeGroup(order.getAgeGroup());
            }
            if (isNotNull(order.getCountry())) {
                orderBuilder.setCountry(order.getCountry());
            }
            if (isNotNull(order.getCurrency())) {
                orderBuilder.setCurrency(order.getCurrency());
            }
            if (isNotNull(order.getBasketSize())) {
                orderBuilder.setBasketSize(order.getBasketSize());
            }
            // Every collected builder already has both key and value set, so this check passes
            // each time. Entries keep the map's iteration order.
            for (OrderContract.KeyValueInt32String.Builder keyValueInt32StringBuilder : customVariableBuilderList) {
                if (keyValueInt32StringBuilder.hasKey() && keyValueInt32StringBuilder.hasValue()) {
                    orderBuilder.addCustomVariables(keyValueInt32StringBuilder);
                }
            }
            if (isNotNull(order.getEmail())) {
                orderBuilder.setEmail(order.getEmail());
            }
            if (isNotNull(order.getFirstName())) {
                orderBuilder.setFirstName(order.getFirstName());
            }
            if (isNotNull(order.getGender())) {
                orderBuilder.setGender(order.getGender());
            }
            if (isNotNull(order.getLastName())) {
                orderBuilder.setLastName(order.getLastName());
            }
            for (OrderContract.KeyValueInt32Double.Builder keyValueInt32DoubleBuilder : numericSystemVariablesList) {
                if (keyValueInt32DoubleBuilder.hasKey() && keyValueInt32DoubleBuilder.hasValue()) {
                    orderBuilder.addNumericSystemVariables(keyValueInt32DoubleBuilder);
                }
            }
            if (isNotNull(order.getOrderId())) {
                orderBuilder.setOrderId(order.getOrderId());
            }
            if (isNotNull(order.getOrderStatus())) {
                orderBuilder.setOrderStatus(order.getOrderStatus());
            }
            if (isNotNull(order.getPhone())) {
                orderBuilder.setPhone(order.getPhone());
            }
            for (OrderContract.KeyValueInt32String.Builder keyValueInt32StringBuilder : systemVariablesList) {
                if (keyValueInt32StringBuilder.hasKey() && keyValueInt32StringBuilder.hasValue()) {
                    orderBuilder.addSystemVariables(keyValueInt32StringBuilder);
                }
            }
            if (isNotNull(order.getZip())) {
                orderBuilder.setZip(order.getZip());
            }
        }
        return orderBuilder;
    }

    /**
     * Copies the default parameters into the SdkData message. The tracking-enabled flag is always
     * set as text. The referrer is sent as tpId only when it is non-empty.
     */
    @NonNull
    private SdkDataContract.SdkData.Builder createSdkDataBuilder() {
        final SdkDataContract.SdkData.Builder dataBuilder = SdkDataContract.SdkData.newBuilder();
        if (defaultParameters != null) {
            if (isNotNull(defaultParameters.getAdvertisingId())) {
                dataBuilder.setAdvertisingId(defaultParameters.getAdvertisingId());
            }
            // Set without a null check, unlike the neighbouring fields, using the text form of the
            // flag.
            dataBuilder.setAdvertiserTrackingEnabled(String.valueOf(defaultParameters.isAdvertisingIdEnabled()));

            if (isNotNull(defaultParameters.getApplicationPackageName())) {
                dataBuilder.setApplicationPackageName(defaultParameters.getApplicationPackageName());
            }
            if (isNotNull(defaultParameters.getBundleVersion())) {
                dataBuilder.setBundleVersion(defaultParameters.getBundleVersion());
            }

            if (isNotNull(defaultParameters.getBundleShortVersion())) {
                // Passed through String.valueOf, so the bundle short version is sent in its text
                // form whatever its type.
                dataBuilder.setBundleShortVersion(String.valueOf(defaultParameters.getBundleShortVersion()));
            }
            if (isNotNull(defaultParameters.getSdk())) {
                dataBuilder.setSdk(defaultParameters.getSdk());
            }

            final String referrer = defaultParameters.getReferrer();
            // TextUtils.isEmpty treats null and "" alike, so neither one sets tpId.
            if (!TextUtils.isEmpty(referrer)) {
                dataBuilder.setTpId(referrer);
            }
        }
        return dataBuilder;
    }


    /**
     * Copies the non-null device fields into the DeviceData message; the manufacturer goes into
     * the make field. A null deviceData gives an empty builder.
     */
    @NonNull
    private DeviceDataContract.DeviceData.Builder createDeviceDataBuilder() {
        final DeviceDataContract.DeviceData.Builder deviceBuilder = DeviceDataContract.DeviceData.newBuilder();
        if (deviceData != null) {
            if (isNotNull(deviceData.getDeviceType())) {
                deviceBuilder.setDeviceType(deviceData.getDeviceType());
            }
            if (isNotNull(deviceData.getLanguage())) {
                deviceBuilder.setLanguage(deviceData.getLanguage());
            }
            if (isNotNull(deviceData.getManufacturer())) {
                deviceBuilder.setMake(deviceData.getManufacturer());
            }
            if (isNotNull(deviceData.getModel())) {
                deviceBuilder.setModel(deviceData.getModel());
            }
            if (isNotNull(deviceData.getOsVersion())) {
                deviceBuilder.setOsVersion(deviceData.getOsVersion());
            }
            if (isNotNull(deviceData.getUserAgent())) {
                deviceBuilder.setUserAgent(deviceData.getUserAgent());
            }
        }
        return deviceBuilder;
    }


    /**
     * Assembles the message that carries custom event entries, the attribution id, a section event
     * name and the ext info strings. defaultParameters is dereferenced here without a check,
     * relying on buildAsProtoBuf having already thrown on null.
     */
    @NonNull
    private FacebookDataContract.FacebookData.Builder createFacebookDataBuilder() {
        final FacebookDataContract.FacebookData.Builder facebookDataBuilder = FacebookDataContract.FacebookData.newBuilder();
        // Custom events are sent only for START and REGULAR. The track point's own event comes
        // after the user events, also when none was set.
        if (trackPoint.getType() == TrackPoint.TrackType.START || trackPoint.getType() == TrackPoint.TrackType.REGULAR) {
            if (events != null && events.size() > 0) {
                for (FBEvent event : events) {
                    // Each FBEvent is passed as both CustomVars and CustomParams, so its
                    // parameters are copied too. The track point below is passed with null params,
                    // so its entry has only a name, a log time and a ui.
                    addFbEvent(facebookDataBuilder, event, event);
                }
            }
            if (!TextUtils.isEmpty(trackPoint.getEventName())) {
                addFbEvent(facebookDataBuilder, trackPoint, null);
            }
        }
        if (isNotNull(defaultParameters.getAttributionId())) {
            facebookDataBuilder.setAttribution(defaultParameters.getAttributionId());
        }

        // Section event mapping, for example UPDATE gives CUSTOM_APP_EVENTS here but
        // MOBILE_APP_UPDATE at the top level. Any other type leaves the event unset.
        String event = null;
        if (trackPoint.getType() == TrackPoint.TrackType.DOWNLOAD) {
            event = "MOBILE_APP_INSTALL";
        }
        if (trackPoint.getType() == TrackPoint.TrackType.START ||
                trackPoint.getType() == TrackPoint.TrackType.UPDATE ||
                trackPoint.getType() == TrackPoint.TrackType.REGULAR) {
            event = "CUSTOM_APP_EVENTS";
        }
        if (isNotNull(event)) {
            facebookDataBuilder.setEvent(event);
        }
        // getExtInfo is iterated without a null check, so it must return a collection. Null
        // strings are skipped and the order of the rest is kept.
        for(String info : defaultParameters.getExtInfo()){
            if (isNotNull(info)){
                facebookDataBuilder.addExtinfo(info);
            }
        }

        return facebookDataBuilder;
    }

    /**
     * Builds one CustomEventsFile entry and appends it, so the entries keep their call order. The
     * ui falls back to no_ui when it is null or empty. customParams may be null. Parameter values
     * are sent as text, for example an Integer 3 as "3", and pairs with a null key or value are
     * dropped.
     */
    private void addFbEvent(FacebookDataContract.FacebookData.Builder facebookDataBuilder, CustomVars customVars, CustomParams customParams) {
        final FacebookDataContract.CustomEventsFile.Builder fileBuilder = FacebookDataContract.CustomEventsFile.newBuilder();

        if (isNotNull(customVars.getEventName())) {
            fileBuilder.setEventName(customVars.getEventName());
        }
        // The log time is copied without a null check, unlike the event name.
        fileBuilder.setLogTime(customVars.getLogTime());

        if (!TextUtils.isEmpty(customVars.getUi())) {
            fileBuilder.setUi(customVars.getUi());
        } else {
            fileBuilder.setUi("no_ui");
        }

        if (customParams != null && customParams.getParams() != null && customParams.getParams().size() > 0) {
            // Entries follow the key set's iteration order, and each value is looked up from the
            // map again by key.
            for (String key : customParams.getParams().keySet()) {
                if (key != null && customParams.getParams().get(key) != null) {
                    final FacebookDataContract.KeyValueStringString.Builder builder = FacebookDataContract.KeyValueStringString.newBuilder();
                    builder.setKey(key);
                    builder.setValue(String.valueOf(customParams.getParams().get(key)));
                    fileBuilder.addCustomParameters(builder);
                }
            }
        }



        facebookDataBuilder.addCustomEventsFile(fileBuilder);
    }

    /**
     * Creates JSON structure
     *
     * @return Formatted tracking data
     * @throws BuildException with the details whats missing
     */
    @Deprecated
    public String build() throws BuildException {
        if (trackPoint == null) {
            throw new BuildException("TrackPoint is missing.");
        }
        if (defaultParameters == null) {
            throw new BuildException("DefaultParameters are missing.");
        }

        // Stays null if a JSONException is raised while forming the sections. That exception is
        // only printed, so the caller receives null rather than a BuildException.
        String result = null;

        try {
            // Applied before formOrder runs further down, so the SIM text appears in the JSON
            // order section.
            if (isSimCardInserted != null) {
                addSimCardStateToTrackPoint(trackPoint, isSimCardInserted);
            }
            final JSONObject data = formData();
            final StringBuilder builder = new StringBuilder();
            // The outer object is written by hand. Each optional section after data starts with
            // ",\n", so a comma appears only when another section follows.
            builder.append("{\n");
            builder.append("            \"version\": \"" + VERSION + "\",\n");
            builder.append("            \"tracker\": \"" + TRACKER + "\",\n");

            if (trackPoint.getType() == TrackPoint.TrackType.DOWNLOAD) {
                builder.append("            \"event\": \"MOBILE_APP_INSTALL\",\n");
            }

            if (trackPoint.getType() == TrackPoint.TrackType.UPDATE) {
                builder.append("            \"event\": \"MOBILE_APP_UPDATE\",\n");
            }

            if (trackPoint.getType() == TrackPoint.TrackType.START) {
                builder.append("            \"event\": \"MOBILE_APP_START\",\n");
            }

            if (trackPoint.getType() == TrackPoint.TrackType.REGULAR) {
                builder.append("            \"event\": \"CUSTOM_APP_EVENT\",\n");
            }

            builder.append("            \"data\": ");
            // toString(4) indents the nested JSON by four spaces per level.
            builder.append(data.toString(4));
            builder.append("\n");

            if (deviceData != null) {
                // The local variable shadows the field, so this.deviceData is needed to read the
                // field.
                final JSONObject deviceData = formDeviceData(this.deviceData);
                builder.append(",\n");
                builder.append("    \"device\":\n");
                builder.append(deviceData.toString(4));
                builder.append("\n");
            }
            // Left out when there is no order or formOrder returns an object with no keys.
            if (trackPoint.getOrder() != null) {
                final JSONObject order = formOrder(trackPoint.getOrder());
                if (order.length() != 0) {
                    builder.append(",\n");
                    builder.append("    \"order\":\n");
                    builder.append(order.toString(4));
                    builder.append("\n");
                }
            }

            final JSONArray productsData = formProducts();
            // Left out when no item produced a JSON object.
            if (productsData.length() != 0) {
                builder.append(",\n");
                builder.append("    \"products\":\n");
                builder.append(productsData.toString(4));
                builder.append("\n");
            }
            builder.append("}\n");
            result = builder.toString();

        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        return result;
    }


    /**
     * Writes "Sim inserted" or "Sim not inserted" under custom key 1 of the track point's order.
     * It creates a new Order when none exists and sets the order back on the track point, so the
     * caller's object is changed.
     */
    void addSimCardStateToTrackPoint(TrackPoint trackPoint, boolean isSimCardInserted) {
        String simCardText;
        if (isSimCardInserted) {
            simCardText = "Sim inserted";
        } else {
            simCardText = "Sim not inserted";
        }
        Order order;
        if (trackPoint.getOrder() != null) {
            order = trackPoint.getOrder();
        } else {
            order = new Order();
        }
        order.addCustomValue(1, simCardText);
        trackPoint.setOrder(order);
    }

    /**
     * Tests only for null, so empty strings and zero values pass and are sent.
     */
    public boolean isNotNull(Object parameter) {
        return parameter != null;
    }

    /**
     * Serializes each product item through formProductItem and keeps only non-null results. Items
     * are read by index from the same list that createProducts uses.
     */
    @Deprecated
    private JSONArray formProducts() throws JSONException {
        final JSONArray productsArray = new JSONArray();
        for (int i = 0; i < trackPoint.getProducts().getItms().size(); i++) {
            final JSONObject productData = formProductItem(trackPoint.getProducts().getItms().get(i));
            if (productData != null) {
                productsArray.put(productData);
            }
        }
        return productsArray;
    }


    /**
     * Builds the JSON data object. Unlike the protobuf path, sdk, package name and bundle version
     * are put with no null check. application_tracking_enabled, format and auto_publish appear
     * only in this form.
     */
    @Deprecated
    private JSONObject formData() throws JSONException {
        final JSONObject jsonObject = new JSONObject();

        jsonObject.put("sdk", defaultParameters.getSdk());
        if (defaultParameters.getAdvertisingId() != null) {
            jsonObject.put("advertiser_id", defaultParameters.getAdvertisingId());
        }
        jsonObject.put("advertiser_tracking_enabled", defaultParameters.isAdvertisingIdEnabled());
        jsonObject.put("application_tracking_enabled", defaultParameters.isApplicationTrackingEnabled());
        jsonObject.put("application_package_name", defaultParameters.getApplicationPackageName());
        jsonObject.put("bundle_version", defaultParameters.getBundleVersion());
        jsonObject.put("bundle_short_version", String.valueOf(defaultParameters.getBundleShortVersion()));
        final String referrer = defaultParameters.getReferrer();
        if (!TextUtils.isEmpty(referrer)) {
            jsonObject.put("tpid", referrer);
        }
        // Puts whatever object getExtInfo returns, rather than copying the strings one by one as
        // the protobuf path does.
        jsonObject.put("extinfo", defaultParameters.getExtInfo());

        if (defaultParameters.getAttributionId() != null) {
            jsonObject.put("attribution", defaultParameters.getAttributionId());
        }

        jsonObject.put("format", "json");
        jsonObject.put("auto_publish", false);

        // Same section event mapping as the protobuf path: DOWNLOAD gives MOBILE_APP_INSTALL, and
        // START, UPDATE or REGULAR give CUSTOM_APP_EVENTS.
        if (trackPoint.getType() == TrackPoint.TrackType.DOWNLOAD) {
            jsonObject.put("event", "MOBILE_APP_INSTALL");

        }

        if (trackPoint.getType() == TrackPoint.TrackType.START
                || trackPoint.getType() == TrackPoint.TrackType.UPDATE
                || trackPoint.getType() == TrackPoint.TrackType.REGULAR) {
            jsonObject.put("event", "CUSTOM_APP_EVENTS");
        }

        jsonObject.put("facebook_api", FACEBOOK_API);

        if (trackPoint.getType() == TrackPoint.TrackType.START || trackPoint.getType() == TrackPoint.TrackType.REGULAR) {
            final JSONArray customEventsFile = new JSONArray();
            if (events != null && events.size() > 0) {
                for (FBEvent event : events) {
                    final JSONObject object = formCustomEventFileObject(event, event);
                    if (object != null) {
                        customEventsFile.put(object);
                    }
                }
            }
            // As in the protobuf path, the track point's event is added even when no user events
            // were set.
            if (!TextUtils.isEmpty(trackPoint.getEventName())) {
                final JSONObject object = formCustomEventFileObject(trackPoint, null);
                if (object != null) {
                    customEventsFile.put(object);
                }
            }

            // For START and REGULAR the key is present even when the array is empty.
            jsonObject.put("custom_events_file", customEventsFile);
        }
        return jsonObject;
    }

    /**
     * Builds the object with an anonymous JSONObject subclass whose instance initializer runs the
     * puts. Returns null when a put throws, after printing the exception. _valueToSum is put only
     * when it is greater than zero.
     */
    @Deprecated
    protected JSONObject formCustomEventFileObject(final CustomVars customVars, final CustomParams customParams) {
        JSONObject object = null;

        try {
            object = new JSONObject() {
                {
                    put("_eventName", customVars.getEventName());
                    put("_logTime", customVars.getLogTime());

                    if (customVars.getValueToSum() > 0) {
                        put("_valueToSum", customVars.getValueToSum());
                    }

                    if (!TextUtils.isEmpty(customVars.getUi())) {
                        put("_ui", customVars.getUi());
                    } else {
                        put("_ui", "no_ui");
                    }

                    // Parameters are put at the top level after the underscore fields with their
                    // raw values, so a parameter named _ui replaces the ui put just above.
                    if (customParams != null && customParams.getParams() != null && customParams.getParams().size() > 0){
                        for(String key: customParams.getParams().keySet()){
                            put(key, customParams.getParams().get(key));
                        }
                    }
                }
            };
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        return object;
    }

    /**
     * Delegates to JsonSerializer, passing the class whose fields it should read.
     */
    @Deprecated
    private JSONObject formProductItem(ProductItem productItem) throws JSONException {
        return JsonSerializer.prepareJsonObject(ProductItem.class, productItem);
    }

    /**
     * Package-private, like formDeviceData; delegates to JsonSerializer with the Order class.
     */
    @Deprecated
    JSONObject formOrder(Order order) throws JSONException {
        return JsonSerializer.prepareJsonObject(Order.class, order);
    }

    /**
     * Called from build only when the device data is non-null.
     */
    @Deprecated
    JSONObject formDeviceData(DeviceData deviceData) throws JSONException {
        return JsonSerializer.prepareJsonObject(DeviceData.class, deviceData);
    }
}
