/*
 * Passes changes from the settings view to the shared ReservationManager singleton: seat count,
 * closing days and opening ranges per day of the week. Changes stay in memory until save writes
 * them, and unlike the booking controller a failed save is thrown to the caller.
 */
package prenotazioni.controller;

import java.io.IOException;

import prenotazioni.giorni.DayImpl;
import prenotazioni.model.ReservationManager;
import prenotazioni.model.Time;
import prenotazioni.view.ViewSettings;

/**
 * Controller for the settings of the Reservation Manager.
 */
public class ControllerSettings implements IControllerSettings {

    private final ReservationManager model;
    private final ViewSettings viewsetting;

    /**
     * Create the controller and init the model.
     * 
     * @param vset
     *            the view for settings
     */
    public ControllerSettings(final ViewSettings vset) {
        this.model = ReservationManager.getSingleton();
        this.viewsetting = vset;
        this.viewsetting.attachViewObserver(this);
    }

    @Override
    public void changeSit(final int n) {
        this.model.changeSit(n);
    }

    @Override
    public void addDayClose(final DayImpl day) {
        this.model.addDayClose(day);
    }

    @Override
    public void changeTime(final int day, final Time sopen, final Time sclose, final boolean toRemove) {
        // day is a key from 0 to 6, which the model's booking lookup treats as 0 for Sunday
        // through 6 for Saturday.
        this.model.changeTime(day, sopen, sclose, toRemove);
    }

    @Override
    public void openView() {
        this.viewsetting.open();
    }

    @Override
    public void save() throws IOException {
        this.model.saveSet();
    }
}
