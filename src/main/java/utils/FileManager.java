package utils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Java serialization helpers; both methods log a failure and then rethrow it, so callers still
 * receive the exception.
 */
public final class FileManager {

    private FileManager() {
    }

    /**
     * Caricamento del file che si trova nella posizione indicata dal parametro filePath.
     *
     * @param filePath percorso del file da caricare.
     * @return l'oggetto caricato.
     * @throws ClassNotFoundException classe non trovata.
     * @throws IOException            errore durante la lettura dei dati.
     */
    public static Object load(final String filePath) throws ClassNotFoundException, IOException {
        Object objToLoad = null;

        try (FileInputStream fileIn = new FileInputStream(filePath);
             ObjectInputStream in = new ObjectInputStream(fileIn)) {
            // Returns the stored object as Object; the caller casts it to the expected type.
            objToLoad = in.readObject();
        } catch (ClassNotFoundException | IOException e) {
            Logger.LOG.exception("impossibile caricare: " + filePath, Logger.LogType.ERROR, e);
            throw e;
        }

        return objToLoad;
    }

    /**
     * Salvataggio di un file nella posizione indicata dal parametro filePath.
     *
     * @param objToSave oggetto da salvare.
     * @param filePath  percorso in cui salvare il file.
     * @throws IOException errore durante la scrittura dei dati.
     */
    public static void save(final Object objToSave, final String filePath) throws IOException {
        // Any existing file at filePath is overwritten.
        try (FileOutputStream fileOut = new FileOutputStream(filePath);
             ObjectOutputStream out = new ObjectOutputStream(fileOut)) {
            out.writeObject(objToSave);
        } catch (IOException e) {
            Logger.LOG.exception("impossibile salvare: " + filePath, Logger.LogType.ERROR, e);
            throw e;
        }
    }

}
