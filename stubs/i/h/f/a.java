// Stand-in for protobuf-lite's AbstractMessageLite, named i.h.f.a here.
package i.h.f;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Collection;

/** Serializes a message through d() and f(). */
public abstract class a implements w {
  @Override
  public byte[] toByteArray() {
    byte[] result = new byte[f()];
    CodedOutputStream output = CodedOutputStream.newInstance(result);
    try {
      d(new h_2(output));
    } catch (IOException e) {
      throw new RuntimeException("Serializing to a byte array threw an IOException", e);
    }
    output.checkNoSpaceLeft();
    return result;
  }

  @Override
  public void c(OutputStream output) throws IOException {
    CodedOutputStream coded = CodedOutputStream.newInstance(output);
    d(new h_2(coded));
    coded.flush();
  }

  @Override
  public f_2 e() {
    return new f_2(ByteString.copyFrom(toByteArray()));
  }

  /** Adds all values to a repeated field's list; a null value throws NullPointerException. */
  public static <T> void g(Iterable<T> values, Collection<? super T> list) {
    for (T value : values) {
      if (value == null) {
        throw new NullPointerException("Element is null");
      }
      list.add(value);
    }
  }
}
