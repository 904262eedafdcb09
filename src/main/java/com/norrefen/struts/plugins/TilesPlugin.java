/*
 * Extends the Struts Tiles plug-in so that Tiles request handling is reached through this plug-in
 * rather than through the module's request processor. init creates a private TilesRequestProcessor
 * subclass and initializes it with the same servlet and module. It then registers the plug-in in
 * the servlet context under three per-module keys. The three methods those keys name delegate to
 * that processor, while the other RequestProcessorBridge methods are stubs that return null, false
 * or true, or do nothing.
 */
package com.norrefen.struts.plugins;

import com.norrefen.struts.requestProcessor.RequestProcessorBridge;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionServlet;
import org.apache.struts.config.ForwardConfig;
import org.apache.struts.config.ModuleConfig;
import org.apache.struts.tiles.TilesRequestProcessor;

public class TilesPlugin extends org.apache.struts.tiles.TilesPlugin
									implements RequestProcessorBridge {
    /**
     * Null until init runs, so the delegating methods below must not be called before init.
     */
    private shadowTilesRequestProcessor tilesRequestProcessor;

	public void init(ActionServlet servlet, ModuleConfig moduleConfig) throws ServletException {
		// The superclass Tiles setup runs first; this class skips only its request-processor-class
		// step.
		super.init(servlet, moduleConfig);
		
        if (log.isTraceEnabled()) {
            log.trace("creating shadow tiles request processor");
        }
        this.tilesRequestProcessor = new shadowTilesRequestProcessor(this);
        if (log.isTraceEnabled()) {
            log.trace("initializing shadow tiles request processor:"
                      + tilesRequestProcessor);
        }
        // The processor needs the same servlet and module as the plug-in before it can handle
        // forwards and includes.
        this.tilesRequestProcessor.init(servlet, moduleConfig);
        if (log.isTraceEnabled()) {
            log.trace("initializing shadow tiles request processor:"
                      + tilesRequestProcessor);
        }
        
        // Each key is the module prefix plus a fixed suffix. For example, prefix "/admin" gives
        // "/admin/requestProcessor/processForwardConfig", and the default module, with prefix "",
        // gives "/requestProcessor/processForwardConfig".
        String key = null;
        key = moduleConfig.getPrefix() + "/requestProcessor/" +
        	"internalModuleRelativeInclude";
		// All three keys map to this same plug-in object, whose delegating methods do the work.
		servlet.getServletContext().setAttribute(key, this);

        key = moduleConfig.getPrefix() + "/requestProcessor/" +
        "internalModuleRelativeForward";
		servlet.getServletContext().setAttribute(key, this);

        key = moduleConfig.getPrefix() + "/requestProcessor/" +
        	"processForwardConfig";
		servlet.getServletContext().setAttribute(key, this);
	}
	
	/**
	 * Replaces the inherited request-processor-class setup with a no-op that only logs. This class
	 * therefore makes no change to the module's processor class, and Tiles handling goes through
	 * shadowTilesRequestProcessor instead.
	 */
	protected void initRequestProcessorClass(ModuleConfig config) throws ServletException {
        if (log.isTraceEnabled()) {
            log.trace("we are ignoring the old request processor initialization, we've nothing to do");
        }
	}
	
	/** Exposes the protected TilesRequestProcessor methods to the plugin */
	private static class shadowTilesRequestProcessor
		extends TilesRequestProcessor {
		private final TilesPlugin owner;
		private shadowTilesRequestProcessor(TilesPlugin owner) {
			this.owner = owner;
		}
	
		public void callProcessForwardConfig(HttpServletRequest request,
	            HttpServletResponse response,
	            ForwardConfig forward) throws IOException, ServletException {
	        
	        // Each call method is a public pass-through to the protected TilesRequestProcessor
	        // method of the same base name, which the plug-in cannot reach on its own.
	        processForwardConfig(request, response, forward);
	    }
		
	    public void callInternalModuleRelativeForward(String uri,
	            HttpServletRequest request,
	            HttpServletResponse response)
	            throws IOException, ServletException {
	    	
	    	internalModuleRelativeForward(uri, request, response);
	    }
		
	    public void callInternalModuleRelativeInclude(String uri,
	            HttpServletRequest request,
	            HttpServletResponse response)
	            throws IOException, ServletException {
	    	
	    	internalModuleRelativeInclude(uri, request, response);
	    }
	}

	public Action processActionCreate(HttpServletRequest request, HttpServletResponse response, ActionMapping mapping)
			throws IOException {
		
		// Returns null without creating an Action; this phase does no work through the bridge.
		return null;
	}

	public ActionForm processActionForm(HttpServletRequest request, HttpServletResponse response, ActionMapping mapping) {
		return null;
	}

	public void processForwardConfig(HttpServletRequest request,
            HttpServletResponse response,
            ForwardConfig forward) throws IOException, ServletException {
		
		// Delegates so that TilesRequestProcessor can treat the forward path as a Tiles definition
		// name when one matches.
		tilesRequestProcessor.callProcessForwardConfig(request, response, forward);
	}

	public ActionForward processActionPerform(HttpServletRequest request,
			HttpServletResponse response,
			Action action,
			ActionForm form,
			ActionMapping mapping) throws IOException, ServletException {
		
		return null;
	}

	public void processContent(HttpServletRequest request,
			HttpServletResponse response) {

	}

	public ActionForward processException(HttpServletRequest request,
			HttpServletResponse response,
			java.lang.Exception exception,
			ActionForm form,
			ActionMapping mapping) throws IOException,
			ServletException {
		
		return null;
	}

	public boolean processForward(HttpServletRequest request,
			HttpServletResponse response,
			ActionMapping mapping) throws IOException, ServletException {
		
		return false;
	}

	public boolean processInclude(HttpServletRequest request,
			HttpServletResponse response,
			ActionMapping mapping) throws IOException, ServletException {
		
		return false;
	}

	public void processLocale(HttpServletRequest request,
			HttpServletResponse response) {
		
	}

	public ActionMapping processMapping(HttpServletRequest request,
			HttpServletResponse response,
			String path) throws IOException {
		
		return null;
	}

	public HttpServletRequest processMultipart(HttpServletRequest request) {
		return null;
	}

	public void processNoCache(HttpServletRequest request,
			HttpServletResponse response) {
		
	}

	public String processPath(HttpServletRequest request,
			HttpServletResponse response) throws IOException {
		
		return null;
	}

	public void processPopulate(HttpServletRequest request,
			HttpServletResponse response,
			ActionForm form,
			ActionMapping mapping) throws ServletException {
		
	}

	public boolean processPreprocess(HttpServletRequest request,
			HttpServletResponse response) {
		
		// The only stub that returns true; Struts reads true from processPreprocess as "continue
		// processing".
		return true;
	}

	public boolean processRoles(HttpServletRequest request,
			HttpServletResponse response,
			ActionMapping mapping) throws IOException, ServletException {
		
		return false;
	}

	public boolean processValidate(HttpServletRequest request,
			HttpServletResponse response,
			ActionForm form,
			ActionMapping mapping) throws IOException, ServletException {
		
		return false;
	}

	/**
	 * doForward and doInclude do nothing; forwards and includes go through the
	 * internalModuleRelative methods below.
	 */
	public void doForward(String uri,
			HttpServletRequest request,
			HttpServletResponse response) throws IOException, ServletException {

	}

	public void doInclude(String uri,
			HttpServletRequest request,
			HttpServletResponse response) throws IOException, ServletException {

	}

	public void internalModuleRelativeForward(String uri,
            HttpServletRequest request,
            HttpServletResponse response)
            throws IOException, ServletException {
    	
    	// Delegates to the processor, which resolves uri against the module prefix before
    	// forwarding.
    	tilesRequestProcessor.callInternalModuleRelativeForward(uri, request, response);
    }

	public void internalModuleRelativeInclude(String uri,
            HttpServletRequest request,
            HttpServletResponse response)
            throws IOException, ServletException {
    	
    	// Delegates to the processor, which resolves uri against the module prefix before
    	// including.
    	tilesRequestProcessor.callInternalModuleRelativeInclude(uri, request, response);
    }
}
