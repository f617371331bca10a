/*
 * Maps KgAgentParam to and from JSON. parse walks the object key by key, and parseField reads
 * kugouURI as text, hands requestBody to the KgRequestBody mapper and forwards any other key to
 * the BaseParam mapper. serialize writes the two own fields when they are set, then lets the
 * parent mapper add the inherited ones into the same object.
 */
package com.ju.sysonline.kugou;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;
import com.ju.sysonline.kugou.entity.KgRequestBody;

import java.io.IOException;

public final class KgAgentParam$$JsonObjectMapper extends JsonMapper<KgAgentParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);
  private static final JsonMapper<KgRequestBody> kgRequestBodyMapper = LoganSquare.mapperFor(KgRequestBody.class);

  @Override
  public KgAgentParam parse(JsonParser jsonParser) throws IOException {
    KgAgentParam instance = new KgAgentParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object is skipped and parsed as null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This skips nested values that were left unread, so the next iteration starts on a key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KgAgentParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("kugouURI".equals(fieldName)) {
      // A JSON null, object or array yields null here, while numbers and booleans come back as
      // their text.
      instance.kugouURI = jsonParser.getValueAsString(null);
    }
    else if ("requestBody".equals(fieldName)) {
      instance.requestBody = kgRequestBodyMapper.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(KgAgentParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.kugouURI != null) {
      jsonGenerator.writeStringField("kugouURI", object.kugouURI);
    }

    if (object.requestBody != null) {
      jsonGenerator.writeFieldName("requestBody");
      kgRequestBodyMapper.serialize(object.requestBody, jsonGenerator, true);
    }

    // With false, the parent adds its fields without opening a nested object, so the own fields
    // appear first in the output.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
