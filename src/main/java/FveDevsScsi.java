import javax.swing.JPanel;
import javax.swing.table.AbstractTableModel;

/**
 * The selected remote node's FCP/SCSI units: the node FCP/SCSI table gives the LUN count, then
 * each LUN by row.
 */
public class FveDevsScsi extends FveDevsTable {

	/**
	 * The LUN table's model, over the table that FveDevsTable reads.
	 */
	private class LunsTableModel extends AbstractTableModel {

		public int	 getRowCount()				{ return tableRows; }
		public int	 getColumnCount()			{ return tableCols; }
		public String	 getColumnName(int col)		{ return colHdrs[col]; }
		public boolean	 isCellEditable(int r, int c)		{ return false; }
		public Class	 getColumnClass(int c)		{ return tableData[0][c].getClass(); }
		public Object	 getValueAt(int row, int col)		{ return tableData[row][col]; }

		public void setValueAt(Object obj, int row, int col) {
			tableData[row][col] = obj;
		}
	}

	public FveDevsScsi(
		JPanel		locPanel,
		FveSnmp		sst,
		FveShare	desktop)
	{
		super(sst, desktop, new String[] {"LUN", "Device"},
				new String[] {"4.4.1.5", "4.4.1.14"});
		className = "FveDevsScsi";
		classDesc = "Remote Node FCP/SCSI Units";

		FveDataObj luns = new FveDataObj("LUNs", "4.4.1.4", REM_NODE, 2, 1, COUNT_WIDTH);
		build(locPanel, new FveDataObj[] {wwn, luns}, luns,
				new LunsTableModel(), " FCP/SCSI Units ");
	}
}
