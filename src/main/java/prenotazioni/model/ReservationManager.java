/*
 * Keeps a restaurant's bookings, seat count, weekly opening ranges and one-off closing days in a
 * lazily created singleton, saved through FileManager under a files directory. add checks the name
 * and size, rejects past or closed days, maps the date to a weekday to find the opening range
 * containing the hour, then checkPlace measures peak occupancy to store the booking or find a
 * later start. Failures come back as a Time whose hour is a DefineReturn code. Settings and
 * bookings are written separately by saveSet and saveRes, and the constructor reloads them or
 * falls back to empty defaults.
 */
package prenotazioni.model;

import java.io.File;
import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import prenotazioni.DefineReturn;
import prenotazioni.giorni.Day;
import prenotazioni.giorni.DayImpl;

import utils.Config;
import utils.FileManager;
import utils.Logger;
import utils.Settings;

/**
 * Reservation manager for a restaurant.
 *
 */
public class ReservationManager implements IReservationManager {
    /**
     * Serial Version UID.
     */
    private static final long serialVersionUID = -3941597802304403685L;
    /**
     * Each of the first eight people adds this many seconds to how long a table is held; each
     * person beyond eight adds SECONDS_FOR_MORE_PEOPLE.
     */
    private static final int SECONDS_FOR_FIRST_EIGHT_PEOPLE = 1200;
    private static final int SECONDS_FOR_MORE_PEOPLE = 3;
    /**
     * Used as the step, in seconds, of the occupancy scan in checkPlace and, times 60, as the
     * shift when trying a later start.
     */
    private static final int MINUTES_TO_SLIDE = 5;
    /**
     * Reservation ids run from 1 up to this value and then start again at 1.
     */
    private static final int MAXRES = 40000;
    private static final String FILEPATH = "files" + System.getProperty("file.separator");
    private static final String FILEPATHSEATS = FILEPATH + "seats.txt";
    private static final String FILEPATHTIME = FILEPATH + "time.txt";
    private static final String FILEPATHRESERVATION = FILEPATH + "reservation.txt";
    private static final String FILEPATHNUMP = FILEPATH + "numP.txt";
    private static final String FILEPATHDCLOSE = FILEPATH + "DClose.txt";

    private static final int NUMDAY = 7;
    private static final int NUMHOUR = 24;
    private static final int NUMMINUTES = 60;
    private int seats;
    /**
     * Keyed 0 to 6 as findDayOfWeek numbers weekdays, 0 being Sunday; each value holds open and
     * close pairs.
     */
    private Map<Integer, Set<Pair<Time, Time>>> businessHour = new HashMap<>();
    /**
     * Keyed by reservation id; countp is the id the next stored booking gets.
     */
    private Map<Integer, Reservation> reservations = new HashMap<>();
    private int countp = 1;
    /**
     * One-off closing days; checkDay drops those already past as it runs through them.
     */
    private List<Day> dClose = new ArrayList<>();

    private static ReservationManager singleton;

    /**
     * Method to create a reservation Manager. It initializes all data structure needed.
     */
    public ReservationManager() {
        // On first start defaults are set and the flag is cleared in the saved config, so later
        // starts load from the files instead.
        if (Config.getBoolean(Settings.FIRST_START_RESERVATION.toString())) {
            set();
            Config.setProperty(Settings.FIRST_START_RESERVATION.toString(), "false");
            Config.saveCfgFile();
        } else {
            try {
                // If loading fails part-way, set resets only seats, hours and closing days,
                // leaving reservations and countp as far as load got.
                load();
            } catch (ClassNotFoundException | IOException e) {
                set();
                Logger.LOG.exception("Impossibile caricare le impostazione, reimpostare.", Logger.LogType.ERROR, e);
            }
        }
    }

    private void set() {
        this.seats = 0;
        setH();
        dClose = new ArrayList<>();
    }

    private void setH() {
        // Every weekday key 0 to 6 must exist, since checkHour and changeTime only act on days
        // already present in the map.
        this.businessHour = new HashMap<>();
        for (int i = 0; i < NUMDAY; i++) {
            this.businessHour.put(i, new HashSet<>());
        }
    }

