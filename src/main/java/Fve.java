/*
 * Builds a Swing interface that runs either as an applet or, through main, as a standalone window.
 * Both modes share one path: main parses arguments, clears isApplet, then calls init and start the
 * way a browser would. init creates the shared state, the SNMP session, the adapter list and eight
 * panes, and places them on two cards: a connect form and a tabbed view with a column of adapter
 * buttons. A connect, whether from the form or automatically in applet mode, resets all state,
 * opens SNMP, logs a notice, polls adapters, selects the Host tab and shows the tabs card. Tab and
 * adapter changes lower the old pane, update the shared selection and raise the pane now shown.
 */
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/*
* Main class for both applet and application.
*
* <p>Reads argv[] or "applet tag" params.<br>
* Creates shared class and then everything else passing
* around the shared an snmp classes.</p>
*/

public class Fve extends JApplet {
	/**
	 * Defaults to true because a browser builds the applet without calling main; main clears it
	 * before init, which copies it into shared and branches on it.
	 */
	public boolean	isApplet = true;
	/**
	 * -1 means no tab is active yet: changeTab then skips the colour restore and lower step, and
	 * raise falls into its "Tab n clicked." branch.
	 */
	private int		activeTab = -1;

    private TextField statusBar;
	private JTabbedPane tabbedPane;
    
	/**
	 * Handed to snmp, adapters and every pane; it carries the status bar, the mode flags and the
	 * selected adapter's names and WWNs that the panes read.
	 */
	private FveShare	shared;
	private FveAdapter	adapters;
	private FveSnmp		snmp;
	private FveHostPane		hostPane;
	private FveAdapPane		adapPane;
	private FvePortPane		portPane;
	private FveConnPane		connPane;
	private FveNodePane		nodePane;
	private FveScsiPane		scsiPane;
	private FveDevsPane		devsPane;
	private FveEvntPane		evntPane;

	// Connect card params.
	private static final int CARD_CONN = 0;
	private static final int CARD_TABS = 1;
	/**
	 * Cards are keyed by the cardDescs strings and picked by index through CARD_CONN and CARD_TABS
	 * in showCard.
	 */
	private CardLayout cards = new CardLayout(10, 10);
	private String[] cardDescs = {"Connect",
									"Tabs"};
	private JPanel pCard;	// Card Panel of Connect and Tabs
	private JComboBox protos;
	public JTextField tfHost, tfPort, tfTimeout;
	/**
	 * Filled only by main; start copies them into the connect fields in application mode. They
	 * stay empty when no argument supplies them.
	 */
	public String		applHost = "",			// Command line args
						applPort = "",
						applTimer = "";
	/**
	 * Only applied by init in application mode; an applet takes these settings from its tag
	 * parameters instead.
	 */
	public boolean		applSets = true,	// Defaults, can be overridden
						applDebug = false;	// by command line or applet tag.
	public static final String FC_DRVR_REV = ".1.3.6.1.4.1.185.1.1.0";
	private static final int TF_WIDTH = 24;


	// Look and Feel setup
	private String[] lafNames = {"Metal",
								"Motif",
								"Windows"};
	/**
	 * Parallel to lafNames, so one menu index picks both the label and the class; setLandF catches
	 * the exception if a class cannot be loaded on the running VM.
	 */
	private String[] lafClasses = {"javax.swing.plaf.metal.MetalLookAndFeel",
								"com.sun.java.swing.plaf.motif.MotifLookAndFeel",
								"com.sun.java.swing.plaf.windows.WindowsLookAndFeel"};

	// Tabs...
	private static final int TAB_HOST = 0;
	/**
	 * These indices must match the order of the addTab calls in init and the entries of tabColors;
	 * TAB_COUNT bounds every loop over tabs.
	 */
	private static final int TAB_ADAP = 1;
	private static final int TAB_PORT = 2;
	private static final int TAB_CONN = 3;
	private static final int TAB_NODE = 4;
	private static final int TAB_SCSI = 5;
	private static final int TAB_DEVS = 6;
	private static final int TAB_EVNT = 7;
	private static final int TAB_COUNT = 8;
	
	// Tab Colors
	private Color[] tabColors ={FveShare.tabMiscBg,		// Host
								FveShare.tabAdapBg,
								FveShare.tabAdapBg,
								FveShare.tabAdapBg,
								FveShare.tabNodeBg,
								FveShare.tabNodeBg,
								FveShare.tabNodeBg,
								FveShare.tabMiscBg};	// Event

