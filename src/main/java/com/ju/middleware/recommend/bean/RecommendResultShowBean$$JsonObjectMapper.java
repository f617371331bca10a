/*
 * Maps RecommendResultShowBean to and from JSON with the LoganSquare and Jackson streaming API.
 * This mapper handles the template list itself and passes every other field name to a mapper for
 * the ResponseBase parent type, so one pass over an object covers both the subclass field and the
 * inherited ones. Each template entry goes through the shared TemplateData mapper one element at a
 * time.
 */
package com.ju.middleware.recommend.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.middleware.data.showbean.ResponseBase;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class RecommendResultShowBean$$JsonObjectMapper extends JsonMapper<RecommendResultShowBean> {
  private static final JsonMapper<TemplateData> COM_JU_MIDDLEWARE_UI_UITEMPLATE_BASE_BEAN_TEMPLATEDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(TemplateData.class);
  /**
   * Looked up with a ParameterizedType, so the parent mapper is resolved for this exact pair of
   * type arguments rather than for the raw ResponseBase.
   */
  private JsonMapper<ResponseBase<BrainRecommendResultBean,RecommendResultShowBean.ParseBean>> parentObjectMapper =( JsonMapper<ResponseBase<BrainRecommendResultBean,RecommendResultShowBean.ParseBean>>)(JsonMapper)LoganSquare.mapperFor(new ParameterizedType<ResponseBase<BrainRecommendResultBean,RecommendResultShowBean.ParseBean>>() {});

  @Override
  public RecommendResultShowBean parse(JsonParser jsonParser) throws IOException {
    RecommendResultShowBean instance = new RecommendResultShowBean();
    // A fresh parser has no current token yet, so it is advanced once to reach the opening token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null, is skipped and yields null instead of an
    // empty bean.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps past a nested value that parseField left unread; after a fully read array the parser
      // sits on END_ARRAY, so this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RecommendResultShowBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("templateDataList".equals(fieldName)) {
      // An empty array gives an empty list, while null or any other non-array value clears the
      // list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<TemplateData> collection1 = new ArrayList<TemplateData>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_JU_MIDDLEWARE_UI_UITEMPLATE_BASE_BEAN_TEMPLATEDATA__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.templateDataList = collection1;
      } else {
        instance.templateDataList = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(RecommendResultShowBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<TemplateData> lslocaltemplateDataList = object.templateDataList;
    if (lslocaltemplateDataList != null) {
      jsonGenerator.writeFieldName("templateDataList");
      jsonGenerator.writeStartArray();
      for (TemplateData element1 : lslocaltemplateDataList) {
        // Null entries are dropped, so a list of three with one null is written as a two-element
        // array.
        if (element1 != null) {
          COM_JU_MIDDLEWARE_UI_UITEMPLATE_BASE_BEAN_TEMPLATEDATA__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }


    // Passing false makes the inherited fields go inside the object opened above instead of a
    // nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
