/*
 * Shows a summary of the SNMP target host: name, address, vendor, OS, processors and description.
 * raise() refetches only when FveSnmp reports a new host name. It takes name and IP from FveSnmp
 * directly and builds the processor line from two direct OID reads. Vendor, OS and description are
 * fetched through FveDataItem, which uses the same FvePwrSan as those reads. A null host name or a
 * null address aborts with a status message. Status is mirrored into FveShare under STAT_HOST.
 */
import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class FveHostDesc {

	public String className = "FveHostDesc";
	public String classDesc = "Target Host Summary";
	public int statFlags = FveShare.STAT_HOST;

	// Used with models/shares.
	private FveShare shared;
	private FveSnmp snmp;
	private FvePwrSan pwrSan;
	private FveDataItem dataItem;

	private String status;

	// Class/method specifics.
	private String hostName;

	private static final int TEXT_WIDTH = 24;
	private FveDataObj host = new FveDataObj("Hostname", null, 0, 2, 1, TEXT_WIDTH);
	private FveDataObj ipAddr = new FveDataObj("IP Address", null, 0, 2, 1, TEXT_WIDTH);
	private FveDataObj vendor =
			new FveDataObj("Vendor", "2.3", 1, 2, 1, TEXT_WIDTH);
	private FveDataObj os =
			new FveDataObj("OS", "2.4", 1, 2, 1, TEXT_WIDTH);
	private FveDataObj procType =
			new FveDataObj("Processor(s)", "2.6", 1, 2, 1, TEXT_WIDTH);
	private FveDataObj procCount =
			new FveDataObj("Processor(s)", "2.7", 1, 2, 1, TEXT_WIDTH);
	private FveDataObj desc =
			new FveDataObj("Description", "2.8", 1, 2, 1, TEXT_WIDTH);

	// procType - combined method.

	private FveDataObj[] allItems = {host, ipAddr, vendor, os, procType, desc};
	private FveDataObj[] items = {vendor, os, desc};

	public FveHostDesc (JPanel p, FveSnmp snmp, FveShare shared) {
		/*
		 * Initialize Class:
		 */
		this.snmp = snmp;
		this.shared = shared;

		// Kept in a field because getItem() builds OIDs with it directly, outside FveDataItem.
		pwrSan = new FvePwrSan(shared);
		dataItem = new FveDataItem(snmp, pwrSan);

		JPanel p2 = new JPanel();
		p2.setLayout(new BoxLayout(p2, BoxLayout.Y_AXIS));
		p2.add(host.textPanel());
		p2.add(ipAddr.textPanel());
		p2.add(vendor.textPanel());
		p2.add(os.textPanel());
		p2.add(procType.textPanel());
		p2.add(desc.textPanel());

		JPanel p2a = new JPanel();
		p2a.setLayout(new FlowLayout(FlowLayout.CENTER));
		p2a.add(p2);
		p2a.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED), " Target "));

		p.setLayout(new BorderLayout());
		p.add(p2a, BorderLayout.NORTH);

		} // constructor

	public void reset() {

		hostName = null;
		FveDataItem.resetItems(allItems);
		}

	/**
	 * Refetches only when the host name changes, and reset() nulls hostName to force that. The IP
	 * address is shown but not used to detect a change.
	 */
	public boolean raise() {

		String hostName = snmp.getHostName();
		String ipAddr = snmp.getHostAddr();

		// Either value missing aborts before the cache is touched, so the previously shown values
		// stay on screen.
		if (hostName == null || ipAddr == null) {
			setStatus("Invalid or No Host/IP.");
			return false;
			}

		int err = 0;

		// If changed, do a complete update.
		if (!hostName.equals(this.hostName)) {

			this.hostName = hostName;

			host.update(hostName);
			this.ipAddr.update(ipAddr);

			// Set before getItems runs. The two reads behind it go straight to FveSnmp and never
			// add to err.
			procType.update(getProcessors());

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

	/**
	 * The result reads count, dash, type. For example, a count of "2" and an unreadable type give
	 * "2 - ?".
	 */
	private String getProcessors() { // count - type

		return new StringBuffer().append(getItem(procCount)).append(" - ").append(getItem(procType)).toString();
		}

	private String getItem(FveDataObj o) { // helper method with defaults
		// The index passed is 0, which only matters for row-index modes. With modes 0 and 1, the
		// suffix depends on o.indexMode alone.
		String str = snmp.getOID(pwrSan.oid(o.oidTwig, o.indexMode, 0));
		// A null reply becomes "?", so getProcessors() always returns a displayable string.
		if (str != null) return str;
		return "?";
		}

	private void setStatus(String stat) {
		if (shared != null)
			shared.setStatus(statFlags,stat);
		status = stat;
		}
	}
