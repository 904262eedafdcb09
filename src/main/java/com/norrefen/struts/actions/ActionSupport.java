package com.norrefen.struts.actions;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

/**
 * ActionSupport serves as a convenience base class including 
 * logging, message resource and runtime error support.
 */
public class ActionSupport extends Action
{
	 
    // Log instance variable 
    private Log log = LogFactory.getLog(this.getClass());
	
    // logger for the concrete action class
    protected Log log()
    {
        return log;
    }
    
    /**
     * pre and post execute methods 
     */
    protected void preAction(ActionMapping mapping,
                             ActionForm form,
                             HttpServletRequest request,
                             HttpServletResponse response)
            throws Exception 
    {}
 
    /**
     * allow post action processing; returns the forward to use
     */
    protected ActionForward postAction(ActionMapping mapping,
                             ActionForm form,
                             HttpServletRequest request,
                             HttpServletResponse response,
                             ActionForward result)
            throws Exception 
    {
    	return result;
    }    
    
    /** MessageResources instance variable name. */
    private MessageResources messages =
        MessageResources.getMessageResources(this.getClass().getName());


    /**
     * Actions may use this to obtain message resource
     * string values from the resources named after
     * the concrete action class.
     */
    protected MessageResources messages()
    {
        return messages;
    }

    
    /**
     * Utility method for dealing with runtime errors:
     * logs the error and sends an HTTP 500 response.
     * @param response HTTP response to send error.
     * @param msg      Useful error message.
     * @param e        Exception creating the error.
     */
    protected void handleRuntimeError(HttpServletResponse response, String msg, Exception e)
    {
        log().error(msg, e);

		        try
			          {
		                 response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, msg);
		            }
		        catch (IOException IOE)
		           {
		                log().error("IOException in handleRuntimeError()", IOE);
		            }
    }
    /**
     * Utility method for dealing with runtime errors:
     * logs the error and sends an HTTP 500 response.
     * @param response HTTP response to send error.
     * @param msg      Useful error message.
     */
    protected void handleRuntimeError(HttpServletResponse response, String msg)
    {
    	handleRuntimeError(response, msg, null);
    }
    
}
