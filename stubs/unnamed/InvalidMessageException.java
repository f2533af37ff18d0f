// Stand-in for the protobuf-lite runtime's error for input that is not a valid message.
package unnamed;

import java.io.IOException;

public class InvalidMessageException extends IOException {
  public InvalidMessageException(IOException cause) {
    super(cause.getMessage(), cause);
  }
}
