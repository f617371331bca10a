/*
 * Stores and reads download task records through one JuOrm instance bound to a single database
 * file. Both getInstance overloads share the static mDownloadDataBaseHelp, so whichever runs first
 * fixes the file and later calls ignore their path argument. Every other method forwards one save,
 * delete or query to juOrm, with reads mapped to DownloadData.
 */
package com.ju.lib.download.database;

import android.content.Context;

import com.ju.lib.datalayer.database.JuOrm;
import com.ju.lib.datalayer.database.asist.QueryBuilder;
import com.ju.lib.datalayer.database.config.DatabaseConfig;
import com.ju.lib.download.core.DownloadData;

import java.util.ArrayList;

/**
 * 下载任务数据库访问（基于JuOrm）
 */
public class DownloadDataBaseHelp {
	JuOrm juOrm=null;
	private static DownloadDataBaseHelp mDownloadDataBaseHelp = null;

	private DownloadDataBaseHelp(Context context, String dbPath) {
		if (dbPath == null) {
			// A null path falls back to download.db, which the one-argument getInstance relies on.
			dbPath = "download.db";
		}
		DatabaseConfig dconfig = new DatabaseConfig(context, dbPath);
		dconfig.dbVersion=1;
		juOrm=JuOrm.newSingleInstance(dconfig);
	}

	public static synchronized DownloadDataBaseHelp getInstance(
			Context context, String dbPath) {
		// Only the first call builds the helper; a later call with another dbPath still gets the
		// first database.
		if (mDownloadDataBaseHelp == null) {
			mDownloadDataBaseHelp = new DownloadDataBaseHelp(context, dbPath);
		}
		return mDownloadDataBaseHelp;
	}

	/**
	 * 默认数据库-->使用download.db
	 * 
	 * @param context
	 * @return
	 */
	public static synchronized DownloadDataBaseHelp getInstance(Context context) {
		if (mDownloadDataBaseHelp == null) {
			mDownloadDataBaseHelp = new DownloadDataBaseHelp(context, null);
		}
		return mDownloadDataBaseHelp;
	}

	/**
	 * 新增任务
	 * @param downloadData
	 */
	public long saveData(Object downloadData) {
		long id=this.juOrm.save(downloadData);
		return id;
	}

	/**
	 * 根据id获取任务
	 * @param id
	 * @return
	 */
	public DownloadData getDownloadData(long id) {
		DownloadData data=null;
		data=this.juOrm.queryById(id, DownloadData.class);
		return data;
	}

	/**
	 * 删除一个任务
	 * @param downloadData
	 */
	public void deleteDownloadData(Object downloadData) {
		this.juOrm.delete(downloadData);
	}

	/**
	 * 获取所有任务
	 * @return
	 */
	public ArrayList getAllDownloadData() {
		return (ArrayList)this.juOrm.queryAll(DownloadData.class);
	}

	/**
	 * 根据url获取已经存在的任务
	 * @param url
	 * @return
	 */
	public ArrayList<DownloadData> getDowloadDataByUrl(String url) {
		// Exact match on the mUrl column, so several stored tasks with the same URL all come back.
		QueryBuilder<DownloadData> qb=new QueryBuilder<DownloadData>(DownloadData.class).whereEquals("mUrl", url);
		ArrayList<DownloadData> datas=this.juOrm.query(qb);
		return datas;
	}

}
