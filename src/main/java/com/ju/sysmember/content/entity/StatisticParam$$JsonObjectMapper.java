/*
 * Maps a StatisticParam to and from a JSON object, combining its own keys, a metrics array of
 * MetricItem objects and the inherited fields of BaseParam. parseField reads contentType,
 * productCode and programId as strings and builds the metrics list element by element with the
 * MetricItem mapper. Any other key goes to BaseParam's mapper. serialize writes the object's own
 * non-null fields and then the parent's fields into the same object.
 */
package com.ju.sysmember.content.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class StatisticParam$$JsonObjectMapper extends JsonMapper<StatisticParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);
  /**
   * Shared MetricItem mapper, which in turn uses the AggregationBean and IntervalsBean mappers for
   * the nested values of each element.
   */
  private static final JsonMapper<MetricItem> COM_JU_SYSMEMBER_CONTENT_ENTITY_METRICITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(MetricItem.class);

  @Override
  public StatisticParam parse(JsonParser jsonParser) throws IOException {
    StatisticParam instance = new StatisticParam();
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
  public void parseField(StatisticParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("contentType".equals(fieldName)) {
      instance.contentType = jsonParser.getValueAsString(null);
    } else if ("metrics".equals(fieldName)) {
      // metrics must be a JSON array. Anything else, including null, sets the field to null, and
      // an element that is not an object is added to the list as null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<MetricItem> collection1 = new ArrayList<>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_JU_SYSMEMBER_CONTENT_ENTITY_METRICITEM__JSONOBJECTMAPPER.parse(jsonParser));
        }
        // The field is declared as ArrayList, so the list built here is assigned to it directly.
        instance.metrics = collection1;
      } else {
        instance.metrics = null;
      }
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("programId".equals(fieldName)) {
      instance.programId = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(StatisticParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.contentType != null) {
      jsonGenerator.writeStringField("contentType", object.contentType);
    }
    // Keys are written in the order contentType, metrics, productCode, programId, then the
    // parent's keys. A null metrics list leaves out the key, while an empty list writes [].
    List<MetricItem> lmetrics = object.metrics;
    if (lmetrics != null) {
      jsonGenerator.writeFieldName("metrics");
      jsonGenerator.writeStartArray();
      for (MetricItem element : lmetrics) {
        // Null entries in metrics are left out of the written array.
        if (element != null) {
          COM_JU_SYSMEMBER_CONTENT_ENTITY_METRICITEM__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.programId != null) {
      jsonGenerator.writeStringField("programId", object.programId);
    }
    // Writes BaseParam's fields without braces, so they join this object before it is closed.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
