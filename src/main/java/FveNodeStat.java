/*
 * Shows send and receive statistics for the current node. Eight node-indexed items, with four row
 * and two column headings, go to an FveStatPane that fetches and displays them. reset(), raise(),
 * lower() and status calls all delegate to that pane. raise() first refuses when FveShare holds no
 * node WWN.
 */
import java.awt.BorderLayout;

import javax.swing.JPanel;

public class FveNodeStat {

	public String className = "FveNodeStat";
	public String classDesc = "Node Statistics";
	public int statFlags = FveShare.STAT_NODE;

	// Used with models/shares.
	private FveShare shared;
	private FveStatPane stat;

	// Class/method specifics.
	private String title = "Node Statistics";
	private String[] colHdrs = {null, "Send", "Receive"};
	private String[] rowHdrs = {"Operations", "Bytes", "Errors", "Discards"};
	private static final int TF_WIDTH = 18;

	private FveDataObj[] items = {
				new FveDataObj("4.3.1.9",  128, 5, 4, TF_WIDTH, 1),
				new FveDataObj("4.3.1.10", 128, 5, 4, TF_WIDTH, 1),
				new FveDataObj("4.3.1.11", 128, 5, 4, TF_WIDTH, 1),
				new FveDataObj("4.3.1.12", 128, 5, 4, TF_WIDTH, 1),
				new FveDataObj("4.3.1.13", 128, 5, 4, TF_WIDTH, 1),
				new FveDataObj("4.3.1.14", 128, 5, 4, TF_WIDTH, 1),
				new FveDataObj("4.3.1.15", 128, 5, 4, TF_WIDTH, 1),
				new FveDataObj("4.3.1.16", 128, 5, 4, TF_WIDTH, 1),
				};


	public FveNodeStat (JPanel nodePane, FveSnmp snmp, FveShare shared) {
		/*
		 * Initialize Class:
		 */
		this.shared = shared;

		// The pane keeps the status, so getStatus() and setStatus() here read and write the pane's
		// copy rather than a field of this class.
		stat = new FveStatPane(snmp, shared, title, colHdrs, rowHdrs, items);

		stat.setClass(className, classDesc, statFlags);

		nodePane.setLayout(new BorderLayout());
		nodePane.add(stat.panel, BorderLayout.NORTH);
		} // constructor

	public void reset() { stat.reset(); }

	public void raise() {

		// Only null is caught here; an empty WWN goes on to stat.raise().
		if (shared.nodeWWN == null) {
			setStatus("Invalid or No Node WWN.");
			return;
			}
		stat.raise();
		}

	public void lower() { stat.lower(); }

	public String getStatus() { return stat.getStatus(); }

	private void setStatus(String s) { stat.setStatus(s); }

	} // FveNodeStat
