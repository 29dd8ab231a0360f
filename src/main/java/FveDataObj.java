import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * One value shown for the target: its label, its OID twig and index mode, and the component that
 * shows it.
 */
public class FveDataObj {

	/*
	 * Kinds of component: 2 a read-only text field, 5 a statistics cell, and these two
	 */
	public static final int COMP_CHECK	= 4;	// check box, SNMP true/false
	public static final int COMP_LED	= 8;	// state text with an LED beside it

	public static final int TYPE_COUNTER	= 4;	// value type of a counter

	private static FveShare look = new FveShare();	// text field look

	public JLabel		descLabel;
	public JCheckBox	check;
	public String		oidTwig;
	public int		indexMode;

	private int		compType;
	private String[]	list;

	private JTextField	text;
	private JLabel		led;
	private JComponent	comp;

	public FveDataObj(String desc, String oidTwig, int indexMode, int compType, int valueType,
			int width) {
		this(desc, oidTwig, indexMode, compType, valueType, width, 0, null);
	}

	public FveDataObj(String desc, String oidTwig, int indexMode, int compType, int valueType,
			int width, int format) {
		this(desc, oidTwig, indexMode, compType, valueType, width, format, null);
	}

	public FveDataObj(String oidTwig, int indexMode, int compType, int valueType, int width,
			int format) {
		this(null, oidTwig, indexMode, compType, valueType, width, format, null);
	}

	/**
	 * A list (format 8) holds the entries of a zero-based enumeration. For the LED kind, each
	 * entry's first character picks the LED: '+' ok, '-' pending, 'x' broken, '?' none. Other
	 * formats show the value as the agent sends it.
	 */
	public FveDataObj(String desc, String oidTwig, int indexMode, int compType, int valueType,
			int width, int format, String[] list) {
		this.oidTwig	= oidTwig;
		this.indexMode	= indexMode;
		this.compType	= compType;
		this.list	= list;

		descLabel = new JLabel(desc);

		if (compType == COMP_CHECK) {
			check = new JCheckBox(desc);
			check.setEnabled(false);	// shows the target's value only
			comp = check;
		} else {
			text = look.textField(width, false);
			if (valueType == TYPE_COUNTER)
				text.setHorizontalAlignment(JTextField.RIGHT);
			comp = text;
			if (compType == COMP_LED) {
				led = new JLabel(FveShare.statusNoneIcon);
				comp = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
				comp.add(text);
				comp.add(led);
			}
		}
		descLabel.setLabelFor(check != null ? check : text);
	}

	public JComponent getComp() {
		return comp;
	}

	public JPanel textPanel() {
		JPanel p = new JPanel();
		p.setLayout(new FlowLayout(FlowLayout.RIGHT));
		p.add(descLabel);
		p.add(comp);
		return p;
	}

	public void update(String value) {
		update(value, true, null);
	}

	/**
	 * Shows the value, its list entry when it has one, and keeps the status as the tool tip. A
	 * value outside the list, or one that failed (ok false), shows as it came with the 'none' LED.
	 */
	public void update(String value, boolean ok, String status) {
		LedIcon icon = FveShare.statusNoneIcon;

		if (ok && list != null) {
			int ndx = look.string2integer(value);
			if (ndx >= 0 && ndx < list.length) {
				value = list[ndx];
				if (compType == COMP_LED) {
					icon = ledIcon(value.charAt(0));
					value = value.substring(1);
				}
			}
		}

		if (check != null) {
			check.setSelected(ok && FveSnmp.SNMP_BOOL_TRUE.equals(value));
		} else {
			text.setText(value);
			text.setCaretPosition(0);
		}
		if (led != null)
			led.setIcon(icon);
		setStatus(status);
	}

	public void error(String value, String status) {
		update(value, false, status);
	}

	public void setStatus(String status) {
		((check != null) ? check : text).setToolTipText(status);
	}

	public void reset() {
		update("", false, null);
	}

	public void clear() {
		reset();
	}

	private static LedIcon ledIcon(char c) {
		if (c == '+') return FveShare.statusOkIcon;
		if (c == '-') return FveShare.statusPendingIcon;
		if (c == 'x') return FveShare.statusBrokenIcon;
		return FveShare.statusNoneIcon;
	}
}
