/*
 * Converts between JSON and HTML5ResultBean using LoganSquare mappers over Jackson's streaming
 * parser and generator. parse reads one JSON object token by token and hands each field to
 * parseField. parseField decodes "pageParamsFV" with the nested bean's mapper and passes every
 * other key to the BaseSceneResponse mapper, so inherited fields fill the same instance. serialize
 * writes pageParamsFV first and then lets the parent mapper append its own fields inside the same
 * object.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HTML5ResultBean$$JsonObjectMapper extends JsonMapper<HTML5ResultBean> {
  /**
   * Looked up once when the class loads and shared by every call; parseField and serialize both
   * rely on it for the inherited fields.
   */
  private static final JsonMapper<BaseSceneResponse> parentObjectMapper = LoganSquare.mapperFor(BaseSceneResponse.class);
  private static final JsonMapper<HTML5ResultBean.PageParamsFVBean> COM_JU_SYSONLINE_SCENE_ENTITY_HTML5RESULTBEAN_PAGEPARAMSFVBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(HTML5ResultBean.PageParamsFVBean.class);

  @Override
  public HTML5ResultBean parse(JsonParser jsonParser) throws IOException {
    HTML5ResultBean instance = new HTML5ResultBean();
    // A parser that has not been advanced yet has no current token, so it steps onto the first
    // token before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as JSON null or an array, is skipped whole and yields
    // null rather than an empty bean.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value, which is where parseField expects the parser to
      // stand.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over a nested value that no branch consumed. After a consumed object the parser
      // already sits on its END_OBJECT, where this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HTML5ResultBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("pageParamsFV".equals(fieldName)) {
      instance.setPageParamsFV(COM_JU_SYSONLINE_SCENE_ENTITY_HTML5RESULTBEAN_PAGEPARAMSFVBEAN__JSONOBJECTMAPPER.parse(jsonParser));
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(HTML5ResultBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getPageParamsFV() != null) {
      jsonGenerator.writeFieldName("pageParamsFV");
      COM_JU_SYSONLINE_SCENE_ENTITY_HTML5RESULTBEAN_PAGEPARAMSFVBEAN__JSONOBJECTMAPPER.serialize(object.getPageParamsFV(), jsonGenerator, true);
    }
    // Passing false stops the parent from opening a second object, so its fields land beside
    // pageParamsFV.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
