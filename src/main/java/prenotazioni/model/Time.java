package prenotazioni.model;

import java.io.Serializable;

/**
 * A time of day as hour and minute. ReservationManager also returns its error codes in the hour
 * field, so any values are accepted.
 */
public class Time implements Comparable<Time>, Serializable {

    private static final long serialVersionUID = 1L;
    private static final int SECONDS_IN_HOUR = 3600;
    private static final int SECONDS_IN_MINUTE = 60;
    private final int hour;
    private final int minute;

    /**
     * Create a time.
     * @param hour the hour
     * @param minute the minute
     */
    public Time(final int hour, final int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    /**
     * @return the hour
     */
    public int getHour() {
        return hour;
    }

    /**
     * @return the minute
     */
    public int getMinute() {
        return minute;
    }

    /**
     * @return the seconds since midnight
     */
    public int toSeconds() {
        return hour * SECONDS_IN_HOUR + minute * SECONDS_IN_MINUTE;
    }

    /**
     * Returns exactly -1, 0 or 1, as checkHour and changeTime test.
     */
    @Override
    public int compareTo(final Time other) {
        return Integer.signum(Integer.compare(toSeconds(), other.toSeconds()));
    }

    @Override
    public int hashCode() {
        return 31 * hour + minute;
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof Time)) {
            return false;
        }
        final Time other = (Time) obj;
        return hour == other.hour && minute == other.minute;
    }

    @Override
    public String toString() {
        return String.format("%02d:%02d", hour, minute);
    }
}
