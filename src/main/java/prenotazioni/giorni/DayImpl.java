/*
 * Immutable, serializable calendar date holding a Month, day and year, rejecting days outside the
 * month's length at construction. Ordering, equality and hashing all use the same three fields, so
 * dates sort chronologically and work as map keys.
 */
package prenotazioni.giorni;

import java.io.Serializable;

/**
 * Class for a day.
 */
public class DayImpl implements Day, Serializable {

    /**
     * SerialVersionUID.
     */
    private static final long serialVersionUID = 8790333024748472932L;
    private static final int PRIME = 31;
    private final Month month;
    private final int day;
    private final int year;

    /**
     * Create a day of a month and a year. The day has to be between 1 and the number of days of the month.
     * 
     * @param dayNew
     *            the day
     * @param monthNew
     *            the month
     * @param yearNew
     *            the year
     */
    public DayImpl(final int dayNew, final Month monthNew, final int yearNew) {
        this.month = monthNew;
        // The upper bound is whatever Month.getDays returns for this year, so the same day can
        // pass in one year and fail in another; a null month throws here.
        if (dayNew < 1 || dayNew > monthNew.getDays(yearNew)) {
            throw new IllegalArgumentException("day illegal");
        }
        this.day = dayNew;
        this.year = yearNew;
    }

    @Override
    public int getMonth() {
        // Zero-based enum position, not a 1-based month number.
        return month.ordinal();
    }

    @Override
    public int getDay() {
        return day;
    }

    @Override
    public int getYear() {
        return year;
    }

    @Override
    public int compareTo(final Day day2) {
        // Compares year, then month position, then day; anything neither equal nor earlier yields
        // 1. For example 8 February 2015 against any 2016 date gives -1 from the year test alone.
        if (this.equals(day2)) {
            return 0;
        } else if (year < day2.getYear()) {
            return -1;
        } else if (year == day2.getYear() && month.ordinal() < day2.getMonth()) {
            return -1;
        } else if (year == day2.getYear() && month.ordinal() == day2.getMonth() && day < day2.getDay()) {
            return -1;
        } else {
            return 1;
        }
    }

    @Override
    public String toString() {
        return this.day + "/" + this.month + "/" + this.year;
    }

    @Override
    public int hashCode() {
        // Combines the same fields equals compares, so equal dates always share a hash.
        int result = 1;
        result = PRIME * result + this.day;
        result = PRIME * result + ((this.month == null) ? 0 : this.month.hashCode());
        return PRIME * result + this.year;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        final DayImpl other = (DayImpl) obj;
        if (this.day != other.day) {
            return false;
        }
        if (this.month != other.month) {
            return false;
        }
        if (this.year != other.year) {
            return false;
        }
        return true;
    }
}
