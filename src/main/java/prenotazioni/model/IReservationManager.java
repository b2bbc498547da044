package prenotazioni.model;

import java.io.IOException;
import java.io.Serializable;
import java.util.Map;

import prenotazioni.giorni.DayImpl;

/**
 * Interface of the ReservationManager.
 */
public interface IReservationManager extends Serializable {

    /**
     * Method to add a reservation.
     * @param name the name
     * @param num the number of person
     * @param day the day
     * @param hour the hour
     * @return the hour if is possible to add the reservation
     */
    Time add(String name, int num, DayImpl day, Time hour);

    /**
     * Method to remove a reservation.
     * @param n the id of the reservation
     * @return true if the reservation is remove
     */
    boolean remove(int n);

    /**
     * Method to get all reservation of a holder.
     * @param name the holder name
     * @return a map of all reservations
     */
    Map<Integer, Reservation> getReservation(String name);

    /**
     * Method to get a reservation via a ID.
     * @param n the id
     * @return the reservation
     */
    Reservation getReservationFromID(int n);

    /**
     * Method to get the ID of a reservation.
     * @param name the name of the holder
     * @param num the number of person
     * @param day the day
     * @param hour the time
     * @return the id of the reservation
     */
    int getId(String name, int num, DayImpl day, Time hour);

    /**
     * Method to change the number of seats.
     * @param n the new number of seats
     */
    void changeSit(int n);

    /**
     * Method to add a day to the day closure.
     * @param day the day
     */
    void addDayClose(DayImpl day);

    /**
     * Method to change the business hour of a day of the week.
     * @param day the day of the week
     * @param sopen the hour open
     * @param sclose the hour close
     * @param toRemove true if want to remove all previous day/hour
     */
    void changeTime(int day, Time sopen, Time sclose, boolean toRemove);

    /**
     * To store in a file the reservations.
     * @throws IOException if can't store the reservations
     */
    void saveRes() throws IOException;

    /**
     * To store in a file the settings.
     * @throws IOException if can't store the settings
     */
    void saveSet() throws IOException;

    /**
     * Used to check if the seats and hour is settled.
     * @return true if is all settled
     */
    boolean checkSet();
}
