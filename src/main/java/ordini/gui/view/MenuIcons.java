/*
 * Maps each application icon to a classpath resource under /icons/, with the path built once per
 * constant, and hands it out either as a URL or wrapped in an ImageIcon.
 */
package ordini.gui.view;

import java.net.URL;

import javax.swing.ImageIcon;

/** 
 * Icone dell'applicazione, caricate come risorse
 * dalla cartella {@code /icons/}.
 * 
 */
enum MenuIcons {		
	APPETIZER ("appetizer.png"),
	FIRST ("first.png"),
	MAIN ("main.png"),
	SECOND ("second.png"),
	DESSERT ("dessert.png"),
	DRINK ("drinks.png"),  
	DELETE ("delete.png"),
	MENU ("menu.png"), 
	CONFIRM ("confirm.png"),
	TRASH ("trashbin.png"),
	ORDER ("order.png"),
	SEARCH_16 ("search_small.png"),
	SEARCH ("search.png");
	
	private static final String PATH = "/icons/";
	private String iconPath;
	
	MenuIcons(String fileName) {
		// The leading slash makes the path absolute, so MENU resolves to /icons/menu.png whatever
		// this class's package.
		this.iconPath = PATH + fileName;
	}
	
	public URL getURL() {
		// getResource returns null when the file is not on the classpath.
		return MenuIcons.class.getResource(iconPath);
	}
	
	public ImageIcon getIcon() {
		return new ImageIcon(MenuIcons.class.getResource(iconPath));
	}
}
