// Stand-in for the protobuf-lite runtime's wire-format reader, over protobuf-javalite's CodedInputStream.
package unnamed;

import com.google.protobuf.CodedInputStream;

public final class CodedInput {
  final CodedInputStream stream;

  public CodedInput(CodedInputStream stream) {
    this.stream = stream;
  }
}
