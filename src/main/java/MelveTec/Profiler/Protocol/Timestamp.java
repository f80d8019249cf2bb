/*
 * Holds a point in time as whole seconds plus nanoseconds and moves it through Apache Thrift
 * protocols as a struct with two i64 fields, ids 1 and 2. Each value sits in a public long, and a
 * private Isset holder keeps a separate flag per field. Constructors, setters, setFieldValue and
 * read raise the flags, while the unset methods clear only the flag and leave the value in place.
 * write sends both values whatever the flags say, and read accepts the fields in any order.
 * Equality and toString look only at the values.
 */
package MelveTec.Profiler.Protocol;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * @param tv_sec the seconds part of the time
 * @param tv_nsec the nanoseconds part of the time
 */
public class Timestamp implements TBase, Serializable, Cloneable {
  /**
   * write emits these descriptors, so their ids must stay equal to the TV_SEC and TV_NSEC cases
   * that read switches on.
   */
  private static final TStruct STRUCT_DESC = new TStruct("Timestamp");
  private static final TField TV_SEC_FIELD_DESC = new TField("tv_sec",
      TType.I64, (short) 1);
  private static final TField TV_NSEC_FIELD_DESC = new TField("tv_nsec",
      TType.I64, (short) 2);

  public long tv_sec;
  /**
   * These constants serve as the Thrift field ids and as the keys for setFieldValue,
   * getFieldValue, isSet and metaDataMap.
   */
  public static final int TV_SEC = 1;
  public long tv_nsec;
  public static final int TV_NSEC = 2;

  /**
   * A primitive long cannot be null, so these flags are the only record of whether a field was
   * ever assigned.
   */
  private final Isset __isset = new Isset();

  private static final class Isset implements Serializable {
    public boolean tv_sec = false;
    public boolean tv_nsec = false;
  }

