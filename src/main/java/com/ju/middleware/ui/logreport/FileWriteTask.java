/*
 * Runnable that appends one string plus a line break to a fixed file in the external storage root.
 * Any IOException is logged and not rethrown.
 */
package com.ju.middleware.ui.logreport;

import android.os.Environment;

import com.ju.lib.utils.log.LogUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

class FileWriteTask implements Runnable {

    final String data;

    FileWriteTask(String data) {
        this.data = data;
    }

    @Override
    public void run() {
        FileWriter fileWriter = null;
        BufferedWriter bufferedWriter = null;
        try {
            String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
            File file = new File(absolutePath, "_test_exposure_report.txt");
            // The result is ignored: FileWriter in append mode creates a missing file itself, and
            // it throws an IOException, logged below, when it cannot.
            JuExposureReporter.createFileIfNoExist(file);
            fileWriter = new FileWriter(file, true);
            bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.write(this.data);
            bufferedWriter.newLine();
        } catch (IOException e) {
            LogUtil.e("JuExposureReporter", "writeFile1 ", e);
        } finally {
            try {
                if (bufferedWriter != null) {
                    // Closing the BufferedWriter flushes the line and closes the FileWriter too,
                    // so the second close has no further effect.
                    bufferedWriter.close();
                }
                if (fileWriter != null) {
                    fileWriter.close();
                }
            } catch (IOException e) {
                LogUtil.e("JuExposureReporter", "writeFile2 ", e);
            }
        }
    }
}
