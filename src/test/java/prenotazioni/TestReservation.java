package prenotazioni;

import java.time.DayOfWeek;

import main.TestSupport;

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
        // Uses the shared singleton: 12 seats and 11:00 to 15:00 on a coming Thursday, a day no other
        // test books.
        final DayImpl thursday = TestSupport.open(TestSupport.next(DayOfWeek.THURSDAY, 0), 12, new Time(11, 0),
                new Time(15, 0));
        final ReservationManager or = ReservationManager.getSingleton();

        if (!or.add("Mario Rossi", 10, thursday, new Time(11, 0)).equals(new Time(11, 0))) {
            Assert.fail();
        }

        // A past day is expected to come back as DAYPAST, -4, in the hour field.
        if (!or.add("Luca Bianchi", 2, new DayImpl(8, Month.FEBRUARY, 2015), new Time(11, 0))
                .equals(new Time(-4, 0))) {
            Assert.fail();
        }

        // Six more people on the same day and hour are expected to come back as DAYFULL, -3: no
        // later start leaves them two hours before closing.
        if (!new Time(-3, 0).equals(or.add("Luca Bianchi", 6, thursday, new Time(11, 0)))) {
            Assert.fail();
        }
    }
}
