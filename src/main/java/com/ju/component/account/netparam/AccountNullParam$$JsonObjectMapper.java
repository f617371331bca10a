/*
 * Reads and writes AccountNullParam as JSON, which has no fields of its own, so every field is
 * handled by the BaseParam mapper. parse still builds the instance and walks the object token by
 * token. Each name and value is passed straight through to the parent, and serialize only adds
 * braces at top level around the parent's output.
 */
package com.ju.component.account.netparam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class AccountNullParam$$JsonObjectMapper extends JsonMapper<AccountNullParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public AccountNullParam parse(JsonParser jp) throws IOException {
    AccountNullParam object = new AccountNullParam();
    // A parser that has not been advanced is moved once so the start-of-object check sees a real
    // token.
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Non-object input such as a JSON null gives null, after its value has been skipped.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(object, fieldName, jp);
      // Skips unread nested values so the loop does not stop at a closing brace inside a field's
      // value.
      jp.skipChildren();
    }
    return object;
  }

  @Override
  public void serialize(AccountNullParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // All output comes from the parent, so this mapper writes exactly what the BaseParam mapper
    // writes, wrapped in braces only when writeStartAndEnd is true.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  @Override
  public void parseField(AccountNullParam object, String fieldName, JsonParser jp) throws IOException {
    // With no own fields, every name goes straight to the parent.
    parentObjectMapper.parseField(object, fieldName, jp);
  }
}
