final class FveDevsScsi_1 extends FveDevsScsi.LunsTableModel {
	
	public int	 getRowCount()				{ return owner.tableRows; }
	public int	 getColumnCount()			{ return owner.tableCols; }
	public String	 getColumnName(int col)		{ return owner.colHdrs[col]; }
	public boolean	 isCellEditable(int r, int c)		{ return false; }
	public Class	 getColumnClass(int c)		{ return owner.tableData[0][c].getClass(); }
	public Object	 getValueAt(int row, int col)		{ return owner.tableData[row][col]; }

	public void setValueAt(Object obj, int row, int col) {
		owner.tableData[row][col] = obj;
	}

	FveDevsScsi_1(FveDevsScsi parent, FveDevsScsi outer) {
		outer.super();
		owner = parent;
	}

	private final FveDevsScsi owner;
}
