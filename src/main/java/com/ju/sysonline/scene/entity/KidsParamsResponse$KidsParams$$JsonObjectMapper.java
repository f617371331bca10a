/*
 * Maps KidsParamsResponse.KidsParams, a wrapper around two nested objects, to and from JSON. parse
 * drives parseField for each field of the object. parseField passes kidsModeInfo and transInfo to
 * the LoganSquare mappers held in the static fields, and serialize writes each one back under its
 * name when it is not null.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$KidsParams$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.KidsParams> {
  /**
   * Both nested mappers are looked up once, when the class is initialized, and parse and serialize
   * share them.
   */
  private static final JsonMapper<KidsParamsResponse.TransInfo> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_TRANSINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.TransInfo.class);
  private static final JsonMapper<KidsParamsResponse.KidsModeInfo> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_KIDSMODEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.KidsModeInfo.class);

  @Override
  public KidsParamsResponse.KidsParams parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.KidsParams instance = new KidsParamsResponse.KidsParams();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object gives null, with an array skipped whole.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // A nested parse ends on that object's END_OBJECT, so this only skips values under unknown
      // names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse.KidsParams instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A nested value that is not an object, such as JSON null, makes the nested mapper return
    // null, and that null is stored.
    if ("kidsModeInfo".equals(fieldName)) {
      instance.kidsModeInfo = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_KIDSMODEINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("transInfo".equals(fieldName)) {
      instance.transInfo = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_TRANSINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(KidsParamsResponse.KidsParams object,
      JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null field is left out rather than written as JSON null, so parsing the output gives null
    // again.
    if (object.kidsModeInfo != null) {
      jsonGenerator.writeFieldName("kidsModeInfo");
      // The name has been written already, and true lets the nested mapper write the braces of the
      // value.
      COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_KIDSMODEINFO__JSONOBJECTMAPPER.serialize(object.kidsModeInfo, jsonGenerator, true);
    }

    if (object.transInfo != null) {
      jsonGenerator.writeFieldName("transInfo");
      COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_TRANSINFO__JSONOBJECTMAPPER.serialize(object.transInfo, jsonGenerator, true);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
