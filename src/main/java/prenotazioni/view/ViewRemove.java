/*
 * Asks for a customer name and, when OK is pressed, passes the typed text to the controller's
 * openListToRemove. After OK the field is cleared and the frame is hidden. Closing the window does
 * the same without calling the controller. attachViewObserver must run before OK is used, because
 * the listener reads the controller field.
 */
package prenotazioni.view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import prenotazioni.ScreenDimension;
import prenotazioni.controller.IController;

public class ViewRemove extends JFrame implements IViewStandard {
	/**
	 * Permette la visualizzazione della finestra in cui inserire il nome
	 * della prenotazione da rimuovere.
	 */
	private static final long serialVersionUID = -233784901487491243L;
	private static final int LENGHT_NAME = 75;
	/*
	 * Solo per il settaggio della dimensione della finestra.
	 */	
	private final int sw = ScreenDimension.getDimension().getFirst();
	private final int sh = ScreenDimension.getDimension().getSecond();

	private IController ctrl;
	/**
	 * The column count scales with the screen width: a 1920-pixel screen gives 25 columns.
	 */
	private final JTextField name = new JTextField(sw/LENGHT_NAME);
	/**
	 * Costruttore.
	 * 
	 */
	public ViewRemove(){

		// Excluded from application-modal blocking, so this frame stays usable while the modal
		// start menu is shown.
		super.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
		setLayout(new BorderLayout());
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		setClose();
		// The frame is a third of the screen wide and a fifth as tall, for example 640 by 216 on a
		// 1920 by 1080 screen.
		setSize(sw/3,sh/5);
		setTitle("Rimuovi prenotazione");				
		setLocationRelativeTo(null);

		//pannello central
		final JPanel central = new JPanel(new  FlowLayout());
		central.setBackground(Color.ORANGE);
		JLabel labname = new JLabel("Nome: ");
		central.add(labname);
		central.add(name);
		//tasto di conferma
		final JPanel south = new JPanel(new FlowLayout());
		final JButton ok = new JButton("OK");
		ok.addActionListener(e -> {
				ctrl.openListToRemove(name.getText());
				// Clearing the field before hiding means the next opening starts with an empty
				// field.
				name.setText("");
				setVisible(false);	
			}
		);
		south.add(ok);south.setBackground(Color.ORANGE);
		//aggiunta dei pannelli al frame
		getContentPane().add(central,BorderLayout.CENTER);
		getContentPane().add(south,BorderLayout.SOUTH);
	}
	/**
	 * Settaggio dell'operazione dopo la chiusura della finestra.
	 */
	private void setClose(){
		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e){
				name.setText("");
				setVisible(false);
			}
		});
	}
	/**
	 * {@InheritDoc}
	 */
	@Override
	public void open() {
		this.setVisible(true);
	}
	/**
	 * {@InheritDoc}
	 */
	@Override
	public void attachViewObserver(IController controller) {
		this.ctrl = controller;
	}

}