    /**
     * Method to get a ReservationManager. If the singleton hasn't been created, it creates a new one.
     * 
     * @return a ReservationManager
     */
    public static ReservationManager getSingleton() {
        // Locking the class ensures concurrent first calls build only one manager.
        synchronized (ReservationManager.class) {
            if (singleton == null) {
                singleton = new ReservationManager();
            }
        }
        return singleton;
    }

    private boolean checkString(final String string) {
        // True only for the empty string, which add treats as a missing name.
        return "".equals(string);
    }

    /**
     * Returns the closing time in seconds of the opening range containing the hour,
     * -1 if no range contains it, -2 if the hour is invalid.
     */
    private int checkHour(final Time hour, final int day) {
        // Both bounds are inclusive, so hour 24 and minute 60 pass this check.
        if (hour.getHour() < 0 || hour.getMinute() < 0 || hour.getHour() > NUMHOUR || hour.getMinute() > NUMMINUTES) {
            return -2;
        } else {
            for (final int d : businessHour.keySet()) {
                if (d == day) {
                    for (final Pair<Time, Time> open : businessHour.get(d)) {
                        // A range matches when the hour is neither before its opening nor after
                        // its closing, so both endpoints count as inside.
                        if (!(hour.compareTo(open.getFirst()) == -1 || hour.compareTo(open.getSecond()) == 1)) {
                            return open.getSecond().toSeconds();
                        }
                    }
                }
            }
            return -1;
        }
    }

    /**
     * Time in seconds when a table of num people starting at start is freed.
     */
    private int getEnd(final int start, final int num) {
        // Example: 4 people hold the table 4 * 1200 = 4800 seconds; 10 people hold it 8 * 1200 + 2
        // * 3 = 9606 seconds.
        return num <= 8 ? num * SECONDS_FOR_FIRST_EIGHT_PEOPLE + start
                : SECONDS_FOR_FIRST_EIGHT_PEOPLE * 8 + start + (num - 8) * SECONDS_FOR_MORE_PEOPLE;
    }

    private int checkDay(final DayImpl day) {
        // GregorianCalendar takes the zero-based month, as getMonth gives it; LocalDate's month value
        // is 1-based.
        final Calendar date = new GregorianCalendar(day.getYear(), day.getMonth(), day.getDay());
        // Today at midnight, built the same way as date, so the comparison works at whole-day
        // granularity.
        final Calendar actual = new GregorianCalendar(LocalDate.now().getYear(), LocalDate.now().getMonthValue() - 1,
                LocalDate.now().getDayOfMonth());
        if (date.compareTo(actual) < 0) {
            return DefineReturn.DAYPAST;
        } else {
            List<Day> remove = new ArrayList<>();
            for (final Day d : this.dClose) {
                // The date calendar is reused for each closing day, so the check against today
                // above is done before this loop changes it.
                date.set(d.getYear(), d.getMonth(), d.getDay());
                if (date.compareTo(actual) < 0) {
                    remove.add(d);
                }
                if (d.equals(day)) {
                    // Returning here skips removeAll, so past closing days are pruned only on
                    // calls for open days.
                    return DefineReturn.DAYCLOSE;
                }
            }
            this.dClose.removeAll(remove);
            return 1;
        }
    }

    /**
     * Sums party sizes on day whose table is held at range1, or whose start falls in [range1, r2),
     * with r2 capped at finish.
     */
    private int countPeople(final Day day, final int finish, final int range1, final int range2) {
        int r2 = range2;
        if (range2 > finish) {
            r2 = finish;
        }
        int count = 0;
        for (final Reservation p : this.reservations.values()) {
            if (p.getDay().equals(day)) {
                if ((range1 >= p.getHour().toSeconds() && range1 < getEnd(p.getHour().toSeconds(), p.getNum()))
                        || (p.getHour().toSeconds() >= range1 && p.getHour().toSeconds() < r2)) {
                    count += p.getNum();
                }
            }
        }
        return count;
    }

    private int trovaMax(final List<Integer> list) {
        int max = 0;
        for (final int i : list) {
            if (i > max) {
                max = i;
            }
        }
        return max;
    }

