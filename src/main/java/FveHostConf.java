/*
 * Lets the user view and change one target host setting, the SCSI-ID discovery mode, through a
 * combo box and a submit button. raise reads the mode over SNMP only when the session's host name
 * differs from the one last loaded, and records the shown index as the baseline. submitAction
 * writes the mode only when the selection differs from that baseline. reset clears the host name
 * so the next raise reloads.
 */
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class FveHostConf {

	public String className = "FveHostConf";
	public String classDesc = "Target Host Configuration";
	public int    statFlags = FveShare.STAT_HOST;

	private FveShare	desktop;

	private FveSnmp		snmp;
	private FvePwrSan	pwrSan;

	private String		status;

	private String		hostName;

	/**
	 * Combo index is the target's value plus one; index 0 stands for a reply that is unparseable
	 * or out of range.
	 */
	private String[] assignModes = {
		" Unknown ",		/* <= 0 */
		" Auto Assign ",	/* == 1 */
		" Auto Block "		/* == 2 */
	};

	private JComboBox cbAssign;

	private int		assignMode;

	private JButton		bSubmit;

	public FveHostConf(
		JPanel		locPanel,
		FveSnmp		curSession,
		FveShare 	dsk)
	{
		int		i;

		JPanel		locMainPane;
		JPanel		pCfgP;
		JPanel		pBtnP;

		snmp = curSession;
		desktop = dsk;

		pwrSan = new FvePwrSan(dsk);
		cbAssign = new JComboBox();

		for (i = 0; i < assignModes.length; i++) {
			cbAssign.addItem(assignModes[i]);
		}

		/*
		 * configuration panel
		 */
		pCfgP = new JPanel();
		pCfgP.setLayout(new FlowLayout(FlowLayout.CENTER));
		pCfgP.add(new JLabel("SCSI-ID Discovery Mode "));
		pCfgP.add(cbAssign);

		pCfgP.setBorder(new TitledBorder(
			new EtchedBorder(EtchedBorder.LOWERED), " Configuration "));

		/*
		 * button setup and panel
		 */
		bSubmit = new JButton(" Submit Changes ");
		bSubmit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				submitAction();
			}
		});

		pBtnP = new JPanel();
		pBtnP.setLayout(new FlowLayout(FlowLayout.CENTER));
		pBtnP.add(bSubmit);

		/*
		 * main panel
		 */
		locMainPane = new JPanel();
		locMainPane.setLayout(new BorderLayout());
		locMainPane.add(pCfgP,	BorderLayout.NORTH);
		locMainPane.add(pBtnP,	BorderLayout.SOUTH);

		/*
		 * add to app level
		 */
		locPanel.setLayout(new BorderLayout());
		locPanel.add(locMainPane, BorderLayout.NORTH);
	}

	public void reset() {

		hostName = null;

		cbAssign.setSelectedIndex(0);

		assignMode = 0;
	}

	public boolean raise() {
		int fail;

		String host;

		host = snmp.getHostName();
		if (host == null) {
			setStatus("Invalid or No HostName.");
			return false;
		}

		fail = 0;

		// The same host keeps the current combo choice, including edits not yet submitted.
		if (!host.equals(hostName)) {
			hostName = host;

			getAssignMode();

			saveSettings();
		}

		setStatus(classDesc);

		if (fail != 0) {
			return false;
		}

		return true;
	}

	public void lower() {

	}

	public String getStatus() {
		return status;
	}

	private int getAssignMode() {
		int cbNdx;
		String response;

		response = snmp.getOID(pwrSan.oid("2.11", 1));

		cbNdx = desktop.string2integer(response);

		/* target value is zero-based; combo index 0 is "Unknown" */
		if (cbNdx != FveShare.BAD_INT_RVAL) {
			// Reply 0 gives index 1, Auto Assign, and 1 gives 2, Auto Block; reply 2 gives 3, past
			// the list, so Unknown is shown.
			cbNdx += 1;

			if (cbNdx >= assignModes.length) {
				cbNdx = 0;
			}
		} else {
			cbNdx = 0;
		}

		cbAssign.setSelectedItem(assignModes[cbNdx]);
		return cbNdx;
	}

	private boolean setAssignMode() {
		int		curSelIndex;
		String 	response;

		curSelIndex = cbAssign.getSelectedIndex();
		// Unknown cannot be written; other indexes are sent shifted back down, so index 1 sends 0.
		if (curSelIndex <= 0) {
			desktop.errorDialog(
				className,
				"Invalid AssignMode Selection.");
			return false;
		}

		response = snmp.setOID(pwrSan.oid("2.11", 1), (curSelIndex - 1));
		if (response == null) {
			desktop.errorDialog(
				className,
				"Set Failed! " + snmp.getStatus());
			return false;
		}

		return true;
	}

	private void saveSettings() {
		assignMode = cbAssign.getSelectedIndex();
	}

	private void submitAction() {
		int count;
		int updated;

		String msg;

		count = 0;
		updated = 0;

		// Only a changed selection counts as an item; with no change the status reads "0 of 0
		// items updated." and no warning appears.
		if (assignMode != cbAssign.getSelectedIndex()) {
			count += 1;
			if (setAssignMode() == true) {
				updated += 1;
			}
		}

		// The baseline moves only after a successful write, so a failed one is tried again by the
		// next submit.
		if (updated > 0) {
			saveSettings();
		}

		msg = " " + updated + " of " + count + " items updated.";

		if (updated != count) {
			desktop.warnDialog(className, msg);
		}

		setStatus(msg);
	}

	private void setStatus(String s)
	{
		if (desktop != null) {
			desktop.setStatus(statFlags, s);
		}
		status = s;
	}
}
