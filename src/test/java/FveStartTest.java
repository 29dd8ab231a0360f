/*
 * Starts the program without connecting. It checks that command-line arguments fill the Connect
 * card and that asking for an unavailable look and feel leaves the current one in place.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import javax.swing.JFrame;
import javax.swing.UIManager;

import org.junit.Test;

public class FveStartTest extends FveTestCase {

	@Test
	public void argumentsFillTheConnectCard() throws Exception {
		// -p sets the port, -t the timeout, and the last argument the host name.
		JFrame frame = start("-p", "5678", "-t", "9", "localhost");

		assertEquals(500, frame.getWidth());
		assertEquals(600, frame.getHeight());
		assertNotNull(find(frame, javax.swing.JButton.class, "Connect"));
		assertEquals("localhost", value(frame, "Hostname"));
		assertEquals("5678", value(frame, "Port"));
		assertEquals("9", value(frame, "Timeout"));
		assertEquals("Target Host Selection.", status(frame));
	}

	@Test
	public void unsupportedLookAndFeelKeepsTheOneInUse() throws Exception {
		JFrame frame = start();
		String inUse = UIManager.getLookAndFeel().getName();

		// When the Windows look and feel can't be installed, the one in use stays and the status
		// names it.
		menu(frame, "Windows");

		assertEquals(inUse, UIManager.getLookAndFeel().getName());
		assertEquals(inUse + " Look and Feel", status(frame));
	}
}
