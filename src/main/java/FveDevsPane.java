/*
 * Builds a three-card panel for a node's remote nodes (list, info and SCSI cards) switched by a
 * row of buttons above them. Each card's work goes to its own FveDevsList, FveDevsInfo or
 * FveDevsScsi object, and this pane only tracks the active card, lowering the old one and raising
 * the new one. The info and SCSI cards need a list row selected, which raise stores in the shared
 * FveShare as remNodeWWN before handing it on. When FveShare's node WWN changes, the pane falls
 * back to the list card.
 */
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class FveDevsPane {

	public String className = "FveDevsPane";
	public String classDesc = " Remote Node Control Panel ";
	public int    statFlags = FveShare.STAT_NODE;

	private static final int CARD_LIST = 0;
	private static final int CARD_INFO = 1;
	private static final int CARD_SCSI = 2;
	private static final int CARDS = 3;

	private String[] cardDescs = {
		" List ",
		" Info ",
		" SCSI "
	};

	private String[] toolTips = {
		" Remote Node List ",			/* LIST */
		" Selected Remote Node's Information ",	/* INFO */
		" Selected Remote Node's FCP/SCSI Details ",	/* SCSI */
	};

	private FveShare desktop;

	private FveSnmp snmp;

	private FveDevsList			devsList;
	private FveDevsInfo			devsInfo;
	private FveDevsScsi			devsScsi;

	private String    status;
	private int	  cardActive;
	private CardLayout cards = null;

	/**
	 * Node WWN last seen by raise; a mismatch with desktop.nodeWWN sends the pane back to the list
	 * card, and null forces that on the next raise.
	 */
	private String		nodeWWN;

	private JButton	buttons[];
	private JPanel	pCard;

	public FveDevsPane(
		JPanel		 locPanel,
		FveSnmp		 sst,
		FveShare 		 desktop)
	{
		JPanel		pList;
		JPanel		pInfo;
		JPanel		pScsi;
		JPanel		pTemp;

		this.desktop	= desktop;

		buttons		= new JButton[CARDS];
		cards		= new CardLayout(10, 10);

		/*
		 * buttons
		 */
		newButton(CARD_LIST).addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				cardChange(CARD_LIST, true);
			}
		});

		newButton(CARD_INFO).addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// Info and SCSI cards open only with a list row selected; otherwise the click
				// leaves the current card in place.
				if (isListSelection())
					cardChange(CARD_INFO, true);
			}
		});

		newButton(CARD_SCSI).addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				if (isListSelection())
					cardChange(CARD_SCSI, true);
			}
		});

		/*
		 * button Panel (North)
		 */
		pTemp = new JPanel();
		pTemp.setLayout(new FlowLayout(FlowLayout.CENTER));
		pTemp.add(buttons[CARD_LIST]);
		pTemp.add(buttons[CARD_INFO]);
		pTemp.add(buttons[CARD_SCSI]);

		/*
		 * card Panels (Center)
		 */
		pList = new JPanel();
		devsList = new FveDevsList(
			pList,
			sst,
			desktop);


		pInfo = new JPanel();
		devsInfo = new FveDevsInfo(
			pInfo,
			sst,
			desktop);

		pScsi = new JPanel();
		devsScsi = new FveDevsScsi(
			pScsi,
			sst,
			desktop);

		pCard = new JPanel();
		pCard.setLayout(cards);

		/*
		 * add buttons & card Panels
		 */
		pCard.add(cardDescs[CARD_LIST], pList);
		pCard.add(cardDescs[CARD_INFO], pInfo);
		pCard.add(cardDescs[CARD_SCSI], pScsi);

		/*
		 * set pane borders
		 */
		locPanel.setLayout(new BorderLayout());
		locPanel.setBorder(new EmptyBorder(10, 0, 0, 0));

		/*
		 * set top level
		 */
		locPanel.add(pTemp,	BorderLayout.NORTH);
		locPanel.add(pCard,	BorderLayout.CENTER);

		/*
		 * set initial card, no raise
		 */
		cardChange(CARD_LIST, false);
	}

	public void reset() {
		nodeWWN = null;

		devsList.reset();
		devsInfo.reset();
		devsScsi.reset();

		cardChange(CARD_LIST, false);
	}

	public boolean raise() {
		String str = desktop.nodeWWN;

		if (str == null || str.equals("")) {
			return raiseError("Invalid or No Node WWN.");
		}

		// Compared ignoring case, so the same WWN in other letter case keeps the current card; a
		// new node switches to the list without raising it, and the list is raised just below.
		if (!str.equalsIgnoreCase(nodeWWN)) {
			nodeWWN = str;
			cardChange(CARD_LIST, false);
		}

		if (cardActive == CARD_LIST) {
			return devsList.raise();
		}

		// A null selection goes through raiseError, which also clears remPortWWN and the cached
		// node WWN.
		desktop.remNodeWWN = devsList.getSelectedNode();
		if (desktop.remNodeWWN == null) {
			return raiseError("No Remote Node Selected.");
		}

		if (cardActive == CARD_INFO) {
			return devsInfo.raise(
				nodeWWN,
				desktop.remNodeWWN,
				devsList.getSelectedDesc());
		}

		if (cardActive == CARD_SCSI) {
			return devsScsi.raise(
				nodeWWN,
				desktop.remNodeWWN);
		}

		return false;
	}

	private boolean raiseError(String msg) {
		// Clearing the cached WWN makes the next raise treat the node as new and restart on the
		// list card.
		nodeWWN = null;

		desktop.remNodeWWN = null;
		desktop.remPortWWN = null;

		cardChange(CARD_LIST, false);

		setStatus(msg);
		return false;
	}

	public void lower() {
		if (cardActive == CARD_LIST) {
			devsList.lower();
		} else if (cardActive == CARD_INFO) {
			devsInfo.lower();
		} else if (cardActive == CARD_SCSI) {
			devsScsi.lower();
		}
	}

	/**
	 * The active card's own status wins; the stored status is returned only when cardActive
	 * matches none of the three cards.
	 */
	public String getStatus() {
		if (cardActive == CARD_LIST) {
			return devsList.getStatus();
		} else if (cardActive == CARD_INFO) {
			return devsInfo.getStatus();
		} else if (cardActive == CARD_SCSI) {
			return devsScsi.getStatus();
		}
		
		return status;
 	}

	private boolean isListSelection() {
		if (devsList == null)
			return false;
		// An index of -1 means no row is selected; the list is told through noListSelection before
		// the click is refused.
		if (devsList.getListSelection() == -1) {
			devsList.noListSelection();
			return false;
		}
		return true;
	}

	private void cardChange(int which, boolean raiseIt) {
		// The previous button gets its normal colors back and its card is lowered before the
		// switch, so only one button shows the active colors.
		if (cardActive != -1) {
			buttons[cardActive].setBackground(FveShare.buttonBg);
			buttons[cardActive].setForeground(FveShare.buttonFg);
			buttons[cardActive].validate();
			lower();
		}

		cardActive = which;
		cards.show(pCard, cardDescs[cardActive]);

		buttons[cardActive].setBackground(FveShare.buttonActiveBg);
        buttons[cardActive].setForeground(FveShare.buttonActiveFg);
        buttons[cardActive].validate();

		// raise calls cardChange only with raiseIt false, so this call cannot recurse.
		if (raiseIt == true) {
			raise();
		}
	}

	private JButton newButton(int rc)
	{
		JButton jb = new JButton(cardDescs[rc]);
		jb.setToolTipText(toolTips[rc]);
		// Kept by card index so cardChange can recolor it; setOpaque lets those background colors
		// paint.
		buttons[rc] = jb;

		/*
		 * setup button
		 */
		jb.setOpaque(true);

		return jb;
	}

	private void setStatus(String s)
	{
		if (desktop != null) {
			// statFlags tags the message for FveShare; the text is also kept for getStatus.
			desktop.setStatus(statFlags, s);
		}
		status = s;
	}
}
