/*
 * Converts UserVipShowInfo to and from JSON with Jackson's streaming API. parse walks the object
 * key by key and hands each value to parseField, which fills resultCode, msg and the data list.
 * Every element of the list goes through the shared dataMapper. serialize mirrors this: it writes
 * data and msg only when they are non-null, but always writes resultCode.
 */
package com.ju.sysbos.entity.vipShow;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

public final class UserVipShowInfo$$JsonObjectMapper extends JsonMapper<UserVipShowInfo> {

  private static final JsonMapper<UserVipShowInfo.UserVipShowData> dataMapper = LoganSquare.mapperFor(UserVipShowInfo.UserVipShowData.class);

  @Override
  public UserVipShowInfo parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    UserVipShowInfo instance = new UserVipShowInfo();
    // A fresh parser has no current token yet, so it is advanced once. A parser that an enclosing
    // mapper has already positioned is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // When parseField ignores a key whose value is an object or array, this skips to the
      // matching end token. The loop's next token is then a key again.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserVipShowInfo instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("data".equals(fieldName)) {
      // Any non-array value, including JSON null, sets data to null. An element that is not an
      // object parses to null and is still added to the list.
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        java.util.ArrayList<UserVipShowInfo.UserVipShowData> collection1 = new java.util.ArrayList<UserVipShowInfo.UserVipShowData>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          UserVipShowInfo.UserVipShowData value1 = dataMapper.parse(jsonParser);
          collection1.add(value1);
        }
        instance.data = collection1;
      } else {
        instance.data = null;
      }
    } else if ("msg".equals(fieldName)) {
      instance.msg = jsonParser.getValueAsString(null);
    } else if ("resultCode".equals(fieldName)) {
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(UserVipShowInfo object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<UserVipShowInfo.UserVipShowData> lslocaldata = object.data;
    if (lslocaldata != null) {
      jsonGenerator.writeFieldName("data");
      jsonGenerator.writeStartArray();
      for (UserVipShowInfo.UserVipShowData object1 : lslocaldata) {
        if (object1 != null) {
          dataMapper.serialize(object1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.msg != null) {
      jsonGenerator.writeStringField("msg", object.msg);
    }
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
