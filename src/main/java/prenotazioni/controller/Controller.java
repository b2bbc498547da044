/*
 * Connects four views to the shared ReservationManager singleton. The constructor registers itself
 * as observer on each view, and the views then call back into it to open other views, add or
 * remove reservations, list a holder's bookings and save. Model calls are passed straight through,
 * so results and error codes reach the views unchanged.
 */
package prenotazioni.controller;

import java.io.IOException;

import prenotazioni.giorni.DayImpl;
import prenotazioni.model.ReservationManager;
import prenotazioni.model.Time;
import prenotazioni.view.IViewRemove;
import prenotazioni.view.IViewStandard;

import utils.Logger;

/**
 * Controller for the MVC of the model Reservation Manager.
 */
public class Controller implements IController {

    /**
     * Same instance ControllerSettings obtains, so settings changed there are seen by bookings
     * made here.
     */
    private final ReservationManager model;
    private final IViewStandard firstview;
    private final IViewStandard viewadd;
    private final IViewStandard viewremove;
    private final IViewRemove viewlist;

    /**
     * Create the controller and init the model.
     * 
     * @param viewf
     *            the first view, start
     * @param vadd
     *            the view to add
     * @param vremove
     *            the view to remove
     * @param vlist
     *            the view to list
     */
    public Controller(final IViewStandard viewf, final IViewStandard vadd, final IViewStandard vremove,
            final IViewRemove vlist) {
        this.model = ReservationManager.getSingleton();
        this.firstview = viewf;
        this.firstview.attachViewObserver(this);
        this.viewadd = vadd;
        this.viewadd.attachViewObserver(this);
        this.viewremove = vremove;
        this.viewremove.attachViewObserver(this);
        this.viewlist = vlist;
        this.viewlist.attachViewObserver(this);
    }

    @Override
    public void openAdd() {
        viewadd.open();
    }

    @Override
    public void openRemove() {
        viewremove.open();
    }

    @Override
    public Time addReservation(final String name, final int num, final Time hour, final DayImpl day) {
        // The model takes day before hour, unlike this method. A negative hour in the returned
        // Time is a DefineReturn code rather than a booking time.
        return this.model.add(name, num, day, hour);
    }

    @Override
    public void openListToRemove(final String name) {
        // The list is filled before the view opens so it shows current bookings; an empty name
        // lists every reservation.
        viewlist.setMap(this.model.getReservation(name));
        viewlist.open();
    }

    @Override
    public boolean remove(final int n) {
        return model.remove(n);
    }

    @Override
    public void save() {
        try {
            this.model.saveRes();
        } catch (final IOException e) {
            // A failed save is only logged, so callers of save never learn of it.
            Logger.LOG.exception("NON RIESCO A SALVARE IL FILE!", Logger.LogType.ERROR, e);
        }
    }

    @Override
    public void openView() {
        this.firstview.open();
    }

    @Override
    public boolean checkSet() {
        return this.model.checkSet();
    }
}
