package com.fenmevik.data;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * Helper Class to assist with the creation and management of a FTS table on a source SQLite 
 * database table.  The FTS table is created with the 'IKanalyzer' tokenizer option, and
 * triggers keep it in sync with the source table.
 */
public class FTSTableHelper {
	/**
	 * Logs are gated by these constants, so flipping one needs no other change.
	 */
	private static final String TAG = "FTSTableHelper";
	private static final boolean DEBUG = false;		/* debug output - general */
	private static final boolean DEBUG_SQL = false; /* debug output - sql statements */
	private static final boolean DEBUG_ROWS = false; /* debug output - table row dumps */
	
	private static final String FTS_TOKENIZER = "IKanalyzer";
	/**
	 * The leading comma lets this follow the column list inside the fts3 parentheses. SQLite
	 * rejects the CREATE if no tokenizer of this name is registered on the connection.
	 */
	private static final String FTS_TOKENIZER_PARAM = ", tokenize=" + FTS_TOKENIZER; 
	/**
	 * Trigger names are the FTS table name plus a suffix, e.g. source "silos" gives
	 * "FTS_silos_insert_trigger".
	 */
	private static final String SQL_INSERT_TRIGGER_SUFFIX = "_insert_trigger";
	private static final String SQL_UPDATE_TRIGGER_SUFFIX = "_update_trigger";
	private static final String SQL_DELETE_TRIGGER_SUFFIX = "_delete_trigger";
	
	private SQLiteDatabase mDatabase;
	private String mSourceTable;
	private String mFTSTable;
	private String[] mFTSColumns;
	private String mInsertTrigger;
	private String mUpdateTrigger;
	private String mDeleteTrigger;
	
	/**
	 * Table and column names are joined into SQL unquoted, so they must be plain SQL identifiers.
	 * A null source table leaves the FTS name null, and every create or load method then fails its
	 * pre-condition check.
	 */
	public FTSTableHelper(SQLiteDatabase database, String sourceTable, String[] FTSColumns) {
		mDatabase = database;
		mSourceTable = sourceTable;
		mFTSTable = generateFTSTableNameFromSourceTableName(mSourceTable);
		mFTSColumns = FTSColumns;
	}

	/**
	 * create the FTS table.
	 * 
	 * @return true if successful, false otherwise
	 */
	public boolean createFTSTable() {
		boolean result = false;

		// A failed check or SQL error is logged and reported as false; nothing is thrown to the
		// caller.
		if ((mDatabase != null) && (mDatabase.isOpen()) && (mSourceTable != null) && 
				(mFTSTable != null) && (mFTSColumns != null) && (mFTSColumns.length != 0)) {
			try {
				String FTSTableName = mFTSTable;
				String columnList = arrayToString(mFTSColumns);
				String tokenizerParam = FTS_TOKENIZER_PARAM;

				// Example: columns {title, body} on "silos" give "CREATE VIRTUAL TABLE FTS_silos
				// USING fts3 (title, body, tokenize=IKanalyzer);".
				String query = "CREATE VIRTUAL TABLE " + FTSTableName + " USING fts3 (" + 
						columnList + tokenizerParam + ");";

				mDatabase.execSQL(query);
				result = true;
			} catch (SQLException e) {
				Log.e(TAG, "createFTSTable failed due to SQL exception.", e);
			}
		} else {
			Log.e(TAG, "createFTSTable failed pre-condition check.");
		}

		return result;
	}
	
	/**
	 * drops the FTS table.  This should be called when the source table is dropped.
	 * 
	 * @return true if successful, false otherwise
	 */
	public boolean dropFTSTable() {
		boolean result = false;

		if ((mDatabase != null) && (mDatabase.isOpen()) && (mFTSTable != null)) {
			try {
				String tableName = mFTSTable;

				// There is no IF EXISTS, so dropping a missing table raises SQLException and
				// returns false.
				String query = "DROP TABLE " + tableName + ";";

				mDatabase.execSQL(query);
				result = true;
			} catch (SQLException e) {
				Log.e(TAG, "dropFTSTable failed due to SQL exception.", e);
			}
		} else {
			Log.e(TAG, "dropFTSTable failed pre-condition check.");
		}

		return result;
	}
	
