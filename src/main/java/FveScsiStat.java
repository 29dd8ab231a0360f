/*
 * Builds a send/receive statistics view for the selected node and hands drawing, refreshing and
 * status handling to an FveStatPane. The constructor passes the headers and data items to the
 * pane, registers the class name, description and STAT_NODE flag with it, and puts the pane's
 * panel at the top of the container. raise does nothing but set a status message until
 * shared.nodeWWN is set. The other public methods delegate to the pane.
 */
import java.awt.BorderLayout;

import javax.swing.JPanel;

public class FveScsiStat {

    public String className = "FveScsiStat";
    public String classDesc = "FCP/SCSI Statistics";
    public int statFlags = FveShare.STAT_NODE;

    private FveShare shared;
    private FveStatPane stat;
    private String status;
    private String nodeWWN;
    private String title = "FCP/SCSI Statistics";
    private String[] colHdrs = { null, "Send", "Receive" };
    private String[] rowHdrs = { "Operations", "Bytes", "Errors", "Discards" };

    private static final int TEXT_WIDTH = 18;
    /**
     * Eight items: the four row headers times the two named columns, Send and Receive.
     */
    private FveDataObj[] items = new FveDataObj[] {
	new FveDataObj("4.4.1.6",  128, 5, 4, TEXT_WIDTH, 1),
	new FveDataObj("4.4.1.7",  128, 5, 4, TEXT_WIDTH, 1),
	new FveDataObj("4.4.1.8",  128, 5, 4, TEXT_WIDTH, 1),
	new FveDataObj("4.4.1.9",  128, 5, 4, TEXT_WIDTH, 1),
	new FveDataObj("4.4.1.10", 128, 5, 4, TEXT_WIDTH, 1),
	new FveDataObj("4.4.1.11", 128, 5, 4, TEXT_WIDTH, 1),
	new FveDataObj("4.4.1.12", 128, 5, 4, TEXT_WIDTH, 1),
	new FveDataObj("4.4.1.13", 128, 5, 4, TEXT_WIDTH, 1),
    };

    public FveScsiStat(JPanel container, FveSnmp snmp, FveShare shared) {
	this.shared = shared;

	stat = new FveStatPane(snmp, this.shared, title, colHdrs, rowHdrs, items);
	stat.setClass(className, classDesc, statFlags);

	/** create main display panel  **/
	container.setLayout(new BorderLayout());
	container.add(stat.panel, BorderLayout.NORTH);
    }

    public void reset() {
	stat.reset();
    } 

    public void raise() {
	// Returning here keeps the pane from refreshing. Only null is tested, not an empty string.
	if (shared.nodeWWN == null) {
	    setStatus("Invalid or No Node WWN.");
	    return;
	}
	stat.raise();
    }

    public void lower() {
	stat.lower();
    }

    public String getStatus() {
	return stat.getStatus();
    }

    private void setStatus(String state) {
	stat.setStatus(state);
    }
}
