package payment.model;

import java.util.Objects;

import ordini.interfaces.IProduct;

/**
 * Classs that one pay the order.
 * 
 *
 */
public class OnePayAll extends AbstractPayment {

    /**
     * Static name that identify a payment "One Pays All".
     */
    public static final String NAME = "Uno paga tutto";

    @Override
    public void setMeals(final IProduct meal, final int quantity) {
        // Null is checked first, so a null meal raises NullPointerException instead of
        // UnsupportedOperationException.
        Objects.requireNonNull(meal, "no valid meal");
        throw new UnsupportedOperationException();
    }

    @Override
    public double pay() {
        // The one payer settles the whole total, so checkTotal then finds the bill paid.
        this.paid = this.total;
        return this.total;
    }

    @Override
    public double prevision() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setPeople(final int people) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getPeoplePaid() {
        throw new UnsupportedOperationException();
    }

}
