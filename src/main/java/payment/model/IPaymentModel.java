package payment.model;

import ordini.interfaces.IOrder;
import ordini.interfaces.IProduct;
import ordini.model.OrdersModel;

/**
 *This is a collection of methods of Payment's model.
 *
 */
public interface IPaymentModel {

    /**
     * set a {@link OrdersModel}.
     * 
     * @param model the order's model is inserted.
     */
    void setOrdersModel(OrdersModel model);

    /**
     * i set the order's selected.
     * 
     * @param order the order' selected.
     */
    void setOrder(IOrder order);

    /**
     * 
     * @return the {@link IOrder} that contains the rest of every {@link IProduct} of the order,in that moment.
     */
    IOrder restantMealInOrder();

    /**
     * 
     * @param meal     The product's given.
     * @param quantity the product will paid.
     */
    void setMeals(IProduct meal, int quantity);

    /**
     * It pays the order.
     * 
     * @return the amount paid.
     */
    double pay();

    /**
     * Set the number of people.
     * 
     * @param people on the booking.
     */
    void setPeople(int people);

    /**
     * make a PREVISION of what remains to be paid.
     * 
     * @return the amount to be paid of the order.
     */
    double prevision();

    /**
     * remove from the manager.
     * 
     * @param index of order selected
     */
    void remove(int index);

    /**
     * return the total amount.
     * 
     * @return the total of the order.
     */
    double getTotal();

    /**
     * 
     * @return the paid amount payed.
     */
    double getPaid();

    /**
     * 
     * @return the people who had paid.
     */
    int getPeoplePaid();

    /**
     * 
     * @return check the Total amount.
     */
    boolean checkTotal();

}
