package payment.view;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Objects;

import javax.swing.JPanel;

/**
 * mainPanel è un pannello con BorderLayout che accetta i componenti solo
 * nelle collocazioni North, South, East, West, Center.
 */
public class MainPanel extends JPanel {

	private static final long serialVersionUID = 369259709354287702L;

	public MainPanel() {
		super();
		setDefaultSettings();
	}
	
	/**
	 * permette l'inserimento del component nel contenitore dopodiche la posizione del componente 
	 * all'interno del pannello verra determinata del secondo parametro.
	 * 
	 * @param comp
	 *Il component che si vuole inserire nel contenitore.
	 * @param BorderOrientation
	 *Il posizionamento del component all'interno del pannello (West, North, East, South, Center).
	 */
	public Component add(Component comp, String BorderOrientation) {
		Objects.requireNonNull(comp, "no valid component");
		Objects.requireNonNull(BorderOrientation, "no valid orientation");
		
		// Only the exact, case-sensitive BorderLayout names pass. The
		// BorderLayout.NORTH/SOUTH/EAST/WEST/CENTER constants are equal to these strings. Aliases
		// such as PAGE_START, or lowercase names, throw IllegalArgumentException.
		if(!(BorderOrientation.equals("North")) && !(BorderOrientation.equals("South"))
				&& !(BorderOrientation.equals("East"))&& !(BorderOrientation.equals("West")) 
				&& !(BorderOrientation.equals("Center")))
		{
			throw new IllegalArgumentException("No valid alignment of component are permitted : North, South, East, West,"
					+ " Center");
		}
		
		super.add(comp, BorderOrientation);
		return comp;
				
	}
	
	private void setDefaultSettings() {
		// Set once at construction; add() relies on the layout being a BorderLayout.
		setLayout(new BorderLayout());
	}
}
