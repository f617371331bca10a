/*
 * Converts CinemaHallSyncData to and from JSON for LoganSquare using Jackson streaming. Two static
 * mappers, fetched from LoganSquare's registry, handle the nested Config object and each
 * MovieSyncData; a MovieSyncData appears both as curMovie and as each element of movieLIst. parse
 * walks the outer object field by field and hands each value to parseField. serialize writes the
 * scalar fields itself and passes nested objects to the same two mappers, which write their own
 * braces.
 */
package com.ju.middleware.data.im.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CinemaHallSyncData$$JsonObjectMapper extends JsonMapper<CinemaHallSyncData> {
    /**
     * These lookups run once, when this class initialises, and every parse and serialize call
     * shares the resulting mappers.
     */
    private static final JsonMapper<CinemaHallSyncData.Config> COM_JU_MIDDLEWARE_DATA_IM_ENTITY_CINEMAHALLSYNCDATA_CONFIG__JSONOBJECTMAPPER = LoganSquare.mapperFor(CinemaHallSyncData.Config.class);
    private static final JsonMapper<CinemaHallSyncData.MovieSyncData> COM_JU_MIDDLEWARE_DATA_IM_ENTITY_CINEMAHALLSYNCDATA_MOVIESYNCDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(CinemaHallSyncData.MovieSyncData.class);

    @Override
    public CinemaHallSyncData parse(JsonParser jp) throws IOException {
        CinemaHallSyncData instance = new CinemaHallSyncData();
        if (jp.getCurrentToken() == null) {
            jp.nextToken();
        }
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return null;
        }
        // Each pass reads a field name, moves onto its value, parses it, and then skips any nested
        // content left unread. A nested mapper leaves the parser on its closing token, and
        // skipChildren treats that token as a no-op.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            parseField(instance, fieldName, jp);
            jp.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(CinemaHallSyncData instance, String fieldName, JsonParser jp) throws IOException {
        if ("config".equals(fieldName)) {
            // A JSON null or any non-object value makes the nested mapper return null.
            instance.config = COM_JU_MIDDLEWARE_DATA_IM_ENTITY_CINEMAHALLSYNCDATA_CONFIG__JSONOBJECTMAPPER.parse(jp);
        } else if ("curMovie".equals(fieldName)) {
            // A JSON null here replaces the default MovieSyncData instance with null.
            instance.curMovie = COM_JU_MIDDLEWARE_DATA_IM_ENTITY_CINEMAHALLSYNCDATA_MOVIESYNCDATA__JSONOBJECTMAPPER.parse(jp);
        } else if ("hallBeginningTime".equals(fieldName)) {
            instance.hallBeginningTime = jp.getValueAsLong();
        } else if ("hallId".equals(fieldName)) {
            // A number becomes its text, so 42 gives "42"; a JSON null gives null.
            instance.hallId = jp.getValueAsString(null);
        } else if ("hostCustomerId".equals(fieldName)) {
            instance.hostCustomerId = jp.getValueAsString(null);
        } else if ("movieLIst".equals(fieldName)) {
            // Any value other than an array, including a JSON null, sets the list to null instead
            // of keeping the empty default list.
            if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<CinemaHallSyncData.MovieSyncData> collection1 = new ArrayList<CinemaHallSyncData.MovieSyncData>();
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    // A JSON null element parses to null and is still added, so the list can hold
                    // null entries.
                    collection1.add(COM_JU_MIDDLEWARE_DATA_IM_ENTITY_CINEMAHALLSYNCDATA_MOVIESYNCDATA__JSONOBJECTMAPPER.parse(jp));
                }
                instance.movieLIst = collection1;
            } else {
                instance.movieLIst = null;
            }
        }
    }

    @Override
    public void serialize(CinemaHallSyncData object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jgen.writeStartObject();
        }
        // Null references are left out rather than written as JSON null. When the output is parsed
        // again, config, hallId and hostCustomerId come back null, but curMovie comes back as a
        // fresh default instance because its key is absent.
        if (object.config != null) {
            jgen.writeFieldName("config");
            COM_JU_MIDDLEWARE_DATA_IM_ENTITY_CINEMAHALLSYNCDATA_CONFIG__JSONOBJECTMAPPER.serialize(object.config, jgen, true);
        }
        
        if (object.curMovie != null) {
            jgen.writeFieldName("curMovie");
            COM_JU_MIDDLEWARE_DATA_IM_ENTITY_CINEMAHALLSYNCDATA_MOVIESYNCDATA__JSONOBJECTMAPPER.serialize(object.curMovie, jgen, true);
        }
        // Primitive fields are always written, so a zero hallBeginningTime appears as 0.
        jgen.writeNumberField("hallBeginningTime", object.hallBeginningTime);
        if (object.hallId != null) {
            jgen.writeStringField("hallId", object.hallId);
        }
        if (object.hostCustomerId != null) {
            jgen.writeStringField("hostCustomerId", object.hostCustomerId);
        }
        
        List<CinemaHallSyncData.MovieSyncData> lista = object.movieLIst;
        if (lista != null) {
            jgen.writeFieldName("movieLIst");
            jgen.writeStartArray();
            // Null elements are dropped, so a list [a, null, b] is written as two objects and
            // reads back with size 2.
            for (CinemaHallSyncData.MovieSyncData movieSyncData : lista) {
                if (movieSyncData != null) {
                    COM_JU_MIDDLEWARE_DATA_IM_ENTITY_CINEMAHALLSYNCDATA_MOVIESYNCDATA__JSONOBJECTMAPPER.serialize(movieSyncData, jgen, true);
                }
            }
            jgen.writeEndArray();
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject();
        }
    }
}
