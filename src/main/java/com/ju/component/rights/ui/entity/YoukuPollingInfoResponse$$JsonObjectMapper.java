/*
 * Reads and writes the polling response as JSON: a flat set of code, time and string fields plus
 * an optional nested extData object handled by the ExtDataBean mapper. parse walks one object and
 * hands each key to parseField, which assigns straight to the public fields. serialize writes them
 * back in alphabetical key order, with nulls omitted.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class YoukuPollingInfoResponse$$JsonObjectMapper extends JsonMapper<YoukuPollingInfoResponse> {
  /**
   * Resolved once when this class is initialised and shared by every parse and serialize call.
   */
  private static final JsonMapper<YoukuPollingInfoResponse.ExtDataBean> EXTDATABEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(YoukuPollingInfoResponse.ExtDataBean.class);

  @Override
  public YoukuPollingInfoResponse parse(JsonParser jsonParser) throws IOException {
    YoukuPollingInfoResponse instance = new YoukuPollingInfoResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A top-level value that is not an object, such as an array or null, gives null rather than
      // an empty response.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(YoukuPollingInfoResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("errorCode".equals(fieldName)) {
      instance.errorCode = jsonParser.getValueAsInt();
    } else if ("errorMsg".equals(fieldName)) {
      instance.errorMsg = jsonParser.getValueAsString(null);
    } else if ("extData".equals(fieldName)) {
      // The nested mapper reads through the closing brace of extData, so the skipChildren after
      // parseField has nothing left to skip; a null or non-object value stores null.
      instance.extData = EXTDATABEAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("md5".equals(fieldName)) {
      instance.md5 = jsonParser.getValueAsString(null);
    } else if ("resultCode".equals(fieldName)) {
      instance.resultCode = jsonParser.getValueAsInt();
    } else if ("signatureServer".equals(fieldName)) {
      instance.signatureServer = jsonParser.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString(null);
    } else if ("timestamp".equals(fieldName)) {
      // getValueAsLong keeps a 64-bit value, so a number such as 1700000000000, too large for an
      // int, is stored exactly; null or text that is not a number gives 0.
      instance.timestamp = jsonParser.getValueAsLong();
    } else if ("ytid".equals(fieldName)) {
      // Keys outside the nine handled here are ignored, and the caller loop skips any nested
      // values they hold.
      instance.ytid = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(YoukuPollingInfoResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // errorCode, resultCode and timestamp are always written and default to 0, while each string
    // and extData appear only when non-null.
    jsonGenerator.writeNumberField("errorCode", object.errorCode);
    if (object.errorMsg != null) {
      jsonGenerator.writeStringField("errorMsg", object.errorMsg);
    }
    if (object.extData != null) {
      jsonGenerator.writeFieldName("extData");
      EXTDATABEAN__JSONOBJECTMAPPER.serialize(object.extData, jsonGenerator, true);
    }
    if (object.md5 != null) {
      jsonGenerator.writeStringField("md5", object.md5);
    }
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (object.signatureServer != null) {
      jsonGenerator.writeStringField("signatureServer", object.signatureServer);
    }
    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }
    jsonGenerator.writeNumberField("timestamp", object.timestamp);
    if (object.ytid != null) {
      jsonGenerator.writeStringField("ytid", object.ytid);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
