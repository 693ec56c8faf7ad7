/*
 * Defines three nested protocol buffer message types, FacebookData, CustomEventsFile and
 * KeyValueStringString, each with its builder, parser and descriptor wiring. A static initializer
 * parses an embedded serialized file descriptor and caches one descriptor and one reflection
 * accessor table per message type, and every message and builder reads these back. Data nests
 * downward: FacebookData holds single and repeated strings plus a list of CustomEventsFile
 * entries, and each entry holds a name, an unsigned 64-bit time, a string and a list of key/value
 * pairs, so parsing, size counting and completeness checks all recurse along that chain. Built
 * messages never change; builders keep copy-on-write lists guarded by bit flags and hand them to
 * the built message, and build() refuses any entry or pair whose checked fields are unset. String
 * fields hold either a String or a ByteString and convert lazily to whichever form a caller asks
 * for.
 */
package com.ixridor.mobile.contracts.tracking;

/**
 * Holder class for the descriptor state and the nested message types; the private constructor
 * means it is only ever used through its static members.
 */
public final class FacebookDataContract {

    private FacebookDataContract() {}
    /**
     * Assigned only by the assigner callback during class initialization. It cannot be final
     * because it is written from inside an anonymous class rather than directly by the static
     * block.
     */
    private static com.google.protobuf.Descriptors.FileDescriptor descriptor;
	/**
	 * Descriptor of the first message type, taken by index from the file descriptor in the static
	 * block; both FacebookData and its Builder return it from their descriptor methods.
	 */
	private static final com.google.protobuf.Descriptors.Descriptor internal_static_adform_mobile_contracts_tracking_FacebookData_descriptor;
	/**
	 * Reflection table for FacebookData; its accessors are bound only when
	 * internalGetFieldAccessorTable is first called on the message or its builder.
	 */
	private static com.google.protobuf.GeneratedMessage.FieldAccessorTable internal_static_adform_mobile_contracts_tracking_FacebookData_fieldAccessorTable;
	private static final com.google.protobuf.Descriptors.Descriptor internal_static_adform_mobile_contracts_tracking_CustomEventsFile_descriptor;
	private static com.google.protobuf.GeneratedMessage.FieldAccessorTable internal_static_adform_mobile_contracts_tracking_CustomEventsFile_fieldAccessorTable;
	private static final com.google.protobuf.Descriptors.Descriptor internal_static_adform_mobile_contracts_tracking_KeyValueStringString_descriptor;
	private static com.google.protobuf.GeneratedMessage.FieldAccessorTable internal_static_adform_mobile_contracts_tracking_KeyValueStringString_fieldAccessorTable;
	
	static {
        // Serialized file descriptor split across string literals. Its bytes must stay exactly as
        // written because the descriptor is parsed from them, and the order of message types it
        // encodes fixes the indexes 0, 1 and 2 used below.
        String[] descriptorData = {
			"\n\030" + "proto/FacebookData.proto\022 adform.mobile.contracts.tracking\"\250\001\n\014FacebookData\022\r\n\005" + "event\030\001 \001(\t\022\017\n\007extinfo\030\002 \003(\t\022\023\n\013attribution\030\003 \001(\t\022\023\n\013url_schemes\030\004 \003(\t\022N\n\022cust" + "om_events_file\030\005 \003(\01322.adform.mobile.contracts.tracking.CustomEventsFile\"\227\001\n\020CustomEventsFile\022\022\n\nevent_name\030\001 \002(\t\022\020\n\blog_time\030\002 \002(\004\022\n\n\002ui\030\003 \002(\t\022Q" + "\n\021custom_parameters\030\004 \003(\01326.adform.mobile.contracts.tracking.KeyValueStringString\"2\n\024KeyValueSt" + "ringString\022\013\n\003key\030\001 \002(\t\022\r\n\005value\030\002 \002(\tB=\n%com.ixridor.mobile.contracts.trackingB\024Facebook" + "DataContract"
        };
		
		// Callback that receives the parsed root descriptor. It stores it in the static field so
		// getDescriptor can reach it, and returns null because there is no extension registry to
		// fill.
		com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner () {
			@Override
			public com.google.protobuf.ExtensionRegistry assignDescriptors (com.google.protobuf.Descriptors.FileDescriptor root) {
				descriptor = root;
				return null;
			}
		};
		
		// Builds the file descriptor with an empty dependency array and passes it to the assigner.
		// This has to come before the getMessageTypes calls below, which read the field the
		// assigner sets; reordering would throw a NullPointerException during class
		// initialization.
		com.google.protobuf.Descriptors.FileDescriptor
		    .internalBuildGeneratedFileFrom (descriptorData,
		        new com.google.protobuf.Descriptors.FileDescriptor[] {
		        }, assigner);
		
		// Index 0 is taken to be the FacebookData type; the three indexes must line up with the
		// nested classes or reflection would bind each class to another message's fields.
		internal_static_adform_mobile_contracts_tracking_FacebookData_descriptor =
		    getDescriptor ().getMessageTypes ().get (0);
		// The names are the accessor stems used to look up methods such as getEvent, hasEvent and
		// setEvent by reflection, listed in field order. Renaming an accessor without changing
		// this array breaks reflective access at first use.
		internal_static_adform_mobile_contracts_tracking_FacebookData_fieldAccessorTable =
		    new com.google.protobuf.GeneratedMessage.FieldAccessorTable (
		        internal_static_adform_mobile_contracts_tracking_FacebookData_descriptor,
		        new String[] { "Event", "Extinfo", "Attribution", "UrlSchemes", "CustomEventsFile" });
		// Index 1 is taken to be the CustomEventsFile type, matching the nested class of that
		// name.
		internal_static_adform_mobile_contracts_tracking_CustomEventsFile_descriptor =
		    getDescriptor ().getMessageTypes ().get (1);
		// Stems for eventName, logTime, ui and customParameters, in the same order as their field
		// numbers 1 to 4.
		internal_static_adform_mobile_contracts_tracking_CustomEventsFile_fieldAccessorTable =
		    new com.google.protobuf.GeneratedMessage.FieldAccessorTable (
		        internal_static_adform_mobile_contracts_tracking_CustomEventsFile_descriptor,
		        new String[] { "EventName", "LogTime", "Ui", "CustomParameters" });
		// Index 2 is taken to be the key/value pair type used inside CustomEventsFile.
		internal_static_adform_mobile_contracts_tracking_KeyValueStringString_descriptor =
		    getDescriptor ().getMessageTypes ().get (2);
		// Two stems, for key and value, matching KEY_FIELD_NUMBER 1 and VALUE_FIELD_NUMBER 2.
		internal_static_adform_mobile_contracts_tracking_KeyValueStringString_fieldAccessorTable =
		    new com.google.protobuf.GeneratedMessage.FieldAccessorTable (
		        internal_static_adform_mobile_contracts_tracking_KeyValueStringString_descriptor,
		        new String[] { "Key", "Value" });
	}
	

	/**
	 * Has an empty body, so any registry passed in comes back unchanged.
	 */
	public static void registerAllExtensions (com.google.protobuf.ExtensionRegistry registry)
	{
	}

	/**
	 * Returns the file descriptor the assigner stored; the per-message getDescriptor methods read
	 * the cached static fields instead.
	 */
	public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor ()
	{
		return descriptor;
	}
	
	/**
	 * Read-only view shared by FacebookData and its Builder, so code can accept either a finished
	 * message or a builder still being filled.
	 */
	public interface FacebookDataOrBuilder extends com.google.protobuf.MessageOrBuilder
	{
		/**
		 * Presence is tracked apart from the value: getEvent returns an empty string when hasEvent
		 * is false, so check hasEvent to tell unset from empty.
		 */
		boolean hasEvent ();
		String getEvent ();
		com.google.protobuf.ByteString getEventBytes ();
		
		/**
		 * Repeated fields have no has-method; an empty list is the only sign that nothing was set.
		 */
		com.google.protobuf.ProtocolStringList getExtinfoList ();
		int getExtinfoCount ();
		String getExtinfo (int index);
		com.google.protobuf.ByteString getExtinfoBytes (int index);
		
		boolean hasAttribution ();
		String getAttribution ();
		com.google.protobuf.ByteString getAttributionBytes ();
		
		com.google.protobuf.ProtocolStringList getUrlSchemesList ();
		int getUrlSchemesCount ();
		String getUrlSchemes (int index);
		com.google.protobuf.ByteString getUrlSchemesBytes (int index);
		
		java.util.List<CustomEventsFile> getCustomEventsFileList ();
		CustomEventsFile getCustomEventsFile (int index);
		int getCustomEventsFileCount ();
		java.util.List<? extends CustomEventsFileOrBuilder> getCustomEventsFileOrBuilderList ();
		CustomEventsFileOrBuilder getCustomEventsFileOrBuilder (int index);
	}
	
	/**
	 * Immutable message. Every field is assigned in a constructor or by Builder.buildPartial
	 * before the instance is handed out, and the memo fields for size and completeness depend on
	 * that.
	 */
	public static final class FacebookData extends com.google.protobuf.GeneratedMessage implements FacebookDataOrBuilder
	{
		
		@Override
		public final com.google.protobuf.UnknownFieldSet getUnknownFields ()
		{
			return this.unknownFields;
		}
		/**
		 * Used by Builder.buildPartial, which then writes field values and presence bits straight
		 * into the new instance.
		 */
		private FacebookData (com.google.protobuf.GeneratedMessage.Builder<?> builder)
		{
			super (builder);
			this.unknownFields = builder.getUnknownFields ();
		}
		/**
		 * Fields whose tags matched no known case during parsing; writeTo emits them again so
		 * unknown data survives a read and write.
		 */
		private final com.google.protobuf.UnknownFieldSet unknownFields;
		/**
		 * Used only to create defaultInstance; its fields stay null until the static block at the
		 * end of the class calls initFields.
		 */
		private FacebookData (boolean noInit)
		{
			this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance ();
		}
		
		/**
		 * Shared empty message. It is declared before the trailing static block, so it already
		 * exists when that block fills in its fields.
		 */
		private static final FacebookData defaultInstance = new FacebookData (true);
		public static FacebookData getDefaultInstance ()
		{
			return defaultInstance;
		}
		
		public FacebookData getDefaultInstanceForType ()
		{
			return defaultInstance;
		}
		
