package prenotazioni.controller;

import main.IDefaultController;

import prenotazioni.giorni.DayImpl;
import prenotazioni.model.Time;

/**
 * Interface of controller for the model.
 */
public interface IController extends IDefaultController {
    /**
     * To open the view add.
     */
    void openAdd();
    /**
     * To open the view remove.
     */
    void openRemove();

    /**
     * To add a reservation.
     * @param name the name of the holder
     * @param num the number of person
     * @param hour the hour
     * @param day the day
     * @return the hour where the reservation is add
     */
    Time addReservation(String name, int num, Time hour, DayImpl day);

    /**
     * To open the view list with all reservation of a person.
     * @param name the name of the person
     */
    void openListToRemove(String name);

    /**
     * To remove a reservation.
     * @param n the id of reservation
     * @return true if the reservation is removed
     */
    boolean remove(int n);
    /**
     * To save the file.
     */
    void save();

    /**
     * Used to check if the seats and at least one day/hour are settled.
     * 
     * @return true if seats and at least one time are settled
     */
    boolean checkSet();
}
