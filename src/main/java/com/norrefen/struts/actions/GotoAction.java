package com.norrefen.struts.actions;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/** 
 * Redirect action.  Builds a transient ActionForward from the request
 * parameters <code>name</code>, <code>path</code>, <code>contextRelative</code>
 * and <code>redirect</code>; a forward of the same name defined in the
 * mapping takes precedence.
*/
public final class GotoAction extends Action
{
  private static final Log log = LogFactory.getLog(GotoAction.class);
  
	public final ActionForward execute(ActionMapping mapping,
																		 ActionForm form,
																		 HttpServletRequest request,
																		 javax.servlet.http.HttpServletResponse response)
		throws java.lang.IllegalStateException
	{ 

    ActionForward forward = forwardFromRequest(request);

    // Try to match name with a defined ActionForward:
    if ( forward.getName() != null) 
    {
      ActionForward existingForward = mapping.findForward(forward.getName());
      if (existingForward != null) forward = existingForward;
    }

    log.debug("Forwarding to: "+forward);

    return forward;
	}


  protected ActionForward forwardFromRequest(HttpServletRequest request) {

    String name = request.getParameter("name");
    String path = request.getParameter("path");
    Boolean contextRelative = Boolean.valueOf(request.getParameter("contextRelative"));
    Boolean redirect = Boolean.valueOf(request.getParameter("redirect"));

    if (name == null && path == null) throw new IllegalArgumentException("You MUST specify at least one of 'name' or 'path'.");
    if (path != null && !isApplicationPath(path)) throw new IllegalArgumentException("Path outside the application: " + path);

    return new ActionForward(name, path, redirect.booleanValue(), contextRelative.booleanValue());
  }

  /**
   * True when path names a resource or Tiles definition of this application that a client may
   * request itself: it names no scheme or other host, holds no dot segment, escape, backslash or
   * path parameter, and stays out of WEB-INF and META-INF.
   */
  static boolean isApplicationPath(String path)
  {
    if (path == null || path.startsWith("//")) return false;
    int query = path.indexOf('?');
    String file = (query < 0 ? path : path.substring(0, query)).toUpperCase(java.util.Locale.ENGLISH);
    file = (file.startsWith("/") ? file : "/" + file) + "/";
    return file.indexOf(':') < 0 && file.indexOf('%') < 0 && file.indexOf('\\') < 0 && file.indexOf(';') < 0
      && file.indexOf("/./") < 0 && file.indexOf("/../") < 0
      && !file.startsWith("/WEB-INF/") && !file.startsWith("/META-INF/");
  }
  
}
