/*
 * Converts between JSON objects and PlayAuthConfigureResp using Jackson's streaming parser and
 * generator under the LoganSquare JsonMapper contract. parse checks that the parser sits on an
 * object, then walks its fields and hands each value to parseField. parseField fills md5 and
 * resultCode itself and fills pageParamsFV through the shared PageParamsFV mapper. serialize
 * writes the same three keys back.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PlayAuthConfigureResp$$JsonObjectMapper extends JsonMapper<PlayAuthConfigureResp> {
    /**
     * Looked up once when the class loads and reused both to read and to write the nested
     * pageParamsFV object.
     */
    private static final JsonMapper<PlayAuthConfigureResp.PageParamsFV> COM_JU_SYSONLINE_SCENE_ENTITY_PLAYAUTHCONFIGURERESP_PAGEPARAMSFV__JSONOBJECTMAPPER = LoganSquare.mapperFor(PlayAuthConfigureResp.PageParamsFV.class);

  @Override
  public PlayAuthConfigureResp parse(JsonParser jsonParser) throws IOException {
    PlayAuthConfigureResp instance = new PlayAuthConfigureResp();
    // A fresh parser has no current token yet, so it is advanced once; a parser already positioned
    // by an enclosing mapper is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Any non-object value, such as null or an array, is skipped whole and yields null rather
      // than an instance.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of any value parseField left unread, such as an object under an unknown
      // key, so the next step lands on a field name; after a nested mapper has consumed its object
      // the parser is on its end token and this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PlayAuthConfigureResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("md5".equals(fieldName)) {
      instance.md5 = jsonParser.getValueAsString(null);
    }
    else if ("pageParamsFV".equals(fieldName)) {
      instance.pageParamsFV = COM_JU_SYSONLINE_SCENE_ENTITY_PLAYAUTHCONFIGURERESP_PAGEPARAMSFV__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("resultCode".equals(fieldName)) {
      // Jackson's getValueAsInt gives 0 when the value can't be read as a number, so
      // {"resultCode":"x"} leaves 0.
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(PlayAuthConfigureResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false only the fields are written, so a caller can place them inside an object it
    // opened itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.md5 != null) {
      jsonGenerator.writeStringField("md5", object.md5);
    }
    if (object.pageParamsFV != null) {
      jsonGenerator.writeFieldName("pageParamsFV");
      COM_JU_SYSONLINE_SCENE_ENTITY_PLAYAUTHCONFIGURERESP_PAGEPARAMSFV__JSONOBJECTMAPPER.serialize(object.pageParamsFV, jsonGenerator, true);
    }
    // resultCode is a primitive, so it is always written, even as 0, while md5 and pageParamsFV
    // are left out when null.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
