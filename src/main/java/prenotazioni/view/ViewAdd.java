/*
 * Collects a customer name, party size, date and time, asks the controller to book it, and reports
 * the outcome in modal message dialogs. open fills the combo boxes so each list starts from the
 * current day, month, year, hour and minute. The OK button turns the selections back into a
 * DayImpl and a Time by index into parallel string arrays. The controller answers with a Time: a
 * positive hour means booked, either at the asked time or at another slot the user may accept,
 * while other hours are matched against DefineReturn codes. Closing the window or dismissing any
 * message clears every field and combo item and hides the window.
 */
package prenotazioni.view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.time.LocalDate;
import java.time.LocalDateTime;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import prenotazioni.DefineReturn;
import prenotazioni.ScreenDimension;
import prenotazioni.controller.IController;
import prenotazioni.giorni.DayImpl;
import prenotazioni.giorni.Month;
import prenotazioni.model.Time;

public class ViewAdd extends JDialog implements IViewStandard {
	/**
	 * Permette la visualizzazione della finestra di aggiunta di una prenotazione al sistema.
	 */

	private static final long serialVersionUID = 3679643024698802526L;
	/**
	 * Counts used to build the rotating combo lists. NDAY is 31 for every month, so days a month
	 * lacks can still be chosen; the OK listener reports an IllegalArgumentException raised while
	 * building the date as a wrong date.
	 */
	private static final int NDAY = 31;
	private static final int NMONTH = 12;
	private static final int NHOUR = 24;
	private static final int NMINUTES = 60;
	/**
	 * Divisors of the screen width that give the text fields' column counts, so the fields scale
	 * with the screen. For example, a 1920-pixel width gives 24 columns for the name and 5 for the
	 * number.
	 */
	private static final int LENGHT_NAME = 80;
	private static final int LENGHT_NUM = 350;
	private IController ctrl;

	/*
	 * Finestra
	 */
	private final Container pane = getContentPane();
	private final JPanel pButton = new JPanel(new FlowLayout());
	/*
	 * Solo per il settaggio della dimensione della finestra.
	 */	
	private final int sw = ScreenDimension.getDimension().getFirst();
	private final int sh = ScreenDimension.getDimension().getSecond();

	/*
	 * Combo Box
	 */
	private final JTextField tfName = new JTextField(this.sw/LENGHT_NAME);
	private final JTextField tfNum = new JTextField(this.sw/LENGHT_NUM);
	/**
	 * The combo boxes start empty. setButton fills them on each open and reset empties them on
	 * close, so their items do not accumulate across openings.
	 */
	private final JComboBox<String> cbDay;
	private final JComboBox<Month> cbMonth;
	private final JComboBox<String> cbYear;
	private final JComboBox<String> cbHour;
	private final JComboBox<String> cbMin;
	/*
	 * Array che contengono i possibili valori.
	 */
	private String aDay[];
	private String aHour[];
	private String aMinutes[];
	/*
	 * LayOut
	 */
	private final JPanel pNorth = new JPanel(new FlowLayout());
	private final JPanel pCenter = new JPanel(new FlowLayout());
	private final JPanel pSouth = new JPanel(new FlowLayout());

