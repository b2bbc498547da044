/*
 * Keeps orders in a map keyed by their id, so adding an order whose id is already present replaces
 * the earlier one.
 */
package ordini.model;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import ordini.interfaces.IOrder;
import ordini.interfaces.IOrdersManager;

public class OrdersManager implements IOrdersManager, Serializable{

	private final Map<Integer, IOrder> orders = new HashMap<>();
	private static final long serialVersionUID = 1L;
	
	@Override
	public void addOrder(IOrder order) {
		Objects.nonNull(order);
		orders.put(order.getId(), order);
	}

	@Override
	public void removeOrder(IOrder order) {
		Objects.nonNull(order);
		orders.remove(order.getId());
	}

	@Override
	public void removeOrder(int id) {
		orders.remove(id);
	}
	

	@Override
	public Collection<IOrder> getOrders() {
		// Because of the copy, later adds or removals do not change the returned collection,
		// though the orders themselves are shared.
		Map<Integer, IOrder> safeCopy = new HashMap<>(orders);
		return safeCopy.values();
	}
	
	@Override
	public IOrder getOrderById(int id) {
		return orders.get(id);
	}
	
}
