// Stand-in for the protobuf-lite runtime's immutable byte string, over protobuf-javalite's ByteString.
package unnamed;

import com.google.protobuf.ByteString;

/**
 * Far fewer methods than protobuf's ByteString.
 */
public final class ByteSequence {
  public static final ByteSequence EMPTY = new ByteSequence(ByteString.EMPTY);

  final ByteString bytes;

  ByteSequence(ByteString bytes) {
    this.bytes = bytes;
  }

  public static ByteSequence copyFrom(byte[] bytes) {
    return new ByteSequence(ByteString.copyFrom(bytes));
  }

  public static ByteSequence copyFromUtf8(String text) {
    return new ByteSequence(ByteString.copyFromUtf8(text));
  }

  public byte[] toByteArray() {
    return bytes.toByteArray();
  }

  public String toStringUtf8() {
    return bytes.toStringUtf8();
  }
}
