// Stand-in for the protobuf-lite runtime's extension registry; the messages here have no extensions.
package unnamed;

public final class ExtensionLookup {
}
