/*
 * Drives the Remotes tab against the agent. It lists the remote nodes of the selected adapter, and
 * its Info and SCSI cards show the chosen node's details, port table and LUN table. Selections run
 * through edt() so they happen on the event thread.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JTable;

import org.junit.Test;

public class FveDevsPaneTest extends FveTestCase {

	@Test
	public void listInfoAndScsiShowTheSelectedRemote() throws Exception {
		JFrame frame = connect();
		tab(frame, "Remotes");
		// find returns the first showing JList, which here is the remote list of adapter 0; the
		// agent's data gives it two nodes.
		JList<?> list = find(frame, JList.class, null);
		assertEquals(2, list.getModel().getSize());

		edt(() -> list.setSelectedIndex(0));
		click(frame, "Info");
		assertEquals("RAID array, loop ID 1", value(frame, "Description"));
		assertEquals("21:00:00:20:37:11:22:01", value(frame, "WWN"));
		JTable ports = find(frame, JTable.class, null);
		assertEquals(2, ports.getRowCount());
		assertEquals("22:00:00:20:37:11:22:02", ports.getValueAt(1, 0));
		assertEquals("0x0000e4", ports.getValueAt(1, 1));

		click(frame, "SCSI");
		assertEquals("3", value(frame, "LUNs"));
		assertEquals("RAID-1 volume 18 GB", find(frame, JTable.class, null).getValueAt(2, 1));

		// The test returns to the list card before choosing the second node, so the next SCSI card
		// is filled for that node.
		click(frame, "List");
		edt(() -> list.setSelectedIndex(1));
		click(frame, "SCSI");
		assertEquals("21:00:00:20:37:11:33:01", value(frame, "WWN"));
		assertEquals("DLT tape drive", find(frame, JTable.class, null).getValueAt(0, 1));

		// Button 1 switches to adapter 1, whose list holds a single node.
		click(frame, "1");
		assertEquals(1, find(frame, JList.class, null).getModel().getSize());
		assertEquals("Adapter 1 - Remote Node List", status(frame));
	}

	@Test
	public void infoWithNothingSelectedStaysOnTheList() throws Exception {
		JFrame frame = connect();
		tab(frame, "Remotes");

		click(frame, "Info");

		assertEquals("Adapter 0 - No Remote Node Selected.", status(frame));
		assertNotNull(find(frame, JList.class, null));
	}
}
