package ordini.interfaces;

/**
 * Interface that represents a product in the menu
 */
public interface IMeal extends IProduct{
	
	/**
	 * Meals add only an ingredients text to the common product contract.
	 */
	String getIngredients();

}
