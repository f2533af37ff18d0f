/*
 * A lite protocol-buffer style message holding two fields: a database name string (field 1) and an
 * opaque byte payload (field 2). Changes normally go through Builder, which calls copyOnWrite and
 * then a static ...Of helper to change its wrapped instance. The static parseFrom overloads hand
 * DEFAULT_INSTANCE and the input to LiteMessage. The LiteMessage runtime calls dynamicMethod to
 * get new instances, builders, field info, the default instance and a parser. DEFAULT_INSTANCE is
 * built and registered when the class loads, before any parse or newBuilder call can use it.
 */
package unnamed;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import java.util.Objects;

public final class DatabaseTransaction extends
    LiteMessage<DatabaseTransaction, DatabaseTransaction.Builder> implements
    DatabaseTransactionOrBuilder {
  /**
   * Both fields start non-null, so the getters never return null. DEFAULT_INSTANCE is made by this
   * constructor, so these are the values that clearDatabase and clearTransaction restore.
   */
  public DatabaseTransaction() {
    database_ = "";
    transaction_ = ByteSequence.EMPTY;
  }

  public static final int DATABASE_FIELD_NUMBER = 1;
  private String database_;

  @Override
  public java.lang.String getDatabase() {
    return database_;
  }

  @Override
  public ByteSequence getDatabaseBytes() {
    // The string is encoded as UTF-8 again on every call; no byte form is cached.
    return ByteSequence.copyFromUtf8(database_);
  }

  public final void setDatabase(String database_) {
    // A null argument throws NullPointerException before the assignment, so the field keeps its
    // old value. The parameter shadows the field, which is why the next line needs this.
    Objects.requireNonNull(database_);
    this.database_ = database_;
  }

  public final void clearDatabase() {
    // Copies the value from the default instance instead of a literal, so the constructor is the
    // one place that sets the default.
    database_ = getDefaultInstance().getDatabase();
  }

  public final void setDatabaseBytes(ByteSequence value) {
    // Rejects bytes that are not valid UTF-8 before storing them as a string.
    AbstractLiteMessage.checkUtf8(value);
    database_ = value.toStringUtf8();
  }

  public static final int TRANSACTION_FIELD_NUMBER = 2;
  private ByteSequence transaction_;

  @Override
  public ByteSequence getTransaction() {
    return transaction_;
  }

  public final void setTransaction(ByteSequence transaction_) {
    // Null is rejected the same way as in setDatabase; otherwise the given ByteSequence reference
    // is stored as is.
    Objects.requireNonNull(transaction_);
    this.transaction_ = transaction_;
  }

  public final void clearTransaction() {
    transaction_ = getDefaultInstance().getTransaction();
  }

  /**
   * These static helpers each forward to one instance mutator, so Builder has a single path for
   * changing its wrapped instance.
   */
  public static void setDatabaseOf(DatabaseTransaction message, String value) {
    message.setDatabase(value);
  }

  public static void clearDatabaseOf(DatabaseTransaction message) {
    message.clearDatabase();
  }

  public static void setDatabaseBytesOf(DatabaseTransaction message, ByteSequence value) {
    message.setDatabaseBytes(value);
  }

  public static void setTransactionOf(DatabaseTransaction message, ByteSequence value) {
    message.setTransaction(value);
  }

  public static void clearTransactionOf(DatabaseTransaction message) {
    message.clearTransaction();
  }

  /**
   * Each parseFrom overload passes DEFAULT_INSTANCE to a LiteMessage helper chosen by input type.
   * Overloads that take an ExtensionRegistryLite pass it through unchanged. Byte-based inputs
   * declare InvalidProtocolBufferException, while stream-based inputs declare the broader
   * IOException.
   */
  public static DatabaseTransaction parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return LiteMessage.parseBuffer(
        DEFAULT_INSTANCE, data);
  }
  public static DatabaseTransaction parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return LiteMessage.parseBufferWith(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DatabaseTransaction parseFrom(ByteSequence data)
      throws InvalidProtocolBufferException {
    return LiteMessage.parseBytes(DEFAULT_INSTANCE, data);
  }
  public static DatabaseTransaction parseFrom(
      ByteSequence data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return LiteMessage.parseBytesWith(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DatabaseTransaction parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return LiteMessage.parseArray(DEFAULT_INSTANCE, data);
  }
  public static DatabaseTransaction parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return LiteMessage.parseArrayWith(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DatabaseTransaction parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return LiteMessage.parseStream(DEFAULT_INSTANCE, input);
  }
  public static DatabaseTransaction parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return LiteMessage.parseStreamWith(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DatabaseTransaction parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return LiteMessage.parseDelimited(DEFAULT_INSTANCE, input);
  }
  public static DatabaseTransaction parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return LiteMessage.parseDelimitedWith(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DatabaseTransaction parseFrom(
      CodedInputStream input)
      throws java.io.IOException {
    return LiteMessage.parseCoded(DEFAULT_INSTANCE, input);
  }
  public static DatabaseTransaction parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return LiteMessage.parseCodedWith(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    // The cast is needed because newBuilderInstance and newBuilderFrom are not declared to return
    // this Builder type.
    return (Builder) DEFAULT_INSTANCE.newBuilderInstance();
  }
  public static Builder newBuilder(DatabaseTransaction prototype) {
    return (Builder) DEFAULT_INSTANCE.newBuilderFrom(prototype);
  }

  /**
   * Every mutator calls copyOnWrite before it touches instance, and only then calls the matching
   * static helper. Each mutator returns this, so calls can be chained. Getters read instance
   * directly and need no copy.
   */
  public static final class Builder extends
      LiteMessage.BaseBuilder<
        DatabaseTransaction, Builder> implements
      DatabaseTransactionOrBuilder {
    public Builder() {
      // A new builder starts out wrapping DEFAULT_INSTANCE.
      super(DEFAULT_INSTANCE);
    }


    @Override
    public java.lang.String getDatabase() {
      return instance.getDatabase();
    }

    @Override
    public ByteSequence getDatabaseBytes() {
      return instance.getDatabaseBytes();
    }

    public Builder clearDatabase() {
      copyOnWrite();
      DatabaseTransaction.clearDatabaseOf(instance);
      return this;
    }
    public Builder setDatabase(
        java.lang.String value) {
      copyOnWrite();
      DatabaseTransaction.setDatabaseOf(instance, value)
      ;
      return this;
    }
    public Builder setDatabaseBytes(
        ByteSequence value) {
      copyOnWrite();
      DatabaseTransaction.setDatabaseBytesOf(instance, value)
      ;
      return this;
    }

    /**
     * @return The transaction.
     */
    @Override
    public ByteSequence getTransaction() {
      return instance.getTransaction();
    }
    /**
     * @param value The transaction to set.
     * @return This builder for chaining.
     */
    public Builder setTransaction(ByteSequence value) {
      copyOnWrite();
      DatabaseTransaction.setTransactionOf(instance, value)
      ;
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearTransaction() {
      copyOnWrite();
      DatabaseTransaction.clearTransactionOf(instance);
      return this;
    }
  }
  /**
   * Unknown method kinds fall through the switch to UnsupportedOperationException.
   */
  @Override
  public final Object dynamicMethod(
      LiteMessage.MethodKind method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new DatabaseTransaction();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          // These strings match the private field names database_ and transaction_ exactly, so
          // renaming either field means updating it here too.
          Object[] objects = new Object[] {
            "database_",
            "transaction_",
          };
          String info = "";
        return LiteMessage.newMessageInfo(
            DEFAULT_INSTANCE,
            info,
            objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked lazy creation of the parser. The volatile field is read once into a local
        // on the fast path. It is read again inside the lock so that two threads racing past the
        // first check still create only one parser.
        MessageParser<DatabaseTransaction> PARSER = DatabaseTransaction.PARSER;
        if (PARSER == null) {
          synchronized (DatabaseTransaction.class) {
            PARSER = DatabaseTransaction.PARSER;
            if (PARSER == null) {
              PARSER =
                  new LiteMessage.InstanceParser<DatabaseTransaction>(
                      DEFAULT_INSTANCE);
              DatabaseTransaction.PARSER = PARSER;
            }
          }
        }
        return PARSER;
    }
    // Always reports 1. The SET case stores nothing and returns null, so no per-message
    // initialization state is kept.
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final DatabaseTransaction DEFAULT_INSTANCE;
  static {
    // Built and registered in the static initializer, so it exists before any static method on the
    // class can run.
    DatabaseTransaction defaultInstance = new DatabaseTransaction();
    DEFAULT_INSTANCE = defaultInstance;
    LiteMessage.registerDefaultInstance(
      DatabaseTransaction.class, defaultInstance);
  }

  public static DatabaseTransaction getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Returns the same object as getDefaultInstance.
   */
  public static DatabaseTransaction builderDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Must stay volatile for the double-checked locking in GET_PARSER. Without it, a thread could
   * see the reference before the parser is fully built.
   */
  private static volatile MessageParser<DatabaseTransaction> PARSER;

  public static MessageParser<DatabaseTransaction> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
