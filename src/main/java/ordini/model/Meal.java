package ordini.model;

import java.io.Serializable;

import ordini.enumerations.ProductType;
import ordini.interfaces.IMeal;

/**
 * A dish of the menu. Its identity is the id, as the menu treats the id as the key.
 */
public class Meal implements IMeal, Serializable {

	private static final long serialVersionUID = 1L;
	private final int id;
	private final double price;
	private final String name;
	private final ProductType type;
	private final String ingredients;

	public Meal(int id, double price, String name, ProductType type, String ingredients) {
		this.id = id;
		this.price = price;
		this.name = name;
		this.type = type;
		this.ingredients = ingredients;
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public double getPrice() {
		return price;
	}

	@Override
	public ProductType getType() {
		return type;
	}

	@Override
	public String getName() {
		return name;
	}

	/**
	 * The description of a meal is its ingredients.
	 */
	@Override
	public String getDescription() {
		return ingredients;
	}

	@Override
	public String getIngredients() {
		return ingredients;
	}

	@Override
	public int hashCode() {
		return Integer.hashCode(id);
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof Meal && ((Meal) obj).id == id;
	}

	@Override
	public String toString() {
		return name;
	}
}
