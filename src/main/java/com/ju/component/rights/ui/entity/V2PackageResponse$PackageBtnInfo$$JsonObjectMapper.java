/*
 * Converts PackageBtnInfo objects to and from JSON as a LoganSquare JsonMapper, using Jackson's
 * streaming parser and generator. parse walks one JSON object token by token and passes each key
 * and its value to parseField, which fills the matching field and ignores unknown keys. The nested
 * logInfo object goes to a LogInfo mapper that is looked up once and shared by every call.
 * serialize writes the same keys back, in the order parseField tests them.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.LogInfo;

import java.io.IOException;

public final class V2PackageResponse$PackageBtnInfo$$JsonObjectMapper extends JsonMapper<V2PackageResponse.PackageBtnInfo> {
  /**
   * This mapper is resolved once when the class loads, and both parseField and serialize reuse it
   * for the nested logInfo object.
   */
  private static final JsonMapper<LogInfo> COM_JU_SYSCOMMON_ENTITY_LOGINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LogInfo.class);

  public V2PackageResponse.PackageBtnInfo parse(JsonParser jsonParser) throws IOException {
    V2PackageResponse.PackageBtnInfo instance = new V2PackageResponse.PackageBtnInfo();
    // A fresh parser has no current token yet, so it is advanced once. A parser that a caller has
    // already placed on START_OBJECT is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as a JSON null or an array, is skipped whole, and the
    // method returns null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This skips any object or array value that parseField did not read, such as one under an
      // unknown key, so the next nextToken lands on a field name. After a scalar value it does
      // nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(V2PackageResponse.PackageBtnInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("agreeGotoParams".equals(fieldName)) {
      instance.agreeGotoParams = jsonParser.getValueAsString(null);
    } else if ("buttonOn".equals(fieldName)) {
      instance.buttonOn = jsonParser.getValueAsInt();
    } else if ("buttonType".equals(fieldName)) {
      instance.buttonType = jsonParser.getValueAsInt();
    } else if ("goldResourceId".equals(fieldName)) {
      instance.goldResourceId = jsonParser.getValueAsString(null);
    } else if ("goldVipType".equals(fieldName)) {
      instance.goldVipType = jsonParser.getValueAsInt();
    } else if ("gotoParams".equals(fieldName)) {
      instance.gotoParams = jsonParser.getValueAsString(null);
    } else if ("gotoType".equals(fieldName)) {
      instance.gotoType = jsonParser.getValueAsInt();
    } else if ("logInfo".equals(fieldName)) {
      instance.logInfo = COM_JU_SYSCOMMON_ENTITY_LOGINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("receiveStatus".equals(fieldName)) {
      instance.receiveStatus = jsonParser.getValueAsInt();
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  public void serialize(V2PackageResponse.PackageBtnInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.agreeGotoParams != null) {
      jsonGenerator.writeStringField("agreeGotoParams", object.agreeGotoParams);
    }
    // Numbers are always written, so a value of 0 still comes out as "buttonOn":0. Null strings
    // and a null logInfo are left out entirely.
    jsonGenerator.writeNumberField("buttonOn", object.buttonOn);
    jsonGenerator.writeNumberField("buttonType", object.buttonType);
    if (object.goldResourceId != null) {
      jsonGenerator.writeStringField("goldResourceId", object.goldResourceId);
    }
    jsonGenerator.writeNumberField("goldVipType", object.goldVipType);
    if (object.gotoParams != null) {
      jsonGenerator.writeStringField("gotoParams", object.gotoParams);
    }
    jsonGenerator.writeNumberField("gotoType", object.gotoType);
    if (object.logInfo != null) {
      jsonGenerator.writeFieldName("logInfo");
      COM_JU_SYSCOMMON_ENTITY_LOGINFO__JSONOBJECTMAPPER.serialize(object.logInfo, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("receiveStatus", object.receiveStatus);
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
