/*
 * Lists reservations in a table and removes the selected one through the controller. The
 * controller supplies a map keyed by integer through setMap before open. open appends one row per
 * entry and records each key in a list at the same position, so a selected row index leads back to
 * its key. Every result or error dialog, and closing the window, empties the table and key list
 * and hides the frame, so the next open starts from an empty table.
 */
package prenotazioni.view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.DefaultTableModel;

import prenotazioni.ScreenDimension;
import prenotazioni.controller.IController;
import prenotazioni.model.Reservation;

public class ViewList extends JFrame implements IViewRemove {

	private static final long serialVersionUID = 36984353026349085L;

	private IController ctrl;
	/**
	 * Source of the rows. When it is null, open shows the frame with an empty table and a
	 * no-reservations message.
	 */
	private Map<Integer,Reservation> map;
	/*
	 * Solo per il settaggio della dimensione della finestra.
	 */	
	private final int sw = ScreenDimension.getDimension().getFirst();
	private final int sh = ScreenDimension.getDimension().getSecond();

	/**
	 * Column headers. The first column shows the map key under the heading Numero.
	 */
	private static final String[] PROPS= new String[]{"Numero","Nome","Giorno","Ora"};
	private static final Object[][] INIT_DATA = new Object[][] {};
	private final DefaultTableModel tm = new DefaultTableModel(INIT_DATA,PROPS);
	/*
	 * Finestra
	 */
	private final JButton remove = new JButton("Rimuovi");
	private final JTable table = new JTable(tm);
	/**
	 * Map keys in row order: list.get(row) is the key of table row row.
	 */
	private final List<Integer> list = new ArrayList<>();

	public ViewList(){		
		// Excluded from application-modal blocking, so this frame stays usable while the modal
		// start menu is shown.
		super.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		setClose();

		setResizable(false);
		setTitle("Prenotazioni");


		final JScrollPane scroll = new JScrollPane(table);
		scroll.setBackground(Color.ORANGE);


		table.setFillsViewportHeight(true);
		scroll.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

		//settare il pannello est
		final JPanel pEastInternal = new JPanel(new GridBagLayout());
		final GridBagConstraints cnst= new GridBagConstraints();

		cnst.gridy = 0;
		cnst.fill = GridBagConstraints.HORIZONTAL;
		pEastInternal.add(remove,cnst);

		remove.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(final ActionEvent e) {
				// No row sorter is set on the table, so the selected view row equals the model row
				// and its position in list. A value of -1 means nothing is selected.
				final int row = table.getSelectedRow();
				if(row == -1){
					openDialogError("NON C'È NULLA DI SELEZIONATO!");
					return;
				}
				// The result dialog's OK resets and hides this frame, so after one removal the
				// list must be reopened to see the updated reservations.
				final boolean ris = ctrl.remove(list.get(row));
				if(ris){
					openDialogOK();
				} else {
					openDialogError("ERRORE DURANTE LA RIMOZIONE DELLA PRENOTAZIONE!");
				}
			}

		});

		final JPanel pEast = new JPanel(new FlowLayout());
		pEast.setBackground(Color.ORANGE);
		pEast.add(pEastInternal);

		//panel principale
		final JPanel jp = new JPanel();
		add(jp);
		jp.setLayout(new BorderLayout());
		jp.add(scroll,BorderLayout.CENTER);
		jp.add(pEast,BorderLayout.EAST);

		pack();
		setLocationRelativeTo(null);

	}


	@Override
	public void setMap(final Map<Integer, Reservation> mappa) {
		this.map = mappa;

	}
	/**
	 * Settaggio operazione dopo la chiusura della finestra.
	 */
	private void setClose(){
		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e){
				reset();
			}
		});
	}
	/**
	 * {@InheritDoc}
	 */
	@Override
	public void open() {
		if(this.map!=null){

			// Rows follow the map's key iteration order, and each key is added to list in the same
			// step, which keeps the two aligned.
			for(int i:this.map.keySet()){
				tm.addRow(new Object[]{i,this.map.get(i).getName(),this.map.get(i).getDay().toString(),this.map.get(i).getHour().toString()});
				this.list.add(i);
			}
		} else {
			// The frame is made visible first. The modal error dialog then blocks until it is
			// dismissed, and its OK resets and hides the frame again.
			setVisible(true);
			openDialogError("NESSUNA PRENOTAZIONE!");
			return;
		}
		setVisible(true);
	}
	/**
	 * {@InheritDoc}
	 */
	@Override
	public void attachViewObserver(IController controller) {
		this.ctrl = controller;

	}
	/**
	 * Resetta il dialog.
	 * @param dialog 
	 */
	private void resetD(final JDialog dialog){
		dialog.setVisible(false);
		reset();
	}
	/**
	 * Reset della finestra.
	 */
	private void reset(){
		// Setting the data vector to the empty initial rows with the same headers drops all rows
		// but keeps the columns. The key list is cleared with it so both stay aligned.
		tm.setDataVector(INIT_DATA,PROPS);
		this.list.clear();
		setVisible(false);
	}
	/**
	 * setting del dialog.
	 * @param d
	 */
	private void setDialog(JDialog d){
		d.setLayout(new BorderLayout());
		d.setTitle("RISULTATO");

		// The dialog size is a fraction of the screen: a 1920 by 1080 screen gives 384 by 270
		// pixels.
		d.setSize(sw/5,sh/4);
		d.getContentPane().setBackground(Color.WHITE);
		d.setLocationRelativeTo(null);
	}
	/**
	 * Open dialog OK;
	 */
	private void openDialogOK(){
		final JDialog dialog = new JDialog(this,true);
		setDialog(dialog);

		final JLabel message = new JLabel("Rimozione avvenuta con successo!");

		final JButton ok = new JButton("OK");
		ok.addActionListener(e -> resetD(dialog));

		dialog.add(ok,BorderLayout.SOUTH);
		dialog.add(message,BorderLayout.CENTER);
		dialog.setVisible(true);
	}
	/**
	 * open Dialog ERROR.
	 * @param msg messaggio da visualizzare.
	 */
	private void openDialogError(final String msg){
		final JDialog dialog = new JDialog(this,true);
		setDialog(dialog);

		final JLabel message = new JLabel(msg);

		final JButton ok = new JButton("OK");
		ok.addActionListener(e -> resetD(dialog));

		dialog.add(ok,BorderLayout.SOUTH);
		dialog.add(message,BorderLayout.CENTER);
		dialog.setVisible(true);
	}


}
