/*
 * Declares one method for each of the 21 request-processing steps whose names are listed in
 * Symbols.methodNames. Each method takes the servlet request and response together with the Struts
 * objects that step works on. RequestProcessorBridgeAdapter implements every method as a no-op,
 * and RequestProcessorBridgeProxyAdapter implements each one by calling the matching call-prefixed
 * method on a delegate. Twelve of the methods return a value, and RequestProcessorFilter declares
 * a method of the same name for exactly those twelve, taking that value as an extra final
 * argument. The other nine return void and have no filter counterpart.
 */
package com.norrefen.struts.requestProcessor;

public interface RequestProcessorBridge {
  /**
   * Declares only IOException, so an implementation cannot let a ServletException escape from this
   * step.
   */
  public org.apache.struts.action.Action processActionCreate(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    org.apache.struts.action.ActionMapping mapping
  ) throws java.io.IOException;

  /**
   * Declares no checked exception at all, so any checked failure inside an implementation has to
   * be handled there.
   */
  public org.apache.struts.action.ActionForm processActionForm(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    org.apache.struts.action.ActionMapping mapping
  );

  /**
   * Returns void, which is why RequestProcessorFilter has no method for this step.
   */
  public void processForwardConfig(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    org.apache.struts.config.ForwardConfig forward
  ) throws java.io.IOException, javax.servlet.ServletException;

  /**
   * Receives the Action and the ActionForm as well as the mapping, and yields an ActionForward.
   */
  public org.apache.struts.action.ActionForward processActionPerform(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    org.apache.struts.action.Action action,
    org.apache.struts.action.ActionForm form,
    org.apache.struts.action.ActionMapping mapping
  ) throws java.io.IOException, javax.servlet.ServletException;

  /**
   * Void and without a throws clause, like processLocale and processNoCache.
   */
  public void processContent(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response
  );

  /**
   * The exception arrives as an argument alongside the form and mapping, and an ActionForward is
   * returned for it.
   */
  public org.apache.struts.action.ActionForward processException(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    java.lang.Exception exception,
    org.apache.struts.action.ActionForm form,
    org.apache.struts.action.ActionMapping mapping
  ) throws java.io.IOException, javax.servlet.ServletException;

  /**
   * Its boolean result is the value that RequestProcessorFilter.processForward later receives as
   * result.
   */
  public boolean processForward(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    org.apache.struts.action.ActionMapping mapping
  ) throws java.io.IOException, javax.servlet.ServletException;

  public boolean processInclude(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    org.apache.struts.action.ActionMapping mapping
  ) throws java.io.IOException, javax.servlet.ServletException;

  public void processLocale(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response
  );

  /**
   * Takes the path as a String, which is the same type that processPath returns.
   */
  public org.apache.struts.action.ActionMapping processMapping(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    java.lang.String path
  ) throws java.io.IOException;

  /**
   * This is the only method with no response parameter, and it returns a request rather than
   * filling in the one it is given.
   */
  public javax.servlet.http.HttpServletRequest processMultipart(
    javax.servlet.http.HttpServletRequest request
  );

  public void processNoCache(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response
  );

  public java.lang.String processPath(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response
  ) throws java.io.IOException;

  /**
   * Declares only ServletException, so an IOException cannot escape this step.
   */
  public void processPopulate(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    org.apache.struts.action.ActionForm form,
    org.apache.struts.action.ActionMapping mapping
  ) throws javax.servlet.ServletException;

  /**
   * Returns a boolean but declares no checked exception, unlike processRoles and processValidate.
   */
  public boolean processPreprocess(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response
  );

  public boolean processRoles(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    org.apache.struts.action.ActionMapping mapping
  ) throws java.io.IOException, javax.servlet.ServletException;

  public boolean processValidate(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    org.apache.struts.action.ActionForm form,
    org.apache.struts.action.ActionMapping mapping
  ) throws java.io.IOException, javax.servlet.ServletException;

  /**
   * This method and the three after it take the target uri first, followed by the request and
   * response.
   */
  public void doForward(
    java.lang.String uri,
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response
  ) throws java.io.IOException, javax.servlet.ServletException;

  public void doInclude(
    java.lang.String uri,
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response
  ) throws java.io.IOException, javax.servlet.ServletException;

  public void internalModuleRelativeForward(
    java.lang.String uri,
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response
  ) throws java.io.IOException, javax.servlet.ServletException;

  public void internalModuleRelativeInclude(
    java.lang.String uri,
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response
  ) throws java.io.IOException, javax.servlet.ServletException;

}
