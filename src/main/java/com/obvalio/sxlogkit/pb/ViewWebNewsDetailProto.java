/*
 * Defines two protocol buffer message types for a news-detail view record, each with a Builder:
 * ViewWebNewsDetailData holds eleven string fields and one int32 count, and ViewWebNewsDetail
 * wraps an optional CommonProto.Common and an optional ViewWebNewsDetailData. Bytes come in
 * through the static parseFrom overloads. Each of these reaches its type's PARSER, whose
 * parsePartialFrom runs the private stream constructor, which reads tags until end of input. Bytes
 * go out through writeTo, and getSerializedSize counts them using the same skip rules. New values
 * are assembled in a Builder, and buildPartial copies them into a new message that never changes
 * afterward. The outer static block must finish before any descriptor or reflection call, because
 * both message classes read their descriptor and accessor table from the static fields it sets.
 */
package com.obvalio.sxlogkit.pb;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Has no instance state. The private constructor blocks instantiation, so every member is reached
 * statically, and the only shared state is the descriptor set built in the static block at the
 * end.
 */
public final class ViewWebNewsDetailProto {
    private ViewWebNewsDetailProto() {}

    /**
     * Neither message type declares extensions, so this adds nothing to the registry. It exists so
     * callers can register uniformly across schema holders.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {}

    /**
     * Casts to the Lite type, so both registry kinds end in the one empty overload above.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    /**
     * Read-only view shared by the message and its Builder, so code that only reads can take
     * either. Each string field has a String getter and a ByteString getter over one stored value,
     * and converting between them caches the result on the object.
     */
    public interface ViewWebNewsDetailDataOrBuilder extends MessageOrBuilder {

        String getContentPreseat();

        ByteString getContentPreseatBytes();

        String getContentShowType();

        ByteString getContentShowTypeBytes();

        String getContentID();

        ByteString getContentIDBytes();

        String getContentTitle();

        ByteString getContentTitleBytes();

        String getChannelId();

        ByteString getChannelIdBytes();

        String getChannelName();

        ByteString getChannelNameBytes();

        /**
         * The only numeric field. There is no has-method for it, so an unset count and an explicit
         * 0 read the same.
         */
        int getReadNum();

        String getPublishTime();

        ByteString getPublishTimeBytes();

        String getJournalistName();

        ByteString getJournalistNameBytes();

        String getPhotoJournalistName();

        ByteString getPhotoJournalistNameBytes();

        String getEditorName();

        ByteString getEditorNameBytes();

        String getAuthPhone();

        ByteString getAuthPhoneBytes();
    }

