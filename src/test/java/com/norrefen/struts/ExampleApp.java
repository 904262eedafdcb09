/*
 * Starts one Struts ActionServlet when the class loads, on a mock servlet context whose resources
 * come from src/test/webapp, and offers helpers that build GET requests and run them through that
 * servlet. Static fields are set in the order they are written, so CONTEXT already exists when
 * start() reads it. Every test shares this servlet and context, so an attribute one test sets or
 * removes is seen by the tests that run after it.
 */
package com.norrefen.struts;

import javax.servlet.ServletException;

import org.apache.struts.action.ActionServlet;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;

/**
 * The example web application's ActionServlet, initialised once on
 * src/test/webapp and driven with servlet mocks.
 */
public final class ExampleApp
{
  public static final MockServletContext CONTEXT =
    new MockServletContext("src/test/webapp", new FileSystemResourceLoader());

  public static final ActionServlet SERVLET = start();

  private static ActionServlet start()
  {
    MockServletConfig config = new MockServletConfig(CONTEXT, "action");
    // The "config" init parameter tells the servlet where its Struts config is; the path is looked
    // up in the context, so it resolves under src/test/webapp.
    config.addInitParameter("config", "/WEB-INF/struts-config.xml");
    ActionServlet servlet = new ActionServlet();
    try
    {
      servlet.init(config);
    }
    catch (ServletException e)
    {
      // A static initialiser cannot throw a checked exception, so it is wrapped; if init fails,
      // the first use of the class fails with ExceptionInInitializerError.
      throw new IllegalStateException(e);
    }
    return servlet;
  }

  /** A GET of the servlet path with parameters given as name, value, ... */
  public static MockHttpServletRequest request(String servletPath, String... parameters)
  {
    MockHttpServletRequest request = new MockHttpServletRequest(CONTEXT, "GET", servletPath);
    // The mock takes its third argument as the request URI only, and Struts picks the action from
    // the servlet path, so the path is set here as well.
    request.setServletPath(servletPath);
    // Parameters must come in name, value pairs: ("a", "6", "b") fails with
    // ArrayIndexOutOfBoundsException when i is 2.
    for (int i = 0; i < parameters.length; i += 2)
    {
      request.addParameter(parameters[i], parameters[i + 1]);
    }
    return request;
  }

  public static MockHttpServletResponse perform(MockHttpServletRequest request)
    throws Exception
  {
    MockHttpServletResponse response = new MockHttpServletResponse();
    // The mock dispatcher does not render a forward target; it only records it on the response,
    // which is where tests read getForwardedUrl().
    SERVLET.doGet(request, response);
    return response;
  }
}
