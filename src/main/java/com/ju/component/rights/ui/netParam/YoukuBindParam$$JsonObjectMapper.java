/*
 * Reads and writes this parameter's JSON through LoganSquare's Jackson streaming API. It handles
 * only the qrcode key itself and hands every other key, on read and on write, to the shared
 * BaseParam mapper. parse walks one object and feeds each key to parseField, while serialize
 * writes qrcode and then lets the parent add its own fields inside the same object.
 */
package com.ju.component.rights.ui.netParam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class YoukuBindParam$$JsonObjectMapper extends JsonMapper<YoukuBindParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper =
      LoganSquare.mapperFor(BaseParam.class);
  @Override
public YoukuBindParam parse(JsonParser jp) throws IOException {
    YoukuBindParam instance = new YoukuBindParam();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Input that is not an object, such as JSON null or an array, is skipped whole and gives null
    // rather than an empty instance.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // Steps past any nested value that parseField left unread, so the next nextToken lands on a
      // key or on END_OBJECT.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
public void parseField(YoukuBindParam instance, String fieldName, JsonParser jp) throws IOException {
    if ("qrcode".equals(fieldName)) {
      instance.qrcode = jp.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jp);
    }
  }

  @Override
public void serialize(YoukuBindParam object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.qrcode != null) {
      jgen.writeStringField("qrcode", object.qrcode);
    }
    // Passing false stops the parent mapper from opening its own object, so its fields join the
    // one opened above.
    parentObjectMapper.serialize(object, jgen, false);
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
