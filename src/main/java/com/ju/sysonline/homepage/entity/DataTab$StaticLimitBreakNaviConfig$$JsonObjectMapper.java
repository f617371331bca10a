/*
 * Converts one DataTab.StaticLimitBreakNaviConfig entry to and from JSON; the DataTab mapper calls
 * it once per element of the staticLimitBreakNaviConfig array. The steps mirror the other DataTab
 * mappers. The fields are three int frequencies, a long primaryCategory and a string
 * secondCategory.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataTab$StaticLimitBreakNaviConfig$$JsonObjectMapper extends JsonMapper<DataTab.StaticLimitBreakNaviConfig> {
  /**
   * Returns null for a non-object element, which the DataTab mapper stores as a null array entry.
   */
  @Override
  public DataTab.StaticLimitBreakNaviConfig parse(JsonParser jsonParser) throws IOException {
    DataTab.StaticLimitBreakNaviConfig instance = new DataTab.StaticLimitBreakNaviConfig();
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
  public void parseField(DataTab.StaticLimitBreakNaviConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Int fields fall back to 0 for null or non-numeric text. primaryCategory is read as a long,
    // while secondCategory is kept as text even when the JSON holds a number.
    if ("detailPushFrequency".equals(fieldName)) {
      instance.detailPushFrequency = jsonParser.getValueAsInt();
    } else if ("primaryCategory".equals(fieldName)) {
      instance.primaryCategory = jsonParser.getValueAsLong();
    } else if ("secondCategory".equals(fieldName)) {
      instance.secondCategory = jsonParser.getValueAsString(null);
    } else if ("shortMediaPushFrequency".equals(fieldName)) {
      instance.shortMediaPushFrequency = jsonParser.getValueAsInt();
    } else if ("topicPushFrequency".equals(fieldName)) {
      instance.topicPushFrequency = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(DataTab.StaticLimitBreakNaviConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // All four numeric fields are written even when 0, so only secondCategory can be missing from
    // the output. An entry parsed from {} serializes with every frequency and primaryCategory as
    // 0.
    jsonGenerator.writeNumberField("detailPushFrequency", object.detailPushFrequency);
    jsonGenerator.writeNumberField("primaryCategory", object.primaryCategory);
    if (object.secondCategory != null) {
      jsonGenerator.writeStringField("secondCategory", object.secondCategory);
    }
    jsonGenerator.writeNumberField("shortMediaPushFrequency", object.shortMediaPushFrequency);
    jsonGenerator.writeNumberField("topicPushFrequency", object.topicPushFrequency);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
