package utils;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Gestione dei file di log di eccezioni.
 */
public enum Logger {

    /**
     * Unica istanza dell' enum.
     */
    LOG;

    /**
     * Tipi di log.
     */
    public enum LogType {

        /**
         * Logging di errore.
         */
        ERROR,

        /**
         * Logging di informazione.
         */
        INFO
    };

    private Calendar cal = new GregorianCalendar();

    private static final String LOG_FILE = "log";
    private static final String NEWLINE = "\n";
    private static final String DATE_FORMAT = "dd MMM yyyy HH:mm:ss";

    /**
     * Scrittura del log sotto forma di stringa.
     *
     * @param msg  messaggio.
     * @param type tipo del messaggio da registrare.
     */
    public void writeLog(final Object msg, final LogType type) {

        // Lines look like "[ <time> ] [ ERROR ] - msg"; the month name in the time follows the
        // default locale.
        String prefix = "[ " + getTime() + " ] " +
                "[ " + type.name() + " ] - ";

        try {
            final BufferedWriter bw = new BufferedWriter(new FileWriter(LOG_FILE, true));
            bw.write(prefix + msg);
            bw.newLine();
            bw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Scrittura del log sotto forma di eccezione.
     *
     * @param msg  messaggio.
     * @param type tipo del messaggio da registrare.
     * @param t    eccezione.
     */
    public void exception(final Object msg, final LogType type, final Throwable t) {
        // The trace text already starts with a newline, so a blank line separates the message from
        // the exception.
        String newMsg = msg + NEWLINE + getStackTraceAsString(t);
        writeLog(newMsg, type);
    }

    private String getTime() {
        cal.setTimeInMillis(System.currentTimeMillis());
        // Reuses the shared cal field, resetting it to the current time on each call.
        return new SimpleDateFormat(DATE_FORMAT).format(cal.getTime());
    }

    private String getStackTraceAsString(final Throwable t) {
        final StringBuilder builder = new StringBuilder();
        final StackTraceElement[] stackTrace = t.getStackTrace();

        // The leading newline here and the trailing one below, plus newLine in writeLog, leave
        // blank lines around the trace.
        builder.append(NEWLINE);
        builder.append(t.toString());

        for (int i = 0; i < t.getStackTrace().length; i++) {
            builder.append(NEWLINE);
            builder.append(stackTrace[i].toString());
        }
        builder.append(NEWLINE);
        return builder.toString();
    }
}
