/*
 * Drives the reservation Controller and the shared ReservationManager singleton through booking,
 * refusal, listing, removal and persistence. Each test first sets the seats and the opening range
 * of a chosen weekday through TestSupport.open. A refused booking comes back as a Time whose hour
 * holds a DefineReturn code, so tests compare getHour with those constants. The save tests build a
 * new ReservationManager as the next start would and ask it about what the singleton stored.
 */
package prenotazioni.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.Map;

import main.TestSupport;

import org.junit.Before;
import org.junit.Test;

import prenotazioni.DefineReturn;
import prenotazioni.giorni.DayImpl;
import prenotazioni.model.Reservation;
import prenotazioni.model.ReservationManager;
import prenotazioni.model.Time;
import prenotazioni.view.IViewRemove;

/**
 * The reservation jobs through Controller and the shared ReservationManager, as Application joins
 * them. Each test books a coming Monday of its own.
 */
public class ControllerTest {

    private static final Time NOON = new Time(12, 0);

    /**
     * A single ListView is passed to Controller for all four views.
     */
    private final ListView views = new ListView();
    private Controller controller;

    /**
     * Stands for the four views; it keeps the map the list view is given.
     */
    private static class ListView implements IViewRemove {
        /**
         * The last map given to setMap, which is the list shown for removal.
         */
        private Map<Integer, Reservation> map;
        /**
         * Counts open calls, one for each openListToRemove in the listing test.
         */
        private int opened;

        @Override
        public void attachViewObserver(final IController ctrl) {
        }

        @Override
        public void open() {
            opened++;
        }

        @Override
        public void setMap(final Map<Integer, Reservation> newMap) {
            map = newMap;
        }
    }

    @Before
    public void setUp() {
        TestSupport.start();
        controller = new Controller(views, views, views, views);
    }

    /**
     * Each call reopens the chosen Monday with ten seats from 12:00 to 23:00. A different
     * weeksLater in each test keeps bookings that other tests left in the singleton off that day.
     */
    private DayImpl monday(final int weeksLater) {
        return TestSupport.open(TestSupport.next(DayOfWeek.MONDAY, weeksLater), 10, NOON, new Time(23, 0));
    }

    @Test
    public void bookingSlidesToTheFirstFreeTimeAcrossTheHour() {
        final DayImpl day = monday(1);
        // Rossi gets 12:00 as asked, and the booking is made.
        assertEquals(NOON, controller.addReservation("Rossi", 3, NOON, day));
        // Three people stay until 13:00, so eight more fit first at 13:00, offered but not booked.
        assertEquals(new Time(13, 0), controller.addReservation("Bianchi", 8, NOON, day));
        // The offered 13:00 is returned, but no booking exists under it, so getId gives -1.
        assertEquals(-1, ReservationManager.getSingleton().getId("Bianchi", 8, day, new Time(13, 0)));
        // Asking again at the offered time makes the booking.
        assertEquals(new Time(13, 0), controller.addReservation("Bianchi", 8, new Time(13, 0), day));
        assertTrue(ReservationManager.getSingleton().getId("Bianchi", 8, day, new Time(13, 0)) > 0);
    }

    @Test
    public void bookingIsRefusedWithItsReason() {
        final DayImpl day = monday(2);
        final DayImpl closed = monday(3);
        // The Monday after is closed before the refusals are tried.
        ReservationManager.getSingleton().addDayClose(closed);
        assertEquals(DefineReturn.DAYCLOSE, controller.addReservation("Rossi", 2, NOON, closed).getHour());
        // 11:00 is before the 12:00 opening.
        assertEquals(DefineReturn.TIMECLOSE, controller.addReservation("Rossi", 2, new Time(11, 0), day).getHour());
        // Eight people stay 2h40, past the 23:00 closing.
        assertEquals(DefineReturn.TOOLATE, controller.addReservation("Rossi", 8, new Time(21, 0), day).getHour());
        // An empty name gives DATEWRONG here.
        assertEquals(DefineReturn.DATEWRONG, controller.addReservation("", 2, NOON, day).getHour());
        // Ten people take every seat at 20:00, so one more person is refused with DAYFULL.
        assertEquals(new Time(20, 0), controller.addReservation("Verdi", 10, new Time(20, 0), day));
        assertEquals(DefineReturn.DAYFULL, controller.addReservation("Neri", 1, new Time(20, 0), day).getHour());
    }

