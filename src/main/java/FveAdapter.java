/**
 * This class is used to poll for adapter information.
 */
public class FveAdapter {
    
    /**
     * The name and WWN arrays are sized from these limits; with one port per adapter, MAX_PORTS is
     * 8 × 1 = 8, so every array has eight slots.
     */
    public static final int MAX_ADAPTERS    = 8;
    public static final int MAX_ADAP_PORTS  = 1;
    public static final int MAX_PORTS       = MAX_ADAPTERS * MAX_ADAP_PORTS;
    public static final int MAX_PORT_CONNS  = 1;
    public static final int MAX_CONNECTORS  = MAX_PORTS * MAX_PORT_CONNS;
    public static final int MAX_NODES       = MAX_ADAPTERS;
    
    /**
     * Link state codes that state2string() turns into display text; any other value is shown as
     * "Undefined".
     */
    private static final int NOT_FOUND = 0;
    private static final int LINK_DOWN = 1;
    private static final int LINK_UP   = 2;
    private static final int UNDEFINED = 3;
    
    /**
     * Number of leading slots that poll() filled; getAdapterState() and isAdapterAvailable() treat
     * slots at or beyond it as absent.
     */
    private int           adapterCount;
    private String[]      adapterNames;
    private String[]      portWWNs;
    private String[]      nodeWWNs;
    private int[]         adapterStates;
    private int[]         portStates;
    private int[]         nodeStates;

    private FveShare      shared;
    private FveSnmp       snmp;
    private FvePwrSan     pwrSAN;
    
    /**
     * Constructor: Create an empty adapter list.
     *
     */
    public FveAdapter(FveSnmp snmp, FveShare shared) {
        this.snmp   = snmp;
        this.shared = shared;
        pwrSAN      = new FvePwrSan(shared);
        
        adapterNames   = new String[MAX_ADAPTERS];
        portWWNs       = new String[MAX_PORTS];
        nodeWWNs       = new String[MAX_NODES];
        adapterStates  = new int[MAX_ADAPTERS];
        portStates     = new int[MAX_PORTS];
        nodeStates     = new int[MAX_NODES];
        
        // Fills every slot with FveShare.NULL_NAME and NOT_FOUND, so the getters return
        // placeholders, not nulls, before the first poll.
        clearAdapters();
    }
    
    public void poll() { // poll for adapters and their ports

        // In loopback mode all eight slots get made-up names such as "adap0" and "port0", with
        // every state LINK_DOWN, and no SNMP request is sent.
        if (shared.loopBack) { // fill in loopback test data
            adapterCount = MAX_ADAPTERS;
            for (int i = 0; i < adapterCount; i++) {
                adapterNames[i]  = new StringBuffer("adap").append(i).toString();
                portWWNs[i]      = new StringBuffer("port").append(i).toString();
                nodeWWNs[i]      = new StringBuffer("node").append(i).toString();
                adapterStates[i] = LINK_DOWN;
                portStates[i]    = LINK_DOWN;
                nodeStates[i]    = LINK_DOWN;
            }
            
            return;
        }

        String s;
        // Clearing first ensures that adapters missing from this poll do not keep entries from an
        // earlier one.
        clearAdapters();
        
        // A failed or unparseable count also comes back as 0, so the loop below is skipped and
        // every slot keeps its cleared value.
        if ((adapterCount = updateAdapterCount()) == 0) {
            return; // no adapters
        }
    
        for (int i = 0; i < adapterCount; i++) {
            // get the adapter and ports associated with each index
            s = getName("3.2.1.2", 2, i);
            // getName() returns NULL_NAME when the request fails, so an unreadable adapter leaves
            // its slot and its port and node WWNs cleared.
            if (!s.equals(FveShare.NULL_NAME)) {
                adapterNames[i] = s;
                // Overwritten on each readable adapter, so after the loop the shared name is that
                // of the last adapter read, which the adapter page then displays.
                shared.adapterName = s; // save info
            
                // get a port and wwn name
                portWWNs[i] = getName("3.4.1.2", 12, 0);
                    
                // get a node wwn
                nodeWWNs[i] = getName("4.2.1.2", 64, i);
            }
        }
    }
        
