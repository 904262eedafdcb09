/*
 * Surrounds each request-processing step of the inherited processor with optional pre and post
 * hook objects. For every step name, init asks the application context for objects stored under
 * "/pre/<name>" and "/post/<name>" and keeps each RequestProcessorWrapper it finds in one of two
 * maps, keyed by the bare name. Each overriding step method looks up its two hooks by its own
 * name, calls the pre hook with the same arguments, runs the superclass step, calls the post hook,
 * and returns the superclass result. init must run before any step method, and destroy releases
 * both maps.
 */
package com.norrefen.struts.requestProcessor;

import java.io.IOException;
import java.io.Serializable;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections.FastHashMap;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionServlet;
import org.apache.struts.config.ForwardConfig;
import org.apache.struts.config.ModuleConfig;

/**
 * This <b>ComposableRequestProcessor</b> implements functionality
 * which wraps the calls to the delegate implementation, and allows
 * filtering on what methods actually forward to the underlying
 * delegate implementation.
 *
 * <p>For each method call, it looks up a pre and a post wrapper for
 * the method of the same name.  The pre wrapper is called before and
 * the post wrapper after the delegate implementation.
 */
public class WrappedAndFilteredComposableRequestProcessor
    extends FilteredComposableRequestProcessor
    implements Serializable
{
    /**
     * Prefix put in front of a step id when its pre hook is looked up in the application context;
     * pre_scopeId builds on it.
     */
    public static final String preScopePrefix() {
        return "/pre";
    }
    
    /**
     * Prefix put in front of a step id when its post hook is looked up; post_scopeId builds on it.
     */
    public static final String postScopePrefix() {
        return "/post";
    }
    
    /**
     * returns scope prefix + unique id of a pre wrapper
     */
    protected String pre_scopeId(String id) {
        // Joins the prefix and the id with no separator, so callers pass an id that already starts
        // with "/". For example, "/processPath" yields "/pre/processPath".
        return new StringBuffer().
            append(preScopePrefix()).
            append(id).
            toString();
    }
    
    /**
     * returns scope prefix + unique id of a post wrapper
     */    
    protected String post_scopeId(String id) {
        // Same joining as pre_scopeId but with the post prefix: "/doForward" yields
        // "/post/doForward".
        return new StringBuffer().
            append(postScopePrefix()).
            append(id).
            toString();
    }    
    
    /**
     * Map of pre wrapper objects. Typically this map will not be very large,
     * so no tweaking has been done to optimize the size parameters.
     */
    private Map preMap = new FastHashMap ();

    /**
     * Map of post wrapper objects. Typically this map will not be very large,
     * so no tweaking has been done to optimize the size parameters.
     */
    private Map postMap = new FastHashMap ();

    /**
     * Convenience function for loading named object from application context.
     * Performs casting of the retrieved object to a RequestProcessorWrapper.
     * If the object is not found, then calls the handleNullWrapperLookup.
     * If requested object is found, but it is not of kind
     * RequestProcessorWrapper, then the handleWrongTypeWrapperLookup method
     * is called.
     */
    protected RequestProcessorWrapper loadWrapperFromApplicationContext (String id) {
        // Asks the inherited lookup for the raw object. A null result gets one more chance through
        // handleNullWrapperLookup, whose default also gives null.
        Object obj = loadFromApplicationContext (id);
        if (obj == null) { 
            // object not found, take appropriate action
            obj = handleNullWrapperLookup(id);
        } 

        // Null here means neither the context nor the fallback produced anything, which the step
        // methods treat as no hook for this step.
        if (obj == null) {
            // wrapper not found
            return null;
        } else {
            // An object of another type is not cast. What becomes of it is left to
            // handleWrongTypeWrapperLookup, whose default logs it and returns null.
            if (obj instanceof RequestProcessorWrapper) {
                // wrapper successfully loaded
                return (RequestProcessorWrapper) obj;
            } else {
                return handleWrongTypeWrapperLookup(id, obj);
            }
        }
    }

    /**
     * Called by loadWrapperFromApplicationContext when the wrapper is not found.
     * Default implementation simply returns null, but subclasses can override
     */
    protected RequestProcessorWrapper handleNullWrapperLookup(String id) {
        // Returning null makes loadWrapperFromApplicationContext report no wrapper. An override
        // that returns a non-wrapper object is passed on to handleWrongTypeWrapperLookup rather
        // than cast.
        return null;
    }


    /**
     * Called by loadWrapperFromApplicationContext when the object with the
     * specified id is returned from applicationContext,
     * but it is not of type RequestProcessorWrapper.
     * Default implementation log message and returns null, but subclasses
     * can override.
     */
    protected RequestProcessorWrapper handleWrongTypeWrapperLookup(String id, Object object) {
        // This method is only reached with a non-null object, so object.getClass() is never called
        // on null here. The warning records the id, the value and its class name.
        if (log().isWarnEnabled()) {
            log().warn(new StringBuffer().
                       append("Handle Wrong Type Wrapper Lookup").
                       append(":: called with id='").append(id).
                       append("', and ").
                       append("object='").append(object).
                       append("', and ").
                       append("objectClass='").append(object.getClass().getName()).
                       append("', returning null").
                       toString());
        }
        // Returning null means the step runs without a hook under this id.
        return null;
    }

    /**
     * This method will try to get the pre wrapper from the map. If not found, then the method is a miss and the wrapper is then loaded from App context.
     */
    private RequestProcessorWrapper lookupPreWrapper(final String id) {
        // Label used only as the start of the trace messages below.
        final String method = "lookupPreWrapper";
        // Checks the map that init filled first. It is keyed by the bare step name, such as
        // "processLocale".
        RequestProcessorWrapper result = (RequestProcessorWrapper) this.preMap.get(id);
        if (log().isTraceEnabled()) {
            log().trace(new StringBuffer().append(method).append("looked up '").
                append(id).append("' from cache, found ").append(result).toString());
        }
        // On a miss the id gets a leading "/" and the pre prefix, so "processLocale" becomes
        // "/pre/processLocale". The loaded wrapper is returned but not put into preMap, so a step
        // with no registered hook repeats this context lookup on every call.
        if (result == null) {
            result = loadWrapperFromApplicationContext( pre_scopeId(new StringBuffer().append("/").append(id).toString() ));
            if (log().isTraceEnabled()) {
                log().trace(new StringBuffer().append(method).append("looked up '").
                    append(id).append("' from app context, found ").append(result).toString());
            }
        }
        // Null when neither the map nor the context has a wrapper; the step methods then skip the
        // pre call.
        return result;
    }
    
    /**
     * This method will try to get the post wrapper from the map. If not found, then the method is a miss and the wrapper is then loaded from App context.
     */
    private RequestProcessorWrapper lookupPostWrapper(final String id) {
        final String method = "lookupPostWrapper";
        // Works the same way as lookupPreWrapper but reads postMap and builds "/post/" ids, so on
        // a miss "doInclude" becomes "/post/doInclude".
        RequestProcessorWrapper result = (RequestProcessorWrapper) this.postMap.get(id);
        if (log().isTraceEnabled()) {
            log().trace(new StringBuffer().append(method).append("looked up '").
                append(id).append("' from cache, found ").append(result).toString());
        }
        // A miss is not stored back into postMap, so a missing post hook is looked up again in the
        // context on each call.
        if (result == null) {
            result = loadWrapperFromApplicationContext( post_scopeId(new StringBuffer().append("/").append(id).toString() ));
            if (log().isTraceEnabled()) {
                log().trace(new StringBuffer().append(method).append("looked up '").
                    append(id).append("' from app context, found ").append(result).toString());
            }
        }
        return result;
    }    

    /**
     * Releases both hook maps, then lets the superclass finish its own teardown.
     */
    public void destroy() {
        log().trace("doLocalDelete();");
        this.preMap = null;
        this.postMap = null;
        super.destroy();
    }

    /**
     * The superclass is initialized before any hook lookup. Then each name in Symbols.methodNames
     * is tried once for a pre hook and once for a post hook.
     */
    public void init(ActionServlet servlet, ModuleConfig moduleConfig) throws ServletException {
        super.init(servlet, moduleConfig);
        // initialize the wrapper maps. For each method name,
        // there may be a pre and a post wrapper associated. Look up each one.        
        if (log().isTraceEnabled()) {
            log().trace("Initializing request processing wrapper for module " + moduleConfig.getPrefix());
        }

        // For each step name the pre hook id is "/pre/" plus the name. Only non-null wrappers
        // enter preMap, keyed by the bare name, so a name with no hook leaves no entry and falls
        // back to a context lookup per call.
        for (int i = 0; i < com.norrefen.struts.requestProcessor.Symbols.methodNames.length; i ++) {
            String methodName  = com.norrefen.struts.requestProcessor.Symbols.methodNames[i];
            RequestProcessorWrapper wrapper = loadWrapperFromApplicationContext( pre_scopeId( new StringBuffer().append("/").append(methodName).toString() ));
            if (wrapper != null) {
                this.preMap.put(com.norrefen.struts.requestProcessor.Symbols.methodNames[i], wrapper);
            }

            // The trace line is written whether or not a wrapper was found, and shows null for a
            // missing one.
            if (log().isTraceEnabled()) {
                log().trace(new StringBuffer().
                    append("pre wrapper registered for '").append(methodName).append("', ").
                    append("pre='").append(wrapper).append("'").
                    toString());
            }
        }

        // A second pass does the same for post hooks: "/post/" ids, stored in postMap under the
        // bare name.
        for (int i = 0; i < com.norrefen.struts.requestProcessor.Symbols.methodNames.length; i ++) 
        {
            String methodName  = com.norrefen.struts.requestProcessor.Symbols.methodNames[i];
            RequestProcessorWrapper wrapper = loadWrapperFromApplicationContext( post_scopeId( new StringBuffer().append("/").append(methodName).toString() ));
            if (wrapper != null) {
                this.postMap.put(com.norrefen.struts.requestProcessor.Symbols.methodNames[i], wrapper);
            }

            if (log().isTraceEnabled()) {
                log().trace(new StringBuffer().
                    append("post wrapper registered for '").append(methodName).append("', ").         
                    append("post='").append(wrapper).append("'").
                    toString());
            }
        }
    }

    /**
     * Creates the action through the superclass, with the processActionCreate hooks around it. The
     * hooks get the same request, response and mapping, and their own results are not used, so
     * they cannot replace the created Action.
     */
    protected Action processActionCreate(
            HttpServletRequest request,
            HttpServletResponse response,
            ActionMapping mapping)
            throws IOException
    {
        Action result = null;
    
        // Both hooks are resolved before either runs, so work done by the pre hook cannot change
        // which post hook is used for this call.
        RequestProcessorWrapper pre = lookupPreWrapper( "processActionCreate");
        RequestProcessorWrapper post = lookupPostWrapper( "processActionCreate");    
    
        if (pre != null) {
            pre.processActionCreate(request, response, mapping);
        }
    
        // The superclass call sits between the hooks. If the pre hook throws, it never runs, and
        // if it throws, the post hook is skipped.
        result = super.processActionCreate(request, response, mapping);   
            
        if (post != null) {
            post.processActionCreate(request, response, mapping);
        }
        return result;
    }
    
    /**
     * Same pre, superclass, post order for form lookup. The ActionForm returned always comes from
     * the superclass, and anything the hooks return is discarded.
     */
    protected ActionForm processActionForm(
        HttpServletRequest request,
        HttpServletResponse response,
        ActionMapping mapping)
        {
            ActionForm result = null;
            RequestProcessorWrapper pre = lookupPreWrapper( "processActionForm");
            RequestProcessorWrapper post = lookupPostWrapper( "processActionForm");    
    
            if (pre != null) {
                pre.processActionForm(request, response, mapping);
            }
    
            result = super.processActionForm(request, response, mapping);   
            
            if (post != null) {
                post.processActionForm(request, response, mapping);
            }
            return result;
    
        }
    
    /**
     * Brackets the superclass handling of the ForwardConfig. The post hook runs only after the
     * superclass call has returned normally, and it receives the same forward object.
     */
    protected void processForwardConfig(
        HttpServletRequest request,
        HttpServletResponse response,
        ForwardConfig forward)
        throws IOException, ServletException
    {
        RequestProcessorWrapper pre = lookupPreWrapper( "processForwardConfig");
        RequestProcessorWrapper post = lookupPostWrapper( "processForwardConfig");    
    
        if (pre != null) {
            pre.processForwardConfig(request, response, forward);
        }
    
        super.processForwardConfig(request, response, forward);   
            
        if (post != null) {
            post.processForwardConfig(request, response, forward);
        }
    }
    
    /**
     * The hooks see the action, form and mapping that the superclass uses. The ActionForward
     * returned is the superclass one, so a post hook can inspect the state but cannot replace the
     * result through this method.
     */
    protected org.apache.struts.action.ActionForward processActionPerform(
        javax.servlet.http.HttpServletRequest request,
        javax.servlet.http.HttpServletResponse response,
        org.apache.struts.action.Action action,
        org.apache.struts.action.ActionForm form,
        org.apache.struts.action.ActionMapping mapping)
        throws IOException, ServletException
    {
        org.apache.struts.action.ActionForward result = null;
        RequestProcessorWrapper pre = lookupPreWrapper( "processActionPerform");
        RequestProcessorWrapper post = lookupPostWrapper( "processActionPerform");    
    
        if (pre != null) {
            pre.processActionPerform(request, response, action, form, mapping);
        }
    
        result = super.processActionPerform(request, response, action, form, mapping);   
            
        if (post != null) {
            post.processActionPerform(request, response, action, form, mapping);
        }
        return result;
    }
    
    /**
     * The pre hook runs before the superclass content handling and the post hook after it. None of
     * the three calls declares checked exceptions.
     */
    protected void processContent(javax.servlet.http.HttpServletRequest request,
        javax.servlet.http.HttpServletResponse response) {
        RequestProcessorWrapper pre = lookupPreWrapper( "processContent");
        RequestProcessorWrapper post = lookupPostWrapper( "processContent");    
    
        if (pre != null) {
            pre.processContent(request, response);
        }
    
        super.processContent(request, response);   
            
        if (post != null) {
            post.processContent(request, response);
        }    
    }
    
    /**
     * Wraps exception handling, and the same exception object is passed unchanged to both hooks.
     * If the superclass throws instead of returning a forward, control leaves before the post
     * hook.
     */
    protected org.apache.struts.action.ActionForward processException(
        javax.servlet.http.HttpServletRequest request,
        javax.servlet.http.HttpServletResponse response,
        java.lang.Exception exception,
        org.apache.struts.action.ActionForm form,
        org.apache.struts.action.ActionMapping mapping)
        throws IOException, ServletException
    {
        org.apache.struts.action.ActionForward result = null;
        RequestProcessorWrapper pre = lookupPreWrapper( "processException");
        RequestProcessorWrapper post = lookupPostWrapper( "processException");    
    
        if (pre != null) {
            pre.processException(request, response, exception, form, mapping);
        }
    
        result = 
            super.processException(
                                   request, 
                                   response, 
                                   exception, 
                                   form, 
                                   mapping);   
            
        if (post != null) {
            post.processException(
                                   request, 
                                   response, 
                                   exception, 
                                   form, 
                                   mapping);
        }
        return result;
    }
    
    /**
     * The boolean returned is only the superclass answer. The post hook runs whether that answer
     * is true or false, as long as the superclass returns normally.
     */
    protected boolean processForward(
        javax.servlet.http.HttpServletRequest request,
        javax.servlet.http.HttpServletResponse response,
        org.apache.struts.action.ActionMapping mapping)
        throws IOException, ServletException
    {
        boolean result = false;
        RequestProcessorWrapper pre = lookupPreWrapper( "processForward");
        RequestProcessorWrapper post = lookupPostWrapper( "processForward");    
    
        if (pre != null) {
            pre.processForward(
                                   request, 
                                   response, 
                                   mapping);
        }
    
        result = 
            super.processForward(
                                   request, 
                                   response, 
                                   mapping);   
            
        if (post != null) {
            post.processForward(
                                   request, 
                                   response, 
                                   mapping);
        }
        return result;
    }
    
    /**
     * Same pattern as processForward for include mappings: the hooks receive the mapping, and only
     * the superclass boolean is returned.
     */
    protected boolean processInclude(
        javax.servlet.http.HttpServletRequest request,
        javax.servlet.http.HttpServletResponse response,
        org.apache.struts.action.ActionMapping mapping)
        throws IOException, ServletException
    {
        boolean result = false;
        RequestProcessorWrapper pre = lookupPreWrapper( "processInclude");
        RequestProcessorWrapper post = lookupPostWrapper( "processInclude");    
    
        if (pre != null) {
            pre.processInclude(
                                   request, 
                                   response, 
                                   mapping);
        }
    
        result = 
            super.processInclude(
                                   request, 
                                   response, 
                                   mapping);   
            
        if (post != null) {
            post.processInclude(
                                   request, 
                                   response, 
                                   mapping);
        }
        return result;
    
    }
    
    /**
     * Locale handling with hooks around it. The hooks get the same request and response the
     * superclass later or earlier sees, with nothing returned.
     */
    protected void processLocale(
        javax.servlet.http.HttpServletRequest request,
        javax.servlet.http.HttpServletResponse response)
    {
        RequestProcessorWrapper pre = lookupPreWrapper( "processLocale");
        RequestProcessorWrapper post = lookupPostWrapper( "processLocale");    
    
        if (pre != null) {
            pre.processLocale(request, response);
        }
    
        super.processLocale(request, response);   
            
        if (post != null) {
            post.processLocale(request, response);
        }    
        
    }
    
    /**
     * The path is passed unchanged to the pre hook, the superclass and the post hook. Whatever
     * mapping the superclass returns, null included, is returned as is after the post hook has
     * run.
     */
    protected org.apache.struts.action.ActionMapping processMapping(
        javax.servlet.http.HttpServletRequest request,
        javax.servlet.http.HttpServletResponse response,
        java.lang.String path)
        throws IOException
    {
        org.apache.struts.action.ActionMapping result = null;
        RequestProcessorWrapper pre = lookupPreWrapper( "processMapping");
        RequestProcessorWrapper post = lookupPostWrapper( "processMapping");    
    
        if (pre != null) {
            pre.processMapping(request, response, path);
        }
    
        result = super.processMapping(request, response, path);   
            
        if (post != null) {
            post.processMapping(request, response, path);
        }
        return result;
    
    }
    
    /**
     * No-cache handling with hooks around it. The pre hook runs first, so anything the superclass
     * sets on the response afterwards follows the pre hook's changes.
     */
    protected void processNoCache(
        javax.servlet.http.HttpServletRequest request,
        javax.servlet.http.HttpServletResponse response)
    {
      RequestProcessorWrapper pre = lookupPreWrapper( "processNoCache");
        RequestProcessorWrapper post = lookupPostWrapper( "processNoCache");    
    
        if (pre != null) {
            pre.processNoCache(request, response);
        }
    
        super.processNoCache(request, response);   
            
        if (post != null) {
            post.processNoCache(request, response);
        }
    }
    
    /**
     * The post hook receives the request that came in, not the request the superclass returns, and
     * only the superclass result goes back to the caller.
     */
    protected javax.servlet.http.HttpServletRequest processMultipart(
                                                                     javax.servlet.http.HttpServletRequest request)
    {
        HttpServletRequest result = null;
        RequestProcessorWrapper pre = lookupPreWrapper( "processMultipart");
        RequestProcessorWrapper post = lookupPostWrapper( "processMultipart");    
    
        if (pre != null) {
            pre.processMultipart(request);
        }
    
        result = super.processMultipart(request);   
            
        if (post != null) {
            post.processMultipart(request);
        }    
        return result;
    }
    
    /**
     * The path string returned is computed only by the superclass. The pre hook sees the request
     * before that computation and the post hook after it.
     */
    protected String processPath(javax.servlet.http.HttpServletRequest request,
        javax.servlet.http.HttpServletResponse response)
    throws IOException
    {
        String result = null;
        RequestProcessorWrapper pre = lookupPreWrapper( "processPath");
        RequestProcessorWrapper post = lookupPostWrapper( "processPath");    
    
        if (pre != null) {
            pre.processPath(request, response);
        }
    
        result = super.processPath(request, response);   
            
        if (post != null) {
            post.processPath(request, response);
        }
        return result;
    
    }
    
    /**
     * Form population with hooks around it. The pre hook sees the form before the superclass
     * populates it and the post hook sees it afterwards, since all three calls get the same form
     * object.
     */
    protected void processPopulate(
                                   javax.servlet.http.HttpServletRequest request,
                                   javax.servlet.http.HttpServletResponse response,
                                   org.apache.struts.action.ActionForm form,
                                   org.apache.struts.action.ActionMapping mapping)
    throws ServletException
    {
        RequestProcessorWrapper pre = lookupPreWrapper( "processPopulate");
        RequestProcessorWrapper post = lookupPostWrapper( "processPopulate");    
    
        if (pre != null) {
            pre.processPopulate(request, response, form, mapping);
        }
    
        super.processPopulate(
                               request, 
                               response, 
                               form, 
                               mapping);   
            
        if (post != null) {
            post.processPopulate(request, response, form, mapping);
        }    
    }
    
    /**
     * The superclass answer decides the returned value. The post hook runs regardless of whether
     * that answer is true or false.
     */
    protected boolean processPreprocess(
        javax.servlet.http.HttpServletRequest request,
        javax.servlet.http.HttpServletResponse response)
    {
        boolean result = false;
        RequestProcessorWrapper pre = lookupPreWrapper( "processPreprocess");
        RequestProcessorWrapper post = lookupPostWrapper( "processPreprocess");    
    
        if (pre != null) {
            pre.processPreprocess(request, response);
        }
    
        result = 
            super.processPreprocess(
                                   request, 
                                   response);   
            
        if (post != null) {
            post.processPreprocess(request, response);
        }
        return result;
    
    }
    
    /**
     * Role checking with hooks around it. The post hook runs even when the superclass reports
     * false, provided the superclass returns rather than throws.
     */
    protected boolean processRoles(
                                   javax.servlet.http.HttpServletRequest request,
                                   javax.servlet.http.HttpServletResponse response,
                                   org.apache.struts.action.ActionMapping mapping)
    throws IOException, ServletException
    {
        boolean result = false;
        RequestProcessorWrapper pre = lookupPreWrapper( "processRoles");
        RequestProcessorWrapper post = lookupPostWrapper( "processRoles");    
    
        if (pre != null) {
            pre.processRoles(
                                   request, 
                                   response, 
                                   mapping);
        }
    
        result = 
            super.processRoles(
                                   request, 
                                   response, 
                                   mapping);   
            
        if (post != null) {
            post.processRoles(
                                   request, 
                                   response, 
                                   mapping);
        }    
        return result;
    }
    
    /**
     * Validation with hooks around it. Both hooks get the same form and mapping, and the returned
     * boolean comes only from the superclass.
     */
    protected boolean processValidate(
        javax.servlet.http.HttpServletRequest request,
        javax.servlet.http.HttpServletResponse response,
        org.apache.struts.action.ActionForm form,
        org.apache.struts.action.ActionMapping mapping)
        throws IOException, ServletException
    {
        boolean result = false;
        RequestProcessorWrapper pre = lookupPreWrapper( "processValidate");
        RequestProcessorWrapper post = lookupPostWrapper( "processValidate");    
    
        if (pre != null) {
            pre.processValidate(request, response, form, mapping);
        }
    
        result = super.processValidate(request, response, form, mapping);   
            
        if (post != null) {
            post.processValidate(request, response, form, mapping);
        }
        return result;    
    }
    
    /**
     * Forwarding to a uri with hooks around it. The uri string is the same for all three calls, so
     * a hook cannot redirect the forward through this method.
     */
    protected void doForward(
        java.lang.String uri,
        javax.servlet.http.HttpServletRequest request,
        javax.servlet.http.HttpServletResponse response)
        throws IOException, ServletException
    {
        RequestProcessorWrapper pre = lookupPreWrapper( "doForward");
        RequestProcessorWrapper post = lookupPostWrapper( "doForward");    
    
        if (pre != null) {
            pre.doForward(uri, request, response);
        }
    
        super.doForward(uri, request, response);   
            
        if (post != null) {
            post.doForward(uri, request, response);
        }
    }
    
    /**
     * Same bracketing as doForward, applied to including a uri; the post hook runs only if the
     * superclass include returns normally.
     */
    protected void doInclude(
        java.lang.String uri,
        javax.servlet.http.HttpServletRequest request,
        javax.servlet.http.HttpServletResponse response)
        throws IOException, ServletException
    {
        RequestProcessorWrapper pre = lookupPreWrapper( "doInclude");
        RequestProcessorWrapper post = lookupPostWrapper( "doInclude");    
    
        if (pre != null) {
            pre.doInclude(uri, request, response);
        }
    
        super.doInclude(uri, request, response);   
            
        if (post != null) {
            post.doInclude(uri, request, response);
        }
    }
    
    /**
     * Module-relative forward with hooks around it. The hooks receive the same uri, request and
     * response as the superclass call.
     */
    protected void internalModuleRelativeForward(String uri, HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
    {
        RequestProcessorWrapper pre = lookupPreWrapper( "internalModuleRelativeForward");
        RequestProcessorWrapper post = lookupPostWrapper( "internalModuleRelativeForward");    
    
        if (pre != null) {
            pre.internalModuleRelativeForward(uri, request, response);
        }
    
        super.internalModuleRelativeForward(uri, request, response);   
            
        if (post != null) {
            post.internalModuleRelativeForward(uri, request, response);
        }
    }
    
    /**
     * Module-relative include with the same pre, superclass, post order. An exception from any of
     * the three stops the remaining calls.
     */
    protected void internalModuleRelativeInclude(String uri, HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
    {
        RequestProcessorWrapper pre = lookupPreWrapper( "internalModuleRelativeInclude");
        RequestProcessorWrapper post = lookupPostWrapper( "internalModuleRelativeInclude");    
    
        if (pre != null) {
            pre.internalModuleRelativeInclude(uri, request, response);
        }
    
        super.internalModuleRelativeInclude(uri, request, response);   
            
        if (post != null) {
            post.internalModuleRelativeInclude(uri, request, response);
        }
    }
}