		// parsing constructors
		private FacebookData (com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException
		{
			// Sets defaults first so any field missing from the input keeps an empty string or
			// empty list instead of null.
			initFields ();
			// Local flags for which repeated lists this parse has replaced with fresh growable
			// ones. The bits follow the builder layout, 0x2 extinfo, 0x8 urlSchemes and 0x10
			// customEventsFile, and are unrelated to bitField0_, which only records event and
			// attribution.
			int mutable_bitField0_ = 0;
			com.google.protobuf.UnknownFieldSet.Builder unknownFields =
			    com.google.protobuf.UnknownFieldSet.newBuilder ();
			try
			{
				boolean done = false;
				while (!done)
				{
					// Each tag is field number shifted left by 3 combined with the wire type, so
					// 10, 18, 26, 34 and 42 are fields 1 to 5 as length-delimited values; 0
					// signals end of input and ends the loop.
					int tag = input.readTag ();
					switch (tag)
					{
					case 0:
						{
							done = true;
							break;
						}
					default:
						{
							// Unrecognized tags are stored in the local unknownFields builder; a
							// false return, which the library gives for a tag that closes a group,
							// stops the loop like tag 0.
							if (!parseUnknownField (input, unknownFields,
							                        extensionRegistry, tag))
							{
								done = true;
							}
							break;
						}
					case 10:
						{
							// Keeps the raw bytes; decoding to a String waits until getEvent. If
							// field 1 appears twice, the later value overwrites the earlier one.
							com.google.protobuf.ByteString bs = input.readBytes ();
							bitField0_ |= 0x00000001;
							this.event = bs;
							break;
						}
					case 18:
						{
							com.google.protobuf.ByteString bs = input.readBytes ();
							// The first occurrence swaps the shared empty constant for a private
							// list; later occurrences append, so elements keep their wire order.
							if (!((mutable_bitField0_ & 0x00000002) == 0x00000002))
							{
								this.extinfo = new com.google.protobuf.LazyStringArrayList ();
								mutable_bitField0_ |= 0x00000002;
							}
							this.extinfo.add (bs);
							break;
						}
					case 26:
						{
							com.google.protobuf.ByteString bs = input.readBytes ();
							// Attribution presence lives in bit 0x2 of the message, while the
							// builder uses 0x4 for it; buildPartial translates between the two.
							bitField0_ |= 0x00000002;
							this.attribution = bs;
							break;
						}
					case 34:
						{
							com.google.protobuf.ByteString bs = input.readBytes ();
							if (!((mutable_bitField0_ & 0x00000008) == 0x00000008))
							{
								this.urlSchemes = new com.google.protobuf.LazyStringArrayList ();
								mutable_bitField0_ |= 0x00000008;
							}
							this.urlSchemes.add (bs);
							break;
						}
					case 42:
						{
							// Each element is parsed as a complete nested message through
							// CustomEventsFile.PARSER, which in turn parses its own key/value
							// pairs.
							if (!((mutable_bitField0_ & 0x00000010) == 0x00000010))
							{
								this.customEventsFile = new java.util.ArrayList<CustomEventsFile> ();
								mutable_bitField0_ |= 0x00000010;
							}
							this.customEventsFile.add (
							    input.readMessage (CustomEventsFile.PARSER, extensionRegistry));
							break;
						}
					}
				}
			}
			catch (com.google.protobuf.InvalidProtocolBufferException e)
			{
				// Attaches the half-filled message to the exception so
				// Builder.mergeFrom(CodedInputStream, ...) can merge what was read before
				// rethrowing.
				throw e.setUnfinishedMessage (this);
			}
			catch (java.io.IOException e)
			{
				// Other stream failures are wrapped in the same exception type, also carrying the
				// partial message.
				throw new com.google.protobuf.InvalidProtocolBufferException (
				    e.getMessage ()).setUnfinishedMessage (this);
			}
			finally
			{
				// Runs on success and on failure alike. Lists created during this parse are frozen
				// so the message cannot be changed through its getters; lists never touched remain
				// the shared empty constants.
				if (((mutable_bitField0_ & 0x00000002) == 0x00000002))
				{
					this.extinfo = this.extinfo.getUnmodifiableView ();
				}
				if (((mutable_bitField0_ & 0x00000008) == 0x00000008))
				{
					this.urlSchemes = this.urlSchemes.getUnmodifiableView ();
				}
				if (((mutable_bitField0_ & 0x00000010) == 0x00000010))
				{
					this.customEventsFile =
					    java.util.Collections.unmodifiableList (this.customEventsFile);
				}
				// Placed in the finally block so the final unknownFields field is assigned on
				// every exit path, including a thrown exception.
				this.unknownFields = unknownFields.build ();
				makeExtensionsImmutable ();
			}
		}
		
		public static final com.google.protobuf.Descriptors.Descriptor
		getDescriptor ()
		{
			return com.ixridor.mobile.contracts.tracking.FacebookDataContract.internal_static_adform_mobile_contracts_tracking_FacebookData_descriptor;
		}
		
		/**
		 * The first call binds the reflective accessors against this class and its Builder; later
		 * calls reuse the bound table.
		 */
		@Override
		protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
		internalGetFieldAccessorTable ()
		{
			return com.ixridor.mobile.contracts.tracking.FacebookDataContract.internal_static_adform_mobile_contracts_tracking_FacebookData_fieldAccessorTable.ensureFieldAccessorsInitialized (
			            FacebookData.class, FacebookData.Builder.class);
		}
		
		/**
		 * Shared by every static parse method. parsePartialFrom builds the message without
		 * checking completeness; the parseFrom methods of AbstractParser add that check afterwards
		 * and throw if a nested entry is incomplete.
		 */
		public static com.google.protobuf.Parser<FacebookData> PARSER =
		    new com.google.protobuf.AbstractParser<FacebookData> ()
		{
			@Override
			public FacebookData parsePartialFrom (com.google.protobuf.CodedInputStream input,
			                                      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException
			{
				return new FacebookData (input, extensionRegistry);
			}
		};
		
		@Override
		public com.google.protobuf.Parser<FacebookData> getParserForType ()
		{
			return PARSER;
		}
		
		/**
		 * Presence bits for the two optional strings only, 0x1 for event and 0x2 for attribution;
		 * repeated fields need no presence bit in the message.
		 */
		private int bitField0_;
		public static final int EVENT_FIELD_NUMBER = 1;
		/**
		 * Holds either a String or a ByteString; the two getters below replace it with whichever
		 * form was asked for last.
		 */
		private Object event;
		public boolean hasEvent ()
		{
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}
		
		/**
		 * Decodes on demand and caches the String only when the bytes are valid UTF-8, so
		 * malformed input keeps its original bytes for re-serialization while the caller still
		 * receives a best-effort string.
		 */
		public String getEvent ()
		{
			Object ref = this.event;
			if (ref instanceof String)
			{
				return (String)ref;
			}
			else
			{
				com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString)ref;
				String s = bs.toStringUtf8 ();
				if (bs.isValidUtf8 ())
				{
					this.event = s;
				}
				return s;
			}
		}
		/**
		 * The opposite conversion: encodes a String once and caches the ByteString, which writeTo
		 * and getSerializedSize then reuse. Both getters always return the same content, whichever
		 * form is stored.
		 */
		public com.google.protobuf.ByteString getEventBytes ()
		{
			Object ref = this.event;
			if (ref instanceof String)
			{
				com.google.protobuf.ByteString b =
				    com.google.protobuf.ByteString.copyFromUtf8 ((String)ref);
				this.event = b;
				return b;
			}
			else
			{
				return (com.google.protobuf.ByteString)ref;
			}
		}
		
		public static final int EXTINFO_FIELD_NUMBER = 2;
		/**
		 * Either LazyStringArrayList.EMPTY or an unmodifiable view set by parsing or by
		 * buildPartial, so callers holding the list cannot modify it.
		 */
		private com.google.protobuf.LazyStringList extinfo;
		public com.google.protobuf.ProtocolStringList getExtinfoList ()
		{
			return this.extinfo;
		}
		
		public int getExtinfoCount ()
		{
			return this.extinfo.size ();
		}
		
		/**
		 * Index must be in 0 to count minus 1. The lazy list turns stored bytes into a String on
		 * access, which is why the cast is safe.
		 */
		public String getExtinfo (int index)
		{
			return (String)this.extinfo.get (index);
		}
		
		/**
		 * Returns the element as bytes, converting a stored String if needed; used by writeTo and
		 * getSerializedSize.
		 */
		public com.google.protobuf.ByteString getExtinfoBytes (int index)
		{
			return this.extinfo.getByteString (index);
		}
		
		public static final int ATTRIBUTION_FIELD_NUMBER = 3;
		/**
		 * Same String-or-ByteString scheme as event, with presence in bit 0x2 of the message.
		 */
		private Object attribution;
		public boolean hasAttribution ()
		{
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}
		
		/**
		 * Decodes lazily like getEvent, caching the String only when the bytes are valid UTF-8.
		 */
		public String getAttribution ()
		{
			Object ref = this.attribution;
			if (ref instanceof String)
			{
				return (String)ref;
			}
			else
			{
				com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString)ref;
				String s = bs.toStringUtf8 ();
				if (bs.isValidUtf8 ())
				{
					this.attribution = s;
				}
				return s;
			}
		}
		public com.google.protobuf.ByteString getAttributionBytes ()
		{
			Object ref = this.attribution;
			if (ref instanceof String)
			{
				com.google.protobuf.ByteString b =
				    com.google.protobuf.ByteString.copyFromUtf8 ((String)ref);
				this.attribution = b;
				return b;
			}
			else
			{
				return (com.google.protobuf.ByteString)ref;
			}
		}
		
		public static final int URL_SCHEMES_FIELD_NUMBER = 4;
		/**
		 * Second repeated string field, stored the same way as extinfo and written under field
		 * number 4.
		 */
		private com.google.protobuf.LazyStringList urlSchemes;
		public com.google.protobuf.ProtocolStringList getUrlSchemesList ()
		{
			return this.urlSchemes;
		}
		
		public int getUrlSchemesCount ()
		{
			return this.urlSchemes.size ();
		}
		
		public String getUrlSchemes (int index)
		{
			return (String)this.urlSchemes.get (index);
		}
		
		public com.google.protobuf.ByteString getUrlSchemesBytes (int index)
		{
			return this.urlSchemes.getByteString (index);
		}
		
		public static final int CUSTOM_EVENTS_FILE_FIELD_NUMBER = 5;
		/**
		 * Collections.emptyList by default, or an unmodifiable list after parsing or buildPartial.
		 */
		private java.util.List<CustomEventsFile> customEventsFile;
		public java.util.List<CustomEventsFile> getCustomEventsFileList ()
		{
			return this.customEventsFile;
		}
		
		/**
		 * Returns the same list object typed as the read-only interface, so no elements are
		 * copied.
		 */
		public java.util.List<? extends CustomEventsFileOrBuilder> getCustomEventsFileOrBuilderList ()
		{
			return this.customEventsFile;
		}
		
		public int getCustomEventsFileCount ()
		{
			return this.customEventsFile.size ();
		}
		
		public CustomEventsFile getCustomEventsFile (int index)
		{
			return this.customEventsFile.get (index);
		}
		
		public CustomEventsFileOrBuilder getCustomEventsFileOrBuilder (int index)
		{
			return this.customEventsFile.get (index);
		}
		
		/**
		 * Defaults of empty strings and shared empty lists; called by the parsing constructor and,
		 * through the trailing static block, on defaultInstance.
		 */
		private void initFields ()
		{
			this.event = "";
			this.extinfo = com.google.protobuf.LazyStringArrayList.EMPTY;
			this.attribution = "";
			this.urlSchemes = com.google.protobuf.LazyStringArrayList.EMPTY;
			this.customEventsFile = java.util.Collections.emptyList ();
		}
		
		/**
		 * -1 means not yet computed, 0 known incomplete, 1 known complete; caching is sound
		 * because the message never changes after construction.
		 */
		private byte memoizedIsInitialized = -1;
		
		public final boolean isInitialized ()
		{
			byte isInitialized = this.memoizedIsInitialized;
			if (isInitialized == 1)
				return true;
			if (isInitialized == 0)
				return false;
				
			// FacebookData has no checked fields of its own; it counts as complete only if each
			// nested CustomEventsFile does, and an empty list passes.
			for (int i = 0; i < getCustomEventsFileCount (); i++)
			{
				if (!getCustomEventsFile (i).isInitialized ())
				{
					this.memoizedIsInitialized = 0;
					return false;
				}
			}
			this.memoizedIsInitialized = 1;
			return true;
		}
		
		public void writeTo (com.google.protobuf.CodedOutputStream output)
			throws java.io.IOException
		{
			// Computes and memoizes sizes first, including each nested entry's size through
			// computeMessageSize, so the length prefixes writeMessage emits come from those cached
			// values.
			getSerializedSize ();
			// Only set optional fields are written; an unset event costs no bytes even though
			// getEvent returns an empty string.
			if (((bitField0_ & 0x00000001) == 0x00000001))
			{
				output.writeBytes (1, getEventBytes ());
			}
			// Repeated strings go out one tag per element in list order; fields are emitted in
			// ascending field-number order, 1 through 5.
			for (int i = 0; i < this.extinfo.size (); i++)
			{
				output.writeBytes (2, this.extinfo.getByteString (i));
			}
			if (((bitField0_ & 0x00000002) == 0x00000002))
			{
				output.writeBytes (3, getAttributionBytes ());
			}
			for (int i = 0; i < this.urlSchemes.size (); i++)
			{
				output.writeBytes (4, this.urlSchemes.getByteString (i));
			}
			for (int i = 0; i < this.customEventsFile.size (); i++)
			{
				output.writeMessage (5, this.customEventsFile.get (i));
			}
			// Unknown fields read during parsing are appended last, so data under unrecognized
			// tags survives a parse and write cycle.
			getUnknownFields ().writeTo (output);
		}
		
		private int memoizedSerializedSize = -1;
		
		/**
		 * The total must equal exactly what writeTo produces, since nested messages are written
		 * with this size as their length prefix.
		 */
		public int getSerializedSize ()
		{
			int size = this.memoizedSerializedSize;
			if (size != -1)
				return size;
				
			size = 0;
			if (((bitField0_ & 0x00000001) == 0x00000001))
			{
				size += com.google.protobuf.CodedOutputStream
				        .computeBytesSize (1, getEventBytes ());
			}
			{
				// computeBytesSizeNoTag counts a varint length plus the UTF-8 bytes; tags are
				// added separately as one byte per element because tag 18 fits in one byte.
				// Example: elements "ab" and "" give dataSize (1+2)+(1+0)=4, plus 2 tag bytes, so
				// 6.
				int dataSize = 0;
				for (int i = 0; i < this.extinfo.size (); i++)
				{
					dataSize += com.google.protobuf.CodedOutputStream
					            .computeBytesSizeNoTag (this.extinfo.getByteString (i));
				}
				size += dataSize;
				size += 1 * getExtinfoList ().size ();
			}
			if (((bitField0_ & 0x00000002) == 0x00000002))
			{
				size += com.google.protobuf.CodedOutputStream
				        .computeBytesSize (3, getAttributionBytes ());
			}
			{
				int dataSize = 0;
				for (int i = 0; i < this.urlSchemes.size (); i++)
				{
					dataSize += com.google.protobuf.CodedOutputStream
					            .computeBytesSizeNoTag (this.urlSchemes.getByteString (i));
				}
				size += dataSize;
				// Tag 34 also fits in one byte, so again one byte is added per element.
				size += 1 * getUrlSchemesList ().size ();
			}
			// computeMessageSize counts the tag, the length prefix and the nested entry's own
			// size, which it memoizes inside that entry.
			for (int i = 0; i < this.customEventsFile.size (); i++)
			{
				size += com.google.protobuf.CodedOutputStream
				        .computeMessageSize (5, this.customEventsFile.get (i));
			}
			size += getUnknownFields ().getSerializedSize ();
			// Stored without locking; a race would only recompute the same value, since the
			// message does not change.
			this.memoizedSerializedSize = size;
			return size;
		}
		
		/**
		 * Java serialization calls writeReplace, which here returns the superclass's replacement
		 * object rather than this object's fields.
		 */
		private static final long serialVersionUID = 0L;
		@Override
		protected Object writeReplace ()
			throws java.io.ObjectStreamException
		{
			return super.writeReplace ();
		}
		
