// Stand-in for the early Thrift Java API's TBase, which no registry serves: the non-generic
// interface that Timestamp implements, with only the members it implements.
package org.apache.thrift;

import org.apache.thrift.protocol.TProtocol;

public interface TBase {
  void read(TProtocol iprot) throws TException;

  void write(TProtocol oprot) throws TException;

  boolean isSet(int fieldID);

  Object getFieldValue(int fieldID);

  void setFieldValue(int fieldID, Object value);
}
