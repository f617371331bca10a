/*
 * Converts RodCommand to and from JSON with Jackson streaming. The nested "command" object goes to
 * the Command mapper, which LoganSquare looks up once when the class loads. Unknown fields are
 * read and discarded.
 */
package com.ju.vod.component.rod_control.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RodCommand$$JsonObjectMapper extends JsonMapper<RodCommand> {
  private static final JsonMapper<com.ju.vod.component.rod_control.bean.RodCommand.Command> COM_JU_VOD_COMPONENT_ROD_CONTROL_BEAN_RODCOMMAND_COMMAND__JSONOBJECTMAPPER = LoganSquare.mapperFor(com.ju.vod.component.rod_control.bean.RodCommand.Command.class);

  @Override
  public RodCommand parse(JsonParser jsonParser) throws IOException {
    RodCommand instance = new RodCommand();
    // Moves onto the first token when the parser has not been advanced yet, so both fresh parsers
    // and parsers already on an object start work.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Input that is not an object is skipped whole and yields null rather than an empty
      // instance.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Discards the nested value of an unknown field; after a nested object has been parsed, the
      // parser sits on its end token, so this call skips nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RodCommand instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("command".equals(fieldName)) {
      instance.command = COM_JU_VOD_COMPONENT_ROD_CONTROL_BEAN_RODCOMMAND_COMMAND__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("commandID".equals(fieldName)) {
      // Jackson returns 0 when the value cannot be read as a number.
      instance.commandID = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(RodCommand object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null command is left out, but commandID is always written, as 0 when it was never set.
    if (object.command != null) {
      jsonGenerator.writeFieldName("command");
      COM_JU_VOD_COMPONENT_ROD_CONTROL_BEAN_RODCOMMAND_COMMAND__JSONOBJECTMAPPER.serialize(object.command, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("commandID", object.commandID);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