    /**
     * Immutable once constructed. Each string field is stored as an Object holding either a String
     * or a ByteString, and the getters swap one for the other in place, so the stored form can
     * change while the value it stands for does not.
     */
    public static final class ViewWebNewsDetailData extends
            GeneratedMessageV3 implements ViewWebNewsDetailDataOrBuilder {

        /**
         * Field numbers are what goes on the wire. The parse switch derives each tag as number
         * times 8 plus wire type 2 for strings, so field 1 gives tag 10 and field 12 gives tag 98.
         */
        public static final int CONTENTPRESEAT_FIELD_NUMBER = 1;
        /**
         * volatile because the getters overwrite this reference with a converted copy. Both String
         * and ByteString are immutable, so replacing the reference is the only change ever made to
         * the held value.
         */
        private volatile Object contentPreseat_;

        public static final int CONTENTSHOWTYPE_FIELD_NUMBER = 2;
        private volatile Object contentShowType_;

        public static final int CONTENTID_FIELD_NUMBER = 3;
        private volatile Object contentID_;

        public static final int CONTENTTITLE_FIELD_NUMBER = 4;
        private volatile Object contentTitle_;

        public static final int CHANNELID_FIELD_NUMBER = 5;
        private volatile Object channelId_;

        public static final int CHANNELNAME_FIELD_NUMBER = 6;
        private volatile Object channelName_;

        /**
         * Encoded as a varint, wire type 0, so its tag in the parse switch is 7 times 8 plus 0,
         * which is 56.
         */
        public static final int READNUM_FIELD_NUMBER = 7;
        /**
         * A plain int needs no lazy conversion, so unlike the string fields it is neither Object
         * nor volatile.
         */
        private int readNum_;

        public static final int PUBLISHTIME_FIELD_NUMBER = 8;
        private volatile Object publishTime_;

        public static final int JOURNALISTNAME_FIELD_NUMBER = 9;
        private volatile Object journalistName_;

        public static final int PHOTOJOURNALISTNAME_FIELD_NUMBER = 10;
        private volatile Object photoJournalistName_;

        public static final int EDITORNAME_FIELD_NUMBER = 11;
        private volatile Object editorName_;

        public static final int AUTHPHONE_FIELD_NUMBER = 12;
        private volatile Object authPhone_;

        /**
         * Called only from Builder.buildPartial, which assigns every field on the result right
         * after this returns. Until then the Object fields hold Java's null.
         */
        private ViewWebNewsDetailData(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Puts every field at its proto3 default, the empty String or 0. DEFAULT_INSTANCE uses
         * this constructor, and so does the stream constructor before reading, so any field absent
         * from the input keeps these values.
         */
        private ViewWebNewsDetailData() {
            contentPreseat_ = "";
            contentShowType_ = "";
            contentID_ = "";
            contentTitle_ = "";
            channelId_ = "";
            channelName_ = "";
            readNum_ = 0;
            publishTime_ = "";
            journalistName_ = "";
            photoJournalistName_ = "";
            editorName_ = "";
            authPhone_ = "";
        }

        /**
         * Holds the fields read from the wire whose tag matched no case in the parse switch.
         * writeTo sends them out again unchanged, so passing a message through this code does not
         * drop data it cannot interpret.
         */
        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Reads one tag at a time until readTag returns 0 at end of input. A known tag overwrites
         * its field, so if field 4 appears twice the later title wins. On failure the half-built
         * message travels inside the thrown exception.
         */
        private ViewWebNewsDetailData(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            // A null registry is rejected before a single byte is consumed from the stream.
            if (extensionRegistry == null) {
                throw null; //NullPointerException

            }
            // Collected apart from the message and attached in the finally block, so even a
            // message abandoned part way keeps the unknown fields seen before the error.
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // A tag packs the field number shifted left 3 bits with the wire type in the
                    // low bits. For example 34 is 4 times 8 plus 2, meaning field 4 as a
                    // length-delimited value.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Handles any tag not listed below, including a known field number
                        // arriving with a different wire type, for example 8 for field 1 as a
                        // varint. parseUnknownFieldProto3 stores or skips it, and returns false
                        // only when the tag closes a group, which ends this loop.
                        default: {
                            if (!parseUnknownFieldProto3(
                                    input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            // readStringRequireUtf8 throws on malformed UTF-8, so bad text fails
                            // the whole parse instead of being stored in the field.
                            String s = input.readStringRequireUtf8();

                            this.contentPreseat_ = s;
                            break;
                        }
                        case 18: {
                            String s = input.readStringRequireUtf8();

                            this.contentShowType_ = s;
                            break;
                        }
                        case 26: {
                            String s = input.readStringRequireUtf8();

                            this.contentID_ = s;
                            break;
                        }
                        case 34: {
                            String s = input.readStringRequireUtf8();

                            this.contentTitle_ = s;
                            break;
                        }
                        case 42: {
                            String s = input.readStringRequireUtf8();

                            this.channelId_ = s;
                            break;
                        }
                        case 50: {
                            String s = input.readStringRequireUtf8();

                            this.channelName_ = s;
                            break;
                        }
                        case 56: {

                            // readInt32 reads a varint and keeps the low 32 bits. A negative count
                            // arrives as a ten-byte varint and still comes back as the same
                            // negative int.
                            this.readNum_ = input.readInt32();
                            break;
                        }
                        case 66: {
                            String s = input.readStringRequireUtf8();

                            this.publishTime_ = s;
                            break;
                        }
                        case 74: {
                            String s = input.readStringRequireUtf8();

                            this.journalistName_ = s;
                            break;
                        }
                        case 82: {
                            String s = input.readStringRequireUtf8();

                            this.photoJournalistName_ = s;
                            break;
                        }
                        case 90: {
                            String s = input.readStringRequireUtf8();

                            this.editorName_ = s;
                            break;
                        }
                        case 98: {
                            String s = input.readStringRequireUtf8();

                            this.authPhone_ = s;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message, so a caller such as Builder.mergeFrom can
                // recover the fields read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other I/O failures are wrapped, so this constructor throws only
                // InvalidProtocolBufferException, as the PARSER signature requires.
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike, freezing the collected unknown fields into
                // an immutable set on the message.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * Returns a static field of the outer class. Reaching it first triggers the outer static
         * block if that block has not yet run.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return ViewWebNewsDetailProto.internal_static_pb_ViewWebNewsDetailData_descriptor;
        }

        /**
         * Maps descriptor fields to the accessor names listed in the outer static block.
         * ensureFieldAccessorsInitialized binds those methods by name on this class and Builder
         * the first time reflection uses the table.
         */
        @Override
        protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return ViewWebNewsDetailProto.internal_static_pb_ViewWebNewsDetailData_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            ViewWebNewsDetailData.class, Builder.class);
        }

        /**
         * If the field still holds the ByteString read from the wire, decodes it once and stores
         * the String in its place, so later calls return the cached String. For example, three
         * ASCII bytes become a three-character String on the first call.
         */
        @Override
        public String getContentPreseat() {
            Object ref = contentPreseat_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                contentPreseat_ = s;
                return s;
            }
        }

        /**
         * Works in the opposite direction: a held String is encoded to UTF-8 once and the
         * ByteString is cached. writeTo and getSerializedSize call this for their empty check, so
         * after serializing, the field stays in byte form.
         */
        @Override
        public ByteString
        getContentPreseatBytes() {
            Object ref = contentPreseat_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                contentPreseat_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * If a caller alternates getContentShowType, getContentShowTypeBytes and
         * getContentShowType, the field is decoded, encoded and decoded again. Each switch
         * converts anew, while repeated calls of the same kind reuse the cache.
         */
        @Override
        public String getContentShowType() {
            Object ref = contentShowType_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                contentShowType_ = s;
                return s;
            }
        }

        @Override
        public ByteString
        getContentShowTypeBytes() {
            Object ref = contentShowType_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                contentShowType_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * equals and hashCode go through this String getter, so two messages compare by text
         * whether each holds bytes or a String.
         */
        @Override
        public String getContentID() {
            Object ref = contentID_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                contentID_ = s;
                return s;
            }
        }

        @Override
        public ByteString
        getContentIDBytes() {
            Object ref = contentID_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                contentID_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Lengths differ between forms for non-ASCII text: a title of the single character é is 1
         * char as a String but 2 bytes as a ByteString. The size computation counts the byte form.
         */
        @Override
        public String getContentTitle() {
            Object ref = contentTitle_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                contentTitle_ = s;
                return s;
            }
        }

        @Override
        public ByteString
        getContentTitleBytes() {
            Object ref = contentTitle_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                contentTitle_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * An empty value on the wire decodes to the empty String, the same value the default
         * constructor stores, so an empty field and a missing field read alike.
         */
        @Override
        public String getChannelId() {
            Object ref = channelId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                channelId_ = s;
                return s;
            }
        }

        @Override
        public ByteString
        getChannelIdBytes() {
            Object ref = channelId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                channelId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public String getChannelName() {
            Object ref = channelName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                channelName_ = s;
                return s;
            }
        }

        @Override
        public ByteString
        getChannelNameBytes() {
            Object ref = channelName_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                channelName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Returned exactly as parsed or built; no conversion step exists for the int field.
         */
        @Override
        public int getReadNum() {
            return readNum_;
        }

        /**
         * Holds whatever text was sent; no time format is applied or checked here or in the parse
         * switch.
         */
        @Override
        public String getPublishTime() {
            Object ref = publishTime_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                publishTime_ = s;
                return s;
            }
        }

        @Override
        public ByteString
        getPublishTimeBytes() {
            Object ref = publishTime_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                publishTime_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public String getJournalistName() {
            Object ref = journalistName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                journalistName_ = s;
                return s;
            }
        }

        @Override
        public ByteString
        getJournalistNameBytes() {
            Object ref = journalistName_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                journalistName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public String getPhotoJournalistName() {
            Object ref = photoJournalistName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                photoJournalistName_ = s;
                return s;
            }
        }

        @Override
        public ByteString
        getPhotoJournalistNameBytes() {
            Object ref = photoJournalistName_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                photoJournalistName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public String getEditorName() {
            Object ref = editorName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                editorName_ = s;
                return s;
            }
        }

        @Override
        public ByteString
        getEditorNameBytes() {
            Object ref = editorName_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                editorName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Decoded and cached in the same way as the other string fields; nothing about its content
         * is checked on read.
         */
        @Override
        public String getAuthPhone() {
            Object ref = authPhone_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                authPhone_ = s;
                return s;
            }
        }

        @Override
        public ByteString
        getAuthPhoneBytes() {
            Object ref = authPhone_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                authPhone_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * -1 means not yet computed, 1 means initialized. No field is examined, so the first call
         * stores 1.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * Nothing is validated, so this returns true on every call. As a result, Builder.build
         * never throws an uninitialized-message exception for this type.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Emits fields in ascending number order, skipping any still at its proto3 default, then
         * appends unknown fields. An all-default message with no unknown fields writes zero bytes.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // The empty check calls the Bytes getter, which leaves the field as a ByteString, so
            // writeString then copies bytes without encoding the text again.
            if (!getContentPreseatBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, this.contentPreseat_);
            }
            if (!getContentShowTypeBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, this.contentShowType_);
            }
            if (!getContentIDBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 3, this.contentID_);
            }
            if (!getContentTitleBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 4, this.contentTitle_);
            }
            if (!getChannelIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 5, this.channelId_);
            }
            if (!getChannelNameBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 6, this.channelName_);
            }
            // Zero is the default and is not written, so a reader cannot tell an explicit 0 from
            // an unset count.
            if (readNum_ != 0) {
                output.writeInt32(7, this.readNum_);
            }
            if (!getPublishTimeBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 8, this.publishTime_);
            }
            if (!getJournalistNameBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 9, this.journalistName_);
            }
            if (!getPhotoJournalistNameBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 10, this.photoJournalistName_);
            }
            if (!getEditorNameBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 11, this.editorName_);
            }
            if (!getAuthPhoneBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 12, this.authPhone_);
            }
            // Written last, after the known fields, so re-serializing a parsed message preserves
            // fields this code does not recognize.
            unknownFields.writeTo(output);
        }

        /**
         * Stored in memoizedSize, where -1 means not computed. Caching the size is valid because
         * the message cannot change after construction.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            // Each condition must match writeTo exactly. If they differed, a length prefix written
            // by an enclosing message would not match the bytes that follow it.
            size = 0;
            // computeStringSize adds the tag, the length varint and the UTF-8 bytes, so a
            // contentPreseat of "abc" costs 1 + 1 + 3 = 5 bytes.
            if (!getContentPreseatBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(1, this.contentPreseat_);
            }
            if (!getContentShowTypeBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(2, this.contentShowType_);
            }
            if (!getContentIDBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(3, this.contentID_);
            }
            if (!getContentTitleBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(4, this.contentTitle_);
            }
            if (!getChannelIdBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(5, this.channelId_);
            }
            if (!getChannelNameBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(6, this.channelName_);
            }
            // readNum 300 costs 1 tag byte plus 2 varint bytes, 3 in all. readNum -1 costs 1 plus
            // 10, because negative ints are sign-extended to 64 bits before encoding.
            if (readNum_ != 0) {
                size += CodedOutputStream
                        .computeInt32Size(7, readNum_);
            }
            if (!getPublishTimeBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(8, this.publishTime_);
            }
            if (!getJournalistNameBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(9, this.journalistName_);
            }
            if (!getPhotoJournalistNameBytes().isEmpty()) {
                // Field numbers up to 15 fit in a one-byte tag, so all twelve fields here use a
                // single tag byte; field 12's tag is 98.
                size += GeneratedMessageV3.computeStringSize(10, this.photoJournalistName_);
            }
            if (!getEditorNameBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(11, this.editorName_);
            }
            if (!getAuthPhoneBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(12, this.authPhone_);
            }
            // Adds the unknown fields' bytes, which writeTo appends last.
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * Compares each field through its getter, then the unknown fields. An object of another
         * class falls back to the inherited comparison instead of failing at once.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ViewWebNewsDetailData)) {
                return super.equals(obj);
            }
            ViewWebNewsDetailData other = (ViewWebNewsDetailData) obj;

            if (!getContentPreseat()
                    .equals(other.getContentPreseat())) {
                return false;
            }
            if (!getContentShowType()
                    .equals(other.getContentShowType())) {
                return false;
            }
            if (!getContentID()
                    .equals(other.getContentID())) {
                return false;
            }
            if (!getContentTitle()
                    .equals(other.getContentTitle())) {
                return false;
            }
            if (!getChannelId()
                    .equals(other.getChannelId())) {
                return false;
            }
            if (!getChannelName()
                    .equals(other.getChannelName())) {
                return false;
            }
            // readNum is the only field compared by value with != instead of equals.
            if (getReadNum()
                    != other.getReadNum()) {
                return false;
            }
            if (!getPublishTime()
                    .equals(other.getPublishTime())) {
                return false;
            }
            if (!getJournalistName()
                    .equals(other.getJournalistName())) {
                return false;
            }
            if (!getPhotoJournalistName()
                    .equals(other.getPhotoJournalistName())) {
                return false;
            }
            if (!getEditorName()
                    .equals(other.getEditorName())) {
                return false;
            }
            if (!getAuthPhone()
                    .equals(other.getAuthPhone())) {
                return false;
            }
            // Unknown fields count as well, so two messages with equal known fields but different
            // extra wire data are not equal.
            if (!unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        /**
         * memoizedHashCode 0 means not computed. A hash that truly equals 0 is recomputed on each
         * call, but it still comes out the same.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Seeds with the descriptor's hash, so messages of different types with equal field
            // values hash apart. Each field then mixes in its number times 37 and its value times
            // 53.
            int hash = 779 + getDescriptor().hashCode();
            // Every field contributes, even when empty or zero. This matches equals, which also
            // compares all fields without presence checks.
            hash = (37 * hash) + 1;
            hash = (53 * hash) + getContentPreseat().hashCode();
            hash = (37 * hash) + 2;
            hash = (53 * hash) + getContentShowType().hashCode();
            hash = (37 * hash) + 3;
            hash = (53 * hash) + getContentID().hashCode();
            hash = (37 * hash) + 4;
            hash = (53 * hash) + getContentTitle().hashCode();
            hash = (37 * hash) + 5;
            hash = (53 * hash) + getChannelId().hashCode();
            hash = (37 * hash) + 6;
            hash = (53 * hash) + getChannelName().hashCode();
            hash = (37 * hash) + 7;
            // The count is added as its own int value, so readNum 7 adds 7 after the running hash
            // is multiplied by 53, wrapping on overflow as Java int arithmetic does.
            hash = (53 * hash) + getReadNum();
            hash = (37 * hash) + 8;
            hash = (53 * hash) + getPublishTime().hashCode();
            hash = (37 * hash) + 9;
            hash = (53 * hash) + getJournalistName().hashCode();
            hash = (37 * hash) + 10;
            hash = (53 * hash) + getPhotoJournalistName().hashCode();
            hash = (37 * hash) + 11;
            hash = (53 * hash) + getEditorName().hashCode();
            hash = (37 * hash) + 12;
            hash = (53 * hash) + getAuthPhone().hashCode();
            // Unknown fields enter with factor 29, matching their part in equals.
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Every parseFrom overload hands its input to PARSER. AbstractParser runs
         * parsePartialFrom, then checks the result is initialized, a check this type always
         * passes.
         */
        public static ViewWebNewsDetailData parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        /**
         * The registry goes unchanged to the stream constructor, which throws on null.
         */
        public static ViewWebNewsDetailData parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ViewWebNewsDetailData parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ViewWebNewsDetailData parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * A zero-length array parses to a message with every field at its default, since readTag
         * returns 0 at once.
         */
        public static ViewWebNewsDetailData parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ViewWebNewsDetailData parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * parseWithIOException unwraps an I/O failure carried inside an
         * InvalidProtocolBufferException, so callers see the original stream exception.
         */
        public static ViewWebNewsDetailData parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static ViewWebNewsDetailData parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads a varint length first and then exactly that many bytes, so several messages
         * written back to back with writeDelimitedTo can be read one by one. At end of stream
         * before any byte, this returns null.
         */
        public static ViewWebNewsDetailData parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static ViewWebNewsDetailData parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads from the stream's current position up to its limit or end, leaving the caller's
         * stream after the last byte consumed.
         */
        public static ViewWebNewsDetailData parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static ViewWebNewsDetailData parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Starts from the default instance, which toBuilder turns into a fresh empty Builder
         * without running a merge.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies the prototype's non-default fields onto an empty builder. Default-valued fields
         * are equal on both sides anyway, so the copy is complete.
         */
        public static Builder newBuilder(ViewWebNewsDetailData prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * The identity test skips a merge that would copy nothing from the default instance; any
         * other message is copied in through mergeFrom.
         */
        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        /**
         * Used when this message is edited as a child of another builder. Changes reach that
         * parent through onChanged.
         */
        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Mutable counterpart holding its own copy of each field in the same String-or-ByteString
         * form. buildPartial copies the current values into a new message, so edits made afterward
         * do not reach messages already built.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
                ViewWebNewsDetailDataOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return ViewWebNewsDetailProto.internal_static_pb_ViewWebNewsDetailData_descriptor;
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return ViewWebNewsDetailProto.internal_static_pb_ViewWebNewsDetailData_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                ViewWebNewsDetailData.class, Builder.class);
            }

            /**
             * Top-level builder with no parent to notify.
             */
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                }
            }

            /**
             * Resets every field to its default. super.clear also drops the unknown fields, so
             * afterward the builder matches a fresh newBuilder().
             */
            @Override
            public Builder clear() {
                super.clear();
                contentPreseat_ = "";

                contentShowType_ = "";

                contentID_ = "";

                contentTitle_ = "";

                channelId_ = "";

                channelName_ = "";

                readNum_ = 0;

                publishTime_ = "";

                journalistName_ = "";

                photoJournalistName_ = "";

                editorName_ = "";

                authPhone_ = "";

                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return ViewWebNewsDetailProto.internal_static_pb_ViewWebNewsDetailData_descriptor;
            }

            @Override
            public ViewWebNewsDetailData getDefaultInstanceForType() {
                return ViewWebNewsDetailData.getDefaultInstance();
            }

            /**
             * buildPartial's result always reports initialized here, so build returns the same
             * message buildPartial would.
             */
            @Override
            public ViewWebNewsDetailData build() {
                ViewWebNewsDetailData result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public ViewWebNewsDetailData buildPartial() {
                // The message takes references, not copies of characters. String and ByteString
                // are immutable, so sharing them is sound, and later setter calls only replace the
                // builder's own reference.
                ViewWebNewsDetailData result = new ViewWebNewsDetailData(this);
                result.contentPreseat_ = contentPreseat_;
                result.contentShowType_ = contentShowType_;
                result.contentID_ = contentID_;
                result.contentTitle_ = contentTitle_;
                result.channelId_ = channelId_;
                result.channelName_ = channelName_;
                result.readNum_ = readNum_;
                result.publishTime_ = publishTime_;
                result.journalistName_ = journalistName_;
                result.photoJournalistName_ = photoJournalistName_;
                result.editorName_ = editorName_;
                result.authPhone_ = authPhone_;
                // Marks the builder clean after a build, so the next onChanged again notifies any
                // parent builder.
                onBuilt();
                return result;
            }

            /**
             * Returns a second Builder with the same field values through the inherited clone.
             */
            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            /**
             * Reflection-based edits resolve the field through the accessor table; the overrides
             * only narrow the return type for chaining.
             */
            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return (Builder) super.setField(field, value);
            }

            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            /**
             * Same-type messages go to the typed merge below. Anything else takes the
             * descriptor-driven merge, which accepts only messages of this same type.
             */
            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof ViewWebNewsDetailData) {
                    return mergeFrom((ViewWebNewsDetailData) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Copies only fields that are non-empty or non-zero in other, so a merge cannot clear
             * a value. If this builder has contentTitle "A" and other has "", the title stays "A",
             * while other's "B" would replace it.
             */
            public Builder mergeFrom(ViewWebNewsDetailData other) {
                if (other == ViewWebNewsDetailData.getDefaultInstance())
                    return this;
                if (!other.getContentPreseat().isEmpty()) {
                    // Takes other's stored object as is, String or ByteString, so the merge itself
                    // does no conversion.
                    contentPreseat_ = other.contentPreseat_;
                    onChanged();
                }
                if (!other.getContentShowType().isEmpty()) {
                    contentShowType_ = other.contentShowType_;
                    onChanged();
                }
                if (!other.getContentID().isEmpty()) {
                    contentID_ = other.contentID_;
                    onChanged();
                }
                if (!other.getContentTitle().isEmpty()) {
                    contentTitle_ = other.contentTitle_;
                    onChanged();
                }
                if (!other.getChannelId().isEmpty()) {
                    channelId_ = other.channelId_;
                    onChanged();
                }
                if (!other.getChannelName().isEmpty()) {
                    channelName_ = other.channelName_;
                    onChanged();
                }
                // Goes through setReadNum instead of assigning directly; the result is the same
                // assignment followed by onChanged.
                if (other.getReadNum() != 0) {
                    setReadNum(other.getReadNum());
                }
                if (!other.getPublishTime().isEmpty()) {
                    publishTime_ = other.publishTime_;
                    onChanged();
                }
                if (!other.getJournalistName().isEmpty()) {
                    journalistName_ = other.journalistName_;
                    onChanged();
                }
                if (!other.getPhotoJournalistName().isEmpty()) {
                    photoJournalistName_ = other.photoJournalistName_;
                    onChanged();
                }
                if (!other.getEditorName().isEmpty()) {
                    editorName_ = other.editorName_;
                    onChanged();
                }
                if (!other.getAuthPhone().isEmpty()) {
                    authPhone_ = other.authPhone_;
                    onChanged();
                }
                // Merges unknown fields instead of replacing them, so extra fields from both sides
                // survive.
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            /**
             * No field is required, so a builder is ready to build at any point.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a whole message first, then merges it in. On a parse error, the finally block
             * still merges the partly read message before the exception is rethrown, so the
             * builder keeps every field read before the failure.
             */
            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                ViewWebNewsDetailData parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ViewWebNewsDetailData) e.getUnfinishedMessage();
                    // unwrapIOException returns the underlying IOException when the parse failed
                    // on I/O, and the parse exception itself otherwise.
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Starts as the empty String. String setters store a String here; Bytes setters store
             * a ByteString that has passed the UTF-8 check.
             */
            private Object contentPreseat_ = "";

            /**
             * Decodes and caches just as the message getter does, with the type test inverted.
             */
            @Override
            public String getContentPreseat() {
                Object ref = contentPreseat_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    contentPreseat_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString
            getContentPreseatBytes() {
                Object ref = contentPreseat_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    contentPreseat_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Null is rejected with NullPointerException; clearContentPreseat is the way to reset
             * the field to empty.
             */
            public Builder setContentPreseat(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                contentPreseat_ = value;
                // Marks the builder changed and, when it sits under a parent builder, tells that
                // parent.
                onChanged();
                return this;
            }

            public Builder clearContentPreseat() {

                // The default instance yields the empty String, so this restores the proto3
                // default.
                contentPreseat_ = getDefaultInstance().getContentPreseat();
                onChanged();
                return this;
            }

            public Builder setContentPreseatBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Rejects bytes that are not valid UTF-8 with an exception, so bad data fails here
                // instead of when the field is read back as text.
                checkByteStringIsUtf8(value);

                contentPreseat_ = value;
                onChanged();
                return this;
            }

            private Object contentShowType_ = "";

            @Override
            public String getContentShowType() {
                Object ref = contentShowType_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    contentShowType_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString
            getContentShowTypeBytes() {
                Object ref = contentShowType_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    contentShowType_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * An empty String is accepted and has the same effect as clearContentShowType, since
             * empty fields are never written.
             */
            public Builder setContentShowType(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                contentShowType_ = value;
                onChanged();
                return this;
            }

            public Builder clearContentShowType() {

                contentShowType_ = getDefaultInstance().getContentShowType();
                onChanged();
                return this;
            }

            public Builder setContentShowTypeBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                contentShowType_ = value;
                onChanged();
                return this;
            }

            private Object contentID_ = "";

            @Override
            public String getContentID() {
                Object ref = contentID_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    contentID_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString
            getContentIDBytes() {
                Object ref = contentID_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    contentID_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * The value is stored without trimming or any check besides null; writeTo later
             * encodes it as UTF-8.
             */
            public Builder setContentID(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                contentID_ = value;
                onChanged();
                return this;
            }

            public Builder clearContentID() {

                contentID_ = getDefaultInstance().getContentID();
                onChanged();
                return this;
            }

            public Builder setContentIDBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                contentID_ = value;
                onChanged();
                return this;
            }

            private Object contentTitle_ = "";

            @Override
            public String getContentTitle() {
                Object ref = contentTitle_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    contentTitle_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString
            getContentTitleBytes() {
                Object ref = contentTitle_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    contentTitle_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Replaces any ByteString held before, so a later getContentTitleBytes encodes from
             * this String again.
             */
            public Builder setContentTitle(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                contentTitle_ = value;
                onChanged();
                return this;
            }

            public Builder clearContentTitle() {

                contentTitle_ = getDefaultInstance().getContentTitle();
                onChanged();
                return this;
            }

            public Builder setContentTitleBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                contentTitle_ = value;
                onChanged();
                return this;
            }

            private Object channelId_ = "";

            @Override
            public String getChannelId() {
                Object ref = channelId_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    channelId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString
            getChannelIdBytes() {
                Object ref = channelId_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    channelId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Any text is accepted; the id is not parsed or matched against channelName.
             */
            public Builder setChannelId(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                channelId_ = value;
                onChanged();
                return this;
            }

            public Builder clearChannelId() {

                channelId_ = getDefaultInstance().getChannelId();
                onChanged();
                return this;
            }

            public Builder setChannelIdBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                channelId_ = value;
                onChanged();
                return this;
            }

            private Object channelName_ = "";

            @Override
            public String getChannelName() {
                Object ref = channelName_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    channelName_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString
            getChannelNameBytes() {
                Object ref = channelName_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    channelName_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Stored as given; channelName and channelId are kept independently of each other.
             */
            public Builder setChannelName(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                channelName_ = value;
                onChanged();
                return this;
            }

            public Builder clearChannelName() {

                channelName_ = getDefaultInstance().getChannelName();
                onChanged();
                return this;
            }

            public Builder setChannelNameBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                channelName_ = value;
                onChanged();
                return this;
            }

            /**
             * Java's default 0 matches the proto3 default, so no initializer is needed.
             */
            private int readNum_;

            @Override
            public int getReadNum() {
                return readNum_;
            }

            /**
             * Accepts any int with no range check. Setting 0 has the same effect as clearing,
             * because 0 is not written.
             */
            public Builder setReadNum(int value) {

                readNum_ = value;
                onChanged();
                return this;
            }

            /**
             * Restores 0, after which writeTo omits field 7.
             */
            public Builder clearReadNum() {

                readNum_ = 0;
                onChanged();
                return this;
            }

            private Object publishTime_ = "";

            @Override
            public String getPublishTime() {
                Object ref = publishTime_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    publishTime_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString
            getPublishTimeBytes() {
                Object ref = publishTime_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    publishTime_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Accepts any text; no date format is parsed or validated here.
             */
            public Builder setPublishTime(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                publishTime_ = value;
                onChanged();
                return this;
            }

            public Builder clearPublishTime() {

                publishTime_ = getDefaultInstance().getPublishTime();
                onChanged();
                return this;
            }

            public Builder setPublishTimeBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                publishTime_ = value;
                onChanged();
                return this;
            }

            private Object journalistName_ = "";

            @Override
            public String getJournalistName() {
                Object ref = journalistName_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    journalistName_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString
            getJournalistNameBytes() {
                Object ref = journalistName_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    journalistName_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Rejects only null. An empty name clears the field as far as the wire is concerned.
             */
            public Builder setJournalistName(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                journalistName_ = value;
                onChanged();
                return this;
            }

            public Builder clearJournalistName() {

                journalistName_ = getDefaultInstance().getJournalistName();
                onChanged();
                return this;
            }

            public Builder setJournalistNameBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                journalistName_ = value;
                onChanged();
                return this;
            }

            private Object photoJournalistName_ = "";

            @Override
            public String getPhotoJournalistName() {
                Object ref = photoJournalistName_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    photoJournalistName_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString
            getPhotoJournalistNameBytes() {
                Object ref = photoJournalistName_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    photoJournalistName_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Independent of journalistName; setting one leaves the other untouched.
             */
            public Builder setPhotoJournalistName(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                photoJournalistName_ = value;
                onChanged();
                return this;
            }

            public Builder clearPhotoJournalistName() {

                photoJournalistName_ = getDefaultInstance().getPhotoJournalistName();
                onChanged();
                return this;
            }

            public Builder setPhotoJournalistNameBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                photoJournalistName_ = value;
                onChanged();
                return this;
            }

            private Object editorName_ = "";

            @Override
            public String getEditorName() {
                Object ref = editorName_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    editorName_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString
            getEditorNameBytes() {
                Object ref = editorName_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    editorName_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Only null is rejected; the String form skips the UTF-8 check that setEditorNameBytes
             * performs.
             */
            public Builder setEditorName(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                editorName_ = value;
                onChanged();
                return this;
            }

            public Builder clearEditorName() {

                editorName_ = getDefaultInstance().getEditorName();
                onChanged();
                return this;
            }

            public Builder setEditorNameBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                editorName_ = value;
                onChanged();
                return this;
            }

            private Object authPhone_ = "";

            @Override
            public String getAuthPhone() {
                Object ref = authPhone_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    authPhone_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString
            getAuthPhoneBytes() {
                Object ref = authPhone_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    authPhone_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Stored as plain text like the other strings; only null and, in the Bytes form,
             * invalid UTF-8 are rejected.
             */
            public Builder setAuthPhone(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                authPhone_ = value;
                onChanged();
                return this;
            }

            public Builder clearAuthPhone() {

                authPhone_ = getDefaultInstance().getAuthPhone();
                onChanged();
                return this;
            }

            public Builder setAuthPhoneBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                authPhone_ = value;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFieldsProto3(unknownFields);
            }

            /**
             * Merges the given set into the unknown fields already held;
             * mergeFrom(ViewWebNewsDetailData) relies on this to keep both sides' extras.
             */
            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

        }

        /**
         * Shared all-default instance. newBuilder starts from it, the wrapper's getData returns it
         * when data is absent, and mergeFrom treats it by identity as having nothing to copy.
         */
        private static final ViewWebNewsDetailData DEFAULT_INSTANCE;

        static {
            // Created in the class's static initializer, so it exists before any parse or builder
            // call on this type.
            DEFAULT_INSTANCE = new ViewWebNewsDetailData();
        }

        public static ViewWebNewsDetailData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Every parse path ends here. parsePartialFrom builds the message straight from the stream
         * with no initialization check; the AbstractParser parseFrom methods add that check.
         */
        private static final Parser<ViewWebNewsDetailData>
                PARSER = new AbstractParser<ViewWebNewsDetailData>() {
            @Override
            public ViewWebNewsDetailData parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ViewWebNewsDetailData(input, extensionRegistry);
            }
        };

        /**
         * The wrapper's parse constructor uses this parser to read its nested data field.
         */
        public static Parser<ViewWebNewsDetailData> parser() {
            return PARSER;
        }

        @Override
        public Parser<ViewWebNewsDetailData> getParserForType() {
            return PARSER;
        }

        @Override
        public ViewWebNewsDetailData getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Presence of each submessage is visible through the has-methods, which the scalar fields of
     * the data message lack.
     */
    public interface ViewWebNewsDetailOrBuilder extends MessageOrBuilder {

        boolean hasCommon();

        CommonProto.Common getCommon();

        CommonProto.CommonOrBuilder getCommonOrBuilder();

        boolean hasData();

        ViewWebNewsDetailData getData();

        ViewWebNewsDetailDataOrBuilder getDataOrBuilder();
    }

    /**
     * Wrapper message whose two fields are submessages. A null reference means absent, and the
     * getters substitute the type's default instance, so callers never receive null.
     */
    public static final class ViewWebNewsDetail extends
            GeneratedMessageV3 implements ViewWebNewsDetailOrBuilder {

        public static final int COMMON_FIELD_NUMBER = 1;
        /**
         * null until set or parsed; hasCommon is exactly common_ != null.
         */
        private CommonProto.Common common_;

        public static final int DATA_FIELD_NUMBER = 2;
        private ViewWebNewsDetailData data_;

        private ViewWebNewsDetail(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Leaves both submessages null, so the default wrapper has neither field.
         */
        private ViewWebNewsDetail() {
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private ViewWebNewsDetail(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw null; //NullPointerException

            }
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownFieldProto3(
                                    input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // A repeated field 1 is merged into the value already read instead of
                        // replacing it. If the first copy set one Common field and the second set
                        // another, the result holds both.
                        case 10: {
                            CommonProto.Common.Builder subBuilder = null;
                            if (common_ != null) {
                                subBuilder = common_.toBuilder();
                            }
                            // readMessage reads a length prefix and parses exactly that many bytes
                            // with Common's parser and the same registry.
                            common_ = input.readMessage(CommonProto.Common.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(common_);
                                common_ = subBuilder.buildPartial();
                            }

                            break;
                        }
                        case 18: {
                            ViewWebNewsDetailData.Builder subBuilder = null;
                            if (data_ != null) {
                                subBuilder = data_.toBuilder();
                            }
                            // The nested data runs through ViewWebNewsDetailData's own stream
                            // constructor via its parser, with the same last-wins rule for its
                            // strings.
                            data_ = input.readMessage(ViewWebNewsDetailData.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(data_);
                                data_ = subBuilder.buildPartial();
                            }

                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return ViewWebNewsDetailProto.internal_static_pb_ViewWebNewsDetail_descriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return ViewWebNewsDetailProto.internal_static_pb_ViewWebNewsDetail_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            ViewWebNewsDetail.class, Builder.class);
        }

        @Override
        public boolean hasCommon() {
            return common_ != null;
        }

        /**
         * Returns Common's default instance when absent; use hasCommon to tell an absent field
         * from one set to all defaults.
         */
        @Override
        public CommonProto.Common getCommon() {
            return common_ == null ? CommonProto.Common.getDefaultInstance() : common_;
        }

        /**
         * The message is its own read view, so this returns the same object as getCommon.
         */
        @Override
        public CommonProto.CommonOrBuilder getCommonOrBuilder() {
            return getCommon();
        }

        @Override
        public boolean hasData() {
            return data_ != null;
        }

        /**
         * An absent data field reads as an all-empty ViewWebNewsDetailData, with empty strings and
         * readNum 0.
         */
        @Override
        public ViewWebNewsDetailData getData() {
            return data_ == null ? ViewWebNewsDetailData.getDefaultInstance() : data_;
        }

        @Override
        public ViewWebNewsDetailDataOrBuilder getDataOrBuilder() {
            return getData();
        }

        private byte memoizedIsInitialized = -1;

        /**
         * Neither submessage is checked, so this returns true on every call.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * A submessage is written whenever present, even if all its fields are default. An
         * explicitly set empty Common therefore still appears as tag 10 followed by length 0, two
         * bytes.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (common_ != null) {
                output.writeMessage(1, getCommon());
            }
            if (data_ != null) {
                output.writeMessage(2, getData());
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            // computeMessageSize adds the tag, the length varint and the submessage's own size, so
            // a Data of 5 bytes costs 1 + 1 + 5 = 7.
            size = 0;
            if (common_ != null) {
                size += CodedOutputStream
                        .computeMessageSize(1, getCommon());
            }
            if (data_ != null) {
                size += CodedOutputStream
                        .computeMessageSize(2, getData());
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * Presence is compared before content, so an absent field and a present all-default one
         * are unequal, even though their getters return equal values.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ViewWebNewsDetail)) {
                return super.equals(obj);
            }
            ViewWebNewsDetail other = (ViewWebNewsDetail) obj;

            if (hasCommon() != other.hasCommon()) {
                return false;
            }
            if (hasCommon()) {
                if (!getCommon()
                        .equals(other.getCommon())) {
                    return false;
                }
            }
            if (hasData() != other.hasData()) {
                return false;
            }
            if (hasData()) {
                if (!getData()
                        .equals(other.getData())) {
                    return false;
                }
            }
            if (!unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        /**
         * Only present fields contribute, which keeps the hash consistent with the presence-aware
         * equals.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 779 + getDescriptor().hashCode();
            if (hasCommon()) {
                hash = (37 * hash) + 1;
                hash = (53 * hash) + getCommon().hashCode();
            }
            if (hasData()) {
                hash = (37 * hash) + 2;
                hash = (53 * hash) + getData().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Same overload set as the data message, each ending at this type's PARSER.
         */
        public static ViewWebNewsDetail parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ViewWebNewsDetail parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ViewWebNewsDetail parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ViewWebNewsDetail parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ViewWebNewsDetail parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ViewWebNewsDetail parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ViewWebNewsDetail parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static ViewWebNewsDetail parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads a varint length and then one wrapper message of that size; returns null at end of
         * stream before any byte.
         */
        public static ViewWebNewsDetail parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static ViewWebNewsDetail parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ViewWebNewsDetail parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static ViewWebNewsDetail parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * An empty builder merges in the prototype's present submessages, adopting them as they
         * are.
         */
        public static Builder newBuilder(ViewWebNewsDetail prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Non-default instances are copied through mergeFrom. Into an empty builder, mergeCommon
         * and mergeData simply take the prototype's submessage references.
         */
        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Each submessage is held in one form at a time: a plain message reference such as
         * common_, or, once a nested builder is requested, a SingleFieldBuilderV3 such as
         * commonBuilder_. After that switch common_ is null and every accessor reads through the
         * field builder.
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
                ViewWebNewsDetailOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return ViewWebNewsDetailProto.internal_static_pb_ViewWebNewsDetail_descriptor;
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return ViewWebNewsDetailProto.internal_static_pb_ViewWebNewsDetail_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                ViewWebNewsDetail.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                }
            }

            /**
             * Drops both forms of each submessage, so afterward hasCommon and hasData are false.
             */
            @Override
            public Builder clear() {
                super.clear();
                if (commonBuilder_ == null) {
                    common_ = null;
                } else {
                    common_ = null;
                    commonBuilder_ = null;
                }
                if (dataBuilder_ == null) {
                    data_ = null;
                } else {
                    data_ = null;
                    dataBuilder_ = null;
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return ViewWebNewsDetailProto.internal_static_pb_ViewWebNewsDetail_descriptor;
            }

            @Override
            public ViewWebNewsDetail getDefaultInstanceForType() {
                return ViewWebNewsDetail.getDefaultInstance();
            }

            @Override
            public ViewWebNewsDetail build() {
                ViewWebNewsDetail result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public ViewWebNewsDetail buildPartial() {
                // With a field builder in place, the submessage is built from it at this moment,
                // capturing edits made through getCommonBuilder. Without one, the stored reference
                // is shared with the result.
                ViewWebNewsDetail result = new ViewWebNewsDetail(this);
                if (commonBuilder_ == null) {
                    result.common_ = common_;
                } else {
                    result.common_ = commonBuilder_.build();
                }
                if (dataBuilder_ == null) {
                    result.data_ = data_;
                } else {
                    result.data_ = dataBuilder_.build();
                }
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return (Builder) super.setField(field, value);
            }

            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof ViewWebNewsDetail) {
                    return mergeFrom((ViewWebNewsDetail) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Present submessages are merged into whatever this builder holds, under each
             * submessage's own merge rules, instead of replacing it.
             */
            public Builder mergeFrom(ViewWebNewsDetail other) {
                if (other == ViewWebNewsDetail.getDefaultInstance())
                    return this;
                if (other.hasCommon()) {
                    mergeCommon(other.getCommon());
                }
                if (other.hasData()) {
                    mergeData(other.getData());
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                // On a parse error the partly read wrapper is still merged before rethrowing, as
                // in the data builder.
                ViewWebNewsDetail parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ViewWebNewsDetail) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private CommonProto.Common common_ = null;
            private SingleFieldBuilderV3<
                    CommonProto.Common, CommonProto.Common.Builder, CommonProto.CommonOrBuilder> commonBuilder_;

            /**
             * True as soon as a field builder exists, even if nothing was set through it. Calling
             * getCommonBuilder alone therefore makes the field present, and it gets written.
             */
            @Override
            public boolean hasCommon() {
                return commonBuilder_ != null || common_ != null;
            }

            /**
             * With a field builder in place, returns its current message, building it from the
             * nested builder when needed.
             */
            @Override
            public CommonProto.Common getCommon() {
                if (commonBuilder_ == null) {
                    return common_ == null ? CommonProto.Common.getDefaultInstance() : common_;
                } else {
                    return commonBuilder_.getMessage();
                }
            }

            /**
             * With a field builder in place, the value goes to setMessage instead of common_,
             * keeping state in the single active form.
             */
            public Builder setCommon(CommonProto.Common value) {
                if (commonBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    common_ = value;
                    onChanged();
                } else {
                    commonBuilder_.setMessage(value);
                }

                return this;
            }

            /**
             * builderForValue is built at once, so edits made to it afterward do not reach this
             * builder.
             */
            public Builder setCommon(
                    CommonProto.Common.Builder builderForValue) {
                if (commonBuilder_ == null) {
                    common_ = builderForValue.build();
                    onChanged();
                } else {
                    commonBuilder_.setMessage(builderForValue.build());
                }

                return this;
            }

            /**
             * With an existing value, builds a new Common by merging value over it, so value's
             * non-default fields win. With none, value is adopted as it is.
             */
            public Builder mergeCommon(CommonProto.Common value) {
                if (commonBuilder_ == null) {
                    if (common_ != null) {
                        common_ =
                                CommonProto.Common.newBuilder(common_).mergeFrom(value).buildPartial();
                    } else {
                        common_ = value;
                    }
                    onChanged();
                } else {
                    commonBuilder_.mergeFrom(value);
                }

                return this;
            }

            /**
             * Discards the field builder too, so a nested builder obtained earlier from
             * getCommonBuilder no longer affects this builder.
             */
            public Builder clearCommon() {
                if (commonBuilder_ == null) {
                    common_ = null;
                    onChanged();
                } else {
                    common_ = null;
                    commonBuilder_ = null;
                }

                return this;
            }

            /**
             * Switches the field to builder form and returns the nested builder. Its edits show up
             * in this builder's getCommon and in the next build.
             */
            public CommonProto.Common.Builder getCommonBuilder() {

                onChanged();
                return getCommonFieldBuilder().getBuilder();
            }

            /**
             * Returns a read view without forcing a build; with a field builder in place this can
             * be the live nested builder.
             */
            @Override
            public CommonProto.CommonOrBuilder getCommonOrBuilder() {
                if (commonBuilder_ != null) {
                    return commonBuilder_.getMessageOrBuilder();
                } else {
                    return common_ == null ?
                            CommonProto.Common.getDefaultInstance() : common_;
                }
            }

            /**
             * Created lazily from the current value, which may be the default instance; common_ is
             * then cleared so the field builder is the single holder. isClean() seeds its state so
             * that later nested changes notify this builder.
             */
            private SingleFieldBuilderV3<
                    CommonProto.Common, CommonProto.Common.Builder, CommonProto.CommonOrBuilder>
            getCommonFieldBuilder() {
                if (commonBuilder_ == null) {
                    commonBuilder_ = new SingleFieldBuilderV3<
                            CommonProto.Common, CommonProto.Common.Builder, CommonProto.CommonOrBuilder>(
                            getCommon(),
                            getParentForChildren(),
                            isClean());
                    common_ = null;
                }
                return commonBuilder_;
            }

            /**
             * Mirrors common_: null means absent until set, merged or moved into dataBuilder_.
             */
            private ViewWebNewsDetailData data_ = null;
            private SingleFieldBuilderV3<
                    ViewWebNewsDetailData, ViewWebNewsDetailData.Builder, ViewWebNewsDetailDataOrBuilder> dataBuilder_;

            @Override
            public boolean hasData() {
                return dataBuilder_ != null || data_ != null;
            }

            @Override
            public ViewWebNewsDetailData getData() {
                if (dataBuilder_ == null) {
                    return data_ == null ? ViewWebNewsDetailData.getDefaultInstance() : data_;
                } else {
                    return dataBuilder_.getMessage();
                }
            }

            /**
             * A value built elsewhere is stored by reference; since messages are immutable,
             * sharing it with other holders has no effect on them.
             */
            public Builder setData(ViewWebNewsDetailData value) {
                if (dataBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    data_ = value;
                    onChanged();
                } else {
                    dataBuilder_.setMessage(value);
                }

                return this;
            }

            /**
             * Builds builderForValue immediately; only the values it held at this call are kept.
             */
            public Builder setData(
                    ViewWebNewsDetailData.Builder builderForValue) {
                if (dataBuilder_ == null) {
                    data_ = builderForValue.build();
                    onChanged();
                } else {
                    dataBuilder_.setMessage(builderForValue.build());
                }

                return this;
            }

            /**
             * Uses ViewWebNewsDetailData's merge rules. Existing data with title "A" and contentID
             * "x", merged with a value having title "B" and an empty contentID, gives title "B"
             * and contentID "x".
             */
            public Builder mergeData(ViewWebNewsDetailData value) {
                if (dataBuilder_ == null) {
                    if (data_ != null) {
                        data_ =
                                ViewWebNewsDetailData.newBuilder(data_).mergeFrom(value).buildPartial();
                    } else {
                        data_ = value;
                    }
                    onChanged();
                } else {
                    dataBuilder_.mergeFrom(value);
                }

                return this;
            }

            /**
             * After this, hasData is false and getData returns the all-empty default.
             */
            public Builder clearData() {
                if (dataBuilder_ == null) {
                    data_ = null;
                    onChanged();
                } else {
                    data_ = null;
                    dataBuilder_ = null;
                }

                return this;
            }

            /**
             * Marks the field present and hands out a nested builder whose edits reach this
             * builder's next build.
             */
            public ViewWebNewsDetailData.Builder getDataBuilder() {

                onChanged();
                return getDataFieldBuilder().getBuilder();
            }

            @Override
            public ViewWebNewsDetailDataOrBuilder getDataOrBuilder() {
                if (dataBuilder_ != null) {
                    return dataBuilder_.getMessageOrBuilder();
                } else {
                    return data_ == null ?
                            ViewWebNewsDetailData.getDefaultInstance() : data_;
                }
            }

            /**
             * Created on first use from getData(), so an absent field starts its nested builder
             * from the empty default.
             */
            private SingleFieldBuilderV3<
                    ViewWebNewsDetailData, ViewWebNewsDetailData.Builder, ViewWebNewsDetailDataOrBuilder>
            getDataFieldBuilder() {
                if (dataBuilder_ == null) {
                    dataBuilder_ = new SingleFieldBuilderV3<
                            ViewWebNewsDetailData, ViewWebNewsDetailData.Builder, ViewWebNewsDetailDataOrBuilder>(
                            getData(),
                            getParentForChildren(),
                            isClean());
                    data_ = null;
                }
                return dataBuilder_;
            }

            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFieldsProto3(unknownFields);
            }

            /**
             * Adds the given unknown fields to those already held; used by the typed mergeFrom.
             */
            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

        }

        /**
         * Has neither submessage; toBuilder on it gives an empty Builder directly.
         */
        private static final ViewWebNewsDetail DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new ViewWebNewsDetail();
        }

        public static ViewWebNewsDetail getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Every wrapper parse ends here, building the message from the stream through the private
         * constructor.
         */
        private static final Parser<ViewWebNewsDetail>
                PARSER = new AbstractParser<ViewWebNewsDetail>() {
            @Override
            public ViewWebNewsDetail parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ViewWebNewsDetail(input, extensionRegistry);
            }
        };

        public static Parser<ViewWebNewsDetail> parser() {
            return PARSER;
        }

        @Override
        public Parser<ViewWebNewsDetail> getParserForType() {
            return PARSER;
        }

        @Override
        public ViewWebNewsDetail getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Set once in the static block below from the file descriptor; the message classes read them
     * through getDescriptor and internalGetFieldAccessorTable.
     */
    private static final Descriptors.Descriptor
            internal_static_pb_ViewWebNewsDetailData_descriptor;
    private static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_pb_ViewWebNewsDetailData_fieldAccessorTable;
    private static final Descriptors.Descriptor
            internal_static_pb_ViewWebNewsDetail_descriptor;
    private static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_pb_ViewWebNewsDetail_fieldAccessorTable;

    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    /**
     * Assigned by the assigner callback during internalBuildGeneratedFileFrom rather than directly
     * in this class, which is why it is not final.
     */
    private static Descriptors.FileDescriptor
            descriptor;

    static {
        // The serialized schema for both messages, split across string literals. It is parsed as a
        // whole, so every piece must stay byte-for-byte intact.
        String[] descriptorData = {
                "\n\027ViewWebNewsDetail.proto\022\002pb\032\014Common.pr" +
                        "oto\"\233\002\n\025ViewWebNewsDetailData\022\026\n\016content" +
                        "Preseat\030\001 \001(\t\022\027\n\017contentShowType\030\002 \001(\t\022\021" +
                        "\n\tcontentID\030\003 \001(\t\022\024\n\014contentTitle\030\004 \001(\t" +
                        "\022\021\n\tchannelId\030\005 \001(\t\022\023\n\013channelName\030\006 \001(\t" +
                        "\022\017\n\007readNum\030\007 \001(\005\022\023\n\013publishTime\030\010 \001(\t\022" +
                        "\026\n\016journalistName\030\t \001(\t\022\033\n\023photoJournali" +
                        "stName\030\n \001(\t\022\022\n\neditorName\030\013 \001(\t\022\021\n\tauth" +
                        "Phone\030\014 \001(\t\"X\n\021ViewWebNewsDetail\022\032\n\006comm" +
                        "on\030\001 \001(\0132\n.pb.Common\022\'\n\004data\030\002 \001(\0132\031.pb." +
                        "ViewWebNewsDetailDataB5\n\026com.obvalio.sxlo" +
                        "gkit.pbB\026ViewWebNewsDetailProtoZ\003/pbb\006pr" +
                        "oto3"
        };
        // Receives the built FileDescriptor and stores it in descriptor; returning null means no
        // extension registry is supplied for these types.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                };
        // Builds the file descriptor from the serialized schema and resolves its reference to the
        // Common schema against CommonProto's descriptor, which is therefore loaded first.
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[]{
                                CommonProto.getDescriptor(),
                        }, assigner);
        // Indexes 0 and 1 follow the order of message types in the serialized schema: the data
        // message first, then the wrapper, matching the two accessor tables.
        internal_static_pb_ViewWebNewsDetailData_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // The accessor table finds get, set, has and clear methods by these names, pairing each
        // name with the descriptor field at the same position. The list must stay in field order
        // and match the method names above.
        internal_static_pb_ViewWebNewsDetailData_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_pb_ViewWebNewsDetailData_descriptor,
                new String[]{"ContentPreseat", "ContentShowType", "ContentID", "ContentTitle", "ChannelId", "ChannelName", "ReadNum", "PublishTime", "JournalistName", "PhotoJournalistName", "EditorName", "AuthPhone",});
        internal_static_pb_ViewWebNewsDetail_descriptor =
                getDescriptor().getMessageTypes().get(1);
        // Common and Data resolve to getCommon, setCommon, hasCommon and clearCommon on the
        // wrapper and its Builder, and likewise for Data.
        internal_static_pb_ViewWebNewsDetail_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_pb_ViewWebNewsDetail_descriptor,
                new String[]{"Common", "Data",});
        CommonProto.getDescriptor();
    }

}
