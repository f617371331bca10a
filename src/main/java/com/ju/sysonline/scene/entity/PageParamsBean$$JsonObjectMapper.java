package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * JSON mapper for PageParamsBean, in the form of the LoganSquare mappers beside it (the build runs no
 * annotation processor, so LoganSquare.mapperFor finds this class by its name).
 */
public final class PageParamsBean$$JsonObjectMapper extends JsonMapper<PageParamsBean> {
  private static final JsonMapper<PageParamsBean.ParamsBean> PAGEPARAMSBEAN_PARAMSBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(PageParamsBean.ParamsBean.class);

  @Override
  public PageParamsBean parse(JsonParser jsonParser) throws IOException {
    PageParamsBean instance = new PageParamsBean();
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
  public void parseField(PageParamsBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("params".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PageParamsBean.ParamsBean> collection1 = new ArrayList<PageParamsBean.ParamsBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          PageParamsBean.ParamsBean value1 = PAGEPARAMSBEAN_PARAMSBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value1);
        }
        instance.params = collection1;
      } else {
        instance.params = null;
      }
    } else if ("sceneCode".equals(fieldName)) {
      instance.sceneCode = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PageParamsBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<PageParamsBean.ParamsBean> lparams = object.params;
    if (lparams != null) {
      jsonGenerator.writeFieldName("params");
      jsonGenerator.writeStartArray();
      for (PageParamsBean.ParamsBean element1 : lparams) {
        if (element1 != null) {
          PAGEPARAMSBEAN_PARAMSBEAN__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.sceneCode != null) {
      jsonGenerator.writeStringField("sceneCode", object.sceneCode);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
