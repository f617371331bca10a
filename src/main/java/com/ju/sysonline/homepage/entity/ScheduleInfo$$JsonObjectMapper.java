/*
 * Converts ScheduleInfo to and from JSON, and hands the nested "homeTeam", "guestTeam" and
 * "relatedTile" objects to the mappers for HomeAndGuestTeamInfo and DataTile. parse walks the
 * top-level keys, and parseField either reads a scalar or passes the parser to a nested mapper,
 * which consumes that whole sub-object. serialize mirrors this: it writes a field name and then
 * lets the nested mapper write a complete object. Object and nullable fields are omitted when
 * null, and primitive fields are always written.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ScheduleInfo$$JsonObjectMapper extends JsonMapper<ScheduleInfo> {
	/**
	 * Looked up once when this class is initialised and shared by both team fields, so parse and
	 * serialize do not resolve the mapper on every call.
	 */
	private static final JsonMapper<HomeAndGuestTeamInfo> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_HOMEANDGUESTTEAMINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(HomeAndGuestTeamInfo.class);
	private static final JsonMapper<DataTile> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataTile.class);

	@Override
	public ScheduleInfo parse(JsonParser jsonParser) throws IOException {
		ScheduleInfo instance = new ScheduleInfo();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// A non-object value, for example a JSON null, yields null.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// After a nested mapper has parsed a team or a tile, the parser sits on that object's
			// END_OBJECT, so this call does nothing. It only skips objects or arrays left unread
			// under unknown keys.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(ScheduleInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("guestTeam".equals(fieldName)) {
			// The parser is on the value's start token, so the nested mapper reads the whole team
			// object from there.
			instance.guestTeam = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_HOMEANDGUESTTEAMINFO__JSONOBJECTMAPPER.parse(jsonParser);
		} else if ("homeTeam".equals(fieldName)) {
			instance.homeTeam = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_HOMEANDGUESTTEAMINFO__JSONOBJECTMAPPER.parse(jsonParser);
		} else if ("liveState".equals(fieldName)) {
			instance.liveState = jsonParser.getValueAsInt();
		} else if ("liveStateDetail".equals(fieldName)) {
			// Kept as a nullable Integer so that an explicit JSON null stays distinct from 0. A
			// null gives null, 3 or "3" gives 3, and a missing key leaves the default null.
			instance.liveStateDetail = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
		} else if ("online".equals(fieldName)) {
			instance.online = jsonParser.getValueAsInt();
		} else if ("relatedTile".equals(fieldName)) {
			instance.relatedTile = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER.parse(jsonParser);
		} else if ("scheduleId".equals(fieldName)) {
			instance.scheduleId = jsonParser.getValueAsInt();
		} else if ("startTime".equals(fieldName)) {
			// Read as a long, and a non-numeric value gives 0.
			instance.startTime = jsonParser.getValueAsLong();
		} else if ("supportDetail".equals(fieldName)) {
			instance.supportDetail = jsonParser.getValueAsInt();
		} else if ("typeCode".equals(fieldName)) {
			instance.typeCode = jsonParser.getValueAsString(null);
		}
	}

	@Override
	public void serialize(ScheduleInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.guestTeam != null) {
			// The field name must be written first. The nested mapper is then called with true so
			// that it wraps the team in its own braces.
			jsonGenerator.writeFieldName("guestTeam");
			COM_JU_SYSONLINE_HOMEPAGE_ENTITY_HOMEANDGUESTTEAMINFO__JSONOBJECTMAPPER.serialize(object.guestTeam, jsonGenerator, true);
		}
		if (object.homeTeam != null) {
			jsonGenerator.writeFieldName("homeTeam");
			COM_JU_SYSONLINE_HOMEPAGE_ENTITY_HOMEANDGUESTTEAMINFO__JSONOBJECTMAPPER.serialize(object.homeTeam, jsonGenerator, true);
		}
		jsonGenerator.writeNumberField("liveState", object.liveState);
		// Omitted when null, so the JSON carries it as absent, which parse turns back into null.
		if (object.liveStateDetail != null) {
			jsonGenerator.writeNumberField("liveStateDetail", object.liveStateDetail.intValue());
		}
		jsonGenerator.writeNumberField("online", object.online);
		if (object.relatedTile != null) {
			// Same pattern as the teams: the key is written first, then the tile is written as a
			// complete object.
			jsonGenerator.writeFieldName("relatedTile");
			COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER.serialize(object.relatedTile, jsonGenerator, true);
		}
		jsonGenerator.writeNumberField("scheduleId", object.scheduleId);
		jsonGenerator.writeNumberField("startTime", object.startTime);
		jsonGenerator.writeNumberField("supportDetail", object.supportDetail);
		if (object.typeCode != null) {
			jsonGenerator.writeStringField("typeCode", object.typeCode);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
