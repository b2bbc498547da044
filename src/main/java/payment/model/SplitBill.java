package payment.model;

import java.math.BigDecimal;
import java.util.Objects;

import ordini.interfaces.IProduct;

/**
 * Class tha ach prople paid the first one and so on returning different type of chage.
 * 
 *
 */
public class SplitBill extends AbstractPayment {

    /**
     * The name of payment.
     */
    public static final String NAME = "Dividi il conto";

    /**
     * The number of people sharing the bill.
     */
    private int people;

    /**
     * The count number how people paid.
     */
    private int count;

    /**
     * The start count value at the beginning of the class.
     */
    private static final int START_VALUE = 0;

    /**
     * The constructor that sets up the value people and count.
     */
    public SplitBill() {
        this.people = START_VALUE;
        this.count = START_VALUE;
    }

    @Override
    public void setMeals(final IProduct meal, final int quantity) {
        Objects.requireNonNull(meal, "no valid IMeal");
        throw new UnsupportedOperationException();
    }

    @Override
    public double pay() {
        // Requires setPeople first; with people still 0 the first call goes straight to the
        // remainder branch. Each of the first people calls adds one truncated share and returns
        // the running paid. The next call pays the rest and returns only that rest. Example: total
        // 10 with 3 people gives paid 3.3, 6.6, 9.9, then a fourth call returns about 0.1.
        if (this.count != this.people) {
            increment();
            this.paid += this.prevision();
            // Rounding to one decimal removes float drift from repeated sums such as 3.3 + 3.3 +
            // 3.3.
            this.paid = Math.round(this.paid * 10.0) / 10.0;
            return this.paid;
        } else {
            final double remain = this.total - this.paid;
            this.paid += remain;
            return remain;
        }
    }

    @Override
    public double prevision() {
        final double onePart = this.selectedOrder.getTotal() / this.people;
        final BigDecimal d = truncateDecimal(onePart, 1);
        return d.doubleValue();
    }

    @Override
    public void setPeople(final int people) {
        if (people <= 0) {
            throw new IllegalArgumentException();
        }
        this.people = people;
    }

    @Override
    protected void resetVar() {
        this.total = DEF_VALUE;
        this.paid = DEF_VALUE;
        // The count is reset too, so the next bill starts with no payers.
        this.count = START_VALUE;
    }

    @Override
    public int getPeoplePaid() {
        return this.count;
    }

    private void increment() {
        this.count++;
    }

    private static BigDecimal truncateDecimal(final double x, final int numberofDecimals) {
        if (x > 0) {
            // String.valueOf gives the shortest decimal form before truncating. Floor for positive
            // and ceiling otherwise both cut toward zero, e.g. 3.333 becomes 3.3 and -3.333
            // becomes -3.3.
            return new BigDecimal(String.valueOf(x)).setScale(numberofDecimals, BigDecimal.ROUND_FLOOR);
        } else {
            return new BigDecimal(String.valueOf(x)).setScale(numberofDecimals, BigDecimal.ROUND_CEILING);
        }
    }
}
