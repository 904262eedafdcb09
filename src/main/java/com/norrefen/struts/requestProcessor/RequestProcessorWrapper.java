/*
 * Declares a void method for each of the 21 request-processing steps listed in
 * Symbols.methodNames, with the same parameters as the RequestProcessorBridge method of that name.
 * Unlike the bridge, no method here returns a value and none declares a checked exception. An
 * implementation can therefore only read the arguments or change their state, and it must handle
 * any IOException or ServletException itself. RequestProcessorWrapperAdapter implements every
 * method as an empty body.
 */
package com.norrefen.struts.requestProcessor;

public interface RequestProcessorWrapper {
  /**
   * Receives the mapping but not the Action that the bridge method of this name returns.
   */
  public void processActionCreate(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    org.apache.struts.action.ActionMapping mapping
  );

  public void processActionForm(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    org.apache.struts.action.ActionMapping mapping
  );

  /**
   * Gets the ForwardConfig but has no throws clause, unlike the bridge method of the same name.
   */
  public void processForwardConfig(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    org.apache.struts.config.ForwardConfig forward
  );

  /**
   * The action and form are the only step results that reach this method directly.
   */
  public void processActionPerform(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    org.apache.struts.action.Action action,
    org.apache.struts.action.ActionForm form,
    org.apache.struts.action.ActionMapping mapping
  );

  public void processContent(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response
  );

  /**
   * Receives the exception as a value; without a throws clause it cannot rethrow that checked
   * Exception as it is.
   */
  public void processException(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    java.lang.Exception exception,
    org.apache.struts.action.ActionForm form,
    org.apache.struts.action.ActionMapping mapping
  );

  /**
   * Void, so any boolean decision made for this step cannot be reported through this interface.
   */
  public void processForward(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    org.apache.struts.action.ActionMapping mapping
  );

  public void processInclude(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    org.apache.struts.action.ActionMapping mapping
  );

  public void processLocale(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response
  );

  /**
   * Gets the path String but not the ActionMapping that the bridge method returns.
   */
  public void processMapping(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    java.lang.String path
  );

  /**
   * Takes only the request, the same as the bridge method of this name.
   */
  public void processMultipart(
    javax.servlet.http.HttpServletRequest request
  );

  public void processNoCache(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response
  );

  public void processPath(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response
  );

  /**
   * Gets the form before or after population, depending on when the caller invokes it.
   */
  public void processPopulate(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    org.apache.struts.action.ActionForm form,
    org.apache.struts.action.ActionMapping mapping
  );

  public void processPreprocess(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response
  );

  public void processRoles(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    org.apache.struts.action.ActionMapping mapping
  );

  /**
   * No return value, so this method cannot change the outcome of validation.
   */
  public void processValidate(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    org.apache.struts.action.ActionForm form,
    org.apache.struts.action.ActionMapping mapping
  );

  /**
   * The uri comes first, as it does in the bridge and in the three methods that follow.
   */
  public void doForward(
    java.lang.String uri,
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response
  );

  public void doInclude(
    java.lang.String uri,
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response
  );

  public void internalModuleRelativeForward(
    java.lang.String uri,
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response
  );

  public void internalModuleRelativeInclude(
    java.lang.String uri,
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response
  );

}
