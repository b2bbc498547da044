/*
 * Contract for a collection of orders, looked up and removed by their id.
 */
package ordini.interfaces;

import java.util.Collection;

public interface IOrdersManager {

	Collection<IOrder> getOrders();

	IOrder getOrderById(int id);

	void addOrder(IOrder order);

	void removeOrder(IOrder order);

	void removeOrder(int id);

}
