package payment.model;

import java.util.Objects;

import ordini.interfaces.IOrder;
import ordini.interfaces.IProduct;
import ordini.model.OrdersModel;

import prenotazioni.model.ReservationManager;

/**
 * This is a generic divisible payment. It implements the common logic of {@link IPaymentModel}.
 * 
 *
 */
public abstract class AbstractPayment implements IPaymentModel {

    /**
     * Paid value by customers.
     */
    protected double paid;
    /**
     * The default value.
     */
    protected static final double DEF_VALUE = 0;
    /**
     * The total bill.
     */
    protected double total;
    /**
     * The orders's model.
     */
    protected OrdersModel ordersModel;
    /**
     * The selected order.
     */
    protected IOrder selectedOrder;

    /**
     * The class construct the paid value and the total one.
     */
    public AbstractPayment() {
        this.paid = DEF_VALUE;
        this.total = DEF_VALUE;
    }

    @Override
    public void setOrdersModel(final OrdersModel ordersModel) {
        Objects.requireNonNull(ordersModel, "no valid OrdersModel");
        this.ordersModel = ordersModel;
    }

    @Override
    public void setOrder(final IOrder order) {
        Objects.requireNonNull(order, "no valid order");
        this.selectedOrder = order;
        this.total = this.selectedOrder.getTotal();
    }

    @Override
    public IOrder restantMealInOrder() {
        // Returns the live order itself, so later payments and caller changes show up in it.
        return this.selectedOrder;
    }

    @Override
    public abstract void setMeals(IProduct meal, int quantity);

    @Override
    public abstract double pay();

    @Override
    public abstract void setPeople(int people);

    @Override
    public void remove(final int index) {
        // The same index is used both as the order id and as the reservation id. The order is
        // removed first.
        this.ordersModel.getOrdersMgr().removeOrder(index);
        ReservationManager.getSingleton().remove(index);
    }

    @Override
    public double getTotal() {
        return this.total;
    }

    @Override
    public double getPaid() {
        return this.paid;
    }

    @Override
    public boolean checkTotal() {
        // The tolerance absorbs floating point error. Overpayment also counts as settled.
        final double gap = 0.001;
        if (this.total - this.paid <= gap) {
            // Success clears total and paid, so getTotal and getPaid read 0 afterwards, and a
            // second call returns true again.
            resetVar();
            return true;
        }
        return false;
    }

    /**
     * Reset the value of total and paid.
     */
    protected void resetVar() {
        this.total = DEF_VALUE;
        this.paid = DEF_VALUE;
    }

}
