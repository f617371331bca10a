/*
 * Reads and writes AccountDetailInfoParam as JSON with Jackson's streaming parser and generator.
 * parse starts from a default-constructed instance and fills it field by field through parseField.
 * serialize writes the three own string fields, skipping nulls, then hands off to the BaseParam
 * mapper so inherited fields share the same object.
 */
package com.ju.component.account.netparam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class AccountDetailInfoParam$$JsonObjectMapper extends JsonMapper<AccountDetailInfoParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public AccountDetailInfoParam parse(JsonParser jp) throws IOException {
    AccountDetailInfoParam object = new AccountDetailInfoParam();
    // A parser that has not been advanced yet has no current token, so it is moved once to reach
    // the opening brace.
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Any input that is not an object, such as a JSON null or an array, is skipped whole and
    // yields null instead of an instance.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      // Steps from the field name to its value, which is where parseField expects the parser to
      // be.
      jp.nextToken();
      parseField(object, fieldName, jp);
      // Skips over a nested object or array value that parseField did not consume, so the next
      // loop step lands on a field name, and does nothing for scalars.
      jp.skipChildren();
    }
    return object;
  }

  @Override
  public void serialize(AccountDetailInfoParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.randStr != null) {
      jsonGenerator.writeStringField("randStr", object.randStr);
    }
    if (object.version != null) {
      jsonGenerator.writeStringField("version", object.version);
    }
    if (object.withControlPartyID != null) {
      jsonGenerator.writeStringField("withControlPartyID", object.withControlPartyID);
    }
    // Passes false so that inherited fields go into the object already opened above.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  @Override
  public void parseField(AccountDetailInfoParam object, String fieldName, JsonParser jp) throws IOException {
    if ("randStr".equals(fieldName)) {
      object.randStr = jp.getValueAsString(null);
    } else if ("version".equals(fieldName)) {
      object.version = jp.getValueAsString(null);
    } else if ("withControlPartyID".equals(fieldName)) {
      object.withControlPartyID = jp.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(object, fieldName, jp);
    }
  }
}
