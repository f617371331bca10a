/*
 * Converts RelatedRecommendEntity to and from JSON. parse walks the top-level object and calls
 * parseField for each field. parseField reads the strings and resultCode directly and passes
 * nested values on to two other mappers. columns elements go to the DataColumns mapper. The
 * recommendationInfo object goes to the RecommendationInfo mapper. serialize mirrors this, letting
 * each nested mapper write its own braces.
 */
package com.ju.sysonline.recommend.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.DataColumns;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class RelatedRecommendEntity$$JsonObjectMapper extends JsonMapper<RelatedRecommendEntity> {
  /**
   * Both nested mappers are fetched once at class load and shared by parse and serialize.
   */
  private static final JsonMapper<RelatedRecommendEntity.RecommendationInfo> COM_JU_SYSONLINE_RECOMMEND_ENTITY_RELATEDRECOMMENDENTITY_RECOMMENDATIONINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(RelatedRecommendEntity.RecommendationInfo.class);
  private static final JsonMapper<DataColumns> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACOLUMNS__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataColumns.class);

  @Override
  public RelatedRecommendEntity parse(JsonParser jp) throws IOException {
    RelatedRecommendEntity instance = new RelatedRecommendEntity();
    // A parser with no current token is advanced first. Non-object input is then skipped and
    // returns null.
    if (jp.getCurrentToken() == null) {jp.nextToken();}
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // Discards the rest of any object or array value that parseField did not consume.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RelatedRecommendEntity instance, String fieldName, JsonParser jp) throws IOException {
    if ("categoryJumpParam".equals(fieldName)) {
      instance.categoryJumpParam = jp.getValueAsString(null);
    } else if ("columns".equals(fieldName)) {
      // A non-array columns value, null included, clears the list. Non-object entries become null
      // items.
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataColumns> collection = new ArrayList<DataColumns>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          DataColumns item;
          item = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACOLUMNS__JSONOBJECTMAPPER.parse(jp);
          collection.add(item);
        }
        instance.columns = collection;
      } else {
        instance.columns = null;
      }
    } else if ("meta".equals(fieldName)) {
      instance.meta = jp.getValueAsString(null);
    } else if ("recommendationInfo".equals(fieldName)) {
      // The nested mapper reads the whole object itself, and returns null for JSON null or any
      // non-object value.
      instance.recommendationInfo = COM_JU_SYSONLINE_RECOMMEND_ENTITY_RELATEDRECOMMENDENTITY_RECOMMENDATIONINFO__JSONOBJECTMAPPER.parse(jp);
    } else if ("resultCode".equals(fieldName)) {
      // Non-numeric or null resultCode reads as 0.
      instance.resultCode = jp.getValueAsInt();
    }
  }

  @Override
  public void serialize(RelatedRecommendEntity object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.categoryJumpParam != null) {
      jgen.writeStringField("categoryJumpParam", object.categoryJumpParam);
    }
    List<DataColumns> lslocal = object.columns;
    // A null columns list is omitted, and null entries inside it are skipped.
    if (lslocal != null) {
      jgen.writeFieldName("columns");
      jgen.writeStartArray();
      for (DataColumns element : lslocal) {
        if (element != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATACOLUMNS__JSONOBJECTMAPPER.serialize(element, jgen, true);
        }
      }
      jgen.writeEndArray();
    }
    if (object.meta != null) {
      jgen.writeStringField("meta", object.meta);
    }
    // The field name is written here, and true makes the nested mapper add the object's own braces
    // after it.
    if (object.recommendationInfo != null) {
      jgen.writeFieldName("recommendationInfo");
      COM_JU_SYSONLINE_RECOMMEND_ENTITY_RELATEDRECOMMENDENTITY_RECOMMENDATIONINFO__JSONOBJECTMAPPER.serialize(object.recommendationInfo, jgen, true);
    }
    // resultCode is always written, since it cannot be null.
    jgen.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
