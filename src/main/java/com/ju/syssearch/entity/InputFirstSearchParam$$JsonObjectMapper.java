/*
 * Maps InputFirstSearchParam to and from JSON, reading and writing its own keys and handing every
 * other key to the BaseInputSearchParam mapper, which in turn hands on to BaseParam. searchKey has
 * no branch in parseField or serialize, so it is neither read from nor written to JSON.
 */
package com.ju.syssearch.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class InputFirstSearchParam$$JsonObjectMapper extends JsonMapper<InputFirstSearchParam> {
  private static final JsonMapper<BaseInputSearchParam> parentObjectMapper = LoganSquare.mapperFor(BaseInputSearchParam.class);

  @Override
  public InputFirstSearchParam parse(JsonParser jsonParser) throws IOException {
    InputFirstSearchParam instance = new InputFirstSearchParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level value that is not an object returns null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any array or object value still unconsumed, keeping the parser aligned on the next
      // key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(InputFirstSearchParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("businessPageSize".equals(fieldName)) {
      instance.businessPageSize = jsonParser.getValueAsString(null);
    } else if ("deviceType".equals(fieldName)) {
      // deviceType is an int and reads as 0 when the value is not numeric.
      instance.deviceType = jsonParser.getValueAsInt();
    } else if ("languagePatternId".equals(fieldName)) {
      instance.languagePatternId = jsonParser.getValueAsString(null);
    } else if ("metaInfo".equals(fieldName)) {
      instance.metaInfo = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(InputFirstSearchParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out but deviceType is always written; these keys come before all the
    // inherited ones in the output.
    if (object.businessPageSize != null) {
      jsonGenerator.writeStringField("businessPageSize", object.businessPageSize);
    }
    jsonGenerator.writeNumberField("deviceType", object.deviceType);
    if (object.languagePatternId != null) {
      jsonGenerator.writeStringField("languagePatternId", object.languagePatternId);
    }
    if (object.metaInfo != null) {
      jsonGenerator.writeStringField("metaInfo", object.metaInfo);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }

    // Appends the base search fields, and through them the BaseParam ones, into the same open
    // object.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
