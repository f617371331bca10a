/*
 * Reads and writes the one-field object that carries userAgreementReminderMethod, and is called
 * from the PageParamsFVDTO mapper. parse returns null for anything that is not a JSON object.
 * serialize leaves the field out when it is null, so in that case an empty object {} is written.
 */
package com.ju.component.account.netresponse;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UserRightsInfoResp$AgreeMethodFVDTO$$JsonObjectMapper extends JsonMapper<UserRightsInfoResp.AgreeMethodFVDTO> {
  @Override
  public UserRightsInfoResp.AgreeMethodFVDTO parse(JsonParser jsonParser) throws IOException {
    UserRightsInfoResp.AgreeMethodFVDTO instance = new UserRightsInfoResp.AgreeMethodFVDTO();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null here returns null, and the parent stores that null as its field.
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

  @Override
  public void parseField(UserRightsInfoResp.AgreeMethodFVDTO instance, String fieldName,
                         JsonParser jsonParser) throws IOException {
    // Any other name is ignored. A JSON null, object or array value stores null, while a number or
    // boolean is kept as its text.
    if ("userAgreementReminderMethod".equals(fieldName)) {
      instance.userAgreementReminderMethod = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(UserRightsInfoResp.AgreeMethodFVDTO object,
                        JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.userAgreementReminderMethod != null) {
      jsonGenerator.writeStringField("userAgreementReminderMethod", object.userAgreementReminderMethod);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
