/*
 * Checks the Log tab, which reads the agent's event log in chunks. Read Next fetches the bytes
 * after the "to" offset, and the mode combo chooses whether they are appended or replace the text
 * area.
 */
import static org.junit.Assert.assertEquals;

import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTextArea;

import org.junit.Test;

public class FveEvntPaneTest extends FveTestCase {

	@Test
	public void readNextAppendsWholeLinesThenOverWritesToTheEnd() throws Exception {
		JFrame frame = connect();
		tab(frame, "Log");
		// The agent answers this OID with the log's length in bytes, and the read OID ending in
		// 0.<size> with the whole log.
		String size = agent("FCGET ", ".1.3.6.1.4.1.185.3.5.1.0");
		String log = agent("FCGET ", ".1.3.6.1.4.1.185.3.5.2.1.3.0." + size);
		assertEquals(size, value(frame, "of"));
		assertEquals("0", value(frame, "to"));

		JTextArea ta = find(frame, JTextArea.class, null);
		click(frame, "Read Next");
		// The first read must stop after the last newline at or before offset 1479. If that
		// newline sat at 1450, first is 1451 characters long, "to" shows 1450, and the status
		// reads "Read 1451 bytes."
		String first = log.substring(0, log.lastIndexOf('\n', 1479) + 1);
		assertEquals(first, ta.getText());
		assertEquals("0", value(frame, "Bytes"));
		assertEquals(String.valueOf(first.length() - 1), value(frame, "to"));
		assertEquals("Read " + first.length() + " bytes.", status(frame));

		JComboBox<?> mode = find(frame, JComboBox.class, null);
		// The second mode replaces the text with the rest of the log, and Bytes shows the offset
		// where that read began.
		edt(() -> mode.setSelectedIndex(1));
		click(frame, "Read Next");
		assertEquals(log.substring(first.length()), ta.getText());
		assertEquals(String.valueOf(first.length()), value(frame, "Bytes"));
		assertEquals(String.valueOf(log.length() - 1), value(frame, "to"));

		// Once "to" reaches the log's last byte, another read only raises a dialog.
		click(frame, "Read Next");
		assertEquals(List.of("At or beyond End-Of-File."), dialogs());

		click(frame, "Clear");
		assertEquals("", ta.getText());
		click(frame, "Reset");
		assertEquals("0", value(frame, "to"));
	}

	@Test
	public void readNextRefusesAToThatIsNoNumber() throws Exception {
		// A "to" that isn't a number must stop the read before any text is shown.
		JFrame frame = connect();
		tab(frame, "Log");
		set(field(frame, "to"), "x");

		click(frame, "Read Next");

		assertEquals(List.of("Invalid \"to\" bytes. Try Reset"), dialogs());
		assertEquals("", find(frame, JTextArea.class, null).getText());
	}
}
