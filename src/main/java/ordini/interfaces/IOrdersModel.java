package ordini.interfaces;

/**
 * Interface that represents the model
 */
public interface IOrdersModel {

	IOrdersManager getOrdersMgr();

	IMenu getMenu();

	/**
	 * Setters replace the whole menu or order store held by the model.
	 */
	void setMenu(IMenu menu);

	void setOrdersMgr(IOrdersManager ordersMgr);

}
