/*
 * Checks the per-adapter tabs (Host, Port, Node, SCSI and Configuration) against the values the
 * agent serves. Buttons 0 and 1 choose the adapter, and each tab must refill its fields for it.
 * Some tests write agent values directly through agent() to set up or verify a case. All tests in
 * the class share one agent process, so a change one test makes is seen by the next.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;

import org.junit.Test;

public class FvePanesTest extends FveTestCase {

	/**
	 * These are agent OIDs the tests read or overwrite directly, bypassing the program.
	 */
	private static final String ASSIGN_MODE = ".1.3.6.1.4.1.185.3.2.11.0";
	private static final String ADAPTER_1_NAME = ".1.3.6.1.4.1.185.3.3.2.1.2.1";
	private static final String NODE_1_WWN = ".1.3.6.1.4.1.185.3.4.2.1.2.1";

	@Test
	public void hostTabShowsTheTarget() throws Exception {
		JFrame frame = connect();

		assertEquals("127.0.0.1", value(frame, "IP Address"));
		assertEquals("SunOS 5.6", value(frame, "OS"));
		assertEquals("4 - sparcv9", value(frame, "Processor(s)"));
		assertEquals("Storage server, lab rack 3", value(frame, "Description"));

		click(frame, "Connection");
		assertEquals("IMPv1", value(frame, "Protocol"));
		// port is the free port on which FveTestCase started the agent.
		assertEquals(String.valueOf(port), value(frame, "Port"));
		assertEquals("5", value(frame, "Timeout"));
		assertEquals("v3.2 Build 34", value(frame, "FMS Version"));
		assertEquals("v3.2 Build 33", value(frame, "FTS Version"));
		assertEquals("Target Host Connection", status(frame));
	}

	@Test
	public void portTabShowsTheSelectedAdaptersPort() throws Exception {
		JFrame frame = connect();
		tab(frame, "Port");
		assertEquals("10:00:00:e0:69:41:00:a0", value(frame, "WWN"));
		assertEquals("active", value(frame, "State"));
		// led reads the icon of the label beside the State field. Active is expected to show the
		// OK icon, and standby the pending icon.
		assertEquals(FveShare.statusOkIcon, led(frame, "State"));
		assertEquals("Arbitrated Loop", value(frame, "Topology"));
		assertEquals("Adapter 0 - Port Summary", status(frame));

		click(frame, "1");
		assertEquals("standby", value(frame, "State"));
		assertEquals(FveShare.statusPendingIcon, led(frame, "State"));
		assertEquals("200 MB/s", value(frame, "Speed"));

		click(frame, "Details");
		assertEquals("FC1B20637", value(frame, "Serial Number"));
		assertEquals("Half", value(frame, "Loop Duplex"));
		click(frame, "Statistics");
		// row joins the text fields after the label with single spaces, so the grid's two columns
		// read as "20480000 19660800".
		assertEquals("20480000 19660800", row(frame, "Bytes"));
		assertEquals("Adapter 1 - Port Statistics", status(frame));
	}

	@Test
	public void nodeTabShowsTheSelectedAdaptersNode() throws Exception {
		JFrame frame = connect();
		tab(frame, "Node");
		assertEquals("FCA-1063 node", value(frame, "Model"));
		assertEquals("2", value(frame, "Remotes"));
		assertTrue(find(frame, JCheckBox.class, "FCP/SCSI").isSelected());

		click(frame, "1");
		assertEquals("20:00:00:e0:69:41:00:a1", value(frame, "WWN"));
		assertFalse(find(frame, JCheckBox.class, "FCP/SCSI").isSelected());
		click(frame, "Statistics");
		assertEquals("1 2", row(frame, "Discards"));
	}

	@Test
	public void scsiTabShowsTheSelectedAdaptersNode() throws Exception {
		JFrame frame = connect();
		tab(frame, "SCSI");
		assertEquals("online", value(frame, "Node Status"));
		assertEquals("fca0-node", value(frame, "Node Name"));

		click(frame, "1");
		assertEquals("Class 2", value(frame, "Class Preferences"));
		click(frame, "Statistics");
		assertEquals("640 633", row(frame, "Operations"));
		assertEquals("Adapter 1 - FCP/SCSI Statistics", status(frame));
	}

	@Test
	public void pagesReloadAfterAnAdapterWithEmptyNames() throws Exception {
		// The agent takes everything after the OID's space as the value, so these requests store
		// empty strings for adapter 1's name and node WWN.
		agent("FCSET ", ADAPTER_1_NAME + " ");
		agent("FCSET ", NODE_1_WWN + " ");
		// The finally block puts the original values back, so later tests in this class see them.
		try {
			JFrame frame = connect();
			// Each entry is a tab title, a field label, and adapter 0's expected value in that
			// field.
			String[][] pages = { { "Adapter", "Model", "FCA-1063" }, { "Port", "WWN", "10:00:00:e0:69:41:00:a0" },
					{ "Conn", "Physical Type", "GBIC" }, { "Node", "Model", "FCA-1063 node" },
					{ "SCSI", "Node Name", "fca0-node" } };
			for (String[] page : pages) {
				tab(frame, page[0]);
				// The field must show adapter 1's empty value. Switching back to adapter 0 must
				// then refill it rather than leave it blank.
				click(frame, "1");
				assertEquals(page[0], "", value(frame, page[1]));
				click(frame, "0");
				assertEquals(page[0], page[2], value(frame, page[1]));
			}
		} finally {
			agent("FCSET ", ADAPTER_1_NAME + " fca1");
			agent("FCSET ", NODE_1_WWN + " 20:00:00:e0:69:41:00:a1");
		}
	}

	@Test
	public void configurationSubmitSetsTheMode() throws Exception {
		JFrame frame = connect();
		click(frame, "Configuration");
		JComboBox<?> modes = find(frame, JComboBox.class, null);
		// Combo index 0 is not a valid mode, as the last step shows, so agent mode m sits at index
		// m + 1.
		int mode = Integer.parseInt(agent("FCGET ", ASSIGN_MODE));
		assertEquals(mode + 1, modes.getSelectedIndex());

		// Index 2 - mode toggles the setting. With mode 0, index 2 is chosen and the agent should
		// then hold 1. With mode 1, index 1 is chosen and it should hold 0.
		edt(() -> modes.setSelectedIndex(2 - mode));
		click(frame, "Submit Changes");
		assertEquals(" 1 of 1 items updated.", status(frame));
		assertEquals(String.valueOf(1 - mode), agent("FCGET ", ASSIGN_MODE));
		// Reconnecting through the menu shows that the combo is read back from the agent's stored
		// value.
		menu(frame, "Select Target");
		click(frame, "Connect");
		assertEquals(2 - mode, find(frame, JComboBox.class, null).getSelectedIndex());

		edt(() -> modes.setSelectedIndex(0));
		click(frame, "Submit Changes");
		assertTrue(dialogs().contains("Invalid AssignMode Selection."));
	}

	@Test
	public void configurationSubmitIsRefusedWithSetsDisabled() throws Exception {
		// The -sets argument is expected to stop all writes to the agent.
		JFrame frame = connect("-sets");
		String mode = agent("FCGET ", ASSIGN_MODE);
		click(frame, "Configuration");
		JComboBox<?> modes = find(frame, JComboBox.class, null);
		// 3 - index swaps the choice between 1 and 2, so the change differs from what the agent
		// holds.
		edt(() -> modes.setSelectedIndex(3 - modes.getSelectedIndex()));

		click(frame, "Submit Changes");

		List<String> msgs = dialogs();
		assertTrue(msgs.toString(), msgs.contains("*** Sets Are Disabled! ***"));
		assertEquals(" 0 of 1 items updated.", status(frame));
		assertEquals(mode, agent("FCGET ", ASSIGN_MODE));
	}
}
