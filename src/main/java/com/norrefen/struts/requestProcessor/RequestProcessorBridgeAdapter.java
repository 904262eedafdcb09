/*
 * Implements every RequestProcessorBridge method as a do-nothing default. Methods that return an
 * object give back null, methods that return a boolean give back false, and void methods have
 * empty bodies. No argument is ever read, so null arguments are accepted, and none of the declared
 * exceptions is ever thrown. Because the class is not final, a subclass can override only the
 * steps it needs and keep these defaults for the rest.
 */
package com.norrefen.struts.requestProcessor;

/**
 * No-op implementation of {@link RequestProcessorBridge}; every method returns null or false.
 */
public class RequestProcessorBridgeAdapter implements RequestProcessorBridge {
  public org.apache.struts.action.Action processActionCreate(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    org.apache.struts.action.ActionMapping mapping
  ) throws java.io.IOException {
    // No Action is created: the result is null whatever mapping is passed, including a null
    // mapping.
    return null;
  }

  public org.apache.struts.action.ActionForm processActionForm(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    org.apache.struts.action.ActionMapping mapping
  ) {
    // Returns null whether or not the mapping names a form.
    return null;
  }

  /**
   * Empty body, so the ForwardConfig is neither read nor followed.
   */
  public void processForwardConfig(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    org.apache.struts.config.ForwardConfig forward
  ) throws java.io.IOException, javax.servlet.ServletException {
  }

  public org.apache.struts.action.ActionForward processActionPerform(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    org.apache.struts.action.Action action,
    org.apache.struts.action.ActionForm form,
    org.apache.struts.action.ActionMapping mapping
  ) throws java.io.IOException, javax.servlet.ServletException {
    // The action is not executed, and neither the action nor the form is touched before null is
    // returned.
    return null;
  }

  public void processContent(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response
  ) {
  }

  public org.apache.struts.action.ActionForward processException(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    java.lang.Exception exception,
    org.apache.struts.action.ActionForm form,
    org.apache.struts.action.ActionMapping mapping
  ) throws java.io.IOException, javax.servlet.ServletException {
    // The exception is neither rethrown nor recorded; the caller gets a null ActionForward.
    return null;
  }

  public boolean processForward(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    org.apache.struts.action.ActionMapping mapping
  ) throws java.io.IOException, javax.servlet.ServletException {
    // Returns a constant false whatever the mapping holds.
    return false;
  }

  public boolean processInclude(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    org.apache.struts.action.ActionMapping mapping
  ) throws java.io.IOException, javax.servlet.ServletException {
    // Returns false here too, the same as processForward.
    return false;
  }

  public void processLocale(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response
  ) {
  }

  public org.apache.struts.action.ActionMapping processMapping(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    java.lang.String path
  ) throws java.io.IOException {
    // Returns null for any path, even one that a configured mapping would match.
    return null;
  }

  public javax.servlet.http.HttpServletRequest processMultipart(
    javax.servlet.http.HttpServletRequest request
  ) {
    // Returns null instead of the request it was given, so this default does not pass the request
    // through.
    return null;
  }

  public void processNoCache(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response
  ) {
  }

  public java.lang.String processPath(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response
  ) throws java.io.IOException {
    // Returns no path at all: null, not an empty string.
    return null;
  }

  public void processPopulate(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    org.apache.struts.action.ActionForm form,
    org.apache.struts.action.ActionMapping mapping
  ) throws javax.servlet.ServletException {
  }

  public boolean processPreprocess(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response
  ) {
    // Returns false, the same constant as every other boolean method in this class.
    return false;
  }

  public boolean processRoles(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    org.apache.struts.action.ActionMapping mapping
  ) throws java.io.IOException, javax.servlet.ServletException {
    // Returns false for every mapping, whether or not it lists roles.
    return false;
  }

  public boolean processValidate(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    org.apache.struts.action.ActionForm form,
    org.apache.struts.action.ActionMapping mapping
  ) throws java.io.IOException, javax.servlet.ServletException {
    // Returns false without reading the form.
    return false;
  }

  /**
   * Empty: no dispatch to the uri takes place, and neither does one in the three methods that
   * follow.
   */
  public void doForward(
    java.lang.String uri,
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response
  ) throws java.io.IOException, javax.servlet.ServletException {
  }

  public void doInclude(
    java.lang.String uri,
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response
  ) throws java.io.IOException, javax.servlet.ServletException {
  }

  public void internalModuleRelativeForward(
    java.lang.String uri,
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response
  ) throws java.io.IOException, javax.servlet.ServletException {
  }

  public void internalModuleRelativeInclude(
    java.lang.String uri,
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response
  ) throws java.io.IOException, javax.servlet.ServletException {
  }

}
