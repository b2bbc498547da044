package prenotazioni.giorni;

/**
 * Enum with the days of the week.
 *
 */
public enum DayOfWeek {
    /**
     * MONDAY.
     */
    MONDAY,

    /**
     * TUESDAY.
     */
    TUESDAY,

    /**
     * WEDNESDAY.
     */
    WEDNESDAY,

    /**
     * THURSDAY.
     */
    THURSDAY,

    /**
     * FRIDAY.
     */
    FRIDAY,

    /**
     * SATURDAY.
     */
    SATURDAY,

    /**
     * SUNDAY.
     */
    SUNDAY;

}
