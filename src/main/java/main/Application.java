/*
 * Starts the program: it loads the configuration and ensures the data directory exists, then
 * builds every view and controller on the Swing event thread. The single IMenu is shared by the
 * menu editor controller and the OrdersModel. That model is in turn shared by the orders and
 * payment controllers, so orders edited in one screen are the ones paid in the other. All
 * controllers are finally handed to MainMenuView, whose buttons open their views.
 */
package main;

import java.io.File;

import javax.swing.SwingUtilities;

import ordini.gui.controller.MenuEditorController;
import ordini.gui.controller.OrdersController;
import ordini.gui.view.MenuEditorView;
import ordini.gui.view.OrdersView;
import ordini.interfaces.IMenu;
import ordini.interfaces.IMenuEditorController;
import ordini.interfaces.IOrdersController;
import ordini.interfaces.IOrdersManager;
import ordini.model.Menu;
import ordini.model.OrdersManager;
import ordini.model.OrdersModel;

import payment.controller.IPaymentController;
import payment.controller.PaymentController;
import payment.view.IPaymentView;
import payment.view.PaymentView;

import prenotazioni.controller.Controller;
import prenotazioni.controller.ControllerSettings;
import prenotazioni.view.FirstView;
import prenotazioni.view.IViewRemove;
import prenotazioni.view.IViewStandard;
import prenotazioni.view.ViewAdd;
import prenotazioni.view.ViewList;
import prenotazioni.view.ViewRemove;
import prenotazioni.view.ViewSettings;

import utils.Config;
import utils.Settings;

/**
 * The main class of the application, it creates the main JFrame via the 
 * MainMenuView class
 */
public class Application {
	
	/**
	 * Platform path separator, used to build the relative path files/Menu.dat.
	 */
	private static final String SEPARATOR = System.getProperty("file.separator");
	private static final String DEFAULT_DIR = "files";
	private static final String DEFAULT_MENU_FILE = "Menu.dat";
	private static final String CONFIG_FILE = "config.txt";
	
	/*
	 * Class cannot be instanced
	 */
	private Application() {}
	
	public static void main(String[] args) {

		// When the configuration file cannot be loaded, every Settings constant is stored as
		// "true", so a first run starts with all options enabled.
		if(!Config.loadCfg(CONFIG_FILE)) {
			for(Settings s : Settings.values()) {
				Config.setProperty(s.name(), "true");
			}
		}
		// The relative directory "files" holds Menu.dat and Orders.dat; the controllers read and
		// write there, so it is created up front, one level only, if absent.
		File filesDir = new File(DEFAULT_DIR);
		if(!filesDir.exists()) {
			filesDir.mkdir();
		}
		// Swing components must be created on the event dispatch thread, so all GUI wiring is
		// deferred there.
		SwingUtilities.invokeLater(new Runnable()  {
			@Override
			public void run() {
				IViewStandard vfirst = new FirstView();
				IViewStandard vadd = new ViewAdd();
				IViewStandard vremove = new ViewRemove();
				IViewRemove vlist = new ViewList();
				Controller resController = new Controller(vfirst, vadd, vremove, vlist);
				// This path matches the MENU_FILE constants used by MenuEditorController and
				// OrdersController.
				IMenu menu = new Menu(DEFAULT_DIR+SEPARATOR+DEFAULT_MENU_FILE);
				IOrdersManager oMgr = new OrdersManager();
				OrdersModel model = new OrdersModel(menu, oMgr);
				IMenuEditorController menCtrl = new MenuEditorController(menu);
				IOrdersController ordersController = new OrdersController(model);
				new MenuEditorView(menCtrl);
				new OrdersView(ordersController);
				IPaymentController paymentController = new PaymentController(model);
				IPaymentView viewPay = new PaymentView(paymentController);
				// The payment controller is told about its view explicitly, after both objects
				// exist.
				paymentController.addView(viewPay);
				ViewSettings vsett = new ViewSettings();
				ControllerSettings resSettings = new ControllerSettings(vsett);
				new MainMenuView(ordersController, paymentController, resController, resSettings, menCtrl);
			}
		});
		
	}

}
