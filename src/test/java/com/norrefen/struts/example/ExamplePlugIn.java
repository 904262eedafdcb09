package com.norrefen.struts.example;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionServlet;
import org.apache.struts.action.PlugIn;
import org.apache.struts.config.ModuleConfig;

import com.norrefen.struts.requestProcessor.RequestProcessorFilterAdapter;
import com.norrefen.struts.requestProcessor.RequestProcessorWrapperAdapter;
import com.norrefen.struts.requestProcessor.Symbols;

/**
 * Example plug-in: registers a filter and a pre and a post wrapper for the
 * processPath step under the module-scoped keys that the processors read.
 */
public class ExamplePlugIn implements PlugIn
{
  public void init(ActionServlet servlet, ModuleConfig moduleConfig)
  {
    String scope = moduleConfig.getPrefix() + Symbols.requestProcessorScopePrefix();
    ServletContext context = servlet.getServletContext();
    context.setAttribute(scope + "/filter/" + Symbols.PROCESS_PATH, new AliasFilter());
    context.setAttribute(scope + "/pre/" + Symbols.PROCESS_PATH, new HeaderWrapper("pre"));
    context.setAttribute(scope + "/post/" + Symbols.PROCESS_PATH, new HeaderWrapper("post"));
  }

  public void destroy()
  {
  }

  /** Serves the path /home as /index. */
  static class AliasFilter extends RequestProcessorFilterAdapter
  {
    public String processPath(HttpServletRequest request, HttpServletResponse response, String result)
    {
      return "/home".equals(result) ? "/index" : result;
    }
  }

  /** Adds its label to the X-Wrapped response header. */
  static class HeaderWrapper extends RequestProcessorWrapperAdapter
  {
    private final String label;

    HeaderWrapper(String label)
    {
      this.label = label;
    }

    public void processPath(HttpServletRequest request, HttpServletResponse response)
    {
      response.addHeader("X-Wrapped", label);
    }
  }
}
