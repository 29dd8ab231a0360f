import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.TextField;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * Starts the stand-in agent on a free port for each test class, and finds and drives the
 * program's components as a user would.
 */
public abstract class FveTestCase {

	protected static int port;
	private static Process agent;

	@BeforeClass
	public static void startAgent() throws Exception {
		port = freePort();
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		agent = new ProcessBuilder(java, "stubs/ImpAgent.java", String.valueOf(port))
				.redirectErrorStream(true).start();
		// The agent prints its first line once it listens.
		assertEquals("ImpAgent listening on port " + port,
				new BufferedReader(new InputStreamReader(agent.getInputStream())).readLine());
	}

	/** A port that nothing listens on at the time of asking. */
	protected static int freePort() throws Exception {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	@AfterClass
	public static void stopAgent() {
		agent.destroy();
	}

	/** Starts the program as its main() does and returns its window. */
	protected static JFrame start(String... args) throws Exception {
		List<Frame> before = List.of(Frame.getFrames());
		edt(() -> Fve.main(args));
		for (Frame f : Frame.getFrames()) {
			if (f instanceof JFrame && !before.contains(f))
				return (JFrame) f;
		}
		throw new AssertionError("no window");
	}

	/** Starts the program against the agent and connects. */
	protected static JFrame connect(String... args) throws Exception {
		JFrame frame = start(args);
		set(field(frame, "Hostname"), "localhost");
		set(field(frame, "Port"), String.valueOf(port));
		set(field(frame, "Timeout"), "5");
		click(frame, "Connect");
		return frame;
	}

	protected static void edt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/** The first showing component of the type whose text, trimmed, is text (any, if null). */
	protected static <T extends Component> T find(Container root, Class<T> type, String text) {
		for (Component c : root.getComponents()) {
			if (!c.isShowing())
				continue;
			if (type.isInstance(c) && (text == null || text.equals(text(c))))
				return type.cast(c);
			if (c instanceof Container) {
				T t = find((Container) c, type, text);
				if (t != null)
					return t;
			}
		}
		return null;
	}

	private static String text(Component c) {
		if (c instanceof JLabel)
			return String.valueOf(((JLabel) c).getText()).trim();
		if (c instanceof AbstractButton) {
			AbstractButton b = (AbstractButton) c;
			// A button with an icon alone goes by its tool tip.
			return b.getText().isEmpty() ? String.valueOf(b.getToolTipText()).trim() : b.getText().trim();
		}
		return null;
	}

	/** The text field that a label names: its label-for, or the next component beside it. */
	protected static JTextField field(Container root, String label) {
		JLabel l = find(root, JLabel.class, label);
		assertNotNull(label, l);
		if (l.getLabelFor() != null)
			return (JTextField) l.getLabelFor();
		Container p = l.getParent();
		return (JTextField) p.getComponent(indexOf(p, l) + 1);
	}

	protected static String value(Container root, String label) {
		return field(root, label).getText();
	}

	/** The values of a row: the text fields after its label, as a statistics grid holds them. */
	protected static String row(Container root, String label) {
		JLabel l = find(root, JLabel.class, label);
		assertNotNull(label, l);
		Container p = l.getParent();
		StringBuilder sb = new StringBuilder();
		for (int i = indexOf(p, l) + 1; i < p.getComponentCount() && p.getComponent(i) instanceof JTextField; i++)
			sb.append(sb.length() == 0 ? "" : " ").append(((JTextField) p.getComponent(i)).getText());
		return sb.toString();
	}

	/** The LED shown beside a state's text. */
	protected static Icon led(Container root, String label) {
		JTextField tf = field(root, label);
		return ((JLabel) tf.getParent().getComponent(indexOf(tf.getParent(), tf) + 1)).getIcon();
	}

	private static int indexOf(Container p, Component c) {
		for (int i = 0; i < p.getComponentCount(); i++) {
			if (p.getComponent(i) == c)
				return i;
		}
		throw new AssertionError("not in its parent");
	}

	protected static void set(JTextField tf, String text) throws Exception {
		edt(() -> tf.setText(text));
	}

	protected static void click(Container root, String text) throws Exception {
		AbstractButton b = find(root, AbstractButton.class, text);
		assertNotNull(text, b);
		edt(() -> b.doClick(0));
	}

	protected static void menu(JFrame frame, String item) throws Exception {
		JMenuBar bar = frame.getJMenuBar();
		for (int m = 0; m < bar.getMenuCount(); m++) {
			for (int i = 0; i < bar.getMenu(m).getItemCount(); i++) {
				AbstractButton b = bar.getMenu(m).getItem(i);
				if (b != null && b.getText().equals(item)) {
					edt(() -> b.doClick(0));
					return;
				}
			}
		}
		throw new AssertionError("no menu item " + item);
	}

	protected static void tab(JFrame frame, String title) throws Exception {
		JTabbedPane tabs = find(frame.getContentPane(), JTabbedPane.class, null);
		for (int i = 0; i < tabs.getTabCount(); i++) {
			if (tabs.getTitleAt(i).trim().equals(title)) {
				int index = i;
				edt(() -> tabs.setSelectedIndex(index));
				return;
			}
		}
		throw new AssertionError("no tab " + title);
	}

	protected static String status(JFrame frame) {
		return find(frame.getContentPane(), TextField.class, null).getText();
	}

	/** The messages of the dialogs showing, which are then closed. */
	protected static List<String> dialogs() throws Exception {
		List<String> msgs = new ArrayList<>();
		for (Window w : Window.getWindows()) {
			if (w instanceof FveDialog && w.isShowing()) {
				msgs.add(find((Container) w, JLabel.class, null).getText());
				edt(() -> w.dispose());
			}
		}
		return msgs;
	}

	/** Asks the agent directly, as the program does. */
	protected static String agent(String cmd, String arg) {
		return new FveImp("localhost", port).request(cmd, arg);
	}
}
