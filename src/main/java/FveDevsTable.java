import java.awt.BorderLayout;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.AbstractTableModel;

/**
 * A page of the selected remote node, as FveDevsInfo and FveDevsScsi show it: its values over a
 * table. The count item, indexed by the node and the remote node, gives the table's rows; each
 * column is then read by row.
 */
public abstract class FveDevsTable {

	public String className;
	public String classDesc;
	public int    statFlags = FveShare.STAT_REM_NODE;

	static final int REM_NODE	= 0x480;	/* node and remote node WWNs */
	static final int REM_NODE_ROW	= 0xC80;	/* both WWNs and a row */

	static final int TEXT_WIDTH = 24;
	static final int COUNT_WIDTH = 8;

	private FveShare	desktop;
	private FveSnmp		snmp;
	private FvePwrSan	pwrSan;

	private String		status;
	private String		nodeWWN;
	private String		remNodeWWN;

	protected FveDataObj wwn = new FveDataObj("WWN", null, 0, 2, 1, TEXT_WIDTH);
	private FveDataObj	count;
	private FveDataObj[]	allItems;

	/*
	 * The table, read by its model
	 */
	private String[]	colTwigs;
	private String[]	colHdrs;
	private int		tableCols;
	private int		tableRows;
	private Object[][]	tableData;
	private AbstractTableModel model = new AbstractTableModel() {

		public int	 getRowCount()				{ return tableRows; }
		public int	 getColumnCount()			{ return tableCols; }
		public String	 getColumnName(int col)		{ return colHdrs[col]; }
		public boolean	 isCellEditable(int r, int c)		{ return false; }
		/**
		 * Column type comes from row 0, so tableData needs at least one row whenever the table asks.
		 */
		public Class	 getColumnClass(int c)		{ return tableData[0][c].getClass(); }
		public Object	 getValueAt(int row, int col)		{ return tableData[row][col]; }

		public void setValueAt(Object obj, int row, int col) {
			tableData[row][col] = obj;
		}
	};

	protected FveDevsTable(FveSnmp sst, FveShare desktop, String[] colHdrs, String[] colTwigs) {
		this.desktop = desktop;
		snmp = sst;
		pwrSan = new FvePwrSan(desktop);
		this.colHdrs = colHdrs;
		this.colTwigs = colTwigs;
		tableCols = colHdrs.length;
		clearTable();
	}

	/**
	 * Lays out the items, in order, over the table.
	 */
	protected void build(JPanel locPanel, FveDataObj[] items, FveDataObj count, String title) {
		allItems = items;
		this.count = count;

		JPanel pNode = new JPanel();
		pNode.setLayout(new BoxLayout(pNode, BoxLayout.Y_AXIS));
		for (int i = 0; i < items.length; i++) {
			pNode.add(items[i].textPanel());
		}
		pNode.setBorder(new TitledBorder(
			new EtchedBorder(EtchedBorder.LOWERED), " Remote Node "));

		JScrollPane scrollPane = new JScrollPane(new JTable(model));
		scrollPane.setBorder(new TitledBorder(
			new EtchedBorder(EtchedBorder.LOWERED), title));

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
	 * Reads the count and the table again only when the node or the remote node changes.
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
		String rows = snmp.getOID(pwrSan.oid(count));
		if (rows == null) {
			count.error(FveDataItem.OID_ERROR, snmp.getStatus());
			errors++;
		} else {
			count.update(rows);
		}

		tableRows = desktop.string2integer(rows, 0);
		tableData = new Object[Math.max(tableRows, 1)][tableCols];
		errors += readRows();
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
	 * Fills tableData by row, a failed read showing OID_ERROR. Row 0 of an empty table holds
	 * blanks, which give the column classes. Returns the number of failed reads.
	 */
	private int readRows() {
		int errors = 0;
		for (int r = 0; r < tableData.length; r++) {
			for (int c = 0; c < tableCols; c++) {
				String value = "";
				if (r < tableRows) {
					value = snmp.getOID(pwrSan.oid(colTwigs[c], REM_NODE_ROW, r));
					if (value == null) {
						value = FveDataItem.OID_ERROR;
						errors++;
					}
				}
				tableData[r][c] = value;
			}
		}
		return errors;
	}

	private void clearTable() {
		tableRows = 0;
		tableData = new Object[1][tableCols];
		readRows();
	}

	private void setStatus(String s)
	{
		if (desktop != null) {
			desktop.setStatus(statFlags, s);
		}
		status = s;
	}
}
