import javax.swing.JPanel;
import javax.swing.table.AbstractTableModel;

/**
 * The selected remote node's description, WWN and ports: the node table gives the port count, the
 * port table each port by row.
 */
public class FveDevsInfo extends FveDevsTable {

	private FveDataObj desc = new FveDataObj("Description", null, 0, 2, 1, TEXT_WIDTH);

	/**
	 * The port table's model, over the table that FveDevsTable reads.
	 */
	private class PortTableModel extends AbstractTableModel {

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
	}

	public FveDevsInfo(
		JPanel		locPanel,
		FveSnmp		sst,
		FveShare	desktop)
	{
		super(sst, desktop, new String[] {"Port WWN", "FC Address"},
				new String[] {"3.7.1.2", "3.7.1.7"});
		className = "FveDevsInfo";
		classDesc = "Remote Node Information";

		FveDataObj ports = new FveDataObj("Ports", "4.3.1.2", REM_NODE, 2, 1, COUNT_WIDTH);
		build(locPanel, new FveDataObj[] {desc, wwn, ports}, ports,
				new PortTableModel(), " Ports ");
	}

	public boolean raise(String nodeWWN, String remNodeWWN, String desc) {
		boolean ok = raise(nodeWWN, remNodeWWN);
		this.desc.update(desc);
		return ok;
	}
}
