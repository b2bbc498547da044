/*
 * Mediates between the menu editor view and the shared IMenu. Each command changes the menu and
 * then updates the view's table, or reports the failure. attachView must run before any command,
 * because the view field is used without a null check. Saving writes the whole menu to
 * files/Menu.dat.
 */
package ordini.gui.controller;

import java.io.IOException;

import main.IDefaultController;

import ordini.enumerations.ProductType;
import ordini.exceptions.ProductAlreadyPresentException;
import ordini.interfaces.IMenu;
import ordini.interfaces.IMenuEditorController;
import ordini.interfaces.IMenuEditorView;
import ordini.interfaces.IProduct;
import ordini.model.Meal;

import utils.Logger;

/**
 * Controller for MenuEditorView
 */
public class MenuEditorController implements IMenuEditorController, IDefaultController { 

	private final IMenu menu;
	private IMenuEditorView view;
	
	private static final String ERR_PROD_ALREADY_IN_MENU = "Il prodotto che si vuole inserire è gia nel menu.";
	private static final String ERR_WRONG_FIELDS = "Ricontrollare i campi, uno dei valori inseriti non è valido.";
	private static final String MENU_FILE_DIR = "files";
	private static final String MENU_FILE_NAME = "Menu.dat";
	private static final String MENU_FILE = MENU_FILE_DIR + System.getProperty("file.separator") + MENU_FILE_NAME;
	private static final String INF_MENU_SAVED_OK = "Menù salvato correttamente..";
	private static final String ERR_MENU_CANT_SAVE = "Impossibile salvare il menù!";

	public MenuEditorController(IMenu m) {
		this.menu = m;
	}
	
	@Override
	public void cmdAddProduct(int id, String name, ProductType type, String ingredients, double price) {
		try {
			IProduct newMeal = new Meal(id, price, name, type, ingredients);
			menu.addProduct(newMeal);
			view.addData(id, name, ingredients, price);
		} catch (ProductAlreadyPresentException e) {
			view.notifyErrorOccurred(ERR_PROD_ALREADY_IN_MENU);
			view.showAddProductForm();
		} catch (NullPointerException | IllegalArgumentException e) {
			view.notifyErrorOccurred(ERR_WRONG_FIELDS);
			view.showAddProductForm();
		}
	}

	@Override
	public void cmdRemoveProduct(int id) {
		// Removal rebuilds the whole table from the menu rather than deleting a single row.
		menu.removeProduct(id);
		view.clearData();
		this.cmdRefresh(view);
	}

	@Override
	public void attachView(IMenuEditorView v) {
		this.view = v;
		view.attachViewObserver(this);
	}

	@Override
	public void cmdRefresh(IMenuEditorView v) {
		v.clearData();
		// The table is cleared and then refilled with one row per menu product, in the menu
		// stream's order.
		this.menu.stream().forEach(m -> v.addData(m.getId(), m.getName(), m.getDescription(), m.getPrice()));
	}

	@Override
	public void cmdSave() {
		try {
			// Same path that Application opens at startup, so the saved menu is the one reloaded
			// next run.
			menu.saveMenu(MENU_FILE);
			view.notifyInfoMessage(INF_MENU_SAVED_OK);
		} catch (IOException e) {
			Logger.LOG.exception(ERR_MENU_CANT_SAVE, Logger.LogType.ERROR, e);
			view.notifyErrorOccurred(ERR_MENU_CANT_SAVE);
		}
	}

	@Override
	public void openView() {
		view.open();
	}

}
