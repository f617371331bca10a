/*
 * Declares the persistence operations of the data service: insert, save, update, delete and query,
 * each for a single entity or a collection, with extra forms that take a ConflictAlgorithm,
 * WhereBuilder, ColumnsValue or QueryBuilder. Single-entity insert and save return a long, while
 * collection forms, updates and deletes return an int.
 */
package com.ju.middleware.api.service.data;

import com.ju.lib.datalayer.database.asist.QueryBuilder;
import com.ju.lib.datalayer.database.asist.WhereBuilder;
import com.ju.lib.datalayer.database.model.ColumnsValue;
import com.ju.lib.datalayer.database.model.ConflictAlgorithm;

import java.util.Collection;
import java.util.List;

public interface IDataService {

    long insert(Object entity);

    <T> int insert(Collection<T> collection);

    long insert(Object entity, ConflictAlgorithm conflictAlgorithm);

    <T> int insert(Collection<T> collection, ConflictAlgorithm conflictAlgorithm);

    long save(Object entity);

    <T> int save(Collection<T> collection);

    int update(Object entity);

    <T> int update(Collection<T> collection);

    /**
     * Picks rows by a WhereBuilder condition instead of by an entity object, and takes the column
     * values and conflict handling as separate arguments.
     */
    int update(WhereBuilder builder, ColumnsValue columnsValue, ConflictAlgorithm conflictAlgorithm);

    int update(Object entity, ConflictAlgorithm conflictAlgorithm);

    <T> int update(Collection<T> collection, ConflictAlgorithm conflictAlgorithm);

    int update(Object entity, ColumnsValue columnsValue, ConflictAlgorithm conflictAlgorithm);

    <T> int update(Collection<T> collection, ColumnsValue columnsValue, ConflictAlgorithm conflictAlgorithm);

    int delete(Object entity);

    <T> int delete(Collection<T> collection);

    /**
     * Deletes by a WhereBuilder condition rather than by entity, so no entity instance is needed.
     */
    int delete(WhereBuilder whereBuilder);

    <T> int delete(Class<T> clazz, long pageNum, long pageSize, String orderBy);

    /**
     * Clears the table of the given entity class.
     */
    <T> int deleteAll(Class<T> clazz);


    <T> T queryById(long id, Class<T> clazz);

    <T> T queryById(String id, Class<T> clazz);

    <T> List<T> queryAll(Class<T> clazz);

    <T> long queryCount(Class<T> clazz);

    /**
     * Takes a raw QueryBuilder, unlike the generic query below, so a builder of any element type
     * is accepted and only the count comes back.
     */
    long queryCount(QueryBuilder query);

    <T> List<T> query(QueryBuilder<T> queryBuilder);
}
