package com.norrefen.struts.actions;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
* Dispatches to a public method of the subclass chosen by name.
* 
* <p>
* Mapping parameters can be either the HTTP request
* parameter or the exact method.  For instance, one
* could use <TT>method:add</TT> as the parameter which would
* utilize <TT>ActionForward add()</TT>
* or one could specify <TT>search</TT> as a value which would
* get the <TT>search</TT> request parameter and substitute 
* in that value.
 *
*/
public class DispatchAction extends ActionSupport
{
    
  private Class[] types =
  new Class[] { ActionMapping.class,
  			ActionForm.class, 
		  	HttpServletRequest.class,
		  	HttpServletResponse.class};
  private String defaultMethodName = null;
 
  public Class[] getTypes() { return types; }
  public void setTypes (Class[] arg) { types = arg; }
  public String getDefaultMethodName() { return defaultMethodName; }
  public void setDefaultMethodName(String arg) { defaultMethodName = arg; }

  protected HashMap methods = new HashMap();

  /***********************
	 * Over-ride these with your own. Usually used for simple forward purposes without 
	 * actions
	 */
	protected ActionForward handleMissingParameter(ActionMapping mapping,
                                                ActionForm form,
                                                HttpServletRequest request,
                                                HttpServletResponse response)
	{
		log().error("missing parameter");
		return null;
	}
	protected ActionForward handleMissingArgument(ActionMapping mapping,
                                                ActionForm form,
                                                HttpServletRequest request,
                                                HttpServletResponse response)
	{
		log().error("missing argument");
		return null;
	}
  
  protected ActionForward unspecified(ActionMapping mapping,
                                      ActionForm form,
                                      HttpServletRequest request,
                                      HttpServletResponse response)
  throws Exception
  {
    log().error("unspecified");
    log().error(messages().getMessage("dispatch.default.unspecified"));
    throw new Exception("Unspecified!");
  }


	/**
 * Builds the arguments passed to the dispatched method;
 * override to supply different ones.
 */
	protected Object[] getArguments(ActionMapping mapping,
																	ActionForm form,
																	HttpServletRequest request,
																	HttpServletResponse response)
	{
		return new Object[]{ mapping, form, request, response };
	}

	
	/**
   * Resolves the method name from the mapping parameter (or the request)
   * and dispatches to it, surrounded by preAction and postAction.
 */
	final public ActionForward execute(ActionMapping mapping,
																		 ActionForm form,
																		 HttpServletRequest request,
																		 HttpServletResponse response)
		throws Exception
	{ preAction(mapping, form, request, response);
		ActionForward result = null;

		String name = null;

		String parameter = mapping.getParameter();
		if (parameter == null)
		{
			result = handleMissingParameter(mapping, form, request, response);
			if (result != null)
			{
				return result;
			}
			name = getDefaultMethodName();
		}
		else
		{
			if (parameter.startsWith("method:"))
			{
				name = parameter.substring(7);
				log().trace("parameter was of form method:[name], name='" + name + "'");
			}
			else
			{
				name = request.getParameter(parameter);
				log().trace("parameter was not of form method:[name], from request, name='" + name + "'");
      }
			if (name == null)
			{
				result = handleMissingArgument(mapping, form, request, response);
				if (result != null)
				{
					return result;
				}
				name = getDefaultMethodName();
			}
		}

		if (name != null)
		{
			log().trace("method name ='" + name + "', getting arguments");
			Object[] arguments = getArguments(mapping, form, request, response);
      log().trace("dispatching to '"+name+"'");
			result = dispatch(name, arguments, response, mapping);
      log().trace("result from method '"+name+"' is "+result);
		}
    result = postAction(mapping, form, request, response, result);
		return result;
	}

	protected Method lookupMethod(String name)
		throws NoSuchMethodException
	{
		synchronized(methods)
		{
			// execute has the dispatch signature too; dispatching to it would recurse without end
			if ("execute".equals(name)) throw new NoSuchMethodException(name);
			Method method = (Method) methods.get(name);
			if (method == null)
			{
				method = getClass().getMethod(name, getTypes());
				methods.put(name, method);
			}
			return method;
		}
	}

	/****************
	 * Dispatch to an ActionForward-returning method which lives in the action handler.
	 *
	 * @param name the name of the method to execute
	 * @param arguments the arguments to pass to the method to be called
	 */
	protected ActionForward dispatch(String name, Object arguments[], HttpServletResponse response, ActionMapping mapping)
		throws Exception
	{
		for (int i = 0; i < arguments.length; i++)
		{
			log().trace("display('"+name+"')::ARGUMENT["+i+"] = "+arguments[i]);
		}
		try
			{ return (ActionForward) lookupMethod(name).invoke(this, arguments);
			} 
		catch (NoSuchMethodException ne)
			{ handleRuntimeError(response, "no such method", ne);
			  return null;
			} 
		catch (ClassCastException ce)
			{ handleRuntimeError(response, "class cast", ce);
			  return null;
			} 
	catch (IllegalAccessException e)
			{ handleRuntimeError(response, "illegal access error", e);
			  return null;
			} 
	catch (InvocationTargetException e)
			{ 
			  Throwable throwable = e.getTargetException();
			  throwable.printStackTrace();
			  if (throwable instanceof Exception)
				  { throw (Exception) throwable;
					}
				else
					{ handleRuntimeError(response, "strange throwable", e);
					  return null;
					}
			}
	}
}
