/*
 * Reads and writes AdvancedPriceParam as JSON, handing fields it does not recognise to the
 * BaseParam mapper. parse loops over the object's fields, calls parseField for each, then skips
 * any nested value left unread. serialize writes this class's four fields and then the inherited
 * ones into the same object.
 */
package com.ju.sysbos.entity.price;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class AdvancedPriceParam$$JsonObjectMapper extends JsonMapper<AdvancedPriceParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public AdvancedPriceParam parse(JsonParser jsonParser) throws IOException {
    AdvancedPriceParam instance = new AdvancedPriceParam();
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
  public void parseField(AdvancedPriceParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("mediaId".equals(fieldName)) {
      // mediaId, venderId and videoId are primitive longs, so a JSON null or a non-numeric string
      // is read as 0.
      instance.mediaId = jsonParser.getValueAsLong();
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("venderId".equals(fieldName)) {
      instance.venderId = jsonParser.getValueAsLong();
    } else if ("videoId".equals(fieldName)) {
      instance.videoId = jsonParser.getValueAsLong();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(AdvancedPriceParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The three long fields are always written, even when 0, while productCode is left out when
    // null.
    jsonGenerator.writeNumberField("mediaId", object.mediaId);
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    jsonGenerator.writeNumberField("venderId", object.venderId);
    jsonGenerator.writeNumberField("videoId", object.videoId);
    // false keeps the BaseParam mapper from writing its own braces, so its fields land inside this
    // object after videoId.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
