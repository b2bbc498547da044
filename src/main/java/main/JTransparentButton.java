package main;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JButton;

/**
 * JButton with customizable alpha value, used in MainMenuView
 */
public class JTransparentButton extends JButton {
	private static final int FULL_VISIBLE = 255;
	private static final long serialVersionUID = 1L;

	/**
	 * 
	 * @param label the text that will be shown on the button
	 */
	public JTransparentButton(String label) {
		super(label);
		// With opaque off, Swing does not paint the background, so paintComponent fills it itself
		// using the alpha.
		this.setOpaque(false);
	}

	@Override
	public void paintComponent(final Graphics g) {
		// Only a translucent background is filled here; at alpha 255 painting is left to the
		// superclass.
		if (this.getBackground().getAlpha() < FULL_VISIBLE) {
			g.setColor(getBackground());
			g.fillRect(0, 0, getWidth(), getHeight());
		}
		super.paintComponent(g);
	}
	
	/**
	 * Sets the button's alpha value
	 * @param alpha alpha value, 255 means full visibility while 0 means transparent
	 */
	public void setAlpha(int alpha) {
		// Alpha must be within 0..255, or the Color constructor throws IllegalArgumentException.
		Color bg = this.getBackground();
		Color newBg = new Color(bg.getRed(), bg.getGreen(), bg.getBlue(), alpha);
		this.setBackground(newBg);
	}

}