	/*
	 * Costruttore.
	 */
	public ViewAdd(){
		// Excluded from application-modal blocking, so this window stays usable while the modal
		// start menu is shown.
		super.setModalExclusionType(ModalExclusionType.APPLICATION_EXCLUDE);
		// Closing is handled by the listener from setClose, which resets the window instead of
		// disposing it, so the same instance can be reopened.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		setClose();
		/*
		 * Setting layout.
		 */
		setColor(pNorth);
		setColor(pCenter);
		setColor(pSouth);
		setColor(pButton);
		setTitle("Nuova pronotazione");
		setLocationRelativeTo(null);
		/**
		 * 
		 * 	MENU' PRINCIPALE
		 */
		final JLabel labname = new JLabel("Nome: ");
		final JLabel labnum =new JLabel("Numero: "); 
		pNorth.add(labname);
		pNorth.add(this.tfName);
		pNorth.add(labnum);
		pNorth.add(this.tfNum);

		/*
		 * 
		 * DATA E ORA
		 * 
		 */
		final JLabel labday =new JLabel("Giorno:");
		final JLabel labmonth =new JLabel("Mese: ");
		final JLabel labyear =new JLabel("Anno: ");
		final JLabel labhour =new JLabel("Ora: ");
		final JLabel labmin =new JLabel("Minuti: ");
		//Day
		this.cbDay = new JComboBox<>();
		this.pCenter.add(labday);
		this.pCenter.add(this.cbDay);
		//Month
		this.cbMonth = new JComboBox<>();
		this.pCenter.add(labmonth);
		this.pCenter.add(this.cbMonth);
		//Year
		this.cbYear = new JComboBox<>();
		this.pCenter.add(labyear);
		this.pCenter.add(this.cbYear);
		//ora
		this.cbHour = new JComboBox<>();
		this.pSouth.add(labhour);
		this.pSouth.add(this.cbHour);
		//minuti
		this.cbMin = new JComboBox<>();
		this.pSouth.add(labmin);
		this.pSouth.add(this.cbMin);
		/**
		 * 
		 * 	BUTTON
		 */
		final JButton end = new JButton("OK");
		end.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(final ActionEvent arg0) {
				// Hour and minute are read from the arrays by selected index, so the arrays and
				// combo items must stay in the same order.
				final Time orario = new Time(Integer.parseInt(aHour[cbHour.getSelectedIndex()]),Integer.parseInt(aMinutes[cbMin.getSelectedIndex()]));

				try{


					// The year is the current year plus the selected index, which holds because
					// the year list starts at the current year in steps of one. A non-numeric
					// party size makes parseInt in add throw NumberFormatException, a subclass of
					// IllegalArgumentException, so it lands in the same catch as a bad date.
					final DayImpl giorno = new DayImpl(Integer.parseInt(aDay[cbDay.getSelectedIndex()]),(Month)cbMonth.getSelectedItem(),LocalDate.now().getYear()+cbYear.getSelectedIndex());
					add(giorno, orario);
				}catch(IllegalArgumentException e){
					openDialog("DATA ERRATA!");

				}
			}

		});

		this.pButton.add(end);
		this.pane.setLayout(new BoxLayout(this.pane,BoxLayout.Y_AXIS));
		this.pNorth.setAlignmentX(Component.CENTER_ALIGNMENT);
		this.pane.add(this.pNorth);
		this.pCenter.setAlignmentX(Component.CENTER_ALIGNMENT);
		this.pane.add(this.pCenter);
		this.pSouth.setAlignmentX(Component.CENTER_ALIGNMENT);
		this.pane.add(this.pSouth);
		this.pButton.setAlignmentX(Component.CENTER_ALIGNMENT);
		this.pane.add(this.pButton);

		pack();
	}
	/**
	 * @param panel
	 * 
	 * set delle proprietà di un pannello.
	 */
	private void setColor(final JPanel panel){
		panel.setBackground(Color.ORANGE);
	}
	/**
	 * Settaggio azione di chiusura della finestra.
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
	 * Riempie i bottoni dei JCombo con i giusti elementi.
	 */
	private void setButton(){
		//day
		this.aDay = new String[NDAY];
		for(int i=0;i<NDAY;i++){
			// Rotates 1..31 so the list starts at today. If today is the 29th, the list reads 29,
			// 30, 31, 1, 2, ..., 28.
			final int g = (LocalDate.now().getDayOfMonth()+i -1) % NDAY + 1;
			this.aDay[i]= Integer.toString(g);
			this.cbDay.addItem(Integer.toString(g));
		}
		//month
		final Month[] aMonth =new Month[NMONTH];
		// Uses the java.time month's ordinal, which is 0 for January, to start the list at the
		// current month and wrap around.
		final int m = LocalDate.now().getMonth().ordinal();
		for(int i=0;i<NMONTH;i++){
			aMonth[i]=Month.values()[(m+i)%NMONTH];
			this.cbMonth.addItem(aMonth[i]);
		}
		//year
		final String[] aYear = new String[10];
		// Offers the current year and the next eight, in order, matching the year arithmetic in
		// the OK handlers.
		for(int i=0;i<9;i++){
			aYear[i]=Integer.toString(LocalDate.now().getYear()+i);
			this.cbYear.addItem(aYear[i]);
		}
		//hour
		this.aHour = new String[NHOUR+1];
		int n;
		// The expression starth+i+1 reduces to the current hour plus i, modulo 24, so the list
		// begins at the current hour: at 22 it reads 22, 23, 00, 01, and so on. There are NHOUR+1
		// entries, so the current hour appears again as the last item.
		final int starth = LocalDateTime.now().getHour()-1;
		for(int i=0;i<NHOUR+1;i++){
			n=(starth+i+1) % NHOUR;
			if(n<10) {
				// Single-digit values get a leading zero so they display as, for example, 09, and
				// parseInt still reads them as 9.
				this.aHour[i] = new StringBuilder("0").append(Integer.toString(n)).toString();
				this.cbHour.addItem(this.aHour[i]);
			}else{
				this.aHour[i]= Integer.toString(n);
				this.cbHour.addItem(this.aHour[i]);
			}
		}
		//minutes
		this.aMinutes = new String[NMINUTES];
		// Minutes start at the current minute and wrap. At minute 58 the list reads 58, 59, 00,
		// 01, and so on.
		int startm = LocalDateTime.now().getMinute();
		for(int i=0;i<NMINUTES;i++){
			n = (startm + i) % NMINUTES;
			if(n<10) {
				this.aMinutes[i] = new StringBuilder("0").append(Integer.toString(n)).toString();
				this.cbMin.addItem(this.aMinutes[i]);
			}else{
				this.aMinutes[i]= Integer.toString(n);
				this.cbMin.addItem(this.aMinutes[i]);
			}
		}
	}
	/**
	 * {@InheritDoc}
	 */
	@Override
	public void attachViewObserver(final IController controller) {
		this.ctrl = controller;
	}
	/**
	 * {@InheritDoc}
	 */
	@Override
	public void open() {
		// The combos are refilled with the current date and time on every opening; this relies on
		// reset having emptied them when the window was last closed.
		setButton();
		setLocationRelativeTo(null);
		this.setEnabled(true);
		this.setVisible(true);
		// The warning appears after the window is visible. Because openDialog resets the view once
		// the message is dismissed, a failed settings check also closes the add window.
		if(!ctrl.checkSet()){
			openDialog("CONTROLLA LE IMPOSTAZIONI!");
		}
	}
	/**
	 * @param giorno
	 * @param orario
	 * 
	 * permette il tentativo di aggiunta di una prenotazione ad un Ristorante.
	 */
	private void add(final DayImpl giorno, final Time orario) {
		final String rname = this.tfName.getText();
		final String rnum = this.tfNum.getText();
		// An empty name, an empty number or a number of exactly "0" stops here, before the
		// controller is called.
		if ("".equals(rname) || "".equals(rnum) || "0".equals(rnum)){
			openDialog("INSERIRE NOME E NUMERO");
			return;
		}
		// The hour of the returned Time doubles as a status: a positive hour means a slot was
		// found, while the switch below maps other values to DefineReturn codes.
		final Time ris = ctrl.addReservation(rname, Integer.parseInt(rnum), orario, giorno);
		//var ora
		if (ris.getHour()>0){
			//ok
			if (ris.compareTo(orario)==0){
				openDialog("Prenotazione avvenuta all'ora richiesta!");
				return;
			}
			//ok
			else{
				openDialogChangeHour(ris);
				return;
			}
		}
		//var negativa
		switch (ris.getHour()){
		case DefineReturn.DAYCLOSE: openDialog("Il ristorante il giorno richiesto \u00e8 chiuso."); 
		return;
		// The party size is read from the text field again to build the message.
		case DefineReturn.TOOLATE: openDialog("Per "+Integer.parseInt(this.tfNum.getText())+" persone l'orario richiesto \u00e8 troppo tardi."); 
		return;
		case DefineReturn.DAYFULL: openDialog("Dopo le ore "+orario.getHour()+"."+orario.getMinute()+" non c'\u00e8 pi\u00f9 posto."); 
		return;
		case DefineReturn.DAYPAST: openDialog("La data \u00e8 passata!");
		return;
		//prosegue anche con il messaggio di chiusura
		case DefineReturn.DATEWRONG: openDialog("CONTROLLA I DATI");
		case DefineReturn.TIMECLOSE: openDialog("Il ristorante all'ora richiesta \u00e8 chiuso."); 
		return;
		default: break;
		}
	}
	/**
	 * Resetta la ViewAdd.
	 */
	private void reset(){
		// Clears the inputs and empties every combo, so the next open can refill them from the
		// current date and time.
		this.tfName.setText("");
		this.tfNum.setText("");
		this.cbDay.removeAllItems();
		this.cbMonth.removeAllItems();
		this.cbYear.removeAllItems();
		this.cbHour.removeAllItems();
		this.cbMin.removeAllItems();
		this.setVisible(false);
	}
	/**
	 * @param dialog
	 * 
	 * Resetta il dialog passato.
	 */
	private void reset(final JDialog dialog){
		dialog.dispose();
		reset();
	}
	/**
	 * @param dialog
	 * 
	 * Setting delle proprietà di un dialog.
	 */
	private void setDialog(final JDialog dialog){
		dialog.setLayout(new BorderLayout());
		dialog.setTitle("RISULTATO");
		dialog.getContentPane().setBackground(Color.WHITE);
		dialog.setSize(sw/4,sh/6);
	}
	/**
	 * @param msg
	 * Riceve una stringa da mostrare all'interno del dialog.
	 * 
	 * Open dialog.
	 */
	private void openDialog(final String msg){
		// The dialog is modal, so setVisible blocks until the dialog closes. The reset that
		// follows then disposes it and clears and hides this window, whether the user pressed OK
		// or closed the dialog.
		final JDialog dialog = new JDialog(this,true);
		setDialog(dialog);
		final JLabel message = new JLabel(msg);

		final JButton ok = new JButton("OK");
		ok.addActionListener(e-> reset(dialog));

		dialog.add(ok,BorderLayout.SOUTH);
		dialog.add(message,BorderLayout.CENTER);

		dialog.setLocationRelativeTo(null);
		dialog.setVisible(true);
		reset(dialog);
	}
	/**
	 * @param or
	 * 
	 * Open dialog che mostra l'orario disponibile.
	 */
	private void openDialogChangeHour(final Time or){
		final JDialog dialog = new JDialog(this,true);
		setDialog(dialog);
		final JPanel panelButton = new JPanel(new FlowLayout());
		final JLabel message1 = new JLabel("All'ora richiesta il ristornate \u00e8 pieno.");
		// Minutes are zero-padded, so a slot at 20:05 shows as 20.05.
		final JLabel message2 = new JLabel("Prima disponiblit\u00e0: "+or.getHour()+"."+String.format("%02d", or.getMinute()));
		final JButton ok = new JButton("OK");

		ok.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(final ActionEvent arg0) {
				// The date is rebuilt from the current combo selections, so they must still hold
				// the values from the first attempt; the view is only reset after this retry.
				final DayImpl giorno = new DayImpl(Integer.parseInt(aDay[cbDay.getSelectedIndex()]),(Month)cbMonth.getSelectedItem(),LocalDate.now().getYear()+cbYear.getSelectedIndex());
				final Time ora = new Time(or.getHour(),or.getMinute());
				// Hidden first, or Swing shows this dialog again with the booking window.
				dialog.setVisible(false);
				// The retry asks for the proposed slot itself, so a matching answer ends in the
				// booked-at-requested-time message.
				add(giorno,ora);
				reset(dialog);
			}
		});
		final JButton cancel = new JButton("Cancel");
		cancel.addActionListener(e-> reset(dialog));

		panelButton.add(ok);panelButton.add(cancel);
		dialog.add(panelButton,BorderLayout.SOUTH);
		dialog.add(message1,BorderLayout.NORTH);
		dialog.add(message2,BorderLayout.CENTER);

		dialog.setLocationRelativeTo(null);
		dialog.setVisible(true);
	}
}
