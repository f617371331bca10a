/*
 * Reads and writes the outer sport detail response over a Jackson token stream. parse walks one
 * JSON object and hands each member to parseField, which recognises only "tileDetail" and passes
 * its value to the TileDetailBean mapper. serialize writes that member back through the same
 * mapper. Any other key in the response is skipped and has no effect.
 */
package com.ju.middleware.ui.playbottomview.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ResponseSportDetailBean$$JsonObjectMapper extends JsonMapper<ResponseSportDetailBean> {
  /**
   * Looked up once when the class loads and shared by parse and serialize, so both directions go
   * through the same nested mapper.
   */
  private static final JsonMapper<ResponseSportDetailBean.TileDetailBean> TILE_DETAIL_BEAN_COM_JU_MIDDLEWARE_UI_PLAYBOTTOMVIEW_BEAN_RESPONSESPORTDETAILBEAN_TILEDETAILBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(ResponseSportDetailBean.TileDetailBean.class);

  @Override
  public ResponseSportDetailBean parse(JsonParser jsonParser) throws IOException {
    ResponseSportDetailBean instance = new ResponseSportDetailBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null, an array or any other non-object value makes parse return null. skipChildren
    // steps over a whole array or object, so the caller's parser is left just past the value.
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
  public void parseField(ResponseSportDetailBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("tileDetail".equals(fieldName)) {
      instance.tileDetail = TILE_DETAIL_BEAN_COM_JU_MIDDLEWARE_UI_PLAYBOTTOMVIEW_BEAN_RESPONSESPORTDETAILBEAN_TILEDETAILBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(ResponseSportDetailBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null tileDetail writes no key at all rather than "tileDetail":null.
    if (object.tileDetail != null) {
      jsonGenerator.writeFieldName("tileDetail");
      TILE_DETAIL_BEAN_COM_JU_MIDDLEWARE_UI_PLAYBOTTOMVIEW_BEAN_RESPONSESPORTDETAILBEAN_TILEDETAILBEAN__JSONOBJECTMAPPER.serialize(object.tileDetail, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
