package payment.controller;

import java.util.List;

import main.IDefaultController;

import ordini.interfaces.IOrder;
import ordini.interfaces.IProduct;
import ordini.model.OrdersModel;

import payment.model.IPaymentModel;
import payment.view.IPaymentView;

/**
 * Interface of Payment Controller.
 *
 */
public interface IPaymentController extends IDefaultController {

    /**
     * Add view to controller.
     * 
     * @param view concrete implementation of Payment view
     */
    void addView(IPaymentView view);

    /**
     * 
     * Removes a view to controller.
     * 
     * @param index position of the view to remove
     * 
     */
    void removeView(int index);

    /**
     * Hide all view of Payments.
     */
    void hideView();

    /**
     * Add Model to controller.
     * 
     * @param ordersModel concrete implementation of Order Model
     */
    void addOrdersModel(OrdersModel ordersModel);

    /**
     * Get Order Model.
     * 
     * @return Concrete implementation of Order Model
     */
    OrdersModel getOrdersModel();

    /**
     * Removes the order and the reservation with the given index.
     * 
     * @param index id of the order and reservation
     */
    void removeOrderAndReservation(int index);

    /**
     * return the payment value in according with the concrete implementation of {@link IPaymentModel}.
     * 
     * @return the payment value
     */
    double pay();

    /**
     * Set the payments method in according with the concrete implementation of {@link IPaymentModel}.
     * 
     * @param method the payment method
     */
    void setMethod(IPaymentModel method);

    /**
     * Take a {@link IProduct} and a quantity.
     * 
     * @param meal     the selected {@link IProduct}
     * @param quantity Value of Quantity
     */
    void setMeals(IProduct meal, int quantity);

    /**
     * Set a order in according with the concrete implementation of {@link IPaymentModel}.
     * 
     * @param order The selected {@link IOrder}
     */
    void setOrder(IOrder order);

    /**
     * Set the number of people.
     * 
     * @param people number of people
     */
    void setPeople(int people);

    /**
     * Give a prevision of the payment in according with the concrete implementation of {@link IPaymentModel}.
     * 
     * @return rounded to one decimal number
     */
    double prevision();

    /**
     * return the rest of product in order in according with the concrete implementation of {@link IPaymentModel}.
     */
    IOrder restantMealInOrder();

    /**
     * Obtain the total of the bill.
     * 
     * @return total of bill
     */
    double getTotal();

    /**
     * Obtain the total of paid of the bill.
     * 
     * 
     * @return total of paid
     */
    double getPaid();

    /**
     * Get people paid.
     */
    int getPeoplePaid();

    /**
     * Check the payed total of bill.
     * 
     * @return true if paid total is equal to bill's total, false otherwise
     */
    boolean checkTotal();

    /**
     * Get a list of all Payment.
     * 
     * @return List of {@link String} of Payment
     */
    List<String> getAllMethod();

}
