/*
 * Shows a four-line summary for the node chosen in shared: its WWN plus three values fetched
 * through an FveDataItem. The constructor puts the labels in a left grid column and the value
 * components in a right one, inside an etched, titled border. raise compares shared.nodeWWN with
 * the WWN cached in nodeWWN and fetches only when they differ. reset clears that cache, so the
 * next raise fetches again. Status text is kept locally and, when shared exists, also sent to the
 * shared status bar with the STAT_NODE flag.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class FveScsiSumm {

    public String className = "FveScsiSumm";
    public String classDesc = "SCSI Summary";
    public int statFlags = FveShare.STAT_NODE;

    private JPanel pane;
    private FveShare shared;
    private FveSnmp snmp;
    private FveDataItem dataItem;
    private String status;      // status string
    private String nodeWWN;

    private static final int TEXT_WIDTH = 18;
    private FveDataObj wwn =        new FveDataObj("WWN","4.3.1.1",128,2,1,TEXT_WIDTH,2);
    private FveDataObj nodeStatus = new FveDataObj("Node Status","4.4.1.2",128,8,3,TEXT_WIDTH);
    private FveDataObj nodeName =   new FveDataObj("Node Name","4.4.1.1",128,2,1,TEXT_WIDTH);
    private FveDataObj nodeClass =  new FveDataObj("Class Preferences","4.4.1.3",128,2,1,TEXT_WIDTH);
    /**
     * allItems covers every row for clearing and resetting. items leaves out wwn because raise
     * writes the WWN directly instead of fetching it.
     */
    private FveDataObj[] allItems = { wwn, nodeStatus, nodeName, nodeClass };
    private FveDataObj[] items = { nodeStatus, nodeName, nodeClass };

    public FveScsiSumm(JPanel container, FveSnmp snmp, FveShare shared) {
	this.shared = shared;
	this.snmp = snmp;
 
	dataItem = new FveDataItem(snmp, new FvePwrSan(this.shared));

        // Both columns have four rows, one per item, so each label lines up with its value.
        JPanel lCol = new JPanel(); lCol.setLayout(new GridLayout(4, 1, 2, 8));
        JPanel rCol = new JPanel(); rCol.setLayout(new GridLayout(4, 1, 2, 8));
        lCol.add(wwn.descLabel);             rCol.add(wwn.getComp());
        lCol.add(nodeStatus.descLabel);      rCol.add(nodeStatus.getComp());
        lCol.add(nodeName.descLabel);        rCol.add(nodeName.getComp());
        lCol.add(nodeClass.descLabel);       rCol.add(nodeClass.getComp());

        JPanel stats = new JPanel(); stats.setLayout(new BorderLayout(10, 0));
        stats.add(lCol, BorderLayout.WEST );       // labels
        stats.add(rCol, BorderLayout.CENTER);       // values, status

        JPanel border = new JPanel(); border.setLayout(new FlowLayout(FlowLayout.CENTER));
        border.add(stats);
        border.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED), "  FCP/SCSI Information  "));

	/** create main display panel  **/
	container.setLayout(new BorderLayout());
	container.add(border, BorderLayout.NORTH);
    }

    public void reset() {
	// With the cache null, the next raise fetches even if shared.nodeWWN has not changed.
	nodeWWN = null;		// flush data cache
	FveDataItem.resetItems(allItems); // erase screen
    } 

    public boolean raise() {
	int errors = 0;

	String sharedWWN = shared.nodeWWN;
	// Null and empty are handled alike. Clearing the cache means a later valid WWN, even the same
	// one, triggers a fresh fetch.
	if ((sharedWWN == null) || sharedWWN.equals("")) {
	    FveDataItem.clearItems(allItems); // erase screen
	    nodeWWN = null;
	    setStatus("Invalid or No Node WWN.");
	    return false;
	}

	// The same WWN as last time sends no request, so errors stays 0 and raise() returns true.
	if (!sharedWWN.equals(nodeWWN)) {
	    // id changed, update informational items
	    nodeWWN = sharedWWN;
	    wwn.update(nodeWWN);        // update WWN directly
	    // errors holds what getItems returns. Any nonzero value makes raise return false, after
	    // the status has already been set below.
	    errors = dataItem.getItems(items);
	}

	setStatus(classDesc);		// update status field
	if (errors != 0)
	    return false;

	return true;
    }

    public void lower() {
    }

    public String getStatus() {
	return status;
    }

    private void setStatus(String state) {
	if (shared != null)
	    shared.setStatus(statFlags, state);
	// The local copy is kept even when shared is null, so getStatus still reports the last
	// message.
	status = state;
    }
}
