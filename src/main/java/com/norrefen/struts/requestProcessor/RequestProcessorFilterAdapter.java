/*
 * Implements RequestProcessorFilter as an identity. Each method returns its result argument and
 * ignores every other argument, so a null result stays null and false stays false. Used on its
 * own, it leaves every step's outcome exactly as it was. Because the class is not final, a
 * subclass can override only the steps whose results it needs to change.
 */
package com.norrefen.struts.requestProcessor;

/**
 * Pass-through implementation of {@link RequestProcessorFilter}; every result is returned unchanged.
 */
public class RequestProcessorFilterAdapter implements RequestProcessorFilter {
  public org.apache.struts.action.Action processActionCreate(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    org.apache.struts.action.ActionMapping mapping,
    org.apache.struts.action.Action result
  ) throws java.io.IOException {
    // The mapping is not consulted; the given Action is returned even when it is null.
    return result;
  }

  public org.apache.struts.action.ActionForm processActionForm(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    org.apache.struts.action.ActionMapping mapping,
    org.apache.struts.action.ActionForm result
  ) {
    // Returns the form that was passed in, not a new one.
    return result;
  }

  public org.apache.struts.action.ActionForward processActionPerform(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    org.apache.struts.action.Action action,
    org.apache.struts.action.ActionForm form,
    org.apache.struts.action.ActionMapping mapping,
    org.apache.struts.action.ActionForward result
  ) throws java.io.IOException, javax.servlet.ServletException {
    // Neither the action nor the form affects the ActionForward that is returned.
    return result;
  }

  public org.apache.struts.action.ActionForward processException(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    java.lang.Exception exception,
    org.apache.struts.action.ActionForm form,
    org.apache.struts.action.ActionMapping mapping,
    org.apache.struts.action.ActionForward result
  ) throws java.io.IOException, javax.servlet.ServletException {
    // The exception is not inspected, so the caller gets back exactly the ActionForward it passed
    // in.
    return result;
  }

  public boolean processForward(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    org.apache.struts.action.ActionMapping mapping,
    boolean result
  ) throws java.io.IOException, javax.servlet.ServletException {
    // For example, a result of true comes back as true, whatever the mapping says.
    return result;
  }

  public boolean processInclude(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    org.apache.struts.action.ActionMapping mapping,
    boolean result
  ) throws java.io.IOException, javax.servlet.ServletException {
    // Returns result directly, the same as processForward.
    return result;
  }

  public org.apache.struts.action.ActionMapping processMapping(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    java.lang.String path,
    org.apache.struts.action.ActionMapping result
  ) throws java.io.IOException {
    // The path is not compared against the mapping, so a null mapping stays null.
    return result;
  }

  public javax.servlet.http.HttpServletRequest processMultipart(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletRequest result
  ) {
    // Returns result and not request, so when the two objects differ the result wins.
    return result;
  }

  public java.lang.String processPath(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    java.lang.String result
  ) throws java.io.IOException {
    // Returns the path result, possibly null, without changing it.
    return result;
  }

  public boolean processPreprocess(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    boolean result
  ) {
    // Returns the boolean as received.
    return result;
  }

  public boolean processRoles(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    org.apache.struts.action.ActionMapping mapping,
    boolean result
  ) throws java.io.IOException, javax.servlet.ServletException {
    // The roles on the mapping play no part in the outcome.
    return result;
  }

  public boolean processValidate(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    org.apache.struts.action.ActionForm form,
    org.apache.struts.action.ActionMapping mapping,
    boolean result
  ) throws java.io.IOException, javax.servlet.ServletException {
    // Validation outcome is passed through; the form is not revalidated.
    return result;
  }

}
