// Stand-in for protobuf-lite's CodedOutputStream, named i.h.f.h_2 here, writing through protobuf-javalite's.
package i.h.f;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;

import java.io.IOException;

/** Writes tags and field values in the wire format; the static methods give their sizes. */
public final class h_2 {
  public final CodedOutputStream a;

  public h_2(CodedOutputStream output) {
    this.a = output;
  }

  /** Writes a nested message as a length-delimited field. */
  public void F(int field, w value) throws IOException {
    a.writeTag(field, WireFormat.WIRETYPE_LENGTH_DELIMITED);
    a.writeUInt32NoTag(value.f());
    value.d(this);
  }

  /** The size of F(field, value). */
  public static int l(int field, w value) {
    int size = value.f();
    return CodedOutputStream.computeTagSize(field) + CodedOutputStream.computeUInt32SizeNoTag(size) + size;
  }

  public void writeInt32(int field, int value) throws IOException {
    a.writeInt32(field, value);
  }

  public void writeInt64(int field, long value) throws IOException {
    a.writeInt64(field, value);
  }

  public void writeBool(int field, boolean value) throws IOException {
    a.writeBool(field, value);
  }

  public void writeFloat(int field, float value) throws IOException {
    a.writeFloat(field, value);
  }

  public void writeDouble(int field, double value) throws IOException {
    a.writeDouble(field, value);
  }

  public void writeEnum(int field, int value) throws IOException {
    a.writeEnum(field, value);
  }

  public void writeString(int field, String value) throws IOException {
    a.writeString(field, value);
  }

  public void writeBytes(int field, f_2 value) throws IOException {
    a.writeBytes(field, value.a);
  }

  /** Starts a packed field: its tag and the byte length of the values that follow. */
  public void writePackedTag(int field, int length) throws IOException {
    a.writeTag(field, WireFormat.WIRETYPE_LENGTH_DELIMITED);
    a.writeUInt32NoTag(length);
  }

  /** Writes one value of a packed int32 or enum field. */
  public void writeInt32NoTag(int value) throws IOException {
    a.writeInt32NoTag(value);
  }

  public static int computeInt32Size(int field, int value) {
    return CodedOutputStream.computeInt32Size(field, value);
  }

  public static int computeInt64Size(int field, long value) {
    return CodedOutputStream.computeInt64Size(field, value);
  }

  public static int computeBoolSize(int field, boolean value) {
    return CodedOutputStream.computeBoolSize(field, value);
  }

  public static int computeFloatSize(int field, float value) {
    return CodedOutputStream.computeFloatSize(field, value);
  }

  public static int computeDoubleSize(int field, double value) {
    return CodedOutputStream.computeDoubleSize(field, value);
  }

  public static int computeEnumSize(int field, int value) {
    return CodedOutputStream.computeEnumSize(field, value);
  }

  public static int computeStringSize(int field, String value) {
    return CodedOutputStream.computeStringSize(field, value);
  }

  public static int computeBytesSize(int field, f_2 value) {
    return CodedOutputStream.computeBytesSize(field, value.a);
  }

  /** The size of one value of a packed int32 or enum field. */
  public static int computeInt32SizeNoTag(int value) {
    return CodedOutputStream.computeInt32SizeNoTag(value);
  }

  /** The size of writePackedTag(field, length). */
  public static int computePackedTagSize(int field, int length) {
    return CodedOutputStream.computeTagSize(field) + CodedOutputStream.computeUInt32SizeNoTag(length);
  }
}
