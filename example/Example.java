// Calls a few of the library's jobs on its own input and prints what comes back.
// Build first, then run with the JDK's source launcher (see README.md).
import com.ibm.fxh.encryption.CommonServices;
import com.ibm.ftm.base.util.services.common.DateMarker;
import com.ibm.ftm.base.util.services.common.ServicesException;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class Example {

	public static void main(String[] args) throws ServicesException {
		System.out.println("getTimestamp(\"20261217143005\") = " + CommonServices.getTimestamp("20261217143005"));
		DateMarker marker = new DateMarker(new GregorianCalendar(2026, Calendar.MARCH, 4, 9, 15).getTime());
		System.out.println("getTimestamp(DateMarker 2026-03-04 09:15) = " + CommonServices.getTimestamp(marker));
		byte[] bytes = CommonServices.hexAsBytes("CAFE01");
		System.out.println("hexAsBytes(\"CAFE01\") has " + bytes.length + " bytes; asHexString gives " + CommonServices.asHexString(bytes));
		System.out.println("addCheckDigit(\"10003190\") = " + CommonServices.addCheckDigit("10003190"));
		System.out.println("normalizeTextForXml(\"a<b & 'c'\") = " + CommonServices.normalizeTextForXml("a<b & 'c'"));
		try {
			CommonServices.asInteger("12x");
		} catch (ServicesException e) {
			System.out.println("asInteger(\"12x\") reports: " + e.getMessage());
		}
	}
}
