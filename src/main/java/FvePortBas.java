/*
 * Shows descriptive details of the port selected in FveShare, such as vendor, revision, serial
 * number, FC address and duplex. The constructor builds one right-aligned label-and-component row
 * per item. raise() needs both shared.adapterName and shared.portWWN. If either is missing it
 * clears all items; if both match the cached pair it only republishes the status. Otherwise it
 * caches copies and fetches every item through the static FveDataItem.getItems with its own
 * FvePwrSan, reporting the failure count in the status.
 */
import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class FvePortBas {

	public String className = "FvePortBas";
	public String classDesc = "Port Details";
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

	static private String[] duplexList = {"Half", "Full"};

	private FveDataObj[] items = {
			new FveDataObj(	"Description", "3.5.1.10", 16, 2, 1, TEXT_WIDTH),
			new FveDataObj(	"Vendor", "3.5.1.7", 16, 2, 1, TEXT_WIDTH),
			new FveDataObj(	"HW Revision", "3.5.1.8", 16, 2, 1, TEXT_WIDTH),
			new FveDataObj(	"Serial Number", "3.5.1.9", 16, 2, 1, TEXT_WIDTH),
			new FveDataObj(	"Driver Version", "3.5.1.11", 16, 2, 1, TEXT_WIDTH),

			new FveDataObj(	"FC Address", "3.7.1.7", 16, 2, 1, TEXT_WIDTH, 6),
			new FveDataObj(	"Classes", "3.7.1.13", 16, 2, 1, TEXT_WIDTH, 9),

			new FveDataObj(	"Loop Duplex", "3.5.1.4", 16, 2, 1,
								TEXT_WIDTH, 8, duplexList),
			new FveDataObj(	"Connectors", "3.5.1.12", 16, 2, 1, TEXT_WIDTH)
			};

	/*
	 * Constructor:
	 */
	public FvePortBas (JPanel p, FveSnmp snmp, FveShare shared) {
		pane = p;

		this.snmp = snmp;
		this.shared = shared;

		pwrSAN = new FvePwrSan(shared);

		JPanel p2 = new JPanel();
		p2.setLayout(new BoxLayout(p2, BoxLayout.Y_AXIS));

		// Rows follow the order of items, so reordering the array reorders the display.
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
		p3.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED), " Port Details "));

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
			// Nulling only adapterName is enough to force a refetch, since the unchanged test
			// needs both names to match.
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
			// Re-sends the cached status so FveShare shows this panel's last message again without
			// any SNMP reads.
			setStatus(getStatus());
			return;
			}

		// Status is null while values are read; the result of the fetch replaces it.
		setStatus(null);

		this.adapterName = new String(adapterName);
		this.portWWN = new String(portWWN);

		// Just get all the values.
		int err = FveDataItem.getItems(items, snmp, pwrSAN);

		// For example, two failed items give "Port Details 2 Errors.".
		if (err == 0)
			setStatus(classDesc);
		else
			setStatus(classDesc + " " + err + " Errors.");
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
