/*
 * Reads and writes AIVideoDetailResp JSON: a top-level object holding a channels array plus the
 * resultCode and showChannel integers. parse walks the object's fields and routes each value to
 * parseField, which builds the channel list by passing each element to the shared Channel mapper.
 * serialize mirrors this and hands each non-null channel back to the same mapper.
 */
package com.ju.component.publicbusiness.detail.net.resp;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class AIVideoDetailResp$$JsonObjectMapper extends JsonMapper<AIVideoDetailResp> {
  private static final JsonMapper<AIVideoDetailResp.Channel> CHANNEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(AIVideoDetailResp.Channel.class);

  @Override
  public AIVideoDetailResp parse(JsonParser jsonParser) throws IOException {
    AIVideoDetailResp instance = new AIVideoDetailResp();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as a bare array or string, is skipped as a whole and
    // yields null rather than an empty response.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Needed for fields parseField ignores: an unknown nested object or array is skipped, so the
      // loop's next token is the following field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AIVideoDetailResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("channels".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<AIVideoDetailResp.Channel> collection1 = new ArrayList<AIVideoDetailResp.Channel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The Channel mapper consumes each element up to its END_OBJECT, so the next nextToken
          // reaches either the next element or END_ARRAY.
          collection1.add(CHANNEL__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.channels = collection1;
      } else {
        instance.channels = null;
      }
    } else if ("resultCode".equals(fieldName)) {
      instance.resultCode = jsonParser.getValueAsInt();
    } else if ("showChannel".equals(fieldName)) {
      instance.showChannel = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(AIVideoDetailResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<AIVideoDetailResp.Channel> lslocalchannels = object.channels;
    if (lslocalchannels != null) {
      jsonGenerator.writeFieldName("channels");
      jsonGenerator.writeStartArray();
      for (AIVideoDetailResp.Channel lslocalchannelsitem : lslocalchannels) {
        if (lslocalchannelsitem != null) {
          CHANNEL__JSONOBJECTMAPPER.serialize(lslocalchannelsitem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Both integers are always written, so a response parsed without them serializes them as 0.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    jsonGenerator.writeNumberField("showChannel", object.showChannel);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
