/*
 * Reads and writes ModeUpdateFreqResponse as JSON with LoganSquare over Jackson's streaming parser
 * and generator. parse walks the object field by field and hands each one to parseField. That
 * fills pageParamsFV through the nested PageParamsFVBean mapper and passes every other key to the
 * BaseSceneResponse mapper. serialize writes pageParamsFV first and then the inherited fields into
 * the same object.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ModeUpdateFreqResponse$$JsonObjectMapper extends JsonMapper<ModeUpdateFreqResponse> {
  /**
   * Resolved once when the class loads; it covers the inherited fields, so they are read and
   * written together with this class's own.
   */
  private static final JsonMapper<BaseSceneResponse> parentObjectMapper = LoganSquare.mapperFor(BaseSceneResponse.class);
  private static final JsonMapper<ModeUpdateFreqResponse.PageParamsFVBean> COM_JU_SYSONLINE_SCENE_ENTITY_MODEUPDATEFREQRESPONSE_PAGEPARAMSFVBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(ModeUpdateFreqResponse.PageParamsFVBean.class);

  @Override
  public ModeUpdateFreqResponse parse(JsonParser jsonParser) throws IOException {
    ModeUpdateFreqResponse instance = new ModeUpdateFreqResponse();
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
      // Skips whatever part of the value parseField left unread, such as an unknown key holding an
      // object, so the next token is the following field name or END_OBJECT.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ModeUpdateFreqResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("pageParamsFV".equals(fieldName)) {
      instance.pageParamsFV = COM_JU_SYSONLINE_SCENE_ENTITY_MODEUPDATEFREQRESPONSE_PAGEPARAMSFVBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ModeUpdateFreqResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.pageParamsFV != null) {
      jsonGenerator.writeFieldName("pageParamsFV");
      COM_JU_SYSONLINE_SCENE_ENTITY_MODEUPDATEFREQRESPONSE_PAGEPARAMSFVBEAN__JSONOBJECTMAPPER.serialize(object.pageParamsFV, jsonGenerator, true);
    }
    // Passing false keeps the parent from opening a second object, so its fields sit next to
    // pageParamsFV.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
