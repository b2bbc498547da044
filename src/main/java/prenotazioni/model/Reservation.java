package prenotazioni.model;

import java.io.Serializable;
import java.util.Objects;

import prenotazioni.giorni.Day;

/**
 * A reservation of a table: holder, number of people, day and hour.
 */
public class Reservation implements IReservation, Serializable {

    private static final long serialVersionUID = 1L;
    private final String name;
    private final int num;
    private final Day day;
    private final Time hour;

    /**
     * Create a reservation.
     * @param name the name of the holder
     * @param num the number of people
     * @param day the day
     * @param hour the hour
     */
    public Reservation(final String name, final int num, final Day day, final Time hour) {
        this.name = name;
        this.num = num;
        this.day = day;
        this.hour = hour;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getNum() {
        return num;
    }

    @Override
    public Day getDay() {
        return day;
    }

    @Override
    public Time getHour() {
        return hour;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, num, day, hour);
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof Reservation)) {
            return false;
        }
        final Reservation other = (Reservation) obj;
        return Objects.equals(name, other.name) && num == other.num && Objects.equals(day, other.day)
                && Objects.equals(hour, other.hour);
    }
}
