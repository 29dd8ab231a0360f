/**
 * Object to handle the reading and status of data objects. 
 */
public class FveDataItem {
    
    /**
     * Text shown in a component whose fetch failed.
     */
    public static String OID_ERROR = "n/a"; // put in for comps when OID fails

    private FveSnmp   snmp;
    private FvePwrSan pwrSan;
    
    /**
     * Static, so every instance and every static fetch shares one value: the SNMP status of the
     * most recent failed fetch.
     */
    private static String status = null;

    public FveDataItem(FveSnmp snmp, FvePwrSan pwr) {
        this.snmp   = snmp;
        this.pwrSan = pwr;
    }
    
    /**
     * Writes the shared static field, which changes what every other instance reports.
     */
    public void setStatus(String s) {
        status = s;
    }

    public String getStatus() {
        return status;
    }
    
    public static void resetItem(FveDataObj obj) {
        obj.reset();
    }
    
    public static void resetItems(FveDataObj[] objs) {
        for (int i = 0; i < objs.length; i++) {
            objs[i].reset();
        }
    }
    
    public static void clearItem(FveDataObj obj) {
        obj.clear();
    }
    
    public static void clearItems(FveDataObj[] objs) {
        for (int i = 0; i < objs.length; i++) {
            objs[i].clear();
        }
    }
    
    /**
     * The instance forms use the FveSnmp and FvePwrSan given to the constructor, with offset 0.
     */
    public boolean getItem(FveDataObj comp) {
        return getItem(comp, 0, snmp, pwrSan);
    }
    
    public static boolean getItem(FveDataObj comp, 
                                  FveSnmp    pSnmp, 
                                  FvePwrSan  pSan) {
        return getItem(comp, 0, pSnmp, pSan);
    }

    public static boolean getItem(FveDataObj comp, 
                                  int        offset, 
                                  FveSnmp    pSnmp, 
                                  FvePwrSan  pSan) {
        // Clears the component's status first so an earlier error does not stay after a successful
        // read.
        comp.setStatus(null);
        String value = pSnmp.getOID(pSan.oid(comp, offset));
        
        if (value != null) {
            // A reply is passed to the component as its new value; the boolean and null arguments
            // are fixed for every SNMP read.
            comp.update(value, true, null);
            return true;
        }
        
        /*
         * The get OID method didn't work.
         */
        status = pSnmp.getStatus();
        comp.error(OID_ERROR, status);
        return false;
    }

    public int getItems(FveDataObj[] comps) {
        return getItems(comps, 0, snmp, pwrSan);
    }
    
    public static int getItems(FveDataObj[] comps, 
                               FveSnmp      pSnmp, 
                               FvePwrSan    pSan) {
        return getItems(comps, 0, pSnmp, pSan);
    }

    /**
     * Keeps going after a failure so every component is attempted, and returns the number that
     * failed. For example, four items with one unreadable give 1, and an empty array gives 0.
     */
    public static int getItems(FveDataObj[] comps, 
                               int          offset, 
                               FveSnmp      pSnmp, 
                               FvePwrSan    pSan) {
        int cnt = 0;
        
        for (int i = 0; i < comps.length; i++) {
            if (!getItem(comps[i], offset, pSnmp, pSan)) {
                cnt++;
            }
        }
        
        return cnt;
    }
}
