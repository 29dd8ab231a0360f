/*
 * Builds the Swing connector page showing link state, physical type, connector type and link
 * transitions, and refreshes them over SNMP when the adapter or port in the shared state changes.
 * The constructor puts each item's label and component in a right-aligned row and stacks the rows
 * in a "Connector" box at the top of the pane. raise() needs both a shared adapter name and a port
 * WWN: it clears the fields when either is missing, and it fetches all four items when either
 * differs from the pair last shown. Otherwise it republishes the last status. reset() forgets both
 * names so the next raise() fetches again.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Panel to create the FVE Gui.
 */
public class FveConnPane {
    
    public String    className = "FveConnPane";
    public String    classDesc = "Connector";
    /**
     * Tag passed with every status this page sets through the shared object.
     */
    public int       statFlags = 7;
    
    private FveShare shared;
    private JPanel   pane;
    private FveSnmp  snmp;
    private FvePwrSan pwrSAN;
    private String   status;
    private String   adapterName;
    private String   portWWN;
    private int      connIndex;

    /*
     * Port Connector page elements
     */
    private static final int TEXT_WIDTH = 20;

    /**
     * Label lists handed to the first three items, which use them to render the raw values they
     * receive.
     */
    private static String[] stateList = { "+Up", "xDown" };
    private static String[] phyTypes  = { "GBIC", "GLM", "Embedded" };
    private static String[] connTypes = { "MM SC", "SM SC", "DB9 Cu", "HSSDC Cu",
                                          "RJ-45 Cu", "MM LC", "SM LC" };

    /**
     * The order of this array matches the F_ index constants below.
     */
    private FveDataObj[] items = {
        new FveDataObj("Link State", "3.6.1.3", 48, 8, 3, TEXT_WIDTH, 8, stateList),
        new FveDataObj("Physical Type", "3.6.1.2", 48, 2, 1, TEXT_WIDTH, 8, phyTypes),
        new FveDataObj("Connector Type", "3.6.1.4", 48, 2, 1, TEXT_WIDTH, 8, connTypes),
        new FveDataObj("Link Transitions", "3.6.1.5", 48, 2, 4, TEXT_WIDTH, 1)
    };
    
    /**
     * Index of each item within items.
     */
    private static final int F_LINK_STATE = 0;
    private static final int F_PHY_TYPE   = 1;
    private static final int F_CONN_TYPE  = 2;
    private static final int F_LINK_TRANS = 3; 

    
    public FveConnPane(JPanel pane, FveSnmp snmp, FveShare shared) {
    
        this.pane   = pane;
        this.snmp   = snmp;
        this.shared = shared;
        pwrSAN      = new FvePwrSan(this.shared);

        /*
         * Build the connector page
         */
        
        JPanel connFrame = new JPanel();
        connFrame.setLayout(new BoxLayout(connFrame, BoxLayout.Y_AXIS));
        // Right alignment lines the labels up against their components from row to row.
        for (int i = 0; i < items.length; i++) {
            JPanel filler = new JPanel();
            filler.setLayout(new FlowLayout(FlowLayout.RIGHT));
            filler.add(items[i].descLabel);
            filler.add(items[i].getComp());
            connFrame.add(filler);
        }
        
        JPanel connTemp = new JPanel();
        connTemp.setLayout(new FlowLayout(FlowLayout.CENTER));
        connTemp.add(connFrame);
        connTemp.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED),
                                        " Connector "));
        
        pane.setLayout(new BorderLayout());
        pane.setBorder(new EmptyBorder(40, 10, 0, 10));
        pane.add(connTemp, BorderLayout.NORTH);

    }

    /**
     * With both names null, the next raise() with valid names always counts as a change and
     * refetches.
     */
    public void reset() { // clear out the adapter name
        adapterName = null;
        portWWN     = null;
        FveDataItem.resetItems(items);
    }

    public void raise() {
    
        String adapName = shared.adapterName;
        String portw    = shared.portWWN;
        
        // Both names must be present; with only the adapter name known, no port-specific value can
        // be requested.
        if (adapName == null || adapName.equals("") ||
            portw    == null || portw.equals("")) {

            /*
             * We got an empty adapter name or only the adapter name ...
             * clear all items
             */
            
            FveDataItem.clearItems(items);
            // Forgetting only adapterName is enough to force a fetch next time, because a
            // non-empty name never equals null.
            adapterName = null;
            
            // Reports which name was missing: "Unknown port." when the adapter name exists,
            // otherwise "Unknown adapter name."
            if (adapName != null && !adapName.equals("")) {
                setStatus("Unknown port.");
            } else {
                setStatus("Unknown adapter name.");
            }
        
        } else if (!adapName.equals(adapterName) || !portw.equals(portWWN)) {

            /*
             * New adapter or port name, update all items for this adapter
             */
            setStatus(null);
            adapterName = new String(adapName);
            portWWN     = new String(portw);

            // Fetches all four items at offset 0 with this page's own FvePwrSan and returns how
            // many of them failed.
            int errors  = FveDataItem.getItems(items, snmp, pwrSAN);
            if (errors == 0) {
                setStatus(classDesc);
            } else {
                // For example, two failed items give the status "Connector 2 Errors.".
                setStatus(new StringBuffer(String.valueOf(classDesc)).append(" ").append(errors).append(" Errors.").toString());
            }
            
        } else {
            // With nothing changed, the stored status is pushed through the flagless shared setter
            // so the display shows this page's last message.
            shared.setStatus(getStatus());
        }
    }

    public void lower() {
    
    }
    
    public String getStatus() {
        return status;
    }
    
    private void setStatus(String s) {
        if (shared != null) {
            // Stores whatever the shared object returns, so getStatus() reflects the shared
            // object's result rather than the raw argument.
            status = shared.setStatus(statFlags, s);
        } else {
            status = s;
        }
    }
}
