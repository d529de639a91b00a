/*
 * Round-trips a Config message made of a header and two items through its wire bytes. The header's
 * payload and one item carry fields their message does not declare, and these bytes have to come
 * back unchanged. Reading two copies joined end to end must merge the single header and append the
 * items. A cut-off stream must fail with p_2.
 */
package app.config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import i.h.f.m_2;
import i.h.f.p_2;

import java.io.ByteArrayInputStream;
import java.util.Arrays;

import org.junit.Test;

import proto.ConfigPayload;

public class ConfigTest {
  /** Field 5 = 7 and field 6 = "hi", fields the messages do not declare. */
  static final byte[] UNKNOWN = {40, 7, 50, 2, 'h', 'i'};

  static Config build() throws Exception {
    // The payload is parsed from UNKNOWN, so everything it holds is undeclared. Both later tests
    // expect these bytes back exactly.
    ConfigPayload payload = ConfigPayload.parser().c(UNKNOWN);
    Header header = Header.newBuilder().setConfig(payload).build();
    Config.ConfigBuilder builder = Config.newBuilder();
    builder.m();
    builder.b_3.header_ = header;
    // Setting bit 1 is what makes the header present; the first test reads the same value back.
    builder.b_3.bits |= 1;
    builder.b_3.items_ = m_2.x(builder.b_3.items_);
    builder.b_3.items_.add(Item.DEFAULT_INSTANCE);
    // The second item keeps UNKNOWN as its only content, while the first is left at the default.
    builder.b_3.items_.add(Item.DEFAULT_INSTANCE.q().c(UNKNOWN));
    return builder.build();
  }

  static Config parse(byte[] bytes) throws Exception {
    return m_2.y(Config.DEFAULT_INSTANCE, new ByteArrayInputStream(bytes));
  }

  @Test
  public void writesAndReadsBackHeaderAndItems() throws Exception {
    byte[] bytes = build().toByteArray();
    Config read = parse(bytes);
    assertEquals(1, read.bits);
    assertArrayEquals(UNKNOWN, read.header_.config_.toByteArray());
    assertEquals(2, read.items_.size());
    assertEquals(0, read.items_.get(0).f());
    assertArrayEquals(UNKNOWN, read.items_.get(1).toByteArray());
    // Writing the parsed message out again has to give the same bytes, unknown fields and field
    // order included.
    assertArrayEquals(bytes, read.toByteArray());
  }

  @Test
  public void repeatedHeaderMergesAndItemsAppend() throws Exception {
    byte[] once = build().toByteArray();
    // Two encodings joined together: the header field occurs twice and the items field four times.
    byte[] twice = Arrays.copyOf(once, once.length * 2);
    System.arraycopy(once, 0, twice, once.length, once.length);
    Config read = parse(twice);
    assertEquals(4, read.items_.size());
    byte[] payload = read.header_.config_.toByteArray();
    // The merged header's payload holds both copies of the unknown fields, 12 bytes, and the
    // second copy sits in the last 6.
    assertEquals(UNKNOWN.length * 2, payload.length);
    assertArrayEquals(UNKNOWN, Arrays.copyOfRange(payload, UNKNOWN.length, payload.length));
  }

  @Test
  public void refusesTruncatedStream() throws Exception {
    byte[] bytes = build().toByteArray();
    // The cuts fall inside the first tag, inside the header, and one byte before the end; each one
    // must throw.
    for (int cut : new int[] {1, 3, bytes.length - 1}) {
      try {
        parse(Arrays.copyOf(bytes, cut));
        fail("parsed " + cut + " of " + bytes.length + " bytes");
      } catch (p_2 expected) {
      }
    }
  }
}
