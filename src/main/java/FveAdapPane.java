/*
 * Builds the Swing adapter summary page and refreshes its fields from the adapter name held in the
 * shared state. The constructor stacks name, model, bus type and bus location in an "Adapter" box,
 * puts port count and port WWN in a "Ports" box beneath it, and pins both to the top of the
 * caller's pane. raise() compares the shared adapter name with the one last shown. An empty name
 * clears every field, and a new name fills name, port count and port WWN directly before fetching
 * the remaining three fields over SNMP. reset() forgets the remembered name so the next raise()
 * fetches again, and status text goes to the shared object tagged with statFlags.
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
public class FveAdapPane {
    
    public String     className = "FveAdapPane";
    public String     classDesc = "Adapter Summary";
    /**
     * Passed with every status message so the shared object can tell this page's status apart from
     * other pages.
     */
    public int        statFlags = FveShare.STAT_ADAP;
    
    private FveShare  shared;
    private FveDataItem dataItem;
    private FveSnmp   snmp;
    private String    status;
    private String    adapterName;

    /*
     * Adapter page elements
     */
    private static final int TEXT_WIDTH = 24;
    private static final int COUNT_WIDTH = 5;

    /**
     * The name field is never fetched over SNMP: it is left out of items, and raise() writes the
     * shared adapter name into it.
     */
    private FveDataObj name      = new FveDataObj("Name",        "3.3.1.4", 4, 2, 1, TEXT_WIDTH);
    private FveDataObj model     = new FveDataObj("Model",       "3.3.1.4", 4, 2, 1, TEXT_WIDTH);
    private FveDataObj busType   = new FveDataObj("Bus Type",    "3.3.1.2", 4, 2, 1, TEXT_WIDTH);
    private FveDataObj busLoc    = new FveDataObj("Bus Location","3.3.1.3", 4, 2, 1, TEXT_WIDTH);
    private FveDataObj portCount = new FveDataObj("Port Count",  "3.3.1.1", 4, 2, 1, COUNT_WIDTH);
    private FveDataObj port      = new FveDataObj("Port WWN",    "3.4.1.2", 12, 2, 1, TEXT_WIDTH, 2);

    /**
     * Every field on the page, used when the whole page must be reset or blanked.
     */
    private FveDataObj[] allItems = {
        name,
        model,
        busType,
        busLoc,
        portCount,
        port
    };

    /**
     * Only these three are read over SNMP in raise(); name, portCount and port are filled from the
     * shared state instead.
     */
    private FveDataObj[] items = {
        model,
        busType,
        busLoc
    };

    public FveAdapPane(JPanel pane, FveSnmp snmp, FveShare shared) {
        
        this.snmp   = snmp;
        this.shared = shared;
    
        /*
         * Build the adapter page
         */
        dataItem = new FveDataItem(snmp, new FvePwrSan(this.shared));
        // Stacks the four adapter text panels vertically so they line up as one column.
        JPanel adapDesc = new JPanel();
        adapDesc.setLayout(new BoxLayout(adapDesc, BoxLayout.Y_AXIS));
        adapDesc.add(name.textPanel());
        adapDesc.add(model.textPanel());
        adapDesc.add(busType.textPanel());
        adapDesc.add(busLoc.textPanel());

        JPanel adap = new JPanel();
        // A centered FlowLayout keeps the box at its preferred width instead of stretching it
        // across the pane.
        adap.setLayout(new FlowLayout(FlowLayout.CENTER));
        adap.add(adapDesc);
        adap.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED),
                                        " Adapter "));

        JPanel adapPortCount = new JPanel();
        adapPortCount.setLayout(new FlowLayout(FlowLayout.CENTER));
        adapPortCount.add(portCount.textPanel());
        
        JPanel portw = new JPanel();
        portw.setLayout(new FlowLayout(FlowLayout.CENTER));
        portw.add(port.textPanel());
        
        JPanel portDesc = new JPanel();
        portDesc.setLayout(new BorderLayout());
        portDesc.add(adapPortCount, BorderLayout.NORTH);
        portDesc.add(portw, BorderLayout.SOUTH);
        portDesc.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED),
                                            " Ports "));

        JPanel adapFrame = new JPanel();
        // The 10 pixel vertical gap separates the Adapter box from the Ports box.
        adapFrame.setLayout(new BorderLayout(0, 10));
        adapFrame.add(adap, BorderLayout.NORTH);
        adapFrame.add(portDesc, BorderLayout.SOUTH);

        pane.setLayout(new BorderLayout());
        // Leaves 40 pixels above the content and 10 on each side.
        pane.setBorder(new EmptyBorder(40, 10, 0, 10));
        // Placing the frame in NORTH keeps it at its preferred height at the top of the pane.
        pane.add(adapFrame, BorderLayout.NORTH);
    }

    /**
     * Besides resetting the fields, forgetting the name makes the next raise() see a new adapter
     * and fetch everything again.
     */
    public void reset() { // clear out the adapter name
        adapterName = null;
        FveDataItem.resetItems(allItems);
    }

    public boolean raise() {
    
        String adapName = shared.adapterName;
        int errors = 0;
        
        // A null or empty shared name blanks every field, including the directly set ones, and
        // reports failure without any SNMP call.
        if (adapName == null || adapName.equals("")) {
            
            /* 
             * We got an empty name, clear all items
             */
            FveDataItem.clearItems(allItems);
            adapterName = null;
            setStatus("Invalid or No Adapter Name.");
            return false;

        } else if (!adapName.equals(adapterName)) {

            /*
             * New adapter name, update all items for this adapter
             */
            adapterName = adapName;
            // Only runs when the name differs from the one last shown, so raising the page
            // repeatedly for the same adapter causes no SNMP traffic.
            name.update(adapName);
            // The port count is written as a fixed "1" rather than read from the agent.
            portCount.update("1");
            port.update(shared.portWWN);
            // errors counts the fields whose fetch failed; each failed field shows
            // FveDataItem.OID_ERROR.
            errors = dataItem.getItems(items);

        }
        
        // Reached both after a fetch and when the name is unchanged, so the page description
        // becomes the status even if some fetches failed.
        setStatus(classDesc);
        
        // An unchanged name leaves errors at 0, so it reports success without fetching anything.
        if (errors != 0) return false;
        else             return true;
    }

    public void lower() {
    }
    
    public String getStatus() {
        return status;
    }
    
    private void setStatus(String s) {
        // Sets the shared status only when a shared object exists, but always keeps a local copy
        // for getStatus().
        if (shared != null) shared.setStatus(statFlags, s);
        status = s;
    }
}