	// Adapters
	private JButton[] adapterButtons;	// SA Buttons
	private static final String ICON_PATH = "images/";
	/**
	 * Sets both the number of adapter buttons and, plus one for the rescan button, the rows of the
	 * button grid.
	 */
	private static final int ADAPTER_COUNT = FveAdapter.MAX_ADAPTERS;	// Number of adapter buttons
	/**
	 * Stays -1 until the first newAdapter call; newAdapter only restores a previous button's
	 * colours when this is not -1.
	 */
	private int activeAdapter = -1;

	// Main method
	public static void main(String[] argv) {

		// The frame stays empty until the applet's content pane, built by init, is added below.
		JFrame frame = new JFrame();

		// The applet object is built directly; its init and start are then called by hand in
		// browser order.
		Fve program = new Fve();

		// Process CL args.
		// Allows for optional [-p PORT] [-t TIMEOUT] [+/-sets] [+/-debug] "host"
		int myLen = argv.length;
		// Options that take a value consume the next argument through ++i. An unmatched token is
		// kept as the host only when it is the last argument; any other unmatched token prints
		// usage and exits. Example: "-p 161 +debug host1" sets port "161", debug on and host
		// "host1".
		for (int i=0; i < myLen; i++) {
			if (argv[i].equals("-p")) {
				program.applPort = argv[++i];
			} else if (argv[i].equals("-t")) {
				program.applTimer = argv[++i];
			} else if (argv[i].equals("+sets")) {
				program.applSets = true;
			} else if (argv[i].equals("-sets")) {
				program.applSets = false;
			} else if (argv[i].equals("+debug")) {
				program.applDebug = true;
			} else if (argv[i].equals("-debug")) {
				program.applDebug = false;
			} else if (i == myLen - 1) {
				program.applHost = argv[i];
			} else {
				System.out.println("usage: fve [-p PORT] [-t TIMEOUT] [+/-debug] [+/-sets] [hostname]\n");
				System.exit(0);
			}
		}

		// Not an applet.
		program.isApplet = false;
				
		// Init program before showing
		program.init();

		// Menu Bar
		JMenuBar menuBar = new JMenuBar();
		// Select menu
		JMenu selectMenu = new JMenu(" Select ");
		// Returns to the connect form without touching the current session; connect resets
		// everything on the next attempt.
		JMenuItem selectItem = new JMenuItem("Select Target");
			selectItem.addActionListener(new ActionListener() { 	// ActionListener
				public void actionPerformed(ActionEvent e) { 		// to show target selection
					program.showSelectCard();
				}
			});		
		JMenuItem exitItem = new JMenuItem("Exit");
			exitItem.addActionListener(new ActionListener() { 	// ActionListener
				public void actionPerformed(ActionEvent e) { 	// to exit app
					System.exit(0);
				}
			});		
		// select menu inserts
		selectMenu.add(selectItem);
		selectMenu.addSeparator();
		selectMenu.add(exitItem);
		menuBar.add(selectMenu);
		// L&F menu
		menuBar.add(program.lafMenu());
		// then let applet load, surface and store stuff
		JPanel contents = new JPanel();
		contents.setLayout(new BorderLayout());
		// Only the applet's content pane is placed in the frame; the applet component itself is
		// not added.
		contents.add(program.getContentPane());
		contents.setBorder(new EmptyBorder(5,5,0,0));
		frame.getRootPane().setJMenuBar(menuBar);
		frame.getContentPane().add(contents);

		frame.setTitle("FibreView Enterprise v3.2");
		// Dispose on close, then exit once the window is closed
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		// DISPOSE_ON_CLOSE leads to windowClosed once the frame is disposed, and that handler ends
		// the VM.
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent e) {
				System.exit(0);
			}
		});

		// When either dimension falls below its minimum, both are reset, so shrinking only the
		// height also snaps the width back to FRAME_WIDTH.
		frame.addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent event) {
				Frame f = (Frame)event.getComponent();
				if (f.getSize().width < FveShare.FRAME_WIDTH || f.getSize().height < FveShare.FRAME_HEIGHT)
					f.setSize(FveShare.FRAME_WIDTH, FveShare.FRAME_HEIGHT);
			}
		});

		Dimension winSize = new Dimension(FveShare.FRAME_WIDTH, FveShare.FRAME_HEIGHT);
		// Centres the frame by placing its top-left corner half its size up and left of the screen
		// midpoint.
		Point loc = program.shared.screenMidPoint();
		frame.setSize(winSize);
		frame.setLocation(loc.x - (winSize.width/2), loc.y - (winSize.height/2));
		// start runs after the frame is visible; in application mode it fills the connect fields
		// and shows the connect card.
		frame.setVisible(true);
		
		/* Call programs applet methods... */
        program.start();

	}

	/**
	 * Builds the connect card and assigns tfHost, tfPort, tfTimeout and protos, which
	 * setConnectDefaults, connect and start rely on. It reads shared and snmp, so it can only run
	 * after init has created them.
	 */
	private JPanel connPane() {

		// Target
		ActionListener connectListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				connect();
			}
		};
		tfHost = shared.textField(TF_WIDTH, true);
		tfPort = shared.textField(TF_WIDTH, true);
		tfTimeout = shared.textField(TF_WIDTH, true);
		
		// sub panel filler box for centering
		Container fillBox = new JPanel();
		fillBox.setLayout(new BoxLayout(fillBox, BoxLayout.Y_AXIS));
		fillBox.add(shared.textPanel("Hostname ", tfHost));
		fillBox.add(shared.textPanel("Port ", tfPort));
		fillBox.add(shared.textPanel("Timeout ", tfTimeout));

		Container fillBoxPanel = new JPanel();
		fillBoxPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
		fillBoxPanel.add(fillBox);

		// drop down list of Protocols for snmp
		protos = new JComboBox();
		// Each combo entry is only padded with spaces; callers use the selected index, which lines
		// up with snmp.protocols and snmp.ports.
		for (int i=0; i < snmp.protocols.length; i++) {
			protos.addItem(new StringBuffer(" ").
									append(snmp.protocols[i]).
									append(" ").
									toString());
		}
		// defaults
		JButton defaultButton = new JButton("Defaults");
		defaultButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setConnectDefaults();
			}
		});
		// host panel for protocol
		Container hostPanel = new JPanel();
			hostPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
			hostPanel.add(new JLabel("Protocol: ", JLabel.RIGHT));
			hostPanel.add(protos);
			hostPanel.add(new JLabel(" "));
			hostPanel.add(defaultButton);

		JPanel targetPanel = new JPanel();
			targetPanel.setLayout(new BorderLayout(5,5));
			targetPanel.add(fillBoxPanel, BorderLayout.NORTH);
			targetPanel.add(hostPanel, BorderLayout.SOUTH);
			targetPanel.setBorder(new CompoundBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED), " Target Host "),
																new EmptyBorder(10, 10, 10, 10)));

		// Button Panel
		JButton startButton = new JButton(" Connect ");
		startButton.addActionListener(connectListener);
		Container startButtonPanel = new JPanel();
			startButtonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
			startButtonPanel.add(startButton);

		Container centerPanel = new JPanel();
		centerPanel.setLayout(new BorderLayout(10, 10));
		centerPanel.add(targetPanel, BorderLayout.NORTH);
		centerPanel.add(startButtonPanel, BorderLayout.SOUTH);

		// Putting the form in NORTH keeps it at its preferred height at the top instead of
		// stretching to fill the card.
		JPanel targetEntry = new JPanel();
		targetEntry.setLayout(new BorderLayout());
		targetEntry.add(centerPanel, BorderLayout.NORTH);

		return targetEntry;
	}

	///////////////////////////////////////////////
	// Main Panel const and methods
	///////////////////////////////////////////////

	public void showSelectCard() {
		showCard(CARD_CONN);
		setStatus("Target Host Selection.");
	}
	
	/**
	 * which must be CARD_CONN or CARD_TABS, since it indexes cardDescs directly.
	 */
	public void showCard(int which) {
		cards.show(pCard, cardDescs[which]);
	}

    private void setConnectDefaults() {
        // The selected protocol index picks the default port from snmp.ports, the array parallel
        // to the protocol names shown in the combo.
        int myProto = protos.getSelectedIndex();
		String tmp = tfHost.getText();
		// An existing hostname is kept. Port and timeout are always overwritten: the port comes
		// from the selected protocol, and the timeout becomes the default.
		if (tmp == null || tmp.equals("")) {
			tfHost.setText("localhost");
		}
        tfPort.setText(snmp.ports[myProto]);
        tfTimeout.setText(String.valueOf(FveSnmp.TIMEOUT));
    }

	/**
	*	Code to do actual SNMP connect...
	*
	*/
	public void connect() {
		
		// Host and port are checked before any state is reset, so a rejected entry leaves the
		// previous session's data in place. The port must parse to something other than the
		// BAD_INT_RVAL sentinel.
		String myHost = tfHost.getText();
		if (myHost == null || myHost.equals("")) {
			setStatus("Invalid or No Hostname.");
			return;
		}
		int myPort = shared.string2integer(tfPort.getText());
		if (myPort == FveShare.BAD_INT_RVAL) {
			setStatus("Invalid or No Port Number.");
			return;
		}

		// reset stuff for multiple hits.
		snmp.reset();
		shared.reset();
		reset();
		
		setStatus(new StringBuffer("Trying ")
								.append(myHost)
								.append("...")
								.toString());

		snmp.setProtocol(protos.getSelectedIndex());
		snmp.setTimeout(shared.string2integer(tfTimeout.getText()));
		// On failure the status shows the session's own reason and the form stays visible; state
		// was already cleared above.
		if (!snmp.open(myHost, myPort)) {
			setStatus(new StringBuffer("Open failed - ")
							 .append(snmp.getStatus())
							 .toString());
			return;
		}

		// Logs the connect notice only after open has succeeded.
		register(snmp);

		// Adapter Tabs and first Adapter selected.
		enableTabs(pollAdapters());
		// The result of pollAdapters turns tabs Adapter through Remotes on or off; Host is
		// selected either way and raised before the tabs card appears.
		setSelectedTab(TAB_HOST);

		raise();

		showCard(CARD_TABS);
	}

	///////////////////////////////////////////////
	// Event log methods!
	///////////////////////////////////////////////

	/*
	*	Local reg
	*/
	private void register(FveSnmp snmp) {
		
		// Builds "Connect from: user@host(address)" and sends it as a notice through the event
		// log. When the user name cannot be read a fixed placeholder is used, and when the local
		// host cannot be resolved the exception text takes its place.
		String	userName;
		try {
			userName = System.getProperty("user.name", "UnknownUser");
		} catch (SecurityException e) {
			userName = "\"UserNameException\"";
		}
		
		String	whoAmI;
		try {
			InetAddress ref = InetAddress.getLocalHost();
			whoAmI = new StringBuffer(ref.getHostName())
				.append("(")
				.append(ref.getHostAddress())
				.append(")")
				.toString();
		} catch (UnknownHostException e) {
			whoAmI = e.toString();
		}
	
		FveEvntLog evnt = new FveEvntLog();
		evnt.notice(snmp,
					string2fclog(new StringBuffer("Connect from: ")
						.append(userName)
						.append("@")
						.append(whoAmI)
						.toString()));
	}

	private String string2fclog(String value) {
		return value.replace(' ', '+').replace('.', '#');
	}

	///////////////////////////////////////////////
	// Main Panel const and methods
	///////////////////////////////////////////////

    public void init() {
		// Check Version
		if (System.getProperty("java.version").compareTo("1.1.2") < 0) {
			// statusBar is still null at this point, so setStatus only reaches the applet status
			// line; in application mode this message is not displayed.
			setStatus("!!!Swing requires 1.1.2 or higher version VM!!!");
		}

		// Set Look&Feel to Platform
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception exc) {
			setStatus(new StringBuffer("Error loading L&F: ")
										.append(exc)
										.toString());
		}

		// Status Bar
		statusBar = new TextField();
		statusBar.setBackground(Color.white);
		statusBar.setForeground(Color.black);
		statusBar.setEditable(false);

		Container statusContainer = new JPanel();
		statusContainer.setLayout(new BorderLayout());
		statusContainer.add(statusBar, BorderLayout.CENTER);

		// Construct the shared, snmp, adapter and tabbed pane.
		shared = new FveShare();
		// isApplet must already be final here, since shared copies it now; snmp and adapters are
		// built on shared and the panes below on all three.
		shared.statusBar = statusBar;
		shared.isApplet = isApplet;
		snmp = new FveSnmp(shared);
		adapters = new FveAdapter(snmp, shared);
		
		// Application mode applies the command-line debug and sets flags; applet mode lets tag
		// parameters override protocol, timeout and flags on the session just created.
		if (!isApplet) {
			FveShare.debugEnable = applDebug;
			snmp.setAllowSets(applSets);
		} else {
			// Get some applet tag params	
			appletParameters();
		}

		// A Panel for each pane.
		JPanel hostPanel = new JPanel();
			// Each pane fills its own panel, and the panels are added as tabs in TAB_ order below;
			// only the Host pane also receives the adapter list.
			hostPane = new FveHostPane(hostPanel, adapters, snmp, shared);
		JPanel adPanel = new JPanel();
			adapPane = new FveAdapPane(adPanel, snmp, shared);
		JPanel portPanel = new JPanel();
			portPane = new FvePortPane(portPanel, snmp, shared);
		JPanel connPanel = new JPanel();
			connPane = new FveConnPane(connPanel, snmp, shared);
		JPanel nodePanel = new JPanel();
			nodePane = new FveNodePane(nodePanel, snmp, shared);
		JPanel scsiPanel = new JPanel();
			scsiPane = new FveScsiPane(scsiPanel, snmp, shared);
		JPanel devsPanel = new JPanel();
			devsPane = new FveDevsPane(devsPanel, snmp, shared);
		JPanel logPanel = new JPanel();
			evntPane = new FveEvntPane(logPanel, snmp, shared);

		// Create the tabbed pane, a change listener and add all the panes
		tabbedPane = new JTabbedPane(JTabbedPane.TOP);		
		// When setSelectedIndex actually changes the index, this listener runs first, so changeTab
		// and raise happen before setSelectedTab's own changeTab call. raise only runs when
		// changeTab accepts the index.
		tabbedPane.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent event) {
				if (changeTab(tabbedPane.getSelectedIndex())) {
					raise();
				}
			}
		});

		tabbedPane.addTab(" Host ", null, hostPanel);
		tabbedPane.addTab(" Adapter", null, adPanel);
		tabbedPane.addTab(" Port ", null, portPanel);
		tabbedPane.addTab(" Conn", null, connPanel);
		tabbedPane.addTab(" Node ", null, nodePanel);
		tabbedPane.addTab(" SCSI ", null, scsiPanel);
		tabbedPane.addTab(" Remotes ", null, devsPanel);
		tabbedPane.addTab(" Log ", null, logPanel);
		
		// Must follow all addTab calls, because it sets a colour on every one of the TAB_COUNT tab
		// indices.
		initTabs();

		// Build the tabs pane
		Container tabsPane = new JPanel();
		tabsPane.setLayout(new BorderLayout(2,2));
		// Creates adapterButtons, which pollAdapters and newAdapter index, so it must run before
		// any poll.
		tabsPane.add(adapterButtonPanel(), BorderLayout.WEST);
		tabsPane.add(tabbedPane, BorderLayout.CENTER);

		// Build the card layout panel for all panes
		pCard = new JPanel();
		pCard.setLayout(cards);
		// The connect card is built here because connPane needs snmp and shared from above.
		pCard.add(cardDescs[CARD_CONN], connPane());	// Connect Frame
		pCard.add(cardDescs[CARD_TABS], tabsPane);	// Main Frame

		// Build the content pane
        Container contentPane = getContentPane();
	// Stored so code that only holds shared can reach the content pane.
	shared.appletPane = contentPane;
		contentPane.setLayout(new BorderLayout(2,0));
		contentPane.add(pCard, BorderLayout.CENTER);
		contentPane.add(statusContainer, BorderLayout.SOUTH);
		
		validate();
		repaint();				
	}
	
	public void start() {
		FveShare.debug(new StringBuffer("Fve start() v3.2 ")
							.append(FveBuildSpec.buildNumber)
							.toString());

		// As an applet, connects straight to the host and port of the code base URL, the server
		// the applet came from. URL.getPort gives -1 when that URL names no port, and the value is
		// passed to open unchanged.
		if (isApplet) {
			URL ref = getCodeBase();
			shared.codeBase = ref;
			if (!snmp.open(ref.getHost(), ref.getPort())) {
				setStatus(new StringBuffer("Open failed - ")
								 .append(snmp.getStatus())
								 .toString());
				return;
			}
			register(snmp);
			// Get first adapter...
			enableTabs(pollAdapters());
			setSelectedTab(TAB_HOST);

			raise();

			showCard(CARD_TABS);
			
			setStatus("FibreView Enterprise Ready.");
			
		} else {
			// Copies the command-line values, empty when not given, into the form; nothing
			// connects until Connect is pressed.
			tfHost.setText(applHost);
			tfPort.setText(applPort);
			tfTimeout.setText(applTimer);
			showSelectCard();
		}
	}

    public void stop() {
		FveShare.debug("Fve stop()");

		// Every pane is lowered, not just the active one.
		for (int i=0; i < TAB_COUNT; i++) {
			lower(i);
		}
	}

	///////////////////////////////////////////////
	// Look & Feel Setup!
	///////////////////////////////////////////////

	private JMenu lafMenu() {
		// Each item carries a fixed index into lafNames and lafClasses.
		JMenu lnfMenu = new JMenu("L&F");
		JMenuItem menuItem;
		menuItem = new JMenuItem(lafNames[0]);
		menuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setLandF(0);
			}
		});
		lnfMenu.add(menuItem);
		menuItem = new JMenuItem(lafNames[1]);
		menuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setLandF(1);
			}
		});
		lnfMenu.add(menuItem);
		menuItem = new JMenuItem(lafNames[2]);
		menuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setLandF(2);
			}
		});
		lnfMenu.add(menuItem);
		return lnfMenu;
	}

	private void setLandF(int lnfNum) {

		setStatus("Working...");
		
		try {
			// If loading fails, the previous look and feel stays. The tree update still runs, and
			// the final status names whichever look and feel is actually current, replacing the
			// error text. Only the content pane tree is refreshed, so the frame's menu bar keeps
			// its old look.
			UIManager.setLookAndFeel(lafClasses[lnfNum]);
		} catch (Exception exc) {
			FveShare.debug(exc.toString());
			setStatus(new StringBuffer(lafNames[lnfNum])
							.append(" Look & Feel not supported.")
							.toString());
		}
		SwingUtilities.updateComponentTreeUI(getContentPane());

		setStatus(new StringBuffer(UIManager.getLookAndFeel()
							.getName())
							.append(" Look and Feel")
							.toString());
	}

	/**
	 * Called by connect and pollAdapters; clears the names in shared first, then every pane.
	 */
	private void reset() {
		// Reset the names
		shared.resetNames();

		// All panes
		hostPane.reset();
		adapPane.reset();
		portPane.reset();
		connPane.reset();
		nodePane.reset();
		scsiPane.reset();
		devsPane.reset();
		evntPane.reset();
	}
	
	///////////////////////////////////////////////
	// Panel Raise/Lower!
	///////////////////////////////////////////////

	private boolean raise() {
		// Only the active pane is raised. An activeTab of -1 or out of range returns false and
		// leaves "Tab n clicked." in the status bar.
		setStatus("Working...");
		
 		// base snmp calls
 		if (activeTab == TAB_HOST) {
 			hostPane.raise();
 		} else if (activeTab == TAB_ADAP) {
 			adapPane.raise();
 		} else if (activeTab == TAB_PORT) {
 			portPane.raise();
 		} else if (activeTab == TAB_CONN) {
 			connPane.raise();
 		} else if (activeTab == TAB_NODE) {
 			nodePane.raise();
 		} else if (activeTab == TAB_SCSI) {
 			scsiPane.raise();
 		} else if (activeTab == TAB_DEVS) {
 			devsPane.raise();
 		} else if (activeTab == TAB_EVNT) {
			evntPane.raise();
		} else {
 			setStatus(new StringBuffer("Tab ")
 								.append(activeTab)
 								.append(" clicked.")
 								.toString());
 			return false;
 		}
		
		// Debug all to System.out here on acts
		if (FveShare.debugEnable) {
			// With debug on, every successful raise dumps the session and shared state to standard
			// output.
			System.out.println("======");
			snmp.println();
			shared.println();
		}

		return true;
	}

	/**
	 * Indices that match no tab do nothing; used by changeTab for the old tab and by stop for all
	 * tabs.
	 */
	private void lower(int oldActiveTab) {
		if (oldActiveTab == TAB_HOST) {
			hostPane.lower();
		} else if (oldActiveTab == TAB_ADAP) {
			adapPane.lower();
		} else if (oldActiveTab == TAB_PORT) {
			portPane.lower();
		} else if (oldActiveTab == TAB_CONN) {
			connPane.lower();
		} else if (oldActiveTab == TAB_NODE) {
			nodePane.lower();
		} else if (oldActiveTab == TAB_SCSI) {
			scsiPane.lower();
		} else if (oldActiveTab == TAB_DEVS) {
			devsPane.lower();
		} else if (oldActiveTab == TAB_EVNT) {
			evntPane.lower();
		}
	}

	///////////////////////////////////////////////
	// Tab stuff
	///////////////////////////////////////////////

	private void initTabs() {
		// set the bg color on all
		for (int i=0; i < TAB_COUNT; i++) {
			// Colours group the tabs: Host and Log share one, Adapter/Port/Conn another,
			// Node/SCSI/Remotes a third.
			tabbedPane.setBackgroundAt(i, tabColors[i]);
		}
		
		// select the host tab
		setSelectedTab(TAB_HOST);
	}

	/**
	 * Out-of-range indices are ignored without any status message.
	 */
	private void setSelectedTab(int index) {
		// check for valid
		if (index < 0 || index >= TAB_COUNT) return;
	
		tabbedPane.setSelectedIndex(index);
		changeTab(index);
	}

	private boolean enableTabs(boolean onOff) {
		// base tabs
		for (int i=TAB_ADAP; i <= TAB_DEVS; i++) {
			// Only indices 1 to 6 are toggled; Host and Log are never disabled here. Returning the
			// argument lets callers write enableTabs(pollAdapters()) and test the result.
			tabbedPane.setEnabledAt(i, onOff);
		}

		return onOff;
	}

	private boolean changeTab(int newActiveTab) {

		// Rejects -1, which JTabbedPane reports when nothing is selected, and indices beyond the
		// last tab.
		if (newActiveTab == -1 || newActiveTab >= TAB_COUNT) {
			setStatus(new StringBuffer("Unknown tab selected: ")
										.append(newActiveTab)
										.toString());
			return false;
		}
		
		// If the new index equals the current one, that pane is lowered and then marked active
		// again; raising it is left to the caller.
		if (activeTab != -1) {
			// restore colors
			tabbedPane.setBackgroundAt(activeTab, tabColors[activeTab]);

			// Lower existing tab
			lower(activeTab);
		}
		activeTab = newActiveTab;
		
		// Set active colors
		tabbedPane.setBackgroundAt(activeTab, FveShare.brighten(tabColors[activeTab], 32));

		return true;
	}

	///////////////////////////////////////////////
	// Adapter stuff
	///////////////////////////////////////////////

    private JPanel adapterButtonPanel() {
		// A JButton's action command defaults to its text, here the adapter index "0", "1", ...,
		// so parsing it recovers the index. The active tab's pane is then raised again for the new
		// adapter.
		ActionListener buttonListener = new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				int buttonIndex = Integer.valueOf(event.getActionCommand()).intValue();
				newAdapter(buttonIndex);
				raise();
			}
		};

 		adapterButtons = new JButton[ADAPTER_COUNT];	// Global

		JPanel buttonPanel = new JPanel();
		// One row per adapter plus one for the rescan button.
		buttonPanel.setLayout(new GridLayout(ADAPTER_COUNT + 1, 1, 0, 0));
		Insets insets = new Insets(2, 2, 2, 2);

 		// create a button for each adapter
		for (int i=0; i < ADAPTER_COUNT; i++) {
			JButton button = new JButton(String.valueOf(i));
			button.addActionListener(buttonListener);
			button.setBackground(FveShare.buttonBg);
			button.setForeground(FveShare.buttonFg);
			button.setOpaque(true);
			adapterButtons[i] = button;
			button.setMargin(insets);
			buttonPanel.add(button);
		}

		// Add the Reset/Rescan button
		JButton reset = new JButton(getIcon("repoll.gif"));
		reset.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// When no adapter answers, the adapter tabs are disabled and Host is selected so a
				// disabled tab is not left showing; the pane is then raised.
				if (!enableTabs(pollAdapters())) {
					setSelectedTab(TAB_HOST);
				}
				raise();
			}
		});
		reset.setMargin(insets);
		reset.setToolTipText(" Reset/Rescan for Adapters. ");
		buttonPanel.add(reset);

		// Set panel properties
		buttonPanel.setBorder(new EmptyBorder(40, 0, 100, 2));
		return buttonPanel;
	}

	private Icon getIcon(String fileName) {
		// An applet loads the image relative to its document base; the application loads the same
		// relative path as a file from the working directory.
		if (isApplet) {
			return new ImageIcon(this.getImage(this.getDocumentBase(),
									new StringBuffer(ICON_PATH)
									.append(fileName)
									.toString()));
		} else {
			return new ImageIcon(new StringBuffer(ICON_PATH)
									.append(fileName)
									.toString());
		}
	}

	/**
	 * Clears all names and panes, polls, then walks every adapter slot. The first available slot
	 * becomes active, and each button is enabled exactly when its slot is available, with a node
	 * WWN tooltip. Example: slot 0 down, slots 1 and 2 up selects adapter 1, enables buttons 1 and
	 * 2, and returns true. When none is up, newAdapter is not called, so activeAdapter keeps its
	 * earlier value.
	 */
	private boolean pollAdapters() {
		
		// Clear all data by reseting names...
		reset();
		
		// Must have this.
		adapters.poll();
		
		// try active board, then choose first live one and select, then activate the panes
		boolean firstFlip = true;	// Flip button on first active adapter
		for (int i=0; i < ADAPTER_COUNT; i++) {
			boolean isEnabled = adapters.isAdapterAvailable(i);
			if (isEnabled && firstFlip) {
				newAdapter(i);
				firstFlip = false;
			}

			// Now Flip them
			adapterButtons[i].setEnabled(isEnabled);
			if (isEnabled) {
				adapterButtons[i].setToolTipText(new StringBuffer("Node WWN: ")
												.append(adapters.getNodeWWN(i))
												.toString());
			} else {
				adapterButtons[i].setToolTipText(null);
			}
		}
				
		// firstFlip turns false once an adapter is selected, so this is true when at least one
		// adapter is available.
		return !firstFlip;
	}

	// used to set the new adapter and refetch values
	private boolean newAdapter(int newAdapterButton) {
		// The previous button gets its normal colours back before the new one is highlighted.
		if (activeAdapter != -1) {
			adapterButtons[activeAdapter].setBackground(FveShare.buttonBg);
			adapterButtons[activeAdapter].setForeground(FveShare.buttonFg);
		}
		activeAdapter = newAdapterButton;
		adapterButtons[activeAdapter].setBackground(FveShare.buttonActiveBg);
		adapterButtons[activeAdapter].setForeground(FveShare.buttonActiveFg);

		// Set all the shared values used by sub tabs
		shared.adapterButton = activeAdapter;
		shared.portIndex = activeAdapter;
		shared.adapterName = adapters.getAdapterName(activeAdapter);
		shared.portWWN = adapters.getPortWWN(shared.portIndex);
		shared.nodeWWN	= adapters.getNodeWWN(activeAdapter);
		
		return true;
	}

	///////////////////////////////////////////////
	// Status stuff!
	///////////////////////////////////////////////

    public void setStatus(String status) {
		// The null check covers calls made in init before the status bar exists; applets also
		// mirror the text to the browser status line.
		if (statusBar != null) statusBar.setText(status);
		if (isApplet) showStatus(status);
    }

	///////////////////////////////////////////////
	// Applet parameter setup!
	///////////////////////////////////////////////

    private void appletParameters() {
		String	paramString;
		
        // Each parameter is applied only when the tag supplies it; otherwise the defaults set so
        // far remain. Called from init after the session and shared state exist but before the
        // panes are built.
        if ((paramString = getParameter("Protocol")) != null) {
            snmp.setProtocol(paramString);
        }

        if ((paramString = getParameter("AllowSets")) != null) {
            snmp.setAllowSets(shared.string2boolean(paramString));
        }

        if ((paramString = getParameter("Timeout")) != null) {
            snmp.setTimeout(shared.string2integer(paramString));
        }

        if ((paramString = getParameter("Expert")) != null) {
            shared.expert = shared.string2boolean(paramString);
        }

        if ((paramString = getParameter("LoopBack")) != null) {
            shared.loopBack = shared.string2boolean(paramString);
        }

        if ((paramString = getParameter("Debug")) != null) {
            shared.setDebugEnable(shared.string2boolean(paramString));
        }

        if ((paramString = getParameter("DebugValues")) != null) {
            FveShare.debugValues = shared.string2boolean(paramString);
        }
	}
}
