/*
 * Implements RequestProcessorBridge by handing each call to the call-prefixed method for the same
 * step on an AbstractComposableRequestProcessor. The arguments are passed in the same order, and
 * whatever that method returns is returned unchanged. setDelegate must run before any bridge
 * method; until then the field is null and every bridge method throws NullPointerException. No
 * method checks, copies or changes the arguments or the result, and any exception from the
 * delegate propagates as it is, since there is no try block anywhere.
 */
package com.norrefen.struts.requestProcessor;

/**
 * Forwards each call to the matching call* method of the delegate request processor.
 */
public class RequestProcessorBridgeProxyAdapter implements RequestProcessorBridge {
  /**
   * The single target shared by all 21 forwarding methods. It starts as null and is replaced, not
   * combined, on each setDelegate call.
   */
  private com.norrefen.struts.requestProcessor.AbstractComposableRequestProcessor delegate;

  /**
   * Can be called again at any time; later bridge calls go to the new delegate. Passing null
   * returns the proxy to the state in which every bridge method fails.
   */
  public void setDelegate(
    com.norrefen.struts.requestProcessor.AbstractComposableRequestProcessor delegate
  ) {
    this.delegate = delegate;
  }

  public org.apache.struts.action.Action processActionCreate(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    org.apache.struts.action.ActionMapping mapping
  ) throws java.io.IOException {
    // For example, processActionCreate(req, res, m) becomes delegate.callProcessActionCreate(req,
    // res, m), and that Action, including a null, is returned as it is.
    return this.delegate.callProcessActionCreate(request,response,mapping);
  }

  public org.apache.struts.action.ActionForm processActionForm(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    org.apache.struts.action.ActionMapping mapping
  ) {
    // The ActionForm comes straight from the delegate; a null form is passed on rather than
    // replaced.
    return this.delegate.callProcessActionForm(request,response,mapping);
  }

  public void processForwardConfig(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    org.apache.struts.config.ForwardConfig forward
  ) throws java.io.IOException, javax.servlet.ServletException {
    // Void, so only a thrown exception carries anything back from the delegate.
    this.delegate.callProcessForwardConfig(request,response,forward);
  }

  public org.apache.struts.action.ActionForward processActionPerform(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    org.apache.struts.action.Action action,
    org.apache.struts.action.ActionForm form,
    org.apache.struts.action.ActionMapping mapping
  ) throws java.io.IOException, javax.servlet.ServletException {
    // All five arguments are passed in their original order: request, response, action, form,
    // mapping.
    return this.delegate.callProcessActionPerform(request,response,action,form,mapping);
  }

  public void processContent(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response
  ) {
    this.delegate.callProcessContent(request,response);
  }

  public org.apache.struts.action.ActionForward processException(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    java.lang.Exception exception,
    org.apache.struts.action.ActionForm form,
    org.apache.struts.action.ActionMapping mapping
  ) throws java.io.IOException, javax.servlet.ServletException {
    // The exception is passed along as an argument and is not thrown here; only what the delegate
    // call itself throws leaves this method.
    return this.delegate.callProcessException(request,response,exception,form,mapping);
  }

  public boolean processForward(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    org.apache.struts.action.ActionMapping mapping
  ) throws java.io.IOException, javax.servlet.ServletException {
    // The boolean is passed through without being inverted or combined with anything else.
    return this.delegate.callProcessForward(request,response,mapping);
  }

  public boolean processInclude(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    org.apache.struts.action.ActionMapping mapping
  ) throws java.io.IOException, javax.servlet.ServletException {
    return this.delegate.callProcessInclude(request,response,mapping);
  }

  public void processLocale(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response
  ) {
    this.delegate.callProcessLocale(request,response);
  }

  public org.apache.struts.action.ActionMapping processMapping(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    java.lang.String path
  ) throws java.io.IOException {
    // The path String goes to the delegate unchanged, with no trimming or prefixing.
    return this.delegate.callProcessMapping(request,response,path);
  }

  public javax.servlet.http.HttpServletRequest processMultipart(
    javax.servlet.http.HttpServletRequest request
  ) {
    // Only the request is forwarded, because this step has no response parameter.
    return this.delegate.callProcessMultipart(request);
  }

  public void processNoCache(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response
  ) {
    this.delegate.callProcessNoCache(request,response);
  }

  public java.lang.String processPath(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response
  ) throws java.io.IOException {
    // The delegate's String, possibly null, is returned as it is.
    return this.delegate.callProcessPath(request,response);
  }

  public void processPopulate(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    org.apache.struts.action.ActionForm form,
    org.apache.struts.action.ActionMapping mapping
  ) throws javax.servlet.ServletException {
    // Declares only ServletException, which matches the delegate call this method makes.
    this.delegate.callProcessPopulate(request,response,form,mapping);
  }

  public boolean processPreprocess(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response
  ) {
    // The delegate's boolean decides the result by itself, with no default applied here.
    return this.delegate.callProcessPreprocess(request,response);
  }

  public boolean processRoles(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    org.apache.struts.action.ActionMapping mapping
  ) throws java.io.IOException, javax.servlet.ServletException {
    return this.delegate.callProcessRoles(request,response,mapping);
  }

  public boolean processValidate(
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response,
    org.apache.struts.action.ActionForm form,
    org.apache.struts.action.ActionMapping mapping
  ) throws java.io.IOException, javax.servlet.ServletException {
    // The form and mapping are forwarded in the same order in which they arrive.
    return this.delegate.callProcessValidate(request,response,form,mapping);
  }

  public void doForward(
    java.lang.String uri,
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response
  ) throws java.io.IOException, javax.servlet.ServletException {
    // The uri stays the first argument here, as it does in the three forwarding methods that
    // follow.
    this.delegate.callDoForward(uri,request,response);
  }

  public void doInclude(
    java.lang.String uri,
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response
  ) throws java.io.IOException, javax.servlet.ServletException {
    this.delegate.callDoInclude(uri,request,response);
  }

  public void internalModuleRelativeForward(
    java.lang.String uri,
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response
  ) throws java.io.IOException, javax.servlet.ServletException {
    this.delegate.callInternalModuleRelativeForward(uri,request,response);
  }

  public void internalModuleRelativeInclude(
    java.lang.String uri,
    javax.servlet.http.HttpServletRequest request,
    javax.servlet.http.HttpServletResponse response
  ) throws java.io.IOException, javax.servlet.ServletException {
    this.delegate.callInternalModuleRelativeInclude(uri,request,response);
  }

}
