/*
 * Defines two proto3 message types: AudioPlayData, with twenty-one string, int32 and bool fields,
 * and AudioPlay, which nests a CommonProto.Common and an AudioPlayData. Each type has an immutable
 * message class, a mutable Builder and a static PARSER. Bytes enter through the parseFrom
 * overloads, which pass them to PARSER and then to a private stream-reading constructor that fills
 * fields by wire tag. writeTo and getSerializedSize walk the same fields back out and skip default
 * values. Builders collect values, merge other messages, and copy their state into a new message
 * in buildPartial. The outer static initializer builds the file descriptor, with CommonProto's
 * descriptor as a dependency, and every descriptor and reflective accessor depends on it.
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
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class AudioPlayProto {
  /**
   * Private, so the outer class is never instantiated; it only groups the nested message types and
   * the shared descriptor statics.
   */
  private AudioPlayProto() {}

  /**
   * No extension is declared for these messages, so this leaves the registry unchanged; callers
   * can still invoke it the same way they would for any proto file.
   */
  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }

  /**
   * The cast makes this call resolve to the ExtensionRegistryLite overload rather than to itself;
   * without it the method would call itself until the stack overflowed.
   */
  public static void registerAllExtensions(ExtensionRegistry registry) {
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }
  /**
   * Read-only view shared by AudioPlayData and its Builder, so code that only reads values can
   * accept either one. Each string field has a String getter and a UTF-8 ByteString getter. An
   * unset field reads as empty, 0 or false, because proto3 scalars carry no presence flag.
   */
  public interface AudioPlayDataOrBuilder extends
      // @@protoc_insertion_point(interface_extends:pb.AudioPlayData)
      MessageOrBuilder {

    /**
     * <code>string contentPreseat = 1;</code>
     * @return The contentPreseat.
     */
    String getContentPreseat();
    /**
     * <code>string contentPreseat = 1;</code>
     * @return The bytes for contentPreseat.
     */
    ByteString
        getContentPreseatBytes();

    /**
     * <code>string playType = 2;</code>
     * @return The playType.
     */
    String getPlayType();
    /**
     * <code>string playType = 2;</code>
     * @return The bytes for playType.
     */
    ByteString
        getPlayTypeBytes();

    /**
     * <code>string contentID = 3;</code>
     * @return The contentID.
     */
    String getContentID();
    /**
     * <code>string contentID = 3;</code>
     * @return The bytes for contentID.
     */
    ByteString
        getContentIDBytes();

    /**
     * <code>string contentTitle = 4;</code>
     * @return The contentTitle.
     */
    String getContentTitle();
    /**
     * <code>string contentTitle = 4;</code>
     * @return The bytes for contentTitle.
     */
    ByteString
        getContentTitleBytes();

    /**
     * <code>string channelId = 5;</code>
     * @return The channelId.
     */
    String getChannelId();
    /**
     * <code>string channelId = 5;</code>
     * @return The bytes for channelId.
     */
    ByteString
        getChannelIdBytes();

    /**
     * <code>string channelName = 6;</code>
     * @return The channelName.
     */
    String getChannelName();
    /**
     * <code>string channelName = 6;</code>
     * @return The bytes for channelName.
     */
    ByteString
        getChannelNameBytes();

    /**
     * <code>int32 contentTime = 7;</code>
     * @return The contentTime.
     */
    int getContentTime();

    /**
     * <code>bool isFinish = 8;</code>
     * @return The isFinish.
     */
    boolean getIsFinish();

    /**
     * <code>int32 playDuration = 9;</code>
     * @return The playDuration.
     */
    int getPlayDuration();

    /**
     * <code>string tag = 10;</code>
     * @return The tag.
     */
    String getTag();
    /**
     * <code>string tag = 10;</code>
     * @return The bytes for tag.
     */
    ByteString
        getTagBytes();

    /**
     * <code>string author = 11;</code>
     * @return The author.
     */
    String getAuthor();
    /**
     * <code>string author = 11;</code>
     * @return The bytes for author.
     */
    ByteString
        getAuthorBytes();

    /**
     * <code>string publishTime = 12;</code>
     * @return The publishTime.
     */
    String getPublishTime();
    /**
     * <code>string publishTime = 12;</code>
     * @return The bytes for publishTime.
     */
    ByteString
        getPublishTimeBytes();

    /**
     * <code>int32 playCount = 13;</code>
     * @return The playCount.
     */
    int getPlayCount();

    /**
     * <code>int32 commentCount = 14;</code>
     * @return The commentCount.
     */
    int getCommentCount();

    /**
     * <code>int32 collectCount = 15;</code>
     * @return The collectCount.
     */
    int getCollectCount();

    /**
     * <code>int32 shareCount = 16;</code>
     * @return The shareCount.
     */
    int getShareCount();

    /**
     * <code>int32 likeCount = 17;</code>
     * @return The likeCount.
     */
    int getLikeCount();

    /**
     * <code>bool status = 18;</code>
     * @return The status.
     */
    boolean getStatus();

    /**
     * <code>string publisherName = 19;</code>
     * @return The publisherName.
     */
    String getPublisherName();
    /**
     * <code>string publisherName = 19;</code>
     * @return The bytes for publisherName.
     */
    ByteString
        getPublisherNameBytes();

    /**
     * <code>string publisherId = 20;</code>
     * @return The publisherId.
     */
    String getPublisherId();
    /**
     * <code>string publisherId = 20;</code>
     * @return The bytes for publisherId.
     */
    ByteString
        getPublisherIdBytes();

    /**
     * <code>string authPhone = 21;</code>
     * @return The authPhone.
     */
    String getAuthPhone();
    /**
     * <code>string authPhone = 21;</code>
     * @return The bytes for authPhone.
     */
    ByteString
        getAuthPhoneBytes();
  }
  /**
   * Protobuf type {@code pb.AudioPlayData}
   */
  public  static final class AudioPlayData extends
      GeneratedMessageV3 implements
      // @@protoc_insertion_point(message_implements:pb.AudioPlayData)
      AudioPlayDataOrBuilder {
  /**
   * Once an AudioPlayData is built, its field values do not change. Afterwards, only the cached
   * String or ByteString form of each string field and the memoized size, hash and initialization
   * values are written.
   */
  private static final long serialVersionUID = 0L;
    // Use AudioPlayData.newBuilder() to construct.
    private AudioPlayData(GeneratedMessageV3.Builder<?> builder) {
      // The superclass takes the builder's unknown fields; buildPartial copies the declared fields
      // onto the new instance right after this returns.
      super(builder);
    }
    /**
     * Puts every field at its proto3 default: empty string, 0 or false. This constructor creates
     * DEFAULT_INSTANCE and is the first step of the parsing constructor, so fields missing from
     * the input keep these values.
     */
    private AudioPlayData() {
      contentPreseat_ = "";
      playType_ = "";
      contentID_ = "";
      contentTitle_ = "";
      channelId_ = "";
      channelName_ = "";
      contentTime_ = 0;
      isFinish_ = false;
      playDuration_ = 0;
      tag_ = "";
      author_ = "";
      publishTime_ = "";
      playCount_ = 0;
      commentCount_ = 0;
      collectCount_ = 0;
      shareCount_ = 0;
      likeCount_ = 0;
      status_ = false;
      publisherName_ = "";
      publisherId_ = "";
      authPhone_ = "";
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      // Holds fields whose tags the parser did not recognize, so writeTo can emit them again after
      // the known fields.
      return this.unknownFields;
    }
    private AudioPlayData(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Runs the no-arg constructor first, so every field holds its default before any tag is
      // read.
      this();
      // A null registry is rejected before any byte is consumed from the input.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      // Collects unrecognized fields during the loop; the finally block turns it into
      // this.unknownFields whether parsing ends normally or by an exception.
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
      boolean done = false;
      while (!done) {
        // Each tag is the field number shifted left three bits and ORed with the wire type, so the
        // field numbers fix the case labels. For example, 10 is (1 << 3) | 2, field 1 as a
        // length-delimited string, and 56 is (7 << 3) | 0, field 7 as a varint.
        int tag = input.readTag();
        switch (tag) {
          // readTag returns 0 at the end of the input, or at the current limit when this message
          // is nested, which ends the loop normally.
          case 0:
            done = true;
            break;
          case 10: {
            // readStringRequireUtf8 throws InvalidProtocolBufferException for bytes that are not
            // valid UTF-8. Every string case uses it, so after parsing each string field holds a
            // decoded String.
            String s = input.readStringRequireUtf8();
            
            // When a field occurs more than once in the input, each occurrence overwrites the
            // previous one, so the last value wins; the same holds for every scalar case below.
            contentPreseat_ = s;
            break;
          }
          case 18: {
            String s = input.readStringRequireUtf8();
            
            playType_ = s;
            break;
          }
          case 26: {
            String s = input.readStringRequireUtf8();
            
            contentID_ = s;
            break;
          }
          case 34: {
            String s = input.readStringRequireUtf8();
            
            contentTitle_ = s;
            break;
          }
          case 42: {
            String s = input.readStringRequireUtf8();
            
            channelId_ = s;
            break;
          }
          case 50: {
            String s = input.readStringRequireUtf8();
            
            channelName_ = s;
            break;
          }
          case 56: {

            // int32 travels as a varint; a negative value is sent as ten bytes and comes back here
            // as the same negative int.
            contentTime_ = input.readInt32();
            break;
          }
          case 64: {

            // readBool treats any nonzero varint as true and zero as false.
            isFinish_ = input.readBool();
            break;
          }
          case 72: {

            playDuration_ = input.readInt32();
            break;
          }
          case 82: {
            String s = input.readStringRequireUtf8();
            
            tag_ = s;
            break;
          }
          case 90: {
            String s = input.readStringRequireUtf8();
            
            author_ = s;
            break;
          }
          case 98: {
            String s = input.readStringRequireUtf8();
            
            publishTime_ = s;
            break;
          }
          case 104: {

            playCount_ = input.readInt32();
            break;
          }
          case 112: {

            commentCount_ = input.readInt32();
            break;
          }
          case 120: {

            collectCount_ = input.readInt32();
            break;
          }
          // Field 16 is the first field whose tag needs two varint bytes: (16 << 3) | 0 = 128,
          // which is more than seven bits can hold. From here on, each field costs one more tag
          // byte than fields 1 to 15.
          case 128: {

            shareCount_ = input.readInt32();
            break;
          }
          case 136: {

            likeCount_ = input.readInt32();
            break;
          }
          case 144: {

            status_ = input.readBool();
            break;
          }
          case 154: {
            String s = input.readStringRequireUtf8();
            
            publisherName_ = s;
            break;
          }
          case 162: {
            String s = input.readStringRequireUtf8();
            
            publisherId_ = s;
            break;
          }
          // 170 is (21 << 3) | 2, the highest tag this type handles; any other tag goes to the
          // default branch.
          case 170: {
            String s = input.readStringRequireUtf8();
            
            authPhone_ = s;
            break;
          }
          // Unmatched tags go to unknownFields, including a known field number sent with a
          // different wire type; for example, field 1 as a varint arrives as tag 8 and lands here.
          // A false return, as for an end-group tag, also stops the loop.
          default: {
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message is attached to the exception, so callers such as
      // Builder.mergeFrom can still use the fields read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O failures are wrapped, so this constructor only throws
      // InvalidProtocolBufferException, and the wrapper carries the partial message in the same
      // way.
      throw new InvalidProtocolBufferException(e)
          .setUnfinishedMessage(this);
    } finally {
      // Runs on failure as well, so the partial message attached to an exception still has a built
      // unknown-field set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    // Reading this static field of the outer class triggers the outer static initializer if it has
    // not run yet, so the descriptor is available on first use.
    return AudioPlayProto.internal_static_pb_AudioPlayData_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Binds the camel-case field names listed in the outer static initializer to this class's and
    // Builder's methods by reflection on first use; later calls return the same prepared table.
    return AudioPlayProto.internal_static_pb_AudioPlayData_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            AudioPlayData.class, Builder.class);
  }

  /**
   * Public field-number constant; hashCode mixes it in ahead of the field's value, and it matches
   * the parser's tag arithmetic, (1 << 3) | 2 = 10.
   */
  public static final int CONTENTPRESEAT_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a UTF-8 ByteString, and the two getters below swap it between those
   * forms. It is volatile, so a form cached by one thread's write is visible to other threads that
   * read it afterwards.
   */
  private volatile Object contentPreseat_;
  /**
   * <code>string contentPreseat = 1;</code>
   * @return The contentPreseat.
   */
  public String getContentPreseat() {
    // Read into a local once, so the type test and the cast both see the same object even if
    // another thread swaps the field in between.
    Object ref = contentPreseat_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      // Storing the decoded String means later calls skip decoding until getContentPreseatBytes
      // converts the field back to bytes.
      String s = bs.toStringUtf8();
      contentPreseat_ = s;
      return s;
    }
  }
  /**
   * <code>string contentPreseat = 1;</code>
   * @return The bytes for contentPreseat.
   */
  public ByteString
      getContentPreseatBytes() {
    Object ref = contentPreseat_;
    if (ref instanceof String) {
      // Encoding once and caching the bytes lets writeTo and getSerializedSize, which both call
      // this method, reuse them. The field then holds a ByteString until getContentPreseat decodes
      // it again.
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      contentPreseat_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int PLAYTYPE_FIELD_NUMBER = 2;
  /**
   * Same String-or-ByteString holder as contentPreseat_, for field 2, whose wire tag is (2 << 3) |
   * 2 = 18.
   */
  private volatile Object playType_;
  /**
   * <code>string playType = 2;</code>
   * @return The playType.
   */
  public String getPlayType() {
    Object ref = playType_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      // The decoded value replaces the bytes; decoding happens at most once per switch between the
      // two forms.
      String s = bs.toStringUtf8();
      playType_ = s;
      return s;
    }
  }
  /**
   * <code>string playType = 2;</code>
   * @return The bytes for playType.
   */
  public ByteString
      getPlayTypeBytes() {
    Object ref = playType_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      playType_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int CONTENTID_FIELD_NUMBER = 3;
  /**
   * Holder for field 3; its wire tag is (3 << 3) | 2 = 26, the label the parser matches.
   */
  private volatile Object contentID_;
  /**
   * <code>string contentID = 3;</code>
   * @return The contentID.
   */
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
  /**
   * <code>string contentID = 3;</code>
   * @return The bytes for contentID.
   */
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

  public static final int CONTENTTITLE_FIELD_NUMBER = 4;
  /**
   * Holder for field 4, wire tag 34; like the other strings, it is omitted on write when empty.
   */
  private volatile Object contentTitle_;
  /**
   * <code>string contentTitle = 4;</code>
   * @return The contentTitle.
   */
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
  /**
   * <code>string contentTitle = 4;</code>
   * @return The bytes for contentTitle.
   */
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

  public static final int CHANNELID_FIELD_NUMBER = 5;
  /**
   * Holder for field 5, wire tag (5 << 3) | 2 = 42.
   */
  private volatile Object channelId_;
  /**
   * <code>string channelId = 5;</code>
   * @return The channelId.
   */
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
  /**
   * <code>string channelId = 5;</code>
   * @return The bytes for channelId.
   */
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

  public static final int CHANNELNAME_FIELD_NUMBER = 6;
  /**
   * Holder for field 6, wire tag 50, the last string field before the three numeric fields 7 to 9.
   */
  private volatile Object channelName_;
  /**
   * <code>string channelName = 6;</code>
   * @return The channelName.
   */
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
  /**
   * <code>string channelName = 6;</code>
   * @return The bytes for channelName.
   */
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

  public static final int CONTENTTIME_FIELD_NUMBER = 7;
  /**
   * Plain int with no presence flag: 0 is both the default and the value that writeTo skips, so an
   * explicit 0 and a missing field read the same after a round trip.
   */
  private int contentTime_;
  /**
   * <code>int32 contentTime = 7;</code>
   * @return The contentTime.
   */
  public int getContentTime() {
    return contentTime_;
  }

  public static final int ISFINISH_FIELD_NUMBER = 8;
  /**
   * Only true is ever written; false and absent cannot be told apart once parsed.
   */
  private boolean isFinish_;
  /**
   * <code>bool isFinish = 8;</code>
   * @return The isFinish.
   */
  public boolean getIsFinish() {
    return isFinish_;
  }

  public static final int PLAYDURATION_FIELD_NUMBER = 9;
  /**
   * Field 9, read and written as a varint under tag (9 << 3) | 0 = 72; 0 is not written.
   */
  private int playDuration_;
  /**
   * <code>int32 playDuration = 9;</code>
   * @return The playDuration.
   */
  public int getPlayDuration() {
    return playDuration_;
  }

  public static final int TAG_FIELD_NUMBER = 10;
  /**
   * Holder for field 10; its wire tag is (10 << 3) | 2 = 82, the case labeled 82 in the parser.
   */
  private volatile Object tag_;
  /**
   * <code>string tag = 10;</code>
   * @return The tag.
   */
  public String getTag() {
    Object ref = tag_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      tag_ = s;
      return s;
    }
  }
  /**
   * <code>string tag = 10;</code>
   * @return The bytes for tag.
   */
  public ByteString
      getTagBytes() {
    Object ref = tag_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      tag_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int AUTHOR_FIELD_NUMBER = 11;
  /**
   * Holder for field 11, wire tag 90.
   */
  private volatile Object author_;
  /**
   * <code>string author = 11;</code>
   * @return The author.
   */
  public String getAuthor() {
    Object ref = author_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      author_ = s;
      return s;
    }
  }
  /**
   * <code>string author = 11;</code>
   * @return The bytes for author.
   */
  public ByteString
      getAuthorBytes() {
    Object ref = author_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      author_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int PUBLISHTIME_FIELD_NUMBER = 12;
  /**
   * Holder for field 12, wire tag 98; the parser stores it as a String like the others.
   */
  private volatile Object publishTime_;
  /**
   * <code>string publishTime = 12;</code>
   * @return The publishTime.
   */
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
  /**
   * <code>string publishTime = 12;</code>
   * @return The bytes for publishTime.
   */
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

  public static final int PLAYCOUNT_FIELD_NUMBER = 13;
  /**
   * Field 13, tag (13 << 3) | 0 = 104; any int is kept, including negatives.
   */
  private int playCount_;
  /**
   * <code>int32 playCount = 13;</code>
   * @return The playCount.
   */
  public int getPlayCount() {
    return playCount_;
  }

  public static final int COMMENTCOUNT_FIELD_NUMBER = 14;
  /**
   * Field 14, tag 112; 0 is not written.
   */
  private int commentCount_;
  /**
   * <code>int32 commentCount = 14;</code>
   * @return The commentCount.
   */
  public int getCommentCount() {
    return commentCount_;
  }

  public static final int COLLECTCOUNT_FIELD_NUMBER = 15;
  /**
   * Field 15, tag 120, the last field whose tag still fits in one byte.
   */
  private int collectCount_;
  /**
   * <code>int32 collectCount = 15;</code>
   * @return The collectCount.
   */
  public int getCollectCount() {
    return collectCount_;
  }

  public static final int SHARECOUNT_FIELD_NUMBER = 16;
  /**
   * Field 16, tag 128, which takes two bytes on the wire: 128 and 1.
   */
  private int shareCount_;
  /**
   * <code>int32 shareCount = 16;</code>
   * @return The shareCount.
   */
  public int getShareCount() {
    return shareCount_;
  }

  public static final int LIKECOUNT_FIELD_NUMBER = 17;
  /**
   * Field 17, tag 136, also a two-byte tag.
   */
  private int likeCount_;
  /**
   * <code>int32 likeCount = 17;</code>
   * @return The likeCount.
   */
  public int getLikeCount() {
    return likeCount_;
  }

  public static final int STATUS_FIELD_NUMBER = 18;
  /**
   * Field 18, tag 144; only true is written.
   */
  private boolean status_;
  /**
   * <code>bool status = 18;</code>
   * @return The status.
   */
  public boolean getStatus() {
    return status_;
  }

  public static final int PUBLISHERNAME_FIELD_NUMBER = 19;
  /**
   * Holder for field 19, wire tag (19 << 3) | 2 = 154.
   */
  private volatile Object publisherName_;
  /**
   * <code>string publisherName = 19;</code>
   * @return The publisherName.
   */
  public String getPublisherName() {
    Object ref = publisherName_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      publisherName_ = s;
      return s;
    }
  }
  /**
   * <code>string publisherName = 19;</code>
   * @return The bytes for publisherName.
   */
  public ByteString
      getPublisherNameBytes() {
    Object ref = publisherName_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      publisherName_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int PUBLISHERID_FIELD_NUMBER = 20;
  /**
   * Holder for field 20, wire tag 162.
   */
  private volatile Object publisherId_;
  /**
   * <code>string publisherId = 20;</code>
   * @return The publisherId.
   */
  public String getPublisherId() {
    Object ref = publisherId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      publisherId_ = s;
      return s;
    }
  }
  /**
   * <code>string publisherId = 20;</code>
   * @return The bytes for publisherId.
   */
  public ByteString
      getPublisherIdBytes() {
    Object ref = publisherId_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      publisherId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int AUTHPHONE_FIELD_NUMBER = 21;
  /**
   * Holder for field 21, wire tag 170, the highest field number in this type.
   */
  private volatile Object authPhone_;
  /**
   * <code>string authPhone = 21;</code>
   * @return The authPhone.
   */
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
  /**
   * <code>string authPhone = 21;</code>
   * @return The bytes for authPhone.
   */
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
   * Cache for isInitialized: -1 means not computed yet and 1 means initialized.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // Nothing is checked, so the first call stores 1 and every call returns true.
    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Writes fields in ascending field-number order, each one only when it differs from its default,
   * then appends the unknown fields. For example, a message with only playCount 3 produces the two
   * bytes 104 and 3. The bytes written must total getSerializedSize, because callers size their
   * buffers from it.
   */
  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // The emptiness test goes through getContentPreseatBytes, which leaves a ByteString in the
    // field, so writeString gets bytes that are already encoded instead of encoding the String a
    // second time.
    if (!getContentPreseatBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, contentPreseat_);
    }
    if (!getPlayTypeBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, playType_);
    }
    if (!getContentIDBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 3, contentID_);
    }
    if (!getContentTitleBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 4, contentTitle_);
    }
    if (!getChannelIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 5, channelId_);
    }
    if (!getChannelNameBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 6, channelName_);
    }
    // A contentTime of 0 writes nothing; a value of -1 writes tag byte 56 followed by a ten-byte
    // varint, eleven bytes in all.
    if (contentTime_ != 0) {
      output.writeInt32(7, contentTime_);
    }
    // Only true is written, as tag 64 followed by the byte 1.
    if (isFinish_ != false) {
      output.writeBool(8, isFinish_);
    }
    if (playDuration_ != 0) {
      output.writeInt32(9, playDuration_);
    }
    if (!getTagBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 10, tag_);
    }
    if (!getAuthorBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 11, author_);
    }
    if (!getPublishTimeBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 12, publishTime_);
    }
    // playCount 300 is written as tag 104 followed by two varint bytes, 172 and 2, because 300
    // needs nine bits.
    if (playCount_ != 0) {
      output.writeInt32(13, playCount_);
    }
    if (commentCount_ != 0) {
      output.writeInt32(14, commentCount_);
    }
    if (collectCount_ != 0) {
      output.writeInt32(15, collectCount_);
    }
    // Fields 16 and up have two-byte tags, so shareCount 5 costs three bytes: 128 and 1 for the
    // tag, then 5.
    if (shareCount_ != 0) {
      output.writeInt32(16, shareCount_);
    }
    if (likeCount_ != 0) {
      output.writeInt32(17, likeCount_);
    }
    if (status_ != false) {
      output.writeBool(18, status_);
    }
    if (!getPublisherNameBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 19, publisherName_);
    }
    if (!getPublisherIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 20, publisherId_);
    }
    if (!getAuthPhoneBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 21, authPhone_);
    }
    // Unknown fields go last, after all known fields, so a parse-then-write round trip keeps data
    // this type does not recognize.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize is -1 until the first call; the fields do not change after building, so the
    // cached size stays valid even when a string's stored form switches between String and
    // ByteString.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // A string field costs its tag, a length varint and its UTF-8 bytes; contentPreseat "abc" adds
    // 1 + 1 + 3 = 5.
    if (!getContentPreseatBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(1, contentPreseat_);
    }
    if (!getPlayTypeBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(2, playType_);
    }
    if (!getContentIDBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(3, contentID_);
    }
    if (!getContentTitleBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(4, contentTitle_);
    }
    if (!getChannelIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(5, channelId_);
    }
    if (!getChannelNameBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(6, channelName_);
    }
    // computeInt32Size mirrors writeInt32, including the ten varint bytes a negative value takes.
    if (contentTime_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(7, contentTime_);
    }
    if (isFinish_ != false) {
      size += CodedOutputStream
        .computeBoolSize(8, isFinish_);
    }
    if (playDuration_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(9, playDuration_);
    }
    if (!getTagBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(10, tag_);
    }
    if (!getAuthorBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(11, author_);
    }
    if (!getPublishTimeBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(12, publishTime_);
    }
    if (playCount_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(13, playCount_);
    }
    if (commentCount_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(14, commentCount_);
    }
    if (collectCount_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(15, collectCount_);
    }
    if (shareCount_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(16, shareCount_);
    }
    if (likeCount_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(17, likeCount_);
    }
    if (status_ != false) {
      size += CodedOutputStream
        .computeBoolSize(18, status_);
    }
    if (!getPublisherNameBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(19, publisherName_);
    }
    if (!getPublisherIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(20, publisherId_);
    }
    if (!getAuthPhoneBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(21, authPhone_);
    }
    // Unknown fields count toward the size because writeTo emits them.
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    // The identity check comes first, so a message is equal to itself without any field
    // comparison.
    if (obj == this) {
     return true;
    }
    // Objects of any other type go to the superclass comparison instead of being rejected here.
    if (!(obj instanceof AudioPlayData)) {
      return super.equals(obj);
    }
    AudioPlayData other = (AudioPlayData) obj;

    // Strings are compared through their getters, so two messages compare equal whether each holds
    // a field as a String or a ByteString.
    if (!getContentPreseat()
        .equals(other.getContentPreseat())) return false;
    if (!getPlayType()
        .equals(other.getPlayType())) return false;
    if (!getContentID()
        .equals(other.getContentID())) return false;
    if (!getContentTitle()
        .equals(other.getContentTitle())) return false;
    if (!getChannelId()
        .equals(other.getChannelId())) return false;
    if (!getChannelName()
        .equals(other.getChannelName())) return false;
    if (getContentTime()
        != other.getContentTime()) return false;
    if (getIsFinish()
        != other.getIsFinish()) return false;
    if (getPlayDuration()
        != other.getPlayDuration()) return false;
    if (!getTag()
        .equals(other.getTag())) return false;
    if (!getAuthor()
        .equals(other.getAuthor())) return false;
    if (!getPublishTime()
        .equals(other.getPublishTime())) return false;
    if (getPlayCount()
        != other.getPlayCount()) return false;
    if (getCommentCount()
        != other.getCommentCount()) return false;
    if (getCollectCount()
        != other.getCollectCount()) return false;
    if (getShareCount()
        != other.getShareCount()) return false;
    if (getLikeCount()
        != other.getLikeCount()) return false;
    if (getStatus()
        != other.getStatus()) return false;
    if (!getPublisherName()
        .equals(other.getPublisherName())) return false;
    if (!getPublisherId()
        .equals(other.getPublisherId())) return false;
    if (!getAuthPhone()
        .equals(other.getAuthPhone())) return false;
    // Unknown fields are compared too, so two messages with the same known values but different
    // unrecognized data are not equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 means the hash has not been computed yet; a hash that itself comes out as 0 is recomputed
    // on every call, but it is still the same value each time.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Starts from a constant, mixes in the descriptor's hash, then each field's number and value,
    // then the unknown fields. All fields are mixed even at their defaults, which matches equals,
    // since equals also compares every field.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + CONTENTPRESEAT_FIELD_NUMBER;
    hash = (53 * hash) + getContentPreseat().hashCode();
    hash = (37 * hash) + PLAYTYPE_FIELD_NUMBER;
    hash = (53 * hash) + getPlayType().hashCode();
    hash = (37 * hash) + CONTENTID_FIELD_NUMBER;
    hash = (53 * hash) + getContentID().hashCode();
    hash = (37 * hash) + CONTENTTITLE_FIELD_NUMBER;
    hash = (53 * hash) + getContentTitle().hashCode();
    hash = (37 * hash) + CHANNELID_FIELD_NUMBER;
    hash = (53 * hash) + getChannelId().hashCode();
    hash = (37 * hash) + CHANNELNAME_FIELD_NUMBER;
    hash = (53 * hash) + getChannelName().hashCode();
    hash = (37 * hash) + CONTENTTIME_FIELD_NUMBER;
    hash = (53 * hash) + getContentTime();
    hash = (37 * hash) + ISFINISH_FIELD_NUMBER;
    // Internal.hashBoolean maps true and false to two fixed ints, so the bool fields feed the hash
    // the same way the int fields do.
    hash = (53 * hash) + Internal.hashBoolean(
        getIsFinish());
    hash = (37 * hash) + PLAYDURATION_FIELD_NUMBER;
    hash = (53 * hash) + getPlayDuration();
    hash = (37 * hash) + TAG_FIELD_NUMBER;
    hash = (53 * hash) + getTag().hashCode();
    hash = (37 * hash) + AUTHOR_FIELD_NUMBER;
    hash = (53 * hash) + getAuthor().hashCode();
    hash = (37 * hash) + PUBLISHTIME_FIELD_NUMBER;
    hash = (53 * hash) + getPublishTime().hashCode();
    hash = (37 * hash) + PLAYCOUNT_FIELD_NUMBER;
    hash = (53 * hash) + getPlayCount();
    hash = (37 * hash) + COMMENTCOUNT_FIELD_NUMBER;
    hash = (53 * hash) + getCommentCount();
    hash = (37 * hash) + COLLECTCOUNT_FIELD_NUMBER;
    hash = (53 * hash) + getCollectCount();
    hash = (37 * hash) + SHARECOUNT_FIELD_NUMBER;
    hash = (53 * hash) + getShareCount();
    hash = (37 * hash) + LIKECOUNT_FIELD_NUMBER;
    hash = (53 * hash) + getLikeCount();
    hash = (37 * hash) + STATUS_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getStatus());
    hash = (37 * hash) + PUBLISHERNAME_FIELD_NUMBER;
    hash = (53 * hash) + getPublisherName().hashCode();
    hash = (37 * hash) + PUBLISHERID_FIELD_NUMBER;
    hash = (53 * hash) + getPublisherId().hashCode();
    hash = (37 * hash) + AUTHPHONE_FIELD_NUMBER;
    hash = (53 * hash) + getAuthPhone().hashCode();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * All in-memory parseFrom forms delegate to PARSER and throw InvalidProtocolBufferException on
   * malformed bytes.
   */
  public static AudioPlayData parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static AudioPlayData parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static AudioPlayData parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static AudioPlayData parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static AudioPlayData parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static AudioPlayData parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * The stream forms go through parseWithIOException, which rethrows an underlying read failure as
   * an IOException rather than as the wrapping parse exception.
   */
  public static AudioPlayData parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static AudioPlayData parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then exactly that many bytes, so several messages can follow
   * each other in one stream; it returns null when the stream is already at its end.
   */
  public static AudioPlayData parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }
  public static AudioPlayData parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * With a CodedInputStream, parsing stops at a zero tag or at the stream's current limit, so the
   * caller decides where the message ends.
   */
  public static AudioPlayData parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static AudioPlayData parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Same result as the static newBuilder: an empty builder.
   */
  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // For the default instance, toBuilder returns a fresh Builder without any merge step.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(AudioPlayData prototype) {
    // Copies the prototype's non-default fields into an empty builder; default-valued fields add
    // nothing, because the builder already holds those defaults.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // Skipping mergeFrom for DEFAULT_INSTANCE avoids copying values that are all defaults; any
    // other message seeds the new builder with its non-default fields and its unknown fields.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // A builder made with a parent reports its changes to that parent. This is the path used when
    // the builder is reached through AudioPlay.Builder.getDataBuilder.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code pb.AudioPlayData}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:pb.AudioPlayData)
      AudioPlayDataOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      // Same descriptor as AudioPlayData.getDescriptor, taken from the outer class.
      return AudioPlayProto.internal_static_pb_AudioPlayData_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Shares the message's accessor table, which binds reflective access for both classes at
      // once.
      return AudioPlayProto.internal_static_pb_AudioPlayData_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              AudioPlayData.class, Builder.class);
    }

    // Construct using com.obvalio.sxlogkit.pb.AudioPlayProto.AudioPlayData.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      // The parent given here is the one notified through onChanged by every setter below.
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (AudioPlayData.alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      // super.clear resets the unknown fields; each declared field then returns to the same
      // default the no-arg message constructor uses.
      super.clear();
      contentPreseat_ = "";

      playType_ = "";

      contentID_ = "";

      contentTitle_ = "";

      channelId_ = "";

      channelName_ = "";

      contentTime_ = 0;

      isFinish_ = false;

      playDuration_ = 0;

      tag_ = "";

      author_ = "";

      publishTime_ = "";

      playCount_ = 0;

      commentCount_ = 0;

      collectCount_ = 0;

      shareCount_ = 0;

      likeCount_ = 0;

      status_ = false;

      publisherName_ = "";

      publisherId_ = "";

      authPhone_ = "";

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return AudioPlayProto.internal_static_pb_AudioPlayData_descriptor;
    }

    @Override
    public AudioPlayData getDefaultInstanceForType() {
      return AudioPlayData.getDefaultInstance();
    }

    @Override
    public AudioPlayData build() {
      // isInitialized always returns true for this type, so build never throws here and gives the
      // same result as buildPartial.
      AudioPlayData result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public AudioPlayData buildPartial() {
      // The constructor hands over the unknown fields. The assignments that follow copy
      // references, so a String or ByteString held by the builder is shared with the new message.
      AudioPlayData result = new AudioPlayData(this);
      result.contentPreseat_ = contentPreseat_;
      result.playType_ = playType_;
      result.contentID_ = contentID_;
      result.contentTitle_ = contentTitle_;
      result.channelId_ = channelId_;
      result.channelName_ = channelName_;
      result.contentTime_ = contentTime_;
      result.isFinish_ = isFinish_;
      result.playDuration_ = playDuration_;
      result.tag_ = tag_;
      result.author_ = author_;
      result.publishTime_ = publishTime_;
      result.playCount_ = playCount_;
      result.commentCount_ = commentCount_;
      result.collectCount_ = collectCount_;
      result.shareCount_ = shareCount_;
      result.likeCount_ = likeCount_;
      result.status_ = status_;
      result.publisherName_ = publisherName_;
      result.publisherId_ = publisherId_;
      result.authPhone_ = authPhone_;
      // Marks the builder as built once the result holds its values.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      // Returns a separate builder holding the same values, so changes to one do not show in the
      // other.
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      // These reflective overrides only narrow the return type to this Builder so calls can be
      // chained; the work happens in the superclass through the accessor table.
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      // A typed AudioPlayData takes the field-by-field path below; any other Message is merged
      // through reflection in the superclass.
      if (other instanceof AudioPlayData) {
        return mergeFrom((AudioPlayData)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Follows proto3 merge rules: a field of other replaces this builder's value only when it is
     * non-empty, non-zero or true, so a merge can never reset a value to its default. For example,
     * with playCount 5 here and 0 in other, playCount stays 5, while a 7 in other would replace
     * it.
     */
    public Builder mergeFrom(AudioPlayData other) {
      // Merging the default instance would change nothing, so the method returns early without
      // calling onChanged.
      if (other == AudioPlayData.getDefaultInstance()) return this;
      if (!other.getContentPreseat().isEmpty()) {
        // The test calls other.getContentPreseat, which stores a decoded String in other, so the
        // reference copied here is the form other holds after that call.
        contentPreseat_ = other.contentPreseat_;
        onChanged();
      }
      if (!other.getPlayType().isEmpty()) {
        playType_ = other.playType_;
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
      if (other.getContentTime() != 0) {
        // Numeric and bool values go through their setters, which also call onChanged.
        setContentTime(other.getContentTime());
      }
      if (other.getIsFinish() != false) {
        setIsFinish(other.getIsFinish());
      }
      if (other.getPlayDuration() != 0) {
        setPlayDuration(other.getPlayDuration());
      }
      if (!other.getTag().isEmpty()) {
        tag_ = other.tag_;
        onChanged();
      }
      if (!other.getAuthor().isEmpty()) {
        author_ = other.author_;
        onChanged();
      }
      if (!other.getPublishTime().isEmpty()) {
        publishTime_ = other.publishTime_;
        onChanged();
      }
      if (other.getPlayCount() != 0) {
        setPlayCount(other.getPlayCount());
      }
      if (other.getCommentCount() != 0) {
        setCommentCount(other.getCommentCount());
      }
      if (other.getCollectCount() != 0) {
        setCollectCount(other.getCollectCount());
      }
      if (other.getShareCount() != 0) {
        setShareCount(other.getShareCount());
      }
      if (other.getLikeCount() != 0) {
        setLikeCount(other.getLikeCount());
      }
      if (other.getStatus() != false) {
        setStatus(other.getStatus());
      }
      if (!other.getPublisherName().isEmpty()) {
        publisherName_ = other.publisherName_;
        onChanged();
      }
      if (!other.getPublisherId().isEmpty()) {
        publisherId_ = other.publisherId_;
        onChanged();
      }
      if (!other.getAuthPhone().isEmpty()) {
        authPhone_ = other.authPhone_;
        onChanged();
      }
      // Unknown fields from other are merged after all known fields.
      this.mergeUnknownFields(other.unknownFields);
      // Called once more unconditionally, so a merge that copied no known field still notifies a
      // parent.
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // The builder has nothing to check either, so partial and full builds behave the same.
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // Stays null if parsing throws anything other than InvalidProtocolBufferException, and in
      // that case nothing is merged.
      AudioPlayData parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // The parsing constructor always attaches its partial message, so fields read before the
        // error are merged in the finally block before the exception leaves this method.
        parsedMessage = (AudioPlayData) e.getUnfinishedMessage();
        // If the parse error came from an IOException, that original exception is rethrown;
        // otherwise the parse exception itself is thrown.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Starts as the empty string, the proto3 default. Like the message field it may hold a String
     * or a ByteString, but unlike the message field it is not volatile.
     */
    private Object contentPreseat_ = "";
    /**
     * <code>string contentPreseat = 1;</code>
     * @return The contentPreseat.
     */
    public String getContentPreseat() {
      Object ref = contentPreseat_;
      // A ByteString here came from setContentPreseatBytes or from a merge; it is decoded once and
      // the String is kept.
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
    /**
     * <code>string contentPreseat = 1;</code>
     * @return The bytes for contentPreseat.
     */
    public ByteString
        getContentPreseatBytes() {
      Object ref = contentPreseat_;
      if (ref instanceof String) {
        // Converting to bytes replaces the stored String, so a later getContentPreseat decodes it
        // again.
        ByteString b = ByteString.copyFromUtf8(
            (String) ref);
        contentPreseat_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string contentPreseat = 1;</code>
     * @param value The contentPreseat to set.
     * @return This builder for chaining.
     */
    public Builder setContentPreseat(
        String value) {
      // Null is rejected; to return to the default, use clearContentPreseat or pass an empty
      // string, which has the same effect.
      if (value == null) {
    throw new NullPointerException();
  }
  
      contentPreseat_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string contentPreseat = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearContentPreseat() {
      
      // The default instance holds an empty string, so this resets the field to "", which writeTo
      // then omits.
      contentPreseat_ = getDefaultInstance().getContentPreseat();
      onChanged();
      return this;
    }
    /**
     * <code>string contentPreseat = 1;</code>
     * @param value The bytes for contentPreseat to set.
     * @return This builder for chaining.
     */
    public Builder setContentPreseatBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // checkByteStringIsUtf8 throws for bytes that are not valid UTF-8, so bytes stored through this
  // setter always decode to a String.
  checkByteStringIsUtf8(value);
      
      // The bytes are stored as given, and getContentPreseat decodes them only when asked.
      contentPreseat_ = value;
      onChanged();
      return this;
    }

    /**
     * Builder holder for playType; it starts empty, so an untouched builder yields a message that
     * omits field 2.
     */
    private Object playType_ = "";
    /**
     * <code>string playType = 2;</code>
     * @return The playType.
     */
    public String getPlayType() {
      Object ref = playType_;
      if (!(ref instanceof String)) {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        playType_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string playType = 2;</code>
     * @return The bytes for playType.
     */
    public ByteString
        getPlayTypeBytes() {
      Object ref = playType_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
            (String) ref);
        playType_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string playType = 2;</code>
     * @param value The playType to set.
     * @return This builder for chaining.
     */
    public Builder setPlayType(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      // Any non-null String is accepted; an empty one has the same effect as clearPlayType.
      playType_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string playType = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearPlayType() {
      
      // Resets to the default instance's empty string.
      playType_ = getDefaultInstance().getPlayType();
      onChanged();
      return this;
    }
    /**
     * <code>string playType = 2;</code>
     * @param value The bytes for playType to set.
     * @return This builder for chaining.
     */
    public Builder setPlayTypeBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Invalid UTF-8 is rejected before the field changes, so a failed call leaves the previous value
  // and sends no change notification.
  checkByteStringIsUtf8(value);
      
      playType_ = value;
      onChanged();
      return this;
    }

    /**
     * Builder holder for contentID, field 3.
     */
    private Object contentID_ = "";
    /**
     * <code>string contentID = 3;</code>
     * @return The contentID.
     */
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
    /**
     * <code>string contentID = 3;</code>
     * @return The bytes for contentID.
     */
    public ByteString
        getContentIDBytes() {
      Object ref = contentID_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
            (String) ref);
        contentID_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string contentID = 3;</code>
     * @param value The contentID to set.
     * @return This builder for chaining.
     */
    public Builder setContentID(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      // The new value replaces the old one entirely; there is no per-field merge for scalars.
      contentID_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string contentID = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearContentID() {
      
      // After this call, writeTo omits field 3 unless it is set again.
      contentID_ = getDefaultInstance().getContentID();
      onChanged();
      return this;
    }
    /**
     * <code>string contentID = 3;</code>
     * @param value The bytes for contentID to set.
     * @return This builder for chaining.
     */
    public Builder setContentIDBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Same UTF-8 check as the other byte setters, applied before the assignment.
  checkByteStringIsUtf8(value);
      
      contentID_ = value;
      onChanged();
      return this;
    }

    /**
     * Builder holder for contentTitle, field 4.
     */
    private Object contentTitle_ = "";
    /**
     * <code>string contentTitle = 4;</code>
     * @return The contentTitle.
     */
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
    /**
     * <code>string contentTitle = 4;</code>
     * @return The bytes for contentTitle.
     */
    public ByteString
        getContentTitleBytes() {
      Object ref = contentTitle_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
            (String) ref);
        contentTitle_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string contentTitle = 4;</code>
     * @param value The contentTitle to set.
     * @return This builder for chaining.
     */
    public Builder setContentTitle(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      // onChanged runs after the assignment, so a parent that reacts to the notification already
      // sees the new title.
      contentTitle_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string contentTitle = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearContentTitle() {
      
      // Resets to the empty default.
      contentTitle_ = getDefaultInstance().getContentTitle();
      onChanged();
      return this;
    }
    /**
     * <code>string contentTitle = 4;</code>
     * @param value The bytes for contentTitle to set.
     * @return This builder for chaining.
     */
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

    /**
     * Builder holder for channelId, field 5.
     */
    private Object channelId_ = "";
    /**
     * <code>string channelId = 5;</code>
     * @return The channelId.
     */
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
    /**
     * <code>string channelId = 5;</code>
     * @return The bytes for channelId.
     */
    public ByteString
        getChannelIdBytes() {
      Object ref = channelId_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
            (String) ref);
        channelId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string channelId = 5;</code>
     * @param value The channelId to set.
     * @return This builder for chaining.
     */
    public Builder setChannelId(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      // A String set here is encoded only when bytes are requested or the message is written.
      channelId_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string channelId = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearChannelId() {
      
      // Clearing and then merging a message with a non-empty channelId would set it again, since
      // merge copies only non-empty strings.
      channelId_ = getDefaultInstance().getChannelId();
      onChanged();
      return this;
    }
    /**
     * <code>string channelId = 5;</code>
     * @param value The bytes for channelId to set.
     * @return This builder for chaining.
     */
    public Builder setChannelIdBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Rejects bytes that do not decode as UTF-8, which matches the check the parser applies to
  // string fields.
  checkByteStringIsUtf8(value);
      
      channelId_ = value;
      onChanged();
      return this;
    }

    /**
     * Builder holder for channelName, field 6.
     */
    private Object channelName_ = "";
    /**
     * <code>string channelName = 6;</code>
     * @return The channelName.
     */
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
    /**
     * <code>string channelName = 6;</code>
     * @return The bytes for channelName.
     */
    public ByteString
        getChannelNameBytes() {
      Object ref = channelName_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
            (String) ref);
        channelName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string channelName = 6;</code>
     * @param value The channelName to set.
     * @return This builder for chaining.
     */
    public Builder setChannelName(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      // Stored as a String until getChannelNameBytes encodes it.
      channelName_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string channelName = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearChannelName() {
      
      // Resets to the empty default.
      channelName_ = getDefaultInstance().getChannelName();
      onChanged();
      return this;
    }
    /**
     * <code>string channelName = 6;</code>
     * @param value The bytes for channelName to set.
     * @return This builder for chaining.
     */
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
     * Any int is accepted; negative values are legal but cost ten varint bytes each on the wire.
     */
    private int contentTime_ ;
    /**
     * <code>int32 contentTime = 7;</code>
     * @return The contentTime.
     */
    public int getContentTime() {
      return contentTime_;
    }
    /**
     * <code>int32 contentTime = 7;</code>
     * @param value The contentTime to set.
     * @return This builder for chaining.
     */
    public Builder setContentTime(int value) {
      
      // setContentTime(0) is the same as clearContentTime, and the value is then left out of the
      // output.
      contentTime_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int32 contentTime = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearContentTime() {
      
      // Resets to 0, the value writeTo skips.
      contentTime_ = 0;
      onChanged();
      return this;
    }

    /**
     * Builder holder for isFinish, starting at false.
     */
    private boolean isFinish_ ;
    /**
     * <code>bool isFinish = 8;</code>
     * @return The isFinish.
     */
    public boolean getIsFinish() {
      return isFinish_;
    }
    /**
     * <code>bool isFinish = 8;</code>
     * @param value The isFinish to set.
     * @return This builder for chaining.
     */
    public Builder setIsFinish(boolean value) {
      
      // setIsFinish(false) is the same as clearIsFinish, because only true is written or merged.
      isFinish_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>bool isFinish = 8;</code>
     * @return This builder for chaining.
     */
    public Builder clearIsFinish() {
      
      // Resets to false.
      isFinish_ = false;
      onChanged();
      return this;
    }

    /**
     * Builder holder for playDuration, starting at 0.
     */
    private int playDuration_ ;
    /**
     * <code>int32 playDuration = 9;</code>
     * @return The playDuration.
     */
    public int getPlayDuration() {
      return playDuration_;
    }
    /**
     * <code>int32 playDuration = 9;</code>
     * @param value The playDuration to set.
     * @return This builder for chaining.
     */
    public Builder setPlayDuration(int value) {
      
      // Any int is stored unchanged, with no range check.
      playDuration_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int32 playDuration = 9;</code>
     * @return This builder for chaining.
     */
    public Builder clearPlayDuration() {
      
      // Resets to 0, so field 9 is omitted on write.
      playDuration_ = 0;
      onChanged();
      return this;
    }

    /**
     * Builder holder for tag, field 10, starting empty.
     */
    private Object tag_ = "";
    /**
     * <code>string tag = 10;</code>
     * @return The tag.
     */
    public String getTag() {
      Object ref = tag_;
      if (!(ref instanceof String)) {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        tag_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string tag = 10;</code>
     * @return The bytes for tag.
     */
    public ByteString
        getTagBytes() {
      Object ref = tag_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
            (String) ref);
        tag_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string tag = 10;</code>
     * @param value The tag to set.
     * @return This builder for chaining.
     */
    public Builder setTag(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      // An empty tag is accepted and behaves like clearTag.
      tag_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string tag = 10;</code>
     * @return This builder for chaining.
     */
    public Builder clearTag() {
      
      // Resets to the empty default.
      tag_ = getDefaultInstance().getTag();
      onChanged();
      return this;
    }
    /**
     * <code>string tag = 10;</code>
     * @param value The bytes for tag to set.
     * @return This builder for chaining.
     */
    public Builder setTagBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Same UTF-8 check before storing the bytes.
  checkByteStringIsUtf8(value);
      
      tag_ = value;
      onChanged();
      return this;
    }

    /**
     * Builder holder for author, field 11.
     */
    private Object author_ = "";
    /**
     * <code>string author = 11;</code>
     * @return The author.
     */
    public String getAuthor() {
      Object ref = author_;
      if (!(ref instanceof String)) {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        author_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string author = 11;</code>
     * @return The bytes for author.
     */
    public ByteString
        getAuthorBytes() {
      Object ref = author_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
            (String) ref);
        author_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string author = 11;</code>
     * @param value The author to set.
     * @return This builder for chaining.
     */
    public Builder setAuthor(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      // Replaces any earlier author, whether it was held as a String or as bytes.
      author_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string author = 11;</code>
     * @return This builder for chaining.
     */
    public Builder clearAuthor() {
      
      // Resets to the empty default.
      author_ = getDefaultInstance().getAuthor();
      onChanged();
      return this;
    }
    /**
     * <code>string author = 11;</code>
     * @param value The bytes for author to set.
     * @return This builder for chaining.
     */
    public Builder setAuthorBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      author_ = value;
      onChanged();
      return this;
    }

    /**
     * Builder holder for publishTime, field 12; it is stored as free text with no format check.
     */
    private Object publishTime_ = "";
    /**
     * <code>string publishTime = 12;</code>
     * @return The publishTime.
     */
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
    /**
     * <code>string publishTime = 12;</code>
     * @return The bytes for publishTime.
     */
    public ByteString
        getPublishTimeBytes() {
      Object ref = publishTime_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
            (String) ref);
        publishTime_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string publishTime = 12;</code>
     * @param value The publishTime to set.
     * @return This builder for chaining.
     */
    public Builder setPublishTime(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      // No parsing or validation of the text happens; any non-null String is kept.
      publishTime_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string publishTime = 12;</code>
     * @return This builder for chaining.
     */
    public Builder clearPublishTime() {
      
      publishTime_ = getDefaultInstance().getPublishTime();
      onChanged();
      return this;
    }
    /**
     * <code>string publishTime = 12;</code>
     * @param value The bytes for publishTime to set.
     * @return This builder for chaining.
     */
    public Builder setPublishTimeBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Bytes must be valid UTF-8 or the call throws and leaves the field unchanged.
  checkByteStringIsUtf8(value);
      
      publishTime_ = value;
      onChanged();
      return this;
    }

    /**
     * Builder holder for playCount, field 13.
     */
    private int playCount_ ;
    /**
     * <code>int32 playCount = 13;</code>
     * @return The playCount.
     */
    public int getPlayCount() {
      return playCount_;
    }
    /**
     * <code>int32 playCount = 13;</code>
     * @param value The playCount to set.
     * @return This builder for chaining.
     */
    public Builder setPlayCount(int value) {
      
      // The value is stored as given; merges later overwrite it only with a non-zero count.
      playCount_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int32 playCount = 13;</code>
     * @return This builder for chaining.
     */
    public Builder clearPlayCount() {
      
      playCount_ = 0;
      onChanged();
      return this;
    }

    /**
     * Builder holder for commentCount, field 14.
     */
    private int commentCount_ ;
    /**
     * <code>int32 commentCount = 14;</code>
     * @return The commentCount.
     */
    public int getCommentCount() {
      return commentCount_;
    }
    /**
     * <code>int32 commentCount = 14;</code>
     * @param value The commentCount to set.
     * @return This builder for chaining.
     */
    public Builder setCommentCount(int value) {
      
      // Setting 0 makes the field indistinguishable from unset after a round trip.
      commentCount_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int32 commentCount = 14;</code>
     * @return This builder for chaining.
     */
    public Builder clearCommentCount() {
      
      commentCount_ = 0;
      onChanged();
      return this;
    }

    /**
     * Builder holder for collectCount, field 15, the last field with a one-byte tag.
     */
    private int collectCount_ ;
    /**
     * <code>int32 collectCount = 15;</code>
     * @return The collectCount.
     */
    public int getCollectCount() {
      return collectCount_;
    }
    /**
     * <code>int32 collectCount = 15;</code>
     * @param value The collectCount to set.
     * @return This builder for chaining.
     */
    public Builder setCollectCount(int value) {
      
      // The value is stored as given.
      collectCount_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int32 collectCount = 15;</code>
     * @return This builder for chaining.
     */
    public Builder clearCollectCount() {
      
      collectCount_ = 0;
      onChanged();
      return this;
    }

    /**
     * Builder holder for shareCount, field 16, whose tag takes two bytes on the wire.
     */
    private int shareCount_ ;
    /**
     * <code>int32 shareCount = 16;</code>
     * @return The shareCount.
     */
    public int getShareCount() {
      return shareCount_;
    }
    /**
     * <code>int32 shareCount = 16;</code>
     * @param value The shareCount to set.
     * @return This builder for chaining.
     */
    public Builder setShareCount(int value) {
      
      // The value is stored as given; 0 is left out of the output.
      shareCount_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int32 shareCount = 16;</code>
     * @return This builder for chaining.
     */
    public Builder clearShareCount() {
      
      shareCount_ = 0;
      onChanged();
      return this;
    }

    /**
     * Builder holder for likeCount, field 17.
     */
    private int likeCount_ ;
    /**
     * <code>int32 likeCount = 17;</code>
     * @return The likeCount.
     */
    public int getLikeCount() {
      return likeCount_;
    }
    /**
     * <code>int32 likeCount = 17;</code>
     * @param value The likeCount to set.
     * @return This builder for chaining.
     */
    public Builder setLikeCount(int value) {
      
      // The value is stored as given.
      likeCount_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int32 likeCount = 17;</code>
     * @return This builder for chaining.
     */
    public Builder clearLikeCount() {
      
      likeCount_ = 0;
      onChanged();
      return this;
    }

    /**
     * Builder holder for status, field 18, starting at false.
     */
    private boolean status_ ;
    /**
     * <code>bool status = 18;</code>
     * @return The status.
     */
    public boolean getStatus() {
      return status_;
    }
    /**
     * <code>bool status = 18;</code>
     * @param value The status to set.
     * @return This builder for chaining.
     */
    public Builder setStatus(boolean value) {
      
      // Only true survives a write and a merge; false is the same as unset.
      status_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>bool status = 18;</code>
     * @return This builder for chaining.
     */
    public Builder clearStatus() {
      
      status_ = false;
      onChanged();
      return this;
    }

    /**
     * Builder holder for publisherName, field 19, starting empty.
     */
    private Object publisherName_ = "";
    /**
     * <code>string publisherName = 19;</code>
     * @return The publisherName.
     */
    public String getPublisherName() {
      Object ref = publisherName_;
      if (!(ref instanceof String)) {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        publisherName_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string publisherName = 19;</code>
     * @return The bytes for publisherName.
     */
    public ByteString
        getPublisherNameBytes() {
      Object ref = publisherName_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
            (String) ref);
        publisherName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string publisherName = 19;</code>
     * @param value The publisherName to set.
     * @return This builder for chaining.
     */
    public Builder setPublisherName(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      // A non-null String replaces the previous value.
      publisherName_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string publisherName = 19;</code>
     * @return This builder for chaining.
     */
    public Builder clearPublisherName() {
      
      publisherName_ = getDefaultInstance().getPublisherName();
      onChanged();
      return this;
    }
    /**
     * <code>string publisherName = 19;</code>
     * @param value The bytes for publisherName to set.
     * @return This builder for chaining.
     */
    public Builder setPublisherNameBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // UTF-8 check as in the other byte setters.
  checkByteStringIsUtf8(value);
      
      publisherName_ = value;
      onChanged();
      return this;
    }

    /**
     * Builder holder for publisherId, field 20.
     */
    private Object publisherId_ = "";
    /**
     * <code>string publisherId = 20;</code>
     * @return The publisherId.
     */
    public String getPublisherId() {
      Object ref = publisherId_;
      if (!(ref instanceof String)) {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        publisherId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string publisherId = 20;</code>
     * @return The bytes for publisherId.
     */
    public ByteString
        getPublisherIdBytes() {
      Object ref = publisherId_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
            (String) ref);
        publisherId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string publisherId = 20;</code>
     * @param value The publisherId to set.
     * @return This builder for chaining.
     */
    public Builder setPublisherId(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      // A non-null String replaces the previous value.
      publisherId_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string publisherId = 20;</code>
     * @return This builder for chaining.
     */
    public Builder clearPublisherId() {
      
      publisherId_ = getDefaultInstance().getPublisherId();
      onChanged();
      return this;
    }
    /**
     * <code>string publisherId = 20;</code>
     * @param value The bytes for publisherId to set.
     * @return This builder for chaining.
     */
    public Builder setPublisherIdBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      publisherId_ = value;
      onChanged();
      return this;
    }

    /**
     * Builder holder for authPhone, field 21, the highest field number in this type.
     */
    private Object authPhone_ = "";
    /**
     * <code>string authPhone = 21;</code>
     * @return The authPhone.
     */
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
    /**
     * <code>string authPhone = 21;</code>
     * @return The bytes for authPhone.
     */
    public ByteString
        getAuthPhoneBytes() {
      Object ref = authPhone_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
            (String) ref);
        authPhone_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string authPhone = 21;</code>
     * @param value The authPhone to set.
     * @return This builder for chaining.
     */
    public Builder setAuthPhone(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      // Stored as given; no format check is applied to the text.
      authPhone_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string authPhone = 21;</code>
     * @return This builder for chaining.
     */
    public Builder clearAuthPhone() {
      
      // Resets to the empty default, so field 21 is omitted on write.
      authPhone_ = getDefaultInstance().getAuthPhone();
      onChanged();
      return this;
    }
    /**
     * <code>string authPhone = 21;</code>
     * @param value The bytes for authPhone to set.
     * @return This builder for chaining.
     */
    public Builder setAuthPhoneBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Rejects invalid UTF-8 before storing the bytes.
  checkByteStringIsUtf8(value);
      
      authPhone_ = value;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Replaces the unknown fields through the proto3 variant of the superclass method.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Merges the given unknown fields into the ones already held.
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:pb.AudioPlayData)
  }

  // @@protoc_insertion_point(class_scope:pb.AudioPlayData)
  private static final AudioPlayData DEFAULT_INSTANCE;
  static {
    // All fields hold their defaults, so newBuilder and toBuilder compare against this one
    // instance by identity.
    DEFAULT_INSTANCE = new AudioPlayData();
  }

  public static AudioPlayData getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<AudioPlayData>
      PARSER = new AbstractParser<AudioPlayData>() {
    @Override
    public AudioPlayData parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Every parse path ends here, in the stream constructor, which reads until the end tag or
      // the limit.
      return new AudioPlayData(input, extensionRegistry);
    }
  };

  public static Parser<AudioPlayData> parser() {
    return PARSER;
  }

  @Override
  public Parser<AudioPlayData> getParserForType() {
    return PARSER;
  }

  @Override
  public AudioPlayData getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  }

  /**
   * Read-only view shared by AudioPlay and its Builder. Unlike AudioPlayData's scalars, both
   * fields are messages with presence: hasX tells set from unset, and getX returns the type's
   * default instance when the field is unset.
   */
  public interface AudioPlayOrBuilder extends
      // @@protoc_insertion_point(interface_extends:pb.AudioPlay)
      MessageOrBuilder {

    /**
     * <code>.pb.Common common = 1;</code>
     * @return Whether the common field is set.
     */
    boolean hasCommon();
    /**
     * <code>.pb.Common common = 1;</code>
     * @return The common.
     */
    CommonProto.Common getCommon();
    /**
     * <code>.pb.Common common = 1;</code>
     */
    CommonProto.CommonOrBuilder getCommonOrBuilder();

    /**
     * <code>.pb.AudioPlayData data = 2;</code>
     * @return Whether the data field is set.
     */
    boolean hasData();
    /**
     * <code>.pb.AudioPlayData data = 2;</code>
     * @return The data.
     */
    AudioPlayData getData();
    /**
     * <code>.pb.AudioPlayData data = 2;</code>
     */
    AudioPlayDataOrBuilder getDataOrBuilder();
  }
  /**
   * Protobuf type {@code pb.AudioPlay}
   */
  public  static final class AudioPlay extends
      GeneratedMessageV3 implements
      // @@protoc_insertion_point(message_implements:pb.AudioPlay)
      AudioPlayOrBuilder {
  /**
   * Holds two optional nested messages; null in a field means absent, and the getters never return
   * null.
   */
  private static final long serialVersionUID = 0L;
    // Use AudioPlay.newBuilder() to construct.
    private AudioPlay(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    /**
     * Leaves both message fields null, meaning absent; used for DEFAULT_INSTANCE and as the start
     * of parsing.
     */
    private AudioPlay() {
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    private AudioPlay(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      if (extensionRegistry == null) {
        throw new NullPointerException();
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
          // Tag 10 is field 1, length-delimited. If common appears more than once, the earlier
          // value is turned into a builder, the new one is merged on top, and the result is
          // rebuilt, so later non-default values win field by field instead of replacing the whole
          // message.
          case 10: {
            CommonProto.Common.Builder subBuilder = null;
            if (common_ != null) {
              subBuilder = common_.toBuilder();
            }
            // readMessage reads a length prefix and parses exactly that many bytes with Common's
            // parser.
            common_ = input.readMessage(CommonProto.Common.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(common_);
              // buildPartial stores the merged value without an initialization check.
              common_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 18 is (2 << 3) | 2. Repeated data occurrences merge field by field: a first
          // occurrence with playCount 3 and contentTitle "a", followed by one with only playCount
          // 4, gives playCount 4 and contentTitle "a".
          case 18: {
            AudioPlayData.Builder subBuilder = null;
            if (data_ != null) {
              subBuilder = data_.toBuilder();
            }
            data_ = input.readMessage(AudioPlayData.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(data_);
              // The rebuilt message replaces the one just read, so only the merged result is kept.
              data_ = subBuilder.buildPartial();
            }

            break;
          }
          // Any other tag is kept in unknownFields, as in AudioPlayData.
          default: {
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partial message is attached, so a builder can still merge whatever was read before the
      // failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(e)
          .setUnfinishedMessage(this);
    } finally {
      // Runs on failure too, so the partial message has a built unknown-field set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return AudioPlayProto.internal_static_pb_AudioPlay_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return AudioPlayProto.internal_static_pb_AudioPlay_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            AudioPlay.class, Builder.class);
  }

  /**
   * Field number 1, mixed into hashCode only when common is present.
   */
  public static final int COMMON_FIELD_NUMBER = 1;
  /**
   * null means absent; the getters substitute the default instance so callers never see null.
   */
  private CommonProto.Common common_;
  /**
   * <code>.pb.Common common = 1;</code>
   * @return Whether the common field is set.
   */
  @Override
  public boolean hasCommon() {
    // Presence is tracked by null, so a Common set to its own default instance still counts as
    // present and is still written.
    return common_ != null;
  }
  /**
   * <code>.pb.Common common = 1;</code>
   * @return The common.
   */
  @Override
  public CommonProto.Common getCommon() {
    // Absent and explicitly empty look the same through this getter; hasCommon tells them apart.
    return common_ == null ? CommonProto.Common.getDefaultInstance() : common_;
  }
  /**
   * <code>.pb.Common common = 1;</code>
   */
  @Override
  public CommonProto.CommonOrBuilder getCommonOrBuilder() {
    // The immutable message itself serves as the read view.
    return getCommon();
  }

  public static final int DATA_FIELD_NUMBER = 2;
  /**
   * null means absent, exactly as for common_.
   */
  private AudioPlayData data_;
  /**
   * <code>.pb.AudioPlayData data = 2;</code>
   * @return Whether the data field is set.
   */
  @Override
  public boolean hasData() {
    // True even when data holds an AudioPlayData whose fields are all defaults.
    return data_ != null;
  }
  /**
   * <code>.pb.AudioPlayData data = 2;</code>
   * @return The data.
   */
  @Override
  public AudioPlayData getData() {
    // Falls back to AudioPlayData's shared default instance when the field is absent.
    return data_ == null ? AudioPlayData.getDefaultInstance() : data_;
  }
  /**
   * <code>.pb.AudioPlayData data = 2;</code>
   */
  @Override
  public AudioPlayDataOrBuilder getDataOrBuilder() {
    return getData();
  }

  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // Nothing is checked, so the first call stores 1 and every call returns true.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Present submessages are written even when all their fields are defaults; an empty common
    // costs two bytes, tag 10 and length 0.
    if (common_ != null) {
      // writeMessage writes the nested message's serialized size as a length prefix, then its
      // bytes.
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
    if (size != -1) return size;

    size = 0;
    if (common_ != null) {
      // computeMessageSize counts the tag, the length prefix and the nested size; a data holding
      // only playCount 3 (two bytes) costs 1 + 1 + 2 = 4.
      size += CodedOutputStream
        .computeMessageSize(1, getCommon());
    }
    if (data_ != null) {
      size += CodedOutputStream
        .computeMessageSize(2, getData());
    }
    // Unknown fields count toward the size because writeTo emits them.
    size += unknownFields.getSerializedSize();
    // Cached like AudioPlayData's size, because the fields do not change after building.
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof AudioPlay)) {
      return super.equals(obj);
    }
    AudioPlay other = (AudioPlay) obj;

    // Presence has to match first, so an absent field and one set to the default instance are not
    // equal.
    if (hasCommon() != other.hasCommon()) return false;
    if (hasCommon()) {
      if (!getCommon()
          .equals(other.getCommon())) return false;
    }
    if (hasData() != other.hasData()) return false;
    if (hasData()) {
      if (!getData()
          .equals(other.getData())) return false;
    }
    // Unknown fields take part in equality here as well.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    // Only present fields are mixed in, which keeps the hash consistent with equals comparing
    // presence.
    if (hasCommon()) {
      hash = (37 * hash) + COMMON_FIELD_NUMBER;
      hash = (53 * hash) + getCommon().hashCode();
    }
    if (hasData()) {
      hash = (37 * hash) + DATA_FIELD_NUMBER;
      hash = (53 * hash) + getData().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * All parse overloads delegate to PARSER, as they do for AudioPlayData.
   */
  public static AudioPlay parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static AudioPlay parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static AudioPlay parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static AudioPlay parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static AudioPlay parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static AudioPlay parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static AudioPlay parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static AudioPlay parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then one AudioPlay; returns null when the stream is already
   * at its end.
   */
  public static AudioPlay parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }
  public static AudioPlay parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static AudioPlay parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static AudioPlay parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // Starts from the default instance, which yields an empty builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(AudioPlay prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // Any message other than the default instance seeds the new builder by merging, which keeps
    // present submessages and unknown fields.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // A parent here receives this builder's change notifications.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code pb.AudioPlay}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:pb.AudioPlay)
      AudioPlayOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return AudioPlayProto.internal_static_pb_AudioPlay_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return AudioPlayProto.internal_static_pb_AudioPlay_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              AudioPlay.class, Builder.class);
    }

    // Construct using com.obvalio.sxlogkit.pb.AudioPlayProto.AudioPlay.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (AudioPlay.alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      super.clear();
      // Both branches set common_ to null; the second also drops the nested field builder, so
      // hasCommon becomes false.
      if (commonBuilder_ == null) {
        common_ = null;
      } else {
        common_ = null;
        commonBuilder_ = null;
      }
      // Same reset for data: both holders are dropped.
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
      return AudioPlayProto.internal_static_pb_AudioPlay_descriptor;
    }

    @Override
    public AudioPlay getDefaultInstanceForType() {
      return AudioPlay.getDefaultInstance();
    }

    @Override
    public AudioPlay build() {
      AudioPlay result = buildPartial();
      // isInitialized always returns true for this type, so no exception comes from this check.
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public AudioPlay buildPartial() {
      AudioPlay result = new AudioPlay(this);
      // While a nested field builder exists it owns the value and common_ is null, so the value is
      // built from it; otherwise the stored reference is used as is.
      if (commonBuilder_ == null) {
        result.common_ = common_;
      } else {
        result.common_ = commonBuilder_.build();
      }
      // The same either-or choice applies to data.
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
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    /**
     * A typed AudioPlay takes the path below; any other Message is merged through reflection in
     * the superclass.
     */
    @Override
    public Builder mergeFrom(Message other) {
      if (other instanceof AudioPlay) {
        return mergeFrom((AudioPlay)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Present submessages are merged into the existing ones through mergeCommon and mergeData
     * rather than replacing them; absent ones leave this builder's values alone.
     */
    public Builder mergeFrom(AudioPlay other) {
      // Merging the default instance changes nothing, so the method returns without notifying.
      if (other == AudioPlay.getDefaultInstance()) return this;
      if (other.hasCommon()) {
        mergeCommon(other.getCommon());
      }
      if (other.hasData()) {
        mergeData(other.getData());
      }
      this.mergeUnknownFields(other.unknownFields);
      // Called unconditionally, so a parent is notified even when only unknown fields were merged.
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // Nothing to check, so the answer is always true.
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // Stays null if parsing throws anything other than InvalidProtocolBufferException, and then
      // nothing is merged.
      AudioPlay parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // Fields read before the error are kept, because the partial message is merged in the
        // finally block before the exception propagates.
        parsedMessage = (AudioPlay) e.getUnfinishedMessage();
        // If the parse error came from an IOException, that original exception is rethrown;
        // otherwise the parse exception itself.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * The value lives either in common_ or in commonBuilder_, never in both: getCommonFieldBuilder
     * moves it into the field builder and sets common_ to null.
     */
    private CommonProto.Common common_ = null;
    private SingleFieldBuilderV3<
        CommonProto.Common, CommonProto.Common.Builder, CommonProto.CommonOrBuilder> commonBuilder_;
    /**
     * <code>.pb.Common common = 1;</code>
     * @return Whether the common field is set.
     */
    public boolean hasCommon() {
      // Either holder counts as present; once a field builder exists, hasCommon stays true until
      // clearCommon or clear, even if nothing was set through it.
      return commonBuilder_ != null || common_ != null;
    }
    /**
     * <code>.pb.Common common = 1;</code>
     * @return The common.
     */
    public CommonProto.Common getCommon() {
      if (commonBuilder_ == null) {
        // With no field builder, an unset field reads as Common's default instance.
        return common_ == null ? CommonProto.Common.getDefaultInstance() : common_;
      } else {
        // Otherwise the field builder supplies the current value.
        return commonBuilder_.getMessage();
      }
    }
    /**
     * <code>.pb.Common common = 1;</code>
     */
    public Builder setCommon(CommonProto.Common value) {
      if (commonBuilder_ == null) {
        // Null is rejected in the direct branch before anything changes.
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
     * <code>.pb.Common common = 1;</code>
     */
    public Builder setCommon(
        CommonProto.Common.Builder builderForValue) {
      if (commonBuilder_ == null) {
        // The passed builder is built immediately, and only the resulting message is stored.
        common_ = builderForValue.build();
        onChanged();
      } else {
        commonBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.pb.Common common = 1;</code>
     */
    public Builder mergeCommon(CommonProto.Common value) {
      if (commonBuilder_ == null) {
        if (common_ != null) {
          // If common already holds a value, a new message is built from it with value's
          // non-default fields laid on top; if it is absent, value is adopted as is at the next
          // line.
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
     * <code>.pb.Common common = 1;</code>
     */
    public Builder clearCommon() {
      // Drops whichever holder is in use; afterwards hasCommon returns false.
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
     * <code>.pb.Common common = 1;</code>
     */
    public CommonProto.Common.Builder getCommonBuilder() {
      
      // onChanged fires first, and fetching the nested builder marks common as present even if the
      // caller never edits it.
      onChanged();
      return getCommonFieldBuilder().getBuilder();
    }
    /**
     * <code>.pb.Common common = 1;</code>
     */
    public CommonProto.CommonOrBuilder getCommonOrBuilder() {
      if (commonBuilder_ != null) {
        // While a field builder exists it provides a live view that tracks later edits.
        return commonBuilder_.getMessageOrBuilder();
      } else {
        return common_ == null ?
            CommonProto.Common.getDefaultInstance() : common_;
      }
    }
    /**
     * <code>.pb.Common common = 1;</code>
     */
    private SingleFieldBuilderV3<
        CommonProto.Common, CommonProto.Common.Builder, CommonProto.CommonOrBuilder>
        getCommonFieldBuilder() {
      if (commonBuilder_ == null) {
        // The field builder starts from the current value, or the default instance when unset, and
        // reports to this builder as its parent. It also takes over the value, and common_ is
        // cleared so the two holders cannot disagree.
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
     * Same either-or arrangement as common_: the value sits here or inside dataBuilder_, not both.
     */
    private AudioPlayData data_ = null;
    private SingleFieldBuilderV3<
        AudioPlayData, AudioPlayData.Builder, AudioPlayDataOrBuilder> dataBuilder_;
    /**
     * <code>.pb.AudioPlayData data = 2;</code>
     * @return Whether the data field is set.
     */
    public boolean hasData() {
      // Either holder counts; after getDataBuilder, hasData is true until cleared.
      return dataBuilder_ != null || data_ != null;
    }
    /**
     * <code>.pb.AudioPlayData data = 2;</code>
     * @return The data.
     */
    public AudioPlayData getData() {
      if (dataBuilder_ == null) {
        // With no field builder, an unset field reads as AudioPlayData's default instance.
        return data_ == null ? AudioPlayData.getDefaultInstance() : data_;
      } else {
        return dataBuilder_.getMessage();
      }
    }
    /**
     * <code>.pb.AudioPlayData data = 2;</code>
     */
    public Builder setData(AudioPlayData value) {
      if (dataBuilder_ == null) {
        // Null is rejected before anything changes.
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
     * <code>.pb.AudioPlayData data = 2;</code>
     */
    public Builder setData(
        AudioPlayData.Builder builderForValue) {
      if (dataBuilder_ == null) {
        // Built at call time; only the resulting message is stored.
        data_ = builderForValue.build();
        onChanged();
      } else {
        dataBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.pb.AudioPlayData data = 2;</code>
     */
    public Builder mergeData(AudioPlayData value) {
      if (dataBuilder_ == null) {
        if (data_ != null) {
          // Example: existing data with contentTitle "a" and playCount 3, merged with a value
          // holding only playCount 9, becomes contentTitle "a" and playCount 9, because the merge
          // copies only non-default fields.
          data_ =
            AudioPlayData.newBuilder(data_).mergeFrom(value).buildPartial();
        } else {
          // With nothing stored yet, the incoming message is adopted as is.
          data_ = value;
        }
        onChanged();
      } else {
        dataBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.pb.AudioPlayData data = 2;</code>
     */
    public Builder clearData() {
      // Drops whichever holder is in use; afterwards hasData returns false.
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
     * <code>.pb.AudioPlayData data = 2;</code>
     */
    public AudioPlayData.Builder getDataBuilder() {
      
      // Notifies first; the nested AudioPlayData.Builder it returns has this builder as its
      // parent, so its edits propagate here.
      onChanged();
      return getDataFieldBuilder().getBuilder();
    }
    /**
     * <code>.pb.AudioPlayData data = 2;</code>
     */
    public AudioPlayDataOrBuilder getDataOrBuilder() {
      // A live view through the field builder when one exists, otherwise the stored message or the
      // default instance.
      if (dataBuilder_ != null) {
        return dataBuilder_.getMessageOrBuilder();
      } else {
        return data_ == null ?
            AudioPlayData.getDefaultInstance() : data_;
      }
    }
    /**
     * <code>.pb.AudioPlayData data = 2;</code>
     */
    private SingleFieldBuilderV3<
        AudioPlayData, AudioPlayData.Builder, AudioPlayDataOrBuilder>
        getDataFieldBuilder() {
      if (dataBuilder_ == null) {
        // Moves the current value into a new field builder and sets data_ to null, keeping a
        // single owner of the value.
        dataBuilder_ = new SingleFieldBuilderV3<
            AudioPlayData, AudioPlayData.Builder, AudioPlayDataOrBuilder>(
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
      // Replaces the unknown fields through the proto3 variant of the superclass method.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:pb.AudioPlay)
  }

  // @@protoc_insertion_point(class_scope:pb.AudioPlay)
  private static final AudioPlay DEFAULT_INSTANCE;
  static {
    // Both fields are absent; toBuilder compares against this instance by identity.
    DEFAULT_INSTANCE = new AudioPlay();
  }

  public static AudioPlay getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<AudioPlay>
      PARSER = new AbstractParser<AudioPlay>() {
    @Override
    public AudioPlay parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Every parse path for AudioPlay ends in the stream constructor.
      return new AudioPlay(input, extensionRegistry);
    }
  };

  public static Parser<AudioPlay> parser() {
    return PARSER;
  }

  @Override
  public Parser<AudioPlay> getParserForType() {
    return PARSER;
  }

  @Override
  public AudioPlay getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  }

  /**
   * Set once in the static initializer below; the nested classes read it in getDescriptor and
   * internalGetFieldAccessorTable.
   */
  private static final Descriptors.Descriptor
    internal_static_pb_AudioPlayData_descriptor;
  /**
   * Accessor table for AudioPlayData, created unbound here and bound to methods on first use.
   */
  private static final 
    GeneratedMessageV3.FieldAccessorTable internal_static_pb_AudioPlayData_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_pb_AudioPlay_descriptor;
  private static final 
    GeneratedMessageV3.FieldAccessorTable internal_static_pb_AudioPlay_fieldAccessorTable;

  /**
   * Returns the file descriptor built in the static initializer, which has CommonProto's
   * descriptor as a dependency.
   */
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Not final, because it is assigned inside the assigner callback rather than directly in the
   * initializer.
   */
  private static  Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor of the proto file as escaped string literals;
    // internalBuildGeneratedFileFrom parses it together with the dependency array.
    String[] descriptorData = {
      "\n\017AudioPlay.proto\022\002pb\032\014Common.proto\"\256\003\n\r" +
      "AudioPlayData\022\026\n\016contentPreseat\030\001 \001(\t\022\020\n" +
      "\010playType\030\002 \001(\t\022\021\n\tcontentID\030\003 \001(\t\022\024\n\014co" +
      "ntentTitle\030\004 \001(\t\022\021\n\tchannelId\030\005 \001(\t\022\023\n\013c" +
      "hannelName\030\006 \001(\t\022\023\n\013contentTime\030\007 \001(\005\022\020\n" +
      "\010isFinish\030\010 \001(\010\022\024\n\014playDuration\030\t \001(\005\022\013\n" +
      "\003tag\030\n \001(\t\022\016\n\006author\030\013 \001(\t\022\023\n\013publishTime" +
      "\030\014 \001(\t\022\021\n\tplayCount\030\r \001(\005\022\024\n\014commentCoun" +
      "t\030\016 \001(\005\022\024\n\014collectCount\030\017 \001(\005\022\022\n\nshareCo" +
      "unt\030\020 \001(\005\022\021\n\tlikeCount\030\021 \001(\005\022\016\n\006status\030\022 " +
      "\001(\010\022\025\n\rpublisherName\030\023 \001(\t\022\023\n\013publisherId" +
      "\030\024 \001(\t\022\021\n\tauthPhone\030\025 \001(\t\"H\n\tAudioPlay\022\032" +
      "\n\006common\030\001 \001(\0132\n.pb.Common\022\037\n\004data\030\002 \001(\013" +
      "2\021.pb.AudioPlayDataB-\n\026com.obvalio.sxlogk" +
      "it.pbB\016AudioPlayProtoZ\003/pbb\006proto3"
    };
    // The callback receives the built file descriptor and stores it in descriptor; returning null
    // means there is no extension registry to fill.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
          @Override
          public ExtensionRegistry assignDescriptors(
              Descriptors.FileDescriptor root) {
            descriptor = root;
            return null;
          }
        };
    // Supplying CommonProto's file descriptor lets the common field resolve its message type; the
    // call inside the array runs CommonProto's own initialization first.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          CommonProto.getDescriptor(),
        }, assigner);
    // Index 0 is AudioPlayData and index 1 is AudioPlay, in the order the file descriptor declares
    // them; the nested classes rely on this order.
    internal_static_pb_AudioPlayData_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The names run in field-number order, 1 to 21, and each is the suffix of an accessor pair,
    // such as getContentPreseat and setContentPreseat, so reflection can find the methods by name.
    internal_static_pb_AudioPlayData_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_pb_AudioPlayData_descriptor,
        new String[] { "ContentPreseat", "PlayType", "ContentID", "ContentTitle", "ChannelId", "ChannelName", "ContentTime", "IsFinish", "PlayDuration", "Tag", "Author", "PublishTime", "PlayCount", "CommentCount", "CollectCount", "ShareCount", "LikeCount", "Status", "PublisherName", "PublisherId", "AuthPhone", });
    internal_static_pb_AudioPlay_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // Common and Data map to getCommon, setCommon, hasCommon and the matching data methods, in
    // field-number order.
    internal_static_pb_AudioPlay_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_pb_AudioPlay_descriptor,
        new String[] { "Common", "Data", });
    // The return value is discarded; the call only makes sure CommonProto's class is initialized.
    CommonProto.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
