/*
 * Shows a target's event log in a text area, fetched over SNMP in chunks of at most READ_LENGTH
 * bytes. The log size comes from one OID, and each chunk from another whose last two parts are the
 * start offset and length. Three text fields show the range shown so far and the log size, and
 * readNext starts from the "to" field, so each read continues where the last stopped. The first
 * raise after construction or reset clears the text and reloads the size; the mode combo picks
 * whether a chunk is appended or replaces the text.
 */
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class FveEvntPane {

	public String className = "FveEvntPane";
	public String classDesc = " Target Event Log ";

	private static final int TA_COLS	= 128;
	private static final int TA_ROWS	= 12;
	private static final int TF_WIDTH	= 7;

	private static final int READ_LENGTH	= 1480;

	/**
	 * Indexes into cbModes, compared with the combo's selected index in readNext.
	 */
	private static final int APPEND	= 0;
	private static final int OVERWRT	= 1;

	private Object[] cbModes = {
		" Append ",		/* APPEND */
		" OverWrite "		/* OVERWRT */
	};

	private FveSnmp	 nms;
	private FveShare desktop;

	private String	status;
	/**
	 * False until the first raise, and again after reset, so only that raise clears the log and
	 * restarts the byte counters.
	 */
	private boolean	raised = false;

	/**
	 * Last range shown, inclusive at both ends, plus the log size; setBytes copies them to the
	 * text fields.
	 */
	private int bytesFrom;
	private int bytesTo;
	private int bytesOf;

	private JPanel		locPanel;
	private JTextArea	ta;
	private JTextField 	tfBytes;
	private JTextField 	tfTo;
	private JTextField 	tfOf;
	private JComboBox	cbMode;

	public FveEvntPane(
		JPanel		locPanel,
		FveSnmp		nmsy,
		FveShare	dsk)
	{
		JButton			bRead;
		JButton			bClear;
		JButton			bReset;
		JScrollPane		scrollPane;		

		JPanel			pFields;
		JPanel			pButtons;
		JPanel			pLog;

		desktop = dsk;
		nms	= nmsy;
		this.locPanel	= locPanel;

		/*
		 * text fields
		 */
		tfBytes = desktop.textField(" 0", TF_WIDTH, false);
		tfTo    = desktop.textField(" 0", TF_WIDTH,  true);
		tfOf    = desktop.textField(" 0", TF_WIDTH, false);

		/*
		 * fields panel
		 */
		pFields = new JPanel();
		pFields.setLayout(new FlowLayout(FlowLayout.CENTER));
		pFields.add(new JLabel("Bytes",	JLabel.CENTER));
		pFields.add(tfBytes);
		pFields.add(new JLabel("to",	JLabel.CENTER));
		pFields.add(tfTo);
		pFields.add(new JLabel("of", 	JLabel.CENTER));
		pFields.add(tfOf);

		/*
		 * buttons for output log
		 */
		bRead = new JButton("Read Next");		
		bRead.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				readNext();
			}
		});

		bReset = new JButton("Reset");			
		bReset.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				resetBytes();
				setStatus(classDesc);
			}
		});

		bClear = new JButton("Clear");
		bClear.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				clearLog();
				setStatus(classDesc);
			}
		});

		/*
		 * combo box for ta Mode style
		 */
		cbMode = new JComboBox(cbModes);
		cbMode.setEditable(false);
		cbMode.setOpaque(true);

		pButtons = new JPanel();
		pButtons.setLayout(new FlowLayout(FlowLayout.CENTER));
		pButtons.add(bClear);
		pButtons.add(bReset);
		pButtons.add(new JLabel("    "));
		pButtons.add(cbMode);
		pButtons.add(new JLabel(" "));
		pButtons.add(bRead);

		/*
		 * log output ta area
		 */
		ta = new JTextArea(TA_ROWS, TA_COLS);
		ta.setEditable(false);

		scrollPane = new JScrollPane(ta);


		pLog = new JPanel();
		pLog.setLayout(new BorderLayout(4, 4));
		pLog.setBorder(new CompoundBorder(
			new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED), classDesc),
			new EmptyBorder(10, 5, 0, 5)));

		pLog.add(pFields,	BorderLayout.NORTH);
		pLog.add(scrollPane,	BorderLayout.CENTER);
		pLog.add(pButtons,	BorderLayout.SOUTH);

		/*
		 * final pane level 
		 */

		locPanel.setLayout(new BorderLayout());
		locPanel.setBorder(new EmptyBorder(15, 0, 0, 0));

		locPanel.add(pLog, BorderLayout.CENTER);
	}

	public void reset() {
		raised = false;
	}

	public void lower() {
	}

	public void raise() {
		if (raised == false) {
			clearLog();
			resetBytes();
			raised = true;
		}

		setStatus(classDesc);
	}

	public String getStatus() {
		return status;
	}

	private void setStatus(String s)
	{
		if (desktop != null) {
			desktop.setStatus(s);
		}

		status = s;
	}

	private void clearLog() {
		ta.setText("");
	}

	private void resetBytes() {
		bytesFrom = 0;
		bytesTo   = 0;
		bytesOf   = getFileSize();
		setBytes();
	}

	private void setBytes() {
		tfBytes.setText(String.valueOf(bytesFrom));
		tfTo.setText(String.valueOf(bytesTo));
		tfOf.setText(String.valueOf(bytesOf));
	}

	/**
	 * Returns -1 after an error dialog when the GET fails; readNext then refuses to read, since
	 * the size is not positive.
	 */
	private int getFileSize() {
		int val;
		String str;

		str = nms.getOID(".1.3.6.1.4.1.185.3.5.1.0");
		if (str == null) {
			desktop.errorDialog(
				className, "Error" + nms.getStatus());
			setStatus(classDesc);
			return -1;
		}

		val = desktop.string2integer(str);
		return val;
	}

	private void readNext() {
		int fromBytes;
		int toBytes;
		int fileSize;
		int lastNewline;
		int readBytes;

		int maxSize;
		String oid;
		String reply;

		// Values are parsed back from the text fields, so typed edits take effect; the "from"
		// field is only validated, and the start offset comes from "to".
		fileSize = desktop.string2integer(tfOf.getText());
		if (fileSize <= 0) { 
			desktop.noticeDialog(
				className, "Invalid file size (" + fileSize + "). Try Reset");
			setStatus(classDesc);
			return;
		}

		if (desktop.string2integer(tfBytes.getText()) == FveShare.BAD_INT_RVAL) {
			desktop.noticeDialog(
				className, "Invalid \"from\" bytes.");
			setStatus(classDesc);
			return;
		}

		toBytes = desktop.string2integer(tfTo.getText());
		if (toBytes == FveShare.BAD_INT_RVAL) {
			desktop.errorDialog(
				className, "Invalid \"to\" bytes. Try Reset");
			setStatus(classDesc);
			return;
		}

		/* next read starts just past the last byte shown */
		fromBytes = toBytes;
		// A fresh pane shows 0 to 0 and starts at byte 0; after showing 0 to 1449 the next read
		// starts at 1450.
		if (fromBytes != 0) {
			fromBytes += 1;
			}

		// Refuses when fewer than three bytes would remain: in a 5000-byte log any start of 4998
		// or more stops here.
		if (fromBytes >= (fileSize - 2)) {
			desktop.noticeDialog(
				className, "At or beyond End-Of-File.");
			setStatus(classDesc);
			return;
		}

		maxSize = READ_LENGTH;
		// Clips the last chunk: start 4000 in a 5000-byte log asks for 1000 bytes instead of 1480.
		if ((fromBytes + maxSize) > fileSize) {
			maxSize = fileSize - fromBytes;
		}

		setStatus("Reading " + maxSize + " bytes...");

		oid = new StringBuffer(".1.3.6.1.4.1.185.3.5.2.1.3.")		
			.append(fromBytes)
			.append(".")
			.append(maxSize)
			.toString();

		reply = nms.getOID(oid);

		if (reply == null) {
			desktop.errorDialog(
				className, "Error" + nms.getStatus());
			setStatus(classDesc);
			return;
		}

		/* keep only complete lines */
		lastNewline = reply.lastIndexOf('\n');
		if (lastNewline != -1) {
			reply = reply.substring(0, lastNewline + 1);
		}

		if (cbMode.getSelectedIndex() == APPEND) {
			ta.append(reply);
		} else {
			ta.setText(reply);
		}

		// The kept text's length, counted as bytes, sets the new end: start 1450 with 1400 kept
		// gives 2849. The size is re-read so the "of" field follows the log.
		readBytes = reply.length();

		bytesFrom = fromBytes;
		bytesTo   = bytesFrom + readBytes - 1;
		bytesOf   = getFileSize();

		setBytes();

		setStatus("Read " + readBytes + " bytes.");
	}
}
