/*
 * Holds one protobuf message type made of an event string, four optional sub-messages and a
 * repeated product list, together with its mutable Builder and the static file descriptor that
 * reflection uses. Reading goes through PARSER into the private stream constructor, which consumes
 * tags until input ends and records which fields were seen in a presence bit mask. Writing calls
 * getSerializedSize before writeTo, so the sizes of nested messages are cached before any bytes go
 * out. The Builder holds values either directly or in lazily created field builders, and
 * buildPartial copies them into a new immutable message, translating between two different
 * presence-bit layouts. The static block at the end builds the descriptor from its serialized form
 * and its five dependency descriptors before any reflective access is possible.
 */
package com.ixridor.mobile.contracts.tracking;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MobileTrackingDataContract {
	/**
	 * Only static members are used, so the private constructor blocks instances.
	 */
	private MobileTrackingDataContract() {
	}

	/**
	 * The body is empty, so the registry passed in is returned to the caller unchanged.
	 */
	public static void registerAllExtensions(ExtensionRegistry registry) {
	}

	/**
	 * Shared read-only view, implemented by both the immutable message and its Builder, so code
	 * can read either one without knowing which it holds.
	 */
	public interface MobileTrackingDataOrBuilder extends MessageOrBuilder {

		// optional string event = 1;

		boolean hasEvent();

		/**
		 * Both implementations return the empty string when the field is unset; use hasEvent to
		 * tell "unset" apart from "set to empty".
		 */
		String getEvent();

		/**
		 * Returns the UTF-8 bytes of the same value that getEvent returns.
		 */
		ByteString getEventBytes();

		// optional .adform.mobile.contracts.tracking.SdkData data = 2;

		boolean hasData();
		/**
		 * Never null in the shown implementations; an unset field yields the SdkData default
		 * instance, so presence must be checked with hasData.
		 */
		SdkDataContract.SdkData getData();
		SdkDataContract.SdkDataOrBuilder getDataOrBuilder();

		// optional .adform.mobile.contracts.tracking.DeviceData device = 3;
		boolean hasDevice();
		DeviceDataContract.DeviceData getDevice();
		DeviceDataContract.DeviceDataOrBuilder getDeviceOrBuilder();

		// optional .adform.mobile.contracts.tracking.Order order = 10;
		boolean hasOrder();
		OrderContract.Order getOrder();
		OrderContract.OrderOrBuilder getOrderOrBuilder();

		// repeated .adform.mobile.contracts.tracking.Product products = 11;
		List<ProductContract.Product> getProductsList();
		/**
		 * An index outside 0 to getProductsCount() minus one throws from the underlying List.
		 */
		ProductContract.Product getProducts(int index);
		int getProductsCount();
		List<? extends ProductContract.ProductOrBuilder> getProductsOrBuilderList();
		ProductContract.ProductOrBuilder getProductsOrBuilder(
			int index);

		// optional .adform.mobile.contracts.tracking.FacebookData facebook_data = 50;
		boolean hasFacebookData();
		FacebookDataContract.FacebookData getFacebookData();
		FacebookDataContract.FacebookDataOrBuilder getFacebookDataOrBuilder();
	}

	/**
	 * Immutable once constructed: every field is assigned only in constructors, in initFields or
	 * by Builder.buildPartial before the instance is handed out.
	 */
	public static final class MobileTrackingData extends GeneratedMessage
		implements MobileTrackingDataOrBuilder {
		// Use MobileTrackingData.newBuilder() to construct.
		private MobileTrackingData(GeneratedMessage.Builder<?> builder) {
			super(builder);
			// Unknown fields collected by the builder travel into the message so that they are
			// written back out unchanged.
			unknownFields = builder.getUnknownFields();
		}
		/**
		 * Used only to create defaultInstance; it leaves the fields null until the static block
		 * calls initFields.
		 */
		private MobileTrackingData(boolean noInit) {
			unknownFields = UnknownFieldSet.getDefaultInstance();
		}

		/**
		 * The single empty message, assigned in the static block at the end of this class;
		 * Builder.mergeFrom returns at once when handed this exact instance.
		 */
		private static final MobileTrackingData defaultInstance;
		public static MobileTrackingData getDefaultInstance() {
			return defaultInstance;
		}

		public MobileTrackingData getDefaultInstanceForType() {
			return defaultInstance;
		}

		/**
		 * Keeps fields whose tags the parser did not recognise, so that a parse followed by a
		 * write does not lose them.
		 */
		private final UnknownFieldSet unknownFields;
		@Override
		public final UnknownFieldSet getUnknownFields() {
			return unknownFields;
		}
		private MobileTrackingData(
			CodedInputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
			// Runs first so that every field has a non-null default even if the stream is empty or
			// fails part-way.
			initFields();
			// Local flag, separate from bitField0_: bit 0x10 here only records that products_ now
			// points to a fresh ArrayList which the finally block must wrap.
			int mutable_bitField0_ = 0;
			UnknownFieldSet.Builder unknownFields =
				UnknownFieldSet.newBuilder();
			try {
				boolean done = false;
				while (!done) {
					// readTag returns 0 at the end of input, which the case 0 branch below turns
					// into loop exit.
					int tag = input.readTag();
					switch (tag) {
						case 0:
							done = true;
							break;
						default: {
							// Unrecognised tags are stored in the unknown-field set;
							// parseUnknownField returns false on an end-group tag, which also ends
							// this message.
							if (!parseUnknownField(input, unknownFields,
								extensionRegistry, tag)) {
								done = true;
							}
							break;
						}
						// Tag is the field number shifted left three bits, ORed with the wire
						// type; here 1 << 3 | 2 = 10, a length-delimited field 1.
						case 10: {
							// Kept as raw bytes; decoding to a String waits until getEvent is
							// first called.
							ByteString bs = input.readBytes();
							bitField0_ |= 0x00000001;
							event_ = bs;
							break;
						}
						// Tag 18 = 2 << 3 | 2. When field 2 appears more than once, the new
						// occurrence is merged into the earlier one through toBuilder rather than
						// replacing it, which is the protobuf rule for embedded messages.
						case 18: {
							SdkDataContract.SdkData.Builder subBuilder = null;
							if (((bitField0_ & 0x00000002) == 0x00000002)) {
								subBuilder = data_.toBuilder();
							}
							data_ = input.readMessage(SdkDataContract.SdkData.PARSER, extensionRegistry);
							if (subBuilder != null) {
								subBuilder.mergeFrom(data_);
								data_ = subBuilder.buildPartial();
							}
							bitField0_ |= 0x00000002;
							break;
						}
						// Tag 26 = 3 << 3 | 2; repeated occurrences merge the same way as field 2.
						case 26: {
							DeviceDataContract.DeviceData.Builder subBuilder = null;
							if (((bitField0_ & 0x00000004) == 0x00000004)) {
								subBuilder = device_.toBuilder();
							}
							device_ = input.readMessage(DeviceDataContract.DeviceData.PARSER, extensionRegistry);
							if (subBuilder != null) {
								subBuilder.mergeFrom(device_);
								device_ = subBuilder.buildPartial();
							}
							bitField0_ |= 0x00000004;
							break;
						}
						// Tag 82 = 10 << 3 | 2; repeated occurrences merge the same way as field
						// 2.
						case 82: {
							OrderContract.Order.Builder subBuilder = null;
							if (((bitField0_ & 0x00000008) == 0x00000008)) {
								subBuilder = order_.toBuilder();
							}
							order_ = input.readMessage(OrderContract.Order.PARSER, extensionRegistry);
							if (subBuilder != null) {
								subBuilder.mergeFrom(order_);
								order_ = subBuilder.buildPartial();
							}
							bitField0_ |= 0x00000008;
							break;
						}
						// Tag 90 = 11 << 3 | 2. Each occurrence appends one Product; the ArrayList
						// is created on the first occurrence because initFields left an immutable
						// empty list.
						case 90: {
							if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
								products_ = new ArrayList<ProductContract.Product>();
								mutable_bitField0_ |= 0x00000010;
							}
							products_.add(input.readMessage(ProductContract.Product.PARSER, extensionRegistry));
							break;
						}
						// Tag 402 = 50 << 3 | 2. In the message this field uses presence bit 0x10,
						// while the Builder keeps it under 0x20.
						case 402: {
							FacebookDataContract.FacebookData.Builder subBuilder = null;
							if (((bitField0_ & 0x00000010) == 0x00000010)) {
								subBuilder = facebookData_.toBuilder();
							}
							facebookData_ = input.readMessage(FacebookDataContract.FacebookData.PARSER, extensionRegistry);
							if (subBuilder != null) {
								subBuilder.mergeFrom(facebookData_);
								facebookData_ = subBuilder.buildPartial();
							}
							bitField0_ |= 0x00000010;
							break;
						}
					}
				}

			} catch (InvalidProtocolBufferException e) {
				// The partly filled message is attached to the exception, so Builder.mergeFrom can
				// still merge whatever was read before the error.
				throw e.setUnfinishedMessage(this);
			} catch (IOException e) {
				// Any other I/O failure is rethrown as a protobuf exception carrying the partial
				// message.
				throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
			} finally {
				// Runs on success and on failure alike, so the products list is wrapped read-only
				// and the unknown fields are frozen even in a partial message.
				if (((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
					products_ = Collections.unmodifiableList(products_);
				}
				this.unknownFields = unknownFields.build();
				makeExtensionsImmutable();
			}
		}

		public static final Descriptor getDescriptor() {
			return MobileTrackingDataContract.internal_static_adform_mobile_contracts_tracking_MobileTrackingData_descriptor;
		}

		@Override
		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return MobileTrackingDataContract.internal_static_adform_mobile_contracts_tracking_MobileTrackingData_fieldAccessorTable
				.ensureFieldAccessorsInitialized(MobileTrackingData.class, Builder.class);
		}

		/**
		 * Every static parseFrom overload delegates here. parsePartialFrom itself does not check
		 * isInitialized; the parseFrom variants of AbstractParser do, and throw when that check
		 * fails.
		 */
		public static Parser<MobileTrackingData> PARSER = new AbstractParser<MobileTrackingData>() {
			@Override
			public MobileTrackingData parsePartialFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
				return new MobileTrackingData(input, extensionRegistry);
			}
		};

		@Override
		public Parser<MobileTrackingData> getParserForType() {
			return PARSER;
		}

		/**
		 * Message presence layout: 0x1 event, 0x2 data, 0x4 device, 0x8 order, 0x10 field 50. The
		 * repeated products field has no bit; an empty list means absent.
		 */
		private int bitField0_;
		// optional string event = 1;
		public static final int EVENT_FIELD_NUMBER = 1;
		/**
		 * Holds either a String or a ByteString; the two accessors below convert between them and
		 * cache the result.
		 */
		private Object event_;

		@Override
		public boolean hasEvent() {
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}

		@Override
		public String getEvent() {
			// Decodes the bytes and caches the String only when they are valid UTF-8; invalid
			// input keeps its original bytes for re-serialization, while this call returns a lossy
			// decoding each time.
			Object ref = event_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					event_ = s;
				}
				return s;
			}
		}

		@Override
		public ByteString getEventBytes() {
			Object ref = event_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				event_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		// optional .adform.mobile.contracts.tracking.SdkData data = 2;
		public static final int DATA_FIELD_NUMBER = 2;
		/**
		 * Never null after construction: initFields, the parser or buildPartial always assign it.
		 */
		private SdkDataContract.SdkData data_;

		@Override
		public boolean hasData() {
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}

		@Override
		public SdkDataContract.SdkData getData() {
			// Returns the default instance when field 2 was never set; hasData is the only way to
			// tell.
			return data_;
		}

		@Override
		public SdkDataContract.SdkDataOrBuilder getDataOrBuilder() {
			return data_;
		}

		// optional .adform.mobile.contracts.tracking.DeviceData device = 3;
		public static final int DEVICE_FIELD_NUMBER = 3;
		private DeviceDataContract.DeviceData device_;

		@Override
		public boolean hasDevice() {
			return ((bitField0_ & 0x00000004) == 0x00000004);
		}

		@Override
		public DeviceDataContract.DeviceData getDevice() {
			return device_;
		}

		@Override
		public DeviceDataContract.DeviceDataOrBuilder getDeviceOrBuilder() {
			return device_;
		}

		// optional .adform.mobile.contracts.tracking.Order order = 10;
		public static final int ORDER_FIELD_NUMBER = 10;
		private OrderContract.Order order_;

		@Override
		public boolean hasOrder() {
			return ((bitField0_ & 0x00000008) == 0x00000008);
		}

		@Override
		public OrderContract.Order getOrder() {
			return order_;
		}

		@Override
		public OrderContract.OrderOrBuilder getOrderOrBuilder() {
			return order_;
		}

		// repeated .adform.mobile.contracts.tracking.Product products = 11;
		public static final int PRODUCTS_FIELD_NUMBER = 11;
		/**
		 * Read-only after construction: the parser wraps it in its finally block, and initFields
		 * assigns an immutable empty list.
		 */
		private List<ProductContract.Product> products_;

		@Override
		public List<ProductContract.Product> getProductsList() {
			// Returns the stored list itself without copying.
			return products_;
		}

		@Override
		public List<? extends ProductContract.ProductOrBuilder> getProductsOrBuilderList() {
			return products_;
		}

		@Override
		public int getProductsCount() {
			return products_.size();
		}

		@Override
		public ProductContract.Product getProducts(int index) {
			return products_.get(index);
		}

		@Override
		public ProductContract.ProductOrBuilder getProductsOrBuilder(
			int index) {
			return products_.get(index);
		}

		// optional .adform.mobile.contracts.tracking.FacebookData facebook_data = 50;
		public static final int FACEBOOK_DATA_FIELD_NUMBER = 50;
		private FacebookDataContract.FacebookData facebookData_;

		@Override
		public boolean hasFacebookData() {
			return ((bitField0_ & 0x00000010) == 0x00000010);
		}

		@Override
		public FacebookDataContract.FacebookData getFacebookData() {
			return facebookData_;
		}

		@Override
		public FacebookDataContract.FacebookDataOrBuilder getFacebookDataOrBuilder() {
			return facebookData_;
		}

		/**
		 * Called by the parse constructor and by the static block; it gives every field a non-null
		 * value and leaves bitField0_ untouched.
		 */
		private void initFields() {
			event_ = "";
			data_ = SdkDataContract.SdkData.getDefaultInstance();
			device_ = DeviceDataContract.DeviceData.getDefaultInstance();
			order_ = OrderContract.Order.getDefaultInstance();
			products_ = Collections.emptyList();
			facebookData_ = FacebookDataContract.FacebookData.getDefaultInstance();
		}
		/**
		 * Cache for isInitialized: -1 means not yet computed, 0 false, 1 true; the result cannot
		 * change because the message is immutable.
		 */
		private byte memoizedIsInitialized = -1;
		@Override
		public final boolean isInitialized() {
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized == 1) return true;
			if (isInitialized == 0) return false;

			// Only fields 10 and 50 are checked, and only when present; the other fields never
			// make this method return false.
			if (hasOrder()) {
				if (!getOrder().isInitialized()) {
					memoizedIsInitialized = 0;
					return false;
				}
			}
			if (hasFacebookData()) {
				if (!getFacebookData().isInitialized()) {
					memoizedIsInitialized = 0;
					return false;
				}
			}
			memoizedIsInitialized = 1;
			return true;
		}

		@Override
		public void writeTo(CodedOutputStream output)
			throws IOException {
			// Called for its side effect: it caches this message's size and, through
			// computeMessageSize, those of nested messages, which the length prefixes written
			// below rely on.
			getSerializedSize();
			// Fields are written in ascending field-number order, each only when its presence bit
			// is set.
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				output.writeBytes(1, getEventBytes());
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				output.writeMessage(2, data_);
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				output.writeMessage(3, device_);
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				output.writeMessage(10, order_);
			}
			// Each product gets its own tag and length prefix; an empty list writes nothing.
			for (int i = 0; i < products_.size(); i++) {
				output.writeMessage(11, products_.get(i));
			}
			if (((bitField0_ & 0x00000010) == 0x00000010)) {
				output.writeMessage(50, facebookData_);
			}
			// Unknown fields go last, so that bytes the parser did not understand survive a round
			// trip.
			getUnknownFields().writeTo(output);
		}

		/**
		 * -1 means not yet computed; the cached value stays valid because the message does not
		 * change after construction.
		 */
		private int memoizedSerializedSize = -1;
		@Override
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) return size;

			size = 0;
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				// computeBytesSize counts the tag, the length prefix and the payload; for example,
				// a three-byte event string costs 1 + 1 + 3 = 5 bytes.
				size += CodedOutputStream
					.computeBytesSize(1, getEventBytes());
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				size += CodedOutputStream
					.computeMessageSize(2, data_);
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				size += CodedOutputStream
					.computeMessageSize(3, device_);
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				size += CodedOutputStream
					.computeMessageSize(10, order_);
			}
			// Mirrors the loop in writeTo, so the size computed here matches what writeTo actually
			// emits.
			for (int i = 0; i < products_.size(); i++) {
				size += CodedOutputStream
					.computeMessageSize(11, products_.get(i));
			}
			if (((bitField0_ & 0x00000010) == 0x00000010)) {
				size += CodedOutputStream
					.computeMessageSize(50, facebookData_);
			}
			// Unknown fields are counted too, which keeps this total equal to the number of bytes
			// writeTo produces.
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		private static final long serialVersionUID = 0L;
		/**
		 * Java serialization writes whatever object the GeneratedMessage superclass returns here
		 * instead of this instance.
		 */
		@Override
		protected Object writeReplace()
			throws ObjectStreamException {
			return super.writeReplace();
		}

		public static MobileTrackingData parseFrom(
			ByteString data)
			throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		public static MobileTrackingData parseFrom(
			ByteString data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		public static MobileTrackingData parseFrom(byte[] data)
			throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		public static MobileTrackingData parseFrom(
			byte[] data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		public static MobileTrackingData parseFrom(InputStream input)
			throws IOException {
			return PARSER.parseFrom(input);
		}
		public static MobileTrackingData parseFrom(
			InputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}
		/**
		 * Reads a varint length prefix and then that many bytes; protobuf returns null when the
		 * stream is already at its end.
		 */
		public static MobileTrackingData parseDelimitedFrom(InputStream input)
			throws IOException {
			return PARSER.parseDelimitedFrom(input);
		}
		public static MobileTrackingData parseDelimitedFrom(
			InputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws IOException {
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}
		public static MobileTrackingData parseFrom(
			CodedInputStream input)
			throws IOException {
			return PARSER.parseFrom(input);
		}
		public static MobileTrackingData parseFrom(
			CodedInputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		/**
		 * Starts from an empty Builder with no presence bits set.
		 */
		public static Builder newBuilder() {
			return Builder.create();
		}

		@Override
		public Builder newBuilderForType() {
			return newBuilder();
		}

		public static Builder newBuilder(MobileTrackingData prototype) {
			// Copies only the fields that are present in the prototype, plus its unknown fields.
			return newBuilder().mergeFrom(prototype);
		}

		@Override
		public Builder toBuilder() {
			return newBuilder(this);
		}

		/**
		 * Used when this message is built as a child of another builder; the parent is notified
		 * whenever this builder changes.
		 */
		@Override
		protected Builder newBuilderForType(
			BuilderParent parent) {
			Builder builder = new Builder(parent);
			return builder;
		}

		/**
		 * Mutable companion of the message. A sub-message field holds its value either in the
		 * plain field or, once its field builder exists, only in that field builder; every
		 * accessor branches on which of the two is live.
		 */
		public static final class Builder extends
			GeneratedMessage.Builder<Builder> implements
			MobileTrackingDataOrBuilder {

			public static final Descriptor getDescriptor() {
				return MobileTrackingDataContract.internal_static_adform_mobile_contracts_tracking_MobileTrackingData_descriptor;
			}

			@Override
			protected FieldAccessorTable internalGetFieldAccessorTable() {
				return MobileTrackingDataContract.internal_static_adform_mobile_contracts_tracking_MobileTrackingData_fieldAccessorTable
					.ensureFieldAccessorsInitialized(MobileTrackingData.class, Builder.class);
			}

			// Construct using MobileTrackingData.newBuilder()
			private Builder() {
				maybeForceBuilderInitialization();
			}

			private Builder(
				BuilderParent parent) {
				super(parent);
				maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
				// When this superclass flag is set, all five field builders are created at once,
				// so every accessor takes its field-builder branch from the start.
				if (MobileTrackingData.alwaysUseFieldBuilders) {
					getDataFieldBuilder();
					getDeviceFieldBuilder();
					getOrderFieldBuilder();
					getProductsFieldBuilder();
					getFacebookDataFieldBuilder();
				}
			}

			private static Builder create() {
				return new Builder();
			}

			@Override
			public Builder clear() {
				// The superclass resets its own state, including unknown fields, before the fields
				// below are reset.
				super.clear();
				event_ = "";
				bitField0_ = (bitField0_ & ~0x00000001);
				if (dataBuilder_ == null) {
					data_ = SdkDataContract.SdkData.getDefaultInstance();
				} else {
					// A live field builder is cleared in place rather than dropped, so child
					// builders already handed out stay attached.
					dataBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000002);
				if (deviceBuilder_ == null) {
					device_ = DeviceDataContract.DeviceData.getDefaultInstance();
				} else {
					deviceBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000004);
				if (orderBuilder_ == null) {
					order_ = OrderContract.Order.getDefaultInstance();
				} else {
					orderBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000008);
				if (productsBuilder_ == null) {
					products_ = Collections.emptyList();
					// Bit 0x10 means "products_ is this builder's own ArrayList"; it is cleared
					// only when no field builder exists, because otherwise the field builder owns
					// the list.
					bitField0_ = (bitField0_ & ~0x00000010);
				} else {
					productsBuilder_.clear();
				}
				if (facebookDataBuilder_ == null) {
					facebookData_ = FacebookDataContract.FacebookData.getDefaultInstance();
				} else {
					facebookDataBuilder_.clear();
				}
				// Builder layout keeps field 50's presence under 0x20, one bit higher than in the
				// message.
				bitField0_ = (bitField0_ & ~0x00000020);
				return this;
			}

			@Override
			public Builder clone() {
				// Goes through buildPartial, so the clone also copies content that would fail
				// isInitialized.
				return create().mergeFrom(buildPartial());
			}

			@Override
			public Descriptor getDescriptorForType() {
				return MobileTrackingDataContract.internal_static_adform_mobile_contracts_tracking_MobileTrackingData_descriptor;
			}

			@Override
			public MobileTrackingData getDefaultInstanceForType() {
				return MobileTrackingData.getDefaultInstance();
			}

			@Override
			public MobileTrackingData build() {
				// Throws when field 10 or field 50 is present but its sub-message reports not
				// initialized; use buildPartial to skip the check.
				MobileTrackingData result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			@Override
			public MobileTrackingData buildPartial() {
				// Presence bits are translated from builder layout to message layout; for example
				// builder bits 0x21 (event and field 50) become message bits 0x11.
				MobileTrackingData result = new MobileTrackingData(this);
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
					to_bitField0_ |= 0x00000001;
				}
				// Copied whether or not its bit is set; when unset it still holds the empty
				// default, so the result reads the same.
				result.event_ = event_;
				if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
					to_bitField0_ |= 0x00000002;
				}
				if (dataBuilder_ == null) {
					result.data_ = data_;
				} else {
					result.data_ = dataBuilder_.build();
				}
				if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
					to_bitField0_ |= 0x00000004;
				}
				if (deviceBuilder_ == null) {
					result.device_ = device_;
				} else {
					result.device_ = deviceBuilder_.build();
				}
				if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
					to_bitField0_ |= 0x00000008;
				}
				if (orderBuilder_ == null) {
					result.order_ = order_;
				} else {
					result.order_ = orderBuilder_.build();
				}
				if (productsBuilder_ == null) {
					// The builder's list is frozen and handed to the result, and the mutable bit
					// is cleared so the next edit copies it first; the built message therefore
					// never sees later changes.
					if (((bitField0_ & 0x00000010) == 0x00000010)) {
						products_ = Collections.unmodifiableList(products_);
						bitField0_ = (bitField0_ & ~0x00000010);
					}
					result.products_ = products_;
				} else {
					result.products_ = productsBuilder_.build();
				}
				// Builder bit 0x20 becomes message bit 0x10, because the message layout has no bit
				// for products.
				if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
					to_bitField0_ |= 0x00000010;
				}
				if (facebookDataBuilder_ == null) {
					result.facebookData_ = facebookData_;
				} else {
					result.facebookData_ = facebookDataBuilder_.build();
				}
				result.bitField0_ = to_bitField0_;
				// Tells the base Builder that a message has been built from its current state.
				onBuilt();
				return result;
			}

			@Override
			public Builder mergeFrom(Message other) {
				if (other instanceof MobileTrackingData) {
					// Typed fast path; any other Message type goes through the reflective merge of
					// the superclass.
					return mergeFrom((MobileTrackingData) other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

			public Builder mergeFrom(MobileTrackingData other) {
				// Identity check only: merging the empty default instance changes nothing, so this
				// returns at once.
				if (other == MobileTrackingData.getDefaultInstance()) return this;
				if (other.hasEvent()) {
					// A scalar string is replaced, not merged: the last value set wins.
					bitField0_ |= 0x00000001;
					event_ = other.event_;
					onChanged();
				}
				if (other.hasData()) {
					// Merging goes through mergeData, so an existing non-default value is combined
					// field by field rather than overwritten.
					mergeData(other.getData());
				}
				if (other.hasDevice()) {
					mergeDevice(other.getDevice());
				}
				if (other.hasOrder()) {
					mergeOrder(other.getOrder());
				}
				if (productsBuilder_ == null) {
					// Products are appended after existing ones. If this builder's list is empty,
					// the other message's list is shared without copying and the mutable bit is
					// cleared, so the first later edit copies it.
					if (!other.products_.isEmpty()) {
						if (products_.isEmpty()) {
							products_ = other.products_;
							bitField0_ = (bitField0_ & ~0x00000010);
						} else {
							ensureProductsIsMutable();
							products_.addAll(other.products_);
						}
						onChanged();
					}
				} else {
					if (!other.products_.isEmpty()) {
						// An empty field builder is discarded and replaced by the shared list, and
						// is recreated only when alwaysUseFieldBuilders is set.
						if (productsBuilder_.isEmpty()) {
							productsBuilder_.dispose();
							productsBuilder_ = null;
							products_ = other.products_;
							bitField0_ = (bitField0_ & ~0x00000010);
							productsBuilder_ =
								MobileTrackingData.alwaysUseFieldBuilders ?
									getProductsFieldBuilder() : null;
						} else {
							productsBuilder_.addAllMessages(other.products_);
						}
					}
				}
				if (other.hasFacebookData()) {
					mergeFacebookData(other.getFacebookData());
				}
				// Unknown fields from the other message are merged after all known fields.
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			/**
			 * Not cached, unlike the message version, because the builder keeps changing.
			 */
			@Override
			public final boolean isInitialized() {
				if (hasOrder()) {
					if (!getOrder().isInitialized()) {

						return false;
					}
				}
				if (hasFacebookData()) {
					if (!getFacebookData().isInitialized()) {

						return false;
					}
				}
				return true;
			}

			@Override
			public Builder mergeFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
				MobileTrackingData parsedMessage = null;
				try {
					// Parses a complete new message first and then merges it, so this builder
					// changes only through mergeFrom in the finally block.
					parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					// On a parse failure the partly read message is still merged before the
					// exception is rethrown, so the builder keeps the fields that were read.
					parsedMessage = (MobileTrackingData) e.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}

			/**
			 * Builder presence layout: 0x1 event, 0x2 data, 0x4 device, 0x8 order, 0x10 products_
			 * is a private mutable copy, 0x20 field 50.
			 */
			private int bitField0_;

			// optional string event = 1;
			private Object event_ = "";

			@Override
			public boolean hasEvent() {
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}

			@Override
			public String getEvent() {
				Object ref = event_;
				// Same caching rule as the message: the decoded String replaces the bytes only
				// when they are valid UTF-8.
				if (!(ref instanceof String)) {
					ByteString bs = (ByteString) ref;
					String s = bs.toStringUtf8();
					if (bs.isValidUtf8()) {
						event_ = s;
					}
					return s;
				} else {
					return (String) ref;
				}
			}

			@Override
			public ByteString getEventBytes() {
				Object ref = event_;
				if (ref instanceof String) {
					ByteString b = ByteString.copyFromUtf8((String) ref);
					event_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			public Builder setEvent(String value) {
				// Null is rejected here, so event_ always holds a String or a ByteString.
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000001;
				event_ = value;
				onChanged();
				return this;
			}

			public Builder clearEvent() {
				bitField0_ = (bitField0_ & ~0x00000001);
				// Resets to the default instance's value, the empty string, and clears the
				// presence bit.
				event_ = getDefaultInstance().getEvent();
				onChanged();
				return this;
			}

			public Builder setEventBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000001;
				// Stored as given, without a UTF-8 check; any decoding happens only when getEvent
				// is called.
				event_ = value;
				onChanged();
				return this;
			}

			// optional .adform.mobile.contracts.tracking.SdkData data = 2;
			private SdkDataContract.SdkData data_ = SdkDataContract.SdkData.getDefaultInstance();
			/**
			 * Null until getDataBuilder is called or alwaysUseFieldBuilders is set; once created
			 * it holds the value and data_ stays null.
			 */
			private SingleFieldBuilder<SdkDataContract.SdkData, SdkDataContract.SdkData.Builder, SdkDataContract.SdkDataOrBuilder> dataBuilder_;

			@Override
			public boolean hasData() {
				return ((bitField0_ & 0x00000002) == 0x00000002);
			}

			@Override
			public SdkDataContract.SdkData getData() {
				if (dataBuilder_ == null) {
					return data_;
				} else {
					return dataBuilder_.getMessage();
				}
			}

			public Builder setData(SdkDataContract.SdkData value) {
				if (dataBuilder_ == null) {
					// The null check guards only the direct branch; with a field builder the value
					// goes straight to setMessage.
					if (value == null) {
						throw new NullPointerException();
					}
					data_ = value;
					onChanged();
				} else {
					dataBuilder_.setMessage(value);
				}
				bitField0_ |= 0x00000002;
				return this;
			}

			public Builder setData(SdkDataContract.SdkData.Builder builderForValue) {
				if (dataBuilder_ == null) {
					// The given builder is built at this moment, so later changes to it do not
					// reach this field.
					data_ = builderForValue.build();
					onChanged();
				} else {
					dataBuilder_.setMessage(builderForValue.build());
				}
				bitField0_ |= 0x00000002;
				return this;
			}

			public Builder mergeData(SdkDataContract.SdkData value) {
				if (dataBuilder_ == null) {
					// Combines field by field only when field 2 is already set to something other
					// than the default instance; otherwise the incoming value replaces it, so
					// merging into an unset field simply stores the value.
					if (((bitField0_ & 0x00000002) == 0x00000002) &&
						data_ != SdkDataContract.SdkData.getDefaultInstance()) {
						data_ =
							SdkDataContract.SdkData.newBuilder(data_).mergeFrom(value).buildPartial();
					} else {
						data_ = value;
					}
					onChanged();
				} else {
					dataBuilder_.mergeFrom(value);
				}
				// Merging always marks the field present, even when the incoming value is itself
				// the default instance.
				bitField0_ |= 0x00000002;
				return this;
			}

			public Builder clearData() {
				if (dataBuilder_ == null) {
					data_ = SdkDataContract.SdkData.getDefaultInstance();
					onChanged();
				} else {
					dataBuilder_.clear();
				}
				// Clears the bit after resetting the value, so hasData becomes false.
				bitField0_ = (bitField0_ & ~0x00000002);
				return this;
			}

			public SdkDataContract.SdkData.Builder getDataBuilder() {
				// Marks field 2 present even if the caller never edits the returned builder, so
				// the built message will carry field 2 as an empty sub-message.
				bitField0_ |= 0x00000002;
				onChanged();
				return getDataFieldBuilder().getBuilder();
			}

			@Override
			public SdkDataContract.SdkDataOrBuilder getDataOrBuilder() {
				if (dataBuilder_ != null) {
					return dataBuilder_.getMessageOrBuilder();
				} else {
					return data_;
				}
			}

			private SingleFieldBuilder<SdkDataContract.SdkData, SdkDataContract.SdkData.Builder, SdkDataContract.SdkDataOrBuilder> getDataFieldBuilder() {
				if (dataBuilder_ == null) {
					// Moves the current value into the new field builder and nulls data_, so from
					// here on the field builder is the only holder of the value.
					dataBuilder_ = new SingleFieldBuilder<SdkDataContract.SdkData, SdkDataContract.SdkData.Builder, SdkDataContract.SdkDataOrBuilder>(
						getData(),
						getParentForChildren(),
						isClean());
					data_ = null;
				}
				return dataBuilder_;
			}

			// optional .adform.mobile.contracts.tracking.DeviceData device = 3;
			private DeviceDataContract.DeviceData device_ = DeviceDataContract.DeviceData.getDefaultInstance();
			/**
			 * Same dual storage as dataBuilder_, for field 3 with presence bit 0x4.
			 */
			private SingleFieldBuilder<DeviceDataContract.DeviceData, DeviceDataContract.DeviceData.Builder, DeviceDataContract.DeviceDataOrBuilder> deviceBuilder_;

			@Override
			public boolean hasDevice() {
				return ((bitField0_ & 0x00000004) == 0x00000004);
			}

			@Override
			public DeviceDataContract.DeviceData getDevice() {
				if (deviceBuilder_ == null) {
					return device_;
				} else {
					return deviceBuilder_.getMessage();
				}
			}

			public Builder setDevice(DeviceDataContract.DeviceData value) {
				if (deviceBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					device_ = value;
					onChanged();
				} else {
					deviceBuilder_.setMessage(value);
				}
				bitField0_ |= 0x00000004;
				return this;
			}

			public Builder setDevice(DeviceDataContract.DeviceData.Builder builderForValue) {
				if (deviceBuilder_ == null) {
					device_ = builderForValue.build();
					onChanged();
				} else {
					deviceBuilder_.setMessage(builderForValue.build());
				}
				bitField0_ |= 0x00000004;
				return this;
			}

			/**
			 * Follows the same rule as mergeData: combine field by field only when already set to
			 * a non-default value.
			 */
			public Builder mergeDevice(DeviceDataContract.DeviceData value) {
				if (deviceBuilder_ == null) {
					if (((bitField0_ & 0x00000004) == 0x00000004) &&
						device_ != DeviceDataContract.DeviceData.getDefaultInstance()) {
						device_ =
							DeviceDataContract.DeviceData.newBuilder(device_).mergeFrom(value).buildPartial();
					} else {
						device_ = value;
					}
					onChanged();
				} else {
					deviceBuilder_.mergeFrom(value);
				}
				bitField0_ |= 0x00000004;
				return this;
			}

			public Builder clearDevice() {
				if (deviceBuilder_ == null) {
					device_ = DeviceDataContract.DeviceData.getDefaultInstance();
					onChanged();
				} else {
					deviceBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000004);
				return this;
			}

			/**
			 * Marks field 3 present as soon as the nested builder is requested.
			 */
			public DeviceDataContract.DeviceData.Builder getDeviceBuilder() {
				bitField0_ |= 0x00000004;
				onChanged();
				return getDeviceFieldBuilder().getBuilder();
			}

			@Override
			public DeviceDataContract.DeviceDataOrBuilder getDeviceOrBuilder() {
				if (deviceBuilder_ != null) {
					return deviceBuilder_.getMessageOrBuilder();
				} else {
					return device_;
				}
			}

			private SingleFieldBuilder<DeviceDataContract.DeviceData, DeviceDataContract.DeviceData.Builder, DeviceDataContract.DeviceDataOrBuilder> getDeviceFieldBuilder() {
				if (deviceBuilder_ == null) {
					// Hands the current value over to the new field builder; device_ is null
					// afterwards.
					deviceBuilder_ = new SingleFieldBuilder<DeviceDataContract.DeviceData, DeviceDataContract.DeviceData.Builder, DeviceDataContract.DeviceDataOrBuilder>(
						getDevice(),
						getParentForChildren(),
						isClean());
					device_ = null;
				}
				return deviceBuilder_;
			}

			// optional .adform.mobile.contracts.tracking.Order order = 10;
			private OrderContract.Order order_ = OrderContract.Order.getDefaultInstance();
			/**
			 * Same dual storage as dataBuilder_, for field 10 with presence bit 0x8; build checks
			 * this sub-message's isInitialized.
			 */
			private SingleFieldBuilder<OrderContract.Order, OrderContract.Order.Builder, OrderContract.OrderOrBuilder> orderBuilder_;

			@Override
			public boolean hasOrder() {
				return ((bitField0_ & 0x00000008) == 0x00000008);
			}

			@Override
			public OrderContract.Order getOrder() {
				if (orderBuilder_ == null) {
					return order_;
				} else {
					return orderBuilder_.getMessage();
				}
			}

			public Builder setOrder(OrderContract.Order value) {
				if (orderBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					order_ = value;
					onChanged();
				} else {
					orderBuilder_.setMessage(value);
				}
				bitField0_ |= 0x00000008;
				return this;
			}

			public Builder setOrder(OrderContract.Order.Builder builderForValue) {
				if (orderBuilder_ == null) {
					order_ = builderForValue.build();
					onChanged();
				} else {
					orderBuilder_.setMessage(builderForValue.build());
				}
				bitField0_ |= 0x00000008;
				return this;
			}

			/**
			 * Follows the same rule as mergeData, using presence bit 0x8.
			 */
			public Builder mergeOrder(OrderContract.Order value) {
				if (orderBuilder_ == null) {
					if (((bitField0_ & 0x00000008) == 0x00000008) &&
						order_ != OrderContract.Order.getDefaultInstance()) {
						order_ =
							OrderContract.Order.newBuilder(order_).mergeFrom(value).buildPartial();
					} else {
						order_ = value;
					}
					onChanged();
				} else {
					orderBuilder_.mergeFrom(value);
				}
				bitField0_ |= 0x00000008;
				return this;
			}

			public Builder clearOrder() {
				if (orderBuilder_ == null) {
					order_ = OrderContract.Order.getDefaultInstance();
					onChanged();
				} else {
					orderBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000008);
				return this;
			}

			/**
			 * Marks field 10 present before the nested builder is returned.
			 */
			public OrderContract.Order.Builder getOrderBuilder() {
				bitField0_ |= 0x00000008;
				onChanged();
				return getOrderFieldBuilder().getBuilder();
			}

			@Override
			public OrderContract.OrderOrBuilder getOrderOrBuilder() {
				if (orderBuilder_ != null) {
					return orderBuilder_.getMessageOrBuilder();
				} else {
					return order_;
				}
			}

			private SingleFieldBuilder<OrderContract.Order, OrderContract.Order.Builder, OrderContract.OrderOrBuilder> getOrderFieldBuilder() {
				if (orderBuilder_ == null) {
					// Hands the current value over to the new field builder; order_ is null
					// afterwards.
					orderBuilder_ = new SingleFieldBuilder<OrderContract.Order, OrderContract.Order.Builder, OrderContract.OrderOrBuilder>(
						getOrder(),
						getParentForChildren(),
						isClean());
					order_ = null;
				}
				return orderBuilder_;
			}

			// repeated .adform.mobile.contracts.tracking.Product products = 11;
			private List<ProductContract.Product> products_ = Collections.emptyList();

			/**
			 * Copy-on-write for the list: while bit 0x10 is clear, products_ may be shared with a
			 * built message or be the immutable empty list, so it is copied into a fresh ArrayList
			 * before the first change.
			 */
			private void ensureProductsIsMutable() {
				if (!((bitField0_ & 0x00000010) == 0x00000010)) {
					products_ = new ArrayList<ProductContract.Product>(products_);
					bitField0_ |= 0x00000010;
				}
			}

			/**
			 * Null until a nested product builder is requested or alwaysUseFieldBuilders is set;
			 * once created, products_ is null and this field builder holds every item.
			 */
			private RepeatedFieldBuilder<ProductContract.Product, ProductContract.Product.Builder, ProductContract.ProductOrBuilder> productsBuilder_;

			@Override
			public List<ProductContract.Product> getProductsList() {
				if (productsBuilder_ == null) {
					// Returns a read-only view, so callers cannot change the list and bypass the
					// copy-on-write; the view reflects later edits made through this builder.
					return Collections.unmodifiableList(products_);
				} else {
					return productsBuilder_.getMessageList();
				}
			}

			@Override
			public int getProductsCount() {
				if (productsBuilder_ == null) {
					return products_.size();
				} else {
					return productsBuilder_.getCount();
				}
			}

			@Override
			public ProductContract.Product getProducts(int index) {
				if (productsBuilder_ == null) {
					return products_.get(index);
				} else {
					return productsBuilder_.getMessage(index);
				}
			}

			public Builder setProducts(
				int index, ProductContract.Product value) {
				// An index outside the current size throws from ArrayList.set after the copy step.
				if (productsBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureProductsIsMutable();
					products_.set(index, value);
					onChanged();
				} else {
					productsBuilder_.setMessage(index, value);
				}
				return this;
			}

			public Builder setProducts(
				int index, ProductContract.Product.Builder builderForValue) {
				if (productsBuilder_ == null) {
					ensureProductsIsMutable();
					products_.set(index, builderForValue.build());
					onChanged();
				} else {
					productsBuilder_.setMessage(index, builderForValue.build());
				}
				return this;
			}

			public Builder addProducts(ProductContract.Product value) {
				if (productsBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureProductsIsMutable();
					// Appends at the end; the list's order is the order in which items are written
					// out.
					products_.add(value);
					onChanged();
				} else {
					productsBuilder_.addMessage(value);
				}
				return this;
			}

			public Builder addProducts(
				int index, ProductContract.Product value) {
				if (productsBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureProductsIsMutable();
					// Inserts before the given position, shifting later items up by one; an index
					// larger than the current size throws.
					products_.add(index, value);
					onChanged();
				} else {
					productsBuilder_.addMessage(index, value);
				}
				return this;
			}

			public Builder addProducts(
				ProductContract.Product.Builder builderForValue) {
				if (productsBuilder_ == null) {
					ensureProductsIsMutable();
					products_.add(builderForValue.build());
					onChanged();
				} else {
					productsBuilder_.addMessage(builderForValue.build());
				}
				return this;
			}

			public Builder addProducts(
				int index, ProductContract.Product.Builder builderForValue) {
				if (productsBuilder_ == null) {
					ensureProductsIsMutable();
					products_.add(index, builderForValue.build());
					onChanged();
				} else {
					productsBuilder_.addMessage(index, builderForValue.build());
				}
				return this;
			}

			public Builder addAllProducts(
				Iterable<? extends ProductContract.Product> values) {
				if (productsBuilder_ == null) {
					ensureProductsIsMutable();
					// Appends in iteration order, using the helper inherited from the base
					// builder.
					super.addAll(values, products_);
					onChanged();
				} else {
					productsBuilder_.addAllMessages(values);
				}
				return this;
			}

			public Builder clearProducts() {
				if (productsBuilder_ == null) {
					// Goes back to the shared immutable empty list and clears the mutable bit, so
					// the next add copies again.
					products_ = Collections.emptyList();
					bitField0_ = (bitField0_ & ~0x00000010);
					onChanged();
				} else {
					productsBuilder_.clear();
				}
				return this;
			}

			public Builder removeProducts(int index) {
				if (productsBuilder_ == null) {
					ensureProductsIsMutable();
					// Removes one item and shifts later items down; an index out of range throws.
					products_.remove(index);
					onChanged();
				} else {
					productsBuilder_.remove(index);
				}
				return this;
			}

			public ProductContract.Product.Builder getProductsBuilder(
				int index) {
				// Forces the switch to field-builder mode, which then stays in effect for this
				// builder except in the empty-builder case inside mergeFrom.
				return getProductsFieldBuilder().getBuilder(index);
			}

			@Override
			public ProductContract.ProductOrBuilder getProductsOrBuilder(
				int index) {
				if (productsBuilder_ == null) {
					return products_.get(index);
				} else {
					return productsBuilder_.getMessageOrBuilder(index);
				}
			}

			@Override
			public List<? extends ProductContract.ProductOrBuilder> getProductsOrBuilderList() {
				if (productsBuilder_ != null) {
					return productsBuilder_.getMessageOrBuilderList();
				} else {
					return Collections.unmodifiableList(products_);
				}
			}

			public ProductContract.Product.Builder addProductsBuilder() {
				// Appends a default Product and returns its builder; edits made through it show up
				// in later builds.
				return getProductsFieldBuilder().addBuilder(
					ProductContract.Product.getDefaultInstance());
			}

			public ProductContract.Product.Builder addProductsBuilder(
				int index) {
				return getProductsFieldBuilder().addBuilder(
					index, ProductContract.Product.getDefaultInstance());
			}

			public List<ProductContract.Product.Builder> getProductsBuilderList() {
				return getProductsFieldBuilder().getBuilderList();
			}

			private RepeatedFieldBuilder<ProductContract.Product, ProductContract.Product.Builder, ProductContract.ProductOrBuilder> getProductsFieldBuilder() {
				if (productsBuilder_ == null) {
					// Passes the current list and whether it is already a private copy, so the
					// field builder knows whether it may change that list in place; products_ is
					// nulled afterwards.
					productsBuilder_ =
						new RepeatedFieldBuilder<ProductContract.Product, ProductContract.Product.Builder, ProductContract.ProductOrBuilder>(
							products_,
							((bitField0_ & 0x00000010) == 0x00000010),
							getParentForChildren(),
							isClean());
					products_ = null;
				}
				return productsBuilder_;
			}

			// optional .adform.mobile.contracts.tracking.FacebookData facebook_data = 50;
			private FacebookDataContract.FacebookData facebookData_ = FacebookDataContract.FacebookData.getDefaultInstance();
			/**
			 * Same dual storage as dataBuilder_, for field 50, but with builder presence bit 0x20.
			 */
			private SingleFieldBuilder<FacebookDataContract.FacebookData, FacebookDataContract.FacebookData.Builder, FacebookDataContract.FacebookDataOrBuilder> facebookDataBuilder_;

			@Override
			public boolean hasFacebookData() {
				// Uses 0x20, because 0x10 in this builder belongs to the products copy-on-write
				// flag.
				return ((bitField0_ & 0x00000020) == 0x00000020);
			}

			@Override
			public FacebookDataContract.FacebookData getFacebookData() {
				if (facebookDataBuilder_ == null) {
					return facebookData_;
				} else {
					return facebookDataBuilder_.getMessage();
				}
			}

			public Builder setFacebookData(FacebookDataContract.FacebookData value) {
				if (facebookDataBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					facebookData_ = value;
					onChanged();
				} else {
					facebookDataBuilder_.setMessage(value);
				}
				bitField0_ |= 0x00000020;
				return this;
			}

			public Builder setFacebookData(FacebookDataContract.FacebookData.Builder builderForValue) {
				if (facebookDataBuilder_ == null) {
					facebookData_ = builderForValue.build();
					onChanged();
				} else {
					facebookDataBuilder_.setMessage(builderForValue.build());
				}
				bitField0_ |= 0x00000020;
				return this;
			}

			/**
			 * Follows the same rule as mergeData, using builder bit 0x20.
			 */
			public Builder mergeFacebookData(FacebookDataContract.FacebookData value) {
				if (facebookDataBuilder_ == null) {
					if (((bitField0_ & 0x00000020) == 0x00000020) &&
						facebookData_ != FacebookDataContract.FacebookData.getDefaultInstance()) {
						facebookData_ =
							FacebookDataContract.FacebookData.newBuilder(facebookData_).mergeFrom(value).buildPartial();
					} else {
						facebookData_ = value;
					}
					onChanged();
				} else {
					facebookDataBuilder_.mergeFrom(value);
				}
				bitField0_ |= 0x00000020;
				return this;
			}

			public Builder clearFacebookData() {
				if (facebookDataBuilder_ == null) {
					facebookData_ = FacebookDataContract.FacebookData.getDefaultInstance();
					onChanged();
				} else {
					facebookDataBuilder_.clear();
				}
				bitField0_ = (bitField0_ & ~0x00000020);
				return this;
			}

			/**
			 * Marks field 50 present before the nested builder is returned.
			 */
			public FacebookDataContract.FacebookData.Builder getFacebookDataBuilder() {
				bitField0_ |= 0x00000020;
				onChanged();
				return getFacebookDataFieldBuilder().getBuilder();
			}

			@Override
			public FacebookDataContract.FacebookDataOrBuilder getFacebookDataOrBuilder() {
				if (facebookDataBuilder_ != null) {
					return facebookDataBuilder_.getMessageOrBuilder();
				} else {
					return facebookData_;
				}
			}

			private SingleFieldBuilder<FacebookDataContract.FacebookData, FacebookDataContract.FacebookData.Builder, FacebookDataContract.FacebookDataOrBuilder> getFacebookDataFieldBuilder() {
				if (facebookDataBuilder_ == null) {
					// Hands the current value over to the new field builder; facebookData_ is null
					// afterwards.
					facebookDataBuilder_ = new SingleFieldBuilder<FacebookDataContract.FacebookData, FacebookDataContract.FacebookData.Builder, FacebookDataContract.FacebookDataOrBuilder>(
						getFacebookData(),
						getParentForChildren(),
						isClean());
					facebookData_ = null;
				}
				return facebookDataBuilder_;
			}
		}

		static {
			// Runs once, when the class is first initialized; initFields fills the fields that the
			// noInit constructor left null.
			defaultInstance = new MobileTrackingData(true);
			defaultInstance.initFields();
		}
	}

	/**
	 * Assigned in the static block below, after the file descriptor has been built.
	 */
	private static final Descriptor internal_static_adform_mobile_contracts_tracking_MobileTrackingData_descriptor;

	/**
	 * Maps field names to accessor methods for reflection; message and Builder both call
	 * ensureFieldAccessorsInitialized on it before use.
	 */
	private static FieldAccessorTable internal_static_adform_mobile_contracts_tracking_MobileTrackingData_fieldAccessorTable;

	public static FileDescriptor getDescriptor() {
		return descriptor;
	}

	private static FileDescriptor descriptor;
	static {
		// Serialized form of the file descriptor; field numbers and types in it must stay
		// consistent with the tags and accessors used in this class.
		String[] descriptorData = {
			"\n\030MobileTrackingData.proto\022 adform.mobil"
				+ "e.contracts.tracking\032\rSdkData.proto\032\013Ord"
				+ "er.proto\032\rProduct.proto\032\020DeviceData.prot"
				+ "o\032\022FacebookData.proto\"\326\002\n\022MobileTrackingD"
				+ "ata\022\r\n\005event\030\001 \001(\t\0227\n\004data\030\002 \001(\0132).adfor"
				+ "m.mobile.contracts.tracking.SdkData\022<\n\006d"
				+ "evice\030\003 \001(\0132,.adform.mobile.contracts.tr"
				+ "acking.DeviceData\0226\n\005order\030\n \001(\0132\'.adfor"
				+ "m.mobile.contracts.tracking.Order\022;\n\010pro"
				+ "ducts\030\013 \003(\0132).adform.mobile.contracts.t"
				+ "racking.Product\022E\n\rfacebook_data\0302 \001(\0132.."
				+ "adform.mobile.contracts.tracking.Facebook"
				+ "DataBC\n%com.ixridor.mobile.contracts.trac"
				+ "kingB\032MobileTrackingDataContract"
		};
		InternalDescriptorAssigner assigner = new InternalDescriptorAssigner() {
			// Called once the descriptor has been built; it stores the root, and returning null
			// means no extension registry is needed.
			public ExtensionRegistry assignDescriptors(
				FileDescriptor root) {
				descriptor = root;
				return null;
			}
		};
		// Builds the file descriptor and resolves references to the five dependency descriptors
		// passed in.
		FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
			new FileDescriptor[]{
				SdkDataContract.getDescriptor(),
				OrderContract.getDescriptor(),
				ProductContract.getDescriptor(),
				DeviceDataContract.getDescriptor(),
				FacebookDataContract.getDescriptor(),}, assigner);
		// Takes the first message type declared in the file descriptor.
		internal_static_adform_mobile_contracts_tracking_MobileTrackingData_descriptor = getDescriptor()
			.getMessageTypes().get(0);
		// The names must line up with the descriptor's fields in order, because reflection looks
		// up methods such as hasEvent or getProductsList by combining them with prefixes.
		internal_static_adform_mobile_contracts_tracking_MobileTrackingData_fieldAccessorTable = new FieldAccessorTable(
			internal_static_adform_mobile_contracts_tracking_MobileTrackingData_descriptor,
			new String[]{"Event", "Data", "Device", "Order", "Products", "FacebookData",});
		SdkDataContract.getDescriptor();
		OrderContract.getDescriptor();
		ProductContract.getDescriptor();
		DeviceDataContract.getDescriptor();
		FacebookDataContract.getDescriptor();
	}
}
