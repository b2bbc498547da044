/*
 * Forwards each payment call to whichever IPaymentModel strategy was last given to setMethod,
 * while it holds the orders model and a list of views that it opens or hides together. Because
 * selectedMethod starts unset, setMethod has to run before any of the forwarding methods.
 * setMethod also hands the strategy the orders model current at that moment, so an orders model
 * replaced later through addOrdersModel reaches only strategies set afterwards.
 */
package payment.controller;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ordini.interfaces.IOrder;
import ordini.interfaces.IProduct;
import ordini.model.OrdersModel;

import payment.model.IPaymentModel;
import payment.model.OnePayAll;
import payment.model.PayTheirOwn;
import payment.model.SplitBill;
import payment.view.IPaymentView;

/**
 * This is a controller of the Payment system.
 * 
 *
 */
public class PaymentController implements IPaymentController {
    /**
     * The message of exception.
     */
    private static final String ABSTRACT_DIVISIBLE_PAYMENT_MESSAGE = "no valid extension of DivisiblePayment";

    /**
     * The Order's Model.
     */
    private OrdersModel ordersModel;

    /**
     * An instance of {@link IPaymentModel}.
     */
    private IPaymentModel selectedMethod;

    /**
     * This is a collection of {@link IPaymentView}.
     */
    private final List<IPaymentView> views = new ArrayList<>();

    /**
     * This is a constructor of PaymentController.
     * 
     * @param ordersModel the order model that will used
     */
    public PaymentController(final OrdersModel ordersModel) {
        // Rejecting null here means setMethod never passes a null model on to a strategy.
        Objects.requireNonNull(ordersModel, "no valid OrdersModel");
        this.ordersModel = ordersModel;
    }

    @Override
    public void addView(final IPaymentView view) {
        Objects.requireNonNull(view, "no valid view");
        views.add(view);
    }

    @Override
    public void removeView(final int index) {
        // Removes by position, so the views after it move down one place, and a position outside
        // the list makes List.remove throw IndexOutOfBoundsException.
        views.remove(index);
    }

    @Override
    public void hideView() {
        for (final IPaymentView view : views) {
            view.hide();
        }
    }

    @Override
    public void openView() {
        for (final IPaymentView view : views) {
            view.open();
        }

    }

    @Override
    public void addOrdersModel(final OrdersModel ordersModel) {
        Objects.requireNonNull(ordersModel, "no valid OrdersModel");
        this.ordersModel = ordersModel;
    }

    @Override
    public OrdersModel getOrdersModel() {
        return this.ordersModel;
    }

    @Override
    public void removeOrderAndReservation(final int index) {
        // The same index is used as the id both of the order in the orders manager and of the
        // reservation.
        selectedMethod.remove(index);
    }

    @Override
    public double pay() {
        return selectedMethod.pay();
    }

    @Override
    public void setMethod(final IPaymentModel method) {
        Objects.requireNonNull(method, ABSTRACT_DIVISIBLE_PAYMENT_MESSAGE);
        selectedMethod = method;
        // The strategy needs this model so that its remove can later reach the orders manager.
        selectedMethod.setOrdersModel(ordersModel);
    }

    @Override
    public void setOrder(final IOrder order) {
        Objects.requireNonNull(order, "no valid Bill");
        selectedMethod.setOrder(order);
    }

    @Override
    public void setMeals(final IProduct meal, final int quantity) {
        Objects.requireNonNull(meal, "no valid IMeal");
        selectedMethod.setMeals(meal, quantity);
    }

    @Override
    public double prevision() {
        return selectedMethod.prevision();
    }

    @Override
    public void setPeople(final int people) {
        // SplitBill rejects zero or fewer people with IllegalArgumentException, while OnePayAll
        // and PayTheirOwn throw UnsupportedOperationException for any value.
        selectedMethod.setPeople(people);
    }

    @Override
    public IOrder restantMealInOrder() {
        return selectedMethod.restantMealInOrder();
    }

    @Override
    public double getTotal() {
        return selectedMethod.getTotal();
    }

    @Override
    public double getPaid() {
        return selectedMethod.getPaid();
    }

    @Override
    public int getPeoplePaid() {
        return selectedMethod.getPeoplePaid();
    }

    @Override
    public boolean checkTotal() {
        // When the bill is settled, the strategy also sets its total and paid back to zero, so a
        // second call returns false unless a new order is set.
        return this.selectedMethod.checkTotal();
    }

    @Override
    public List<String> getAllMethod() {
        // Each call builds a new list with the three names in a fixed order.
        final List<String> methods = new ArrayList<>();
        methods.add(OnePayAll.NAME);
        methods.add(SplitBill.NAME);
        methods.add(PayTheirOwn.NAME);

        return methods;
    }

}
