package ordini.gui.view;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer che centra il contenuto delle celle.
 */
class CentAlignTableCellRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 1L;

	public CentAlignTableCellRenderer() {
		setHorizontalAlignment(SwingConstants.CENTER);
	}
}
