/*
 * Serializes AccountHistoryParam to JSON and parses it back using Jackson's streaming API,
 * layering its seven string fields over the BaseParam mapper. parse default-constructs an object,
 * walks each field name and value in turn and sends it to parseField. serialize writes the
 * non-null own fields and then lets the parent mapper add the inherited ones inside the same
 * object. Because every own field is a String, any field left null is simply absent from the
 * output.
 */
package com.ju.component.account.netparam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class AccountHistoryParam$$JsonObjectMapper extends JsonMapper<AccountHistoryParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public AccountHistoryParam parse(JsonParser jp) throws IOException {
    AccountHistoryParam object = new AccountHistoryParam();
    // With a parser that has not been advanced, the current token is null, so it is moved once
    // before the start-of-object check.
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Input that is not an object is skipped whole, and null is returned instead of a partly
    // filled instance.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      // Moves from the name token to the value so parseField reads the value, not the name.
      jp.nextToken();
      parseField(object, fieldName, jp);
      // Skips any nested object or array the field handlers did not read, so the next nextToken
      // call reaches either a field name or the closing brace.
      jp.skipChildren();
    }
    return object;
  }

  @Override
  public void serialize(AccountHistoryParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are skipped, so a default-constructed instance writes only accountType "0" and
    // productToVipName "livetv" from this class.
    if (object.accountType != null) {
      jsonGenerator.writeStringField("accountType", object.accountType);
    }
    if (object.appKey != null) {
      jsonGenerator.writeStringField("appKey", object.appKey);
    }
    if (object.devSerial != null) {
      // devSerial is written as its own key even though the public constructor copies it from
      // serialNo, so both keys appear with the same value.
      jsonGenerator.writeStringField("devSerial", object.devSerial);
    }
    if (object.extDeviceId != null) {
      jsonGenerator.writeStringField("extDeviceId", object.extDeviceId);
    }
    if (object.productToVipName != null) {
      jsonGenerator.writeStringField("productToVipName", object.productToVipName);
    }
    if (object.regionCode != null) {
      jsonGenerator.writeStringField("regionCode", object.regionCode);
    }
    if (object.serialNo != null) {
      jsonGenerator.writeStringField("serialNo", object.serialNo);
    }
    // Called with false after the own fields, so BaseParam's fields go into this object before the
    // closing brace.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  @Override
  public void parseField(AccountHistoryParam object, String fieldName, JsonParser jp) throws IOException {
    if ("accountType".equals(fieldName)) {
      // A JSON null clears the field, overriding defaults such as accountType "0".
      object.accountType = jp.getValueAsString(null);
    } else if ("appKey".equals(fieldName)) {
      object.appKey = jp.getValueAsString(null);
    } else if ("devSerial".equals(fieldName)) {
      object.devSerial = jp.getValueAsString(null);
    } else if ("extDeviceId".equals(fieldName)) {
      object.extDeviceId = jp.getValueAsString(null);
    } else if ("productToVipName".equals(fieldName)) {
      object.productToVipName = jp.getValueAsString(null);
    } else if ("regionCode".equals(fieldName)) {
      object.regionCode = jp.getValueAsString(null);
    } else if ("serialNo".equals(fieldName)) {
      object.serialNo = jp.getValueAsString(null);
    } else {
      // Any name not listed here goes to the BaseParam mapper, which either stores it or ignores
      // it.
      parentObjectMapper.parseField(object, fieldName, jp);
    }
  }
}
