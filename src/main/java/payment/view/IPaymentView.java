package payment.view;

import main.IDefaultView;

import payment.controller.IPaymentController;

/**
 * Contract of the payment window; hide() only makes it invisible, so it can be opened again.
 */
public interface IPaymentView extends IDefaultView {

	/**
	 * Associa un controller a questa view.
	 * 
	 * @param controller
	 * 		il controller per il pagamento
	 */
	void addController(IPaymentController controller);
	
	/**
	 * rende invisibile la finestra di pagamento.
	 */
	void hide();
	
}
