/*
 * Reads and writes DataActorInfo as JSON under LoganSquare's JsonMapper contract, using Jackson's
 * streaming parser and generator. parse steps through one JSON object and hands each key to
 * parseField, which sets the eight known properties through the setters and silently drops any
 * other key. serialize emits the properties through the getters in alphabetical key order; parse
 * accepts the keys in any order.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataActorInfo$$JsonObjectMapper
  extends JsonMapper<DataActorInfo>
{
  @Override
  public DataActorInfo parse(JsonParser parser)
    throws IOException
  {
    DataActorInfo actorInfo = new DataActorInfo();
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
    // If the value is not an object, for example null or an array, it is skipped and the method
    // returns null.
    if (parser.getCurrentToken() != JsonToken.START_OBJECT)
    {
      parser.skipChildren();
      return null;
    }
    while (parser.nextToken() != JsonToken.END_OBJECT)
    {
      String fieldName = parser.getCurrentName();
      parser.nextToken();
      // The parser sits on the value token at this point; parseField reads it without advancing
      // the parser, and the skipChildren that follows steps over any nested structure.
      parseField(actorInfo, fieldName, parser);
      parser.skipChildren();
    }
    return actorInfo;
  }
  
  @Override
  public void parseField(DataActorInfo actorInfo, String fieldName, JsonParser parser)
    throws IOException
  {
    if ("actorType".equals(fieldName)) {
      // getValueAsInt accepts numbers or numeric strings and gives 0 for anything else, so a
      // missing or malformed actorType looks the same as 0.
      actorInfo.setActorType(parser.getValueAsInt());
    }
    else if ("birthPlace".equals(fieldName))
    {
      actorInfo.setBirthPlace(parser.getValueAsString(null));
    }
    else if ("birthday".equals(fieldName))
    {
      actorInfo.setBirthday(parser.getValueAsString(null));
    }
    else if ("career".equals(fieldName))
    {
      actorInfo.setCareer(parser.getValueAsString(null));
    }
    else if ("height".equals(fieldName))
    {
      // height is read as text, so a JSON number such as 180 is stored as the string "180".
      actorInfo.setHeight(parser.getValueAsString(null));
    }
    else if ("iconUrl".equals(fieldName))
    {
      actorInfo.setIconUrl(parser.getValueAsString(null));
    }
    else if ("id".equals(fieldName))
    {
      actorInfo.setId(parser.getValueAsString(null));
    }
    else if ("name".equals(fieldName))
    {
      // A JSON null gives null here, because null is passed as the default to getValueAsString.
      actorInfo.setName(parser.getValueAsString(null));
    }
  }
  
  @Override
  public void serialize(DataActorInfo actorInfo, JsonGenerator generator, boolean writeStartAndEnd)
    throws IOException
  {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    // actorType is a primitive, so it is always written, even as 0; the string fields below are
    // written only when they are non-null.
    generator.writeNumberField("actorType", actorInfo.getActorType());
    if (actorInfo.getBirthPlace() != null) {
      generator.writeStringField("birthPlace", actorInfo.getBirthPlace());
    }
    if (actorInfo.getBirthday() != null) {
      generator.writeStringField("birthday", actorInfo.getBirthday());
    }
    if (actorInfo.getCareer() != null) {
      generator.writeStringField("career", actorInfo.getCareer());
    }
    if (actorInfo.getHeight() != null) {
      generator.writeStringField("height", actorInfo.getHeight());
    }
    if (actorInfo.getIconUrl() != null) {
      generator.writeStringField("iconUrl", actorInfo.getIconUrl());
    }
    if (actorInfo.getId() != null) {
      generator.writeStringField("id", actorInfo.getId());
    }
    if (actorInfo.getName() != null) {
      generator.writeStringField("name", actorInfo.getName());
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
