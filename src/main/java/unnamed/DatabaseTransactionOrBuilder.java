/*
 * Read-only getters that both a DatabaseTransaction and its builder expose.
 */
package unnamed;

public interface DatabaseTransactionOrBuilder {
  java.lang.String getDatabase();

  ByteSequence getDatabaseBytes();

  ByteSequence getTransaction();
}
