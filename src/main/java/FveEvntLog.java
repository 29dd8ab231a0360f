/**
 * Writes event-log entries to a target through an FveSnmp session, one SNMP set request per entry.
 * Every level helper funnels into message with the SNMP class code and a fixed severity; the
 * two-argument forms pass FC_LOG_NOERR.
 */
public class FveEvntLog
{
	/*
	 * classNames				entityNames
	 */
	public static final int	FC_LOG_FTS	= 0x00000001;
	public static final int	FC_LOG_DRV	= 0x00000002;
	public static final int	FC_LOG_FMS	= 0x00000003;
	public static final int	FC_LOG_SNMP	= 0x00000003;

	/*
	 * severity classNames
	 */
	public static final int	FC_LOG_ALARM	= 0x00000001;
	/**
	 * Severities are separate bit values: 1, 2, 4, 8 and 16.
	 */
	public static final int	FC_LOG_ERROR	= 0x00000002;
	public static final int	FC_LOG_WARNS	= 0x00000004;
	public static final int	FC_LOG_NOTES	= 0x00000008;
	public static final int	FC_LOG_DEBUG	= 0x00000010;

	/*
	 * no-error code
	 */
	public static final int	FC_LOG_NOERR	= 0xFFFFFFFF;

	/**
	 * Returns the reply of nms.setOid unchanged; message must not be null, since replace is called
	 * on it.
	 */
	public String message(
		FveSnmp	nms,
		int	className,
		int	severity,
		String  message,
		int	errCode)
	{
		String		req;

		// Fields follow the OID and a space, joined by '|', with spaces in the message turned into
		// '+'. Example: class 3, severity 1, "disk full" and FC_LOG_NOERR give "3|1|disk+full|-1",
		// as 0xFFFFFFFF prints as -1 for an int.
		req = new StringBuffer(".1.3.6.1.4.1.185.3.5.3.0 ")
			.append(className)
			.append("|")
			.append(severity)
			.append("|")
			.append(message.replace(' ', '+'))
			.append("|")
			.append(errCode)
			.toString();

		return nms.setOid(req);
	}

	public String alarm(
		FveSnmp	nms,
		String  message)
	{
		return message(nms, FC_LOG_SNMP, FC_LOG_ALARM, message, FC_LOG_NOERR);
	}

	public String error(
		FveSnmp	nms,
		String  message)
	{
		return message(nms, FC_LOG_SNMP, FC_LOG_ERROR, message, FC_LOG_NOERR);
	}

	public String warn(
		FveSnmp	nms,
		String  message)
	{
		return message(nms, FC_LOG_SNMP, FC_LOG_WARNS, message, FC_LOG_NOERR);
	}	

	public String notice(
		FveSnmp	nms,
		String  message)
	{
		return message(nms, FC_LOG_SNMP, FC_LOG_NOTES, message, FC_LOG_NOERR);
	}

	public String debug(
		FveSnmp	nms,
		String  message)
	{
		return message(nms, FC_LOG_SNMP, FC_LOG_DEBUG, message, FC_LOG_NOERR);
	}

	/**
	 * Same as the forms above, with a caller-supplied error code instead of FC_LOG_NOERR.
	 */
	public String alarm(
		FveSnmp	nms,
		String  message,
		int	errCode)
	{
		return message(nms, FC_LOG_SNMP, FC_LOG_ALARM, message, errCode);
	}

	public String error(
		FveSnmp	nms,
		String  message,
		int	errCode)
	{
		return message(nms, FC_LOG_SNMP, FC_LOG_ERROR, message, errCode);
	}

	public String warn(
		FveSnmp	nms,
		String  message,
		int	errCode)
	{
		return message(nms, FC_LOG_SNMP, FC_LOG_WARNS, message, errCode);
	}	

	public String notice(
		FveSnmp	nms,
		String  message,
		int	errCode)
	{
		return message(nms, FC_LOG_SNMP, FC_LOG_NOTES, message, errCode);
	}

	public String debug(
		FveSnmp	nms,
		String  message,
		int	errCode)
	{
		return message(nms, FC_LOG_SNMP, FC_LOG_DEBUG, message, errCode);
	}
}
