/*
 * Menu product categories; toString returns each constant's Italian display label, not its name.
 */
package ordini.enumerations;

public enum ProductType {
	APPETIZER("Antipasti"), 
	FIRST("Primi"), 
	SECOND("Secondi"), 
	MAIN("Piatti unici"), 
	DESSERT("Dessert"), 
	DRINK("Bevande");

	private final String display;
	
	ProductType(String name) {
		this.display = name;
	}
	
	@Override
	public String toString() {
		return this.display;
	}
}