	/**
	 * creates the insert, update & delete trigger for the source table
	 * 
	 * @return true if successful, false otherwise
	 */
	public boolean createTriggers() {
		boolean result = false;

		if ((mDatabase != null) && (mDatabase.isOpen()) && (mSourceTable != null) && 
				(mFTSTable != null) && (mFTSColumns != null) && (mFTSColumns.length != 0)) {
			try {
				// Order matters on failure: triggers created before the failing one stay in place
				// and their names stay recorded, so dropTriggers can still remove them. Calling
				// this twice fails because the triggers already exist.
				createInsertTrigger();	/* throws SQLException, IllegalArgumentException */
				createUpdateTrigger();	/* throws SQLException, IllegalArgumentException */
				createDeleteTrigger();	/* throws SQLException, IllegalArgumentException */
				result = true;
			} catch (SQLException e) {
				Log.e(TAG, "createTriggers failed due to SQL exception.", e);
			} catch (IllegalArgumentException e) {
				Log.e(TAG, "createTriggers failed due to incorrect SQL arguments.", e);
			}
		} else {
			Log.e(TAG, "createTriggers failed pre-condition check.");
		}

		return result;
	}
	
	/**
	 * drops all the triggers.
	 * 
	 * @return true if successful, false otherwise
	 */
	public boolean dropTriggers() {
		boolean result = false;

		// Only trigger names recorded by createTriggers on this instance are dropped; a fresh
		// instance drops nothing and still returns true.
		if ((mDatabase != null) && (mDatabase.isOpen())) {
			try {
				if (mInsertTrigger != null) {
					dropTrigger(mInsertTrigger);	/* throws SQLException, IllegalArgumentException */
				}

				if (mUpdateTrigger != null) {
					dropTrigger(mUpdateTrigger);	/* throws SQLException, IllegalArgumentException */
				}

				if (mDeleteTrigger != null) {
					dropTrigger(mDeleteTrigger);	/* throws SQLException, IllegalArgumentException */
				}

				result = true;
			} catch (SQLException e) {
				Log.e(TAG, "dropTriggers failed due to SQL exception.", e);
			} catch (IllegalArgumentException e) {
				Log.e(TAG, "dropTriggers failed due to incorrect SQL arguments.", e);
			}
		} else {
			Log.e(TAG, "dropTriggers failed pre-condition check.");
		}

		return result;
	}
	
	/**
	 * Query the FTS table using the specified search terms.  Each search term
	 * is matched as a prefix.
	 * 
	 * @param terms array of search terms to use
	 * @return cursor to results
	 */
	public Cursor query(String[] terms) {
		// There is no pre-condition check here; a null terms array throws NullPointerException.
		// The caller owns and must close the returned cursor.
		StringBuilder query = new StringBuilder();
		
		query.append("SELECT rowid FROM ").append(mFTSTable);
		query.append(" WHERE ").append(mFTSTable).append(" MATCH ?");

		// The match expression is bound as an argument; search terms are
		// separated with a '*' so each one is matched as a prefix.
		StringBuilder match = new StringBuilder();
		int size = terms.length;
		for (int i = 0; i < size; ++i) {
			String term = terms[i];

			if (term != null) {
				if (i > 0) {
					// Example: {"foo", "bar"} gives the match "foo* bar*"; null terms are skipped.
					match.append("* ");
				}

				match.append(term);
			}
		}

		// Makes the last term a prefix as well; an empty array yields just "*".
		match.append("*");

		// Returned rowids equal source-table rowids, because both loading and the triggers copy
		// the source rowid.
		Cursor cursor = mDatabase.rawQuery(query.toString(), new String[] { match.toString() });

		return cursor;
	}
	
	/**
	 * loads the FTS table from the source table.
	 * 
	 * @return true if successful, false otherwise
	 */
	public boolean loadFTSTableFromSource() {
		boolean result = false;

		if ((mDatabase != null) && (mDatabase.isOpen()) && (mSourceTable != null) && 
				(mFTSTable != null) && (mFTSColumns != null) && (mFTSColumns.length != 0)) {
			try {
				String FTSTableName = mFTSTable;
				String srcColumnList = arrayToString(mFTSColumns);
				String dstColumnList = arrayToString(mFTSColumns);
				String srcTableName = mSourceTable;

				// Copies each source rowid so later triggers can find FTS rows by rowid. Run it on
				// an empty FTS table: a row already present with the same rowid makes the insert
				// fail.
				String query = "INSERT INTO " + FTSTableName + " (rowid, " + srcColumnList + 
								") SELECT rowid, " + dstColumnList + " FROM " + srcTableName + ";";

				mDatabase.execSQL(query);
				result = true;
			} catch (SQLException e) {
				Log.e(TAG, "loadFTSTableFromSource failed due to SQL exception.", e);
			}
		} else {
			Log.e(TAG, "loadFTSTableFromSource failed pre-condition check.");
		}

		return result;
	}
	
