/*
 * Deletes a file or directory tree, children first so each directory is empty when deleted;
 * exceptions are only printed.
 */
package com.ju.uilib.loading;

import java.io.File;

public class FileUtil
{
	/**
	 * 删除下载目录下的文件
	 * 
	 * @param target
	 */
	public static void deleteDownloadFile(File target)
	{
		if (target == null || !target.exists())
		{
			return;
		}
		try
		{
			if (target.isDirectory())
			{
				File[] files = target.listFiles();// 将该目录下的所有文件放置在一个File类型的数组中
				if (files != null)
				{
					for (int i = 0; i < files.length; i++)
					{
						deleteDownloadFile(files[i]);// 递归调用
					}
				}
			}

			// Up to three delete attempts, sleeping 600 ms after each failure.
			for (int j = 0; j <= 2; j++)
			{
				if (target.delete())
				{
					return;
				}
				Thread.sleep(600);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
			return;
		}
	}
}
