package prenotazioni;

/**
 * Class to define value of different error.
 *
 */
public final class DefineReturn {
    /**
     * All codes are negative, so they can be told apart from a real hour when returned in the hour
     * field of a Time.
     */
    private DefineReturn() {
    }

    /**
     * DAY CLOSE.
     */
    public static final int DAYCLOSE = -1;
    /**
     * TOO LATE.
     */
    public static final int TOOLATE = -2;
    /**
     * DAY FULL.
     */
    public static final int DAYFULL = -3;
    /**
     * DAY PAST.
     */
    public static final int DAYPAST = -4;
    /**
     * DATE WRONG.
     */
    public static final int DATEWRONG = -5;
    /**
     * TIME CLOSE.
     */
    public static final int TIMECLOSE = -6;
}