    /**
     * Looks for enough free seats from the given hour, sliding later when full;
     * the reservation is stored only when the requested hour itself fits.
     */
    private Time checkPlace(final String name, final int num, final Time hour, final int closing, final Day day,
            final boolean first) {
        final int hoursec = hour.toSeconds();
        // If this start already ends after closing, any later one would too, so TOOLATE is
        // returned.
        if (getEnd(hoursec, num) > closing) {
            return new Time(DefineReturn.TOOLATE, 0);
        } else {
            int count = 0;
            final List<Integer> counts = new ArrayList<>();
            // Samples occupancy across the whole stay; the peak, not the total, decides whether
            // the party fits.
            for (int i = hoursec; i <= getEnd(hoursec, num); i += MINUTES_TO_SLIDE) {
                counts.add(this.countPeople(day, getEnd(hoursec, num), i, i + MINUTES_TO_SLIDE));
            }
            count = trovaMax(counts);

            // Example: with 12 seats and a party of 10 held across the window, 6 more gives 16 >
            // 12, so the search moves on.
            if (count + num <= this.seats) {
                // A later hour found by sliding is returned without storing, so the caller must
                // add again at that hour to book it.
                if (first) {
                    this.reservations.put(this.countp, new Reservation(name, num, day, hour));
                    if (this.countp == MAXRES) {
                        this.countp = 1;
                    } else {
                        this.countp++;
                    }
                    return hour;
                } else {
                    return hour;
                }
            } else if (getEnd(hoursec + MINUTES_TO_SLIDE * 60, num) > closing) {
                return new Time(DefineReturn.DAYFULL, 0);
            } else {
                final int m = hour.getMinute() + MINUTES_TO_SLIDE;
                Time hnew;
                // Minute 60 and above roll into the next hour.
                if (m < NUMMINUTES) {
                    hnew = new Time(hour.getHour(), m);
                } else {
                    hnew = new Time(hour.getHour() + 1, m - NUMMINUTES);
                }
                return checkPlace(name, num, hnew, closing, day, false);
            }
        }
    }

    private int findDayOfWeek(final DayImpl date) {
        final int day = date.getDay();
        final Calendar c = new GregorianCalendar(date.getYear(), date.getMonth(), day);
        // Calendar numbers Sunday 1 to Saturday 7, so the result runs from 0 for Sunday to 6 for
        // Saturday.
        return c.get(Calendar.DAY_OF_WEEK) - 1;
    }

    @Override
    public Time add(final String name, final int num, final DayImpl day, final Time hour) {
        // A zero party size or empty name ends in DATEWRONG, the same code as an out-of-range
        // hour.
        if (!checkString(name) && num != 0) {
            final int dayCheck = checkDay(day);
            // checkDay returns 1 for an open day, so any non-positive value is a DefineReturn code
            // passed back in the hour field.
            if (dayCheck <= 0) {
                return new Time(dayCheck, 0);
            }
            final int dayOfWeek = findDayOfWeek(day);
            final int closing = checkHour(hour, dayOfWeek);
            if (closing == -1) {
                return new Time(DefineReturn.TIMECLOSE, 0);
            } else if (closing == -2) {
                return new Time(DefineReturn.DATEWRONG, 0);
            } else {
                return checkPlace(name, num, hour, closing, day, true);
            }
        }
        return new Time(DefineReturn.DATEWRONG, 0);
    }

    @Override
    public boolean remove(final int n) {
        // Returning right after the removal matters: iterating the key set further after changing
        // the map would throw ConcurrentModificationException.
        for (final int k : this.reservations.keySet()) {
            if (k == n) {
                this.reservations.remove(k);
                return true;
            }
        }
        return false;
    }

    @Override
    public Map<Integer, Reservation> getReservation(final String name) {
        if (this.reservations == null) {
            return null;
        } else {
            final Map<Integer, Reservation> ret = new HashMap<>();
            for (final int k : this.reservations.keySet()) {
                // An empty name selects every reservation; otherwise names match ignoring case.
                // The map is new but the Reservation objects are shared.
                if ("".equals(name) || this.reservations.get(k).getName().equalsIgnoreCase(name)) {
                    ret.put(k, this.reservations.get(k));
                }
            }
            return ret;
        }
    }

    @Override
    public Reservation getReservationFromID(final int n) {
        return this.reservations.get(n);
    }

