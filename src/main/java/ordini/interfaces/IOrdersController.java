/*
 * Commands an orders view sends to its controller: editing quantities in the current order by
 * product id, switching or resetting that order, searching the menu, refreshing views and
 * reservations, and saving or loading state.
 */
package ordini.interfaces;

import java.util.Set;

import main.IDefaultController;

import ordini.enumerations.ProductType;

public interface IOrdersController extends IDefaultController {

	void attachView(IOrdersView view);

	void cmdAddProductToOrder(int id, int quantity);

	void cmdRemProductFromOrder(int id, int quantity);

	void cmdSetProductQuantity(int id, int quantity);

	Set<IProduct> cmdSearch(String query);

	void cmdResetOrder();

	void cmdSetCurrentOrder(int id);

	void cmdSaveState();

	void cmdLoadState();

	Set<IProduct> cmdGetProductsByCategory(ProductType category);

	void cmdRefresh(IOrdersView view);

	void cmdSetReservations(IOrdersView orderView);
	
	@Override
	void openView();

	boolean checkFiles();

}
