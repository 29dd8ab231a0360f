/**
 * Builds SNMP OID strings by appending a twig to a fixed prefix, then adding suffixes chosen by
 * indexMode bits. Adapter and WWN values come from the shared FveShare. Mode 0 returns prefix plus
 * twig, and mode 1 adds ".0". For any other mode, each set flag appends its shared value in a
 * fixed order, followed by the row index when a row bit is set.
 */
public class FvePwrSan {

	private FveShare shared;
	private String status;

	public FvePwrSan (FveShare shared) {
		this.shared = shared;
		}

	// Builds the full OID from a twig and the index mode flags.
	public String oid (FveDataObj obj) {
		return oid(obj.oidTwig, obj.indexMode);
		}
	public String oid (FveDataObj obj, int index) {
		return oid(obj.oidTwig, obj.indexMode, index);
		}
	public String oid (String oidTwig, int indexMode) {
		return oid(oidTwig, indexMode, 0);
		}
	public String oid (String oidTwig, int indexMode, int index) {

		StringBuffer sb = new StringBuffer();
		sb.append(".1.3.6.1.4.1.185.3.").append(oidTwig);

		// Non-index cases:
		String oid = sb.toString();

		// Only exact values 0 and 1 return early; a mode such as 3 falls through to the flag
		// tests.
		if (indexMode == 0) return oid;
		if (indexMode == 1)
			return sb.append(".0").toString();

		// Index cases (only take relevants into account):
		if ((indexMode & 0x4) != 0)
			sb.append(".").append(shared.adapterName);

		if ((indexMode & 0x10) != 0)
			sb.append(".").append(shared.portWWN);

		if ((indexMode & 0x80) != 0)
			sb.append(".").append(shared.nodeWWN);

		if ((indexMode & 0x400) != 0)
			sb.append(".").append(shared.remNodeWWN);

		if ((indexMode & 0x1000) != 0)
			sb.append(".").append(shared.remPortWWN);

		// Row index modes.
		if ((indexMode & 0x2b6a) != 0)
			sb.append(".").append(index);

		return sb.toString();
		}

	// Setter/Getter:
	private void setStatus(String stat) {
		if (shared != null)
			shared.setStatus(stat);
		status = stat;
		}
	public String getStatus() {
		return status;
		}

	} // class FvePwrSan
