/*
 * Shows summary fields and an FCP/SCSI indicator for the node whose WWN is held in FveShare.
 * raise() reads shared.nodeWWN. When it is null or empty, every field is cleared and the cached
 * WWN dropped. When it differs from the cached one, the WWN is shown directly and the six other
 * items are fetched through FveDataItem, whose FvePwrSan builds OIDs from the same shared state.
 * reset() nulls the cache to force a refetch. Status goes to FveShare under STAT_NODE.
 */
import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class FveNodeInfo {

	public String className = "FveNodeInfo";
	public String classDesc = "Node Summary";
	public int statFlags = FveShare.STAT_NODE;

	// Used with models/shares.
	private FveShare shared;
	private FveSnmp snmp;
	private FvePwrSan pwrSAN;
	private FveDataItem dataItem;

	private String status;

	// Class/method specifics.
	private String nodeWWN;

	static private final int TEXT_WIDTH = 24;
	static private final int COUNT_WIDTH = 8;

	private FveDataObj wwn =
			new FveDataObj("WWN", "4.3.1.1", 128, 2, 1, TEXT_WIDTH, 2);

	private FveDataObj type =
			new FveDataObj("Type", "4.3.1.4", 128, 2, 1, TEXT_WIDTH);
	private FveDataObj vendor =
			new FveDataObj("Vendor", "4.3.1.5", 128, 2, 1, TEXT_WIDTH);
	private FveDataObj model =
			new FveDataObj("Model", "4.3.1.6", 4, 2, 1, TEXT_WIDTH);

	private FveDataObj ports =
			new FveDataObj("Ports", "4.3.1.2", 128, 2, 1, COUNT_WIDTH);
	private FveDataObj remotes =
			new FveDataObj("Remotes", "4.3.1.3", 128, 2, 1, COUNT_WIDTH);
	private FveDataObj fcp =
			new FveDataObj("FCP/SCSI", "4.3.1.7", 128, 4, 1, 0);

	private FveDataObj allItems[] = {wwn, type, vendor, model, ports, remotes, fcp};
	/**
	 * wwn is left out because raise() sets it from shared.nodeWWN instead of reading it over SNMP.
	 */
	private FveDataObj items[] = {type, vendor, model, ports, remotes, fcp};

	public FveNodeInfo (JPanel nodePane, FveSnmp snmp, FveShare shared) {
		/*
		 * Initialize Class:
		 */
		this.snmp = snmp;
		this.shared = shared;

		dataItem = new FveDataItem(snmp, new FvePwrSan(this.shared));

		JPanel p1, p2, p3, p4, p5;

		p1 = new JPanel();
		p1.setLayout(new BoxLayout(p1, BoxLayout.Y_AXIS));
		p1.add(wwn.textPanel());
		p1.add(type.textPanel());
		p1.add(vendor.textPanel());
		p1.add(model.textPanel());

		p2 = new JPanel();
		p2.setLayout(new FlowLayout(FlowLayout.CENTER));
		p2.add(p1);

		p3 = new JPanel();
		p3.setLayout(new FlowLayout(FlowLayout.CENTER));
		p3.add(ports.textPanel());
		p3.add(remotes.textPanel());

		p4 = new JPanel();
		p4.setLayout(new BorderLayout());
		p4.add(p2, BorderLayout.NORTH);
		p4.add(p3, BorderLayout.SOUTH);
		p4.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED), " Summary "));

		p2 = new JPanel();
		p2.setLayout(new FlowLayout(FlowLayout.CENTER));
		// Only fcp's check component is placed here, so this item shows no label or text field. p2
		// is reassigned to a fresh panel because the earlier one already sits inside p4.
		p2.add(fcp.check);
		p2.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED), " ULPs "));

		p5 = new JPanel();
		p5.setLayout(new BorderLayout(0,5));
		p5.add(p4, BorderLayout.NORTH);
		p5.add(p2, BorderLayout.SOUTH);

		nodePane.setLayout(new BorderLayout());
		nodePane.add(p5, BorderLayout.NORTH);
		} // constructor

	public void reset() {

		nodeWWN = null;
		FveDataItem.resetItems(allItems);
		}

	public boolean raise() {

		String nodeWWN = shared.nodeWWN;

		if (nodeWWN == null || nodeWWN.equals("")) {
// Update ALL to default.
			FveDataItem.clearItems(allItems);
			// Dropping the cache makes the next valid WWN count as new and trigger a full fetch,
			// even if it equals the previous one.
			this.nodeWWN = null;
			setStatus("Invalid or No Node WWN.");
			return false;
			}

		int err = 0;

		// A WWN equal to the cached one skips the fetch, keeps the shown values and leaves err at
		// 0.
		if (!nodeWWN.equals(this.nodeWWN)) { // new node
			this.nodeWWN = nodeWWN;

			wwn.update(nodeWWN);

			// A nonzero err makes raise() return false, after the status below is set.
			err = dataItem.getItems(items);
			} // new nodeWWN

		setStatus(classDesc);

		if (err != 0) return false;
		return true;

		}

	public void lower() {
		}

	public String getStatus() {
		return status;
		}

	private void setStatus(String stat) {
		if (shared != null)
			shared.setStatus(statFlags,stat);
		status = stat;
		}
	}
