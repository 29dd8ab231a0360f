import java.net.InetAddress;

/**
 * Sends requests to the host. Only IMP_V1 reaches FveImp; any other version ends in "No SNMP
 * agent".
 */
public class FveSnmp {
	
    public static final int IMP_V1  = 0;  // IMP v1
    public static final int SNMP_V1 = 1;  // SNMP v1.0

    /**
     * Both arrays are indexed by the version constants, so IMP_V1 must stay 0 and SNMP_V1 must
     * stay 1.
     */
    public String protocols[] = { "IMPv1", "SNMPv1", };
    public String ports[] = { "5678", "161", };

    public static final String UP   = "Up";
    public static final String DOWN = "Down";

    public static final String SNMP_BOOL_TRUE  = "1"; // (SNMP int, true)
    public static final String SNMP_BOOL_FALSE = "2"; // (SNMP int, false)

    public static final int SET_TYPE_INTEGER = 1;
    public static final int SET_TYPE_STRING  = 2;

    private FveShare shared;                    // shared items
    private FveImp imp;			// IMP

    public String state;		// connection state
    public String hostName;             // name of host machine
    private String hostAddr;		// adr of remote side
    public int hostPort = -1;           // remote port
    public String  community = "public";        // snmp community name
    public int 	   localPort;		// port/socket # for your host
    public int 	   remotePort;		// port/socket # for remote host
    public int 	   retries;		// number of (re)tries

    public static final int TIMEOUT     = 5;    // default timeout (seconds)
    public static final int TIMEOUT_MIN = 1;    // minimum timeout (seconds)
    public static final int TIMEOUT_MAX = 60;   // maximum timeout (seconds)
    public static final int TIMEOUT_MS  = 1000; // convert seconds to milli-seconds

    /**
     * The timeout is stored in milliseconds, and getTimeout() reports seconds, so 5000 reads back
     * as 5.
     */
    public int timeout = TIMEOUT * TIMEOUT_MS; 		// socket timeout value (iniital number of milli-seconds)
    public int version = IMP_V1;	// version/protocol type
    private String varBinds;		// sever's reply of last set or get
    private boolean allowSets = false;	// enable/disable sets

    private String status;		// display status (errors)

    private final static String IMP_ECHO_TEST = "1234";	// simple ECHO string

    ///////////////////////////////////////////////////////////////////////
    // SNMP-style requests

    public FveSnmp(FveShare shared) {
	this.shared = shared;
    }

    public String getHostName() {
	return hostName;
    }

    public String getHostAddr() {
	return hostAddr;
    }

    public int getHostPort() {
	return hostPort;
    }

    public String getCommunity() {
	return community;
    }

    public int getLocalPort() {
	return localPort;
    }

    public int getRemotePort() {
	return remotePort;
    }

    public int getRetries() {
	return retries;
    }

    public boolean getAllowSets() {
	return allowSets;
    }

    public String getStatus() {
	return status;
    }
    public String getVarBinds() {
	return varBinds;
    }
    public String getProtocol() {
	return protocols[version];
    }
    public int getTimeout() {
	return (timeout/TIMEOUT_MS);
    }

    public void setCommunity(String com) {
	community = com;
    }
    public void setLocalPort(int port) {
	localPort = port;
    }
    public void setRemotePort(int port) {
	remotePort = port;
    }
    public void setRetries(int num) {
	retries = num;
    }
    public void setAllowSets(boolean state) {
	allowSets = state;
    }
    private void setStatus(String s) {
	status = s;
    }
    private void setState(String s) {
	state = s;
    }

    public void setTimeout(int sec) {
	// 0 is kept as is; other out-of-range values fall back to the default
	if ((sec != 0) &&
	    ((sec < TIMEOUT_MIN) || (sec > TIMEOUT_MAX)))
	    sec = TIMEOUT;
	// Examples: 0 gives 0 ms, 30 gives 30000 ms, and 90 falls back to 5000 ms.
	timeout = sec * TIMEOUT_MS;
    }
    public boolean setProtocol(int num) {
	if ((num < 0) || (num >= protocols.length)) {
	    return false;
	}
	version = num;
	return true;
    }

    /**
     * The match ignores case, and s must be non-null.
     */
    public boolean setProtocol(String s) {
	for (int ndx = 0; ndx < protocols.length; ndx++) {
	    if (s.equalsIgnoreCase(protocols[ndx])) {
		version = ndx;
		return true;
	    }
	}
	return false;
    }

    /**
     * InetAddress.toString() has the form "name/address". A literal IP gives an empty name part,
     * so the given host is kept as the name. A failed lookup keeps the given host with "N/A". Both
     * values are copied to shared.
     */
    public void setHost(String host, int port) {
	InetAddress tmp;
	try {
	    tmp = InetAddress.getByName(host); // check adr
	} catch (Exception e) {
	    tmp = null;
	}
	if (tmp != null) {
	    String adr = tmp.toString(); 	  // get adr string
	    int pnd = adr.indexOf('/');	  // find separator
	    if (pnd == -1) {
		hostName = "Unresovled";
		hostAddr = adr;
	    }
	    else {
		hostName = (pnd == 0) ? host : adr.substring(0, pnd); // extract name
		hostAddr = adr.substring(pnd+1);  // extract adr
	    }
	}
	else {
	    hostName = host;
	    hostAddr = "N/A";
	}
	hostPort = port;
	shared.hostName = hostName;
	shared.hostAddr = hostAddr;
    }    

    // sets the host, then establishes the connection
    public boolean open(String name, int port) {
	setHost(name, port);
	return open();
    }

