package main;

/**
 * Common behaviour for a generic view
 */
public interface IDefaultView {
	
	/**
	 * Shows the view; controllers call it from openView.
	 */
	void open();
}
