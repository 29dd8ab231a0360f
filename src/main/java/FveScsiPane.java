import javax.swing.JPanel;

/**
 * The SCSI tab: FCP/SCSI summary and statistics of the selected adapter's node.
 */
public class FveScsiPane extends FveCardPane {

	private FveScsiSumm summ;
	private FveScsiStat stat;

	public FveScsiPane(JPanel locPanel, FveSnmp snmp, FveShare shared) {
		super(locPanel, new String[] {" Summary ", " Statistics "});

		summ = new FveScsiSumm(pages[0], snmp, shared);
		stat = new FveScsiStat(pages[1], snmp, shared);
		setToolTips(new String[] {summ.classDesc, stat.classDesc});
	}

	protected void reset(int card) {
		if (card == 0) summ.reset();
		else stat.reset();
	}

	protected void raise(int card) {
		if (card == 0) summ.raise();
		else stat.raise();
	}

	protected void lower(int card) {
		if (card == 0) summ.lower();
		else stat.lower();
	}
}