  /**
   * The static block below registers this map with FieldMetaData, so Thrift can look up each
   * field's name, requirement and type for this class.
   */
  public static final Map<Integer, FieldMetaData> metaDataMap = Collections
      .unmodifiableMap(new HashMap<Integer, FieldMetaData>() {
        {
          put(TV_SEC, new FieldMetaData("tv_sec", TFieldRequirementType.DEFAULT,
              new FieldValueMetaData(TType.I64)));
          put(TV_NSEC, new FieldMetaData("tv_nsec",
              TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I64)));
        }
      });

  static {
    FieldMetaData.addStructMetaDataMap(Timestamp.class, metaDataMap);
  }

  /**
   * Leaves both values at 0 and both flags false.
   */
  public Timestamp() {}

  public Timestamp(long tv_sec, long tv_nsec) {
    this();
    this.tv_sec = tv_sec;
    this.__isset.tv_sec = true;
    this.tv_nsec = tv_nsec;
    this.__isset.tv_nsec = true;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public Timestamp(Timestamp other) {
    // The flags are copied along with the values, so a copy of an unset field is still unset.
    __isset.tv_sec = other.__isset.tv_sec;
    this.tv_sec = other.tv_sec;
    __isset.tv_nsec = other.__isset.tv_nsec;
    this.tv_nsec = other.tv_nsec;
  }

  @Override
  public Timestamp clone() {
    return new Timestamp(this);
  }

  public long getTv_sec() {
    return this.tv_sec;
  }

  public void setTv_sec(long tv_sec) {
    this.tv_sec = tv_sec;
    this.__isset.tv_sec = true;
  }

  /**
   * Only the flag is cleared: getTv_sec still returns the old value, and write still sends it.
   */
  public void unsetTv_sec() {
    this.__isset.tv_sec = false;
  }

  // Returns true if field tv_sec is set (has been asigned a value) and false
  // otherwise
  public boolean isSetTv_sec() {
    return this.__isset.tv_sec;
  }

  public void setTv_secIsSet(boolean value) {
    this.__isset.tv_sec = value;
  }

  public long getTv_nsec() {
    return this.tv_nsec;
  }

  public void setTv_nsec(long tv_nsec) {
    this.tv_nsec = tv_nsec;
    this.__isset.tv_nsec = true;
  }

  public void unsetTv_nsec() {
    this.__isset.tv_nsec = false;
  }

  // Returns true if field tv_nsec is set (has been asigned a value) and false
  // otherwise
  public boolean isSetTv_nsec() {
    return this.__isset.tv_nsec;
  }

  public void setTv_nsecIsSet(boolean value) {
    this.__isset.tv_nsec = value;
  }

  /**
   * A null value unsets the field, and any other value must be a Long or the cast throws
   * ClassCastException. For example, setFieldValue(TV_SEC, 5L) stores 5 and raises the flag.
   */
  public void setFieldValue(int fieldID, Object value) {
    switch (fieldID) {
      case TV_SEC:
        if (value == null) {
          unsetTv_sec();
        } else {
          setTv_sec(((Long)value).longValue());
        }
        break;

      case TV_NSEC:
        if (value == null) {
          unsetTv_nsec();
        } else {
          setTv_nsec(((Long)value).longValue());
        }
        break;

      default:
        throw new IllegalArgumentException("Field " + fieldID + " doesn't exist!");
    }
  }

  /**
   * The current value is boxed regardless of its flag, so an unset field still yields its stored
   * value, such as 0 after the default constructor.
   */
  public Object getFieldValue(int fieldID) {
    switch (fieldID) {
      case TV_SEC:
        return new Long(getTv_sec());

      case TV_NSEC:
        return new Long(getTv_nsec());

      default:
        throw new IllegalArgumentException("Field " + fieldID + " doesn't exist!");
    }
  }

  // Returns true if field corresponding to fieldID is set (has been asigned a
  // value) and false otherwise
  public boolean isSet(int fieldID) {
    switch (fieldID) {
      case TV_SEC:
        return isSetTv_sec();
      case TV_NSEC:
        return isSetTv_nsec();
      default:
        throw new IllegalArgumentException("Field " + fieldID + " doesn't exist!");
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null) {
      return false;
    }
    if (that instanceof Timestamp) {
      return this.equals((Timestamp) that);
    }
    return false;
  }

  /**
   * For example, new Timestamp(5, 0) equals a default instance after setTv_sec(5), even though the
   * second one's tv_nsec flag is false.
   */
  public boolean equals(Timestamp that) {
    if (that == null) {
      return false;
    }

    // Equality compares the values alone and ignores the isset flags.
    if (tv_sec != that.tv_sec) {
      return false;
    }

    if (tv_nsec != that.tv_nsec) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Every instance returns 0, so equal objects always share a hash code.
    return 0;
  }

  /**
   * Fields that are absent from the stream keep whatever values and flags they had before, because
   * read never resets them.
   */
  public void read(TProtocol iprot) throws TException {
    TField field;
    iprot.readStructBegin();
    while (true) {
      field = iprot.readFieldBegin();
      if (field.type == TType.STOP) {
        break;
      }
      switch (field.id) {
        case TV_SEC:
          if (field.type == TType.I64) {
            this.tv_sec = iprot.readI64();
            this.__isset.tv_sec = true;
          } else {
            // Skipping consumes the value of the mismatched type, so the next readFieldBegin
            // starts at a field header.
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case TV_NSEC:
          if (field.type == TType.I64) {
            this.tv_nsec = iprot.readI64();
            this.__isset.tv_nsec = true;
          } else {
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        default:
          TProtocolUtil.skip(iprot, field.type);
          break;
      }
      // This is called after every field, including skipped ones, to keep the protocol's framing
      // balanced.
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();

    // check for required fields of primitive type, which can't be checked in
    // the validate method
    validate();
  }

  /**
   * Both fields are written unconditionally, and the trailing field stop is what ends the loop in
   * read on the receiving side.
   */
  public void write(TProtocol oprot) throws TException {
    validate();

    oprot.writeStructBegin(STRUCT_DESC);
    oprot.writeFieldBegin(TV_SEC_FIELD_DESC);
    oprot.writeI64(this.tv_sec);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(TV_NSEC_FIELD_DESC);
    oprot.writeI64(this.tv_nsec);
    oprot.writeFieldEnd();
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Only the values appear in the output, so an unset field prints its stored number.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("Timestamp(");

    sb.append("tv_sec:");
    sb.append(this.tv_sec);
    sb.append(", ");
    sb.append("tv_nsec:");
    sb.append(this.tv_nsec);
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException {
    // no required fields to check
  }

}
