/*
 * Runs the Swing payment dialog in which a bill is chosen, its order is shown in a read-only table
 * and it is paid through the controller with one of the methods it names. open() fills the bill
 * selector and shows the dialog only when some order has products. Picking a bill fixes
 * selectedIndex, which every later controller call uses; picking a method installs a new payment
 * object on the controller and sets which buttons appear. Part payments and per-meal payments lock
 * both selectors and enable "Paga" once the controller reports the total covered; "Paga" removes
 * the order and reservation and resets the dialog.
 */
package payment.view;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import ordini.interfaces.IOrder;
import ordini.interfaces.IProduct;

import payment.controller.IPaymentController;
import payment.model.OnePayAll;
import payment.model.PayTheirOwn;
import payment.model.SplitBill;

import prenotazioni.model.ReservationManager;

public class PaymentView implements IPaymentView {

	private static final String PART_COST = "Quota singola : ";
	private static final String PARTIAL = "Parziale : ";
	private static final String TOTAL = "Totale : ";
	private static final String PAY_PEOPLE = "Persone pagato : ";
	private static final String PEOPLE = "N. Persone  : ";
	/**
	 * Shown in the labels as the starting figures before a bill or method is chosen.
	 */
	private static final int NO_PEOPLE = 0;
	private static final double NO_MONEY = 0.0;
	private static final int NO_ROWS = 0;
	private static final int NO_BILLS = 0;
	/**
	 * Passed to setSelectedIndex to clear a combo box, and returned by getSelectedIndex when
	 * nothing is selected.
	 */
	private static final int NONE_SELECTION  = -1;
	private static final String[] COLUMNS_HEADERS = {"Portata", "Prezzo €", "Quantità", "Totale €"};
	
	private final JDialog window;

	private final JComboBox<String> billSelector = new JComboBox<>();
	/**
	 * Holds the order/reservation id parsed from the chosen bill entry, not the entry's position
	 * in the combo box.
	 */
	private int selectedIndex = NONE_SELECTION;	

	/**
	 * Starts with no rows; fillTab and startSituation rebuild its contents.
	 */
	private final ImmutableTableModel tm = new ImmutableTableModel(COLUMNS_HEADERS, NO_ROWS);
	private final JTable tab = new JTable(tm);
	private final JScrollPane orderDoc = new JScrollPane(tab);
	private final JLabel total = new JLabel();
	private final JComboBox<String> methodSelector = new JComboBox<>();
	private final JButton payButton = new JButton();

	private final JLabel onePart = new JLabel();
	private final JLabel partial = new JLabel();

	private final JButton payPart = new JButton();
	private final JButton payMeals = new JButton();
	private final JLabel paidPeople = new JLabel();
	private final JLabel totalPeople = new JLabel();
	private final MainPanel mp = new MainPanel();
	private final SidePanel eastP = new SidePanel(2);
	private final SidePanel westP = new SidePanel(2);
	private IPaymentController contr;
	
	
	public PaymentView(final IPaymentController contr) {	
		Objects.requireNonNull(contr, "no valid controller payment");
		this.contr = contr;
		// The modality given here is replaced by DOCUMENT_MODAL in setMainPanelSettings, which
		// runs next.
		window = new JDialog((Frame) null, Dialog.ModalityType.APPLICATION_MODAL);

		setMainPanelSettings();

		setComponent();
		setBody();
		// Listeners are added only after the components are set up, so the initial
		// setSelectedIndex calls in setMethodSelector run before any listener exists.
		setListener();
		
		// pack comes before centerWindow because centering reads the packed width and height.
		window.pack();
		centerWindow(window);
	}

	@Override
	public void addController(IPaymentController controller) {
		Objects.requireNonNull(controller, "no valid controller payment");
		this.contr = controller;
	}

	@Override
	public void hide() {
		window.setVisible(false);
	}
	
	@Override
	public void open() {
		// startSituation runs whether or not bills exist, so a reopened dialog never shows the
		// previous bill or method.
		final boolean hasBills = setBillSelector();
		startSituation();
		if(hasBills) {
			window.setVisible(true);
		}
	}

	private void setMainPanelSettings() {
		window.setModalityType(Dialog.ModalityType.DOCUMENT_MODAL);
		window.setTitle("Pagamento");
		window.add(mp);
		mp.add(westP, BorderLayout.WEST);
		mp.add(eastP, BorderLayout.EAST);
		westP.setInsets(5, 5, 5, 5);
		eastP.setInsets(5, 5, 5, 5);
		window.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	}

