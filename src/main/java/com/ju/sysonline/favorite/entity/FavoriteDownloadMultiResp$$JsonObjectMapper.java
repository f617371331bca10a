/*
 * Reads and writes FavoriteDownloadMultiResp as JSON. parse walks the object's fields and passes
 * each to parseField, which fills the error and result codes, totals, recordVersion, a MetaInfo
 * and a list of DataTile. The nested values go through their own mappers, and other names are
 * dropped. serialize always writes the three int fields and writes the other fields only when they
 * are non-null.
 */
package com.ju.sysonline.favorite.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.DataTile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FavoriteDownloadMultiResp$$JsonObjectMapper extends JsonMapper<FavoriteDownloadMultiResp> {
	/**
	 * Both nested mappers are fetched once and reused.
	 */
	private static final JsonMapper<MetaInfo> COM_JU_SYSONLINE_FAVORITE_ENTITY_METAINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(MetaInfo.class);
	private static final JsonMapper<DataTile> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataTile.class);

	@Override
	public FavoriteDownloadMultiResp parse(JsonParser jsonParser) throws IOException {
		FavoriteDownloadMultiResp object = new FavoriteDownloadMultiResp();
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
			parseField(object, fieldName, jsonParser);
			jsonParser.skipChildren();
		}
		return object;
	}

	@Override
	public void parseField(FavoriteDownloadMultiResp object, String fieldName, JsonParser jsonParser) throws IOException {
		if ("errorCode".equals(fieldName)) {
			// A missing or non-numeric value leaves 0, the same as an explicit 0.
			object.errorCode = jsonParser.getValueAsInt();
		} else if ("errorDesc".equals(fieldName)) {
			object.errorDesc = jsonParser.getValueAsString(null);
		} else if ("metaInfo".equals(fieldName)) {
			// JSON null gives null, because the MetaInfo mapper returns null for non-objects.
			object.metaInfo = COM_JU_SYSONLINE_FAVORITE_ENTITY_METAINFO__JSONOBJECTMAPPER.parse(jsonParser);
		} else if ("recordVersion".equals(fieldName)) {
			object.recordVersion = jsonParser.getValueAsString(null);
		} else if ("resultCode".equals(fieldName)) {
			object.resultCode = jsonParser.getValueAsInt();
		} else if ("tiles".equals(fieldName)) {
			// A non-array tiles value, including JSON null, sets the list to null; an empty array
			// gives an empty list.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<DataTile> collection1 = new ArrayList<DataTile>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					DataTile item1;
					// A JSON null element becomes a null entry in the list.
					item1 = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER.parse(jsonParser);
					collection1.add(item1);
				}
				object.tiles = collection1;
			} else {
				object.tiles = null;
			}
		} else if ("totalCount".equals(fieldName)) {
			object.totalCount = jsonParser.getValueAsInt();
		}
	}

	@Override
	public void serialize(FavoriteDownloadMultiResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// The int fields are always written, so a default 0 is sent as 0.
		jsonGenerator.writeNumberField("errorCode", object.errorCode);
		if (object.errorDesc != null) {
			jsonGenerator.writeStringField("errorDesc", object.errorDesc);
		}
		if (object.metaInfo != null) {
			jsonGenerator.writeFieldName("metaInfo");
			COM_JU_SYSONLINE_FAVORITE_ENTITY_METAINFO__JSONOBJECTMAPPER.serialize(object.metaInfo, jsonGenerator, true);
		}
		if (object.recordVersion != null) {
			jsonGenerator.writeStringField("recordVersion", object.recordVersion);
		}
		jsonGenerator.writeNumberField("resultCode", object.resultCode);
		List<DataTile> ltiles = object.tiles;
		if (ltiles != null) {
			jsonGenerator.writeFieldName("tiles");
			jsonGenerator.writeStartArray();
			for (DataTile _item : ltiles) {
				if (_item != null) {
					// Null tiles are skipped; each other tile is written as its own braced object.
					COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATATILE__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		jsonGenerator.writeNumberField("totalCount", object.totalCount);
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
