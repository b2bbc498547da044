package ordini.interfaces;

import ordini.enumerations.ProductType;

/**
 * Interface that represents a product, this could be a meal or a beverage
 */
public interface IProduct {

	/**
	 * Menu treats the id as the unique key when adding or finding products.
	 */
	int getId();
	double getPrice();
	ProductType getType();
	String getName();
	String getDescription();

}
