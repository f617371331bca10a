/*
 * Converts DataCustomerInfo objects to and from JSON with Jackson's streaming API. Nested tag
 * beans are read and written through a separate mapper. parse checks for an object and walks its
 * fields, and parseField assigns known names. The one list field is rebuilt element by element on
 * input and written as a JSON array on output. Unknown fields are dropped silently.
 */
package com.ju.sdk.message.mqtt.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DataCustomerInfo$$JsonObjectMapper extends JsonMapper<DataCustomerInfo> {
  /**
   * Used for every element of bigVTagIconList, both when reading and when writing, so the element
   * format is set entirely by that class's mapper.
   */
  private static final JsonMapper<DataHallInfo.BigVTagBean> BIG_V_TAG_BEAN_MAPPER = LoganSquare.mapperFor(DataHallInfo.BigVTagBean.class);

  @Override
  public DataCustomerInfo parse(JsonParser jsonParser) throws IOException {
    DataCustomerInfo instance = new DataCustomerInfo();
    // A parser that has not been advanced yet is moved onto its first token; non-object input is
    // skipped and gives null.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Also skips the nested content of unknown fields, which parseField ignores, so the loop
      // stays aligned on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataCustomerInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bigVTagIconList".equals(fieldName)) {
      // Only an array value builds a list. An empty array gives an empty list, not null, and any
      // other value, including JSON null, sets the field to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataHallInfo.BigVTagBean> collection1 = new ArrayList<DataHallInfo.BigVTagBean>();
        // Each nextToken moves onto the start of the next element. Whatever the nested mapper
        // returns for that element, null included, is added to the list.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(BIG_V_TAG_BEAN_MAPPER.parse(jsonParser));
        }
        instance.bigVTagIconList = collection1;
      } else {
        instance.bigVTagIconList = null;
      }
    } else if ("customerId".equals(fieldName)) {
      // getValueAsLong gives 0 for null or an unconvertible value, so a missing id and id 0 look
      // the same after parsing.
      instance.customerId = jsonParser.getValueAsLong();
    } else if ("distantTxt".equals(fieldName)) {
      instance.distantTxt = jsonParser.getValueAsString(null);
    } else if ("followStat".equals(fieldName)) {
      instance.followStat = jsonParser.getValueAsInt();
    } else if ("followerCount".equals(fieldName)) {
      instance.followerCount = jsonParser.getValueAsInt();
    } else if ("followingCount".equals(fieldName)) {
      instance.followingCount = jsonParser.getValueAsInt();
    } else if ("isBigV".equals(fieldName)) {
      instance.isBigV = jsonParser.getValueAsInt();
    } else if ("nickName".equals(fieldName)) {
      instance.nickName = jsonParser.getValueAsString(null);
    } else if ("profileUrl".equals(fieldName)) {
      instance.profileUrl = jsonParser.getValueAsString(null);
    } else if ("profileUuid".equals(fieldName)) {
      instance.profileUuid = jsonParser.getValueAsString(null);
    } else if ("provider".equals(fieldName)) {
      instance.provider = jsonParser.getValueAsString(null);
    } else if ("typeCode".equals(fieldName)) {
      // There is no final branch, so names not matched here are ignored; their values are stepped
      // over by the skipChildren call in parse.
      instance.typeCode = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DataCustomerInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<DataHallInfo.BigVTagBean> lslist = object.bigVTagIconList;
    // A null list is left out of the output, while an empty list is written as [].
    if (lslist != null) {
      jsonGenerator.writeFieldName("bigVTagIconList");
      jsonGenerator.writeStartArray();
      for (DataHallInfo.BigVTagBean lslistItem : lslist) {
        // Null elements are skipped, so the written array can be shorter than the list. For
        // example, [a, null, b] is written with two entries.
        if (lslistItem != null) {
          BIG_V_TAG_BEAN_MAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Primitive fields are always written, using 0 when never set.
    jsonGenerator.writeNumberField("customerId", object.customerId);
    if (object.distantTxt != null) {
      jsonGenerator.writeStringField("distantTxt", object.distantTxt);
    }
    jsonGenerator.writeNumberField("followStat", object.followStat);
    jsonGenerator.writeNumberField("followerCount", object.followerCount);
    jsonGenerator.writeNumberField("followingCount", object.followingCount);
    jsonGenerator.writeNumberField("isBigV", object.isBigV);
    if (object.nickName != null) {
      jsonGenerator.writeStringField("nickName", object.nickName);
    }
    if (object.profileUrl != null) {
      jsonGenerator.writeStringField("profileUrl", object.profileUrl);
    }
    if (object.profileUuid != null) {
      jsonGenerator.writeStringField("profileUuid", object.profileUuid);
    }
    if (object.provider != null) {
      jsonGenerator.writeStringField("provider", object.provider);
    }
    if (object.typeCode != null) {
      jsonGenerator.writeStringField("typeCode", object.typeCode);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
