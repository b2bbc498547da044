/*
 * Contract for one numbered order that keeps a quantity for each product and reports the priced
 * total.
 */
package ordini.interfaces;

import java.util.Set;

/**
 * Interface that represent an order
 */
public interface IOrder {

	void addProduct(IProduct prod, int quantity); 

	void removeProduct(IProduct prod, int quantity); 
	
	Set<IProduct> getProducts();

	void setQuantity(IProduct prod, int quantity);

	int getQuantity(IProduct product);

	double getTotal();
 
	int getId();

}
