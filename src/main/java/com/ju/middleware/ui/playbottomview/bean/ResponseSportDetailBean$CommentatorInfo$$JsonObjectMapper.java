/*
 * Maps a commentator entry made of a logo string and a nested param object. parseField passes
 * "param" to the Param mapper held in the static field, and serialize writes it back through that
 * same mapper. The TileDetailBean mapper calls parse once for each element of its commentatorInfo
 * array.
 */
package com.ju.middleware.ui.playbottomview.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ResponseSportDetailBean$CommentatorInfo$$JsonObjectMapper extends JsonMapper<ResponseSportDetailBean.CommentatorInfo> {
  /**
   * Resolved once per class load, so each nested param reuses the same mapper instance.
   */
  private static final JsonMapper<ResponseSportDetailBean.Param> PARAM_COM_JU_MIDDLEWARE_UI_PLAYBOTTOMVIEW_BEAN_RESPONSESPORTDETAILBEAN_PARAM__JSONOBJECTMAPPER = LoganSquare.mapperFor(ResponseSportDetailBean.Param.class);

  @Override
  public ResponseSportDetailBean.CommentatorInfo parse(JsonParser jsonParser) throws IOException {
    ResponseSportDetailBean.CommentatorInfo instance = new ResponseSportDetailBean.CommentatorInfo();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ResponseSportDetailBean.CommentatorInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("logo".equals(fieldName)) {
      instance.logo = jsonParser.getValueAsString(null);
    } else if ("param".equals(fieldName)) {
      // If param is JSON null or not an object, the Param mapper returns null. When it is an
      // object, the parser is left on its closing brace, so the skipChildren in parse has nothing
      // left to skip.
      instance.param = PARAM_COM_JU_MIDDLEWARE_UI_PLAYBOTTOMVIEW_BEAN_RESPONSESPORTDETAILBEAN_PARAM__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(ResponseSportDetailBean.CommentatorInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.logo != null) {
      jsonGenerator.writeStringField("logo", object.logo);
    }
    // writeFieldName followed by a nested serialize with true produces "param":{...}. A null param
    // writes nothing.
    if (object.param != null) {
      jsonGenerator.writeFieldName("param");
      PARAM_COM_JU_MIDDLEWARE_UI_PLAYBOTTOMVIEW_BEAN_RESPONSESPORTDETAILBEAN_PARAM__JSONOBJECTMAPPER.serialize(object.param, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
