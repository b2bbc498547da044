package prenotazioni.model;

import prenotazioni.giorni.Day;

/**
 * Interface of a reservation.
 */
public interface IReservation {

    /**
     * To get the name of the person.
     * @return the name
     */
    String getName();

    /**
     * To get the number of person.
     * @return the number
     */
    int getNum();

    /**
     * To get the day.
     * @return the day
     */
    Day getDay();

    /**
     * To get hour.
     * @return the hour
     */
    Time getHour();

    /**
     * getId in ReservationManager finds stored reservations through equals, so implementations
     * must define it.
     */
    @Override
    int hashCode();

    @Override
    boolean equals(Object obj);

}
