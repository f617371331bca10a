/*
 * Maps RightsParam to and from JSON. Its own four fields come first, and any other field name goes
 * to the BaseGetParam mapper. serialize writes its fields and then lets the parent add its fields
 * to the same object.
 */
package com.ju.sysbos.entity.right;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

import java.io.IOException;

public final class RightsParam$$JsonObjectMapper extends JsonMapper<RightsParam> {
  /**
   * The parent mapper is shared by all calls.
   */
  private static final JsonMapper<BaseGetParam> parentObjectMapper = LoganSquare.mapperFor(BaseGetParam.class);  public RightsParam parse(JsonParser jsonParser) throws IOException {
    // This uses the package-private no-argument constructor, which the mapper can reach because it
    // is in the same package. Field defaults such as version "1.0" and userRights 2 are set there.
    RightsParam instance = new RightsParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Fields missing from the JSON keep their defaults from construction.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(RightsParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("filterResType".equals(fieldName)) {
      // A value that is null or not numeric gives 0.
      instance.filterResType = jsonParser.getValueAsInt();
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("userRights".equals(fieldName)) {
      instance.userRights = jsonParser.getValueAsInt();
    } else if ("version".equals(fieldName)) {
      instance.version = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(RightsParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The int fields are always written, so a default userRights of 2 or filterResType of 0 is
    // still sent.
    jsonGenerator.writeNumberField("filterResType", object.filterResType);
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    jsonGenerator.writeNumberField("userRights", object.userRights);
    if (object.version != null) {
      jsonGenerator.writeStringField("version", object.version);
    }

     // false keeps the parent from writing its own object braces.
     parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
