/*
 * Dispatch target used by the example app: each public method reads the request parameters a and
 * b, stores its answer as a Long request attribute "result" and returns the mapping's "result"
 * forward.
 */
package com.norrefen.struts.example;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

import com.norrefen.struts.actions.DispatchAction;

/**
 * Example dispatch action: each method computes its answer from the
 * request parameters a and b.
 */
public class CalculatorAction extends DispatchAction
{
  public ActionForward add(ActionMapping mapping, ActionForm form,
                           HttpServletRequest request, HttpServletResponse response)
  {
    // long arithmetic wraps around on overflow without any error.
    request.setAttribute("result", Long.valueOf(number(request, "a") + number(request, "b")));
    return mapping.findForward("result");
  }

  public ActionForward multiply(ActionMapping mapping, ActionForm form,
                                HttpServletRequest request, HttpServletResponse response)
  {
    request.setAttribute("result", Long.valueOf(number(request, "a") * number(request, "b")));
    return mapping.findForward("result");
  }

  /**
   * trim lets " 6 " parse as 6; a missing parameter ends in NullPointerException and a non-numeric
   * one in NumberFormatException.
   */
  private long number(HttpServletRequest request, String name)
  {
    return Long.parseLong(request.getParameter(name).trim());
  }
}
