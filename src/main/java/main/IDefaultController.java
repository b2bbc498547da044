/*
 * Common entry point that lets the main menu open any screen.
 */
package main;

public interface IDefaultController {

	void openView();
}
