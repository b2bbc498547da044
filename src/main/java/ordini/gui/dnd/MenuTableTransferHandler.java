/*
 * Lets a JTable act as a drag source that offers only moves, exports the selected row's column-0
 * id as plain text, and clears the table's selection once a move completes.
 */
package ordini.gui.dnd;

import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.TransferHandler;
import javax.swing.table.DefaultTableModel;

public class MenuTableTransferHandler extends TransferHandler {

	private static final long serialVersionUID = 1L;
	
	@Override
	public int getSourceActions(JComponent comp) {
		return MOVE;
	}
	
	@Override
	public Transferable createTransferable(JComponent comp) {
		int rowIndex = ((JTable) comp).getSelectedRow();
		DefaultTableModel model = (DefaultTableModel) ((JTable) comp).getModel();
		// The cast unboxes an Integer, so column 0 must hold one; id 12 travels as the string
		// "12".
		int id = (int) model.getValueAt(rowIndex, 0);
		return new StringSelection(Integer.toString(id));
	}
	
	@Override
	public void exportDone(JComponent comp, Transferable tran, int action) {
		if (action == MOVE) {
			((JTable) comp).clearSelection();
		}
	}
}
