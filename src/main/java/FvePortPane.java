import javax.swing.JPanel;

/**
 * The Port tab: summary, details and statistics of the selected adapter's port.
 */
public class FvePortPane extends FveCardPane {

	private FvePortSum sum;
	private FvePortBas bas;
	private FvePortStat stat;

	public FvePortPane(JPanel locPanel, FveSnmp snmp, FveShare shared) {
		super(locPanel, new String[] {" Summary ", " Details ", " Statistics "});

		sum = new FvePortSum(pages[0], snmp, shared);
		bas = new FvePortBas(pages[1], snmp, shared);
		stat = new FvePortStat(pages[2], snmp, shared);
		setToolTips(new String[] {sum.classDesc, bas.classDesc, stat.classDesc});
	}

	protected void reset(int card) {
		if (card == 0) sum.reset();
		else if (card == 1) bas.reset();
		else stat.reset();
	}

	protected void raise(int card) {
		if (card == 0) sum.raise();
		else if (card == 1) bas.raise();
		else stat.raise();
	}

	protected void lower(int card) {
		if (card == 0) sum.lower();
		else if (card == 1) bas.lower();
		else stat.lower();
	}
}
