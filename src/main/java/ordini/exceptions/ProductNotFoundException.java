package ordini.exceptions;

/**
 * Unchecked, so product lookups can throw it without a throws clause.
 */
public class ProductNotFoundException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates a new ProductNotFoundException with the given msg
	 * @param msg Error message
	 */
	public ProductNotFoundException(String msg) {
		super(msg);
	}
}
