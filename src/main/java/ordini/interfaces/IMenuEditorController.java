/*
 * Commands a menu editor view sends to its controller: adding a product from its fields, removing
 * one by id, attaching and refreshing a view, and saving.
 */
package ordini.interfaces;

import main.IDefaultController;

import ordini.enumerations.ProductType;

public interface IMenuEditorController extends IDefaultController {
	
	/**
	 * This interface represents a {@link MenuEditorController}
	 */
	
	void cmdAddProduct(int id, String name, ProductType type, String desc, double price);

	void cmdRemoveProduct(int id);

	void attachView(IMenuEditorView view);

	void cmdRefresh(IMenuEditorView view);

	void cmdSave();

}
