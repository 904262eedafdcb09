package com.norrefen.struts.actions;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/** 
 * Redirect action.  Reads the request parameter named by the
 * mapping's parameter; if useMapping is set its value names a
 * forward of the mapping, otherwise it is used as the forward path.
 * <pre>
 *          &lt;action  path="/calendar"
 *  	                 type = "com.norrefen.struts.actions.Goto"
 *          		 name = ""scope="request"
 *             parameter="date"&gt;
 * 
 *    &lt;forward name="date" path="/menus/Calendar/date.jsp" /&gt;
 * 
 *   &lt;/action /&gt;
 * </pre>
 */
public final class Goto extends Action
{

  private boolean useMapping = false;
  public boolean useMapping() { return useMapping; }
  public void setUseMapping(boolean val) { useMapping = val; }
  

	public final ActionForward execute(ActionMapping mapping,
																		 ActionForm form,
																		 HttpServletRequest request,
																		 javax.servlet.http.HttpServletResponse response)
		throws java.lang.IllegalStateException
	{ 
	  String parm = mapping.getParameter();
	  if (parm == null)
  	  { throw new java.lang.IllegalStateException("parameter not set in config file");
  	  }
	  String value = request.getParameter(parm);
	  System.out.println("PARAMETER:"+parm+" = '"+value+"'");	
    ActionForward forward;
    if (useMapping())
      {
        forward = mapping.findForward(value);
      }
    else
      {      
        if (!GotoAction.isApplicationPath(value)) throw new IllegalArgumentException("Path missing or outside the application: " + value);
        forward = new ActionForward(value);
      }
	  
    return forward;
	}
}