    @Override
    public int getId(final String name, final int num, final DayImpl day, final Time hour) {
        // Relies on Reservation.equals; returns -1 when no stored booking matches.
        final Reservation wanted = new Reservation(name, num, day, hour);
        for (final int k : this.reservations.keySet()) {
            if (this.reservations.get(k).equals(wanted)) {
                return k;
            }
        }
        return -1;
    }

    @Override
    public void changeSit(final int n) {
        this.seats = n;
    }

    @Override
    public void addDayClose(final DayImpl day) {
        this.dClose.add(day);
    }

    @Override
    public void changeTime(final int day, final Time sopen, final Time sclose, final boolean toRemove) {
        // A day with no key in the map, such as one outside 0 to 6, changes nothing.
        for (final int d : this.businessHour.keySet()) {
            Pair<Time, Time> rem = null;
            if (d == day) {
                if (!toRemove) {
                    for (final Pair<Time, Time> t : this.businessHour.get(d)) {
                        // Looks for a range that touches or overlaps the new one, or lies inside it.
                        // Only the last one found is removed.
                        if ((t.getFirst().compareTo(sopen) != -1 && t.getFirst().compareTo(sclose) != 1)
                                || (t.getSecond().compareTo(sopen) != -1 && t.getSecond().compareTo(sclose) != 1)
                                || (sopen.compareTo(t.getFirst()) != -1 && sopen.compareTo(t.getSecond()) != 1)
                                || (sclose.compareTo(t.getFirst()) != -1 && sclose.compareTo(t.getSecond()) != 1)) {
                            rem = t;
                        }
                    }
                    if (rem != null) {
                        this.businessHour.get(d).remove(rem);
                    }
                } else {
                    this.businessHour.get(d).clear();
                }
                // The new range is added whether or not anything was removed, so separate ranges
                // accumulate.
                this.businessHour.get(d).add(new Pair<>(sopen, sclose));
            }
        }
    }

    @Override
    public void saveRes() throws IOException {
        // countp is saved with the reservations so ids continue where they left off after a
        // restart.
        FileManager.save(this.reservations, FILEPATHRESERVATION);
        FileManager.save(this.countp, FILEPATHNUMP);
    }

    @Override
    public void saveSet() throws IOException {
        FileManager.save(this.seats, FILEPATHSEATS);
        FileManager.save(this.businessHour, FILEPATHTIME);
        FileManager.save(this.dClose, FILEPATHDCLOSE);
    }

    /**
     * Each file is loaded on its own; one that fails to read is created empty and its field given
     * the same default set would use.
     */
    private void load() throws ClassNotFoundException, IOException {
        try {
            this.seats = (int) FileManager.load(FILEPATHSEATS);
        } catch (final IOException e) {
            creaFile(FILEPATHSEATS);
            this.seats = 0;
        }
        try {
            this.businessHour = (Map<Integer, Set<Pair<Time, Time>>>) FileManager.load(FILEPATHTIME);
        } catch (final IOException e) {
            creaFile(FILEPATHTIME);
            setH();
        }
        try {
            this.reservations = (Map<Integer, Reservation>) FileManager.load(FILEPATHRESERVATION);
        } catch (final IOException e) {
            creaFile(FILEPATHRESERVATION);
            this.reservations = new HashMap<>();
        }
        try {
            this.countp = (int) FileManager.load(FILEPATHNUMP);
        } catch (final IOException e) {
            this.countp = 1;
            creaFile(FILEPATHNUMP);
        }
        try {
            this.dClose = (List<Day>) FileManager.load(FILEPATHDCLOSE);
        } catch (final IOException e) {
            creaFile(FILEPATHDCLOSE);
            this.dClose = new ArrayList<>();
        }
    }

    private void creaFile(final String path) throws IOException {
        final File cfgFile = new File(path);
        cfgFile.createNewFile();
    }

    @Override
    public boolean checkSet() {
        if (this.seats == 0) {
            return false;
        } else {
            boolean ret = false;
            // Any range on any weekday is enough for true, provided seats is not 0.
            for (final int d : this.businessHour.keySet()) {
                for (final Pair<Time, Time> h : this.businessHour.get(d)) {
                    ret = true;
                }
            }
            return ret;
        }
    }

}
