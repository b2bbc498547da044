package ordini.gui.view;

import javax.swing.table.DefaultTableModel;

/**
 * Modello della tabella dell'ordine di {@link OrdersView}.
 */
class OrderTableModel extends DefaultTableModel {

	private static final long serialVersionUID = 1L;
	private static final int QUANTITY_COLUMN = 2;
	/**
	 * Order must match the rows built in OrdersView.addData: id, name, quantity, price, total.
	 */
	private final Class<?>[] columnTypes = new Class<?>[] {
		Integer.class, String.class, Integer.class, Double.class, Double.class
	};
	private static final String[] ORDER_TAB_HEADER = new String[] {
			"id", "Prodotto", "Quantità", "Prezzo", "Totale"};

	public OrderTableModel(Object[][] data) {
		super(data, ORDER_TAB_HEADER);
	}

	@Override
	public Class<?> getColumnClass(int c) {
		return columnTypes[c];
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		// Only the quantity is edited in place; the new value reaches OrderTableChangeListener.
		return col == QUANTITY_COLUMN;
	}
}
