package prenotazioni.view;

import main.IDefaultView;

import prenotazioni.controller.IController;

/**
 * 
 * Interfaccia della view generica.
 *
 */
public interface IViewStandard extends IDefaultView {
	/**
	 * Sync tra view e controller.
	 * @param ctrl controller.
	 */
void attachViewObserver(IController ctrl);
}
