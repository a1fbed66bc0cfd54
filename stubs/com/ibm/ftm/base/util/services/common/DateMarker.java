// Stand-in for a class of the outside base library, which no registry serves.
// It holds only what CommonServices calls: a date that hands back a fresh Calendar.
package com.ibm.ftm.base.util.services.common;

import java.util.Calendar;
import java.util.Date;

public class DateMarker {

	private final long time;

	public DateMarker(Date date) {
		this.time = date.getTime();
	}

	public Calendar asCalendar() {
		Calendar calx = Calendar.getInstance();
		calx.setTimeInMillis(time);
		return calx;
	}
}
