/*
 * Shows the application-modal start menu whose three buttons hand control to the attached
 * controller: openAdd, openRemove, or openListToRemove with an empty name. Closing the window asks
 * the controller to save and then hides it. attachViewObserver must run before any button is
 * clicked or the window is closed, because every listener reads the controller field.
 */
package prenotazioni.view;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;

import prenotazioni.controller.IController;

public class FirstView extends JDialog implements IViewStandard{
	/**
	 * Prima schermata con permette di scegliere cosa fare.
	 */
	private static final long serialVersionUID = 6506307169796533235L;
	private IController controller;

/**
 * Costruttore.
 */
	public FirstView(){

		// Application-modal blocks the app's other windows, except those that set
		// APPLICATION_EXCLUDE, as the add, remove and list windows do.
		super.setModalityType(ModalityType.APPLICATION_MODAL);
		setLayout(new FlowLayout());
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		setClose();
		setTitle("Scegli cosa fare");
		getContentPane().setBackground(Color.ORANGE);

		JButton badd = new JButton("AGGIUNGI");
		// The field is read when the button is clicked, not when the listener is built, so
		// attaching the controller after construction still works.
		badd.addActionListener(e -> controller.openAdd());
		JButton remove = new JButton("RIMUOVI");
		remove.addActionListener(e -> 
			controller.openRemove()
		);
		JButton list = new JButton("TUTTE LE PRENOTAZIONI");
		list.addActionListener(e -> 
			controller.openListToRemove("")
		);

		getContentPane().add(badd);
		getContentPane().add(remove);
		getContentPane().add(list);
		pack();
		setLocationRelativeTo(null);
	}
	/**
	 * Settaggio operazione dopo la chiusura della finestra.
	 */
	private void setClose(){
		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e){
				controller.save();
				setVisible(false);
			}
		});

	}
	/**
	 * {@InheritDoc}
	 */
	@Override
	public void open(){
		setVisible(true);
	}
	/**
	 * {@InheritDoc}
	 */
	@Override
	public void attachViewObserver(IController ctrl) {
		this.controller=ctrl;
	}

}
