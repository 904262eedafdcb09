/*
 * Shows a requested page inside a Tiles layout. The mapping's "layout" forward names the layout
 * definition, and the path from processPath plus ".jsp" becomes the value of the layout attribute
 * named by the mapping's parameter. That page must exist before the definition is copied and
 * changed. Any exception is logged and rethrown.
 */
package com.norrefen.struts.actions;

import com.norrefen.struts.util.ForwardNotFoundException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.tiles.ComponentDefinition;
import org.apache.struts.tiles.DefinitionsUtil;
import org.apache.struts.tiles.TilesUtil;

public class TilesSmartForwardingAction extends SmartForwardingAction
{
  private static final Log log = LogFactory.getLog(TilesSmartForwardingAction.class);
  
  public ActionForward execute(ActionMapping mapping,
                               ActionForm    p_form,
                               HttpServletRequest request,
                               HttpServletResponse response) throws Exception
  {
    // Fetched before the try: if no "layout" forward exists this is null, and forward.getPath()
    // below throws inside the try.
    ActionForward forward = mapping.findForward("layout");
    try
    {
      String param = mapping.getParameter();
      if (param == null) throw new JspException("Parameter attribute of the action mapping not specified.");
      // For example, with parameter "body" and processPath returning "/menus/home", the attribute
      // body is set to "/menus/home.jsp".
      String bodyPage = processPath(request, response) + ".jsp";
      // getResource returns null when nothing exists at that path, so a missing page fails here
      // instead of inside the layout.
      if (getServlet().getServletContext().getResource(bodyPage) == null)
      {
        // Requested page not found
        log.error("Requested page ["+bodyPage+"] not found. Throwing ForwardNotFoundException.");
        throw new ForwardNotFoundException("SmartForwardingAction.forwardNotFound", bodyPage);
      }
      // Retrieve attributes for layout page
      ComponentDefinition definition = new ComponentDefinition(TilesUtil.getDefinition(forward.getPath(), request, getServlet().getServletContext()));
      log.info("Setting layout ["+forward.getPath()+"] attribute ["+param+"] to value: [" + bodyPage + "]");
      // Override body page attribute in this request's copy of the layout page definition,
      // shown by forwarding to the layout page itself
      definition.put(param, bodyPage);
      DefinitionsUtil.setActionDefinition(request, definition);
     
      return new ActionForward(definition.getPath());
    }
    catch (Exception ex)
    {
      log.error(ex);
      throw ex;
    }
    
  }

}
