/*
 * Drives the orders screen around one optional current order. Selecting a table id fetches or
 * creates that order in the model's orders manager, and product commands look items up in the menu
 * and change that order. After most commands, resend redraws the view's table and total from the
 * order. attachView must run before any command, since mainView is used without a null check. The
 * orders manager can be saved to and loaded from files/Orders.dat.
 */
package ordini.gui.controller;

import java.io.File;
import java.io.IOException;
import java.util.Optional;
import java.util.Set;

import ordini.enumerations.ProductType;
import ordini.interfaces.IOrder;
import ordini.interfaces.IOrdersController;
import ordini.interfaces.IOrdersManager;
import ordini.interfaces.IOrdersModel;
import ordini.interfaces.IOrdersView;
import ordini.interfaces.IProduct;
import ordini.model.Order;

import prenotazioni.model.ReservationManager;

import utils.FileManager;
import utils.Logger;

/**
 * The controller for the OrdersView
 *
 */
public class OrdersController implements IOrdersController {

	/**
	 * Empty until an order is selected, and again after loading state or when the order has
	 * vanished from the manager.
	 */
	private Optional<IOrder> currOrder = Optional.empty();
	private IOrdersView mainView;
	private final IOrdersModel oModel;
	private static final String ERR_NO_SELECTED_ORDER_ERR = "Nessun ordine selezionato!";
	private static final String ERR_PROD_NOT_FOUND = "Errore, piatto non trovato nel menu!";
	private static final String ERR_CANNOT_LOAD = "Impossibile caricare stato precedente del sistema";
	private static final String ERR_CANNOT_SAVE = "Impossibile salvare lo stato attuale del sistema";
	private static final String INF_LOAD_SUCCESS = "Uno stato precedente del sistema è stato caricato correttamente!";
	private static final String INF_SAVE_SUCCESS = "Lo stato attuale del sistema è stato salvato correttamente!";
	private static final String FILE_DIR = "files" + System.getProperty("file.separator");
	private static final String ORD_FILE_NAME = "Orders.dat";
	private static final String MENU_FILE_NAME = "Menu.dat";
	private static final String ORD_FILE = FILE_DIR + ORD_FILE_NAME;
	private static final String MENU_FILE = FILE_DIR + MENU_FILE_NAME;

	/**
	 * Controller constructor, it needs to have an associated IOrdersModel object
	 * plus the association with a view must be established
	 * @param oMdl the OrdersModel object
	 */
	public OrdersController(IOrdersModel oMdl) {
		this.oModel = oMdl;
	}

	@Override
	public void cmdSetCurrentOrder(int id) {

		// A null from getOrderById means no order exists yet for this id. A new empty Order is
		// then created and registered, so selecting always yields a current order.
		this.currOrder = Optional.ofNullable(oModel.getOrdersMgr().getOrderById(id));

		if (!currOrder.isPresent()) {
			this.currOrder = Optional.of(new Order(id));
			oModel.getOrdersMgr().addOrder(this.currOrder.get());
		}
		this.resend(mainView);
	}

	@Override
	public void cmdAddProductToOrder(int id, int q) {

		if (this.isOrderSelected()) {
			// Product ids are resolved against the menu. An id not in the menu leaves the order
			// unchanged and reports an error.
			Optional<IProduct> product = oModel.getMenu().getProductById(id);
			if (product.isPresent()) {
				this.currOrder.get().addProduct(product.get(), q);
			} else {
				mainView.notifyErrorOccurred(ERR_PROD_NOT_FOUND);
			}
		}
		this.resend(mainView);
	}

	@Override
	public void cmdRemProductFromOrder(int id, int q) {

		if (this.isOrderSelected()) {
			Optional<IProduct> product = oModel.getMenu().getProductById(id);
			if (product.isPresent()) {
				this.currOrder.get().removeProduct(product.get(), q);
			} else {
				mainView.notifyErrorOccurred(ERR_PROD_NOT_FOUND);
			}
		}
		this.resend(mainView);
	}

	@Override
	public void cmdResetOrder() {

		if (this.isOrderSelected()) {
			int id = this.currOrder.get().getId();
			// The current order is replaced by a fresh empty Order with the same id, which is
			// passed to the orders manager. The table is cleared directly instead of going through
			// resend.
			this.currOrder = Optional.of(new Order(id));
			oModel.getOrdersMgr().addOrder(this.currOrder.get());
			mainView.clearData();
		}	
	}

