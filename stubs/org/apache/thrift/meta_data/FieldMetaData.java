// Stand-in for the early Thrift Java API's FieldMetaData, which no registry serves: a field's
// name, requirement and type, and each struct's metadata map keyed by int field id.
package org.apache.thrift.meta_data;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.thrift.TBase;

public class FieldMetaData {
  public final String fieldName;
  public final byte requirementType;
  public final FieldValueMetaData valueMetaData;

  private static final Map<Class<? extends TBase>, Map<Integer, FieldMetaData>> structMap =
      new ConcurrentHashMap<>();

  public FieldMetaData(String name, byte req, FieldValueMetaData vMetaData) {
    this.fieldName = name;
    this.requirementType = req;
    this.valueMetaData = vMetaData;
  }

  public static void addStructMetaDataMap(Class<? extends TBase> sClass,
      Map<Integer, FieldMetaData> map) {
    structMap.put(sClass, map);
  }

  public static Map<Integer, FieldMetaData> getStructMetaDataMap(Class<? extends TBase> sClass) {
    return structMap.get(sClass);
  }
}
