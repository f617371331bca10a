/*
 * Maps KidsRecommendResultBean to and from JSON, covering its own fields and those it inherits
 * from BaseRespnose. parse reads one object and hands each key to parseField, which handles
 * columns, error, meta, recommendationInfo and sceneCode itself and passes every other key to the
 * BaseRespnose mapper. serialize writes the non-null own fields first, then has the parent mapper
 * append its fields into the same open object before closing it. Lists are built element by
 * element through the DataColumns and ErrorList mappers, and the nested recommendation block goes
 * through the KidsRecommendationInfo mapper.
 */
package com.ju.component.member.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.middleware.recommend.bean.ErrorList;
import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.sysonline.homepage.entity.DataColumns;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class KidsRecommendResultBean$$JsonObjectMapper extends JsonMapper<KidsRecommendResultBean> {

  /**
   * Called with the subclass instance itself, so the parent mapper reads and writes the inherited
   * fields directly on it.
   */
  private static final JsonMapper<BaseRespnose> parentObjectMapper = LoganSquare.mapperFor(BaseRespnose.class);

  private static final JsonMapper<ErrorList> COM_JU_MIDDLEWARE_RECOMMEND_BEAN_ERRORLIST__JSONOBJECTMAPPER = LoganSquare.mapperFor(ErrorList.class);

  private static final JsonMapper<KidsRecommendResultBean.KidsRecommendationInfo> COM_JU_COMPONENT_MEMBER_ENTITY_KIDSRECOMMENDRESULTBEAN_KIDSRECOMMENDATIONINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsRecommendResultBean.KidsRecommendationInfo.class);

  private static final JsonMapper<DataColumns> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACOLUMNS__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataColumns.class);

  @Override
  public KidsRecommendResultBean parse(JsonParser jsonParser) throws IOException {
    KidsRecommendResultBean instance = new KidsRecommendResultBean();
    // Only a fresh parser is advanced; when reached from an enclosing mapper the parser already
    // sits on this value's first token.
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
      // Keys forwarded to the parent mapper may leave a nested object or array unread; this call
      // skips it so the loop stays on key boundaries.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsRecommendResultBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("columns".equals(fieldName)) {
      // A non-array value, JSON null included, sets the list to null, and an object value is then
      // skipped by the caller's skipChildren. For [{...}, null] the list gets two entries, the
      // second null, because the element mapper returns null for anything that is not an object.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataColumns> collection1 = new ArrayList<DataColumns>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataColumns _item;

          _item = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACOLUMNS__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(_item);
        }
        instance.columns = collection1;
      } else {
        instance.columns = null;
      }
    } else if ("error".equals(fieldName)) {
      // Same array handling as columns, each element read by the ErrorList mapper; an empty array
      // gives an empty list, not null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ErrorList> collection2 = new ArrayList<ErrorList>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ErrorList _item;

          _item = COM_JU_MIDDLEWARE_RECOMMEND_BEAN_ERRORLIST__JSONOBJECTMAPPER.parse(jsonParser);
          collection2.add(_item);
        }
        instance.error = collection2;
      } else {
        instance.error = null;
      }
    } else if ("meta".equals(fieldName)) {
      instance.meta = jsonParser.getValueAsString(null);
    } else if ("recommendationInfo".equals(fieldName)) {
      instance.recommendationInfo = COM_JU_COMPONENT_MEMBER_ENTITY_KIDSRECOMMENDRESULTBEAN_KIDSRECOMMENDATIONINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("sceneCode".equals(fieldName)) {
      instance.sceneCode = jsonParser.getValueAsString(null);
    } else {
      // Every remaining key goes to the BaseRespnose mapper with the parser still on that key's
      // value.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(KidsRecommendResultBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<DataColumns> collection3 = object.columns;
    if (collection3 != null) {
      jsonGenerator.writeFieldName("columns");
      jsonGenerator.writeStartArray();
      for (DataColumns _item : collection3) {
        // Null elements are skipped, so a list parsed from [null] is written back as [].
        if (_item != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACOLUMNS__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<ErrorList> collection4 = object.error;
    if (collection4 != null) {
      jsonGenerator.writeFieldName("error");
      jsonGenerator.writeStartArray();
      for (ErrorList _item : collection4) {
        if (_item != null) {
          COM_JU_MIDDLEWARE_RECOMMEND_BEAN_ERRORLIST__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.meta != null) {
      jsonGenerator.writeStringField("meta", object.meta);
    }
    if (object.recommendationInfo != null) {
      jsonGenerator.writeFieldName("recommendationInfo");
      COM_JU_COMPONENT_MEMBER_ENTITY_KIDSRECOMMENDRESULTBEAN_KIDSRECOMMENDATIONINFO__JSONOBJECTMAPPER.serialize(object.recommendationInfo, jsonGenerator, true);
    }
    if (object.sceneCode != null) {
      jsonGenerator.writeStringField("sceneCode", object.sceneCode);
    }
    // false keeps the parent mapper from opening or closing an object of its own, so its fields
    // land inside this one before the closing brace below.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
