/*
 * Maps a MetricItem to and from a JSON object and hands its two nested objects, aggregation and
 * intervals, to the AggregationBean and IntervalsBean mappers fetched once from LoganSquare. parse
 * accepts only an object, passes every key to parseField and then skips any value left unread.
 * fieldName, id and queryType are read directly as strings. serialize writes each non-null field
 * and lets the nested mappers write their own braces.
 */
package com.ju.sysmember.content.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MetricItem$$JsonObjectMapper extends JsonMapper<MetricItem> {
  /**
   * Looked up once when the class loads and reused for every nested value of its type.
   */
  private static final JsonMapper<MetricItem.AggregationBean> COM_JU_SYSMEMBER_CONTENT_ENTITY_METRICITEM_AGGREGATIONBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(MetricItem.AggregationBean.class);
  private static final JsonMapper<MetricItem.IntervalsBean> COM_JU_SYSMEMBER_CONTENT_ENTITY_METRICITEM_INTERVALSBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(MetricItem.IntervalsBean.class);

  @Override
  public MetricItem parse(JsonParser jsonParser) throws IOException {
    MetricItem instance = new MetricItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The loop ends at this object's own END_OBJECT, because each nested mapper stops on the
    // END_OBJECT of its own value.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MetricItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("aggregation".equals(fieldName)) {
      // The nested parse starts on the value's START_OBJECT and returns at its END_OBJECT, so the
      // later skipChildren has nothing left to skip. A non-object value such as a string gives
      // null here.
      instance.aggregation = COM_JU_SYSMEMBER_CONTENT_ENTITY_METRICITEM_AGGREGATIONBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("fieldName".equals(fieldName)) {
      // The JSON key fieldName is compared with the parameter of the same name. A JSON null or an
      // object value leaves the field null.
      instance.fieldName = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("intervals".equals(fieldName)) {
      instance.intervals = COM_JU_SYSMEMBER_CONTENT_ENTITY_METRICITEM_INTERVALSBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("queryType".equals(fieldName)) {
      instance.queryType = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(MetricItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null nested bean is left out together with its key. Passing true makes the nested mapper
    // write the braces of its value.
    if (object.aggregation != null) {
      jsonGenerator.writeFieldName("aggregation");
      COM_JU_SYSMEMBER_CONTENT_ENTITY_METRICITEM_AGGREGATIONBEAN__JSONOBJECTMAPPER.serialize(object.aggregation, jsonGenerator, true);
    }
    if (object.fieldName != null) {
      jsonGenerator.writeStringField("fieldName", object.fieldName);
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (object.intervals != null) {
      jsonGenerator.writeFieldName("intervals");
      COM_JU_SYSMEMBER_CONTENT_ENTITY_METRICITEM_INTERVALSBEAN__JSONOBJECTMAPPER.serialize(object.intervals, jsonGenerator, true);
    }
    if (object.queryType != null) {
      jsonGenerator.writeStringField("queryType", object.queryType);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
