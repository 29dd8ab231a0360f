import static org.junit.Assert.assertEquals;

import javax.swing.JFrame;
import javax.swing.JPanel;

import org.junit.Test;

public class FveDataObjTest extends FveTestCase {

	@Test
	public void valuesOutsideTheListShowAsTheyCame() throws Exception {
		JFrame frame = connect();
		tab(frame, "Conn");
		click(frame, "1");

		assertEquals("2", value(frame, "Link State"));
		assertEquals(FveShare.statusNoneIcon, led(frame, "Link State"));
		assertEquals("7", value(frame, "Connector Type"));
		assertEquals("Embedded", value(frame, "Physical Type"));
	}

	@Test
	public void aFailedReadShowsNaWithTheAgentsReason() throws Exception {
		FveShare shared = new FveShare();
		FveSnmp snmp = new FveSnmp(shared);
		snmp.open("localhost", port);
		JFrame frame = new JFrame();
		FveAdapPane adapPane = new FveAdapPane((JPanel) frame.getContentPane(), snmp, shared);
		FvePortStat portStat = new FvePortStat(new JPanel(), snmp, shared);
		shared.adapterName = "fca9";
		shared.portWWN = "10:00:00:e0:69:41:00:a9";
		edt(() -> frame.pack());
		edt(() -> frame.setVisible(true));

		edt(() -> adapPane.raise());
		edt(() -> portStat.raise());

		assertEquals("n/a", value(frame, "Bus Type"));
		assertEquals("noSuchName .1.3.6.1.4.1.185.3.3.3.1.2.fca9", field(frame, "Bus Type").getToolTipText());
		assertEquals("Port Statistics 6 Errors.", portStat.getStatus());
		edt(() -> frame.setVisible(false));
	}
}