    // establishes connection using the current name
    public boolean open() {
	// In IMP mode, community is fixed and remotePort follows hostPort. The state stays DOWN until
	// the ECHO reply matches the test string.
	if (version == IMP_V1) {
	    community = "NA";
	    remotePort = hostPort; // set remote to host by default
	    setState(DOWN);
	    imp = new FveImp(hostName, hostPort);
	    if (imp == null) {
		setStatus("IMP alloc failed");
		return false;
	    }
	    imp.setTimeout(timeout);
	    // Loopback returns true but leaves the state at DOWN.
	    if (shared.loopBack) {
		setStatus("IMP: ECHO 1234");
		return true; // done, don't do loop back check
	    }
	    String resp = imp.request("ECHO", IMP_ECHO_TEST);
	    if (resp == null) {
		setStatus(imp.getStatus());
		return false;
	    }
	    if (!resp.equals(IMP_ECHO_TEST)) {
		setStatus("ECHO compare failed");
		return false;
	    }
	    setState(UP);
	}
	else {
	    // Any other version always returns false.
	    setState(DOWN);
	}

	setStatus(state);
	return (state.equals(DOWN) ? false : true);
    }

    // terminates connection
    public void reset() {
	close();
    }

    // close the current connection
    public void close() {
    }

    ///////////////////////////////////////////////////////////////////////

    // set/get debug string
    private static final int DBG_GET_OID = 1;
    private static final int DBG_GET_RSP = 2;
    private static final int DBG_SET_OID = 3;
    private static final int DBG_SET_RSP = 4;

    /**
     * Returns val unchanged so callers can log and return in one expression.
     */
    private String debug(int what, String val, boolean error) {

	String msg = "";

	switch (what) {
	    case DBG_GET_OID: msg = "getOID() "; break;
	    case DBG_GET_RSP: msg = "getRSP() "; break;
	    case DBG_SET_OID: msg = "setOID() "; break;
	    case DBG_SET_RSP: msg = "setRSP() "; break;
	}

	if (error)
	    msg += "ERROR: ";

	FveShare.debug (msg + val);
	return val;
    }

    ///////////////////////////////////////////////////////////////////////
    // System information

    public void println() {
        System.out.println("snmp.hostName=" + getHostName() + "\n" +
                            "snmp.hostAddr=" + getHostAddr() + "\n" +
                            "snmp.hostPort=" + getHostPort() + "\n" +
                            "snmp.timeout=" + getTimeout() + "\n" +
                            "snmp.version=" + getProtocol() + "\n" +
                            "snmp.sets=" + getAllowSets());
    }

    ///////////////////////////////////////////////////////////////////////
    // Generic get/set request

    // encode boolean into SNMP-like equivelent values
    public String setOID(String oid, boolean state) {
	if (state)
	    return setOID(oid, SNMP_BOOL_TRUE);
	return setOID(oid, SNMP_BOOL_FALSE);
    }
   
    // set the oid using an integer
    public String setOID(String oid, int val) {
	return setOID(oid, String.valueOf(val));
    }

    // set the oid using a string
    public String setOID(String oid, String val) {
	// form TCA where the settable id and value are combined as one string
	String setter = oid + " " + val;
	debug(DBG_SET_OID, setter, false);
	// A rejected set sends nothing, shows an error dialog and returns null.
	if (!allowSets) { // are sets enabled?
	    setStatus("*** Sets Are Disabled! ***");
	    debug(DBG_SET_RSP, status, true);
	    shared.errorDialog("", status);
	    return null;
	}
	// var bind is pre-formed
	return setOid(setter);
    }

    // send a pre-formed "oid value" set string
    public String setOid(String setter) {
	if (shared.loopBack) {
	    // Loopback echoes the setter back as the reply, without any request.
	    return debug(DBG_SET_RSP, setter, false);
	}
	if (version == IMP_V1) {
	    if (imp == null) {
	    	setStatus("IASD null");
	    	debug(DBG_SET_RSP, getStatus(), true);
	    	return null;
	    }
	    String rsp = imp.request("FCSET ", setter);
	    if (rsp == null) {
	    	String err = imp.getStatus();
	    	setStatus(err);
	    	// varBinds always holds the last reply or error, ending in a newline.
	    	varBinds = err + "\n"; // copy errors to SNMP-like status page
	    	debug(DBG_SET_RSP, getStatus(), true);
	    	return null;
	    }
	    varBinds = rsp + "\n"; // copy status to SNMP-like status page
	    return debug(DBG_SET_RSP, rsp, false);
	}
	else {
	    setStatus("No SNMP agent");
	    debug(DBG_SET_RSP, getStatus(), true);
	    shared.errorDialog("", status);
	    return null;
	}
    }

    // get the value of the oid
    public String getOID(String oid) {
	debug(DBG_GET_OID, oid, false);
	if (shared.loopBack) {
	    // Loopback returns the OID itself as its value.
	    return debug(DBG_GET_RSP, oid, false);
	}

	if (version == IMP_V1) {
	    if (imp == null) {
		setStatus("IASD null");
		debug(DBG_GET_RSP, getStatus(), true);
		return null;
	    }
	    String rsp = imp.request("FCGET ", oid);
	    if (rsp == null) {
		String err = imp.getStatus();
		setStatus(err);
		varBinds = err + "\n"; // copy errors to SNMP-like status page
		debug(DBG_GET_RSP, getStatus(), true);
		return null;
	    }
	    varBinds = rsp + "\n"; // copy status to SNMP-like status page
	    return debug(DBG_GET_RSP, rsp, false);
	}
	else {
	    setStatus("No SNMP agent.");
	    debug(DBG_GET_RSP, getStatus(), true);
	    shared.errorDialog("", status);
	    return null;
	}
    }

}
