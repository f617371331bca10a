/*
 * Converts ThirdPartyRcvResp objects to and from JSON using the Jackson streaming parser and
 * generator. parse walks the keys of one JSON object and hands each value to parseField, which
 * matches the key by name. The nested "data" object is passed to the RcvData mapper held in a
 * static field. serialize writes the same keys back, leaving out null references but always
 * writing the two int fields.
 */
package com.ju.sysbos.entity.goldvip;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ThirdPartyRcvResp$$JsonObjectMapper extends JsonMapper<ThirdPartyRcvResp> {
  /**
   * Looked up from LoganSquare's registry once, when the class loads, and shared by every parse
   * and serialize call.
   */
  private static final JsonMapper<ThirdPartyRcvResp.RcvData> COM_JU_SYSBOS_ENTITY_GOLDVIP_THIRDPARTYRCVRESP_RCVDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(ThirdPartyRcvResp.RcvData.class);

  public ThirdPartyRcvResp parse(JsonParser jsonParser) throws IOException {
    ThirdPartyRcvResp instance = new ThirdPartyRcvResp();
    // A parser that has not started yet has no current token, so it is advanced once. A parser
    // already sitting on the object's opening brace, as when an enclosing mapper calls in, is left
    // where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, including JSON null, gives null. skipChildren moves past an
    // array so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left the parser on the opening token of an object or array it did not read,
      // skipChildren moves to the matching close. The next nextToken then lands on the following
      // key. For scalars skipChildren does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Unknown keys are ignored. getValueAsInt gives 0 for a JSON null or non-numeric text, so
   * "resultCode": null reads as 0.
   */
  public void parseField(ThirdPartyRcvResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      instance.data = COM_JU_SYSBOS_ENTITY_GOLDVIP_THIRDPARTYRCVRESP_RCVDATA__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("msg".equals(fieldName)) {
      instance.msg = jsonParser.getValueAsString(null);
    } else if ("resultCode".equals(fieldName)) {
      instance.resultCode = jsonParser.getValueAsInt();
    } else if ("subErrCode".equals(fieldName)) {
      instance.subErrCode = jsonParser.getValueAsInt();
    }
  }

  public void serialize(ThirdPartyRcvResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      COM_JU_SYSBOS_ENTITY_GOLDVIP_THIRDPARTYRCVRESP_RCVDATA__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
    }
    if (object.msg != null) {
      jsonGenerator.writeStringField("msg", object.msg);
    }
    // Primitives are written unconditionally, so a response parsed without resultCode is written
    // back as "resultCode":0.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    jsonGenerator.writeNumberField("subErrCode", object.subErrCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
