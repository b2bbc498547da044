package ordini.interfaces;

public interface IMenuEditorView extends IBasicView {
	
	/**
	 * This interface represents a view for the menu editor
	 */
	
	void addData(int id, String name, String ingredients, double price);

	void open();

	/**
	 * Links the view to the controller that handles its commands.
	 */
	void attachViewObserver(IMenuEditorController controller);

	void showAddProductForm();

}
