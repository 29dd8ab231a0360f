import java.awt.BorderLayout;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.AbstractTableModel;

/**
 * The selected remote node's FCP/SCSI units. The node FCP/SCSI table, indexed by the node and the
 * remote node, gives the LUN count, then each LUN by row.
 */
public class FveDevsScsi {

	public String className = "FveDevsScsi";
	public String classDesc = "Remote Node FCP/SCSI Units";
	public int    statFlags = FveShare.STAT_REM_NODE;

	private static final int TEXT_WIDTH = 24;
	private static final int COUNT_WIDTH = 8;

	private FveShare	desktop;
	private FveSnmp		snmp;
	private FvePwrSan	pwrSan;

	private String		status;
	private String		nodeWWN;
	private String		remNodeWWN;

	private FveDataObj wwn  = new FveDataObj("WWN", null, 0, 2, 1, TEXT_WIDTH);
	private FveDataObj luns = new FveDataObj("LUNs", "4.4.1.4", FveDevsInfo.REM_NODE, 2, 1,
							COUNT_WIDTH);
	private FveDataObj[] allItems = {wwn, luns};

	/*
	 * LUN table, read by FveDevsScsi_1
	 */
	private String[] colTwigs = {"4.4.1.5", "4.4.1.14"};
	String[]	colHdrs = {"LUN", "Device"};
	int		tableCols = colHdrs.length;
	int		tableRows;
	Object[][]	tableData;
	private LunsTableModel model;

	abstract class LunsTableModel extends AbstractTableModel {
	}

	public FveDevsScsi(
		JPanel		locPanel,
		FveSnmp		sst,
		FveShare	desktop)
	{
		this.desktop = desktop;
		snmp = sst;
		pwrSan = new FvePwrSan(desktop);

		JPanel pNode = new JPanel();
		pNode.setLayout(new BoxLayout(pNode, BoxLayout.Y_AXIS));
		pNode.add(wwn.textPanel());
		pNode.add(luns.textPanel());
		pNode.setBorder(new TitledBorder(
			new EtchedBorder(EtchedBorder.LOWERED), " Remote Node "));

		clearTable();
		model = new FveDevsScsi_1(this, this);
		JScrollPane scrollPane = new JScrollPane(new JTable(model));
		scrollPane.setBorder(new TitledBorder(
			new EtchedBorder(EtchedBorder.LOWERED), " FCP/SCSI Units "));

		locPanel.setLayout(new BorderLayout(0, 5));
		locPanel.add(pNode, BorderLayout.NORTH);
		locPanel.add(scrollPane, BorderLayout.CENTER);
	}

	public void reset() {
		nodeWWN = null;
		remNodeWWN = null;
		FveDataItem.resetItems(allItems);
		clearTable();
		model.fireTableDataChanged();
	}

	/**
	 * Reads the LUNs again only when the node or the remote node changes.
	 */
	public boolean raise(String nodeWWN, String remNodeWWN) {
		if (nodeWWN.equals(this.nodeWWN) && remNodeWWN.equals(this.remNodeWWN)) {
			setStatus(getStatus());
			return true;
		}
		reset();
		this.nodeWWN = nodeWWN;
		this.remNodeWWN = remNodeWWN;

		wwn.update(remNodeWWN);

		int errors = 0;
		String count = snmp.getOID(pwrSan.oid(luns));
		if (count == null) {
			luns.error(FveDataItem.OID_ERROR, snmp.getStatus());
			errors++;
		} else {
			luns.update(count);
		}

		tableRows = desktop.string2integer(count, 0);
		tableData = new Object[Math.max(tableRows, 1)][tableCols];
		errors += FveDevsInfo.readRows(tableData, tableRows, colTwigs, snmp, pwrSan);
		model.fireTableDataChanged();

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

	private void clearTable() {
		tableRows = 0;
		tableData = new Object[1][tableCols];
		FveDevsInfo.readRows(tableData, 0, colTwigs, snmp, pwrSan);
	}

	private void setStatus(String s)
	{
		if (desktop != null) {
			desktop.setStatus(statFlags, s);
		}
		status = s;
	}
}
