/*
 * Shows the WWN, state, topology, hardware type and speed of the port selected in FveShare. The
 * constructor lays out one right-aligned label-and-component row per item. raise() needs both
 * shared.adapterName and shared.portWWN. If either is missing it clears all items; if both equal
 * the cached pair it republishes the current status. Otherwise it caches copies, shows the port
 * WWN directly, fetches the other four items through the static FveDataItem.getItems and puts the
 * failure count in the status. reset() drops the cached pair so the next raise() refetches.
 */
import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class FvePortSum {

	public String className = "FvePortSum";
	public String classDesc = "Port Summary";
	public int statFlags = 7;

	private JPanel pane;

	// Used with models/shares.
	private FveShare shared;
	private FveSnmp snmp;
	private FvePwrSan pwrSAN;

	private String status;

	// Class/method specifics.
	private String adapterName;
	private String portWWN;

	// General text box width.
	static private final int TEXT_WIDTH = 20;

	static private String[] stateList =
		{"+active", "-standby", "?disabled", "xmalfunctioning", "?removed"};

	static private String[] topoList =
		{"Point-to-Point", "Arbitrated Loop", "Fabric", "Public Loop"};

	private FveDataObj wwn = new FveDataObj("WWN", "3.7.1.2", 16, 2, 1, TEXT_WIDTH, 2);
	private FveDataObj state = new FveDataObj("State", "3.5.1.5", 16, 8, 3, TEXT_WIDTH, 8, stateList);
	private FveDataObj topology = new FveDataObj("Topology", "3.7.1.1", 16, 2, 3, TEXT_WIDTH, 8, topoList);
	private FveDataObj hwType = new FveDataObj("HW Type", "3.5.1.2", 16, 2, 1, TEXT_WIDTH);
	private FveDataObj speed = new FveDataObj("Speed", "3.5.1.3", 16, 2, 1, TEXT_WIDTH, 7);

	private FveDataObj[] items = {wwn, state, topology, hwType, speed};
	/**
	 * wwn is excluded because raise() fills it from shared.portWWN instead of reading it over
	 * SNMP.
	 */
	private FveDataObj[] updateItems = {state, topology, hwType, speed};

	static private final int F_WWN = 0;
	static private final int F_STATE = 1;
	static private final int F_TOPOLOGY = 2;
	static private final int F_HWTYPE = 3;
	static private final int F_SPEED = 4;

	private JButton buChange;

	/*
	 * Constructor:
	 */
	public FvePortSum (JPanel p, FveSnmp snmp, FveShare shared) {
		pane = p;

		this.snmp = snmp;
		this.shared = shared;

		pwrSAN = new FvePwrSan(shared);

		JPanel p2 = new JPanel();
		p2.setLayout(new BoxLayout(p2, BoxLayout.Y_AXIS));

		for (int i = 0; i < items.length; i++) {
			JPanel p0 = new JPanel();
			p0.setLayout(new FlowLayout(FlowLayout.RIGHT));
			p0.add(items[i].descLabel);
			p0.add(items[i].getComp());
			p2.add(p0);
			} // for

		JPanel p3 = new JPanel();
		p3.setLayout(new FlowLayout(FlowLayout.CENTER));
		p3.add(p2);
		p3.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED), " Port Summary "));

		p.setLayout(new BorderLayout());
		p.add(p3, BorderLayout.NORTH);
		} // constructor

	public void reset() {

		adapterName = null;
		portWWN = null;
		FveDataItem.resetItems(items);
		}

	public void raise() {

		String adapterName = shared.adapterName;
		String portWWN = shared.portWWN;

		if (adapterName == null || adapterName.equals("") ||
				portWWN == null || portWWN.equals("")) {

			FveDataItem.clearItems(items);
			// Clearing adapterName alone makes the next valid pair count as new, because the
			// unchanged test needs both names to match.
			this.adapterName = null;

			// A non-empty adapter name means the port WWN was the missing part.
			if (adapterName != null && !adapterName.equals(""))
				setStatus("Unknown port.");
			else
				setStatus("Unknown adapter name.");
			return;
			}

		// Unchanged: nothing to update.
		if (adapterName.equals(this.adapterName) &&
				portWWN.equals(this.portWWN)) {
			// Republishes the last status to FveShare without fetching anything.
			setStatus(getStatus());
			return;
			}

		setStatus(null);

		// Copies are cached so that later raise() calls compare against the pair used for this
		// fetch.
		this.adapterName = new String(adapterName);
		this.portWWN = new String(portWWN);

		// Force new WWN below:
		wwn.update(this.portWWN);

		// Just get all the values.
		int err = FveDataItem.getItems(updateItems, snmp, pwrSAN);

		// For example, one failed read gives "Port Summary 1 Errors.".
		if (err == 0)
			setStatus(classDesc);
		else
			setStatus(classDesc + " " + err + " Errors.");
		}

	private String oidError = "N/A";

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
