// Stand-in for the protobuf-lite message runtime that the generated messages extend: builds, copies
// and parses them, handing the wire format on to protobuf-javalite.
package unnamed;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.WireFormat;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class LiteMessage<M extends LiteMessage<M, B>, B extends LiteMessage.BaseBuilder<M, B>>
    extends AbstractLiteMessage {
  private static final Map<Class<?>, LiteMessage<?, ?>> defaultInstances = new ConcurrentHashMap<>();
  private static final Map<Class<?>, Map<Integer, Field>> messageInfos = new ConcurrentHashMap<>();

  public enum MethodKind {
    NEW_MUTABLE_INSTANCE, NEW_BUILDER, BUILD_MESSAGE_INFO, GET_DEFAULT_INSTANCE, GET_PARSER,
    GET_MEMOIZED_IS_INITIALIZED, SET_MEMOIZED_IS_INITIALIZED
  }

  public abstract Object dynamicMethod(MethodKind method, Object arg0, Object arg1);

  public static void registerDefaultInstance(Class<?> type, LiteMessage<?, ?> defaultInstance) {
    defaultInstances.put(type, defaultInstance);
  }

  /** Maps each field's number, read from its NAME_FIELD_NUMBER constant, to the field. */
  public static Map<Integer, Field> newMessageInfo(LiteMessage<?, ?> defaultInstance, String info, Object[] objects) {
    // This stub never reads the info string, whereas protobuf-lite's newMessageInfo decodes field
    // numbers and types from it.
    Map<Integer, Field> fields = new HashMap<>();
    try {
      for (Object name : objects) {
        Field field = defaultInstance.getClass().getDeclaredField((String) name);
        String constant = field.getName().replaceAll("_$", "").replaceAll("([a-z0-9])([A-Z])", "$1_$2");
        field.setAccessible(true);
        fields.put(defaultInstance.getClass().getField(constant.toUpperCase() + "_FIELD_NUMBER").getInt(null), field);
      }
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
    return fields;
  }

  @SuppressWarnings("unchecked")
  Map<Integer, Field> fields() {
    return messageInfos.computeIfAbsent(getClass(),
        type -> (Map<Integer, Field>) dynamicMethod(MethodKind.BUILD_MESSAGE_INFO, null, null));
  }

  @SuppressWarnings("unchecked")
  M copy() {
    M copy = (M) dynamicMethod(MethodKind.NEW_MUTABLE_INSTANCE, null, null);
    try {
      for (Field field : fields().values()) {
        field.set(copy, field.get(this));
      }
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
    return copy;
  }

  @SuppressWarnings("unchecked")
  public B newBuilderInstance() {
    return (B) dynamicMethod(MethodKind.NEW_BUILDER, null, null);
  }

  public B newBuilderFrom(M prototype) {
    B builder = newBuilderInstance();
    builder.instance = prototype;
    return builder;
  }

  @SuppressWarnings("unchecked")
  public MessageParser<M> getParserForType() {
    return (MessageParser<M>) dynamicMethod(MethodKind.GET_PARSER, null, null);
  }

  /** Reads fields until the input ends; a later occurrence of a field wins, unknown ones are skipped. */
  @SuppressWarnings("unchecked")
  public static <M extends LiteMessage<M, ?>> M parseCodedWith(
      M defaultInstance, CodedInputStream input, ExtensionRegistryLite extensions)
      throws InvalidProtocolBufferException {
    // The extensions argument goes unused here, while protobuf-lite parses extension fields
    // through the registry.
    M message = (M) defaultInstance.dynamicMethod(MethodKind.NEW_MUTABLE_INSTANCE, null, null);
    Map<Integer, Field> fields = defaultInstance.fields();
    try {
      for (int tag; (tag = input.readTag()) != 0; ) {
        Field field = fields.get(WireFormat.getTagFieldNumber(tag));
        // Only length-delimited values of known fields are kept here, and other wire types and
        // unknown fields are dropped. protobuf-lite instead keeps them in the message's unknown
        // fields.
        if (field != null && WireFormat.getTagWireType(tag) == WireFormat.WIRETYPE_LENGTH_DELIMITED) {
          field.set(message,
              field.getType() == String.class ? input.readStringRequireUtf8() : new ByteSequence(input.readBytes()));
        } else if (!input.skipField(tag)) {
          break;
        }
      }
      input.checkLastTagWas(0);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(e);
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
    return message;
  }

  public static <M extends LiteMessage<M, ?>> M parseCoded(M defaultInstance, CodedInputStream input)
      throws InvalidProtocolBufferException {
    return parseCodedWith(defaultInstance, input, null);
  }

  public static <M extends LiteMessage<M, ?>> M parseArrayWith(
      M defaultInstance, byte[] data, ExtensionRegistryLite extensions)
      throws InvalidProtocolBufferException {
    return parseCodedWith(defaultInstance, CodedInputStream.newInstance(data), extensions);
  }

  public static <M extends LiteMessage<M, ?>> M parseArray(M defaultInstance, byte[] data)
      throws InvalidProtocolBufferException {
    return parseArrayWith(defaultInstance, data, null);
  }

  public static <M extends LiteMessage<M, ?>> M parseBufferWith(
      M defaultInstance, ByteBuffer data, ExtensionRegistryLite extensions)
      throws InvalidProtocolBufferException {
    return parseCodedWith(defaultInstance, CodedInputStream.newInstance(data), extensions);
  }

  public static <M extends LiteMessage<M, ?>> M parseBuffer(M defaultInstance, ByteBuffer data)
      throws InvalidProtocolBufferException {
    return parseBufferWith(defaultInstance, data, null);
  }

  public static <M extends LiteMessage<M, ?>> M parseBytesWith(
      M defaultInstance, ByteSequence data, ExtensionRegistryLite extensions)
      throws InvalidProtocolBufferException {
    return parseCodedWith(defaultInstance, data.bytes.newCodedInput(), extensions);
  }

  public static <M extends LiteMessage<M, ?>> M parseBytes(M defaultInstance, ByteSequence data)
      throws InvalidProtocolBufferException {
    return parseBytesWith(defaultInstance, data, null);
  }

  public static <M extends LiteMessage<M, ?>> M parseStreamWith(
      M defaultInstance, InputStream input, ExtensionRegistryLite extensions)
      throws InvalidProtocolBufferException {
    return parseCodedWith(defaultInstance, CodedInputStream.newInstance(input), extensions);
  }

  public static <M extends LiteMessage<M, ?>> M parseStream(M defaultInstance, InputStream input)
      throws InvalidProtocolBufferException {
    return parseStreamWith(defaultInstance, input, null);
  }

  /** Reads a varint length and then that one message; null at the end of the stream. */
  public static <M extends LiteMessage<M, ?>> M parseDelimitedWith(
      M defaultInstance, InputStream input, ExtensionRegistryLite extensions) throws IOException {
    int first = input.read();
    if (first == -1) {
      return null;
    }
    byte[] data;
    try {
      data = new byte[CodedInputStream.readRawVarint32(first, input)];
      new DataInputStream(input).readFully(data);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(e);
    }
    return parseArrayWith(defaultInstance, data, extensions);
  }

  public static <M extends LiteMessage<M, ?>> M parseDelimited(M defaultInstance, InputStream input)
      throws IOException {
    return parseDelimitedWith(defaultInstance, input, null);
  }

  /**
   * Implements only parseFrom(byte[]), while protobuf-lite parsers also read streams, buffers and
   * byte strings.
   */
  public static final class InstanceParser<M extends LiteMessage<M, ?>> implements MessageParser<M> {
    private final M defaultInstance;

    public InstanceParser(M defaultInstance) {
      this.defaultInstance = defaultInstance;
    }

    @Override
    public M parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return parseArray(defaultInstance, data);
    }
  }

  /** Writes go to a private copy, made on the first write after start or build(). */
  public abstract static class BaseBuilder<M extends LiteMessage<M, B>, B extends BaseBuilder<M, B>> {
    protected M instance;
    private boolean shared = true;

    protected BaseBuilder(M defaultInstance) {
      instance = defaultInstance;
    }

    protected void copyOnWrite() {
      if (shared) {
        instance = instance.copy();
        shared = false;
      }
    }

    public M build() {
      shared = true;
      return instance;
    }
  }
}
