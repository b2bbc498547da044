/*
 * Writes two error entries through the shared Logger.LOG instance, one plain and one carrying an
 * exception, then reads the log file back and checks that the second entry did not replace the
 * first.
 */
package utils;

import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

/**
 * The log file in the working directory keeps every entry.
 */
public class LoggerTest {

    @Test
    public void twoErrorsInARowAreBothKept() throws IOException {
        Logger.LOG.writeLog("primo errore", Logger.LogType.ERROR);
        Logger.LOG.exception("secondo errore", Logger.LogType.ERROR, new IOException("disco pieno"));
        // The relative path resolves against the working directory, so the test only passes when
        // run from the directory the log file is in.
        final String log = new String(Files.readAllBytes(Paths.get("log")), Charset.defaultCharset());
        assertTrue(log.contains("primo errore"));
        assertTrue(log.contains("secondo errore"));
    }
}
