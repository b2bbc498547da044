/*
 * Keeps one process-wide set of key/value properties backed by a file. loadCfg must run first: it
 * binds the file path and a fresh Properties object. The getters and setProperty then work on that
 * in-memory set, and saveCfgFile writes it back to the same path. Every other public method throws
 * IllegalStateException until a load has happened.
 */
package utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;
import java.util.Properties;

public final class Config {

    private static String cfgFileName;
    private static Properties cfg;

    private static final String ERR_NO_CFG_LOADED = "Nessun file di config. caricato!";

    private Config() {
    }

    public static void setProperty(final String key, final String value) {
        Objects.requireNonNull(key);
        Objects.requireNonNull(value);
        checkInit();
        cfg.setProperty(key, value);
    }

    public static String getProperty(final String key) {
        Objects.requireNonNull(key);
        checkInit();
        return cfg.getProperty(key);
    }

    public static boolean getBoolean(final String key) {
        Objects.requireNonNull(key);
        // A missing key gives null here, which parses to false rather than failing.
        return Boolean.parseBoolean(getProperty(key));
    }

    public static int getInteger(final String key) {
        Objects.requireNonNull(key);
        // A missing key passes null, so parseInt throws NumberFormatException.
        return Integer.parseInt(getProperty(key));
    }

    public static double getDouble(final String key) {
        Objects.requireNonNull(key);
        // A missing key passes null, so parseDouble throws NullPointerException.
        return Double.parseDouble(getProperty(key));
    }

    public static void saveCfgFile() {
        checkInit();
        try (OutputStream out = new FileOutputStream(cfgFileName)) {
            cfg.store(out, null);
        } catch (final IOException e) {
            Logger.LOG.writeLog("impossibile salvare: " + cfgFileName, Logger.LogType.ERROR);
        }
    }

    public static boolean loadCfg(final String cfgFilePath) {
        final File cfgFile = new File(cfgFilePath);

        // The set is replaced before any reading, so later calls pass checkInit even when loading
        // fails. A missing file becomes an empty new file and the method returns false.
        cfg = new Properties();
        cfgFileName = cfgFilePath;
        boolean loaded = false;

        try {
            if (cfgFile.exists()) {
                try (InputStream input = new FileInputStream(cfgFilePath)) {
                    cfg.load(input);
                }
                loaded = true;
            } else {
                cfgFile.createNewFile();
            }
        } catch (IOException e) {
            Logger.LOG.writeLog("impossibile caricare o creare: " + cfgFilePath, Logger.LogType.ERROR);
        }

        return loaded;
    }

    private static void checkInit() {
        if (cfg == null) {
            throw new IllegalStateException(ERR_NO_CFG_LOADED);
        }
    }
}
