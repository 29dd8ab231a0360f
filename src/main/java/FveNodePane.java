import javax.swing.JPanel;

/**
 * The Node tab: summary and statistics of the selected adapter's node.
 */
public class FveNodePane extends FveCardPane {

	private FveNodeInfo info;
	private FveNodeStat stat;

	public FveNodePane(JPanel locPanel, FveSnmp snmp, FveShare shared) {
		super(locPanel, new String[] {" Summary ", " Statistics "});

		info = new FveNodeInfo(pages[0], snmp, shared);
		stat = new FveNodeStat(pages[1], snmp, shared);
		setToolTips(new String[] {info.classDesc, stat.classDesc});
	}

	protected void reset(int card) {
		if (card == 0) info.reset();
		else stat.reset();
	}

	protected void raise(int card) {
		if (card == 0) info.raise();
		else stat.raise();
	}

	protected void lower(int card) {
		if (card == 0) info.lower();
		else stat.lower();
	}
}
