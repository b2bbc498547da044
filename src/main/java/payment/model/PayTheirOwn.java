/*
 * Lets diners settle an order item by item. setOrder records the order and its total, setMeals
 * checks a product and quantity against that order, and pay adds their price to paid and takes
 * them out of the order. The calls must go setOrder, then setMeals before each pay.
 */
package payment.model;

import java.util.Iterator;
import java.util.Objects;

import ordini.interfaces.IOrder;
import ordini.interfaces.IProduct;

/**
 * Class that each person paid their own order.
 * 
 *
 */
public class PayTheirOwn extends AbstractPayment {

    /**
     * The selected order.
     */
    private IOrder selectedOrder;

    /**
     * The selected meals.
     */
    private IProduct selectedMeal;

    /**
     * The value of quantity selected.
     */
    private int quantity;

    /**
     * The name of Payment.
     */
    public static final String NAME = "Ognuno paga proprio";

    @Override
    public void setMeals(final IProduct m, final int q) {
        Objects.requireNonNull(m, "no valid meal");
        // A quantity of zero passes this first check and is rejected by the second.
        if (this.selectedOrder.getQuantity(m) < q) {
            throw new IllegalArgumentException("quantity bigger than ordered");
        } else if (q <= 0) {
            throw new IllegalArgumentException("quantity less or equals 0");
        } else if (!isInList(m)) {
            throw new IllegalArgumentException("meal not found in order");
        }
        this.selectedMeal = m;
        this.quantity = q;
    }

    @Override
    public double pay() {
        // total stays as read in setOrder, so paid climbs toward it. For example, 3.5 + 6.5 + 6.5
        // gives 16.5, which lets checkTotal succeed.
        this.paid = this.paid + this.selectedMeal.getPrice() * this.quantity;
        // The selected product and quantity are kept until the next setMeals.
        this.selectedOrder.removeProduct(this.selectedMeal, this.quantity);
        return this.paid;
    }

    @Override
    public double prevision() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setPeople(final int people) {
        throw new UnsupportedOperationException();
    }

    /**
     * Overridden because this class's own selectedOrder field hides the inherited one that
     * AbstractPayment's version would set.
     */
    @Override
    public void setOrder(final IOrder o) {
        Objects.requireNonNull(o, "no valid order");
        this.selectedOrder = o;
        this.total = this.selectedOrder.getTotal();
    }

    @Override
    public IOrder restantMealInOrder() {
        return this.selectedOrder;
    }

    private boolean isInList(final IProduct p) {
        Objects.requireNonNull(p, "no valid meal");
        // Matches by equals against the products currently left in the order.
        final Iterator<IProduct> iterator = this.selectedOrder.getProducts().iterator();
        while (iterator.hasNext()) {
            final IProduct m = iterator.next();
            if (m.equals(p)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getPeoplePaid() {
        throw new UnsupportedOperationException();
    }

}
