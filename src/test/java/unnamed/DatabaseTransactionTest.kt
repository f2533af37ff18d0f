/*
 * Checks the DatabaseTransaction message in four ways: builders and built messages stay
 * independent, every parse entry point yields the same fields, delimited streams read one message
 * at a time, and invalid UTF-8 or cut-off input is refused. assertFields takes the expected string
 * as text and the expected bytes as hex.
 */
package unnamed

import com.google.protobuf.CodedInputStream
import com.google.protobuf.ExtensionRegistryLite
import com.google.protobuf.InvalidProtocolBufferException
import java.io.ByteArrayInputStream
import java.nio.ByteBuffer
import java.util.HexFormat
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class DatabaseTransactionTest {
    private fun hex(text: String) = HexFormat.of().parseHex(text)

    private fun assertFields(database: String, transaction: String, message: DatabaseTransactionOrBuilder) {
        assertEquals(database, message.getDatabase())
        assertArrayEquals(hex(transaction), message.getTransaction().toByteArray())
    }

    @Test
    fun buildsAndCopies() {
        val builder = DatabaseTransaction.newBuilder()
        // A fresh builder reads as an empty string and empty bytes.
        assertFields("", "", builder)
        val built = builder.setDatabase("shop").setTransaction(ByteSequence.copyFrom(hex("01ff"))).build()
        // Changing the builder after build() must leave built untouched. So built keeps "shop" and
        // 01ff, while the builder now holds "café" and no transaction.
        builder.setDatabaseBytes(ByteSequence.copyFromUtf8("café")).clearTransaction()
        assertFields("shop", "01ff", built)
        assertFields("café", "", builder)

        // Seeding a builder from built and clearing it must not change built either.
        val copy = DatabaseTransaction.newBuilder(built).clearDatabase().build()
        assertFields("", "01ff", copy)
        assertFields("shop", "01ff", built)
        assertFields("", "", DatabaseTransaction.getDefaultInstance())
    }

    @Test
    fun parsesEveryInputSkippingUnknownFields() {
        // database "bad", a varint under field 1, fields 3 to 6 of each wire type, then database "shop" and transaction
        val data = hex("0a036261640805180721000000000000000a2a0100350000000a0a0473686f70120301ff02")
        val extensions = ExtensionRegistryLite.getEmptyRegistry()
        // All eleven entry points must agree that the later database replaces "bad" and that the
        // unknown fields are passed over.
        listOf(
            DatabaseTransaction.parseFrom(data),
            DatabaseTransaction.parseFrom(data, extensions),
            DatabaseTransaction.parseFrom(ByteBuffer.wrap(data)),
            DatabaseTransaction.parseFrom(ByteBuffer.wrap(data), extensions),
            DatabaseTransaction.parseFrom(ByteSequence.copyFrom(data)),
            DatabaseTransaction.parseFrom(ByteSequence.copyFrom(data), extensions),
            DatabaseTransaction.parseFrom(ByteArrayInputStream(data)),
            DatabaseTransaction.parseFrom(ByteArrayInputStream(data), extensions),
            DatabaseTransaction.parseFrom(CodedInputStream.newInstance(data)),
            DatabaseTransaction.parseFrom(CodedInputStream.newInstance(data), extensions),
            DatabaseTransaction.parser().parseFrom(data)
        ).forEach { assertFields("shop", "01ff02", it) }

        val stream = ByteArrayInputStream(hex("060a0473686f700412020102"))
        // Each delimited read takes exactly one length-prefixed message: the first has only
        // database set and the second only transaction. The third read finds the end and gives
        // null.
        assertFields("shop", "", DatabaseTransaction.parseDelimitedFrom(stream))
        assertFields("", "0102", DatabaseTransaction.parseDelimitedFrom(stream, extensions))
        assertNull(DatabaseTransaction.parseDelimitedFrom(stream))
    }

    @Test
    fun refusesBadUtf8AndTruncatedInput() {
        // Bad UTF-8 is refused as soon as it is set on a builder, with IllegalArgumentException.
        // Bad or cut-off wire data fails in parsing with InvalidProtocolBufferException.
        assertThrows(IllegalArgumentException::class.java) {
            DatabaseTransaction.newBuilder().setDatabaseBytes(ByteSequence.copyFrom(hex("c328")))
        }
        assertThrows(InvalidProtocolBufferException::class.java) { DatabaseTransaction.parseFrom(hex("0a02c328")) }
        assertThrows(InvalidProtocolBufferException::class.java) { DatabaseTransaction.parseFrom(hex("0a0473686f")) }
        assertThrows(InvalidProtocolBufferException::class.java) {
            DatabaseTransaction.parseDelimitedFrom(ByteArrayInputStream(hex("060a04")))
        }
    }
}
