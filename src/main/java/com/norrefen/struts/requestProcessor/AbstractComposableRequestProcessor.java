/*
 * Reroutes each overridable step of the Struts request pipeline through an optional
 * RequestProcessorBridge stored as a servlet context attribute. init resolves a bridge for every
 * name in Symbols.methodNames and caches the ones it finds in bridgeMap. Each step override then
 * calls lookupBridge with its own name. It either hands its arguments to that bridge or runs the
 * matching callXxx method, which invokes the stock RequestProcessor step. init must run before any
 * step, because it sets the log, the module prefix and the servlet that every lookup uses.
 */
package com.norrefen.struts.requestProcessor;

import java.io.IOException;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections.FastHashMap;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionServlet;
import org.apache.struts.action.RequestProcessor;
import org.apache.struts.config.ForwardConfig;
import org.apache.struts.config.ModuleConfig;

/**
 * Request processor that hands each processing step to a bridge found in
 * the servlet context, falling back to the default behaviour when none is
 * registered.
 *
 * @see org.apache.struts.action.RequestProcessor
 */
public abstract class AbstractComposableRequestProcessor
	extends RequestProcessor
{

	/**
	 * Module prefix copied from ModuleConfig in init. It is null before init, and
	 * StringBuffer.append would then put the text "null" at the start of every attribute name.
	 */
	private String modulePrefix;

	/**
	 * Builds a context attribute name by putting the module prefix in front of whatever
	 * Symbols.scopeId returns for id. For prefix "/admin" and id "/processPath", the name is
	 * "/admin" followed by Symbols.scopeId("/processPath").
	 */
	protected final String scopeId(String id) {
		return new StringBuffer()
			.append( modulePrefix )
			.append( Symbols.scopeId(id) )
			.toString();
	}

	/**
	 * Logger named after the runtime class, so subclasses log under their own name. It stays null
	 * until init, so a step run before init fails at its first log check.
	 */
	private Log log;
	protected Log log() {
		return log;
	}

	/**
	 * Bridges keyed by step name. init is the only place that writes this map, and it stores only
	 * bridges that were found, so a step with no bridge has no entry.
	 */
	private Map bridgeMap = new FastHashMap();

	/**
	 * Returns the bridge for step id, or null so the caller falls back to the stock step. On a
	 * cache miss it reads the servlet context again and returns what it finds without storing it.
	 * A bridge added to the context after init is therefore still used, and a step with no cached
	 * bridge costs one attribute read per call.
	 */
	protected RequestProcessorBridge lookupBridge(final String id) {

		// The trace prefix is built only when tracing is on; otherwise it stays null and is read
		// only inside the same trace checks.
		String method = null;
		if ( log.isTraceEnabled() ) {
			method = new StringBuffer()
				.append("lookupBridge('")
				.append(id)
				.append("'):")
				.toString();
		}

		// A hit returns the bridge resolved at init, and the context is not read again for that
		// step.
		RequestProcessorBridge result = 
			(RequestProcessorBridge) bridgeMap.get(id);

		if ( log.isTraceEnabled() ) {
			log.trace(
				new StringBuffer()
					.append(method)
					.append("looked up '")
					.append(id)
					.append("' from cache, found ")
					.append(result)
					.toString()
			);
		}

	  if (result == null) {
			result = loadBridgeFromApplicationContext( id );
			if ( log.isTraceEnabled() ) {
				log.trace(
					new StringBuffer()
						.append(method)
						.append("looked up '")
						.append(id)
						.append("' from app context, found ")
						.append(result)
						.toString()
				);
			}
		}
		return result;
	}

	/**
	 * Resolves the attribute named by a slash plus id, so "processPath" becomes "/processPath"
	 * before scopeId adds the module prefix. With both hooks below left as they are, only an
	 * actual RequestProcessorBridge found in the context is ever returned.
	 */
	protected RequestProcessorBridge loadBridgeFromApplicationContext( final String id ) {

		Object obj = this.loadFromApplicationContext( "/" + id );
		if ( obj == null ) {
			// A missing attribute gives subclasses a chance to supply a bridge through the hook.
			obj = this.handleNullBridgeLookup( id );
		}

		// Null from both the context and the hook means the step runs its default.
		if ( obj == null ) {
			return null;
		}

		if ( obj instanceof RequestProcessorBridge ) {
			return (RequestProcessorBridge) obj;
		}

		// A value of any other type goes to the wrong-type hook instead of causing a
		// ClassCastException.
		return this.handleWrongTypeBridgeLookup( id, obj );
	}

	/**
	 * Hook for a subclass to supply a bridge when the context holds none; returning null, as here,
	 * keeps the stock step.
	 */
	protected RequestProcessorBridge handleNullBridgeLookup( final String id ) {

		return null;
	}

	/**
	 * Hook for a context value that is not a RequestProcessorBridge. When
	 * loadBridgeFromApplicationContext calls it, obj is non-null, and the getClass call below
	 * relies on that. This version logs a warning and treats the step as having no bridge.
	 */
	protected RequestProcessorBridge handleWrongTypeBridgeLookup(
			final String id,
			final Object obj
	) {

		if ( log.isWarnEnabled() ) {
			this.log().warn(
				new StringBuffer()
					.append("Handle Wrong Type Bridge Lookup:: called")
					.append(" with id='")
					.append(id)
					.append("', and ")
					.append("object='")
					.append(obj)
					.append("', and ")
					.append("objectClass='")
					.append(obj.getClass().getName())
					.append("', returning null")
					.toString()
			);
		}

		return null;
	}

	/**
	 * Releases the cached actions and drops the bridge cache. Any lookupBridge call after this
	 * throws NullPointerException, so no step may be processed after destroy.
	 */
	public void destroy() {
		super.destroy();
		this.bridgeMap = null;
	}

	public void init( ActionServlet servlet, ModuleConfig moduleConfig )
			throws ServletException {
		// super.init must come first because it stores the servlet that loadFromApplicationContext
		// reads the servlet context from.
		super.init( servlet, moduleConfig );

		// Prefix and log are set before the loop, because each lookup below builds its attribute
		// name from the prefix and may write a warning to the log.
		this.modulePrefix = moduleConfig.getPrefix();
		this.log = LogFactory.getLog( this.getClass() );

		if ( log.isTraceEnabled() ) {
			log.trace(
				new StringBuffer()
					.append("Initializing for module ")
					.append( moduleConfig.getPrefix() )
					.toString()
			);
		}

		// A missing or wrongly typed attribute does not stop init; that step simply keeps its
		// default until a bridge turns up in the context.
		for ( int i = 0 ; i < Symbols.methodNames.length ; i++ ) {
			String methodName = Symbols.methodNames[i];
			RequestProcessorBridge bridge = 
				this.loadBridgeFromApplicationContext( methodName );
			if ( bridge != null ) {
				this.bridgeMap.put( methodName, bridge );
			}
			if ( log.isTraceEnabled() ) {
				log.trace( 
					new StringBuffer()
						.append("bridge registered for '")
						.append( methodName )
						.append( "', bridge ='" )
						.append( bridge )
						.append("'")
						.toString()
				);
			}
		}
	}

	/**
	 * Every step override below has the same shape. It looks up the bridge under the step's own
	 * name and, if there is none, runs the default through the matching call method. The name
	 * string must equal the Symbols.methodNames entry for the init cache to be hit; otherwise each
	 * call reads the context.
	 */
	protected Action processActionCreate(
			HttpServletRequest request,
			HttpServletResponse response,
			ActionMapping mapping
	) throws IOException {

		Action result = null;

		RequestProcessorBridge bridge =
			this.lookupBridge("processActionCreate");

		if ( bridge == null ) {
			result = this.callProcessActionCreate(request,response,mapping);
		}
		else {
			// A registered bridge replaces the stock step outright; the default action creation
			// does not run here.
			result = bridge.processActionCreate(request,response,mapping);
		}
		return result;
	}

	protected ActionForm processActionForm(
			HttpServletRequest request,
			HttpServletResponse response,
			ActionMapping mapping
	) {
		ActionForm result = null;

		RequestProcessorBridge bridge = 
			this.lookupBridge("processActionForm");

		if ( bridge == null ) {
			result = this.callProcessActionForm(request,response,mapping);
		}
		else {
			result = bridge.processActionForm(request,response,mapping);
		}
		return result;
	}

	protected void processForwardConfig(
			HttpServletRequest request,
			HttpServletResponse response,
			ForwardConfig forward
	) throws IOException, ServletException {

		RequestProcessorBridge bridge =
			this.lookupBridge("processForwardConfig");

		if ( bridge == null ) {
			this.callProcessForwardConfig(request,response,forward);
		}
		else {
			bridge.processForwardConfig(request,response,forward);
		}
	}

	protected ActionForward processActionPerform(
			HttpServletRequest request,
			HttpServletResponse response,
			Action action,
			ActionForm form,
			ActionMapping mapping
	) throws IOException, ServletException {
		ActionForward result = null;

		RequestProcessorBridge bridge =
			this.lookupBridge("processActionPerform");

		if ( bridge == null ) {
			result = this.callProcessActionPerform(
				request, response, 
				action, form, mapping
			);
		}
		else {
			result = bridge.processActionPerform(
				request, response, 
				action, form, mapping
			);
		}
		return result;
	}

	protected void processContent(
			HttpServletRequest request,
			HttpServletResponse response
	) {

		RequestProcessorBridge bridge = 
			this.lookupBridge("processContent");

		if ( bridge == null ) {
			this.callProcessContent( request, response );
		}
		else {
			bridge.processContent( request, response );
		}
	}

	protected ActionForward processException(
			HttpServletRequest request,
			HttpServletResponse response,
			Exception exception,
			ActionForm form,
			ActionMapping mapping
	) throws IOException, ServletException {
		ActionForward result = null;

		RequestProcessorBridge bridge =
			this.lookupBridge("processException");

		if ( bridge == null ) {
			result = this.callProcessException(
				request, response, exception, form, mapping
			);
		}
		else {
			result = bridge.processException(
				request, response, exception, form, mapping
			);
		}
		return result;
	}

	/**
	 * In the stock Struts pipeline a false return stops request processing after this step. So a
	 * bridge that returns false here, or from processInclude, processPreprocess, processRoles or
	 * processValidate, ends the request.
	 */
	protected boolean processForward(
			HttpServletRequest request,
			HttpServletResponse response,
			ActionMapping mapping
	) throws IOException, ServletException {

		boolean result = false;

		RequestProcessorBridge bridge = 
			this.lookupBridge("processForward");

		if ( bridge == null ) {
			result = this.callProcessForward(request,response,mapping);
		}
		else {
			result = bridge.processForward(request,response,mapping);
		}
		return result;

	}

	protected boolean processInclude(
			HttpServletRequest request,
			HttpServletResponse response,
			ActionMapping mapping
	) throws IOException, ServletException {

		boolean result = false;

		RequestProcessorBridge bridge = 
			this.lookupBridge("processInclude");

		if ( bridge == null ) {

			result = this.callProcessInclude(request,response,mapping);
		}
		else {
			result = bridge.processInclude(request,response,mapping);
		}
		return result;
	}

	protected void processLocale(
			HttpServletRequest request,
			HttpServletResponse response
	) {

		RequestProcessorBridge bridge = 
			this.lookupBridge("processLocale");

		if ( bridge == null ) {
			this.callProcessLocale( request, response );
		}
		else {
			bridge.processLocale( request, response );
		}
	}

	/**
	 * A null mapping, from the bridge or the default, is handed back unchanged, and the stock
	 * pipeline stops processing on it.
	 */
	protected ActionMapping processMapping(
			HttpServletRequest request,
			HttpServletResponse response,
			final String path
	) throws IOException {
		ActionMapping result = null;

		RequestProcessorBridge bridge = 
			this.lookupBridge("processMapping");

		if ( bridge == null ) {
			result = this.callProcessMapping( request, response, path );
		}
		else {
			result = bridge.processMapping( request, response, path );
		}
		return result;
	}

	protected void processNoCache(
			HttpServletRequest request,
			HttpServletResponse response
	) {

		RequestProcessorBridge bridge = 
			this.lookupBridge("processNoCache");

		if ( bridge == null ) {
			this.callProcessNoCache( request, response );
		}
		else {
			bridge.processNoCache( request, response );
		}
	}

	/**
	 * The returned request, which may be a wrapper, is the one the stock pipeline passes to every
	 * later step.
	 */
	protected HttpServletRequest processMultipart(
			HttpServletRequest request
	) {

		HttpServletRequest result = null;

		RequestProcessorBridge bridge = 
			this.lookupBridge("processMultipart");

		if ( bridge == null ) {
			result = this.callProcessMultipart( request );
		}
		else {
			result = bridge.processMultipart( request );
		}
		return result;
	}

	/**
	 * A null path is returned unchanged, and the stock pipeline treats it as the end of
	 * processing.
	 */
	protected String processPath(
			HttpServletRequest request,
			HttpServletResponse response
	) throws IOException {
		String result = null;

		RequestProcessorBridge bridge = 
			this.lookupBridge("processPath");

		if ( bridge == null ) {
			result = this.callProcessPath( request, response );
		}
		else {
			result = bridge.processPath( request, response );
		}

		return result;
	}

	protected void processPopulate(
			HttpServletRequest request,
			HttpServletResponse response,
			ActionForm form,
			ActionMapping mapping
	) throws ServletException {

		RequestProcessorBridge bridge = 
			this.lookupBridge("processPopulate");

		if ( bridge == null ) {
			this.callProcessPopulate( 
				request, response, form, mapping
			);
		}
		else {
			bridge.processPopulate( 
				request, response, form, mapping
			);
		}
	}

	protected boolean processPreprocess(
			HttpServletRequest request,
			HttpServletResponse response
	) {
		boolean result = false;

		RequestProcessorBridge bridge = 
			this.lookupBridge("processPreprocess");

		if ( bridge == null ) {
			result = this.callProcessPreprocess( request, response );
		}
		else {
			result = bridge.processPreprocess( request, response );
		}
		return result;
	}

	protected boolean processRoles(
			HttpServletRequest request,
			HttpServletResponse response,
			ActionMapping mapping
	) throws IOException, ServletException {
		boolean result = false;

		RequestProcessorBridge bridge = 
			this.lookupBridge("processRoles");

		if ( bridge == null ) {
			result = this.callProcessRoles(request,response,mapping);
		}
		else {
			result = bridge.processRoles(request,response,mapping);
		}
		return result;
	}

	protected boolean processValidate(
			HttpServletRequest request,
			HttpServletResponse response,
			ActionForm form,
			ActionMapping mapping
	) throws IOException, ServletException {
		boolean result = false;

		RequestProcessorBridge bridge = 
			this.lookupBridge("processValidate");

		if ( bridge == null ) {
			result = this.callProcessValidate(
				request, response, form, mapping
			);
		}
		else {
			result = bridge.processValidate(
				request, response, form, mapping
			);
		}
		return result;
	}

	/**
	 * Because this override replaces doForward on this object, any stock step that forwards
	 * through doForward also reaches the bridge. The same holds for the include and
	 * module-relative helpers below.
	 */
	protected void doForward(
			String uri,
			HttpServletRequest request,
			HttpServletResponse response
	) throws IOException, ServletException {

		RequestProcessorBridge bridge = 
			this.lookupBridge("doForward");

		if ( bridge == null ) {
			this.callDoForward(uri,request,response);
		}
		else {
			bridge.doForward(uri,request,response);
		}

	}

	protected void doInclude(
			String uri,
			HttpServletRequest request,
			HttpServletResponse response
	) throws IOException, ServletException {

		RequestProcessorBridge bridge = 
			this.lookupBridge("doInclude");

		if ( bridge == null ) {
			this.callDoInclude(uri,request,response);
		}
		else {
			bridge.doInclude(uri,request,response);
		}
	}

	protected void internalModuleRelativeForward(
			String uri,
			HttpServletRequest request,
			HttpServletResponse response
	) throws IOException, ServletException {

		RequestProcessorBridge bridge = 
			this.lookupBridge("internalModuleRelativeForward");

		if ( bridge == null ) {
			this.callInternalModuleRelativeForward(
				uri,request,response
			);
		}
		else {
			bridge.internalModuleRelativeForward(
				uri,request,response
			);
		}
	}

	protected void internalModuleRelativeInclude(
			String uri,
			HttpServletRequest request,
			HttpServletResponse response
	) throws IOException, ServletException {

		RequestProcessorBridge bridge = 
			this.lookupBridge("internalModuleRelativeInclude");

		if ( bridge == null ) {
			this.callInternalModuleRelativeInclude(
				uri,request,response
			);
		}
		else {
			bridge.internalModuleRelativeInclude(
				uri,request,response
			);
		}

	}


	/**
	 * Each callXxx method invokes the RequestProcessor implementation through super. This skips
	 * both the bridge lookup and any subclass override of the step. The methods are public so code
	 * holding this processor can run a stock step directly.
	 */
	public Action callProcessActionCreate(
			HttpServletRequest request,
			HttpServletResponse response,
			ActionMapping mapping
	) throws IOException {
		return super.processActionCreate(request,response,mapping);
	}

	public ActionForm callProcessActionForm(
			HttpServletRequest request,
			HttpServletResponse response,
			ActionMapping mapping
	) {
		return super.processActionForm(request,response,mapping);
	}

	public void callProcessForwardConfig(
			HttpServletRequest request,
			HttpServletResponse response,
			ForwardConfig forward
	) throws IOException, ServletException {
		super.processForwardConfig(request,response,forward);
	}

	public ActionForward callProcessActionPerform(
			HttpServletRequest request,
			HttpServletResponse response,
			Action action,
			ActionForm form,
			ActionMapping mapping
	) throws IOException, ServletException {
		return super.processActionPerform(
			request, response, action, form, mapping
		);
	}

	public void callProcessContent(
			HttpServletRequest request,
			HttpServletResponse response
	) {
		super.processContent(request,response);
	}

	public ActionForward callProcessException(
			HttpServletRequest request,
			HttpServletResponse response,
			Exception exception,
			ActionForm form,
			ActionMapping mapping
	) throws IOException, ServletException {
		return super.processException(
			request,response,exception,form,mapping
		);
	}

	public boolean callProcessForward(
			HttpServletRequest request,
			HttpServletResponse response,
			ActionMapping mapping
	) throws IOException, ServletException {
		return super.processForward(request,response,mapping);
	}

	public boolean callProcessInclude(
			HttpServletRequest request,
			HttpServletResponse response,
			ActionMapping mapping
	) throws IOException, ServletException {
		return super.processInclude(request,response,mapping);
	}

	public void callProcessLocale(
			HttpServletRequest request,
			HttpServletResponse response
	) {
		super.processLocale( request, response );
	}

	public ActionMapping callProcessMapping(
			HttpServletRequest request,
			HttpServletResponse response,
			final String uri
	) throws IOException {
		return super.processMapping( request, response, uri );
	}

	public HttpServletRequest callProcessMultipart(
			HttpServletRequest request
	) {
		return super.processMultipart( request );
	}

	public void callProcessNoCache(
			HttpServletRequest request,
			HttpServletResponse response
	) {
		super.processNoCache( request, response );
	}

	public String callProcessPath(
			HttpServletRequest request,
			HttpServletResponse response
	) throws IOException {
		return super.processPath( request, response );
	}

	public void callProcessPopulate(
			HttpServletRequest request,
			HttpServletResponse response,
			ActionForm form,
			ActionMapping mapping
	) throws ServletException {
		super.processPopulate( request, response, form, mapping );
	}

	public boolean callProcessPreprocess(
			HttpServletRequest request,
			HttpServletResponse response
	) {
		return super.processPreprocess( request, response );
	}

	public boolean callProcessRoles(
			HttpServletRequest request,
			HttpServletResponse response,
			ActionMapping mapping
	) throws IOException, ServletException {
		return super.processRoles( request, response, mapping );
	}

	public boolean callProcessValidate(
			HttpServletRequest request,
			HttpServletResponse response,
			ActionForm form,
			ActionMapping mapping
	) throws IOException, ServletException {
		return super.processValidate( 
			request, response, form, mapping 
		);
	}


	public void callDoForward(
			String uri,
			HttpServletRequest request,
			HttpServletResponse response
	) throws IOException, ServletException {
		super.doForward( uri, request, response );
	}

	public void callDoInclude(
			String uri,
			HttpServletRequest request,
			HttpServletResponse response
	) throws IOException, ServletException {
		super.doInclude( uri, request, response );
	}

	public void callInternalModuleRelativeForward(
			String uri,
			HttpServletRequest request,
			HttpServletResponse response
	) throws IOException, ServletException {
		super.internalModuleRelativeForward( uri, request, response );
	}

	public void callInternalModuleRelativeInclude(
			String uri,
			HttpServletRequest request,
			HttpServletResponse response
	) throws IOException, ServletException {
		super.internalModuleRelativeInclude( uri, request, response );
	}

	/**
	 * Reads the servlet context attribute named by scopeId(id). It depends on the servlet stored
	 * by super.init, so it cannot run before init.
	 */
	protected Object loadFromApplicationContext( String id ) {
		return this.servlet.getServletContext().getAttribute(
			this.scopeId(id)
		);
	}

}
