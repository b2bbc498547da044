package main;

import java.io.File;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;

import prenotazioni.giorni.DayImpl;
import prenotazioni.giorni.Month;
import prenotazioni.model.ReservationManager;
import prenotazioni.model.Time;

import utils.Config;
import utils.Settings;

/**
 * Test helper: prepares the working directory as Application.main does, and the restaurant
 * settings through the shared ReservationManager, as the settings window does.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Loads config.txt (every setting true when it is missing) and makes files/.
     */
    public static void start() {
        if (!Config.loadCfg("config.txt")) {
            for (final Settings s : Settings.values()) {
                Config.setProperty(s.name(), "true");
            }
        }
        new File("files").mkdir();
    }

    /**
     * @return the date of the weekday, weeksLater weeks after its next occurrence after today
     */
    public static LocalDate next(final DayOfWeek weekday, final int weeksLater) {
        return LocalDate.now().with(TemporalAdjusters.next(weekday)).plusWeeks(weeksLater);
    }

    /**
     * Sets the seats and the only opening range of the date's weekday.
     * @return the date as a DayImpl
     */
    public static DayImpl open(final LocalDate date, final int seats, final Time from, final Time to) {
        start();
        ReservationManager.getSingleton().changeSit(seats);
        // ReservationManager numbers the weekdays from Sunday, 0, to Saturday, 6.
        ReservationManager.getSingleton().changeTime(date.getDayOfWeek().getValue() % 7, from, to, true);
        return day(date);
    }

    public static DayImpl day(final LocalDate date) {
        return new DayImpl(date.getDayOfMonth(), Month.values()[date.getMonthValue() - 1], date.getYear());
    }
}
