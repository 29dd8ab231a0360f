import javax.swing.JPanel;

/**
 * The selected remote node's description, WWN and ports: the node table gives the port count, the
 * port table each port by row.
 */
public class FveDevsInfo extends FveDevsTable {

	private FveDataObj desc = new FveDataObj("Description", null, 0, 2, 1, TEXT_WIDTH);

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
				" Ports ");
	}

	public boolean raise(String nodeWWN, String remNodeWWN, String desc) {
		boolean ok = raise(nodeWWN, remNodeWWN);
		this.desc.update(desc);
		return ok;
	}
}
