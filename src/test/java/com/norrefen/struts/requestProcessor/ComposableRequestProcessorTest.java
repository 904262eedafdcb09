/*
 * Checks the request processor chosen in struts-config and the hooks that ExamplePlugIn and
 * TilesPlugin place in the servlet context. A hook is found under the module prefix, then
 * "/requestProcessor/", then "filter/", "pre/" or "post/" for filters and wrappers, then the step
 * name; the default module's prefix is empty, so its keys start with "/requestProcessor". Hooks
 * live in the shared context, so a test that adds some must remove them to leave later tests
 * unaffected.
 */
package com.norrefen.struts.requestProcessor;

import static com.norrefen.struts.ExampleApp.CONTEXT;
import static com.norrefen.struts.ExampleApp.perform;
import static com.norrefen.struts.ExampleApp.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.apache.struts.Globals;
import org.apache.struts.config.impl.ModuleConfigImpl;
import org.apache.struts.config.PlugInConfig;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

import com.norrefen.struts.ExampleApp;
import com.norrefen.struts.plugins.TilesPlugin;

public class ComposableRequestProcessorTest
{
  private static AbstractComposableRequestProcessor processor() throws Exception
  {
    // Struts creates the processor on the first request and stores it in the context, so one
    // request is sent before reading it.
    perform(request("/index.do"));
    return (AbstractComposableRequestProcessor) CONTEXT.getAttribute(Globals.REQUEST_PROCESSOR_KEY);
  }

  @Test
  public void requestsGoThroughTheConfiguredProcessor() throws Exception
  {
    assertSame(WrappedAndFilteredComposableRequestProcessor.class, processor().getClass());
    assertEquals("/index.jsp", perform(request("/index.do")).getForwardedUrl());
  }

  @Test
  public void filterAndWrappersChangeTheResponse() throws Exception
  {
    // AliasFilter turns the path "/home" into "/index", so index.jsp is forwarded to; the pre
    // wrapper adds its header before the step and the post wrapper after it, giving the order pre,
    // post.
    MockHttpServletResponse response = perform(request("/home.do"));
    assertEquals("/index.jsp", response.getForwardedUrl());
    assertEquals(Arrays.asList("pre", "post"), response.getHeaders("X-Wrapped"));
  }

  @Test
  public void tilesPluginBridgeRendersDefinitions() throws Exception
  {
    // TilesPlugin is registered for the processForwardConfig step, so a forward to "site.layout",
    // a definition name rather than a path, is rendered through layout.jsp and leaves a component
    // context in the request.
    assertTrue(CONTEXT.getAttribute("/requestProcessor/processForwardConfig") instanceof TilesPlugin);
    MockHttpServletRequest request = request("/goto.do", "path", "site.layout");
    assertEquals("/layout.jsp", perform(request).getForwardedUrl());
    assertTrue(request.getAttribute("org.apache.struts.taglib.tiles.CompContext") != null);
  }

  @Test
  public void objectsOfTheWrongTypeArePassedOver() throws Exception
  {
    String[] keys = { "/requestProcessor/processMapping", "/requestProcessor/filter/processMapping",
                      "/requestProcessor/pre/processMapping", "/requestProcessor/post/processMapping" };
    // A String stored under each hook key is not of any hook type, and the request is still served
    // normally; the finally removes the keys so the shared context is left as it was found.
    for (int i = 0; i < keys.length; i++) CONTEXT.setAttribute(keys[i], "wrong type");
    try
    {
      assertEquals("/index.jsp", perform(request("/index.do")).getForwardedUrl());
    }
    finally
    {
      for (int i = 0; i < keys.length; i++) CONTEXT.removeAttribute(keys[i]);
    }
  }

  @Test
  public void tilesPluginKeysCarryTheModulePrefix() throws Exception
  {
    TilesPlugin plugin = new TilesPlugin();
    PlugInConfig config = new PlugInConfig();
    config.addProperty("definitions-config", "/WEB-INF/tiles-defs.xml");
    plugin.setCurrentPlugInConfigObject(config);
    // Under module "/admin" the plug-in registers itself for three steps, each key starting with
    // that prefix; these entries stay in the shared context after the test.
    plugin.init(ExampleApp.SERVLET, new ModuleConfigImpl("/admin"));
    assertSame(plugin, CONTEXT.getAttribute("/admin/requestProcessor/processForwardConfig"));
    assertSame(plugin, CONTEXT.getAttribute("/admin/requestProcessor/internalModuleRelativeForward"));
    assertSame(plugin, CONTEXT.getAttribute("/admin/requestProcessor/internalModuleRelativeInclude"));
  }

  @Test
  public void proxyAdapterRunsTheDelegatesOwnStep() throws Exception
  {
    AbstractComposableRequestProcessor processor = processor();
    // The proxy hands each step to the delegate: processMapping with "/calc" returns the mapping
    // whose action type is CalculatorAction, and processPath cuts ".do" from "/pages/about.do".
    RequestProcessorBridgeProxyAdapter proxy = new RequestProcessorBridgeProxyAdapter();
    proxy.setDelegate(processor);
    MockHttpServletRequest request = request("/pages/about.do");
    assertEquals("com.norrefen.struts.example.CalculatorAction",
                 proxy.processMapping(request, null, "/calc").getType());
    assertEquals("/pages/about", proxy.processPath(request, null));
  }
}