	@Override
	public Set<IProduct> cmdSearch(String kw) {
		// Case-sensitive substring match on name or description; for example, "pas" matches
		// "pasta" but not "Pasta".
		return oModel.getMenu().query(m -> m.getName().contains(kw) || m.getDescription().contains(kw));
	}

	@Override
	public void cmdSetProductQuantity(int id, int q) {
		// Unlike add and remove, an id missing from the menu is ignored here without any message.
		if (this.isOrderSelected()) {
			Optional<IProduct> product = oModel.getMenu().getProductById(id);
			if (product.isPresent()) {
				this.currOrder.get().setQuantity(product.get(), q);
			}
		}
		this.resend(mainView);
	}

	@Override
	public Set<IProduct> cmdGetProductsByCategory(ProductType mc) {
		return oModel.getMenu().getProductsByCategory(mc);
	}

	@Override
	public void cmdSaveState() {
		try {
			// Only the orders manager is persisted; the menu is saved separately by the menu
			// editor.
			FileManager.save(this.oModel.getOrdersMgr(), ORD_FILE);
		} catch (IOException e) {
			Logger.LOG.exception(ERR_CANNOT_SAVE, Logger.LogType.ERROR, e);
			mainView.notifyErrorOccurred(ERR_CANNOT_SAVE);
			return;
		}
		mainView.notifyInfoMessage(INF_SAVE_SUCCESS);
	}

	@Override
	public void cmdLoadState() {
		try {
			IOrdersManager loadedOrdMgr = (IOrdersManager) FileManager.load(ORD_FILE);
			this.oModel.setOrdersMgr(loadedOrdMgr);
			// The previous selection refers to an order of the replaced manager, so it is dropped
			// and the user must select a table again.
			this.currOrder = Optional.empty();
		} catch (IOException | ClassNotFoundException e) {
			Logger.LOG.exception(ERR_CANNOT_LOAD, Logger.LogType.ERROR, e);
			mainView.notifyErrorOccurred(ERR_CANNOT_LOAD);
			return;
		} 
		mainView.notifyInfoMessage(INF_LOAD_SUCCESS);
		this.resend(mainView);
	}

	@Override
	public void attachView(IOrdersView view) {
		mainView = view;
		view.attachViewObserver(this);
	}

	@Override
	public void cmdRefresh(IOrdersView v) {
		v.clearData();
		this.resend(v);
		v.refreshMenuTables();
		v.setTotalLabel(0.);
	}

	@Override
	public void openView() {
		mainView.open();
	}

	@Override
	public void cmdSetReservations(IOrdersView v) {
		v.clearReservations();
		// Each returned entry becomes one reservation in the view, using the entry's key and the
		// name of its value.
		ReservationManager.getSingleton().getReservation("").entrySet().forEach(
				r -> v.addReservation(r.getValue().getName(), r.getKey()));
	}
	
	@Override
	public boolean checkFiles() {
		// Only checks that the menu file exists; its contents are not read.
		return new File(MENU_FILE).exists(); 
	}

	/*
	 * Pulisce e ripopola la tabella dei dati con i dati attuali dell'ordine
	 */
	private void resend(IOrdersView v) {
		if (this.currOrder.isPresent()) {
			int currOrderId = this.currOrder.get().getId();
			// After a reload or reset, the selected order may no longer be in the manager. In that
			// case the selection is cleared and the view is left untouched.
			IOrder checkOrdDeleted = this.oModel.getOrdersMgr().getOrderById(currOrderId);
			if (checkOrdDeleted != null) {
				v.clearData();
				v.setTotalLabel(this.currOrder.get().getTotal());
				// One row per product, with the quantity read back from the current order.
				this.currOrder.get().getProducts().forEach(m -> 
				v.addData(m.getId(), m.getName(), this.currOrder.get().getQuantity(m), m.getPrice()));
			} else {
				this.currOrder = Optional.empty();
			}
		}
	}

	/**
	 * Also reports an error to the view when nothing is selected, so callers need not show their
	 * own message.
	 */
	private boolean isOrderSelected() {
		if (!this.currOrder.isPresent()) {
			mainView.notifyErrorOccurred(ERR_NO_SELECTED_ORDER_ERR);
			return false;
		}
		return true;
	}
}