    /**
     * Returns 0 both when the agent gives no reply and when the reply is not an integer, and
     * records why in the status.
     */
    private int updateAdapterCount() {
    
        /*
         * Ask for the number of adapters present.
         */
        String reply = snmp.getOID(pwrSAN.oid("3.1", 1));
        if (reply == null) {
            setStatus(snmp.getStatus());
            return 0;
        }
    
        /*
         * Translate the response from a String to an int
         */
        int count = shared.string2integer(reply);
        // string2integer() signals a parse failure with BAD_INT_RVAL instead of throwing, so that
        // value is checked explicitly.
        if (count == FveShare.BAD_INT_RVAL) {
            // Bad response -- treat as 0
            setStatus(new StringBuffer("Adapter Count FormatException: ").append(reply).toString());
            return 0;
        }
    
        return count;
    }
    
    /**
     * Builds the OID from the twig, index mode and instance, and substitutes NULL_NAME on failure
     * after copying the SNMP error into the status.
     */
    private String getName(String oidTwig, int indexMode, int instance) {
    
        /*
         * Use get method to find the adapter and port names.
         */
        String value = snmp.getOID(pwrSAN.oid(oidTwig, indexMode, instance)); 
        if (value != null) {
            return value;
        }
        
        setStatus(snmp.getStatus());
        return FveShare.NULL_NAME;
    }
        
    private void clearAdapters() {
        adapterCount = 0;
        for (int i = 0; i < MAX_ADAPTERS; i++) {
            adapterNames[i] = FveShare.NULL_NAME;
            portWWNs[i]     = FveShare.NULL_NAME;
            nodeWWNs[i]     = FveShare.NULL_NAME;

            adapterStates[i] = NOT_FOUND;
            portStates[i]    = NOT_FOUND;
            nodeStates[i]    = NOT_FOUND;
        }
    }
    
    public int getAdapterCount() {
        return adapterCount;
    }

    /**
     * Returns null only for an index at or above MAX_ADAPTERS; an unfilled slot returns NULL_NAME.
     */
    public String getAdapterName(int which) {
        if (which >= MAX_ADAPTERS) return null;
    
        return adapterNames[which];
    }

    public String getAdapterState(int which) {
        // Slots past the polled count report "Not Found" whatever their array value.
        if (which >= adapterCount) return state2string(NOT_FOUND);
    
        return state2string(adapterStates[which]);
    }

    /**
     * An adapter counts as available only if it lies within the polled count and its slot holds a
     * real name, not null or NULL_NAME.
     */
    public boolean isAdapterAvailable(int which) {
        if (which >= adapterCount)                    return false;
        if (adapterNames[which] == null)              return false;
        if (adapterNames[which].equals(FveShare.NULL_NAME)) return false;
            
        return true;
    }
    
    public String getPortWWN(int which) {
        if (which >= MAX_PORTS) return null;
    
        return portWWNs[which];
    }

    public String getNodeWWN(int which) {
        if (which >= MAX_NODES) return null;
    
        return nodeWWNs[which];
    }

    public boolean updateAdapterName(String oldName, String newName) {
        return updateName(adapterNames, oldName, newName);
    }

    public boolean updatePortWWN(String oldName, String newName) {
        return updateName(portWWNs, oldName, newName);
    }

    public boolean updateNodeWWN(String oldName, String newName) {
        return updateName(nodeWWNs, oldName, newName);
    }

    /**
     * Compares names without regard to case and replaces only the first match. For example,
     * renaming "ADAP1" to "x" with oldName "adap1" changes that slot and returns true; no match
     * leaves the array unchanged and returns false.
     */
    private boolean updateName(String[] where, 
                               String   oldName, 
                               String   newName) {
        for (int i = 0; i < where.length; i++) {
            if (oldName.equalsIgnoreCase(where[i])) {
                where[i] = newName;
                return true;
            }
        }
    
        return false;
    }

    public static String state2string(int state) {
        if (state == NOT_FOUND) {
            return "Not Found";
        } else if (state == LINK_DOWN) {
            return "OK - Link Down";
        } else if (state == LINK_UP) {
            return "OK - Link Up";
        } else {
            return "Undefined";
        }
    }

    /**
     * Uses the flagless form of the shared setStatus and does nothing when no shared object was
     * given.
     */
    private void setStatus(String s) {
        if (shared != null) {
            shared.setStatus(s);
        }
    }
}
