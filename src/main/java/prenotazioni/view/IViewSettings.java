package prenotazioni.view;

import main.IDefaultView;

import prenotazioni.controller.ControllerSettings;

/**
 * Settings view, bound to ControllerSettings instead of IController.
 */
public interface IViewSettings extends IDefaultView {
	/**
	 * Sync tra view e controller.
	 * @param ctrl che si occupa della finestra.
	 */
	void attachViewObserver(ControllerSettings ctrl);

}
