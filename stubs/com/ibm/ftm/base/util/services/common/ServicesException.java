// Stand-in for a class of the outside base library, which no registry serves.
// It holds only what CommonServices calls: a checked exception carrying a message.
package com.ibm.ftm.base.util.services.common;

public class ServicesException extends Exception {

	private static final long serialVersionUID = 1L;

	public ServicesException(String message) {
		super(message);
	}
}
