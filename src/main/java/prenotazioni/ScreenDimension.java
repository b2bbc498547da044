package prenotazioni;

import java.awt.Dimension;
import java.awt.Toolkit;

import prenotazioni.model.Pair;

/**
 * Class to stored the size of the screen.
 *
 */
public final class ScreenDimension {

    /**
     * Read once when the class loads, so later changes to the screen size are not seen.
     */
    private static final Dimension SCREEN = Toolkit.getDefaultToolkit().getScreenSize();
    private static final int SW = (int) SCREEN.getWidth();
    private static final int SH = (int) SCREEN.getHeight();
    private ScreenDimension() {
    }

    /**
     * Method to get the screen size.
     * @return a Pair of sizes
     */
    public static Pair<Integer, Integer> getDimension() {
        return new Pair<>(SW, SH);
    }

}
