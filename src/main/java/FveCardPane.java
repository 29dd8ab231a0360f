import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * A tab of pages: a row of buttons over a card layout, one card a page, as FveDevsPane lays them
 * out. A button lowers the old page and raises its own.
 */
public abstract class FveCardPane {

	protected JPanel[] pages;	// one panel per page, for the pages to fill

	private String[] cardDescs;
	private JButton[] buttons;
	private JPanel pCard;
	private CardLayout cards = new CardLayout(10, 10);
	private int cardActive = -1;

	protected FveCardPane(JPanel locPanel, String[] cardDescs) {
		this.cardDescs = cardDescs;
		pages = new JPanel[cardDescs.length];
		buttons = new JButton[cardDescs.length];

		JPanel pButtons = new JPanel();
		pButtons.setLayout(new FlowLayout(FlowLayout.CENTER));
		pCard = new JPanel();
		pCard.setLayout(cards);

		for (int i = 0; i < cardDescs.length; i++) {
			final int card = i;
			buttons[i] = new JButton(cardDescs[i]);
			buttons[i].setOpaque(true);
			buttons[i].addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					cardChange(card, true);
				}
			});
			pButtons.add(buttons[i]);

			pages[i] = new JPanel();
			pCard.add(cardDescs[i], pages[i]);
		}

		locPanel.setLayout(new BorderLayout());
		locPanel.setBorder(new EmptyBorder(10, 0, 0, 0));
		locPanel.add(pButtons, BorderLayout.NORTH);
		locPanel.add(pCard, BorderLayout.CENTER);

		cardChange(0, false);
	}

	/**
	 * The buttons' tool tips, from the pages' descriptions.
	 */
	protected void setToolTips(String[] descs) {
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].setToolTipText(" " + descs[i] + " ");
		}
	}

	protected abstract void reset(int card);
	protected abstract void raise(int card);
	protected abstract void lower(int card);

	public void reset() {
		for (int i = 0; i < pages.length; i++) {
			reset(i);
		}
	}

	public void raise() {
		raise(cardActive);
	}

	public void lower() {
		lower(cardActive);
	}

	private void cardChange(int which, boolean raiseIt) {
		if (cardActive != -1) {
			buttons[cardActive].setBackground(FveShare.buttonBg);
			buttons[cardActive].setForeground(FveShare.buttonFg);
			lower();
		}

		cardActive = which;
		cards.show(pCard, cardDescs[cardActive]);

		buttons[cardActive].setBackground(FveShare.buttonActiveBg);
		buttons[cardActive].setForeground(FveShare.buttonActiveFg);

		if (raiseIt) {
			raise();
		}
	}
}
