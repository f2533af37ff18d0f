package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import java.util.HexFormat;

/** Parses the hex bytes of one DatabaseTransaction given as the argument and prints its fields. */
public final class ParseExample {
  public static void main(String[] args) throws InvalidProtocolBufferException {
    // args[0] must be hex of even length; bad hex throws IllegalArgumentException, bad bytes
    // InvalidProtocolBufferException.
    DatabaseTransaction message = DatabaseTransaction.parseFrom(HexFormat.of().parseHex(args[0]));
    System.out.println("database: " + message.getDatabase());
    System.out.println("transaction: " + HexFormat.of().formatHex(message.getTransaction().toByteArray()));
  }
}