	private void setComponent() {
		setOrderDoc();
		setTotal();
		setMethodSelector();
		setPayButton();
		setOptionalComponent();
	}

	private void setOrderDoc() {
		tab.setColumnSelectionAllowed(false);
		tab.getTableHeader().setReorderingAllowed(false);
		orderDoc.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
	}

	private void setTotal() {
		total.setText(TOTAL + NO_MONEY);
	}

	private void setMethodSelector() {
		// The listeners compare the selected item with these method names.
		for (final String s : contr.getAllMethod()) {
			methodSelector.addItem(s);
		}
		methodSelector.setSelectedIndex(NONE_SELECTION);
		methodSelector.setEnabled(false);
	}

	private void setPayButton() {
		payButton.setText("Paga");
		payButton.setEnabled(false);
	}

	private void setOptionalComponent() {
		onePart.setText(PART_COST + NO_MONEY);
		onePart.setVisible(false);
		partial.setText(PARTIAL + NO_MONEY);
		partial.setVisible(false);
		payPart.setText("Paga parte");
		payPart.setVisible(false);
		payMeals.setText("Paga pasto");
		payMeals.setVisible(false);
		paidPeople.setText(PAY_PEOPLE + NO_PEOPLE);
		paidPeople.setVisible(false);
		totalPeople.setVisible(false);
	}

	private void setBody() {
		westP.add(billSelector);
		mp.add(orderDoc, BorderLayout.CENTER);
		eastP.add(methodSelector);
		eastP.add(onePart);
		eastP.add(partial);
		eastP.add(total);
		eastP.add(paidPeople);
		eastP.add(totalPeople);
		eastP.add(payPart);
		eastP.add(payMeals);
		eastP.add(payButton);
	}

	private void setListener() {
		setBillSelectorLiStener();
		setMethodSelectorListener();
		setpayPartListener();
		setPayMealsListener();
		setPayButtonLiStener();
	}