	/** 
	 * private helper method to create the triggers on the database tables (insert)
	 */
	private void createInsertTrigger() throws SQLException, IllegalArgumentException {
		// The name is recorded before execSQL, so dropTriggers will still try to drop it if
		// creation fails.
		mInsertTrigger = mFTSTable + SQL_INSERT_TRIGGER_SUFFIX;
		String name = mInsertTrigger;
		String table = mSourceTable;
		String destinationTable = mFTSTable;
		String destinationColumnList = arrayToString(mFTSColumns);
		String sourceColumnList = arrayToString(mFTSColumns, "NEW.");

		// Example: "CREATE TRIGGER FTS_silos_insert_trigger AFTER INSERT ON silos FOR EACH ROW
		// BEGIN INSERT INTO FTS_silos(rowid, title) VALUES(NEW.rowid, NEW.title); END;".
		String query =
				"CREATE TRIGGER " + name + " AFTER INSERT ON " + table +
				" FOR EACH ROW BEGIN INSERT INTO " + destinationTable + "(rowid, " +
				destinationColumnList + ") VALUES(NEW.rowid, " + sourceColumnList +
				"); END;";

		mDatabase.execSQL(query);
	}

	/** 
	 * private helper method to create the triggers on the database tables (update)
	 */
	private void createUpdateTrigger() throws SQLException, IllegalArgumentException {
		mUpdateTrigger = mFTSTable + SQL_UPDATE_TRIGGER_SUFFIX;

		StringBuilder query = new StringBuilder();

		query.append("CREATE TRIGGER ").append(mUpdateTrigger);
		// The trigger fires only when an UPDATE sets one of the indexed columns; updates to other
		// columns leave the FTS table untouched.
		query.append(" AFTER UPDATE OF ").append(arrayToString(mFTSColumns));
		query.append(" ON ").append(mSourceTable);
		query.append(" FOR EACH ROW BEGIN UPDATE ");
		query.append(mFTSTable).append(" SET ");
		int size = mFTSColumns.length;
		for (int i = 0; i < size; ++i) {
			String name = mFTSColumns[i];

			if (name != null) {
				if (i > 0) {
					query.append(", ");
				}

				// Example: columns {title, body} give "title=NEW.title, body=NEW.body".
				query.append(name).append("=NEW.").append(name);
			}
		}

		query.append(" WHERE rowid=NEW.rowid; END;");

		mDatabase.execSQL(query.toString());
	}

	/** 
	 * private helper method to create the triggers on the database tables (delete)
	 */
	private void createDeleteTrigger() throws SQLException, IllegalArgumentException {
		mDeleteTrigger = mFTSTable + SQL_DELETE_TRIGGER_SUFFIX;
		
		String name = mDeleteTrigger;
		String table = mSourceTable;
		String destinationTable = mFTSTable;

		// Rows are matched by rowid, which relies on the FTS rowid mirroring the source rowid.
		String query =
				"CREATE TRIGGER " + name + " AFTER DELETE ON " + table +
				" FOR EACH ROW BEGIN DELETE FROM " + destinationTable +
				" WHERE rowid=OLD.rowid; END;";

		mDatabase.execSQL(query);
	}

	/** 
	 * private helper method to drop a trigger on the database table.
	 */
	private void dropTrigger(String name) throws SQLException, IllegalArgumentException {
		String query = "DROP TRIGGER " + name + ";";

		mDatabase.execSQL(query);
	}

	/**
	 * helper method to generate the FTS table name from the supplied source table name.
	 * 
	 * @param tableName
	 * @return the FTS table name
	 */
	private static String generateFTSTableNameFromSourceTableName(String tableName) {
		String result = null;

		if (tableName != null) {
			// Example: "silos" becomes "FTS_silos".
			result = "FTS_" + tableName;
		}

		return result;
	}

	private static String arrayToString(String[] array) {
		return arrayToString(array, null);
	}

	/**
	 * Returns "" for a null or empty array, skips null entries, and puts the prefix before each
	 * name, e.g. {"a", "b"} with "NEW." gives "NEW.a, NEW.b".
	 */
	private static String arrayToString(String[] array, String prefix) {
		String result = "";

		if ((array != null) && (array.length != 0)) {
			StringBuilder output = new StringBuilder();

			int size = array.length;

			for (int i = 0; i < size; ++i) {
				String string = array[i];

				if (string != null) {
					if (i > 0) {
						output.append(", ");
					}

					if (prefix != null) {
						output.append(prefix);
					}

					output.append(string);
				}
			}

			result = output.toString();
		}

		return result;
	}

	public static void initTokenizer() {}

	public void dumpTable() {}

}
