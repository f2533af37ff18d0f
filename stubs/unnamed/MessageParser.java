// Stand-in for the protobuf-lite runtime's parser of one message type.
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Byte arrays only, unlike protobuf's Parser, which also reads streams and buffers.
 */
public interface MessageParser<M> {
  M parseFrom(byte[] data) throws InvalidProtocolBufferException;
}
