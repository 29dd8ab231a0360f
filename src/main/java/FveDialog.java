import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * A pop-up message with an OK button that closes it. It does not block its caller, since nothing
 * reads an answer.
 */
public class FveDialog extends JDialog {

	/**
	 * Centred on p, or on the screen when p is (-1,-1), before the applet is displayed.
	 */
	public FveDialog(String title, String suffix, String msg, Point p) {
		super((Frame) null, title + " " + suffix, false);

		JLabel message = new JLabel(msg, JLabel.CENTER);
		message.setBorder(new EmptyBorder(15, 20, 10, 20));

		JButton ok = new JButton(" OK ");
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});

		JPanel buttons = new JPanel();
		buttons.setLayout(new FlowLayout(FlowLayout.CENTER));
		buttons.add(ok);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(message, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		pack();

		if (p.x == -1 && p.y == -1) {
			setLocationRelativeTo(null);
		} else {
			setLocation(p.x - getWidth()/2, p.y - getHeight()/2);
		}
		setVisible(true);
	}
}
