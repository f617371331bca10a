/*
 * Converts the top-level ConfigureEntity to and from JSON and passes its three nested sections to
 * the mappers for PlatConfigureEntity, ModuleConfigureEntity and ComponentConfigureEntity. parse
 * advances to the opening brace, hands each key to parseField and skips any value left unread, so
 * unknown keys are ignored. serialize writes each non-null section under its key with its own
 * braces, then the hostVersion string when it is not null. It writes versionCode in every case.
 */
package com.ju.plat.businessframe.configure;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ConfigureEntity$$JsonObjectMapper extends JsonMapper<ConfigureEntity> {
  /**
   * The three nested mappers are resolved once at class load and shared by every parse and
   * serialize call.
   */
  private static final JsonMapper<PlatConfigureEntity> COM_JU_PLAT_BUSINESSFRAME_CONFIGURE_PLATCONFIGUREENTITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(PlatConfigureEntity.class);
  private static final JsonMapper<ModuleConfigureEntity> COM_JU_PLAT_BUSINESSFRAME_CONFIGURE_MODULECONFIGUREENTITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(ModuleConfigureEntity.class);
  private static final JsonMapper<ComponentConfigureEntity> COM_JU_PLAT_BUSINESSFRAME_CONFIGURE_COMPONENTCONFIGUREENTITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(ComponentConfigureEntity.class);

  @Override
  public ConfigureEntity parse(JsonParser jsonParser) throws IOException {
    ConfigureEntity instance = new ConfigureEntity();
    // Lets parse start on a fresh parser as well as on one already placed on the object's opening
    // brace.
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

  @Override
  public void parseField(ConfigureEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("componentConfigureEntity".equals(fieldName)) {
      // The nested mapper receives the parser on the value's first token; a value that is not an
      // object, such as JSON null, sets the section to null.
      instance.setComponentConfigureEntity(COM_JU_PLAT_BUSINESSFRAME_CONFIGURE_COMPONENTCONFIGUREENTITY__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("hostVersion".equals(fieldName)) {
      // setHostVersion turns the null returned for JSON null into an empty string.
      instance.setHostVersion(jsonParser.getValueAsString(null));
    } else if ("moduleConfigureEntity".equals(fieldName)) {
      instance.setModuleConfigureEntity(COM_JU_PLAT_BUSINESSFRAME_CONFIGURE_MODULECONFIGUREENTITY__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("platConfigureEntity".equals(fieldName)) {
      instance.setPlatConfigureEntity(COM_JU_PLAT_BUSINESSFRAME_CONFIGURE_PLATCONFIGUREENTITY__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("versionCode".equals(fieldName)) {
      // getValueAsInt returns 0 when the value cannot be read as a number, so "versionCode": null
      // gives 0 while a missing key keeps the entity's -1; a numeric string such as "12" gives 12.
      instance.setVersionCode(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(ConfigureEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getComponentConfigureEntity() != null) {
      jsonGenerator.writeFieldName("componentConfigureEntity");
      COM_JU_PLAT_BUSINESSFRAME_CONFIGURE_COMPONENTCONFIGUREENTITY__JSONOBJECTMAPPER.serialize(object.getComponentConfigureEntity(), jsonGenerator, true);
    }
    if (object.getHostVersion() != null) {
      jsonGenerator.writeStringField("hostVersion", object.getHostVersion());
    }
    if (object.getModuleConfigureEntity() != null) {
      jsonGenerator.writeFieldName("moduleConfigureEntity");
      COM_JU_PLAT_BUSINESSFRAME_CONFIGURE_MODULECONFIGUREENTITY__JSONOBJECTMAPPER.serialize(object.getModuleConfigureEntity(), jsonGenerator, true);
    }
    if (object.getPlatConfigureEntity() != null) {
      jsonGenerator.writeFieldName("platConfigureEntity");
      COM_JU_PLAT_BUSINESSFRAME_CONFIGURE_PLATCONFIGUREENTITY__JSONOBJECTMAPPER.serialize(object.getPlatConfigureEntity(), jsonGenerator, true);
    }
    // Written unconditionally because an int cannot be null; an entity never given a version code
    // emits -1.
    jsonGenerator.writeNumberField("versionCode", object.getVersionCode());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
