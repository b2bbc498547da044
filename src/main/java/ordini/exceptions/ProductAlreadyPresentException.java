package ordini.exceptions;

/**
 * A throwable, thrown by the Menu class when a Product we are trying to add
 * is already present
 */
public class ProductAlreadyPresentException extends Exception {

	/**
	 * Checked exception, so every caller adding a product must catch or declare it.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Creates a new ProductAlreadyPresentException 
	 * @param msg Error message
	 */
	public ProductAlreadyPresentException(String msg) {
		super (msg);
	}
	
}
