import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Toolkit;
import java.lang.reflect.Proxy;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;

import org.junit.Test;

public class FveConnectTest extends FveTestCase {

	private static final String LOG_SIZE = ".1.3.6.1.4.1.185.3.5.1.0";

	@Test
	public void connectShowsTheFirstAdapter() throws Exception {
		JFrame frame = start();
		click(frame, "Defaults");
		assertEquals("localhost", value(frame, "Hostname"));
		assertEquals("5678", value(frame, "Port"));
		assertEquals("5", value(frame, "Timeout"));

		set(field(frame, "Port"), String.valueOf(port));
		click(frame, "Connect");

		assertEquals("Target Host Summary", status(frame));
		assertEquals("localhost", value(frame, "Hostname"));
		JButton b0 = find(frame, JButton.class, "0");
		assertTrue(b0.isEnabled() && find(frame, JButton.class, "1").isEnabled());
		assertEquals("Node WWN: 20:00:00:e0:69:41:00:a0", b0.getToolTipText());
		for (int i = 2; i < 8; i++)
			assertFalse(find(frame, JButton.class, String.valueOf(i)).isEnabled());

		int size = Integer.parseInt(agent("FCGET ", LOG_SIZE));
		String log = agent("FCGET ", ".1.3.6.1.4.1.185.3.5.2.1.3.0." + size);
		assertTrue(log, log.contains("|8|Connect+from:+" + System.getProperty("user.name") + "@"));

		menu(frame, "Select Target");
		assertNotNull(find(frame, JButton.class, "Connect"));
		assertEquals("Target Host Selection.", status(frame));
	}

	@Test
	public void adapterButtonsAndRescanSelectTheAdapter() throws Exception {
		JFrame frame = connect();
		tab(frame, "Adapter");
		assertEquals("FCA-1063", value(frame, "Model"));

		click(frame, "1");
		assertEquals("FCA-2063", value(frame, "Model"));
		assertEquals("SBus", value(frame, "Bus Type"));
		tab(frame, "Conn");
		assertEquals("Embedded", value(frame, "Physical Type"));

		click(frame, "Reset/Rescan for Adapters.");
		assertEquals("GBIC", value(frame, "Physical Type"));
	}

	@Test
	public void connectByAddress() throws Exception {
		JFrame frame = start("-p", String.valueOf(port), "127.0.0.1");
		click(frame, "Connect");

		assertEquals("127.0.0.1", value(frame, "Hostname"));
		assertEquals("Example Computer Corp.", value(frame, "Vendor"));
	}

	@Test
	public void connectErrors() throws Exception {
		JFrame frame = start();
		click(frame, "Connect");
		assertEquals("Invalid or No Hostname.", status(frame));

		int closed = freePort();
		set(field(frame, "Hostname"), "localhost");
		set(field(frame, "Port"), String.valueOf(closed));
		click(frame, "Connect");
		assertEquals("Open failed - Connection refused", status(frame));

		set(field(frame, "Port"), String.valueOf(port));
		JComboBox<?> protos = find(frame, JComboBox.class, null);
		edt(() -> protos.setSelectedIndex(FveSnmp.SNMP_V1));
		click(frame, "Connect");
		assertEquals("Open failed - Down", status(frame));
	}

	@Test
	public void appletConnectsToItsCodeBase() throws Exception {
		JFrame frame = applet(port);
		assertEquals("FibreView Enterprise Ready.", status(frame));
		assertEquals("Node WWN: 20:00:00:e0:69:41:00:a0", find(frame, JButton.class, "0").getToolTipText());

		int closed = freePort();
		frame = applet(closed);
		assertEquals("Open failed - Connection refused", status(frame));
		assertNotNull(find(frame, JButton.class, "Connect"));
	}

	/** Loads the program as an applet from the code base http://localhost:port/, in a window. */
	private static JFrame applet(int port) throws Exception {
		URL base = new URL("http://localhost:" + port + "/");
		AppletContext context = (AppletContext) Proxy.newProxyInstance(null, new Class<?>[] { AppletContext.class },
				(p, m, a) -> m.getName().equals("getImage") ? Toolkit.getDefaultToolkit().getImage((URL) a[0]) : null);
		AppletStub stub = (AppletStub) Proxy.newProxyInstance(null, new Class<?>[] { AppletStub.class },
				(p, m, a) -> m.getName().equals("getAppletContext") ? context : m.getName().endsWith("Base") ? base : null);
		JFrame frame = new JFrame();
		edt(() -> {
			Fve applet = new Fve();
			applet.setStub(stub);
			frame.add(applet);
			frame.setSize(500, 500);
			frame.setVisible(true);
			applet.init();
			applet.start();
		});
		return frame;
	}
}
