/*
 * Converts AccountGoodsParam to and from JSON, handling randStr itself and delegating everything
 * else to the AccountBaseParam mapper. Nested calls use writeStartAndEnd false, so all fields end
 * up in one object.
 */
package com.ju.component.account.netparam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AccountGoodsParam$$JsonObjectMapper extends JsonMapper<AccountGoodsParam> {
  /**
   * Through this mapper come devSerial, deviceId, the fixed version fields and, one level further,
   * BaseParam's fields.
   */
  private static final JsonMapper<AccountBaseParam> parentObjectMapper = LoganSquare.mapperFor(AccountBaseParam.class);

  @Override
  public AccountGoodsParam parse(JsonParser jp) throws IOException {
    AccountGoodsParam object = new AccountGoodsParam();
    // Advances a parser that has not yet been read so the object start can be checked.
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // A non-object value, for example a JSON null, is skipped and gives null.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(object, fieldName, jp);
      // Skips nested containers that parseField left unread, so the loop stays aligned on field
      // names.
      jp.skipChildren();
    }
    return object;
  }

  @Override
  public void serialize(AccountGoodsParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.randStr != null) {
      jsonGenerator.writeStringField("randStr", object.randStr);
    }
    // Written after randStr with false, so the parent's fields share the object opened above.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  @Override
  public void parseField(AccountGoodsParam object, String fieldName, JsonParser jp) throws IOException {
    if ("randStr".equals(fieldName)) {
      // A JSON null sets randStr to null rather than keeping the UUID drawn at construction.
      object.randStr = jp.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(object, fieldName, jp);
    }
  }
}
