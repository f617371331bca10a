/*
 * Converts TailoredChannelParam to and from JSON with the Jackson streaming API. It maps seven
 * string fields, with keys matching the field names including underscores, and passes every other
 * key to the BaseParam mapper. parse dispatches each key of one object to parseField. serialize
 * writes the non-null fields, then the parent's fields inside the same object.
 */
package com.ju.sysonline.detail.liveedu.entity.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class TailoredChannelParam$$JsonObjectMapper extends JsonMapper<TailoredChannelParam> {
  /**
   * Obtained once; parseField and serialize rely on it for BaseParam's fields.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public TailoredChannelParam parse(JsonParser jsonParser) throws IOException {
    TailoredChannelParam instance = new TailoredChannelParam();
    // Advances a parser that has not yet produced a token; one already positioned is left alone.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, for example an array, is skipped whole and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves onto the value belonging to the key just read.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField, any nested object or array value is skipped so the loop continues at the
      // next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TailoredChannelParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("area".equals(fieldName)) {
      instance.area = jsonParser.getValueAsString(null);
    } else if ("devType".equals(fieldName)) {
      instance.devType = jsonParser.getValueAsString(null);
    } else if ("devid".equals(fieldName)) {
      instance.devid = jsonParser.getValueAsString(null);
    } else if ("fversion".equals(fieldName)) {
      instance.fversion = jsonParser.getValueAsString(null);
    } else if ("has_fee".equals(fieldName)) {
      // A JSON true becomes "true" and 1 becomes "1"; JSON null, objects and arrays yield null.
      instance.has_fee = jsonParser.getValueAsString(null);
    } else if ("model_id".equals(fieldName)) {
      // An explicit JSON null here replaces the "0" default with null.
      instance.model_id = jsonParser.getValueAsString(null);
    } else if ("sohu_flag".equals(fieldName)) {
      instance.sohu_flag = jsonParser.getValueAsString(null);
    } else {
      // Keys not listed go to the parent mapper for BaseParam's fields.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(TailoredChannelParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields produce no key in the output.
    if (object.area != null) {
      jsonGenerator.writeStringField("area", object.area);
    }
    if (object.devType != null) {
      jsonGenerator.writeStringField("devType", object.devType);
    }
    if (object.devid != null) {
      jsonGenerator.writeStringField("devid", object.devid);
    }
    if (object.fversion != null) {
      jsonGenerator.writeStringField("fversion", object.fversion);
    }
    if (object.has_fee != null) {
      jsonGenerator.writeStringField("has_fee", object.has_fee);
    }
    if (object.model_id != null) {
      jsonGenerator.writeStringField("model_id", object.model_id);
    }
    if (object.sohu_flag != null) {
      jsonGenerator.writeStringField("sohu_flag", object.sohu_flag);
    }
    // Called with false so the parent's fields go into this object instead of a new one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
