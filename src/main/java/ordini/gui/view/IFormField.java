package ordini.gui.view;

import java.util.function.Predicate;

/**
 * Interfaccia di un campo di un {@link MenuEditorForm}.
 * 
 */
public interface IFormField {
	
	/**
	 * 
	 * @return il nome del campo
	 */
	String getName();
	
	/**
	 * 
	 * @return l'espressione predicativa da valutare
	 */
	Predicate<String> getPredicate();
	
	/**
	 * 
	 * @return la dimensione del campo
	 */
	int getLength();
}
