/*
 * Lets several Printers share the main Looper's single message-logging slot. The first add
 * installs one dispatching Printer, which forwards each line to every registered Printer in the
 * order they were added.
 */
package com.ju.middleware;

import android.os.Looper;
import android.util.Printer;

import java.util.ArrayList;
import java.util.List;

public class MessageLoggingHelper {

    private static Printer sPrinter;
    private static List<Printer> sPrinters;

    public static void addMainLooperMessageLogging(Printer printer) {
        if (sPrinter == null) {
            // Installed only on the first add; later adds just extend the list, and removing every
            // printer leaves the dispatcher installed, forwarding to nothing.
            sPrinter = new Printer() {
                @Override
                public void println(String x) {
                    if (sPrinters != null) {
                        for (Printer p : sPrinters) {
                            p.println(x);
                        }
                    }
                }
            };
            // setMessageLogging replaces any Printer already set on the main Looper by other code.
            Looper.getMainLooper().setMessageLogging(sPrinter);
        }
        if (sPrinters == null) {
            sPrinters = new ArrayList<>();
        }
        // Duplicates are allowed: a Printer added twice receives each line twice, and one remove
        // call drops only its first copy.
        sPrinters.add(printer);
    }

    public static void removeMainLooperMessageLogging(Printer printer) {
        if (sPrinters != null) {
            sPrinters.remove(printer);
        }
    }

}
