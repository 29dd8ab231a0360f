import javax.swing.JPanel;

/**
 * The Host tab: summary, connection and configuration of the target host.
 */
public class FveHostPane extends FveCardPane {

	private FveHostDesc desc;
	private FveHostConn conn;
	private FveHostConf conf;

	public FveHostPane(JPanel locPanel, FveAdapter adapters, FveSnmp snmp, FveShare shared) {
		super(locPanel, new String[] {" Summary ", " Connection ", " Configuration "});

		desc = new FveHostDesc(pages[0], snmp, shared);
		conn = new FveHostConn(pages[1], snmp, shared);
		conf = new FveHostConf(pages[2], snmp, shared);
		setToolTips(new String[] {desc.classDesc, conn.classDesc, conf.classDesc});
	}

	protected void reset(int card) {
		if (card == 0) desc.reset();
		else if (card == 1) conn.reset();
		else conf.reset();
	}

	protected void raise(int card) {
		if (card == 0) desc.raise();
		else if (card == 1) conn.raise();
		else conf.raise();
	}

	protected void lower(int card) {
		if (card == 0) desc.lower();
		else if (card == 1) conn.lower();
		else conf.lower();
	}
}
