package prenotazioni.giorni;

import java.time.Year;

/**
 * Enum with the months of the year, in calendar order.
 */
public enum Month {
    /**
     * JANUARY.
     */
    JANUARY(31),
    /**
     * FEBRUARY.
     */
    FEBRUARY(28),
    /**
     * MARCH.
     */
    MARCH(31),
    /**
     * APRIL.
     */
    APRIL(30),
    /**
     * MAY.
     */
    MAY(31),
    /**
     * JUNE.
     */
    JUNE(30),
    /**
     * JULY.
     */
    JULY(31),
    /**
     * AUGUST.
     */
    AUGUST(31),
    /**
     * SEPTEMBER.
     */
    SEPTEMBER(30),
    /**
     * OCTOBER.
     */
    OCTOBER(31),
    /**
     * NOVEMBER.
     */
    NOVEMBER(30),
    /**
     * DECEMBER.
     */
    DECEMBER(31);

    private final int days;

    Month(final int days) {
        this.days = days;
    }

    /**
     * Method to get the number of days of the month.
     * @param year the year, February has 29 days in a leap year
     * @return the number of days
     */
    public int getDays(final int year) {
        return this == FEBRUARY && Year.isLeap(year) ? days + 1 : days;
    }
}
