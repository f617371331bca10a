/*
 * Parses and writes EntryExposureInfoResp. parse loops over one object's fields; parseField fills
 * five plain values and hands the nested error object to the Error mapper. serialize writes the
 * non-null strings, the int and the error back in name order. Error here is the imported
 * com.ju.sysbos.entity.order class, not java.lang.Error.
 */
package com.ju.sysbos.entity.scene;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysbos.entity.order.Error;

import java.io.IOException;

public final class EntryExposureInfoResp$$JsonObjectMapper extends JsonMapper<EntryExposureInfoResp> {
  /**
   * Resolved once at class load and used by both parseField and serialize.
   */
  private static final JsonMapper<Error> COM_JU_SYSBOS_ENTITY_ORDER_ERROR__JSONOBJECTMAPPER = LoganSquare.mapperFor(Error.class);

  @Override
  public EntryExposureInfoResp parse(JsonParser jsonParser) throws IOException {
    EntryExposureInfoResp instance = new EntryExposureInfoResp();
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
      // After the error object is read the parser sits on its END_OBJECT, so this does nothing;
      // unknown nested values are skipped whole.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(EntryExposureInfoResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("entryExposureDesc".equals(fieldName)) {
      // Null, object or array values give null.
      instance.entryExposureDesc = jsonParser.getValueAsString(null);
    }
    else if ("entryExposureGotoParams".equals(fieldName)) {
      instance.entryExposureGotoParams = jsonParser.getValueAsString(null);
    }
    else if ("entryExposureGotoType".equals(fieldName)) {
      // A non-numeric value gives 0, the same as an absent key.
      instance.entryExposureGotoType = jsonParser.getValueAsInt();
    }
    else if ("error".equals(fieldName)) {
      // A JSON null or a non-object value sets error to null.
      instance.error = COM_JU_SYSBOS_ENTITY_ORDER_ERROR__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("userstatus".equals(fieldName)) {
      instance.userstatus = jsonParser.getValueAsString(null);
    }
    else if ("vipScriptsDesc".equals(fieldName)) {
      instance.vipScriptsDesc = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(EntryExposureInfoResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.entryExposureDesc != null) {
      jsonGenerator.writeStringField("entryExposureDesc", object.entryExposureDesc);
    }
    if (object.entryExposureGotoParams != null) {
      jsonGenerator.writeStringField("entryExposureGotoParams", object.entryExposureGotoParams);
    }
    // Always written, as 0 when it was never set.
    jsonGenerator.writeNumberField("entryExposureGotoType", object.entryExposureGotoType);
    if (object.error != null) {
      jsonGenerator.writeFieldName("error");
      // Passing true makes the Error mapper write its own braces after the field name.
      COM_JU_SYSBOS_ENTITY_ORDER_ERROR__JSONOBJECTMAPPER.serialize(object.error, jsonGenerator, true);
    }
    if (object.userstatus != null) {
      jsonGenerator.writeStringField("userstatus", object.userstatus);
    }
    if (object.vipScriptsDesc != null) {
      jsonGenerator.writeStringField("vipScriptsDesc", object.vipScriptsDesc);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
