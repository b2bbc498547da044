/*
 * Product contract extended with a size, returned as a string.
 */
package ordini.interfaces;

public interface IBeverage extends IProduct {
	String getSize();
}
