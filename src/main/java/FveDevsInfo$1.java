final class FveDevsInfo_1 extends FveDevsInfo.PortTableModel {
	
	public int	 getRowCount()				{ return owner.tableRows; }
	public int	 getColumnCount()			{ return owner.tableCols; }
	public String	 getColumnName(int col)		{ return owner.colHdrs[col]; }
	public boolean	 isCellEditable(int r, int c)		{ return false; }
	/**
	 * Column type comes from row 0, so tableData needs at least one row whenever the table asks.
	 */
	public Class	 getColumnClass(int c)		{ return owner.tableData[0][c].getClass(); }
	public Object	 getValueAt(int row, int col)		{ return owner.tableData[row][col]; }

	public void setValueAt(Object obj, int row, int col) {
		owner.tableData[row][col] = obj;
	}

	FveDevsInfo_1(FveDevsInfo parent, FveDevsInfo outer) {
		// PortTableModel is an inner class of FveDevsInfo and needs an enclosing instance.
		outer.super();
		owner = parent;
	}

	private final FveDevsInfo owner;
}