    @Test
    public void aWiderOpeningRangeReplacesTheRangeItEncloses() {
        final LocalDate friday = TestSupport.next(DayOfWeek.FRIDAY, 1);
        // Uses the same numbering as TestSupport.open, Sunday 0 to Saturday 6, so Friday gives 5.
        final int weekday = friday.getDayOfWeek().getValue() % 7;
        final DayImpl day = TestSupport.open(friday, 10, new Time(18, 0), new Time(22, 0));
        ReservationManager.getSingleton().changeTime(weekday, NOON, new Time(23, 0), false);
        // 11:00-12:30 overlaps 12:00-23:00 alone, which it replaces: 18:00-22:00 must be gone too.
        ReservationManager.getSingleton().changeTime(weekday, new Time(11, 0), new Time(12, 30), false);
        // 19:00 lay in the first range but not in 11:00-12:30, so it is refused as closed.
        assertEquals(DefineReturn.TIMECLOSE, controller.addReservation("Rossi", 2, new Time(19, 0), day).getHour());
    }

    @Test
    public void todayAndLaterAreBookableEarlierDaysAreNot() {
        // No opening hours are asked for at 03:00, so a day that passes the date check comes back
        // as TIMECLOSE and nothing is booked.
        final Time night = new Time(3, 0);
        final LocalDate today = LocalDate.now();
        // Today passes the date check.
        assertEquals(DefineReturn.TIMECLOSE, controller.addReservation("Rossi", 2, night,
                TestSupport.day(today)).getHour());
        // The first day of next month, reached across a month end, passes too.
        assertEquals(DefineReturn.TIMECLOSE, controller.addReservation("Rossi", 2, night,
                TestSupport.day(today.plusMonths(1).withDayOfMonth(1))).getHour());
        // Yesterday is refused before the hour is looked at.
        assertEquals(DefineReturn.DAYPAST, controller.addReservation("Rossi", 2, night,
                TestSupport.day(today.minusDays(1))).getHour());
    }

    @Test
    public void listsTheBookingsOfANameOrAll() {
        final DayImpl day = monday(4);
        controller.addReservation("Lista Uno", 2, NOON, day);
        controller.addReservation("Lista Due", 2, NOON, day);
        // Lower case finds Lista Uno, so the name match ignores case.
        controller.openListToRemove("lista uno");
        assertEquals(1, views.map.size());
        assertEquals("Lista Uno", views.map.values().iterator().next().getName());
        // An empty name lists every booking. Bookings left by other tests may also be there, hence
        // anyMatch rather than a size check.
        controller.openListToRemove("");
        assertTrue(views.map.values().stream().anyMatch(r -> "Lista Due".equals(r.getName())));
        // Each openListToRemove opened the view once.
        assertEquals(2, views.opened);
    }

    @Test
    public void removesABookingById() {
        final DayImpl day = monday(5);
        controller.addReservation("Via", 2, NOON, day);
        final int id = ReservationManager.getSingleton().getId("Via", 2, day, NOON);
        assertTrue(controller.remove(id));
        assertNull(ReservationManager.getSingleton().getReservationFromID(id));
        // Removing an id that is already gone returns false.
        assertFalse(controller.remove(id));
    }

    @Test
    public void bookingsAreSavedAndLoadedAtTheNextStart() {
        final DayImpl day = monday(6);
        controller.addReservation("Salvato", 4, NOON, day);
        final int id = ReservationManager.getSingleton().getId("Salvato", 4, day, NOON);
        // A new ReservationManager acts as the next start and must give the saved booking the same
        // id.
        controller.save();
        final ReservationManager loaded = new ReservationManager();
        assertEquals(id, loaded.getId("Salvato", 4, day, NOON));
    }

    @Test
    public void settingsAreSavedAndLoadedAtTheNextStart() throws IOException {
        final LocalDate tuesday = TestSupport.next(DayOfWeek.TUESDAY, 1);
        TestSupport.open(tuesday, 5, new Time(18, 0), new Time(22, 0));
        final DayImpl closed = TestSupport.day(tuesday.plusWeeks(1));
        ReservationManager.getSingleton().addDayClose(closed);
        // Writes the five seats, the 18:00-22:00 range and the closed Tuesday that the new manager
        // below must read.
        ReservationManager.getSingleton().saveSet();
        final ReservationManager loaded = new ReservationManager();
        final DayImpl day = TestSupport.day(tuesday);
        assertTrue(loaded.checkSet());
        // Five people take all five seats at 19:00.
        assertEquals(new Time(19, 0), loaded.add("Cinque", 5, day, new Time(19, 0)));
        // Five seats: a sixth person is offered the time the five leave.
        assertEquals(new Time(20, 40), loaded.add("Sesto", 1, day, new Time(19, 0)));
        // 17:00 is before the loaded 18:00 opening.
        assertEquals(DefineReturn.TIMECLOSE, loaded.add("Presto", 1, day, new Time(17, 0)).getHour());
        assertEquals(DefineReturn.DAYCLOSE, loaded.add("Chiuso", 1, closed, new Time(19, 0)).getHour());
    }
}
