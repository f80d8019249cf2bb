/*
 * Unit tests for the Thrift-generated Timestamp struct, which holds two i64 fields with per-field
 * "is set" flags. They check how setters, unsetters, field-id access and copying keep those flags
 * apart from the stored values, and that equality and hashing follow the values alone. Binary and
 * compact protocol round trips are driven through in-memory buffers, and the struct's metadata
 * registration is checked last.
 */
package MelveTec.Profiler.Protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Map;

import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TMemoryBuffer;
import org.junit.Test;

public class TimestampTest {

  /**
   * Serializes with the binary protocol; getArray returns the whole backing buffer, so the copy is
   * trimmed to the bytes actually written.
   */
  private static byte[] writeBinary(Timestamp t) throws Exception {
    TMemoryBuffer buffer = new TMemoryBuffer(64);
    t.write(new TBinaryProtocol(buffer));
    return Arrays.copyOf(buffer.getArray(), buffer.length());
  }

  @Test
  public void setTracking() {
    Timestamp t = new Timestamp(5, 20);
    assertTrue(t.isSetTv_sec() && t.isSetTv_nsec());
    // Unsetting clears only the flag; the getter still returns the old value 5.
    t.unsetTv_sec();
    assertFalse(t.isSetTv_sec());
    assertEquals(5, t.getTv_sec());

    Timestamp empty = new Timestamp();
    assertFalse(empty.isSetTv_sec() || empty.isSetTv_nsec());
    empty.setTv_sec(1);
    empty.setTv_nsec(2);
    assertTrue(empty.isSetTv_sec() && empty.isSetTv_nsec());
  }

  @Test
  public void deepCopy() {
    Timestamp original = new Timestamp(5, 20);
    original.unsetTv_nsec();
    // Both copy paths, the copy constructor and clone, must carry the unset tv_nsec flag and must
    // not share state with the original.
    for (Timestamp copy : new Timestamp[] {new Timestamp(original), original.clone()}) {
      assertEquals(original, copy);
      assertTrue(copy.isSetTv_sec());
      assertFalse(copy.isSetTv_nsec());
      copy.setTv_sec(6);
      copy.setTv_nsec(21);
      assertEquals(new Timestamp(5, 20), original);
      assertFalse(original.isSetTv_nsec());
    }
  }

  @Test
  public void fieldAccessById() {
    Timestamp t = new Timestamp();
    t.setFieldValue(Timestamp.TV_SEC, 5L);
    t.setFieldValue(Timestamp.TV_NSEC, 20L);
    assertEquals(5L, t.getFieldValue(Timestamp.TV_SEC));
    assertEquals(20L, t.getFieldValue(Timestamp.TV_NSEC));

    // Passing null unsets the field but leaves the stored 20 in place.
    t.setFieldValue(Timestamp.TV_NSEC, null);
    assertFalse(t.isSet(Timestamp.TV_NSEC));
    assertTrue(t.isSet(Timestamp.TV_SEC));
    assertEquals(20L, t.getFieldValue(Timestamp.TV_NSEC));

    // Id 3 matches no field, so each id-based accessor rejects it.
    assertThrows(IllegalArgumentException.class, () -> t.setFieldValue(3, 1L));
    assertThrows(IllegalArgumentException.class, () -> t.getFieldValue(3));
    assertThrows(IllegalArgumentException.class, () -> t.isSet(3));
  }

  @Test
  public void valueEquality() {
    Timestamp unset = new Timestamp();
    // Assigning the public fields directly skips the setters, so both flags stay clear, yet the
    // object still equals and hashes like the set one.
    unset.tv_sec = 5;
    unset.tv_nsec = 20;
    Timestamp set = new Timestamp(5, 20);
    assertTrue(set.equals(unset));
    assertEquals(set.hashCode(), unset.hashCode());
    assertNotEquals(set, new Timestamp(5, 21));
    assertNotEquals(set, new Timestamp(6, 20));
    assertFalse(set.equals((Object) null));
    assertFalse(set.equals("Timestamp(tv_sec:5, tv_nsec:20)"));
  }

  @Test
  public void writesBothFieldsAsI64() throws Exception {
    // Each field is a type byte, a big-endian two-byte id, then the big-endian eight-byte value:
    // tv_sec 5 gives 0 1 then seven zeros and 5; a STOP byte ends the struct.
    byte[] expected = {
      TType.I64, 0, 1, 0, 0, 0, 0, 0, 0, 0, 5,
      TType.I64, 0, 2, 0, 0, 0, 0, 0, 0, 0, 20,
      TType.STOP};
    assertArrayEquals(expected, writeBinary(new Timestamp(5, 20)));

    Timestamp unset = new Timestamp(5, 20);
    unset.unsetTv_sec();
    // An unset tv_sec is still written, so the output is byte-for-byte the same.
    assertArrayEquals(expected, writeBinary(unset));
  }

  @Test
  public void readsBackAndSkipsFieldsItCannotTake() throws Exception {
    TMemoryBuffer buffer = new TMemoryBuffer(64);
    new Timestamp(1700000000, 999999999).write(new TBinaryProtocol(buffer));
    Timestamp read = new Timestamp();
    read.read(new TBinaryProtocol(buffer));
    assertEquals(new Timestamp(1700000000, 999999999), read);
    assertTrue(read.isSetTv_sec() && read.isSetTv_nsec());

    // Hand-built compact stream: a valid field 2, an unknown field 9, and field 1 sent as a string
    // instead of i64.
    TMemoryBuffer handWritten = new TMemoryBuffer(64);
    TProtocol out = new TCompactProtocol(handWritten);
    out.writeStructBegin(new TStruct("Timestamp"));
    out.writeFieldBegin(new TField("tv_nsec", TType.I64, (short) 2));
    out.writeI64(20);
    out.writeFieldEnd();
    out.writeFieldBegin(new TField("unknown", TType.STRING, (short) 9));
    out.writeString("skipped");
    out.writeFieldEnd();
    out.writeFieldBegin(new TField("tv_sec", TType.STRING, (short) 1));
    out.writeString("not an I64");
    out.writeFieldEnd();
    out.writeFieldStop();
    out.writeStructEnd();

    Timestamp partial = new Timestamp();
    // The preset 7 survives because the mismatched field 1 is skipped rather than read, leaving
    // its flag clear.
    partial.tv_sec = 7;
    partial.read(new TCompactProtocol(handWritten));
    assertEquals(new Timestamp(7, 20), partial);
    assertFalse(partial.isSetTv_sec());
    assertTrue(partial.isSetTv_nsec());
  }

  @Test
  public void toStringShowsBothFields() {
    assertEquals("Timestamp(tv_sec:5, tv_nsec:20)", new Timestamp(5, 20).toString());
  }

  @Test
  public void registersMetaData() {
    Map<Integer, FieldMetaData> map = FieldMetaData.getStructMetaDataMap(Timestamp.class);
    // The registered map must be the very object the struct exposes, not an equal copy.
    assertSame(Timestamp.metaDataMap, map);
    assertEquals("tv_sec", map.get(Timestamp.TV_SEC).fieldName);
    assertEquals(TType.I64, map.get(Timestamp.TV_SEC).valueMetaData.type);
    assertEquals("tv_nsec", map.get(Timestamp.TV_NSEC).fieldName);
    assertEquals(TType.I64, map.get(Timestamp.TV_NSEC).valueMetaData.type);
  }
}
