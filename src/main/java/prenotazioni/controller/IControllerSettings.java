package prenotazioni.controller;

import java.io.IOException;

import main.IDefaultController;

import prenotazioni.giorni.DayImpl;
import prenotazioni.model.Time;

/**
 * Interface of controller for the settings of the model.
 */
public interface IControllerSettings extends IDefaultController {

    /**
     * To change the number of seats.
     * 
     * @param n
     *            the new number of seats
     */
    void changeSit(int n);

    /**
     * To add a day to the day closure.
     * 
     * @param day
     *            the day
     */
    void addDayClose(DayImpl day);

    /**
     * To change the business hour of a day of the week.
     * 
     * @param day
     *            the day of the week
     * @param sopen
     *            the hour open
     * @param sclose
     *            the hour close
     * @param toRemove
     *            true if want to remove all previous day/hours
     */
    void changeTime(int day, Time sopen, Time sclose, boolean toRemove);

    /**
     * To save the file.
     * @throws IOException the error if the file is not save
     * */
    void save() throws IOException;
}
