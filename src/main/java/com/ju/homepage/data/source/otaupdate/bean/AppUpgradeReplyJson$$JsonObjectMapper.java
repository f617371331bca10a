package com.ju.homepage.data.source.otaupdate.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads and writes the envelope that wraps an upgrade reply. The response key is handed to the
 * AppUpgradeReply mapper, and signatureServer is read as a plain string. There is no parent mapper
 * here, so any other key is dropped without error. Parsing and writing follow the same
 * object-start and brace rules as the inner mapper.
 */
public final class AppUpgradeReplyJson$$JsonObjectMapper extends JsonMapper<AppUpgradeReplyJson> {
  /**
   * Shared mapper for the nested response object, looked up once when the class loads.
   */
  private static final JsonMapper<AppUpgradeReply> appUpgradeReplyMapper = LoganSquare.mapperFor(AppUpgradeReply.class);

  public AppUpgradeReplyJson parse(JsonParser jsonParser) throws IOException {
     AppUpgradeReplyJson instance = new AppUpgradeReplyJson();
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

  public void parseField(AppUpgradeReplyJson instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("response".equals(fieldName)) {
      // The parser is already on the nested START_OBJECT, so the inner parse reads up to its
      // END_OBJECT; the loop's skipChildren then does nothing. A non-object response gives null.
      instance.response = appUpgradeReplyMapper.parse(jsonParser);
    } else if ("signatureServer".equals(fieldName)) {
      instance.signatureServer = jsonParser.getValueAsString(null);
    }
  }

  public void serialize(AppUpgradeReplyJson object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.response != null) {
      jsonGenerator.writeFieldName("response");
      // true is needed because the nested reply must be wrapped in its own braces under the
      // response key.
      appUpgradeReplyMapper.serialize(object.response, jsonGenerator, true);
    }
    if (object.signatureServer != null) {
      jsonGenerator.writeStringField("signatureServer", object.signatureServer);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
