/*
 * Converts DataVipInfo to and from JSON using Jackson's streaming parser and generator, through
 * LoganSquare's JsonMapper base. parse walks one JSON object token by token and hands each value
 * to parseField. parseField matches the key and stores the value on the instance, partly through
 * setters and partly through public fields; unknown keys are ignored. serialize writes the same
 * twelve keys back out. It leaves out null strings and null arrays but always writes the numeric
 * fields.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DataVipInfo$$JsonObjectMapper extends JsonMapper<DataVipInfo> {
  public DataVipInfo parse(JsonParser jsonParser) throws IOException {
    DataVipInfo instance = new DataVipInfo();
    // A fresh parser has no current token yet, so it is advanced once; a parser already on a token
    // is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, is skipped whole and yields
    // null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a key, steps onto its value and lets parseField consume it. skipChildren
    // then passes over any object or array value parseField did not read, so the next nextToken
    // lands on the following key. For example, in {"vipId":5,"extra":{"a":1}} vipId becomes 5 and
    // the whole extra object is skipped.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Dispatches on the exact, case-sensitive key, with the parser already on the value's first
   * token; an unmatched key leaves the instance unchanged.
   */
  public void parseField(DataVipInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("auth_vipids".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Long> collection1 = new ArrayList<Long>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // JSON null entries are kept as null elements, so [1,null,3] becomes a three-element
          // list. Other values go through Jackson's numeric conversion, which yields 0 where no
          // number can be read.
          Long collection1Item = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsLong();
          collection1.add(collection1Item);
        }
        instance.setAuth_vipids(collection1);
      } else {
        // A non-array value, including JSON null, sets the list to null.
        instance.setAuth_vipids(null);
      }
    } else if ("couponInfoList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> collection = new ArrayList();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String collectionItem = jsonParser.getValueAsString(null);
          collection.add(collectionItem);
        }
        // The strings are gathered in a list first because the count is not known until END_ARRAY
        // is reached.
        instance.setCouponInfoList((String[]) collection.toArray(new String[collection.size()]));
      } else {
        instance.setCouponInfoList(null);
      }
    } else if ("invalidDateEpoch".equals(fieldName)) {
      // getValueAsLong gives 0 for a JSON null or a non-numeric value, so such an epoch reads the
      // same as an absent one.
      instance.invalidDateEpoch = jsonParser.getValueAsLong();
    } else if ("license".equals(fieldName)) {
      instance.license = jsonParser.getValueAsString(null);
    } else if ("obtainType".equals(fieldName)) {
      instance.obtainType = jsonParser.getValueAsInt();
    } else if ("packageVipId".equals(fieldName)) {
      // Only a present key replaces the "-1" default held by a new DataVipInfo; a JSON null here
      // stores null.
      instance.setPackageVipId(jsonParser.getValueAsString(null));
    } else if ("startDateEpoch".equals(fieldName)) {
      instance.startDateEpoch = jsonParser.getValueAsLong();
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsInt();
    } else if ("vipDesc".equals(fieldName)) {
      instance.vipDesc = jsonParser.getValueAsString(null);
    } else if ("vipId".equals(fieldName)) {
      instance.setVipId(jsonParser.getValueAsInt());
    } else if ("vipType".equals(fieldName)) {
      instance.setVipType(jsonParser.getValueAsInt());
    } else if ("vipWillPass".equals(fieldName)) {
      instance.setVipWillPass(jsonParser.getValueAsInt());
    }
  }

  /**
   * With writeStartAndEnd false only the fields are written, and the caller supplies the
   * surrounding braces.
   */
  public void serialize(DataVipInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<Long> collection1 = object.getAuth_vipids();
    if (collection1 != null) {
      jsonGenerator.writeFieldName("auth_vipids");
      jsonGenerator.writeStartArray();
      for (Long collection1Item : collection1) {
        // Null elements are dropped, so a list holding 1, null, 3 is written as [1,3].
        if (collection1Item != null) {
          jsonGenerator.writeNumber(collection1Item);
        }
      }
      jsonGenerator.writeEndArray();
    }
    String[] collection = object.getCouponInfoList();
    if (collection != null) {
      jsonGenerator.writeFieldName("couponInfoList");
      jsonGenerator.writeStartArray();
      for (String collectionItem : collection) {
        if (collectionItem != null) {
          jsonGenerator.writeString(collectionItem);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Primitive fields are written every time, so an instance that never had them set still emits
    // 0 for each.
    jsonGenerator.writeNumberField("invalidDateEpoch", object.invalidDateEpoch);
    // String fields are written only when non-null, so a null value shows up as an absent key
    // rather than JSON null.
    if (object.license != null) {
      jsonGenerator.writeStringField("license", object.license);
    }
    jsonGenerator.writeNumberField("obtainType", object.obtainType);
    if (object.getPackageVipId() != null) {
      jsonGenerator.writeStringField("packageVipId", object.getPackageVipId());
    }
    jsonGenerator.writeNumberField("startDateEpoch", object.startDateEpoch);
    jsonGenerator.writeNumberField("status", object.status);
    if (object.vipDesc != null) {
      jsonGenerator.writeStringField("vipDesc", object.vipDesc);
    }
    jsonGenerator.writeNumberField("vipId", object.getVipId());
    jsonGenerator.writeNumberField("vipType", object.getVipType());
    jsonGenerator.writeNumberField("vipWillPass", object.getVipWillPass());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