		/**
		 * Every parseFrom and parseDelimitedFrom variant below delegates to PARSER, differing only
		 * in the input type and whether an extension registry is passed.
		 */
		public static FacebookData parseFrom (
		    com.google.protobuf.ByteString data)
			throws com.google.protobuf.InvalidProtocolBufferException
		{
			return PARSER.parseFrom (data);
		}
		public static FacebookData parseFrom (
		    com.google.protobuf.ByteString data,
		    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException
		{
			return PARSER.parseFrom (data, extensionRegistry);
		}
		public static FacebookData parseFrom (byte[] data)
			throws com.google.protobuf.InvalidProtocolBufferException
		{
			return PARSER.parseFrom (data);
		}
		public static FacebookData parseFrom (byte[] data,
		                                      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException
		{
			return PARSER.parseFrom (data, extensionRegistry);
		}
		public static FacebookData parseFrom (java.io.InputStream input)
			throws java.io.IOException
		{
			return PARSER.parseFrom (input);
		}
		public static FacebookData parseFrom (java.io.InputStream input,
		                                      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws java.io.IOException
		{
			return PARSER.parseFrom (input, extensionRegistry);
		}
		/**
		 * Reads a varint length prefix, then exactly that many bytes, so several messages can be
		 * read one after another from a single stream.
		 */
		public static FacebookData parseDelimitedFrom (java.io.InputStream input)
			throws java.io.IOException
		{
			return PARSER.parseDelimitedFrom (input);
		}
		public static FacebookData parseDelimitedFrom (
		    java.io.InputStream input,
		    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws java.io.IOException
		{
			return PARSER.parseDelimitedFrom (input, extensionRegistry);
		}
		public static FacebookData parseFrom (
		    com.google.protobuf.CodedInputStream input)
			throws java.io.IOException
		{
			return PARSER.parseFrom (input);
		}
		public static FacebookData parseFrom (
		    com.google.protobuf.CodedInputStream input,
		    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws java.io.IOException
		{
			return PARSER.parseFrom (input, extensionRegistry);
		}
		
		public static Builder newBuilder ()
		{
			return Builder.create ();
		}
		public Builder newBuilderForType ()
		{
			return newBuilder ();
		}
		/**
		 * Starts from an empty builder and merges the prototype in; its lists are shared until the
		 * builder first changes them.
		 */
		public static Builder newBuilder (
		    com.ixridor.mobile.contracts.tracking.FacebookDataContract.FacebookData prototype)
		{
			return newBuilder ().mergeFrom (prototype);
		}
		
		public Builder toBuilder ()
		{
			return newBuilder (this);
		}
		/**
		 * Creates a builder linked to a parent builder, which the base class notifies when this
		 * builder changes.
		 */
		@Override
		protected Builder newBuilderForType (
		    com.google.protobuf.GeneratedMessage.BuilderParent parent)
		{
			Builder builder = new Builder (parent);
			return builder;
		}
		
		/**
		 * Mutable counterpart of FacebookData. Its bitField0_ has one bit per field in declaration
		 * order: 0x1 event, 0x2 extinfo, 0x4 attribution, 0x8 urlSchemes, 0x10 customEventsFile.
		 * For strings a bit means the field is present; for lists it means the list is a private
		 * copy that may be changed in place.
		 */
		public static final class Builder extends
		com.google.protobuf.GeneratedMessage.Builder<Builder>
		implements com.ixridor.mobile.contracts.tracking.FacebookDataContract.FacebookDataOrBuilder
		{
			
			public static final com.google.protobuf.Descriptors.Descriptor
                getDescriptor ()
			{
				return com.ixridor.mobile.contracts.tracking.FacebookDataContract.internal_static_adform_mobile_contracts_tracking_FacebookData_descriptor;
			}
			
			protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
                internalGetFieldAccessorTable ()
			{
				return com.ixridor.mobile.contracts.tracking.FacebookDataContract.internal_static_adform_mobile_contracts_tracking_FacebookData_fieldAccessorTable.ensureFieldAccessorsInitialized (
				            com.ixridor.mobile.contracts.tracking.FacebookDataContract.FacebookData.class,
				            com.ixridor.mobile.contracts.tracking.FacebookDataContract.FacebookData.Builder.class);
			}
			
			// Construct using
			// com.ixridor.mobile.contracts.tracking.FacebookDataContract.FacebookData.newBuilder()
			private Builder ()
			{
				maybeForceBuilderInitialization ();
			}
			
			private Builder (
			    com.google.protobuf.GeneratedMessage.BuilderParent parent)
			{
				super (parent);
				maybeForceBuilderInitialization ();
			}
			
			/**
			 * Only when the library flag alwaysUseFieldBuilders is set does the builder move the
			 * nested list into a RepeatedFieldBuilder at construction; otherwise the move waits
			 * for the first call that needs nested builders.
			 */
			private void maybeForceBuilderInitialization ()
			{
				if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders)
				{
					getCustomEventsFileFieldBuilder ();
				}
			}
			
			private static Builder create ()
			{
				return new Builder ();
			}
			
			/**
			 * Resets each field to its default and clears its bit. If a field builder exists for
			 * the nested list it is cleared rather than dropped, so the builder stays in
			 * field-builder mode.
			 */
			public Builder clear ()
			{
				super.clear ();
				this.event = "";
				this.bitField0_ = (this.bitField0_ & ~0x00000001);
				this.extinfo = com.google.protobuf.LazyStringArrayList.EMPTY;
				this.bitField0_ = (this.bitField0_ & ~0x00000002);
				this.attribution = "";
				this.bitField0_ = (this.bitField0_ & ~0x00000004);
				this.urlSchemes = com.google.protobuf.LazyStringArrayList.EMPTY;
				this.bitField0_ = (this.bitField0_ & ~0x00000008);
				if (this.customEventsFileBuilder == null)
				{
					this.customEventsFile = java.util.Collections.emptyList ();
					this.bitField0_ = (this.bitField0_ & ~0x00000010);
				}
				else
				{
					this.customEventsFileBuilder.clear ();
				}
				return this;
			}
			
			/**
			 * Copies by building a partial message and merging it into a fresh builder; afterwards
			 * both builders share lists, and each copies them on its next change.
			 */
			public Builder clone ()
			{
				return create ().mergeFrom (buildPartial ());
			}
			
			public com.google.protobuf.Descriptors.Descriptor
                getDescriptorForType ()
			{
				return com.ixridor.mobile.contracts.tracking.FacebookDataContract.internal_static_adform_mobile_contracts_tracking_FacebookData_descriptor;
			}
			
			public com.ixridor.mobile.contracts.tracking.FacebookDataContract.FacebookData
                getDefaultInstanceForType ()
			{
				return com.ixridor.mobile.contracts.tracking.FacebookDataContract.FacebookData.getDefaultInstance ();
			}
			
			/**
			 * Throws an uninitialized-message exception when any nested CustomEventsFile fails its
			 * isInitialized check; buildPartial does not check.
			 */
			public com.ixridor.mobile.contracts.tracking.FacebookDataContract.FacebookData
                build ()
			{
				com.ixridor.mobile.contracts.tracking.FacebookDataContract.FacebookData result =
				    buildPartial ();
				if (!result.isInitialized ())
				{
					throw newUninitializedMessageException (result);
				}
				return result;
			}
			
			/**
			 * Maps builder bits to message bits: event stays 0x1, attribution moves from 0x4 to
			 * 0x2, and list bits are not carried over. Example: builder bits 0x1|0x4|0x8 give
			 * message bits 0x3.
			 */
			public com.ixridor.mobile.contracts.tracking.FacebookDataContract.FacebookData
                buildPartial ()
			{
				com.ixridor.mobile.contracts.tracking.FacebookDataContract.FacebookData result =
				    new com.ixridor.mobile.contracts.tracking.FacebookDataContract.FacebookData (
				    (com.google.protobuf.GeneratedMessage.Builder<?>)this);
				int from_bitField0_ = this.bitField0_;
				int to_bitField0_ = 0;
				if ((from_bitField0_ & 0x00000001) == 0x00000001)
				{
					to_bitField0_ |= 0x00000001;
				}
				result.event = this.event;
				// Freezes the private list and clears its bit before handing it over, so the next
				// builder edit copies it through ensureExtinfoIsMutable instead of changing the
				// built message.
				if ((this.bitField0_ & 0x00000002) == 0x00000002)
				{
					this.extinfo = this.extinfo.getUnmodifiableView ();
					this.bitField0_ = (this.bitField0_ & ~0x00000002);
				}
				result.extinfo = this.extinfo;
				if ((from_bitField0_ & 0x00000004) == 0x00000004)
				{
					to_bitField0_ |= 0x00000002;
				}
				result.attribution = this.attribution;
				if ((this.bitField0_ & 0x00000008) == 0x00000008)
				{
					this.urlSchemes = this.urlSchemes.getUnmodifiableView ();
					this.bitField0_ = (this.bitField0_ & ~0x00000008);
				}
				result.urlSchemes = this.urlSchemes;
				// In list mode the frozen list is shared; with a field builder active, its build()
				// produces the list by building each nested builder.
				if (this.customEventsFileBuilder == null)
				{
					if ((this.bitField0_ & 0x00000010) == 0x00000010)
					{
						this.customEventsFile = java.util.Collections.unmodifiableList (this.customEventsFile);
						this.bitField0_ = (this.bitField0_ & ~0x00000010);
					}
					result.customEventsFile = this.customEventsFile;
				}
				else
				{
					result.customEventsFile = this.customEventsFileBuilder.build ();
				}
				result.bitField0_ = to_bitField0_;
				onBuilt ();
				return result;
			}
			
			/**
			 * Messages of any other type go to the base class's reflective merge.
			 */
			public Builder mergeFrom (
			    com.google.protobuf.Message other)
			{
				if (other instanceof com.ixridor.mobile.contracts.tracking.FacebookDataContract.FacebookData)
				{
					return mergeFrom ((com.ixridor.mobile.contracts.tracking.FacebookDataContract.FacebookData)other);
				}
				else
				{
					super.mergeFrom (other);
					return this;
				}
			}
			
			public Builder mergeFrom (
			    com.ixridor.mobile.contracts.tracking.FacebookDataContract.FacebookData other)
			{
				// Merging the shared default instance changes nothing, so it returns early by
				// identity comparison.
				if (other == com.ixridor.mobile.contracts.tracking.FacebookDataContract.FacebookData.getDefaultInstance ())
					return this;
				// For singular strings, a set field in other overwrites this one and an unset
				// field leaves this value alone; the raw object is copied, so no conversion
				// happens here.
				if (other.hasEvent ())
				{
					this.bitField0_ |= 0x00000001;
					this.event = other.event;
					onChanged ();
				}
				// Repeated strings are concatenated. If this list is empty it adopts other's
				// unmodifiable list and clears the private bit so a later edit copies it;
				// otherwise it copies first and appends. Example: this ["a"] with other ["b","c"]
				// gives ["a","b","c"].
				if (!other.extinfo.isEmpty ())
				{
					if (this.extinfo.isEmpty ())
					{
						this.extinfo = other.extinfo;
						this.bitField0_ = (this.bitField0_ & ~0x00000002);
					}
					else
					{
						ensureExtinfoIsMutable ();
						this.extinfo.addAll (other.extinfo);
					}
					onChanged ();
				}
				if (other.hasAttribution ())
				{
					this.bitField0_ |= 0x00000004;
					this.attribution = other.attribution;
					onChanged ();
				}
				if (!other.urlSchemes.isEmpty ())
				{
					if (this.urlSchemes.isEmpty ())
					{
						this.urlSchemes = other.urlSchemes;
						this.bitField0_ = (this.bitField0_ & ~0x00000008);
					}
					else
					{
						ensureUrlSchemesIsMutable ();
						this.urlSchemes.addAll (other.urlSchemes);
					}
					onChanged ();
				}
				// Same append rule for the nested entries, split by whether a field builder is in
				// use.
				if (this.customEventsFileBuilder == null)
				{
					if (!other.customEventsFile.isEmpty ())
					{
						if (this.customEventsFile.isEmpty ())
						{
							this.customEventsFile = other.customEventsFile;
							this.bitField0_ = (this.bitField0_ & ~0x00000010);
						}
						else
						{
							ensureCustomEventsFileIsMutable ();
							this.customEventsFile.addAll (other.customEventsFile);
						}
						onChanged ();
					}
				}
				else
				{
					if (!other.customEventsFile.isEmpty ())
					{
						// An empty field builder is disposed of and other's list adopted directly;
						// a new field builder is made only if the library flag demands one,
						// otherwise the builder returns to list mode.
						if (this.customEventsFileBuilder.isEmpty ())
						{
							this.customEventsFileBuilder.dispose ();
							this.customEventsFileBuilder = null;
							this.customEventsFile = other.customEventsFile;
							this.bitField0_ = (this.bitField0_ & ~0x00000010);
							this.customEventsFileBuilder =
							    com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders
							    ? getCustomEventsFileFieldBuilder () : null;
						}
						else
						{
							this.customEventsFileBuilder.addAllMessages (other.customEventsFile);
						}
					}
				}
				// Unknown fields from other are merged as well, so they survive into the next
				// built message.
				mergeUnknownFields (other.getUnknownFields ());
				return this;
			}
			
			/**
			 * Not memoized like the message's check, because a builder's contents keep changing.
			 */
			public final boolean isInitialized ()
			{
				for (int i = 0; i < getCustomEventsFileCount (); i++)
				{
					if (!getCustomEventsFile (i).isInitialized ())
					{
						return false;
					}
				}
				return true;
			}
			
			/**
			 * Parses a full message and merges it field by field. On a parse error the partial
			 * message attached to the exception is merged in the finally block before the
			 * exception propagates, so the builder keeps whatever was read.
			 */
			public Builder mergeFrom (
			    com.google.protobuf.CodedInputStream input,
			    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException
			{
				com.ixridor.mobile.contracts.tracking.FacebookDataContract.FacebookData parsedMessage =
				    null;
				try
				{
					parsedMessage = com.ixridor.mobile.contracts.tracking.FacebookDataContract.FacebookData.PARSER
					                .parsePartialFrom (input, extensionRegistry);
				}
				catch (com.google.protobuf.InvalidProtocolBufferException e)
				{
					parsedMessage = (com.ixridor.mobile.contracts.tracking.FacebookDataContract.FacebookData)e
					                .getUnfinishedMessage ();
					throw e;
				}
				finally
				{
					if (parsedMessage != null)
					{
						mergeFrom (parsedMessage);
					}
				}
				return this;
			}
			
			private int bitField0_;
			/**
			 * Starts as an empty String and holds a ByteString after setEventBytes or after
			 * merging parsed data.
			 */
			private Object event = "";
			public boolean hasEvent ()
			{
				return ((this.bitField0_ & 0x00000001) == 0x00000001);
			}
			
			/**
			 * Same lazy decoding as the message getter: the decoded String replaces the bytes only
			 * when they are valid UTF-8.
			 */
			public String getEvent ()
			{
				Object ref = this.event;
				if (!(ref instanceof String))
				{
					com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString)ref;
					String s = bs.toStringUtf8 ();
					if (bs.isValidUtf8 ())
					{
						this.event = s;
					}
					return s;
				}
				else
				{
					return (String)ref;
				}
			}
			public com.google.protobuf.ByteString getEventBytes ()
			{
				Object ref = this.event;
				if (ref instanceof String)
				{
					com.google.protobuf.ByteString b =
					    com.google.protobuf.ByteString.copyFromUtf8 ((String)ref);
					this.event = b;
					return b;
				}
				else
				{
					return (com.google.protobuf.ByteString)ref;
				}
			}
			/**
			 * Null is rejected here, so the field never holds null and the lazy getters can cast
			 * safely.
			 */
			public Builder setEvent (String value)
			{
				if (value == null)
				{
					throw new NullPointerException ();
				}
				this.bitField0_ |= 0x00000001;
				this.event = value;
				onChanged ();
				return this;
			}
			/**
			 * Restores the default value, read from the default instance, and clears presence so
			 * writeTo will skip the field.
			 */
			public Builder clearEvent ()
			{
				this.bitField0_ = (this.bitField0_ & ~0x00000001);
				this.event =
				    com.ixridor.mobile.contracts.tracking.FacebookDataContract.FacebookData.getDefaultInstance ()
				    .getEvent ();
				onChanged ();
				return this;
			}
			/**
			 * Stores bytes unchecked; invalid UTF-8 is accepted and is only noticed when getEvent
			 * decodes it.
			 */
			public Builder setEventBytes (com.google.protobuf.ByteString value)
			{
				if (value == null)
				{
					throw new NullPointerException ();
				}
				this.bitField0_ |= 0x00000001;
				this.event = value;
				onChanged ();
				return this;
			}
			
			/**
			 * Starts as the shared immutable EMPTY constant; ensureExtinfoIsMutable must run
			 * before any in-place change.
			 */
			private com.google.protobuf.LazyStringList extinfo =
			    com.google.protobuf.LazyStringArrayList.EMPTY;
			/**
			 * Copy-on-write: with bit 0x2 clear the list may be shared with EMPTY, another message
			 * or an already built message, so it is copied into a new LazyStringArrayList before
			 * it is changed.
			 */
			private void ensureExtinfoIsMutable ()
			{
				if (!((this.bitField0_ & 0x00000002) == 0x00000002))
				{
					this.extinfo = new com.google.protobuf.LazyStringArrayList (this.extinfo);
					this.bitField0_ |= 0x00000002;
				}
			}
			
			/**
			 * Returns a read-only view, so callers cannot get around the copy-on-write check by
			 * editing the list directly.
			 */
			public com.google.protobuf.ProtocolStringList getExtinfoList ()
			{
				return this.extinfo.getUnmodifiableView ();
			}
			
			public int getExtinfoCount ()
			{
				return this.extinfo.size ();
			}
			
			public String getExtinfo (int index)
			{
				return (String)this.extinfo.get (index);
			}
			
			public com.google.protobuf.ByteString getExtinfoBytes (int index)
			{
				return this.extinfo.getByteString (index);
			}
			
			/**
			 * Index must be in 0 to count minus 1; the copied list throws otherwise.
			 */
			public Builder setExtinfo (int index, String value)
			{
				if (value == null)
				{
					throw new NullPointerException ();
				}
				ensureExtinfoIsMutable ();
				this.extinfo.set (index, value);
				onChanged ();
				return this;
			}
			
			public Builder addExtinfo (String value)
			{
				if (value == null)
				{
					throw new NullPointerException ();
				}
				ensureExtinfoIsMutable ();
				this.extinfo.add (value);
				onChanged ();
				return this;
			}
			
			/**
			 * Copies first, then appends each element of values in iteration order.
			 */
			public Builder addAllExtinfo (java.lang.Iterable<String> values)
			{
				ensureExtinfoIsMutable ();
				com.google.protobuf.AbstractMessageLite.Builder.addAll (values, this.extinfo);
				onChanged ();
				return this;
			}
			
			/**
			 * Points back to the shared EMPTY constant instead of clearing in place, because the
			 * current list may be shared with a built message.
			 */
			public Builder clearExtinfo ()
			{
				this.extinfo = com.google.protobuf.LazyStringArrayList.EMPTY;
				this.bitField0_ = (this.bitField0_ & ~0x00000002);
				onChanged ();
				return this;
			}
			
			/**
			 * Stores the bytes unconverted; getExtinfo decodes them when asked.
			 */
			public Builder addExtinfoBytes (
			    com.google.protobuf.ByteString value)
			{
				if (value == null)
				{
					throw new NullPointerException ();
				}
				ensureExtinfoIsMutable ();
				this.extinfo.add (value);
				onChanged ();
				return this;
			}
			
			/**
			 * Presence for attribution is bit 0x4 in the builder, one place above event because
			 * extinfo sits between them.
			 */
			private Object attribution = "";
			public boolean hasAttribution ()
			{
				return ((this.bitField0_ & 0x00000004) == 0x00000004);
			}
			
			public String getAttribution ()
			{
				Object ref = this.attribution;
				if (!(ref instanceof String))
				{
					com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString)ref;
					String s = bs.toStringUtf8 ();
					if (bs.isValidUtf8 ())
					{
						this.attribution = s;
					}
					return s;
				}
				else
				{
					return (String)ref;
				}
			}
			public com.google.protobuf.ByteString getAttributionBytes ()
			{
				Object ref = this.attribution;
				if (ref instanceof String)
				{
					com.google.protobuf.ByteString b =
					    com.google.protobuf.ByteString.copyFromUtf8 ((String)ref);
					this.attribution = b;
					return b;
				}
				else
				{
					return (com.google.protobuf.ByteString)ref;
				}
			}
			public Builder setAttribution (String value)
			{
				if (value == null)
				{
					throw new NullPointerException ();
				}
				this.bitField0_ |= 0x00000004;
				this.attribution = value;
				onChanged ();
				return this;
			}
			public Builder clearAttribution ()
			{
				this.bitField0_ = (this.bitField0_ & ~0x00000004);
				this.attribution =
				    com.ixridor.mobile.contracts.tracking.FacebookDataContract.FacebookData.getDefaultInstance ()
				    .getAttribution ();
				onChanged ();
				return this;
			}
			public Builder setAttributionBytes (
			    com.google.protobuf.ByteString value)
			{
				if (value == null)
				{
					throw new NullPointerException ();
				}
				this.bitField0_ |= 0x00000004;
				this.attribution = value;
				onChanged ();
				return this;
			}
			
			/**
			 * Same copy-on-write scheme as extinfo, guarded by bit 0x8.
			 */
			private com.google.protobuf.LazyStringList urlSchemes =
			    com.google.protobuf.LazyStringArrayList.EMPTY;
			/**
			 * Copies into a private LazyStringArrayList unless bit 0x8 shows the list is already
			 * private.
			 */
			private void ensureUrlSchemesIsMutable ()
			{
				if (!((this.bitField0_ & 0x00000008) == 0x00000008))
				{
					this.urlSchemes = new com.google.protobuf.LazyStringArrayList (this.urlSchemes);
					this.bitField0_ |= 0x00000008;
				}
			}
			
			public com.google.protobuf.ProtocolStringList getUrlSchemesList ()
			{
				return this.urlSchemes.getUnmodifiableView ();
			}
			
			public int getUrlSchemesCount ()
			{
				return this.urlSchemes.size ();
			}
			
			public String getUrlSchemes (int index)
			{
				return (String)this.urlSchemes.get (index);
			}
			
			public com.google.protobuf.ByteString getUrlSchemesBytes (int index)
			{
				return this.urlSchemes.getByteString (index);
			}
			
			public Builder setUrlSchemes (int index, String value)
			{
				if (value == null)
				{
					throw new NullPointerException ();
				}
				ensureUrlSchemesIsMutable ();
				this.urlSchemes.set (index, value);
				onChanged ();
				return this;
			}
			
			public Builder addUrlSchemes (String value)
			{
				if (value == null)
				{
					throw new NullPointerException ();
				}
				ensureUrlSchemesIsMutable ();
				this.urlSchemes.add (value);
				onChanged ();
				return this;
			}
			
			public Builder addAllUrlSchemes (java.lang.Iterable<String> values)
			{
				ensureUrlSchemesIsMutable ();
				com.google.protobuf.AbstractMessageLite.Builder.addAll (values, this.urlSchemes);
				onChanged ();
				return this;
			}
			
			public Builder clearUrlSchemes ()
			{
				this.urlSchemes = com.google.protobuf.LazyStringArrayList.EMPTY;
				this.bitField0_ = (this.bitField0_ & ~0x00000008);
				onChanged ();
				return this;
			}
			
			public Builder addUrlSchemesBytes (
			    com.google.protobuf.ByteString value)
			{
				if (value == null)
				{
					throw new NullPointerException ();
				}
				ensureUrlSchemesIsMutable ();
				this.urlSchemes.add (value);
				onChanged ();
				return this;
			}
			
			/**
			 * Used while no field builder exists; set to null once getCustomEventsFileFieldBuilder
			 * takes over, after which every accessor reads the field builder instead.
			 */
			private java.util.List<CustomEventsFile> customEventsFile = java.util.Collections.emptyList ();
			
			/**
			 * Bit 0x10 set means this ArrayList is private; otherwise it may be shared and is
			 * copied first.
			 */
			private void ensureCustomEventsFileIsMutable ()
			{
				if (!((this.bitField0_ & 0x00000010) == 0x00000010))
				{
					this.customEventsFile = new java.util.ArrayList<CustomEventsFile> (this.customEventsFile);
					this.bitField0_ |= 0x00000010;
				}
			}
			
			/**
			 * Created lazily; when non-null it owns the nested entries and lets callers edit them
			 * through their own builders.
			 */
			private com.google.protobuf.RepeatedFieldBuilder<CustomEventsFile, CustomEventsFile.Builder, CustomEventsFileOrBuilder> customEventsFileBuilder;
			
			/**
			 * Both paths return a read-only list.
			 */
			public java.util.List<CustomEventsFile> getCustomEventsFileList ()
			{
				if (this.customEventsFileBuilder == null)
				{
					return java.util.Collections.unmodifiableList (this.customEventsFile);
				}
				else
				{
					return this.customEventsFileBuilder.getMessageList ();
				}
			}
			
			public int getCustomEventsFileCount ()
			{
				if (this.customEventsFileBuilder == null)
				{
					return this.customEventsFile.size ();
				}
				else
				{
					return this.customEventsFileBuilder.getCount ();
				}
			}
			
			public CustomEventsFile getCustomEventsFile (int index)
			{
				if (this.customEventsFileBuilder == null)
				{
					return this.customEventsFile.get (index);
				}
				else
				{
					return this.customEventsFileBuilder.getMessage (index);
				}
			}
			
			/**
			 * In list mode null is rejected here; in field-builder mode the value is handed
			 * straight to the field builder.
			 */
			public Builder setCustomEventsFile (
			    int index, CustomEventsFile value)
			{
				if (this.customEventsFileBuilder == null)
				{
					if (value == null)
					{
						throw new NullPointerException ();
					}
					ensureCustomEventsFileIsMutable ();
					this.customEventsFile.set (index, value);
					onChanged ();
				}
				else
				{
					this.customEventsFileBuilder.setMessage (index, value);
				}
				return this;
			}
			
			/**
			 * builderForValue.build() throws if that builder lacks eventName, logTime or ui,
			 * before anything is stored.
			 */
			public Builder setCustomEventsFile (int index,
			                                    CustomEventsFile.Builder builderForValue)
			{
				if (this.customEventsFileBuilder == null)
				{
					ensureCustomEventsFileIsMutable ();
					this.customEventsFile.set (index, builderForValue.build ());
					onChanged ();
				}
				else
				{
					this.customEventsFileBuilder.setMessage (index, builderForValue.build ());
				}
				return this;
			}
			
			public Builder addCustomEventsFile (CustomEventsFile value)
			{
				if (this.customEventsFileBuilder == null)
				{
					if (value == null)
					{
						throw new NullPointerException ();
					}
					ensureCustomEventsFileIsMutable ();
					this.customEventsFile.add (value);
					onChanged ();
				}
				else
				{
					this.customEventsFileBuilder.addMessage (value);
				}
				return this;
			}
			
			/**
			 * Inserts at index and shifts later entries up; index may equal the count to append.
			 */
			public Builder addCustomEventsFile (
			    int index, CustomEventsFile value)
			{
				if (this.customEventsFileBuilder == null)
				{
					if (value == null)
					{
						throw new NullPointerException ();
					}
					ensureCustomEventsFileIsMutable ();
					this.customEventsFile.add (index, value);
					onChanged ();
				}
				else
				{
					this.customEventsFileBuilder.addMessage (index, value);
				}
				return this;
			}
			
			public Builder addCustomEventsFile (
			    CustomEventsFile.Builder builderForValue)
			{
				if (this.customEventsFileBuilder == null)
				{
					ensureCustomEventsFileIsMutable ();
					this.customEventsFile.add (builderForValue.build ());
					onChanged ();
				}
				else
				{
					this.customEventsFileBuilder.addMessage (builderForValue.build ());
				}
				return this;
			}
			
			public Builder addCustomEventsFile (
			    int index, CustomEventsFile.Builder builderForValue)
			{
				if (this.customEventsFileBuilder == null)
				{
					ensureCustomEventsFileIsMutable ();
					this.customEventsFile.add (index, builderForValue.build ());
					onChanged ();
				}
				else
				{
					this.customEventsFileBuilder.addMessage (index, builderForValue.build ());
				}
				return this;
			}
			
			/**
			 * Copies first in list mode, then appends every value in iteration order.
			 */
			public Builder addAllCustomEventsFile (
			    java.lang.Iterable<? extends CustomEventsFile> values)
			{
				if (this.customEventsFileBuilder == null)
				{
					ensureCustomEventsFileIsMutable ();
					com.google.protobuf.AbstractMessageLite.Builder.addAll (values,
					        this.customEventsFile);
					onChanged ();
				}
				else
				{
					this.customEventsFileBuilder.addAllMessages (values);
				}
				return this;
			}
			
			/**
			 * In list mode this goes back to the shared empty list; a field builder is cleared in
			 * place.
			 */
			public Builder clearCustomEventsFile ()
			{
				if (this.customEventsFileBuilder == null)
				{
					this.customEventsFile = java.util.Collections.emptyList ();
					this.bitField0_ = (this.bitField0_ & ~0x00000010);
					onChanged ();
				}
				else
				{
					this.customEventsFileBuilder.clear ();
				}
				return this;
			}
			
			/**
			 * Removes one entry and shifts later ones down; index must be in 0 to count minus 1.
			 */
			public Builder removeCustomEventsFile (int index)
			{
				if (this.customEventsFileBuilder == null)
				{
					ensureCustomEventsFileIsMutable ();
					this.customEventsFile.remove (index);
					onChanged ();
				}
				else
				{
					this.customEventsFileBuilder.remove (index);
				}
				return this;
			}
			
			/**
			 * Forces field-builder mode, after which the plain list is no longer used; changes
			 * made through the returned builder appear in this builder.
			 */
			public CustomEventsFile.Builder getCustomEventsFileBuilder (int index)
			{
				return getCustomEventsFileFieldBuilder ().getBuilder (index);
			}
			
			public CustomEventsFileOrBuilder getCustomEventsFileOrBuilder (int index)
			{
				if (this.customEventsFileBuilder == null)
				{
					return this.customEventsFile.get (index);
				}
				else
				{
					return this.customEventsFileBuilder.getMessageOrBuilder (index);
				}
			}
			
			
			public java.util.List<? extends CustomEventsFileOrBuilder> getCustomEventsFileOrBuilderList ()
			{
				if (this.customEventsFileBuilder != null)
				{
					return this.customEventsFileBuilder.getMessageOrBuilderList ();
				}
				else
				{
					return java.util.Collections.unmodifiableList (this.customEventsFile);
				}
			}
			
			/**
			 * Appends a builder for an empty entry, which fails build() until its required fields
			 * are set.
			 */
			public CustomEventsFile.Builder addCustomEventsFileBuilder ()
			{
				return getCustomEventsFileFieldBuilder ().addBuilder (
				           CustomEventsFile.getDefaultInstance ());
			}
			
			public CustomEventsFile.Builder addCustomEventsFileBuilder (int index)
			{
				return getCustomEventsFileFieldBuilder ().addBuilder (
				           index, CustomEventsFile.getDefaultInstance ());
			}
			
			public java.util.List<CustomEventsFile.Builder> getCustomEventsFileBuilderList ()
			{
				return getCustomEventsFileFieldBuilder ().getBuilderList ();
			}
			
			/**
			 * Switches to field-builder mode once: passes the current list, whether it is already
			 * private, the parent link and the clean state to a new RepeatedFieldBuilder, then
			 * sets the list to null so only the field builder holds entries.
			 */
			private com.google.protobuf.RepeatedFieldBuilder<CustomEventsFile, CustomEventsFile.Builder, CustomEventsFileOrBuilder> getCustomEventsFileFieldBuilder ()
			{
				if (this.customEventsFileBuilder == null)
				{
					this.customEventsFileBuilder =
					    new com.google.protobuf.RepeatedFieldBuilder<CustomEventsFile, CustomEventsFile.Builder, CustomEventsFileOrBuilder> (
					        this.customEventsFile,
					        ((this.bitField0_ & 0x00000010) == 0x00000010),
					        getParentForChildren (),
					        isClean ());
					this.customEventsFile = null;
				}
				return this.customEventsFileBuilder;
			}
			
		}
		
		static {
			// Runs after defaultInstance exists, replacing its null fields with defaults.
			defaultInstance.initFields ();
		}
		
	}
	
	/**
	 * logTime has no bytes accessor because it is a number, not a string.
	 */
	public interface CustomEventsFileOrBuilder extends com.google.protobuf.MessageOrBuilder
	{
		boolean hasEventName ();
		String getEventName ();
		com.google.protobuf.ByteString getEventNameBytes ();
		
		boolean hasLogTime ();
		long getLogTime ();
		
		boolean hasUi ();
		String getUi ();
		com.google.protobuf.ByteString getUiBytes ();
		
		java.util.List<KeyValueStringString> getCustomParametersList ();
		KeyValueStringString getCustomParameters (int index);
		int getCustomParametersCount ();
		java.util.List<? extends KeyValueStringStringOrBuilder> getCustomParametersOrBuilderList ();
		KeyValueStringStringOrBuilder getCustomParametersOrBuilder (int index);
	}
	
	/**
	 * Nested entry with a name, a time, another string and a list of key/value pairs.
	 * isInitialized requires the first three to be present, so an entry missing one can be parsed
	 * partially but fails build() and the checking parse methods.
	 */
	public static final class CustomEventsFile extends com.google.protobuf.GeneratedMessage implements CustomEventsFileOrBuilder
	{
		
		@Override
		public final com.google.protobuf.UnknownFieldSet getUnknownFields ()
		{
			return this.unknownFields;
		}
		private CustomEventsFile (com.google.protobuf.GeneratedMessage.Builder<?> builder)
		{
			super (builder);
			this.unknownFields = builder.getUnknownFields ();
		}
		private final com.google.protobuf.UnknownFieldSet unknownFields;
		private CustomEventsFile (boolean noInit)
		{
			this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance ();
		}
		
		private static final CustomEventsFile defaultInstance = new CustomEventsFile (true);
		public static CustomEventsFile getDefaultInstance ()
		{
			return defaultInstance;
		}
		
		public CustomEventsFile getDefaultInstanceForType ()
		{
			return defaultInstance;
		}
		
		// parsing constructors
		private CustomEventsFile (com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException
		{
			// Defaults first, so missing fields read as empty strings, zero or an empty list.
			initFields ();
			// Only the pairs list needs a mutable flag; bit 0x8 matches the builder's bit for that
			// list.
			int mutable_bitField0_ = 0;
			com.google.protobuf.UnknownFieldSet.Builder unknownFields =
			    com.google.protobuf.UnknownFieldSet.newBuilder ();
			try
			{
				boolean done = false;
				while (!done)
				{
					// Tags: 10 is field 1 bytes, 16 is field 2 varint, 26 is field 3 bytes, 34 is
					// field 4 nested message, and 0 ends the input.
					int tag = input.readTag ();
					switch (tag)
					{
					case 0:
						{
							done = true;
							break;
						}
					default:
						{
							if (!parseUnknownField (input, unknownFields,
							                        extensionRegistry, tag))
							{
								done = true;
							}
							break;
						}
					case 10:
						{
							com.google.protobuf.ByteString bs = input.readBytes ();
							bitField0_ |= 0x00000001;
							this.eventName = bs;
							break;
						}
					case 16:
						{
							bitField0_ |= 0x00000002;
							// readUInt64 returns the 64-bit value as a Java long, so values of
							// 2^63 or more appear negative, though they are written back with the
							// same bits.
							this.logTime = input.readUInt64 ();
							break;
						}
					case 26:
						{
							com.google.protobuf.ByteString bs = input.readBytes ();
							bitField0_ |= 0x00000004;
							this.ui = bs;
							break;
						}
					case 34:
						{
							if (!((mutable_bitField0_ & 0x00000008) == 0x00000008))
							{
								this.customParameters = new java.util.ArrayList<KeyValueStringString> ();
								mutable_bitField0_ |= 0x00000008;
							}
							// Each pair is parsed in full by its own PARSER and appended in wire
							// order.
							this.customParameters.add (
							    input.readMessage (KeyValueStringString.PARSER, extensionRegistry));
							break;
						}
					}
				}
			}
			catch (com.google.protobuf.InvalidProtocolBufferException e)
			{
				throw e.setUnfinishedMessage (this);
			}
			catch (java.io.IOException e)
			{
				throw new com.google.protobuf.InvalidProtocolBufferException (
				    e.getMessage ()).setUnfinishedMessage (this);
			}
			finally
			{
				// Freezes the pairs list only if this parse created it; otherwise it stays the
				// shared empty list.
				if (((mutable_bitField0_ & 0x00000008) == 0x00000008))
				{
					this.customParameters =
					    java.util.Collections.unmodifiableList (this.customParameters);
				}
				this.unknownFields = unknownFields.build ();
				makeExtensionsImmutable ();
			}
		}
		
		public static final com.google.protobuf.Descriptors.Descriptor
		getDescriptor ()
		{
			return com.ixridor.mobile.contracts.tracking.FacebookDataContract.internal_static_adform_mobile_contracts_tracking_CustomEventsFile_descriptor;
		}
		
		@Override
		protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
		internalGetFieldAccessorTable ()
		{
			return com.ixridor.mobile.contracts.tracking.FacebookDataContract.internal_static_adform_mobile_contracts_tracking_CustomEventsFile_fieldAccessorTable.ensureFieldAccessorsInitialized (
			            CustomEventsFile.class, CustomEventsFile.Builder.class);
		}
		
		/**
		 * Used by FacebookData's parsing constructor for each nested entry, as well as by the
		 * static parse methods.
		 */
		public static com.google.protobuf.Parser<CustomEventsFile> PARSER =
		    new com.google.protobuf.AbstractParser<CustomEventsFile> ()
		{
			@Override
			public CustomEventsFile parsePartialFrom (com.google.protobuf.CodedInputStream input,
			        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException
			{
				return new CustomEventsFile (input, extensionRegistry);
			}
		};
		
		@Override
		public com.google.protobuf.Parser<CustomEventsFile> getParserForType ()
		{
			return PARSER;
		}
		
		/**
		 * 0x1 eventName, 0x2 logTime, 0x4 ui; the builder uses the same three bits, so
		 * buildPartial copies them one to one.
		 */
		private int bitField0_;
		public static final int EVENT_NAME_FIELD_NUMBER = 1;
		private Object eventName;
		public boolean hasEventName ()
		{
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}
		
		public String getEventName ()
		{
			Object ref = this.eventName;
			if (ref instanceof String)
			{
				return (String)ref;
			}
			else
			{
				com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString)ref;
				String s = bs.toStringUtf8 ();
				if (bs.isValidUtf8 ())
				{
					this.eventName = s;
				}
				return s;
			}
		}
		public com.google.protobuf.ByteString getEventNameBytes ()
		{
			Object ref = this.eventName;
			if (ref instanceof String)
			{
				com.google.protobuf.ByteString b =
				    com.google.protobuf.ByteString.copyFromUtf8 ((String)ref);
				this.eventName = b;
				return b;
			}
			else
			{
				return (com.google.protobuf.ByteString)ref;
			}
		}
		
		public static final int LOG_TIME_FIELD_NUMBER = 2;
		private long logTime;
		public boolean hasLogTime ()
		{
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}
		
		/**
		 * Returns 0 when unset; use hasLogTime to tell an unset time from a real zero.
		 */
		public long getLogTime ()
		{
			return this.logTime;
		}
		
		public static final int UI_FIELD_NUMBER = 3;
		/**
		 * Same String-or-ByteString storage as eventName, with presence in bit 0x4.
		 */
		private Object ui;
		public boolean hasUi ()
		{
			return ((bitField0_ & 0x00000004) == 0x00000004);
		}
		
		public String getUi ()
		{
			Object ref = this.ui;
			if (ref instanceof String)
			{
				return (String)ref;
			}
			else
			{
				com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString)ref;
				String s = bs.toStringUtf8 ();
				if (bs.isValidUtf8 ())
				{
					this.ui = s;
				}
				return s;
			}
		}
		public com.google.protobuf.ByteString getUiBytes ()
		{
			Object ref = this.ui;
			if (ref instanceof String)
			{
				com.google.protobuf.ByteString b =
				    com.google.protobuf.ByteString.copyFromUtf8 ((String)ref);
				this.ui = b;
				return b;
			}
			else
			{
				return (com.google.protobuf.ByteString)ref;
			}
		}
		
		public static final int CUSTOM_PARAMETERS_FIELD_NUMBER = 4;
		/**
		 * Collections.emptyList by default, or an unmodifiable list after parsing or buildPartial.
		 */
		private java.util.List<KeyValueStringString> customParameters;
		public java.util.List<KeyValueStringString> getCustomParametersList ()
		{
			return this.customParameters;
		}
		
		public java.util.List<? extends KeyValueStringStringOrBuilder> getCustomParametersOrBuilderList ()
		{
			return this.customParameters;
		}
		
		public int getCustomParametersCount ()
		{
			return this.customParameters.size ();
		}
		
		public KeyValueStringString getCustomParameters (int index)
		{
			return this.customParameters.get (index);
		}
		
		public KeyValueStringStringOrBuilder getCustomParametersOrBuilder (int index)
		{
			return this.customParameters.get (index);
		}
		
		/**
		 * Defaults used by the parsing constructor and by the default instance.
		 */
		private void initFields ()
		{
			this.eventName = "";
			this.logTime = 0;
			this.ui = "";
			this.customParameters = java.util.Collections.emptyList ();
		}
		
		private byte memoizedIsInitialized = -1;
		
		/**
		 * Checks presence only: setting eventName or ui to an empty string still passes. Each pair
		 * must then pass its own check; the first failure is cached as 0.
		 */
		public final boolean isInitialized ()
		{
			byte isInitialized = this.memoizedIsInitialized;
			if (isInitialized == 1)
				return true;
			if (isInitialized == 0)
				return false;
				
			if (!hasEventName ())
			{
				this.memoizedIsInitialized = 0;
				return false;
			}
			if (!hasLogTime ())
			{
				this.memoizedIsInitialized = 0;
				return false;
			}
			if (!hasUi ())
			{
				this.memoizedIsInitialized = 0;
				return false;
			}
			for (int i = 0; i < getCustomParametersCount (); i++)
			{
				if (!getCustomParameters (i).isInitialized ())
				{
					this.memoizedIsInitialized = 0;
					return false;
				}
			}
			this.memoizedIsInitialized = 1;
			return true;
		}
		
		public void writeTo (com.google.protobuf.CodedOutputStream output)
			throws java.io.IOException
		{
			// Fills the size memos of this entry and its pairs before writing, so nested length
			// prefixes come from the cache.
			getSerializedSize ();
			if (((bitField0_ & 0x00000001) == 0x00000001))
			{
				output.writeBytes (1, getEventNameBytes ());
			}
			if (((bitField0_ & 0x00000002) == 0x00000002))
			{
				// Varint encoding: computeUInt64Size gives 1 byte for 0 to 127 and up to 10 for
				// the largest values. Example: logTime 300 takes 2 bytes plus 1 tag byte, 3 in
				// total.
				output.writeUInt64 (2, this.logTime);
			}
			if (((bitField0_ & 0x00000004) == 0x00000004))
			{
				output.writeBytes (3, getUiBytes ());
			}
			for (int i = 0; i < this.customParameters.size (); i++)
			{
				output.writeMessage (4, this.customParameters.get (i));
			}
			getUnknownFields ().writeTo (output);
		}
		
		private int memoizedSerializedSize = -1;
		
		/**
		 * Must match writeTo byte for byte, since FacebookData writes this entry with this size as
		 * its length prefix.
		 */
		public int getSerializedSize ()
		{
			int size = this.memoizedSerializedSize;
			if (size != -1)
				return size;
				
			size = 0;
			if (((bitField0_ & 0x00000001) == 0x00000001))
			{
				size += com.google.protobuf.CodedOutputStream
				        .computeBytesSize (1, getEventNameBytes ());
			}
			// Only counted when bit 0x2 is set; a time that was never set contributes nothing.
			if (((bitField0_ & 0x00000002) == 0x00000002))
			{
				size += com.google.protobuf.CodedOutputStream
				        .computeUInt64Size (2, this.logTime);
			}
			if (((bitField0_ & 0x00000004) == 0x00000004))
			{
				size += com.google.protobuf.CodedOutputStream
				        .computeBytesSize (3, getUiBytes ());
			}
			for (int i = 0; i < this.customParameters.size (); i++)
			{
				size += com.google.protobuf.CodedOutputStream
				        .computeMessageSize (4, this.customParameters.get (i));
			}
			size += getUnknownFields ().getSerializedSize ();
			this.memoizedSerializedSize = size;
			return size;
		}
		
		private static final long serialVersionUID = 0L;
		@Override
		protected Object writeReplace ()
			throws java.io.ObjectStreamException
		{
			return super.writeReplace ();
		}
		
		public static CustomEventsFile parseFrom (
		    com.google.protobuf.ByteString data)
			throws com.google.protobuf.InvalidProtocolBufferException
		{
			return PARSER.parseFrom (data);
		}
		public static CustomEventsFile parseFrom (
		    com.google.protobuf.ByteString data,
		    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException
		{
			return PARSER.parseFrom (data, extensionRegistry);
		}
		public static CustomEventsFile parseFrom (byte[] data)
			throws com.google.protobuf.InvalidProtocolBufferException
		{
			return PARSER.parseFrom (data);
		}
		public static CustomEventsFile parseFrom (byte[] data,
		        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException
		{
			return PARSER.parseFrom (data, extensionRegistry);
		}
		public static CustomEventsFile parseFrom (java.io.InputStream input)
			throws java.io.IOException
		{
			return PARSER.parseFrom (input);
		}
		public static CustomEventsFile parseFrom (java.io.InputStream input,
		        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws java.io.IOException
		{
			return PARSER.parseFrom (input, extensionRegistry);
		}
		public static CustomEventsFile parseDelimitedFrom (java.io.InputStream input)
			throws java.io.IOException
		{
			return PARSER.parseDelimitedFrom (input);
		}
		public static CustomEventsFile parseDelimitedFrom (
		    java.io.InputStream input,
		    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws java.io.IOException
		{
			return PARSER.parseDelimitedFrom (input, extensionRegistry);
		}
		public static CustomEventsFile parseFrom (
		    com.google.protobuf.CodedInputStream input)
			throws java.io.IOException
		{
			return PARSER.parseFrom (input);
		}
		public static CustomEventsFile parseFrom (
		    com.google.protobuf.CodedInputStream input,
		    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws java.io.IOException
		{
			return PARSER.parseFrom (input, extensionRegistry);
		}
		
		public static Builder newBuilder ()
		{
			return Builder.create ();
		}
		public Builder newBuilderForType ()
		{
			return newBuilder ();
		}
		public static Builder newBuilder (
		    com.ixridor.mobile.contracts.tracking.FacebookDataContract.CustomEventsFile prototype)
		{
			return newBuilder ().mergeFrom (prototype);
		}
		
		public Builder toBuilder ()
		{
			return newBuilder (this);
		}
		@Override
		protected Builder newBuilderForType (
		    com.google.protobuf.GeneratedMessage.BuilderParent parent)
		{
			Builder builder = new Builder (parent);
			return builder;
		}
		
		/**
		 * Field bits: 0x1 eventName, 0x2 logTime, 0x4 ui, and 0x8 meaning the pairs list is a
		 * private copy that may be changed in place.
		 */
		public static final class Builder extends
		com.google.protobuf.GeneratedMessage.Builder<Builder>
		implements com.ixridor.mobile.contracts.tracking.FacebookDataContract.CustomEventsFileOrBuilder
		{
			
			public static final com.google.protobuf.Descriptors.Descriptor
                getDescriptor ()
			{
				return com.ixridor.mobile.contracts.tracking.FacebookDataContract.internal_static_adform_mobile_contracts_tracking_CustomEventsFile_descriptor;
			}
			
			protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
                internalGetFieldAccessorTable ()
			{
				return com.ixridor.mobile.contracts.tracking.FacebookDataContract.internal_static_adform_mobile_contracts_tracking_CustomEventsFile_fieldAccessorTable.ensureFieldAccessorsInitialized (
				            com.ixridor.mobile.contracts.tracking.FacebookDataContract.CustomEventsFile.class,
				            com.ixridor.mobile.contracts.tracking.FacebookDataContract.CustomEventsFile.Builder.class);
			}
			
			// Construct using
			// com.ixridor.mobile.contracts.tracking.FacebookDataContract.CustomEventsFile.newBuilder()
			private Builder ()
			{
				maybeForceBuilderInitialization ();
			}
			
			private Builder (
			    com.google.protobuf.GeneratedMessage.BuilderParent parent)
			{
				super (parent);
				maybeForceBuilderInitialization ();
			}
			
			/**
			 * Forces field-builder mode for the pairs list only when the library flag
			 * alwaysUseFieldBuilders is set.
			 */
			private void maybeForceBuilderInitialization ()
			{
				if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders)
				{
					getCustomParametersFieldBuilder ();
				}
			}
			
			private static Builder create ()
			{
				return new Builder ();
			}
			
			/**
			 * Clears values and bits together so has-methods report false afterwards; an existing
			 * pairs field builder is cleared in place.
			 */
			public Builder clear ()
			{
				super.clear ();
				this.eventName = "";
				this.bitField0_ = (this.bitField0_ & ~0x00000001);
				this.logTime = 0;
				this.bitField0_ = (this.bitField0_ & ~0x00000002);
				this.ui = "";
				this.bitField0_ = (this.bitField0_ & ~0x00000004);
				if (this.customParametersBuilder == null)
				{
					this.customParameters = java.util.Collections.emptyList ();
					this.bitField0_ = (this.bitField0_ & ~0x00000008);
				}
				else
				{
					this.customParametersBuilder.clear ();
				}
				return this;
			}
			
			public Builder clone ()
			{
				return create ().mergeFrom (buildPartial ());
			}
			
			public com.google.protobuf.Descriptors.Descriptor
                getDescriptorForType ()
			{
				return com.ixridor.mobile.contracts.tracking.FacebookDataContract.internal_static_adform_mobile_contracts_tracking_CustomEventsFile_descriptor;
			}
			
			public com.ixridor.mobile.contracts.tracking.FacebookDataContract.CustomEventsFile
                getDefaultInstanceForType ()
			{
				return com.ixridor.mobile.contracts.tracking.FacebookDataContract.CustomEventsFile.getDefaultInstance ();
			}
			
			/**
			 * Throws unless eventName, logTime and ui are set and every pair has both key and
			 * value.
			 */
			public com.ixridor.mobile.contracts.tracking.FacebookDataContract.CustomEventsFile
                build ()
			{
				com.ixridor.mobile.contracts.tracking.FacebookDataContract.CustomEventsFile result =
				    buildPartial ();
				if (!result.isInitialized ())
				{
					throw newUninitializedMessageException (result);
				}
				return result;
			}
			
			/**
			 * The three presence bits map one to one and the list bit is dropped. Example: builder
			 * bits 0x7|0x8 give message bits 0x7.
			 */
			public com.ixridor.mobile.contracts.tracking.FacebookDataContract.CustomEventsFile
                buildPartial ()
			{
				com.ixridor.mobile.contracts.tracking.FacebookDataContract.CustomEventsFile result =
				    new com.ixridor.mobile.contracts.tracking.FacebookDataContract.CustomEventsFile (
				    (com.google.protobuf.GeneratedMessage.Builder<?>)this);
				int from_bitField0_ = this.bitField0_;
				int to_bitField0_ = 0;
				if ((from_bitField0_ & 0x00000001) == 0x00000001)
				{
					to_bitField0_ |= 0x00000001;
				}
				result.eventName = this.eventName;
				if ((from_bitField0_ & 0x00000002) == 0x00000002)
				{
					to_bitField0_ |= 0x00000002;
				}
				result.logTime = this.logTime;
				if ((from_bitField0_ & 0x00000004) == 0x00000004)
				{
					to_bitField0_ |= 0x00000004;
				}
				result.ui = this.ui;
				// Freezes the private pairs list before sharing it with the result, so later
				// builder edits copy it instead of changing the built entry.
				if (this.customParametersBuilder == null)
				{
					if ((this.bitField0_ & 0x00000008) == 0x00000008)
					{
						this.customParameters = java.util.Collections.unmodifiableList (this.customParameters);
						this.bitField0_ = (this.bitField0_ & ~0x00000008);
					}
					result.customParameters = this.customParameters;
				}
				else
				{
					result.customParameters = this.customParametersBuilder.build ();
				}
				result.bitField0_ = to_bitField0_;
				onBuilt ();
				return result;
			}
			
			public Builder mergeFrom (
			    com.google.protobuf.Message other)
			{
				if (other instanceof com.ixridor.mobile.contracts.tracking.FacebookDataContract.CustomEventsFile)
				{
					return mergeFrom ((com.ixridor.mobile.contracts.tracking.FacebookDataContract.CustomEventsFile)other);
				}
				else
				{
					super.mergeFrom (other);
					return this;
				}
			}
			
			/**
			 * Set fields in other overwrite this builder's values; pairs are appended after
			 * existing ones.
			 */
			public Builder mergeFrom (
			    com.ixridor.mobile.contracts.tracking.FacebookDataContract.CustomEventsFile other)
			{
				if (other == com.ixridor.mobile.contracts.tracking.FacebookDataContract.CustomEventsFile.getDefaultInstance ())
					return this;
				if (other.hasEventName ())
				{
					this.bitField0_ |= 0x00000001;
					this.eventName = other.eventName;
					onChanged ();
				}
				// Goes through setLogTime, which sets bit 0x2 and notifies listeners, rather than
				// writing the field directly.
				if (other.hasLogTime ())
				{
					setLogTime (other.getLogTime ());
				}
				if (other.hasUi ())
				{
					this.bitField0_ |= 0x00000004;
					this.ui = other.ui;
					onChanged ();
				}
				// Same adopt-if-empty, otherwise copy-and-append rule as the nested entries in
				// FacebookData.Builder.
				if (this.customParametersBuilder == null)
				{
					if (!other.customParameters.isEmpty ())
					{
						if (this.customParameters.isEmpty ())
						{
							this.customParameters = other.customParameters;
							this.bitField0_ = (this.bitField0_ & ~0x00000008);
						}
						else
						{
							ensureCustomParametersIsMutable ();
							this.customParameters.addAll (other.customParameters);
						}
						onChanged ();
					}
				}
				else
				{
					if (!other.customParameters.isEmpty ())
					{
						if (this.customParametersBuilder.isEmpty ())
						{
							this.customParametersBuilder.dispose ();
							this.customParametersBuilder = null;
							this.customParameters = other.customParameters;
							this.bitField0_ = (this.bitField0_ & ~0x00000008);
							this.customParametersBuilder =
							    com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders
							    ? getCustomParametersFieldBuilder () : null;
						}
						else
						{
							this.customParametersBuilder.addAllMessages (other.customParameters);
						}
					}
				}
				mergeUnknownFields (other.getUnknownFields ());
				return this;
			}
			
			/**
			 * Same three presence checks and per-pair check as the message, without caching.
			 */
			public final boolean isInitialized ()
			{
				if (!hasEventName ())
				{
					return false;
				}
				if (!hasLogTime ())
				{
					return false;
				}
				if (!hasUi ())
				{
					return false;
				}
				for (int i = 0; i < getCustomParametersCount (); i++)
				{
					if (!getCustomParameters (i).isInitialized ())
					{
						return false;
					}
				}
				return true;
			}
			
			/**
			 * On a parse error the partial entry is merged before the exception escapes, so the
			 * builder keeps what was read.
			 */
			public Builder mergeFrom (
			    com.google.protobuf.CodedInputStream input,
			    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException
			{
				com.ixridor.mobile.contracts.tracking.FacebookDataContract.CustomEventsFile parsedMessage =
				    null;
				try
				{
					parsedMessage = com.ixridor.mobile.contracts.tracking.FacebookDataContract.CustomEventsFile.PARSER
					                .parsePartialFrom (input, extensionRegistry);
				}
				catch (com.google.protobuf.InvalidProtocolBufferException e)
				{
					parsedMessage = (com.ixridor.mobile.contracts.tracking.FacebookDataContract.CustomEventsFile)e
					                .getUnfinishedMessage ();
					throw e;
				}
				finally
				{
					if (parsedMessage != null)
					{
						mergeFrom (parsedMessage);
					}
				}
				return this;
			}
			
			private int bitField0_;
			/**
			 * Starts as an empty String; presence is tracked separately by bit 0x1.
			 */
			private Object eventName = "";
			public boolean hasEventName ()
			{
				return ((this.bitField0_ & 0x00000001) == 0x00000001);
			}
			
			/**
			 * Caches the decoded String only when the stored bytes are valid UTF-8.
			 */
			public String getEventName ()
			{
				Object ref = this.eventName;
				if (!(ref instanceof String))
				{
					com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString)ref;
					String s = bs.toStringUtf8 ();
					if (bs.isValidUtf8 ())
					{
						this.eventName = s;
					}
					return s;
				}
				else
				{
					return (String)ref;
				}
			}
			public com.google.protobuf.ByteString getEventNameBytes ()
			{
				Object ref = this.eventName;
				if (ref instanceof String)
				{
					com.google.protobuf.ByteString b =
					    com.google.protobuf.ByteString.copyFromUtf8 ((String)ref);
					this.eventName = b;
					return b;
				}
				else
				{
					return (com.google.protobuf.ByteString)ref;
				}
			}
			/**
			 * Null is rejected, so the field always holds a String or a ByteString.
			 */
			public Builder setEventName (String value)
			{
				if (value == null)
				{
					throw new NullPointerException ();
				}
				this.bitField0_ |= 0x00000001;
				this.eventName = value;
				onChanged ();
				return this;
			}
			public Builder clearEventName ()
			{
				this.bitField0_ = (this.bitField0_ & ~0x00000001);
				this.eventName =
				    com.ixridor.mobile.contracts.tracking.FacebookDataContract.CustomEventsFile.getDefaultInstance ()
				    .getEventName ();
				onChanged ();
				return this;
			}
			public Builder setEventNameBytes (
			    com.google.protobuf.ByteString value)
			{
				if (value == null)
				{
					throw new NullPointerException ();
				}
				this.bitField0_ |= 0x00000001;
				this.eventName = value;
				onChanged ();
				return this;
			}
			
			/**
			 * Zero until set; being a primitive it needs no null check.
			 */
			private long logTime;
			public boolean hasLogTime ()
			{
				return ((this.bitField0_ & 0x00000002) == 0x00000002);
			}
			
			public long getLogTime ()
			{
				return this.logTime;
			}
			/**
			 * Any long is accepted; negative values are written as large unsigned varints of 10
			 * bytes.
			 */
			public Builder setLogTime (long value)
			{
				this.bitField0_ |= 0x00000002;
				this.logTime = value;
				onChanged ();
				return this;
			}
			/**
			 * Resets to 0 and clears bit 0x2, so build() will fail until a time is set again.
			 */
			public Builder clearLogTime ()
			{
				this.bitField0_ = (this.bitField0_ & ~0x00000002);
				this.logTime = 0;
				onChanged ();
				return this;
			}
			
			/**
			 * Presence bit 0x4; cleared by clearUi and clear.
			 */
			private Object ui = "";
			public boolean hasUi ()
			{
				return ((this.bitField0_ & 0x00000004) == 0x00000004);
			}
			
			public String getUi ()
			{
				Object ref = this.ui;
				if (!(ref instanceof String))
				{
					com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString)ref;
					String s = bs.toStringUtf8 ();
					if (bs.isValidUtf8 ())
					{
						this.ui = s;
					}
					return s;
				}
				else
				{
					return (String)ref;
				}
			}
			public com.google.protobuf.ByteString getUiBytes ()
			{
				Object ref = this.ui;
				if (ref instanceof String)
				{
					com.google.protobuf.ByteString b =
					    com.google.protobuf.ByteString.copyFromUtf8 ((String)ref);
					this.ui = b;
					return b;
				}
				else
				{
					return (com.google.protobuf.ByteString)ref;
				}
			}
			public Builder setUi (String value)
			{
				if (value == null)
				{
					throw new NullPointerException ();
				}
				this.bitField0_ |= 0x00000004;
				this.ui = value;
				onChanged ();
				return this;
			}
			public Builder clearUi ()
			{
				this.bitField0_ = (this.bitField0_ & ~0x00000004);
				this.ui =
				    com.ixridor.mobile.contracts.tracking.FacebookDataContract.CustomEventsFile.getDefaultInstance ()
				    .getUi ();
				onChanged ();
				return this;
			}
			public Builder setUiBytes (com.google.protobuf.ByteString value)
			{
				if (value == null)
				{
					throw new NullPointerException ();
				}
				this.bitField0_ |= 0x00000004;
				this.ui = value;
				onChanged ();
				return this;
			}
			
			/**
			 * Used while no field builder exists; becomes null once
			 * getCustomParametersFieldBuilder takes over.
			 */
			private java.util.List<KeyValueStringString> customParameters = java.util.Collections.emptyList ();
			
			/**
			 * Copies into a new ArrayList unless bit 0x8 shows the list is already private.
			 */
			private void ensureCustomParametersIsMutable ()
			{
				if (!((this.bitField0_ & 0x00000008) == 0x00000008))
				{
					this.customParameters = new java.util.ArrayList<KeyValueStringString> (this.customParameters);
					this.bitField0_ |= 0x00000008;
				}
			}
			
			/**
			 * Non-null means it owns the pairs and every accessor reads it instead of the plain
			 * list.
			 */
			private com.google.protobuf.RepeatedFieldBuilder<KeyValueStringString, KeyValueStringString.Builder, KeyValueStringStringOrBuilder> customParametersBuilder;
			
			/**
			 * Both branches return a read-only list.
			 */
			public java.util.List<KeyValueStringString> getCustomParametersList ()
			{
				if (this.customParametersBuilder == null)
				{
					return java.util.Collections.unmodifiableList (this.customParameters);
				}
				else
				{
					return this.customParametersBuilder.getMessageList ();
				}
			}
			
			public int getCustomParametersCount ()
			{
				if (this.customParametersBuilder == null)
				{
					return this.customParameters.size ();
				}
				else
				{
					return this.customParametersBuilder.getCount ();
				}
			}
			
			public KeyValueStringString getCustomParameters (int index)
			{
				if (this.customParametersBuilder == null)
				{
					return this.customParameters.get (index);
				}
				else
				{
					return this.customParametersBuilder.getMessage (index);
				}
			}
			
			/**
			 * Null is rejected only in list mode here; in field-builder mode the field builder
			 * receives the value.
			 */
			public Builder setCustomParameters (
			    int index, KeyValueStringString value)
			{
				if (this.customParametersBuilder == null)
				{
					if (value == null)
					{
						throw new NullPointerException ();
					}
					ensureCustomParametersIsMutable ();
					this.customParameters.set (index, value);
					onChanged ();
				}
				else
				{
					this.customParametersBuilder.setMessage (index, value);
				}
				return this;
			}
			
			/**
			 * builderForValue.build() throws if the pair lacks a key or a value, before the list
			 * is changed.
			 */
			public Builder setCustomParameters (
			    int index, KeyValueStringString.Builder builderForValue)
			{
				if (this.customParametersBuilder == null)
				{
					ensureCustomParametersIsMutable ();
					this.customParameters.set (index, builderForValue.build ());
					onChanged ();
				}
				else
				{
					this.customParametersBuilder.setMessage (index, builderForValue.build ());
				}
				return this;
			}
			
			public Builder addCustomParameters (
			    KeyValueStringString value)
			{
				if (this.customParametersBuilder == null)
				{
					if (value == null)
					{
						throw new NullPointerException ();
					}
					ensureCustomParametersIsMutable ();
					this.customParameters.add (value);
					onChanged ();
				}
				else
				{
					this.customParametersBuilder.addMessage (value);
				}
				return this;
			}
			
			public Builder addCustomParameters (
			    int index, KeyValueStringString value)
			{
				if (this.customParametersBuilder == null)
				{
					if (value == null)
					{
						throw new NullPointerException ();
					}
					ensureCustomParametersIsMutable ();
					this.customParameters.add (index, value);
					onChanged ();
				}
				else
				{
					this.customParametersBuilder.addMessage (index, value);
				}
				return this;
			}
			
			public Builder addCustomParameters (
			    KeyValueStringString.Builder builderForValue)
			{
				if (this.customParametersBuilder == null)
				{
					ensureCustomParametersIsMutable ();
					this.customParameters.add (builderForValue.build ());
					onChanged ();
				}
				else
				{
					this.customParametersBuilder.addMessage (builderForValue.build ());
				}
				return this;
			}
			
			public Builder addCustomParameters (
			    int index, KeyValueStringString.Builder builderForValue)
			{
				if (this.customParametersBuilder == null)
				{
					ensureCustomParametersIsMutable ();
					this.customParameters.add (index, builderForValue.build ());
					onChanged ();
				}
				else
				{
					this.customParametersBuilder.addMessage (index, builderForValue.build ());
				}
				return this;
			}
			
			/**
			 * Copies first in list mode, then appends each value in iteration order.
			 */
			public Builder addAllCustomParameters (
			    java.lang.Iterable<? extends KeyValueStringString> values)
			{
				if (this.customParametersBuilder == null)
				{
					ensureCustomParametersIsMutable ();
					com.google.protobuf.AbstractMessageLite.Builder.addAll (values,
					        this.customParameters);
					onChanged ();
				}
				else
				{
					this.customParametersBuilder.addAllMessages (values);
				}
				return this;
			}
			
			/**
			 * Back to the shared empty list in list mode; a field builder is cleared in place.
			 */
			public Builder clearCustomParameters ()
			{
				if (this.customParametersBuilder == null)
				{
					this.customParameters = java.util.Collections.emptyList ();
					this.bitField0_ = (this.bitField0_ & ~0x00000008);
					onChanged ();
				}
				else
				{
					this.customParametersBuilder.clear ();
				}
				return this;
			}
			
			public Builder removeCustomParameters (int index)
			{
				if (this.customParametersBuilder == null)
				{
					ensureCustomParametersIsMutable ();
					this.customParameters.remove (index);
					onChanged ();
				}
				else
				{
					this.customParametersBuilder.remove (index);
				}
				return this;
			}
			
			/**
			 * Switches to field-builder mode; edits through the returned builder appear in this
			 * builder.
			 */
			public KeyValueStringString.Builder getCustomParametersBuilder (int index)
			{
				return getCustomParametersFieldBuilder ().getBuilder (index);
			}
			
			public KeyValueStringStringOrBuilder getCustomParametersOrBuilder (int index)
			{
				if (this.customParametersBuilder == null)
				{
					return this.customParameters.get (index);
				}
				else
				{
					return this.customParametersBuilder.getMessageOrBuilder (index);
				}
			}
			
			
			public java.util.List<? extends KeyValueStringStringOrBuilder> getCustomParametersOrBuilderList ()
			{
				if (this.customParametersBuilder != null)
				{
					return this.customParametersBuilder.getMessageOrBuilderList ();
				}
				else
				{
					return java.util.Collections.unmodifiableList (this.customParameters);
				}
			}
			
			/**
			 * Adds a builder for an empty pair, which fails build() until key and value are set.
			 */
			public KeyValueStringString.Builder addCustomParametersBuilder ()
			{
				return getCustomParametersFieldBuilder ().addBuilder (
				           KeyValueStringString.getDefaultInstance ());
			}
			
			public KeyValueStringString.Builder addCustomParametersBuilder (int index)
			{
				return getCustomParametersFieldBuilder ().addBuilder (
				           index, KeyValueStringString.getDefaultInstance ());
			}
			
			public java.util.List<KeyValueStringString.Builder> getCustomParametersBuilderList ()
			{
				return getCustomParametersFieldBuilder ().getBuilderList ();
			}
			
			/**
			 * Moves the current pairs, whether they are private, the parent link and the clean
			 * state into a new RepeatedFieldBuilder, then nulls the plain list.
			 */
			private com.google.protobuf.RepeatedFieldBuilder<KeyValueStringString, KeyValueStringString.Builder, KeyValueStringStringOrBuilder> getCustomParametersFieldBuilder ()
			{
				if (this.customParametersBuilder == null)
				{
					this.customParametersBuilder =
					    new com.google.protobuf.RepeatedFieldBuilder<KeyValueStringString, KeyValueStringString.Builder, KeyValueStringStringOrBuilder> (
					        this.customParameters,
					        ((this.bitField0_ & 0x00000008) == 0x00000008),
					        getParentForChildren (),
					        isClean ());
					this.customParameters = null;
				}
				return this.customParametersBuilder;
			}
			
		}
		
		static {
			// Fills the default instance's fields after it is created above.
			defaultInstance.initFields ();
		}
		
	}
	
	/**
	 * Read view of a key/value pair, shared by the message and its builder.
	 */
	public interface KeyValueStringStringOrBuilder extends com.google.protobuf.MessageOrBuilder
	{
		boolean hasKey ();
		String getKey ();
		com.google.protobuf.ByteString getKeyBytes ();
		
		boolean hasValue ();
		String getValue ();
		com.google.protobuf.ByteString getValueBytes ();
	}
	
	/**
	 * Smallest message: two strings, both required by isInitialized; no repeated fields, so no
	 * copy-on-write flags are needed.
	 */
	public static final class KeyValueStringString extends com.google.protobuf.GeneratedMessage implements KeyValueStringStringOrBuilder
	{
		
		@Override
		public final com.google.protobuf.UnknownFieldSet getUnknownFields ()
		{
			return this.unknownFields;
		}
		private KeyValueStringString (com.google.protobuf.GeneratedMessage.Builder<?> builder)
		{
			super (builder);
			this.unknownFields = builder.getUnknownFields ();
		}
		private final com.google.protobuf.UnknownFieldSet unknownFields;
		private KeyValueStringString (boolean noInit)
		{
			this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance ();
		}
		
		private static final KeyValueStringString defaultInstance = new KeyValueStringString (true);
		public static KeyValueStringString getDefaultInstance ()
		{
			return defaultInstance;
		}
		
		public KeyValueStringString getDefaultInstanceForType ()
		{
			return defaultInstance;
		}
		
		// parsing constructors
		private KeyValueStringString (com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException
		{
			// No repeated fields, so there is no local mutable-list flag here.
			initFields ();
			com.google.protobuf.UnknownFieldSet.Builder unknownFields =
			    com.google.protobuf.UnknownFieldSet.newBuilder ();
			try
			{
				boolean done = false;
				while (!done)
				{
					// Tag 10 is the key and 18 the value, both length-delimited; a repeated tag
					// overwrites the earlier value.
					int tag = input.readTag ();
					switch (tag)
					{
					case 0:
						{
							done = true;
							break;
						}
					default:
						{
							if (!parseUnknownField (input, unknownFields,
							                        extensionRegistry, tag))
							{
								done = true;
							}
							break;
						}
					case 10:
						{
							// Keeps raw bytes; getKey decodes on first use.
							com.google.protobuf.ByteString bs = input.readBytes ();
							bitField0_ |= 0x00000001;
							this.key = bs;
							break;
						}
					case 18:
						{
							com.google.protobuf.ByteString bs = input.readBytes ();
							bitField0_ |= 0x00000002;
							this.value = bs;
							break;
						}
					}
				}
			}
			catch (com.google.protobuf.InvalidProtocolBufferException e)
			{
				throw e.setUnfinishedMessage (this);
			}
			catch (java.io.IOException e)
			{
				throw new com.google.protobuf.InvalidProtocolBufferException (
				    e.getMessage ()).setUnfinishedMessage (this);
			}
			finally
			{
				// Assigned in finally so the final field is set even when parsing fails.
				this.unknownFields = unknownFields.build ();
				makeExtensionsImmutable ();
			}
		}
		
		public static final com.google.protobuf.Descriptors.Descriptor
		getDescriptor ()
		{
			return com.ixridor.mobile.contracts.tracking.FacebookDataContract.internal_static_adform_mobile_contracts_tracking_KeyValueStringString_descriptor;
		}
		
		@Override
		protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
		internalGetFieldAccessorTable ()
		{
			return com.ixridor.mobile.contracts.tracking.FacebookDataContract.internal_static_adform_mobile_contracts_tracking_KeyValueStringString_fieldAccessorTable.ensureFieldAccessorsInitialized (
			            KeyValueStringString.class, KeyValueStringString.Builder.class);
		}
		
		/**
		 * Used by CustomEventsFile's parsing constructor for each pair and by the static parse
		 * methods.
		 */
		public static com.google.protobuf.Parser<KeyValueStringString> PARSER =
		    new com.google.protobuf.AbstractParser<KeyValueStringString> ()
		{
			@Override
			public KeyValueStringString parsePartialFrom (com.google.protobuf.CodedInputStream input,
			        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException
			{
				return new KeyValueStringString (input, extensionRegistry);
			}
		};
		
		@Override
		public com.google.protobuf.Parser<KeyValueStringString> getParserForType ()
		{
			return PARSER;
		}
		
		/**
		 * 0x1 key, 0x2 value; the builder uses the same bits.
		 */
		private int bitField0_;
		public static final int KEY_FIELD_NUMBER = 1;
		private Object key;
		public boolean hasKey ()
		{
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}
		
		/**
		 * Decodes lazily and caches the String only for valid UTF-8.
		 */
		public String getKey ()
		{
			Object ref = this.key;
			if (ref instanceof String)
			{
				return (String)ref;
			}
			else
			{
				com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString)ref;
				String s = bs.toStringUtf8 ();
				if (bs.isValidUtf8 ())
				{
					this.key = s;
				}
				return s;
			}
		}
		public com.google.protobuf.ByteString getKeyBytes ()
		{
			Object ref = this.key;
			if (ref instanceof String)
			{
				com.google.protobuf.ByteString b =
				    com.google.protobuf.ByteString.copyFromUtf8 ((String)ref);
				this.key = b;
				return b;
			}
			else
			{
				return (com.google.protobuf.ByteString)ref;
			}
		}
		
		public static final int VALUE_FIELD_NUMBER = 2;
		private Object value;
		public boolean hasValue ()
		{
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}
		
		public String getValue ()
		{
			Object ref = this.value;
			if (ref instanceof String)
			{
				return (String)ref;
			}
			else
			{
				com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString)ref;
				String s = bs.toStringUtf8 ();
				if (bs.isValidUtf8 ())
				{
					this.value = s;
				}
				return s;
			}
		}
		public com.google.protobuf.ByteString getValueBytes ()
		{
			Object ref = this.value;
			if (ref instanceof String)
			{
				com.google.protobuf.ByteString b =
				    com.google.protobuf.ByteString.copyFromUtf8 ((String)ref);
				this.value = b;
				return b;
			}
			else
			{
				return (com.google.protobuf.ByteString)ref;
			}
		}
		
		/**
		 * Empty-string defaults, used by the parsing constructor and the default instance.
		 */
		private void initFields ()
		{
			this.key = "";
			this.value = "";
		}
		
		private byte memoizedIsInitialized = -1;
		
		/**
		 * Both key and value must be present; an empty string counts once it has been set.
		 */
		public final boolean isInitialized ()
		{
			byte isInitialized = this.memoizedIsInitialized;
			if (isInitialized == 1)
				return true;
			if (isInitialized == 0)
				return false;
				
			if (!hasKey ())
			{
				this.memoizedIsInitialized = 0;
				return false;
			}
			if (!hasValue ())
			{
				this.memoizedIsInitialized = 0;
				return false;
			}
			this.memoizedIsInitialized = 1;
			return true;
		}
		
		/**
		 * Writes key, then value, then any unknown fields, skipping whichever of the two is unset.
		 */
		public void writeTo (com.google.protobuf.CodedOutputStream output)
			throws java.io.IOException
		{
			getSerializedSize ();
			if (((bitField0_ & 0x00000001) == 0x00000001))
			{
				output.writeBytes (1, getKeyBytes ());
			}
			if (((bitField0_ & 0x00000002) == 0x00000002))
			{
				output.writeBytes (2, getValueBytes ());
			}
			getUnknownFields ().writeTo (output);
		}
		
		private int memoizedSerializedSize = -1;
		
		/**
		 * Example: key "k" and value "v" each cost 1 tag byte, 1 length byte and 1 data byte, so
		 * the total is 6 with no unknown fields.
		 */
		public int getSerializedSize ()
		{
			int size = this.memoizedSerializedSize;
			if (size != -1)
				return size;
				
			size = 0;
			if (((bitField0_ & 0x00000001) == 0x00000001))
			{
				size += com.google.protobuf.CodedOutputStream
				        .computeBytesSize (1, getKeyBytes ());
			}
			if (((bitField0_ & 0x00000002) == 0x00000002))
			{
				size += com.google.protobuf.CodedOutputStream
				        .computeBytesSize (2, getValueBytes ());
			}
			size += getUnknownFields ().getSerializedSize ();
			this.memoizedSerializedSize = size;
			return size;
		}
		
		private static final long serialVersionUID = 0L;
		@Override
		protected Object writeReplace ()
			throws java.io.ObjectStreamException
		{
			return super.writeReplace ();
		}
		
		public static KeyValueStringString parseFrom (
		    com.google.protobuf.ByteString data)
			throws com.google.protobuf.InvalidProtocolBufferException
		{
			return PARSER.parseFrom (data);
		}
		public static KeyValueStringString parseFrom (
		    com.google.protobuf.ByteString data,
		    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException
		{
			return PARSER.parseFrom (data, extensionRegistry);
		}
		public static KeyValueStringString parseFrom (byte[] data)
			throws com.google.protobuf.InvalidProtocolBufferException
		{
			return PARSER.parseFrom (data);
		}
		public static KeyValueStringString parseFrom (byte[] data,
		        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException
		{
			return PARSER.parseFrom (data, extensionRegistry);
		}
		public static KeyValueStringString parseFrom (java.io.InputStream input)
			throws java.io.IOException
		{
			return PARSER.parseFrom (input);
		}
		public static KeyValueStringString parseFrom (java.io.InputStream input,
		        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws java.io.IOException
		{
			return PARSER.parseFrom (input, extensionRegistry);
		}
		public static KeyValueStringString parseDelimitedFrom (java.io.InputStream input)
			throws java.io.IOException
		{
			return PARSER.parseDelimitedFrom (input);
		}
		public static KeyValueStringString parseDelimitedFrom (
		    java.io.InputStream input,
		    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws java.io.IOException
		{
			return PARSER.parseDelimitedFrom (input, extensionRegistry);
		}
		public static KeyValueStringString parseFrom (
		    com.google.protobuf.CodedInputStream input)
			throws java.io.IOException
		{
			return PARSER.parseFrom (input);
		}
		public static KeyValueStringString parseFrom (
		    com.google.protobuf.CodedInputStream input,
		    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws java.io.IOException
		{
			return PARSER.parseFrom (input, extensionRegistry);
		}
		
		public static Builder newBuilder ()
		{
			return Builder.create ();
		}
		public Builder newBuilderForType ()
		{
			return newBuilder ();
		}
		public static Builder newBuilder (
		    com.ixridor.mobile.contracts.tracking.FacebookDataContract.KeyValueStringString prototype)
		{
			return newBuilder ().mergeFrom (prototype);
		}
		
		public Builder toBuilder ()
		{
			return newBuilder (this);
		}
		@Override
		protected Builder newBuilderForType (
		    com.google.protobuf.GeneratedMessage.BuilderParent parent)
		{
			Builder builder = new Builder (parent);
			return builder;
		}
		
		/**
		 * Builder for pairs; bit 0x1 marks the key as set and 0x2 the value.
		 */
		public static final class Builder extends
		com.google.protobuf.GeneratedMessage.Builder<Builder>
		implements com.ixridor.mobile.contracts.tracking.FacebookDataContract.KeyValueStringStringOrBuilder
		{
			
			public static final com.google.protobuf.Descriptors.Descriptor
                getDescriptor ()
			{
				return com.ixridor.mobile.contracts.tracking.FacebookDataContract.internal_static_adform_mobile_contracts_tracking_KeyValueStringString_descriptor;
			}
			
			protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
                internalGetFieldAccessorTable ()
			{
				return com.ixridor.mobile.contracts.tracking.FacebookDataContract.internal_static_adform_mobile_contracts_tracking_KeyValueStringString_fieldAccessorTable.ensureFieldAccessorsInitialized (
				            com.ixridor.mobile.contracts.tracking.FacebookDataContract.KeyValueStringString.class,
				            com.ixridor.mobile.contracts.tracking.FacebookDataContract.KeyValueStringString.Builder.class);
			}
			
			// Construct using
			// com.ixridor.mobile.contracts.tracking.FacebookDataContract.KeyValueStringString.newBuilder()
			private Builder ()
			{
				maybeForceBuilderInitialization ();
			}
			
			private Builder (
			    com.google.protobuf.GeneratedMessage.BuilderParent parent)
			{
				super (parent);
				maybeForceBuilderInitialization ();
			}
			
			/**
			 * This type has no message fields, so the flag has nothing to force.
			 */
			private void maybeForceBuilderInitialization ()
			{
				if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders)
				{
				}
			}
			
			private static Builder create ()
			{
				return new Builder ();
			}
			
			/**
			 * Resets both strings and clears both bits, so build() fails until both are set again.
			 */
			public Builder clear ()
			{
				super.clear ();
				this.key = "";
				this.bitField0_ = (this.bitField0_ & ~0x00000001);
				this.value = "";
				this.bitField0_ = (this.bitField0_ & ~0x00000002);
				return this;
			}
			
			public Builder clone ()
			{
				return create ().mergeFrom (buildPartial ());
			}
			
			public com.google.protobuf.Descriptors.Descriptor
                getDescriptorForType ()
			{
				return com.ixridor.mobile.contracts.tracking.FacebookDataContract.internal_static_adform_mobile_contracts_tracking_KeyValueStringString_descriptor;
			}
			
			public com.ixridor.mobile.contracts.tracking.FacebookDataContract.KeyValueStringString
                getDefaultInstanceForType ()
			{
				return com.ixridor.mobile.contracts.tracking.FacebookDataContract.KeyValueStringString.getDefaultInstance ();
			}
			
			/**
			 * Throws unless both key and value are set.
			 */
			public com.ixridor.mobile.contracts.tracking.FacebookDataContract.KeyValueStringString
                build ()
			{
				com.ixridor.mobile.contracts.tracking.FacebookDataContract.KeyValueStringString result =
				    buildPartial ();
				if (!result.isInitialized ())
				{
					throw newUninitializedMessageException (result);
				}
				return result;
			}
			
			/**
			 * Bits map directly, 0x1 to 0x1 and 0x2 to 0x2; the stored objects are shared with the
			 * result.
			 */
			public com.ixridor.mobile.contracts.tracking.FacebookDataContract.KeyValueStringString
                buildPartial ()
			{
				com.ixridor.mobile.contracts.tracking.FacebookDataContract.KeyValueStringString result =
				    new com.ixridor.mobile.contracts.tracking.FacebookDataContract.KeyValueStringString (
				    (com.google.protobuf.GeneratedMessage.Builder<?>)this);
				int from_bitField0_ = this.bitField0_;
				int to_bitField0_ = 0;
				if ((from_bitField0_ & 0x00000001) == 0x00000001)
				{
					to_bitField0_ |= 0x00000001;
				}
				result.key = this.key;
				if ((from_bitField0_ & 0x00000002) == 0x00000002)
				{
					to_bitField0_ |= 0x00000002;
				}
				result.value = this.value;
				result.bitField0_ = to_bitField0_;
				onBuilt ();
				return result;
			}
			
			public Builder mergeFrom (
			    com.google.protobuf.Message other)
			{
				if (other instanceof com.ixridor.mobile.contracts.tracking.FacebookDataContract.KeyValueStringString)
				{
					return mergeFrom ((com.ixridor.mobile.contracts.tracking.FacebookDataContract.KeyValueStringString)other);
				}
				else
				{
					super.mergeFrom (other);
					return this;
				}
			}
			
			/**
			 * Set fields in other overwrite this builder's values; unset ones leave them alone.
			 */
			public Builder mergeFrom (
			    com.ixridor.mobile.contracts.tracking.FacebookDataContract.KeyValueStringString other)
			{
				if (other == com.ixridor.mobile.contracts.tracking.FacebookDataContract.KeyValueStringString.getDefaultInstance ())
					return this;
				if (other.hasKey ())
				{
					this.bitField0_ |= 0x00000001;
					this.key = other.key;
					onChanged ();
				}
				if (other.hasValue ())
				{
					this.bitField0_ |= 0x00000002;
					this.value = other.value;
					onChanged ();
				}
				mergeUnknownFields (other.getUnknownFields ());
				return this;
			}
			
			/**
			 * The same two presence checks as the message, without a cache.
			 */
			public final boolean isInitialized ()
			{
				if (!hasKey ())
				{
					return false;
				}
				if (!hasValue ())
				{
					return false;
				}
				return true;
			}
			
			/**
			 * Merges the partial pair carried by a parse exception before rethrowing it.
			 */
			public Builder mergeFrom (
			    com.google.protobuf.CodedInputStream input,
			    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException
			{
				com.ixridor.mobile.contracts.tracking.FacebookDataContract.KeyValueStringString parsedMessage =
				    null;
				try
				{
					parsedMessage = com.ixridor.mobile.contracts.tracking.FacebookDataContract.KeyValueStringString.PARSER
					                .parsePartialFrom (input, extensionRegistry);
				}
				catch (com.google.protobuf.InvalidProtocolBufferException e)
				{
					parsedMessage = (com.ixridor.mobile.contracts.tracking.FacebookDataContract.KeyValueStringString)e
					                .getUnfinishedMessage ();
					throw e;
				}
				finally
				{
					if (parsedMessage != null)
					{
						mergeFrom (parsedMessage);
					}
				}
				return this;
			}
			
			private int bitField0_;
			/**
			 * Starts as an empty String; bit 0x1 records whether it was set.
			 */
			private Object key = "";
			public boolean hasKey ()
			{
				return ((this.bitField0_ & 0x00000001) == 0x00000001);
			}
			
			public String getKey ()
			{
				Object ref = this.key;
				if (!(ref instanceof String))
				{
					com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString)ref;
					String s = bs.toStringUtf8 ();
					if (bs.isValidUtf8 ())
					{
						this.key = s;
					}
					return s;
				}
				else
				{
					return (String)ref;
				}
			}
			public com.google.protobuf.ByteString getKeyBytes ()
			{
				Object ref = this.key;
				if (ref instanceof String)
				{
					com.google.protobuf.ByteString b =
					    com.google.protobuf.ByteString.copyFromUtf8 ((String)ref);
					this.key = b;
					return b;
				}
				else
				{
					return (com.google.protobuf.ByteString)ref;
				}
			}
			/**
			 * Null is rejected, so getKey's cast can never meet null.
			 */
			public Builder setKey (String value)
			{
				if (value == null)
				{
					throw new NullPointerException ();
				}
				this.bitField0_ |= 0x00000001;
				this.key = value;
				onChanged ();
				return this;
			}
			/**
			 * Restores the default value from the default instance and clears bit 0x1.
			 */
			public Builder clearKey ()
			{
				this.bitField0_ = (this.bitField0_ & ~0x00000001);
				this.key =
				    com.ixridor.mobile.contracts.tracking.FacebookDataContract.KeyValueStringString.getDefaultInstance ()
				    .getKey ();
				onChanged ();
				return this;
			}
			/**
			 * Stores the bytes unchecked; invalid UTF-8 only shows when getKey decodes it.
			 */
			public Builder setKeyBytes (com.google.protobuf.ByteString value)
			{
				if (value == null)
				{
					throw new NullPointerException ();
				}
				this.bitField0_ |= 0x00000001;
				this.key = value;
				onChanged ();
				return this;
			}
			
			private Object value = "";
			public boolean hasValue ()
			{
				return ((this.bitField0_ & 0x00000002) == 0x00000002);
			}
			
			public String getValue ()
			{
				Object ref = this.value;
				if (!(ref instanceof String))
				{
					com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString)ref;
					String s = bs.toStringUtf8 ();
					if (bs.isValidUtf8 ())
					{
						this.value = s;
					}
					return s;
				}
				else
				{
					return (String)ref;
				}
			}
			public com.google.protobuf.ByteString getValueBytes ()
			{
				Object ref = this.value;
				if (ref instanceof String)
				{
					com.google.protobuf.ByteString b =
					    com.google.protobuf.ByteString.copyFromUtf8 ((String)ref);
					this.value = b;
					return b;
				}
				else
				{
					return (com.google.protobuf.ByteString)ref;
				}
			}
			/**
			 * Sets bit 0x2; the parameter name shadows the field, hence the explicit this.
			 */
			public Builder setValue (String value)
			{
				if (value == null)
				{
					throw new NullPointerException ();
				}
				this.bitField0_ |= 0x00000002;
				this.value = value;
				onChanged ();
				return this;
			}
			public Builder clearValue ()
			{
				this.bitField0_ = (this.bitField0_ & ~0x00000002);
				this.value =
				    com.ixridor.mobile.contracts.tracking.FacebookDataContract.KeyValueStringString.getDefaultInstance ()
				    .getValue ();
				onChanged ();
				return this;
			}
			public Builder setValueBytes (
			    com.google.protobuf.ByteString value)
			{
				if (value == null)
				{
					throw new NullPointerException ();
				}
				this.bitField0_ |= 0x00000002;
				this.value = value;
				onChanged ();
				return this;
			}
			
		}
		
		static {
			// Fills the default instance's fields after it has been created.
			defaultInstance.initFields ();
		}
		
	}

}
