/*
 * Shows connection settings and software versions for the SNMP target host in two bordered groups
 * of labelled text panels. raise() fills them only when FveSnmp reports a host name that differs
 * from the one last seen. Protocol, port, timeout and the FMS version string come straight from
 * FveSnmp and the build number. FTS and MIB versions are fetched through FveDataItem. reset()
 * forgets the host name and resets every field, so the next raise() refetches. Status is kept
 * locally and mirrored into FveShare under STAT_HOST.
 */
import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class FveHostConn {

	public String className = "FveHostConn";
	public String classDesc = "Target Host Connection";
	public int statFlags = FveShare.STAT_HOST;

	// Used with models/shares.
	private FveShare shared;
	private FveSnmp snmp;
	private FveDataItem dataItem;

	private String status;
	private JComboBox defaults = new JComboBox();

	// Class/method specifics.
	private String hostName;

	private static final int TEXT_WIDTH = 24;
	private FveDataObj protocol = new FveDataObj("Protocol", null, 0, 2, 1, TEXT_WIDTH);
	private FveDataObj port = new FveDataObj("Port", null, 0, 2, 1, TEXT_WIDTH);
	private FveDataObj timeout = new FveDataObj("Timeout", null, 0, 2, 1, TEXT_WIDTH);
	private FveDataObj fmsVer = new FveDataObj("FMS Version", null, 0, 2, 1, TEXT_WIDTH);

	private FveDataObj ftsVer =
			new FveDataObj("FTS Version", "2.13", 1, 2, 1, TEXT_WIDTH);
	private FveDataObj mibVer =
			new FveDataObj("MIB Version", "2.9", 1, 2, 1, TEXT_WIDTH);

	/**
	 * allItems is what reset() resets. items holds only the two values read over SNMP, because
	 * raise() fills the other four from FveSnmp and the build number.
	 */
	private FveDataObj[] allItems = {protocol, port, timeout, fmsVer, ftsVer, mibVer};
	private FveDataObj[] items = {ftsVer, mibVer};

	public FveHostConn (JPanel p, FveSnmp snmp, FveShare shared) {
		/*
		 * Initialize Class:
		 */
		this.snmp = snmp;
		this.shared = shared;

		dataItem = new FveDataItem(snmp, new FvePwrSan(shared));

		JPanel p2 = new JPanel();
		p2.setLayout(new BoxLayout(p2, BoxLayout.Y_AXIS));
		p2.add(protocol.textPanel());
		p2.add(port.textPanel());
		p2.add(timeout.textPanel());

		JPanel p2a = new JPanel();
		p2a.setLayout(new FlowLayout(FlowLayout.CENTER));
		p2a.add(p2);
		p2a.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED), " Connection "));

		JPanel p3 = new JPanel();
		p3.setLayout(new BoxLayout(p3, BoxLayout.Y_AXIS));
		p3.add(fmsVer.textPanel());
		p3.add(ftsVer.textPanel());
		p3.add(mibVer.textPanel());

		JPanel p3a = new JPanel();
		p3a.setLayout(new FlowLayout(FlowLayout.CENTER));
		p3a.add(p3);
		p3a.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED), " SW Versions "));

		/*
		 * Add/draw remaining stuff.
		 */
		JPanel p0 = new JPanel();
		p0.setLayout(new BorderLayout(10,10));
		p0.add(p2a, BorderLayout.NORTH);
		p0.add(p3a, BorderLayout.SOUTH);

		p.setLayout(new BorderLayout());
		p.add(p0, BorderLayout.NORTH);

		} // constructor

	public void reset() {

		hostName = null;
		FveDataItem.resetItems(allItems);
		}

	public boolean raise() {

		// The local shadows the field, and comparing the two below decides whether anything is
		// refetched.
		String hostName = snmp.getHostName();

		if (hostName == null) {
			setStatus("Invalid or No HostName.");
			return false;
			}

		int err = 0;

		// If changed, do a complete update.
		if (!hostName.equals(this.hostName)) {
			this.hostName = hostName;

			protocol.update(snmp.getProtocol());
			port.update(String.valueOf(snmp.getHostPort()));
			timeout.update(String.valueOf(snmp.getTimeout()));
			fmsVer.update("v3.2 " + FveBuildSpec.buildNumber);

			// A nonzero count from getItems makes raise() return false, though the status below is
			// still set to classDesc.
			err = dataItem.getItems(items);
			} // new hostName

		setStatus(classDesc);

		if (err != 0) return false;

		return true;
		}

	public void lower() {
		}

	public String getStatus() {
		return status;
		}

	private void setStatus(String stat) {
		if (shared != null)
			shared.setStatus(statFlags,stat);
		status = stat;
		}
	}
