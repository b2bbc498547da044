/*
 * Contract for a product catalogue grouped by ProductType: lookups by category, id, name or
 * predicate, adding and removing products, streaming them all, and saving to a file.
 */
package ordini.interfaces;

import java.io.IOException;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Stream;

import ordini.enumerations.ProductType;
import ordini.exceptions.ProductAlreadyPresentException;

/**
 * Interface that represents a set of products
 */
public interface IMenu {

	Set<IProduct> getProductsByCategory(ProductType categoria);

	Set<IProduct> query(Predicate<? super IProduct> pred);

	Optional<IProduct> getProductById(int id);

	Optional<IProduct> getProductByName(String name);

	/**
	 * Menu throws this when a product with the same id is already present.
	 */
	void addProduct(IProduct p) throws ProductAlreadyPresentException;

	void removeProduct(IProduct p);

	void removeProduct(int id);

	Stream<IProduct> stream();
	
	void saveMenu(String fileName) throws IOException;

}
