package ordini.gui.view;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

/**
 * Strategia concreta di un {@link IFormStrategy}.
 * 
 * Implementa l'interfaccia concreta per le proprie variabili
 * costanti contenute nel proprio enum.
 * 
 */
public class MenuEditorFormStrategy implements IFormStrategy<String> {

	// enum delle variabili costanti di ogni JTextField del form
	// ogni campo viene individuato tramite un nome univoco, un predicato 
	// di valutazione, e una lunghezza relativa
	private enum Field implements IFormField {
		
		/**
		 * Names must equal the label constants MenuEditorForm looks up (ID, Nome, Prezzo,
		 * Ingredienti), or its getters fall back to -1 or "". Predicates only require non-empty
		 * text; numbers are checked later when parsed.
		 */
		ID("ID", 3, x -> x.length() >= 1), 
		NAME("Nome", 10, x -> x.length() > 0),
		PRICE("Prezzo", 3, x -> x.length() >= 1),
		INGREDIENTS("Ingredienti", 10, x -> x.length() > 0);
		
		// ogni costante contiene il relativo nome, lunghezza e predicato
		private String name;
		private int length;
		private Predicate<String> pred;
		
        /**
         * length is the column count given to the JTextField, which sets its preferred width, not
         * a character limit.
         */
        Field(String name, int length, Predicate<String> pred){
        	this.name = name;
    		this.length = length;
    		this.pred = pred;
        }
		
    	/**
    	 * 
    	 * @return il nome relativo al constant field
    	 */
        @Override
        public String getName() { 
            return name; 
        }
        
    	/**
    	 * 
    	 * @return la lunghezza del campo
    	 */
        @Override
        public int getLength() { 
            return length; 
        }
        
        /**
         * 
         * @return il predicato della costante
         */
        @Override
        public Predicate<String> getPredicate(){
    	    return pred;
        	}
    };

    /**
     * enum utilizzato come strategia
     * di {@link MenuEditorForm}.
     * 
     */
	@Override
	public List<IFormField> fields() {
		// Declaration order of the constants sets the row order of the fields in the form.
		return Arrays.asList(Field.values());
	}
}
