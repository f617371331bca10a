/*
 * Converts a GoldVipInfoResp to and from JSON using LoganSquare with Jackson's streaming parser
 * and generator. parse walks the object's fields and hands each name and value to parseField,
 * which sets the matching public field. The nested goldVipInfo object is passed to the GoldVipInfo
 * mapper in both directions. serialize writes the same five keys back, leaving out null strings
 * and a null nested object.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GoldVipInfoResp$$JsonObjectMapper extends JsonMapper<GoldVipInfoResp> {
  /**
   * Looked up once when the class loads, then shared by parseField and serialize for the nested
   * object.
   */
  private static final JsonMapper<GoldVipInfoResp.GoldVipInfo> COM_JU_COMPONENT_RIGHTS_UI_ENTITY_GOLDVIPINFORESP_GOLDVIPINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(GoldVipInfoResp.GoldVipInfo.class);

  @Override
  public GoldVipInfoResp parse(JsonParser jsonParser) throws IOException {
    GoldVipInfoResp instance = new GoldVipInfoResp();
    // A fresh parser has no current token, so it is advanced once; a parser already positioned by
    // an enclosing mapper is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as JSON null or an array, is skipped whole and gives
    // null rather than a partly filled instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value, which parseField expects to read.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of an unknown field's object or array so the loop resumes at the next name;
      // on a scalar value this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GoldVipInfoResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("errorCode".equals(fieldName)) {
      // getValueAsInt returns 0 for a value it cannot convert, for example JSON null.
      instance.errorCode = jsonParser.getValueAsInt();
    } else if ("errorMsg".equals(fieldName)) {
      instance.errorMsg = jsonParser.getValueAsString(null);
    } else if ("goldVipInfo".equals(fieldName)) {
      instance.goldVipInfo = COM_JU_COMPONENT_RIGHTS_UI_ENTITY_GOLDVIPINFORESP_GOLDVIPINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("resultCode".equals(fieldName)) {
      instance.resultCode = jsonParser.getValueAsInt();
    } else if ("signatureServer".equals(fieldName)) {
      instance.signatureServer = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(GoldVipInfoResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, the fields are written into an object the caller has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The int fields are always written, so a response parsed without errorCode is written back
    // with 0.
    jsonGenerator.writeNumberField("errorCode", object.errorCode);
    if (object.errorMsg != null) {
      jsonGenerator.writeStringField("errorMsg", object.errorMsg);
    }
    if (object.goldVipInfo != null) {
      jsonGenerator.writeFieldName("goldVipInfo");
      COM_JU_COMPONENT_RIGHTS_UI_ENTITY_GOLDVIPINFORESP_GOLDVIPINFO__JSONOBJECTMAPPER.serialize(object.goldVipInfo, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (object.signatureServer != null) {
      jsonGenerator.writeStringField("signatureServer", object.signatureServer);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
