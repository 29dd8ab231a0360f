import javax.swing.JPanel;

/**
 * The selected remote node's FCP/SCSI units: the node FCP/SCSI table gives the LUN count, then
 * each LUN by row.
 */
public class FveDevsScsi extends FveDevsTable {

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
				" FCP/SCSI Units ");
	}
}
