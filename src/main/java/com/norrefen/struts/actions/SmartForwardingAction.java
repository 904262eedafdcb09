package com.norrefen.struts.actions;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.RequestProcessor;

/**
 * Base class for actions that forward to a page named after the
 * path of the request.
 */
public class SmartForwardingAction extends ActionSupport
{

  /**
   * Returns the context-relative path of the request with the action's
   * extension taken off: "/pages/about.do" gives "/pages/about".
   */
  protected String processPath(HttpServletRequest request,
                               HttpServletResponse response)
  {
    String path = (String) request.getAttribute(RequestProcessor.INCLUDE_PATH_INFO);
    if (path == null) path = request.getPathInfo();
    if (path != null && path.length() > 0) return path;

    path = (String) request.getAttribute(RequestProcessor.INCLUDE_SERVLET_PATH);
    if (path == null) path = request.getServletPath();
    int period = path.lastIndexOf(".");
    if (period > path.lastIndexOf("/")) path = path.substring(0, period);
    return path;
  }
}
