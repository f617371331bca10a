/*
 * Writes a set of files and directory trees into one ZIP archive, optionally with an archive
 * comment. Each zipFiles call opens one buffered ZipOutputStream on the target file and passes
 * every top-level file to the recursive zipFile. zipFile walks directories depth first and streams
 * each regular file into its own entry. The output stream is closed in a finally block even when a
 * file fails.
 */
package com.ju.video.logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    private static final int BUFF_SIZE = 1024 * 1024; // 1M Byte

    /**
     * 批量压缩文件
     *
     * @param resFileList
     * @param zipFile
     * @throws IOException
     */
    public static void zipFiles(Collection<File> resFileList, File zipFile) throws IOException {
        // The target file is created or overwritten here, with a 1 MiB buffer between the zip
        // stream and the disk.
        ZipOutputStream zipout = new ZipOutputStream(new BufferedOutputStream(
                new FileOutputStream(zipFile), BUFF_SIZE));
        try {
            for (File resFile : resFileList) {
                zipFile(resFile, zipout, "");
            }
        } finally {
            zipout.close();
        }
    }

    public static void zipFiles(Collection<File> resFileList, File zipFile, String comment) throws IOException {
        ZipOutputStream zipout = new ZipOutputStream(new BufferedOutputStream(
                new FileOutputStream(zipFile), BUFF_SIZE));
        try {
            for (File resFile : resFileList) {
                zipFile(resFile, zipout, "");
            }
            // The comment is only stored here and is written to the archive when close finishes
            // the stream, so it must be set before close.
            zipout.setComment(comment);
        } finally {
            zipout.close();
        }
    }

    private static void zipFile(File resFile, ZipOutputStream zipout,
                                String rootpath) throws FileNotFoundException, IOException {
        // Joins the parent path and this file's name with the platform separator; an empty or
        // whitespace-only rootpath adds no separator. A top-level directory logs holding a.txt
        // therefore yields the entry logs/a.txt where the separator is a slash.
        rootpath = rootpath + (rootpath.trim().length() == 0 ? "" : File.separator)
                + resFile.getName();
        if (resFile.isDirectory()) {
            File[] fileList = resFile.listFiles();
            // listFiles returns null when the directory cannot be listed; such a directory, like
            // an empty one, adds no entry.
            if (fileList != null) {
                for (File file : fileList) {
                    zipFile(file, zipout, rootpath);
                }
            }
        } else {
            byte buffer[] = new byte[BUFF_SIZE];
            BufferedInputStream in = new BufferedInputStream(new FileInputStream(resFile),
                    BUFF_SIZE);
            try {
                zipout.putNextEntry(new ZipEntry(rootpath));
                int realLength;
                while ((realLength = in.read(buffer)) != -1) {
                    zipout.write(buffer, 0, realLength);
                }
            } finally {
                in.close();
            }
            zipout.flush();
            zipout.closeEntry();
        }
    }

}
