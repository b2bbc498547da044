package ordini.gui.view;

import java.util.List;

/**
 * Strategia di un {@link MenuEditorForm}.
 * 
 * @param <T> il tipo generico collegato all'implementazione specifica.
 * 
 */
public interface IFormStrategy<T> {
	
	/**
	 * The order of the returned list is the row order of the text fields in the form.
	 */
	List<IFormField> fields();
}
