package prenotazioni.model;

import java.io.Serializable;

/**
 * Two values kept together, such as an opening and a closing time.
 * @param <X> the type of the first value
 * @param <Y> the type of the second value
 */
public class Pair<X, Y> implements Serializable {

    private static final long serialVersionUID = 1L;
    private final X first;
    private final Y second;

    /**
     * Create a pair.
     * @param first the first value
     * @param second the second value
     */
    public Pair(final X first, final Y second) {
        this.first = first;
        this.second = second;
    }

    /**
     * @return the first value
     */
    public X getFirst() {
        return first;
    }

    /**
     * @return the second value
     */
    public Y getSecond() {
        return second;
    }
}
