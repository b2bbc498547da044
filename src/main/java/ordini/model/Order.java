/*
 * Holds the quantity of each product in one order, storing only positive quantities: a product
 * that reaches zero or less is dropped from the map. Adding merges into any existing count,
 * removing subtracts through setQuantity, and the total sums price times quantity. Orders are
 * equal and hash by id alone.
 */
package ordini.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import ordini.exceptions.ProductNotFoundException;
import ordini.interfaces.IOrder;
import ordini.interfaces.IProduct;

public class Order implements IOrder, Serializable{

	private final Map<IProduct, Integer> products = new HashMap<>();
	private final int id;
	private static final String ERR_NEG_QUANTITY = "Quantity must be greater then zero";
	private static final long serialVersionUID = 1L;

	public Order(int id) {
		this.id = id;
	}

	@Override
	public void addProduct(IProduct prod, int quantity) {
		Objects.requireNonNull(prod);
		checkQuantity(quantity);
		// Sums with an existing count: adding 5 then 3 gives 8.
		products.merge(prod, quantity, Integer::sum);
	}
	
	@Override
	public void removeProduct(IProduct prod, int quantity) {
		checkArguments(prod);
		checkQuantity(quantity);
		// checkArguments has already thrown if the product is absent, so this unboxing has a
		// value.
		int currentQuantity = products.get(prod);
		int newQuantity = currentQuantity-quantity;
		// A result of zero or less drops the product, e.g. 2 minus 3 gives -1 and removes it.
		setQuantity(prod, newQuantity);
	}

	@Override
	public double getTotal() {
		// E.g. 4 units at 5.5 add 22.0.
		return products.entrySet()
				.stream()
				.collect(Collectors.summingDouble(entry -> entry.getKey().getPrice()*entry.getValue()));
	}

	@Override
	public Set<IProduct> getProducts() {
		// The key set is a live view of the map.
		return products.keySet();
	}

	@Override
	public int getQuantity(IProduct product) {
		Objects.requireNonNull(product);
		return products.containsKey(product) ? products.get(product) : 0;
	}

	@Override
	public void setQuantity(IProduct prod, int quantity) {
		if(quantity > 0) {
			// replace only updates a product already present, so a positive quantity for an absent
			// product adds nothing.
			products.replace(prod, quantity);
		} else {
			products.remove(prod);
		}

	}

	@Override
	public int getId() {
		return id;
	}

	private void checkQuantity(int quantity) throws IllegalArgumentException{
		if(quantity <= 0)
			throw new IllegalArgumentException(ERR_NEG_QUANTITY);
	}

	private void checkArguments(IProduct product) {
		Objects.requireNonNull(product);
		if(!products.containsKey(product)) {
			String msg = new StringBuilder("product: ")
					.append(product.getId())
					.append(" was not found in this order.")
					.toString();
			throw new ProductNotFoundException(msg);
		}
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + id;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		Order other = (Order) obj;
		if (id != other.id) {
			return false;
		}
		return true;
	}
}
