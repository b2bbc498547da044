/*
 * Calendar date exposing day, month and year, comparable and compared by value.
 */
package prenotazioni.giorni;

/**
 * Interface of a Day.
 */
public interface Day extends Comparable<Day> {

    int getDay();

    int getMonth();

    int getYear();

    @Override
    int compareTo(Day day);

    @Override
    boolean equals(Object obj);

    @Override
    String toString();
}
