/*
 * Holds the menu and the orders manager that make up the orders model; the setters swap either
 * reference in place, with no copying or null checks.
 */
package ordini.model;

import ordini.interfaces.IMenu;
import ordini.interfaces.IOrdersManager;
import ordini.interfaces.IOrdersModel;

public class OrdersModel implements IOrdersModel
{
	private IMenu menu;
	private IOrdersManager ordersMgr;
	
	public OrdersModel(IMenu menu, IOrdersManager oMgr)
	{
		this.menu = menu;
		this.ordersMgr = oMgr;
	}
	
	@Override
	public IMenu getMenu() { return this.menu; }

	@Override
	public IOrdersManager getOrdersMgr() { return this.ordersMgr; }
	
	@Override
	public void setMenu(IMenu menu) { this.menu = menu; }
	
	@Override
	public void setOrdersMgr(IOrdersManager oMgr) { this.ordersMgr = oMgr; }

}
