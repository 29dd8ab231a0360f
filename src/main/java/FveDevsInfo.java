import java.awt.BorderLayout;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.AbstractTableModel;

/**
 * The selected remote node's description, WWN and ports. The node table, indexed by the node and
 * the remote node, gives the port count; the port table gives each port by row.
 */
public class FveDevsInfo {

	public String className = "FveDevsInfo";
	public String classDesc = "Remote Node Information";
	public int    statFlags = FveShare.STAT_REM_NODE;

	static final int REM_NODE	= 0x480;	/* node and remote node WWNs */
	static final int REM_NODE_ROW	= 0xC80;	/* both WWNs and a row */

	private static final int TEXT_WIDTH = 24;
	private static final int COUNT_WIDTH = 8;

	private FveShare	desktop;
	private FveSnmp		snmp;
	private FvePwrSan	pwrSan;

	private String		status;
	private String		nodeWWN;
	private String		remNodeWWN;

	private FveDataObj desc  = new FveDataObj("Description", null, 0, 2, 1, TEXT_WIDTH);
	private FveDataObj wwn   = new FveDataObj("WWN", null, 0, 2, 1, TEXT_WIDTH);
	private FveDataObj ports = new FveDataObj("Ports", "4.3.1.2", REM_NODE, 2, 1, COUNT_WIDTH);
	private FveDataObj[] allItems = {desc, wwn, ports};

	/*
	 * Port table, read by FveDevsInfo_1
	 */
	private String[] colTwigs = {"3.7.1.2", "3.7.1.7"};
	String[]	colHdrs = {"Port WWN", "FC Address"};
	int		tableCols = colHdrs.length;
	int		tableRows;
	Object[][]	tableData;
	private PortTableModel model;

	abstract class PortTableModel extends AbstractTableModel {
	}

	public FveDevsInfo(
		JPanel		locPanel,
		FveSnmp		sst,
		FveShare	desktop)
	{
		this.desktop = desktop;
		snmp = sst;
		pwrSan = new FvePwrSan(desktop);

		JPanel pNode = new JPanel();
		pNode.setLayout(new BoxLayout(pNode, BoxLayout.Y_AXIS));
		pNode.add(desc.textPanel());
		pNode.add(wwn.textPanel());
		pNode.add(ports.textPanel());
		pNode.setBorder(new TitledBorder(
			new EtchedBorder(EtchedBorder.LOWERED), " Remote Node "));

		clearTable();
		model = new FveDevsInfo_1(this, this);
		JScrollPane scrollPane = new JScrollPane(new JTable(model));
		scrollPane.setBorder(new TitledBorder(
			new EtchedBorder(EtchedBorder.LOWERED), " Ports "));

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
	 * Reads the remote node's ports again only when the node or the remote node changes.
	 */
	public boolean raise(String nodeWWN, String remNodeWWN, String desc) {
		if (nodeWWN.equals(this.nodeWWN) && remNodeWWN.equals(this.remNodeWWN)) {
			setStatus(getStatus());
			return true;
		}
		reset();
		this.nodeWWN = nodeWWN;
		this.remNodeWWN = remNodeWWN;

		this.desc.update(desc);
		wwn.update(remNodeWWN);

		int errors = 0;
		String count = snmp.getOID(pwrSan.oid(ports));
		if (count == null) {
			ports.error(FveDataItem.OID_ERROR, snmp.getStatus());
			errors++;
		} else {
			ports.update(count);
		}

		tableRows = desktop.string2integer(count, 0);
		tableData = new Object[Math.max(tableRows, 1)][tableCols];
		errors += readRows(tableData, tableRows, colTwigs, snmp, pwrSan);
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

	/**
	 * Fills data with the rows of the given columns, indexed by the node, the remote node and the
	 * row; a failed read shows OID_ERROR. Row 0 of an empty table holds blanks, which give the
	 * column classes. Returns the number of failed reads.
	 */
	static int readRows(Object[][] data, int rows, String[] colTwigs, FveSnmp snmp,
			FvePwrSan pwrSan) {
		int errors = 0;
		for (int r = 0; r < data.length; r++) {
			for (int c = 0; c < colTwigs.length; c++) {
				String value = "";
				if (r < rows) {
					value = snmp.getOID(pwrSan.oid(colTwigs[c], REM_NODE_ROW, r));
					if (value == null) {
						value = FveDataItem.OID_ERROR;
						errors++;
					}
				}
				data[r][c] = value;
			}
		}
		return errors;
	}

	private void clearTable() {
		tableRows = 0;
		tableData = new Object[1][tableCols];
		readRows(tableData, 0, colTwigs, snmp, pwrSan);
	}

	private void setStatus(String s)
	{
		if (desktop != null) {
			desktop.setStatus(statFlags, s);
		}
		status = s;
	}
}
