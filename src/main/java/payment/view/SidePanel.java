package payment.view;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.util.Objects;

import javax.swing.JPanel;

/**
 * Stacks components vertically in a GridBagLayout, one row per add().
 */
public class SidePanel extends JPanel {

	private static final long serialVersionUID = 6761390182731214179L;
	private static final int START_POINT = -1;
	
	private Image img;
	private GridBagConstraints gridCon;
	
	/**
	 * componentFill is used as GridBagConstraints.fill, e.g. 2 = HORIZONTAL.
	 */
	public SidePanel( final int componentFill) {
		gridCon = new GridBagConstraints();
		settings(componentFill);
	}

	public JPanel getSidePanel() {
		return this;
	}
	
	/**
	 * GridBagLayout copies the constraints on add, so insets affect only components added after
	 * this call.
	 */
	public void setInsets(final int top, final int left, final int bottom, final int right) { 
		gridCon.insets = new Insets(top, left, bottom, right);
	}
	
	/**
	 * permette l'inserimento del component nel contenitore attraverso l'utilizzo di GridBagLayout 
	 * una volta aggiornato pian piano la posizione di ogni componente man mano che si
	 * aggiunge un component corrisponderà alla posizione gridy inizialmente pari a -1 e incrementata di 1 
	 * ad ogni aggiunta di un component.
	 * 
	 * @param comp
	 * Il component che si vuole inserire nel contenitore.
	 */
	@Override
	public Component add(final Component comp) {
		Objects.requireNonNull(comp, "no valid component");
		// gridy starts at -1, so the first component lands in row 0 and each later one a row
		// below.
		gridCon.gridy++;
        add(comp, gridCon);
        return comp;
	}

	@Override
	public void paintComponent(final Graphics g) {
		super.paintComponent(g);
	    // Drawn after super so the image covers the background, stretched to the panel size.
	    g.drawImage(img, 0, 0, getWidth(), getHeight(), null);
	}

	public void setBackgroundImage(final Image img) {
		Objects.requireNonNull(img);
	    this.img = img;
	}

	private void settings(final int componentFill) {
		setLayout(new GridBagLayout());
        gridCon.anchor = GridBagConstraints.NORTH;
        gridCon.weightx = 1;
        gridCon.weighty = 1;
        gridCon.fill = componentFill;
        gridCon.gridy = START_POINT;
	}
	
}
