// Stand-in for protobuf-lite's CodedInputStream, named i.h.f.g_2 here, reading through protobuf-javalite's.
package i.h.f;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;

/** Reads tags and field values from the wire format. */
public final class g_2 {
  public final CodedInputStream a;
  /** Nesting depth of messages being read; deeper than 100 is refused. */
  public int b;

  public g_2(CodedInputStream input) {
    this.a = input;
  }

  /** The next tag, or 0 at the end of the input or of the current message. */
  public int y() throws IOException {
    return a.readTag();
  }

  /** Reads a length-delimited nested message with the given parser. */
  public <T> T p(y<T> parser, j_2 extensionRegistry) throws IOException {
    int length = a.readRawVarint32();
    if (b >= 100) {
      throw new p_2("Protocol message had too many levels of nesting.");
    }
    int oldLimit = a.pushLimit(length);
    b++;
    T result = parser.a(this, extensionRegistry);
    b--;
    a.checkLastTagWas(0);
    a.popLimit(oldLimit);
    return result;
  }

  public int readInt32() throws IOException {
    return a.readInt32();
  }

  public long readInt64() throws IOException {
    return a.readInt64();
  }

  public boolean readBool() throws IOException {
    return a.readBool();
  }

  public float readFloat() throws IOException {
    return a.readFloat();
  }

  public double readDouble() throws IOException {
    return a.readDouble();
  }

  public int readEnum() throws IOException {
    return a.readEnum();
  }

  public String readString() throws IOException {
    return a.readString();
  }

  public f_2 readBytes() throws IOException {
    return new f_2(a.readBytes());
  }

  /** Reads the length of a packed field and limits reading to it; returns the old limit. */
  public int pushLength() throws IOException {
    return a.pushLimit(a.readRawVarint32());
  }

  public void popLimit(int oldLimit) {
    a.popLimit(oldLimit);
  }

  public int getBytesUntilLimit() {
    return a.getBytesUntilLimit();
  }
}
