/*
 * Implements every RequestProcessorWrapper method with an empty body. No argument is read, nothing
 * is returned or thrown, and null arguments are accepted. Because the class is not final, a
 * subclass can override only the steps it cares about and keep the empty behaviour for the rest.
 */
package com.norrefen.struts.requestProcessor;

/**
 * No-op implementation of {@link RequestProcessorWrapper}.
 */
public class RequestProcessorWrapperAdapter implements RequestProcessorWrapper {
  /**
   * Empty: the mapping is not read, so a null mapping is harmless here.
   */
  public void processActionCreate(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    org.apache.struts.action.ActionMapping mapping
  ) {
  }

  public void processActionForm(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    org.apache.struts.action.ActionMapping mapping
  ) {
  }

  /**
   * The ForwardConfig is ignored, and nothing is dispatched.
   */
  public void processForwardConfig(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    org.apache.struts.config.ForwardConfig forward
  ) {
  }

  /**
   * Neither the action nor the form is touched, so calling this has no effect on either.
   */
  public void processActionPerform(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    org.apache.struts.action.Action action,
    org.apache.struts.action.ActionForm form,
    org.apache.struts.action.ActionMapping mapping
  ) {
  }

  public void processContent(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response
  ) {
  }

  /**
   * The exception is ignored: it is not logged and not rethrown.
   */
  public void processException(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    java.lang.Exception exception,
    org.apache.struts.action.ActionForm form,
    org.apache.struts.action.ActionMapping mapping
  ) {
  }

  /**
   * Empty, as is processInclude below.
   */
  public void processForward(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    org.apache.struts.action.ActionMapping mapping
  ) {
  }

  public void processInclude(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    org.apache.struts.action.ActionMapping mapping
  ) {
  }

  public void processLocale(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response
  ) {
  }

  /**
   * The path is not matched against anything.
   */
  public void processMapping(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    java.lang.String path
  ) {
  }

  /**
   * Takes only the request, and its body is empty.
   */
  public void processMultipart(
    javax.servlet.http.HttpServletRequest request
  ) {
  }

  public void processNoCache(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response
  ) {
  }

  public void processPath(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response
  ) {
  }

  /**
   * Form fields are left as they were.
   */
  public void processPopulate(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    org.apache.struts.action.ActionForm form,
    org.apache.struts.action.ActionMapping mapping
  ) {
  }

  public void processPreprocess(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response
  ) {
  }

  public void processRoles(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    org.apache.struts.action.ActionMapping mapping
  ) {
  }

  /**
   * The form is not validated and is left unchanged.
   */
  public void processValidate(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    org.apache.struts.action.ActionForm form,
    org.apache.struts.action.ActionMapping mapping
  ) {
  }

  /**
   * No forward happens; the uri is not used here, nor in the three methods that follow.
   */
  public void doForward(
    java.lang.String uri,
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response
  ) {
  }

  public void doInclude(
    java.lang.String uri,
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response
  ) {
  }

  public void internalModuleRelativeForward(
    java.lang.String uri,
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response
  ) {
  }

  public void internalModuleRelativeInclude(
    java.lang.String uri,
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response
  ) {
  }

}
