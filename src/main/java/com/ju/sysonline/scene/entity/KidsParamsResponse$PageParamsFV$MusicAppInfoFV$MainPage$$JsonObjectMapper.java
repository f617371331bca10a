/*
 * Reads a JSON object into a MainPage, whose six fields are all strings, and writes it back out.
 * parse loops over the object's members and passes each name and value to parseField, which fills
 * the matching field and ignores the rest. serialize writes each non-null field in a fixed order,
 * whatever order the input used. Numbers and booleans are kept as their text, so they come back
 * out as JSON strings.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class KidsParamsResponse$PageParamsFV$MusicAppInfoFV$MainPage$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParamsFV.MusicAppInfoFV.MainPage> {
  

  @Override
  public KidsParamsResponse.PageParamsFV.MusicAppInfoFV.MainPage parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse.PageParamsFV.MusicAppInfoFV.MainPage instance = new KidsParamsResponse.PageParamsFV.MusicAppInfoFV.MainPage();
    // The parser needs advancing only when this mapper is the first reader of the stream. Calls
    // from the MusicAppInfoFV mapper arrive already positioned on the value token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // When this returns null, the parent's mainPage is set to null, for example for "mainPage":
      // null or "mainPage": "x".
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the FIELD_NAME token onto the value, so that parseField reads the value itself
      // and not the key.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse.PageParamsFV.MusicAppInfoFV.MainPage instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("menuCategoryId".equals(fieldName)) {
      // getValueAsString turns a scalar into text, so 42 becomes "42" and true becomes "true".
      // JSON null, objects and arrays give the null default.
      instance.menuCategoryId = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("radioCategoryId".equals(fieldName)) {
      instance.radioCategoryId = jsonParser.getValueAsString(null);
    } else if ("rankCategoryId".equals(fieldName)) {
      instance.rankCategoryId = jsonParser.getValueAsString(null);
    } else if ("singerCategoryId".equals(fieldName)) {
      instance.singerCategoryId = jsonParser.getValueAsString(null);
    } else if ("topMenuId".equals(fieldName)) {
      instance.topMenuId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(KidsParamsResponse.PageParamsFV.MusicAppInfoFV.MainPage object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null field is left out rather than written as JSON null. Parsing {"topMenuId": null} and
    // serializing the result gives an object without topMenuId.
    if (object.menuCategoryId != null) {
      jsonGenerator.writeStringField("menuCategoryId", object.menuCategoryId);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.radioCategoryId != null) {
      jsonGenerator.writeStringField("radioCategoryId", object.radioCategoryId);
    }
    if (object.rankCategoryId != null) {
      jsonGenerator.writeStringField("rankCategoryId", object.rankCategoryId);
    }
    if (object.singerCategoryId != null) {
      jsonGenerator.writeStringField("singerCategoryId", object.singerCategoryId);
    }
    if (object.topMenuId != null) {
      jsonGenerator.writeStringField("topMenuId", object.topMenuId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
