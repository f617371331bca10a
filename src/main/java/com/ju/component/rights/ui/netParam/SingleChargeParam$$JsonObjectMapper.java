/*
 * Converts SingleChargeParam to and from JSON for LoganSquare. parse reads one JSON object,
 * advances to each value and sends its name to parseField. parseField matches the eight request
 * fields and passes any other name to the BaseParam mapper. serialize writes the three episode
 * numbers every time and the five strings only when they are non-null. It then writes the
 * inherited fields from the base mapper within the same object.
 */
package com.ju.component.rights.ui.netParam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class SingleChargeParam$$JsonObjectMapper extends JsonMapper<SingleChargeParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  public SingleChargeParam parse(JsonParser jsonParser) throws IOException {
    SingleChargeParam instance = new SingleChargeParam();
    // Lets parse start on a fresh parser that has not yet read its first token.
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
      // If a value was an object or array, skipChildren jumps to its closing token so the next
      // nextToken lands on the following field name; for a scalar it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(SingleChargeParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A name repeated in the input simply overwrites the earlier value.
    if ("episodeFrom".equals(fieldName)) {
      // getValueAsInt turns "3" into 3 and true into 1, and gives 0 for text like "abc", for null
      // or for a nested value.
      instance.episodeFrom = jsonParser.getValueAsInt();
    } else if ("episodeTo".equals(fieldName)) {
      instance.episodeTo = jsonParser.getValueAsInt();
    } else if ("episodeTotal".equals(fieldName)) {
      instance.episodeTotal = jsonParser.getValueAsInt();
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("regionCode".equals(fieldName)) {
      instance.regionCode = jsonParser.getValueAsString(null);
    } else if ("resourceId".equals(fieldName)) {
      instance.resourceId = jsonParser.getValueAsString(null);
    } else if ("resourceType".equals(fieldName)) {
      instance.resourceType = jsonParser.getValueAsString(null);
    } else if ("sid".equals(fieldName)) {
      instance.sid = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(SingleChargeParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Episode numbers are ints, so an unset field is written as 0 rather than left out.
    jsonGenerator.writeNumberField("episodeFrom", object.episodeFrom);
    jsonGenerator.writeNumberField("episodeTo", object.episodeTo);
    jsonGenerator.writeNumberField("episodeTotal", object.episodeTotal);
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.regionCode != null) {
      jsonGenerator.writeStringField("regionCode", object.regionCode);
    }
    if (object.resourceId != null) {
      jsonGenerator.writeStringField("resourceId", object.resourceId);
    }
    if (object.resourceType != null) {
      jsonGenerator.writeStringField("resourceType", object.resourceType);
    }
    if (object.sid != null) {
      jsonGenerator.writeStringField("sid", object.sid);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
