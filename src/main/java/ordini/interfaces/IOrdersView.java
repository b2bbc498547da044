/*
 * Orders screen contract: rows of id, name, quantity and price, a total label, a reservation list
 * and menu tables to redraw.
 */
package ordini.interfaces;

import main.IDefaultView;

public interface IOrdersView extends IBasicView, IDefaultView{

	void attachViewObserver(IOrdersController controller);

	void addData(int id, String name, double quantity, double price);

	void setTotalLabel(double total);

	void addReservation(String name, int id);

	void refreshMenuTables();

	void clearReservations();

}
