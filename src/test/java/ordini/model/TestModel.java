/*
 * Unit tests for Order quantity arithmetic and total, and for Menu adding, duplicate rejection and
 * lookups.
 */
package ordini.model;

import java.util.HashSet;
import java.util.Set;

import ordini.enumerations.ProductType;
import ordini.exceptions.ProductAlreadyPresentException;
import ordini.interfaces.IMenu;
import ordini.interfaces.IOrder;
import ordini.interfaces.IProduct;

import org.junit.Assert;
import org.junit.Test;

public class TestModel {

	private final IProduct p1 = new Meal(1,5.5,"prodotto prova",ProductType.APPETIZER,"prova, prova");
	private final IProduct p2 = new Meal(2,3.5,"prodotto prova 2",ProductType.FIRST,"prova, prova");

	@Test
	public void testOrders() {
		IOrder sampleOrder = new Order(1);
		sampleOrder.addProduct(p1,5);
		Assert.assertEquals(sampleOrder.getQuantity(p1),5);
		// 5 minus 3 leaves 2 in the order.
		sampleOrder.removeProduct(p1,3);
		Assert.assertEquals(sampleOrder.getQuantity(p1),2);
		sampleOrder.setQuantity(p1, 4);
		Assert.assertEquals(sampleOrder.getQuantity(p1),4);
		// 4 units at 5.5 each give 22.0, compared within 0.001.
		Assert.assertEquals(sampleOrder.getTotal(),22.0,1.E-3);
	}

	@Test
	public void testMenu(){
		// Loads from the file if it is readable, otherwise starts with empty categories; the
		// assertions below expect only p1 among the appetizers.
		IMenu menu = new Menu("files/testMenu.dat");
		try {
			menu.addProduct(p1);
			menu.addProduct(p2);
		} catch (ProductAlreadyPresentException e) {
			e.printStackTrace();
		}
		try {
			// Adding the same id again must throw, so reaching Assert.fail means the duplicate was
			// accepted.
			menu.addProduct(p1);
			Assert.fail();
		} catch (ProductAlreadyPresentException e) {
			e.printStackTrace();
		}
		Set<IProduct> first = menu.getProductsByCategory(ProductType.APPETIZER);
		Set<IProduct> prod1 = new HashSet<>(); prod1.add(p1);
		Assert.assertEquals(first, prod1);
		Assert.assertEquals(menu.getProductById(1).get(), p1);
		Assert.assertEquals(menu.query(p -> p.getName().equals("prodotto prova")), prod1);
	}

}
