// Stand-in for the protobuf-lite runtime's message base: the UTF-8 check, handed on to protobuf-javalite.
package unnamed;

public abstract class AbstractLiteMessage {
  public static void checkUtf8(ByteSequence value) {
    if (!value.bytes.isValidUtf8()) {
      throw new IllegalArgumentException("bytes are not valid UTF-8");
    }
  }
}
