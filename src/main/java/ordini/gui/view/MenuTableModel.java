/*
 * Table model with four fixed columns (id, product, ingredients and price) that refuses cell edits
 * and declares column types so that tables can choose renderers by type.
 */
package ordini.gui.view;

import javax.swing.table.DefaultTableModel;

/**
 * Modello delle tabelle di {@link MenuEditorView}.
 * 
 */
class MenuTableModel extends DefaultTableModel {
	
	
	private static final long serialVersionUID = 1L;
	private final Class<?>[] columnTypes = new Class<?>[] {
		    Integer.class, String.class, String.class, Double.class
	};
	private static final String[] MENU_TAB_HEADER = new String[] {
			"id", "Prodotto", "Ingredienti", "Prezzo"};
	 
    public MenuTableModel(Object[][] data) {
		super(data, MENU_TAB_HEADER);
	}

	@Override
    public Class<?> getColumnClass(int c) {
        // Index c must be 0 to 3, or the array access throws ArrayIndexOutOfBoundsException.
        return columnTypes[c];
    }
    
    @Override
    public boolean isCellEditable(int row, int col) {
        // No cell is ever editable, so users cannot edit rows in place in the table.
        return false;
    }
}
