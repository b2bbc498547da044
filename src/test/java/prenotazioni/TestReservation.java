package prenotazioni;

import org.junit.Assert;
import org.junit.Test;

import prenotazioni.giorni.DayImpl;
import prenotazioni.giorni.Month;
import prenotazioni.model.ReservationManager;
import prenotazioni.model.Time;

/**
 * Class used to test the ReservationManager Class.
 */
public class TestReservation {

    /**
     * Method to test the add method.
     */
    @Test
    public void test() {
        // Uses the shared singleton, so the results depend on the seats, hours, reservations and
        // closing days loaded from files.
        final ReservationManager or = ReservationManager.getSingleton();

        if (!or.add("Mario Rossi", 10, new DayImpl(16, Month.APRIL, 2020), new Time(11, 0)).equals(new Time(11, 0))) {
            Assert.fail();
        }

        // A past day is expected to come back as DAYPAST, -4, in the hour field.
        if (!or.add("Luca Bianchi", 2, new DayImpl(8, Month.FEBRUARY, 2015), new Time(11, 0))
                .equals(new Time(-4, 0))) {
            Assert.fail();
        }

        // Six more people on the same day and hour are expected to come back as DAYFULL, -3.
        if (!new Time(-3, 0).equals(or.add("Luca Bianchi", 6, new DayImpl(16, Month.APRIL, 2020), new Time(11, 0)))) {
            Assert.fail();
        }
    }
}