	private void setBillSelectorLiStener() {
		// Moves the whole dialog to a new bill: table, total, party size and, if a method is
		// already chosen, the controller's order, people count and split-bill share.
		billSelector.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				calculateIndex();
				partial.setText(PARTIAL + NO_MONEY);
				paidPeople.setText(PAY_PEOPLE + NO_PEOPLE);
				// When the selection is cleared, only the partial and paid-people labels are
				// reset.
				if (billSelector.getSelectedIndex() != NONE_SELECTION) {
					methodSelector.setEnabled(true);
					fillTab(contr.getOrdersModel().getOrdersMgr().getOrderById(selectedIndex));
					total.setText(TOTAL + contr.getOrdersModel().getOrdersMgr().getOrderById(selectedIndex).getTotal());
					totalPeople.setText(PEOPLE + ReservationManager.getSingleton().
								getReservationFromID(selectedIndex).getNum());
					if (methodSelector.getSelectedIndex() != NONE_SELECTION) {
						contr.setOrder(contr.getOrdersModel().getOrdersMgr().getOrderById(selectedIndex));
						if (methodSelector.getSelectedItem().toString().equals(SplitBill.NAME)) {
							contr.setPeople(ReservationManager.getSingleton().
								getReservationFromID(selectedIndex).getNum());
							onePart.setText(PART_COST + contr.prevision());
						}
					}
				}
			}
		});
	}

	private void setMethodSelectorListener() {
		// Each branch installs a fresh method object, then gives the controller the orders model
		// and the order for selectedIndex before the buttons are switched, so later pay() calls
		// work on the current bill.
		methodSelector.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				if (methodSelector.getSelectedIndex() != NONE_SELECTION) {
					if (methodSelector.getSelectedItem().toString().equals(OnePayAll.NAME)) {
						contr.setMethod(new OnePayAll());
						contr.addOrdersModel(contr.getOrdersModel());
						contr.setOrder(contr.getOrdersModel().getOrdersMgr().getOrderById(selectedIndex));
						onePayAllThings();
					}
					if (methodSelector.getSelectedItem().toString().equals(SplitBill.NAME)) {
						contr.setMethod(new SplitBill());
						contr.addOrdersModel(contr.getOrdersModel());
						contr.setOrder(contr.getOrdersModel().getOrdersMgr().getOrderById(selectedIndex));
						contr.setPeople(ReservationManager.getSingleton().
													getReservationFromID(selectedIndex).getNum());
						onePart.setText(PART_COST + contr.prevision());
						goingDutchThings();
					}
					if (methodSelector.getSelectedItem().toString().equals(PayTheirOwn.NAME)) {
						contr.setMethod(new PayTheirOwn());
						contr.addOrdersModel(contr.getOrdersModel());
						contr.setOrder(contr.getOrdersModel().getOrdersMgr().getOrderById(selectedIndex));					
						payTheirOwnThings();
					}
				}
			}
		});
	}

	/**
	 * One payer covers the whole bill, so "Paga" is enabled at once and the part and meal controls
	 * are hidden.
	 */
	private void onePayAllThings() {
		onePart.setVisible(false);
		partial.setVisible(false);
		payPart.setEnabled(false);
		payPart.setVisible(false);
		payMeals.setVisible(false);
		payMeals.setEnabled(false);
		paidPeople.setVisible(false);
		totalPeople.setVisible(false);
		payButton.setEnabled(true);
	}

	/**
	 * Splitting needs one "Paga parte" click per share; "Paga" stays disabled until the controller
	 * reports the total covered.
	 */
	private void goingDutchThings() {
		onePart.setVisible(true);
		partial.setVisible(true);
		payPart.setVisible(true);
		payPart.setEnabled(true);
		payMeals.setVisible(false);
		payMeals.setEnabled(false);
		paidPeople.setVisible(true);
		totalPeople.setVisible(true);
		payButton.setEnabled(false);
	}

	/**
	 * Each diner pays for chosen meals through the quantity dialog; the running partial is shown,
	 * the share is not.
	 */
	private void payTheirOwnThings() {
		onePart.setVisible(false);
		partial.setVisible(true);
		payPart.setEnabled(false);
		payPart.setVisible(false);
		payMeals.setEnabled(true);
		payMeals.setVisible(true);
		paidPeople.setVisible(false);
		totalPeople.setVisible(false);
		payButton.setEnabled(false);
	}

	private void setpayPartListener() {
		// Both selectors are disabled on the first part paid so bill and method can't change while
		// a payment is in progress.
		payPart.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				methodSelector.setEnabled(false);
				billSelector.setEnabled(false);
				contr.pay();
				partial.setText(PARTIAL + contr.getPaid());
				paidPeople.setText(PAY_PEOPLE + contr.getPeoplePaid());
				// Once the parts reach the total no further part can be paid and only the final
				// "Paga" remains.
				if (contr.checkTotal()) {
					payPart.setEnabled(false);
					payButton.setEnabled(true);
				}
			}
		});
	}

	private void setPayMealsListener() {
		payMeals.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				billSelector.setEnabled(false);
				methodSelector.setEnabled(false);
				// The main window is hidden while the meal dialog is open. The meal dialog shows
				// it again on confirm, on close, or right away when no rows are selected.
				window.setVisible(false);
				// Both sizes get the number of selected rows, which SidePanel uses as its
				// GridBagConstraints.fill value.
				new PayOwnMealDialog(tab.getSelectedRowCount(), tab.getSelectedRowCount());
			}
		});
	}

	private void setPayButtonLiStener() {
		// Removes the paid bill from the controller and from the selector, then confirms.
		payButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				contr.removeOrderAndReservation(selectedIndex);
				// The position is read before startSituation, which clears the selection;
				// afterwards getSelectedIndex would return -1 and the wrong item would be removed.
				int billPosition = billSelector.getSelectedIndex();
				startSituation();
				billSelector.removeItemAt(billPosition);
				JOptionPane.showMessageDialog(window, "Transazione eseguita correttamente!",
						"Messaggio di Conferma", JOptionPane.INFORMATION_MESSAGE, null);
			}
		});
	}

	/**
	 * One row per product: name, unit price, quantity and their product, e.g. price 4.5 and
	 * quantity 2 give "9.0" in the last column; earlier rows are dropped first.
	 */
	private void fillTab(final IOrder o) {
		tm.setRowCount(0);
		for (final IProduct m : o.getProducts()) {
			tm.addRow(new String[] { m.getName(), String.valueOf(m.getPrice()),
					String.valueOf(o.getQuantity(m)), String.valueOf(m.getPrice() * o.getQuantity(m)) });
		}
	}

	/**
	 * Entries have the form "id - name", so "12 - Rossi" gives selectedIndex 12; with nothing
	 * selected the previous id is kept.
	 */
	private void calculateIndex() {
		if (billSelector.getSelectedIndex() != NONE_SELECTION) {
			final String s = (String) billSelector.getSelectedItem();
			selectedIndex = Integer.parseInt(s.split(" - ")[0]);
		}
	}

	/**
	 * Lists only orders that have products, labelled with the id and the reservation name; returns
	 * false after warning when none qualify, so open() leaves the window hidden.
	 */
	private boolean setBillSelector() {
		billSelector.removeAllItems();
		for (final IOrder o : contr.getOrdersModel().getOrdersMgr().getOrders()) {
			if (!o.getProducts().isEmpty()) {
				billSelector.addItem(o.getId() + " - " 
						+ ReservationManager.getSingleton().getReservationFromID(o.getId()).getName());
			}
		}
		billSelector.setSelectedIndex(NONE_SELECTION);
		if (billSelector.getItemCount() == NO_BILLS) {
			JOptionPane.showMessageDialog(window, "Non ci sono conti selezionati da pagare!",
					"Attenzione", JOptionPane.WARNING_MESSAGE);
			return false;
		}
		return true;
	}

	/**
	 * Puts every control back in its no-bill state; the selectors are enabled again here after a
	 * payment had disabled them.
	 */
	private void startSituation() {
		billSelector.setEnabled(true);
		billSelector.setSelectedIndex(NONE_SELECTION);
		tm.setRowCount(0);
		methodSelector.setSelectedIndex(NONE_SELECTION);
		methodSelector.setEnabled(false);
		onePart.setVisible(false);
		partial.setVisible(false);
		total.setText(TOTAL + NO_MONEY);
		paidPeople.setVisible(false);
		totalPeople.setVisible(false);
		payPart.setVisible(false);
		payMeals.setVisible(false);
		payButton.setEnabled(false);
	}

	/**
	 * Places the window's top-left corner so it is centred, e.g. a 1920x1080 screen and a 400x300
	 * window give (760, 390).
	 */
	private void centerWindow(final Window frame) {
		final Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
		final int x = (int) ((dimension.getWidth() - frame.getWidth()) / 2);
		final int y = (int) ((dimension.getHeight() - frame.getHeight()) / 2);
		frame.setLocation(x, y);
	}

	/**
	 * Blocks editing of every cell, so the table can't change the quantities that the meal dialog
	 * reads back from it.
	 */
	private static class ImmutableTableModel extends DefaultTableModel {
		private static final long serialVersionUID = 1L;

		public ImmutableTableModel(final String[] columnsHeaders, final int defRows) {
			super(columnsHeaders, defRows);
		}

		@Override
		public boolean isCellEditable(final int row, final int column) {
			return false;
		}

	}
	
	/**
	 * Lets a diner state how many of each selected table row they pay; each index i in meals,
	 * quantities and selectedRow refers to the same row.
	 */
	private class PayOwnMealDialog extends JDialog {
		
		private static final long serialVersionUID = 1L;
		private static final int DEFAULT_VALUE = 0;
		private static final int MEALS_COLUMN = 0;
		private static final int QUANTITIES_COLUMN = 2;
		private static final int TEXTFIELD_SIZE = 20;
		
		private MainPanel panel;
		private final JLabel[] meals;
		private final JFormattedTextField[] quantities;
		private final JButton confirm;
		private final List<Integer> errorList;
		/**
		 * The selected rows are captured at construction; the table is refilled after a confirm,
		 * so they apply only to this dialog.
		 */
		private final int[] selectedRow;
		private boolean verifyFlag;
		private SidePanel eastPanel;
		private SidePanel westPanel;
		
		PayOwnMealDialog(final int fillEast, final int fillWest) {

				meals = new JLabel[tab.getSelectedRowCount()];
				quantities = new JFormattedTextField[tab.getSelectedRowCount()];
				confirm = new JButton("Conferma");
				
				errorList = new ArrayList<>();
				selectedRow = tab.getSelectedRows();
				
				/*
				 * Inizializzo di default a vero, poi sarà il metodo checkInput
				 * a vagliare l'input dell'utente
				 */
				verifyFlag = true;

				// With no selected rows errorCase has already shown the main window again, so
				// nothing is built.
				if (!errorCase()) {
				settings(fillEast, fillWest);
				setElements();
				buttonListener();
				
				centerWindow(this);
				pack();
				}
		}

		private boolean errorCase() {
			if (tab.getSelectedRowCount() == 0) {
				JOptionPane.showMessageDialog(this, "Non ci sono portate selezionate!", "ERRORE!",
						JOptionPane.ERROR_MESSAGE);
				dispose();
				// The method may still be changed only when no money has been paid on this bill.
				if(contr.getPaid() == NO_MONEY) {
					methodSelector.setEnabled(true);
				} else {
					methodSelector.setEnabled(false);
				}
				window.setVisible(true);
				return true;
			} 
			return false;
		}

		private void settings(final int fillEast, final int fillWest) {
			panel = new MainPanel();
			eastPanel = new SidePanel(fillEast);
			westPanel = new SidePanel(fillWest);
			
			panel.add(eastPanel, BorderLayout.EAST);
			panel.add(westPanel, BorderLayout.WEST);
			
			setTitle("Selettore Quantità");
			setVisible(true);
			setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			// Closed with the X, nothing is paid: the main window is shown again, as on confirm.
			addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosing(final WindowEvent e) {
					dispose();
					window.setVisible(true);
				}
			});
			setResizable(false);
			setLocationRelativeTo(null);
			
			add(panel);
		}

		private void setElements() {

			for (int i = 0; i < tab.getSelectedRowCount(); i++) {
				meals[i] = new JLabel(tm.getValueAt(selectedRow[i], MEALS_COLUMN).toString() + " (Max : "
						+ tm.getValueAt(selectedRow[i], QUANTITIES_COLUMN).toString() + ")");
				// An integer-only format, so the field takes whole quantities starting from 0.
				final NumberFormat amountFormat = NumberFormat.getIntegerInstance();
				quantities[i] = new JFormattedTextField(amountFormat);
				quantities[i].setColumns(TEXTFIELD_SIZE);
				quantities[i].setValue(DEFAULT_VALUE);
				eastPanel.add(quantities[i]);
				westPanel.add(meals[i]);
			}
			final JPanel pan = new JPanel(new FlowLayout());
			panel.add(pan, BorderLayout.SOUTH);
			pan.add(confirm);
		}

		private void buttonListener() {
			confirm.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(final ActionEvent e) {
					// For each selected meal the product is looked up by name in the menu, its
					// quantity is set on the controller and pay() records it.
					if (checkInput()) {
						for (int i = 0; i < tab.getSelectedRowCount(); i++) {
							final String mealName = (String) tm.getValueAt(selectedRow[i], MEALS_COLUMN);
							final Optional<IProduct> meal = contr.getOrdersModel()
									.getMenu().getProductByName(mealName);
							final IProduct m = meal.get();
							contr.setMeals(m,Integer.parseInt(quantities[i].getText()));
							contr.pay();						
							partial.setText(PARTIAL + contr.getPaid());
							if (contr.checkTotal()) {
								payMeals.setEnabled(false);
								payButton.setEnabled(true);
							}
						}
						// The table is rebuilt from the meals still unpaid, so the next selection
						// sees the remaining quantities as its maxima.
						fillTab(contr.restantMealInOrder());
						dispose();
						window.setVisible(true);
					} else {
						JOptionPane.showMessageDialog(null, "Quantità non valide",
										"Attenzione!", JOptionPane.WARNING_MESSAGE);
					}
					// Rejected fields are set back to 0, and the list and flag are reset so the next
					// check starts valid.
					for (final Integer i : errorList) {
						quantities[i].setValue(DEFAULT_VALUE);
					}
					errorList.clear();
					verifyFlag = true;
				}
			});
		}

		private boolean checkInput() {
			for (int i = 0; i < tab.getSelectedRowCount(); i++) {
				try {
					// A quantity passes only if it is at least 1 and at most the table's quantity,
					// e.g. with a maximum of 3 the values 0 and 5 are rejected and 2 is accepted.
					if (quantities[i].getText().isEmpty() 
							|| Integer.parseInt(quantities[i].getText()) <= DEFAULT_VALUE 
							|| Integer.parseInt(quantities[i].getText()) 
							> Integer.parseInt(tm.getValueAt(selectedRow[i], QUANTITIES_COLUMN).toString())) {
						errorList.add(i);
						verifyFlag = false;
					}
				} catch (final NumberFormatException e) {
					verifyFlag = false;
					quantities[i].setText(Integer.toString(DEFAULT_VALUE));
				}
			}
			return verifyFlag;
		}
		
		/**
		 * Same centring as the outer view, applied to this dialog.
		 */
		private void centerWindow(final Window frame) {
			final Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
			final int x = (int) ((dimension.getWidth() - frame.getWidth()) / 2);
			final int y = (int) ((dimension.getHeight() - frame.getHeight()) / 2);
			frame.setLocation(x, y);
		}
	}
}
