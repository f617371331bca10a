/*
 * Converts VipInfoParam to and from JSON for LoganSquare. The class adds no fields of its own, so
 * parseField hands every name to the BaseParam mapper, and serialize only wraps that mapper's
 * output in braces when asked.
 */
package com.ju.component.rights.ui.netParam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class VipInfoParam$$JsonObjectMapper extends JsonMapper<VipInfoParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  public VipInfoParam parse(JsonParser jsonParser) throws IOException {
    VipInfoParam instance = new VipInfoParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Only an array can be skipped here, since an object has been ruled out; a scalar leaves the
      // parser where it is.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Also skips any nested value the base mapper did not consume, which keeps the loop on field
      // names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(VipInfoParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    parentObjectMapper.parseField(instance, fieldName, jsonParser);
  }

  public void serialize(VipInfoParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
