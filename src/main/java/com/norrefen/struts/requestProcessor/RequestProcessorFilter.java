/*
 * Declares a post-processing hook for each of the twelve RequestProcessorBridge steps that produce
 * a value. Each method takes the same arguments as the bridge method of that name, plus a final
 * result argument of that step's return type, and returns a value of the same type. The nine
 * bridge steps that return void have no method here. RequestProcessorFilterAdapter implements
 * every method by returning result unchanged.
 */
package com.norrefen.struts.requestProcessor;

/**
 * Each method receives the result of the corresponding processing step and returns the result to use.
 */
public interface RequestProcessorFilter {
  /**
   * result can be null; the no-op bridge adapter returns null for this step.
   */
  public org.apache.struts.action.Action processActionCreate(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    org.apache.struts.action.ActionMapping mapping,
    org.apache.struts.action.Action result
  ) throws java.io.IOException;

  /**
   * This is the only object-returning hook that declares no checked exception.
   */
  public org.apache.struts.action.ActionForm processActionForm(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    org.apache.struts.action.ActionMapping mapping,
    org.apache.struts.action.ActionForm result
  );

  /**
   * The ActionForward result comes last, after the action, form and mapping that the step was
   * given.
   */
  public org.apache.struts.action.ActionForward processActionPerform(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    org.apache.struts.action.Action action,
    org.apache.struts.action.ActionForm form,
    org.apache.struts.action.ActionMapping mapping,
    org.apache.struts.action.ActionForward result
  ) throws java.io.IOException, javax.servlet.ServletException;

  /**
   * The exception is available for inspection, but the method's return value is an ActionForward
   * and not a replacement exception.
   */
  public org.apache.struts.action.ActionForward processException(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    java.lang.Exception exception,
    org.apache.struts.action.ActionForm form,
    org.apache.struts.action.ActionMapping mapping,
    org.apache.struts.action.ActionForward result
  ) throws java.io.IOException, javax.servlet.ServletException;

  /**
   * result is a primitive boolean here, so unlike the object results it can never be null.
   */
  public boolean processForward(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    org.apache.struts.action.ActionMapping mapping,
    boolean result
  ) throws java.io.IOException, javax.servlet.ServletException;

  public boolean processInclude(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    org.apache.struts.action.ActionMapping mapping,
    boolean result
  ) throws java.io.IOException, javax.servlet.ServletException;

  /**
   * The path is given next to the mapping that was found for it, so both can be compared before a
   * mapping is chosen.
   */
  public org.apache.struts.action.ActionMapping processMapping(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    java.lang.String path,
    org.apache.struts.action.ActionMapping result
  ) throws java.io.IOException;

  /**
   * Both parameters are requests: request is the step's input and result is its output, and the
   * two can be different objects.
   */
  public javax.servlet.http.HttpServletRequest processMultipart(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletRequest result
  );

  /**
   * Declares only IOException, the same as the bridge method of this name.
   */
  public java.lang.String processPath(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    java.lang.String result
  ) throws java.io.IOException;

  /**
   * Declares no checked exception, unlike the other three boolean hooks.
   */
  public boolean processPreprocess(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    boolean result
  );

  public boolean processRoles(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    org.apache.struts.action.ActionMapping mapping,
    boolean result
  ) throws java.io.IOException, javax.servlet.ServletException;

  /**
   * The form and the mapping are both supplied with the boolean outcome of validation.
   */
  public boolean processValidate(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    org.apache.struts.action.ActionForm form,
    org.apache.struts.action.ActionMapping mapping,
    boolean result
  ) throws java.io.IOException, javax.servlet.ServletException;

}
