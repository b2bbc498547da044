package ordini.gui.view;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.JTextField;

import utils.Logger;

/**
 * Implementazione alternativa di una {@link JTextField} in grado
 * di possedere un'immagine all'interno del campo.
 * 
 */
class JTextFieldWithIcon extends JTextField {


	private static final long serialVersionUID = 1L;
	private static final int LEFT_BORDER = 4;
	private BufferedImage icon;
	
	public JTextFieldWithIcon(int columns, URL iconURL) {
		super(columns);
		
		try {
			icon = ImageIO.read(iconURL);
			// The left margin reserves room for the icon plus the 4-pixel gap so typed text starts
			// after it; a 16-pixel icon gives a 20-pixel margin.
			setMargin(new Insets(0, LEFT_BORDER + icon.getWidth(), 0, 0));
			
		} catch (IOException e) {
			// On a failed load icon stays null and the field paints as a plain text field.
			Logger.LOG.writeLog("impossibile caricare: " + iconURL, Logger.LogType.ERROR);
		}
	}
	
	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		// l'icona può mancare se il caricamento è fallito
		if (icon == null) {
			return;
		}
		// Vertical offset of the icon within the field; a field height of 24 and an icon of 16
		// give 4.
		int centerPoint = (getHeight() - icon.getHeight(null)) / 2;
		g.drawImage(icon, LEFT_BORDER, centerPoint, this);
	}
}
