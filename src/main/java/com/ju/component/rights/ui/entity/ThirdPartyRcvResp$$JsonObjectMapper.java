/*
 * Reads and writes ThirdPartyRcvResp as a JSON object using Jackson's streaming parser and
 * generator. parse walks the object's fields and passes each value to parseField, which hands the
 * nested "data" value to the RcvData mapper kept in a static field. serialize writes the same four
 * keys back out and nests data as its own object.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ThirdPartyRcvResp$$JsonObjectMapper extends JsonMapper<ThirdPartyRcvResp> {
  /**
   * Looked up once through LoganSquare and shared by parse and serialize for the nested data
   * object.
   */
  private static final JsonMapper<ThirdPartyRcvResp.RcvData> COM_JU_COMPONENT_RIGHTS_UI_ENTITY_THIRDPARTYRCVRESP_RCVDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(ThirdPartyRcvResp.RcvData.class);

  @Override
  public ThirdPartyRcvResp parse(JsonParser jsonParser) throws IOException {
    ThirdPartyRcvResp instance = new ThirdPartyRcvResp();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level value that is not an object, such as JSON null or an array, makes parse return
    // null instead of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField the parser sits on the value's last token. skipChildren skips an unknown
      // field's object or array value. It does nothing for scalars or for "data", because that
      // mapper already stopped on its own END_OBJECT.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ThirdPartyRcvResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      instance.data = COM_JU_COMPONENT_RIGHTS_UI_ENTITY_THIRDPARTYRCVRESP_RCVDATA__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("msg".equals(fieldName)) {
      instance.msg = jsonParser.getValueAsString(null);
    } else if ("resultCode".equals(fieldName)) {
      // getValueAsInt gives 0 for a null or unparsable value, so "resultCode": null reads the same
      // as a missing key.
      instance.resultCode = jsonParser.getValueAsInt();
    } else if ("subErrCode".equals(fieldName)) {
      instance.subErrCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(ThirdPartyRcvResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null data or msg is left out, but both ints are always written, so a code missing on input
    // comes back out as 0.
    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      COM_JU_COMPONENT_RIGHTS_UI_ENTITY_THIRDPARTYRCVRESP_RCVDATA__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
    }
    if (object.msg != null) {
      jsonGenerator.writeStringField("msg", object.msg);
    }
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    jsonGenerator.writeNumberField("subErrCode", object.subErrCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
