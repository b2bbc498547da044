/*
 * Builds the main window: a background panel holding five translucent buttons, each delegating to
 * one controller's openView. The window closes only after a yes/no confirmation, which then ends
 * the whole process. Once the window is visible, it asks the orders controller whether a saved
 * menu file exists and shows either a warning or an information dialog.
 */
package main;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

import ordini.gui.controller.OrdersController;

import payment.view.SidePanel;

/**
 * Main JFrame for the application, it is responsible for the creation of the
 * first menu and handling the first startup of the application
 */
public class MainMenuView extends JFrame {

	private final JTransparentButton btnOrders;
	private final JTransparentButton btnPayment;
	private final JTransparentButton btnReservation;
	private final JTransparentButton btnSettings;
	private final JTransparentButton btnMenu;
	/**
	 * Shared container for all buttons; it also draws the background image.
	 */
	private final SidePanel sidePane = new SidePanel(1);

	private static final String ICONS_DIR = "/icons/";
	private static final String ORDERS_ICO = "orders.png";
	private static final String RESERV_ICO = "reservations.png";
	private static final String SETTINGS_ICO = "settings.png";
	private static final String MENU_ICO = "menu.png";
	private static final String PAYM_ICO = "cash.png";
	private static final String MAIN_MENU_BG_ICO = "main_menu_bg.jpg";
	private static final String ORDERS = "ORDINI";
	private static final String RESERVATIONS = "PRENOTAZIONI";
	private static final String PAYMENT = "PAGAMENTO";
	private static final String SETTINGS = "IMPOSTAZIONI";
	private static final String MENU_EDIT = "MODIFICA MENU";
	private static final String EXIT_CONFIRM_MSG = "Vuoi veramente uscire?";
	private static final String EXIT_MSG = "Uscita in corso..";
	private static final String ERR_NO_MENU = "Nessun Menu impostato, impostarne uno o non sarà possibile "
			+ "effettuare ordinazioni";
	private static final String INF_FOUND_MENU = "Menu già esistente trovato, verra caricato!";
	/**
	 * Grey with alpha 160, below 255, so JTransparentButton fills its translucent background
	 * itself.
	 */
	private static final Color DEF_MENU_BTN_COLOR = new Color(135, 130, 130, 160);
	private static final long serialVersionUID = 1L;

	private final IDefaultController ordController;
	private final IDefaultController payController;
	private final IDefaultController resController;
	private final IDefaultController setController;
	private final IDefaultController menController;

	/**
	 * 
	 * @param ord OrdersView's controller
	 * @param pay PaymentView's controller
	 * @param res ReservationView's controller
	 * @param set SettingsView's controller
	 * @param men MenuEditorView's controller
	 */
	public MainMenuView(IDefaultController ord, IDefaultController pay,
			IDefaultController res, IDefaultController set, IDefaultController men) {

		super();
		this.ordController = ord;
		this.payController = pay;
		this.resController = res;
		this.setController = set;
		this.menController = men;
		// Closing is routed through the window listener installed by setClose, so the frame stays
		// open unless the user confirms.
		this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		this.setClose();

		this.btnOrders = createMenuButton(ORDERS, ORDERS_ICO);
		this.btnPayment = createMenuButton(PAYMENT, PAYM_ICO);
		this.btnReservation = createMenuButton(RESERVATIONS, RESERV_ICO);
		this.btnSettings = createMenuButton(SETTINGS, SETTINGS_ICO);
		this.btnMenu = createMenuButton(MENU_EDIT, MENU_ICO);

		// Each button only forwards to its controller; the views themselves are owned by the
		// controllers.
		btnOrders.addActionListener(e -> ordController.openView());
		btnReservation.addActionListener(e -> resController.openView());
		btnPayment.addActionListener(e -> payController.openView());
		btnSettings.addActionListener(e -> setController.openView());
		btnMenu.addActionListener(e -> menController.openView());

		sidePane.setInsets(5, 5, 5, 5);
		sidePane.setBackgroundImage(getIcon(MAIN_MENU_BG_ICO).getImage());

		// Add order sets the vertical order of the buttons: reservations first, menu editor last.
		sidePane.add(btnReservation);
		sidePane.add(btnOrders);
		sidePane.add(btnPayment);
		sidePane.add(btnSettings);
		sidePane.add(btnMenu);

		getContentPane().add(sidePane);

		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		int wd = d.width;
		int hg = d.height;

		// Window is one third of the screen width and half its height, centered by the next call.
		this.setSize(wd / 3, hg / 2);
		this.setLocationRelativeTo(null);
		this.setVisible(true);

		// The orders controller must be an OrdersController here, because checkFiles is called
		// through a cast. The check only tests whether files/Menu.dat exists.
		if (!((OrdersController) ordController).checkFiles()) {
			JOptionPane.showMessageDialog(this, ERR_NO_MENU, "Avviso menu!",
					JOptionPane.WARNING_MESSAGE);
		} else {
			JOptionPane.showMessageDialog(this, INF_FOUND_MENU, "Avviso menu",
					JOptionPane.INFORMATION_MESSAGE);
		}

	}

	/**
	 * Applies the shared look to a menu button: icon, black text, line-plus-bevel border,
	 * translucent grey background and left-aligned content.
	 */
	private JTransparentButton createMenuButton(String label, String icon) {
		JTransparentButton btn = new JTransparentButton(label);
		btn.setIcon(getIcon(icon));
		btn.setForeground(Color.BLACK);
		btn.setBorder(BorderFactory.createCompoundBorder(new LineBorder(Color.black),
				BorderFactory.createRaisedBevelBorder()));
		btn.setBackground(DEF_MENU_BTN_COLOR);
		btn.setHorizontalAlignment(SwingConstants.LEFT);
		btn.setFocusPainted(false);
		return btn;

	}

	private void setClose() {

		this.addWindowListener(new WindowAdapter() {

			@Override
			public void windowClosing(WindowEvent e) {

				quitHandler();

			}

		});

	}

	/**
	 * Icons are read as classpath resources under /icons/, so they must be packaged with the
	 * classes.
	 */
	private ImageIcon getIcon(String iconName) {
		return new ImageIcon(MainMenuView.class.getResource(ICONS_DIR + iconName));
	}

	private void quitHandler() {
		
		int n = JOptionPane.showConfirmDialog(this, EXIT_CONFIRM_MSG, EXIT_MSG,
				JOptionPane.YES_NO_OPTION);
		// Only an explicit Yes exits; No or dismissing the dialog leaves the window open.
		if (n == JOptionPane.YES_OPTION) {
			System.exit(0);
		}

	}

}
