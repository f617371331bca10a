package com.ju.lib.datalayer.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.ju.lib.datalayer.database.annotation.Column;
import com.ju.lib.datalayer.database.annotation.Conflict;
import com.ju.lib.datalayer.database.annotation.Default;
import com.ju.lib.datalayer.database.annotation.NotNull;
import com.ju.lib.datalayer.database.annotation.PrimaryKey;
import com.ju.lib.datalayer.database.annotation.Table;
import com.ju.lib.datalayer.database.annotation.UniqueCombine;
import com.ju.lib.datalayer.database.asist.QueryBuilder;
import com.ju.lib.datalayer.database.asist.WhereBuilder;
import com.ju.lib.datalayer.database.config.DatabaseConfig;
import com.ju.lib.datalayer.database.enums.AssignType;
import com.ju.lib.datalayer.database.enums.Strategy;
import com.ju.lib.datalayer.database.model.ColumnsValue;
import com.ju.lib.datalayer.database.model.ConflictAlgorithm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JuOrmTest {

    @Table("history")
    static class History {
        @Column("_id")
        @PrimaryKey(AssignType.AUTO_INCREMENT)
        long id = -1;

        @Column("program_id")
        @NotNull
        @UniqueCombine(0)
        String programId;

        @Column("customer_id")
        @Conflict(Strategy.REPLACE)
        @UniqueCombine(0)
        @NotNull
        String customerId;

        @Column("date_watched")
        long dateWatched;

        @Column("is_sync")
        @Default("0")
        Integer isSync;

        transient String notStored = "x";

        History() {
        }

        History(String programId, String customerId, long dateWatched) {
            this.programId = programId;
            this.customerId = customerId;
            this.dateWatched = dateWatched;
        }
    }

    @Table("ranking")
    static class Ranking {
        @Column("_id")
        @PrimaryKey(AssignType.AUTO_INCREMENT)
        long id = -1;

        @Column("group")
        @UniqueCombine(0)
        String group;

        @Column("order")
        @Conflict(Strategy.REPLACE)
        @UniqueCombine(0)
        Integer order;

        String title;

        Ranking() {
        }

        Ranking(String group, Integer order, String title) {
            this.group = group;
            this.order = order;
            this.title = title;
        }
    }

    private JuOrm mOrm;

    @Before
    public void setUp() {
        mOrm = JuOrm.newSingleInstance(new DatabaseConfig(RuntimeEnvironment.getApplication(), "orm_test.db"));
    }

    @Test
    public void storesQueriesAndReplacesThroughTheAnnotations() {
        History first = new History("p1", "c1", 100);
        long id = mOrm.insert(first);
        assertTrue(id > 0);
        assertEquals(id, first.id);
        assertEquals(2, mOrm.insert(Arrays.asList(new History("p2", "c1", 300), new History("p3", "c2", 200))));

        List<History> list = mOrm.query(QueryBuilder.create(History.class)
                .whereIn("customer_id", "c1", "c2").appendOrderDescBy("date_watched").limit(0, 2));
        assertEquals(Arrays.asList("p2", "p3"), Arrays.asList(list.get(0).programId, list.get(1).programId));
        // null field takes the column default
        assertEquals(Integer.valueOf(0), list.get(0).isSync);

        // same (program_id, customer_id): the unique group replaces the row
        mOrm.save(new History("p1", "c1", 999));
        List<History> p1 = mOrm.query(QueryBuilder.create(History.class).whereEquals("program_id", "p1"));
        assertEquals(1, p1.size());
        assertEquals(999, p1.get(0).dateWatched);
        assertEquals(3, mOrm.queryCount(History.class));
    }

    @Test
    public void uniqueGroupOfKeywordNamedColumnsCreatesTheTable() {
        assertTrue(mOrm.insert(new Ranking("top", 1, "a")) > 0);
        mOrm.save(new Ranking("top", 1, "b"));
        mOrm.insert(new Ranking("top", 2, "c"));
        assertEquals(2, mOrm.queryCount(Ranking.class));
    }

    @Test
    public void updatesAndDeletesByKeyAndByWhere() {
        History h = new History("p1", "c1", 1);
        mOrm.insert(h);
        mOrm.insert(new History("p2", "c1", 2));
        h.dateWatched = 50;
        assertEquals(1, mOrm.update(h));
        assertEquals(50, mOrm.queryById(h.id, History.class).dateWatched);

        assertEquals(2, mOrm.update(WhereBuilder.create(History.class).equals("customer_id", "c1"),
                new ColumnsValue(new String[]{"is_sync"}, new Object[]{1}), ConflictAlgorithm.Abort));
        assertEquals(2, mOrm.queryCount(QueryBuilder.create(History.class).whereEquals("is_sync", 1)));

        assertEquals(1, mOrm.delete(WhereBuilder.create(History.class).equals("program_id", "p2").orEquals("program_id", "none")));
        assertEquals(1, mOrm.delete(h));
        assertNull(mOrm.queryById(h.id, History.class));
        assertEquals(0, mOrm.queryCount(History.class));
    }
}
