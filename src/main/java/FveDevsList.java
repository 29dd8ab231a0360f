import java.awt.BorderLayout;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * The remote nodes that the current node sees: the Remotes count of the node table, then the
 * WWN and description of each remote by row.
 */
public class FveDevsList {

	public String className = "FveDevsList";
	public String classDesc = "Remote Node List";
	public int    statFlags = FveShare.STAT_NODE;

	private static final int NODE_ROW = 0x180;	/* node WWN and a row */

	private FveShare	desktop;
	private FveSnmp		snmp;
	private FvePwrSan	pwrSan;

	private String		status;
	private String		nodeWWN;

	private String[]	remWWNs = new String[0];
	private String[]	remDescs = new String[0];

	private DefaultListModel	model = new DefaultListModel();
	private JList			list = new JList(model);

	public FveDevsList(
		JPanel		locPanel,
		FveSnmp		sst,
		FveShare	desktop)
	{
		this.desktop = desktop;
		snmp = sst;
		pwrSan = new FvePwrSan(desktop);

		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		JScrollPane scrollPane = new JScrollPane(list);
		scrollPane.setBorder(new TitledBorder(
			new EtchedBorder(EtchedBorder.LOWERED), " Remote Nodes "));

		locPanel.setLayout(new BorderLayout());
		locPanel.add(scrollPane, BorderLayout.CENTER);
	}

	public void reset() {
		nodeWWN = null;
		remWWNs = new String[0];
		remDescs = new String[0];
		model.clear();
	}

	/**
	 * Reloads the list only when the node changes, so a selection stays while the node does.
	 */
	public boolean raise() {
		String node = desktop.nodeWWN;

		if (node == null || node.equals("")) {
			reset();
			setStatus("Invalid or No Node WWN.");
			return false;
		}

		if (node.equals(nodeWWN)) {
			setStatus(classDesc);
			return true;
		}

		reset();
		String count = snmp.getOID(pwrSan.oid("4.3.1.3", 0x80));
		if (count == null) {
			setStatus(snmp.getStatus());
			return false;
		}
		nodeWWN = node;

		int rows = desktop.string2integer(count, 0);
		remWWNs = new String[rows];
		remDescs = new String[rows];

		int errors = 0;
		for (int i = 0; i < rows; i++) {
			remWWNs[i] = snmp.getOID(pwrSan.oid("4.3.1.1", NODE_ROW, i));
			remDescs[i] = snmp.getOID(pwrSan.oid("4.3.1.8", NODE_ROW, i));
			if (remWWNs[i] == null || remDescs[i] == null) {
				errors++;
			}
			model.addElement(remWWNs[i] + "   " + remDescs[i]);
		}

		if (errors == 0)
			setStatus(classDesc);
		else
			setStatus(classDesc + " " + errors + " Errors.");
		return (errors == 0);
	}

	public void lower() {
	}

	public String getStatus() {
		return status;
	}

	public int getListSelection() {
		return list.getSelectedIndex();
	}

	public void noListSelection() {
		setStatus("No Remote Node Selected.");
	}

	public String getSelectedNode() {
		int row = list.getSelectedIndex();
		return (row == -1) ? null : remWWNs[row];
	}

	public String getSelectedDesc() {
		int row = list.getSelectedIndex();
		return (row == -1) ? null : remDescs[row];
	}

	private void setStatus(String s)
	{
		if (desktop != null) {
			desktop.setStatus(statFlags, s);
		}
		status = s;
	}
}
