/*
 * Reads and writes BasePdsResp as JSON for LoganSquare. parse loops over the keys of one object,
 * and parseField stores desc, error, flag, reply and signatureVerified, leaving other keys
 * untouched. The nested error object goes through the ErrorInfo mapper. serialize writes the same
 * keys but skips null strings and a null error.
 */
package com.ju.sysold.location.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BasePdsResp$$JsonObjectMapper extends JsonMapper<BasePdsResp> {
  private static final JsonMapper<BasePdsResp.ErrorInfo> COM_JU_SYSOLD_LOCATION_ENTITY_BASEPDSRESP_ERRORINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(BasePdsResp.ErrorInfo.class);

  @Override
  public BasePdsResp parse(JsonParser jsonParser) throws IOException {
    BasePdsResp instance = new BasePdsResp();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, JSON null included, returns null. skipChildren first steps over any array
    // or object, so the caller's parser stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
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
  public void parseField(BasePdsResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("desc".equals(fieldName)) {
      // getValueAsString(null) gives text for scalars, so "desc":5 becomes "5". It gives null for
      // JSON null, an object or an array, and that null replaces the field's default.
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("error".equals(fieldName)) {
      instance.error = COM_JU_SYSOLD_LOCATION_ENTITY_BASEPDSRESP_ERRORINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("flag".equals(fieldName)) {
      instance.flag = jsonParser.getValueAsInt();
    } else if ("reply".equals(fieldName)) {
      // reply keeps its Integer.MIN_VALUE default only when the key is absent. A value that cannot
      // be converted to an int, JSON null included, becomes 0.
      instance.reply = jsonParser.getValueAsInt();
    } else if ("signatureVerified".equals(fieldName)) {
      instance.signatureVerified = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BasePdsResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }
    if (object.error != null) {
      jsonGenerator.writeFieldName("error");
      COM_JU_SYSOLD_LOCATION_ENTITY_BASEPDSRESP_ERRORINFO__JSONOBJECTMAPPER.serialize(object.error, jsonGenerator, true);
    }
    // flag and reply are written on every call, so a reply that was never read is written as
    // Integer.MIN_VALUE.
    jsonGenerator.writeNumberField("flag", object.flag);
    jsonGenerator.writeNumberField("reply", object.reply);
    if (object.signatureVerified != null) {
      jsonGenerator.writeStringField("signatureVerified", object.signatureVerified);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
