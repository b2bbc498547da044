/*
 * Base dialog for views: it sets the title at construction, leaves clearData to subclasses, and
 * shows errors and information as modal option panes placed relative to this dialog, each with a
 * fixed caption.
 */
package ordini.gui.view;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import ordini.interfaces.IBasicView;

/**
 * Astrazione di una classe base per una {@link JDialog}.
 * 
 */
public abstract class AbstractBasicView extends JDialog implements IBasicView {

	
	private static final long serialVersionUID = 1L;
	private static final String ERROR = "Errore";
	private static final String INFO = "Info";
	
	/**
	 * Only the title is set here, so modality, layout and content are left to subclasses.
	 */
	public AbstractBasicView(String title) {
		super.setTitle(title);
	}	

	@Override
	public abstract void clearData();

	@Override
	public void notifyErrorOccurred(String msg) {
		JOptionPane.showMessageDialog(this, msg, ERROR, JOptionPane.ERROR_MESSAGE);
	}
	
	@Override
	public void notifyInfoMessage(String msg) {
		JOptionPane.showMessageDialog(this, msg, INFO, JOptionPane.INFORMATION_MESSAGE);
	}
}
