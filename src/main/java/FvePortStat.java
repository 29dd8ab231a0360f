/*
 * Shows send and receive counters for sequences, bytes and errors of the port selected in
 * FveShare. An FveStatPane fetches and lays out the six items under three row and two column
 * headings. All calls delegate to the pane. raise() first refuses when no port WWN is set.
 */
import java.awt.BorderLayout;

import javax.swing.JPanel;

public class FvePortStat {

	public String className = "FvePortStat";
	public String classDesc = "Port Statistics";
	public int statFlags = FveShare.STAT_PORT;

	// Used with models/shares.
	private FveShare shared;
	private FveStatPane stat;

	private String status;
	// Class/method specifics.
	private String adapterName;
	private String portWWN;

	private String title = "Port Statistics";
	private String[] colHdrs = {null, "Send", "Receive"};
	private String[] rowHdrs = {"Sequences", "Bytes", "Errors"};
	private static final int TEXT_WIDTH = 18;
	/**
	 * Items come in pairs: the first of each pair passes a label, the second uses the constructor
	 * form without one.
	 */
	private FveDataObj[] items = {
				new FveDataObj("Sequences", 	"3.7.1.15", 16, 5, 4, TEXT_WIDTH, 1),
				new FveDataObj("3.7.1.16", 	16, 5, 4, TEXT_WIDTH, 1),
				new FveDataObj("Bytes", 	"3.7.1.17", 16, 5, 4, TEXT_WIDTH, 1),
				new FveDataObj("3.7.1.18", 	16, 5, 4, TEXT_WIDTH, 1),
				new FveDataObj("Errors", 	"3.7.1.19", 16, 5, 4, TEXT_WIDTH, 1),
				new FveDataObj("3.7.1.20", 	16, 5, 4, TEXT_WIDTH, 1)
				};

	public FvePortStat (JPanel p, FveSnmp snmp, FveShare shared) {
		/*
		 * Initialize Class:
		 */
		this.shared = shared;

		stat = new FveStatPane(snmp, this.shared, title, colHdrs, rowHdrs, items);

		stat.setClass(className, classDesc, statFlags);

		p.setLayout(new BorderLayout());
		p.add(stat.panel, BorderLayout.NORTH);
		} // constructor

	public void reset() { stat.reset(); }

	public void raise() {

		// Only the port WWN is tested; the adapter name is not checked before the pane fetches.
		if (shared.portWWN == null) {
			setStatus("Invalid or No Port WWN.");
			return;
			}
		stat.raise();
		}

	public void lower() { stat.lower(); }

	public String getStatus() { return stat.getStatus(); }

	private void setStatus(String s) { stat.setStatus(s); }
	}
