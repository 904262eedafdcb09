/*
 * Adds a post-processing pass to the composable processor. Each step that returns a value first
 * runs as the parent defines it, through a bridge or by default. That result, with the original
 * arguments, then goes to an optional RequestProcessorFilter, and the filter's return value
 * replaces it. Filters live in the servlet context under a separate "/filter" name, are resolved
 * for each name in Symbols.methodNames during init, and are cached in filterMap. Steps that return
 * nothing are not overridden here, so they run without a filter.
 */
package com.norrefen.struts.requestProcessor;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionServlet;
import org.apache.struts.config.ModuleConfig;

/**
 * Composable request processor that passes the result of each processing
 * step through a filter found in the servlet context, when one is registered.
 *
 * @see org.apache.struts.action.RequestProcessor
 * @see com.norrefen.struts.requestProcessor.AbstractComposableRequestProcessor
 */
public class FilteredComposableRequestProcessor
	extends AbstractComposableRequestProcessor
{

	/**
	 * Puts "/filter" in front of id. Callers pass a step name that already starts with a slash, so
	 * "processPath" becomes "/filter/processPath" before scopeId adds the module prefix; the
	 * bridge for the same step is looked up as "/processPath".
	 */
	protected String filter_scopeId(String id) {
		return new StringBuffer()
			.append( "/filter" )
			.append( id )
			.toString();
	}

	/**
	 * Filters keyed by step name. init is the only place that writes this map, and it stores only
	 * filters that were found.
	 */
	private Map filterMap = new HashMap();

	/**
	 * Works like lookupBridge: a cache miss reads the context again and returns what it finds
	 * without storing it, and null means the step result passes through unfiltered.
	 */
	protected RequestProcessorFilter lookupFilter(final String id) {

		final String method = "lookupFilter";

		RequestProcessorFilter result = 
			(RequestProcessorFilter) this.filterMap.get(id);

		if ( this.log().isTraceEnabled() ) {
			this.log().trace(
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
			result = this.loadFilterFromApplicationContext( id );
			if ( this.log().isTraceEnabled() ) {
				this.log().trace(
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
	 * Resolves a filter the same way bridges are resolved, but under the filter name. A missing
	 * attribute goes to handleNullFilterLookup and a value of another type goes to
	 * handleWrongTypeFilterLookup; both return null here.
	 */
	protected RequestProcessorFilter loadFilterFromApplicationContext(
		final String id
	) {

		Object obj = this.loadFromApplicationContext( 
			this.filter_scopeId( "/" + id )
		);
		if ( obj == null ) {
			obj = this.handleNullFilterLookup( id );
		}

		if ( obj == null ) {
			return null;
		}

		if ( obj instanceof RequestProcessorFilter ) {
			return (RequestProcessorFilter) obj;
		}

		return this.handleWrongTypeFilterLookup( id, obj );
	}

	protected RequestProcessorFilter handleNullFilterLookup(
		final String id
	) {

		return null;
	}

	/**
	 * Logs and ignores a context value that is not a RequestProcessorFilter. When
	 * loadFilterFromApplicationContext calls it, obj is non-null, and the getClass call relies on
	 * that.
	 */
	protected RequestProcessorFilter handleWrongTypeFilterLookup(
			final String id,
			final Object obj
	) {

		if ( this.log().isWarnEnabled() ) {
			this.log().warn(
				new StringBuffer()
					.append("Handle Wrong Type Filter Lookup:: called")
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
	 * Drops the filter cache before the parent drops the bridge cache. After this, any filtered
	 * step fails on the map read in lookupFilter.
	 */
	public void destroy() {
		if ( this.log().isDebugEnabled() ) {
			this.log().debug( "destroying filter cache;" );
		}
		this.filterMap = null;
		if ( this.log().isTraceEnabled() ) {
			this.log().trace( "calling parent;" );
		}
		super.destroy();
	}

	public void init( ActionServlet servlet, ModuleConfig moduleConfig )
			throws ServletException {
		// The parent's init has to run first, because it sets the log, module prefix and servlet
		// that every filter lookup below uses. It also loads the bridges.
		super.init( servlet, moduleConfig );
		if ( this.log().isTraceEnabled() ) {
			this.log().trace(
				new StringBuffer()
					.append("Initializing request processing filter for module ")
					.append( moduleConfig.getPrefix() )
					.toString()
			);
		}
		// As with bridges, a missing or wrongly typed filter attribute leaves the step unfiltered
		// instead of failing init.
		for ( int i = 0 ; i < Symbols.methodNames.length ; i++ ) {
			String methodName = Symbols.methodNames[i];
			RequestProcessorFilter filter = 
				this.loadFilterFromApplicationContext( methodName );
			if ( filter != null ) {
				this.filterMap.put( methodName, filter );
			}
			if ( this.log().isTraceEnabled() ) {
				this.log().trace( 
					new StringBuffer()
						.append("filter registered for '")
						.append( methodName )
						.append( "', filter='" )
						.append( filter )
						.append("'")
						.toString()
				);
			}
		}
	}

	/**
	 * Each override below runs super's step first, through its bridge or default. It then looks up
	 * the filter, which sees the arguments plus that result. With no filter, the parent's result
	 * is returned unchanged. If the parent step throws, the filter is never looked up.
	 */
	protected Action processActionCreate(
			HttpServletRequest request,
			HttpServletResponse response,
			ActionMapping mapping
	) throws IOException {

		Action result = super.processActionCreate(
			request, response, mapping
		);

		RequestProcessorFilter filter = 
			this.lookupFilter("processActionCreate");

		if ( filter != null ) {
			result = filter.processActionCreate(
				request, response, mapping, result
			);
		}
		return result;
	}

	protected ActionForm processActionForm(
			HttpServletRequest request,
			HttpServletResponse response,
			ActionMapping mapping
	) {
		ActionForm result = super.processActionForm(
			request, response, mapping
		);

		RequestProcessorFilter filter = 
			this.lookupFilter("processActionForm");

		if ( filter != null ) {
			result = filter.processActionForm(
				request, response, mapping, result
			);
		}
		return result;
	}

	protected ActionForward processActionPerform(
			HttpServletRequest request,
			HttpServletResponse response,
			Action action,
			ActionForm form,
			ActionMapping mapping
	) throws IOException, ServletException {
		ActionForward result = super.processActionPerform(
			request, response, action, form, mapping
		);

		RequestProcessorFilter filter = 
			this.lookupFilter("processActionPerform");

		if ( filter != null ) {
			result = filter.processActionPerform( 
				request, response, action, form, mapping, result
			);
		}
		return result;
	}

	/**
	 * The filter sees the forward chosen by the bridge or by the stock exception handling. If that
	 * handling throws instead, the filter does not run.
	 */
	protected ActionForward processException(
			HttpServletRequest request,
			HttpServletResponse response,
			Exception exception,
			ActionForm form,
			ActionMapping mapping
	) throws IOException, ServletException {
		ActionForward result = super.processException(
			request, response, exception, form, mapping
		);

		RequestProcessorFilter filter = 
			this.lookupFilter("processException");

		if ( filter != null ) {
			result = filter.processException(
				request, response, exception, form, mapping, result
			);
		}
		return result;
	}

	/**
	 * A false return stops the stock pipeline, so the filter can end a request after a step that
	 * allowed it to continue, or let it go on after one that did not.
	 */
	protected boolean processForward(
			HttpServletRequest request,
			HttpServletResponse response,
			ActionMapping mapping
	) throws IOException, ServletException {

		boolean result = super.processForward(
			request,response,mapping
		);

		RequestProcessorFilter filter = 
			this.lookupFilter("processForward");

		if ( filter != null ) {
			result = filter.processForward(
				request, response, mapping, result
			);
		}
		return result;

	}

	protected boolean processInclude(
			HttpServletRequest request,
			HttpServletResponse response,
			ActionMapping mapping
	) throws IOException, ServletException {

		boolean result = super.processInclude(
			request,response,mapping
		);

		RequestProcessorFilter filter = 
			this.lookupFilter("processInclude");

		if ( filter != null ) {
			result = filter.processInclude(
				request, response, mapping, result
			);
		}
		return result;
	}

	/**
	 * The filter can supply a mapping when the parent found none, or return null to end
	 * processing.
	 */
	protected ActionMapping processMapping(
			HttpServletRequest request,
			HttpServletResponse response,
			final String path
	) throws IOException {
		ActionMapping result = super.processMapping(
			request, response, path
		);

		RequestProcessorFilter filter = 
			this.lookupFilter("processMapping");

		if ( filter != null ) {
			result = filter.processMapping(
				request,response,path,result
			);
		}
		return result;
	}

	/**
	 * The filter receives both the original request and the parent's result, which may be a
	 * wrapper. Whatever it returns is the request used by the later steps.
	 */
	protected HttpServletRequest processMultipart(
			HttpServletRequest request
	) {

		HttpServletRequest result = super.processMultipart(
			request
		);

		RequestProcessorFilter filter = 
			this.lookupFilter("processMultipart");

		if ( filter != null ) {
			result = filter.processMultipart( 
				request, result
			);
		}
		return result;
	}

	protected String processPath(
			HttpServletRequest request,
			HttpServletResponse response
	) throws IOException {

		String result = super.processPath( 
			request, response
		);

		RequestProcessorFilter filter = 
			this.lookupFilter("processPath");

		if ( filter != null ) {
			result = filter.processPath( 
				request, response, result
			);
		}
		return result;
	}

	protected boolean processPreprocess(
			HttpServletRequest request,
			HttpServletResponse response
	) {
		boolean result = super.processPreprocess(
			request, response
		);

		RequestProcessorFilter filter = 
			this.lookupFilter("processPreprocess");

		if ( filter != null ) {
			result = filter.processPreprocess( 
				request, response, result
			);
		}
		return result;
	}

	protected boolean processRoles(
			HttpServletRequest request,
			HttpServletResponse response,
			ActionMapping mapping
	) throws IOException, ServletException {

		boolean result = super.processRoles(
			request, response, mapping
		);

		RequestProcessorFilter filter = 
			this.lookupFilter("processRoles");

		if ( filter != null ) {
			result = filter.processRoles(
				request,response,mapping,result
			);
		}
		return result;
	}

	protected boolean processValidate(
			HttpServletRequest request,
			HttpServletResponse response,
			ActionForm form,
			ActionMapping mapping
	) throws IOException, ServletException {
		boolean result = super.processValidate(
			request, response, form, mapping
		);

		RequestProcessorFilter filter = 
			this.lookupFilter("processValidate");

		if ( filter != null ) {
			result = filter.processValidate( 
				request, response, form, mapping, result
			);
		}
		return result;
	}

}
