import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * A status LED: a small filled circle of one colour.
 */
public class LedIcon implements Icon {

	private static final int SIZE = 12;

	private Color color;

	public LedIcon(Color color) {
		this.color = color;
	}

	public int getIconWidth() {
		return SIZE;
	}

	public int getIconHeight() {
		return SIZE;
	}

	public void paintIcon(Component c, Graphics g, int x, int y) {
		g.setColor(color);
		g.fillOval(x, y, SIZE - 1, SIZE - 1);
		g.setColor(Color.darkGray);
		g.drawOval(x, y, SIZE - 1, SIZE - 1);
	}
}
