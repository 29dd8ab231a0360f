import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * A titled grid of counters: a header row from colHdrs, then one row per rowHdrs entry holding
 * the items in order. Counters change, so every raise() reads all of them again.
 */
public class FveStatPane {

	public JPanel panel;

	private String className;
	private String classDesc;
	private int statFlags;

	private FveShare shared;
	private FveSnmp snmp;
	private FvePwrSan pwrSan;
	private FveDataObj[] items;

	private String status;

	public FveStatPane(FveSnmp snmp, FveShare shared, String title, String[] colHdrs,
			String[] rowHdrs, FveDataObj[] items) {
		this.snmp = snmp;
		this.shared = shared;
		this.items = items;
		pwrSan = new FvePwrSan(shared);

		int cols = colHdrs.length;
		JPanel grid = new JPanel();
		grid.setLayout(new GridLayout(rowHdrs.length + 1, cols, 8, 4));

		// The null first header stands over the row labels.
		for (int c = 0; c < cols; c++) {
			grid.add(new JLabel(colHdrs[c], JLabel.CENTER));
		}
		for (int r = 0; r < rowHdrs.length; r++) {
			grid.add(new JLabel(rowHdrs[r], JLabel.RIGHT));
			for (int c = 1; c < cols; c++) {
				grid.add(items[r * (cols - 1) + c - 1].getComp());
			}
		}

		// The grid takes the pane's width, so wide counters do not push it past the window.
		panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.add(grid, BorderLayout.CENTER);
		panel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED),
				" " + title + " "));
	}

	public void setClass(String className, String classDesc, int statFlags) {
		this.className = className;
		this.classDesc = classDesc;
		this.statFlags = statFlags;
	}

	public void reset() {
		FveDataItem.resetItems(items);
	}

	public void raise() {
		int errors = FveDataItem.getItems(items, snmp, pwrSan);

		if (errors == 0)
			setStatus(classDesc);
		else
			setStatus(classDesc + " " + errors + " Errors.");
	}

	public void lower() {
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String s) {
		if (shared != null)
			shared.setStatus(statFlags, s);
		status = s;
	}
}
