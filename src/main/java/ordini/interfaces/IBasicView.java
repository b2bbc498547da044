package ordini.interfaces;

/**
 * Base for IMenuEditorView and IOrdersView; both inherit these three operations.
 */
public interface IBasicView {
	
	/**
	 * Interface that represents basic gui operations
	 */
	
	void clearData();
	void notifyErrorOccurred(String error);
	void notifyInfoMessage(String info);

}
