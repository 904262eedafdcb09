package com.norrefen.struts.util;

import org.apache.struts.util.ModuleException;

/**
 *
 * ForwardNotFoundException signals that a forward could not be found; the
 * message key and the unfound path are passed on to ModuleException.
 * 
 */

public class ForwardNotFoundException extends ModuleException {

	/**
	 * The unfound path becomes the replacement value in the key's message text.
	 */
	public ForwardNotFoundException(final String key, final String unfoundPath) {
		super(key, unfoundPath);
	}

}
