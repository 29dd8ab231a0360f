/*
 * Holds state that every view reads and writes: applet name and revision strings, colours and LED
 * icons, the current host, the selected adapter, port and node identity, and the global status
 * bar. Views read identity fields such as nodeWWN. They report through setStatus, which prefixes
 * "Adapter N - " for every flag value except STAT_HOST. Screen and applet geometry helpers return
 * -1 coordinates until appletPane is set. It also offers string parsing helpers, a static debug
 * switch, text fields built with uniform colours and margins, and popup dialogs centred on the
 * applet.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.TextField;
import java.net.URL;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

public class FveShare {

    // Applet info
    public static final String APPLET_NAME   = "FibreView Enterprise";
    public static final String APPLET_ABBREV = "FVE";
    public static final String APPLET_REV    = "v3.2";

    public static final int APPLET_WIDTH  = 500;
    public static final int APPLET_HEIGHT = 500;
    public static final int FRAME_WIDTH  = APPLET_WIDTH;
    /**
     * The frame is as wide as the applet and 100 pixels taller.
     */
    public static final int FRAME_HEIGHT = 600;

    public static Color tabAdapBg = new Color(240, 240, 128);   // tab colors
    public static Color tabNodeBg = new Color(255, 176, 176);   // tab colors
    public static Color tabMiscBg = Color.lightGray;   // tab colors
    public static Color tabActiveBg = new Color(232, 232, 232);	// active tab color

    public static Color buttonBg = Color.lightGray;   // button colors
    public static Color buttonFg = Color.black;
    public static Color buttonActiveBg = new Color(232, 232, 232);	// active button color
    public static Color buttonActiveFg = Color.black;

    public static Color statusOkColor = Color.green;
    public static Color statusBrokenColor = Color.red;
    public static Color statusPendingColor = Color.yellow;
    public static Color statusNoneColor = Color.gray;

    public static LedIcon statusOkIcon = new LedIcon(statusOkColor);
    public static LedIcon statusBrokenIcon = new LedIcon(statusBrokenColor);
    public static LedIcon statusPendingIcon = new LedIcon(statusPendingColor);
    public static LedIcon statusNoneIcon = new LedIcon(statusNoneColor);


    public String getFullName() {
	return APPLET_NAME;
    }

    public String getFullTitle() {
	return APPLET_NAME + " " + APPLET_REV;
    }

    public String getAbbrevName() {
	return APPLET_ABBREV;
    }

    public String getAbbrevTitle() {
	return APPLET_ABBREV + " " + APPLET_REV;
    }

    ///////////////////////////////////////////////////////////////////////////////////

    public Container appletPane;

    /**
     * appletPane must be showing, because getLocationOnScreen throws
     * IllegalComponentStateException otherwise.
     */
    public Point appletLocation() { // current top-left location of applet
	if (appletPane == null) { // never been displayed yet
	    return new Point(-1, -1);
	}
	return appletPane.getLocationOnScreen();
    }

    /**
     * Adds half the pane size to its screen corner. A pane at (100,50) sized 500x500 gives
     * (350,300).
     */
    public Point appletMidPoint() {
	if (appletPane == null) { // never been displayed yet
	    return new Point(-1, -1);
	}

	Point p = appletPane.getLocationOnScreen();
	Dimension d = appletPane.getSize();
	p.x += d.width/2;
	p.y += d.height/2;
	return p;
    }

    public Dimension screenSize() {
	if (appletPane == null) { // never been displayed yet
	    return new Dimension(-1, -1);
	}

	return appletPane.getToolkit().getScreenSize();
    }

    /**
     * Relies on the -1 marker from screenSize. A 1920x1080 screen gives (960,540).
     */
    public Point screenMidPoint() {
	Dimension d = screenSize();
	if ((d.width == -1) || (d.height == -1)) // never been displayed yet
	    return new Point(-1, -1);
	return new Point(d.width/2, d.height/2);
    }

    /**
     * These four wrappers differ only in the marker word passed to popupDialog.
     */
    public void errorDialog(String origin, String msg) {
	popupDialog(origin, "Error!", msg);
    }

    public void warnDialog(String origin, String msg) {
	popupDialog(origin, "Warning!", msg);
    }

    public void noticeDialog(String origin, String msg) {
	popupDialog(origin, "Notice!", msg);
    }

    public void debugDialog(String origin, String msg) {
	popupDialog(origin, "Debug!", msg);
    }


    // popupDialog produces a pop-up dialog whose title is prefixed
    // by the 'origin' string, with a marker such as "Notice!",
    // "Error!", or "Warning!" and the detailed message 'msg',
    // placed over the middle of the applet
    public void popupDialog(String origin, String suffix,
				String msg) {
	// Before the applet is first shown this point is (-1,-1). The title becomes, for example,
	// "FVE: " followed by origin.
	Point p = appletMidPoint();
	new FveDialog(getAbbrevName() + ": " +
			origin,
			suffix,
			msg,
			p);
    }

    ///////////////////////////////////////////////////////////////////////////////////

    public static String NULL_NAME = "n/a";

    public boolean isApplet = true;
    public boolean expert = false;
    public boolean loopBack = false;
    public String hostName;
    public String hostAddr;
    public URL codeBase;
    /**
     * resetNames restores -1 for adapterButton and portIndex, and null for the identity strings.
     */
    public int adapterButton = -1;
    public int portIndex = -1;
    public String adapterName;
    public String portWWN;
    public String nodeWWN;
    public String remNodeWWN;
    public String remPortWWN;

    public static final int BAD_INT_RVAL = -1;
    /**
     * The flags are distinct powers of two, so callers can OR them together and statusPrefix tests
     * each with a bitwise AND.
     */
    public static final int STAT_HOST	= 1;
    public static final int STAT_ADAP	= 2;
    public static final int STAT_PORT	= 4;
    public static final int STAT_NODE	= 8;
    public static final int STAT_REM_NODE= 16;
    public static final int STAT_REM_PORT= 32;

    public TextField statusBar;		// global status bar

    // clean out every thing first, probably when host name changes.
    public void reset() {
	// Host fields go first, then all selection identity through resetNames, leaving no adapter,
	// port or node chosen.
	hostName = null;
	hostAddr = null;
	codeBase = null;
	resetNames();
    }

    // clean out ident info, probably when a new WWN is specified
    public void resetNames() {
	adapterButton = -1;
	portIndex = -1;
	adapterName = null;
	portWWN = null;
	nodeWWN = null;
	remNodeWWN = null;
	remPortWWN = null;
    }

    public void println() {	// for debugging only
	System.out.println("shared.isApplet=" + isApplet + "\n" +
				"shared.expert=" + expert + "\n" +
				"shared.loopBack=" + loopBack + "\n" +

				"shared.hostName=" + hostName + "\n" +
				"shared.hostAddr=" + hostAddr + "\n" +
				"shared.codeBase=" + codeBase + "\n" +

				"shared.adapterButton=" + adapterButton + "\n" +
				"shared.portIndex=" + portIndex + "\n" +

				"shared.adapterName=" + adapterName + "\n" +
				"shared.portWWN=" + portWWN + "\n" +
				"shared.nodeWWN=" + nodeWWN + "\n" +
				"shared.remNodeWWN=" + remNodeWWN + "\n" +
				"shared.remPortWWN=" + remPortWWN  );
    }

    /**
     * Only "true" in any letter case gives true, so "yes" or "1" give false. A null s throws
     * NullPointerException.
     */
    public boolean string2boolean(String s) {
	boolean rval = false;
	if (s.equalsIgnoreCase("true")) // if needed
	    rval = true;
	return rval;
    }

    public int string2integer(String s) {
	return string2integer(s, BAD_INT_RVAL);
    }

    /**
     * Null, empty and unparsable input all return errVal. " 12" with a space and "3000000000",
     * which overflows an int, both fail in Integer.valueOf and fall back to errVal.
     */
    public int string2integer(String s, int errVal) {
	if ((s == null) || s.equals("")) {
	    return errVal;
	}
	else {
	    int rval = errVal;
	    try {
		rval = Integer.valueOf(s).intValue();
	    } catch (NumberFormatException e) {}
	    return rval;
	}
    }

    ///////////////////////////////////////////////////////////////////////////////////

    // debugging stuff (globals)
    public static boolean debugEnable;
    public static boolean debugValues;

    /**
     * These instance accessors work on a static field, so a change through any instance affects
     * all of them and the static debug method.
     */
    public boolean getDebugEnable() {
	return debugEnable;
    }
    public void setDebugEnable(boolean dbg) {
	debugEnable = dbg;
    }

    // by making debug() static, its guaranteed to be global and make it easier
    // to use as it becomes referencable from static contexts without being qualified.
    public static void debug(String msg) {
	if (debugEnable) {
	    System.out.println (msg);
	}
    }

    ///////////////////////////////////////////////////////////////////////////////////

    public String statusPrefix(int flags) {
	// Appends only the parts whose flag bit is set and whose value is non-null. hostName "h1",
	// adapterName "a0" and flags STAT_ADAP|STAT_NODE with nodeWWN "w" give "h1/a0/w". A null
	// hostName shows as the text "null".
	String prefix = hostName;
	if (((flags & STAT_ADAP) != 0) && (adapterName != null))
	    prefix += "/" + adapterName;
	if (((flags & STAT_PORT) != 0) && (portWWN != null))
	    prefix += "/" + portWWN;
	if (((flags & STAT_NODE) != 0) && (nodeWWN != null))
	    prefix += "/" + nodeWWN;
	if (((flags & STAT_REM_NODE) != 0) && (remNodeWWN != null))
	    prefix += "/" + remNodeWWN;
	if (((flags & STAT_REM_PORT) != 0) && (remPortWWN != null))
	    prefix += "/" + remPortWWN;
	return prefix;
    }

    /**
     * Produces the same text as the non-host branch below. adapterButton 2 with msg "Ready" gives
     * "Adapter 2 - Ready".
     */
    public String setStatus(int flags, String premargin, String msg) {
	return setStatus("Adapter " + adapterButton + " - " + msg);
    }

    public String setStatus(int flags, int count, String msg) {
	return setStatus("Adapter " + adapterButton + " - " + msg);
    }

    /**
     * Only a flags value exactly equal to STAT_HOST passes msg through unchanged. A combined value
     * such as STAT_HOST|STAT_NODE still gets the adapter prefix.
     */
    public String setStatus(int flags, String msg) {
	if (flags == STAT_HOST)
	    return setStatus(msg);
	else
	    return setStatus("Adapter " + adapterButton + " - " + msg);
    }

    /**
     * msg is returned even without a status bar, so callers get the text either way.
     */
    public String setStatus(String msg) {
	if (statusBar != null) {
	    statusBar.setText(msg);
	}
	return msg;
    }

    public String getStatus() {
	// Null means no status bar has been attached, not an empty message.
	if (statusBar == null)
	    return null;
	return statusBar.getText();
    }

    ///////////////////////////////////////////////////////////////////////////////////

    public Color TF_BACKGROUND = Color.white;
    public Color TF_FOREGROUND = Color.black;
    public int TF_TOP = 0;
    /**
     * The left and right margins of 3 pixels are added inside each field's existing border by
     * tfConfig.
     */
    public int TF_LEFT = 3;
    public int TF_BOTTOM = 0;
    public int TF_RIGHT = 3;

    /**
     * With no argument the field is read-only, the same as textField(false).
     */
    public JTextField textField() {
	JTextField tf = new JTextField();
	tfConfig(tf, false);
	return tf;
    }

    public JTextField textField(boolean editable) {
	JTextField tf = new JTextField();
	tfConfig(tf, editable);
	return tf;
    }

    public JTextField textField(int maxLen, boolean editable) {
	JTextField tf = new JTextField(maxLen);
	tfConfig(tf, editable);
	return tf;
    }

    public JTextField textField(String name, int length, boolean editable) {
	JTextField tf = new JTextField(name, length);
	tfConfig(tf, editable);
	return tf;
    }

    public void tfConfig(JTextField tf, boolean editable) {
	tf.setBackground(TF_BACKGROUND);
	tf.setForeground(TF_FOREGROUND);
	tf.setOpaque(true);
	tf.setEditable(editable);
	// Wrapping the field's current border keeps its look-and-feel outline and insets the text by
	// the TF_ margins.
	tf.setBorder(new CompoundBorder(tf.getBorder(), new EmptyBorder(TF_TOP, TF_LEFT, TF_BOTTOM, TF_RIGHT))); // set margins
    }

    public JPanel textPanel(String lStr, JTextField tf) {
	JPanel p = new JPanel(); 
	// Right alignment keeps each label against its field, so stacked panels line up on their right
	// edge.
	p.setLayout(new FlowLayout(FlowLayout.RIGHT));
	p.add(new JLabel(lStr)); 
	p.add(tf);
	return p;
    }

    //////////////////////////////////////////////////////////////////////////////////

    // brighten() adjust a color by the value of the amount
    // increasing it by the same amount for all fields.
    public static Color brighten(Color c, int amount) {

	// Adds the same amount to each channel and caps it at 255. tabAdapBg (240,240,128) brightened
	// by 32 gives (255,255,160).
	int r = c.getRed() + amount;
	int g = c.getGreen() + amount;
	int b = c.getBlue() + amount;

	if (r > 255) { r = 255; }
	if (g > 255) { g = 255; }
	if (b > 255) { b = 255; }

	return new Color(r, g, b);
    }
}
