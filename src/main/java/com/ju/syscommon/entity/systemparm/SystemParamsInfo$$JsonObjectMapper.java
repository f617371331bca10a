/*
 * LoganSquare JSON mapping for SystemParamsInfo. Each nested section is handed to that section's
 * own mapper, and "type" is read as an int. parse and parseField move down one level per section:
 * the child mapper consumes the whole value, then the outer loop continues with the next name.
 * serialize writes every non-null section as a named nested object and always writes "type".
 */
package com.ju.syscommon.entity.systemparm;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SystemParamsInfo$$JsonObjectMapper extends JsonMapper<SystemParamsInfo> {
    /**
     * Delegate mappers are resolved once when the class initializes and shared by all parse and
     * serialize calls.
     */
    private static final JsonMapper<SpInfoEdu> eduMapper = LoganSquare.mapperFor(SpInfoEdu.class);
    private static final JsonMapper<SpInfoApp> appMapper = LoganSquare.mapperFor(SpInfoApp.class);
    private static final JsonMapper<SpInfoChannel> channelMapper = LoganSquare.mapperFor(SpInfoChannel.class);
    private static final JsonMapper<SpInfoLauncher> launcherMapper = LoganSquare.mapperFor(SpInfoLauncher.class);
    private static final JsonMapper<SpInfoLiveStream> liveStreamMapper = LoganSquare.mapperFor(SpInfoLiveStream.class);
    private static final JsonMapper<SpInfoShop> shopMapper = LoganSquare.mapperFor(SpInfoShop.class);
    private static final JsonMapper<SpInfoGame> gameMapper = LoganSquare.mapperFor(SpInfoGame.class);
    private static final JsonMapper<SpInfoVod> vodMapper = LoganSquare.mapperFor(SpInfoVod.class);

    @Override
    public SystemParamsInfo parse(JsonParser jsonParser) throws IOException {
        SystemParamsInfo instance = new SystemParamsInfo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Names not listed in parseField are ignored. Their values, even nested ones, are skipped
        // by skipChildren.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(SystemParamsInfo object, String fieldName, JsonParser jsonParser) throws IOException {
        // Each section branch calls the child parse while the parser sits on the value's first
        // token. A JSON null or other non-object value makes the child return null, so that
        // section is set to null.
        if ("app".equals(fieldName)) {
            object.setApp(appMapper.parse(jsonParser));
        } else if ("channel".equals(fieldName)) {
            object.setChannel(channelMapper.parse(jsonParser));
        } else if ("edu".equals(fieldName)) {
            object.setEdu(eduMapper.parse(jsonParser));
        } else if ("game".equals(fieldName)) {
            object.setGame(gameMapper.parse(jsonParser));
        } else if ("launcher".equals(fieldName)) {
            object.setLauncher(launcherMapper.parse(jsonParser));
        } else if ("liveStream".equals(fieldName)) {
            object.setLiveStream(liveStreamMapper.parse(jsonParser));
        } else if ("shop".equals(fieldName)) {
            object.setShop(shopMapper.parse(jsonParser));
        } else if ("type".equals(fieldName)) {
            // getValueAsInt gives 0 for null or non-numeric text and parses numeric text, so "3"
            // gives 3. A value that is present always replaces the default of 2.
            object.setType(jsonParser.getValueAsInt());
        } else if ("vod".equals(fieldName)) {
            object.setVod(vodMapper.parse(jsonParser));
        }
    }

    @Override
    public void serialize(SystemParamsInfo object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        // Null sections are left out. The child is called with true so that it writes its own
        // braces after the field name.
        if (object.getApp() != null) {
            generator.writeFieldName("app");
            appMapper.serialize(object.getApp(), generator, true);
        }
        if (object.getChannel() != null) {
            generator.writeFieldName("channel");
            channelMapper.serialize(object.getChannel(), generator, true);
        }
        if (object.getEdu() != null) {
            generator.writeFieldName("edu");
            eduMapper.serialize(object.getEdu(), generator, true);
        }
        if (object.getGame() != null) {
            generator.writeFieldName("game");
            gameMapper.serialize(object.getGame(), generator, true);
        }
        if (object.getLauncher() != null) {
            generator.writeFieldName("launcher");
            launcherMapper.serialize(object.getLauncher(), generator, true);
        }
        if (object.getLiveStream() != null) {
            generator.writeFieldName("liveStream");
            liveStreamMapper.serialize(object.getLiveStream(), generator, true);
        }
        if (object.getShop() != null) {
            generator.writeFieldName("shop");
            shopMapper.serialize(object.getShop(), generator, true);
        }
        // type has no null state and is always written. An instance that never had its type set
        // writes 2.
        generator.writeNumberField("type", object.getType());
        if (object.getVod() != null) {
            generator.writeFieldName("vod");
            vodMapper.serialize(object.getVod(), generator, true);
        }
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
