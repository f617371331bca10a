/*
 * Maps VideoUserRightsParam to and from JSON. parse walks one object and sends each field to
 * parseField, where five names are set directly and every other name goes to the BaseParam mapper.
 * serialize writes the four strings only when non-null and resourceType every time. It then has
 * the parent add its fields inside the same object.
 */
package com.ju.sysbos.entity.right;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class VideoUserRightsParam$$JsonObjectMapper extends JsonMapper<VideoUserRightsParam> {
  /**
   * The parent mapper is fetched once. parse returns null for any value that is not an object.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);  public VideoUserRightsParam parse(JsonParser jsonParser) throws IOException {
    VideoUserRightsParam instance = new VideoUserRightsParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // skipChildren passes over a whole array so the caller's parser position stays valid.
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

  public void parseField(VideoUserRightsParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("mediaId".equals(fieldName)) {
      instance.mediaId = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("resourceType".equals(fieldName)) {
      // getValueAsInt falls back to 0 for null or non-numeric values.
      instance.resourceType = jsonParser.getValueAsInt();
    } else if ("venderId".equals(fieldName)) {
      instance.venderId = jsonParser.getValueAsString(null);
    } else if ("videoIds".equals(fieldName)) {
      // videoIds is read as one string, and no splitting happens here.
      instance.videoIds = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(VideoUserRightsParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.mediaId != null) {
      jsonGenerator.writeStringField("mediaId", object.mediaId);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    // resourceType is a primitive, so it is always written, even as 0.
    jsonGenerator.writeNumberField("resourceType", object.resourceType);
    if (object.venderId != null) {
      jsonGenerator.writeStringField("venderId", object.venderId);
    }
    if (object.videoIds != null) {
      jsonGenerator.writeStringField("videoIds", object.videoIds);
    }

     // Parent fields are appended after the own fields, and false stops a nested pair of braces.
     parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
