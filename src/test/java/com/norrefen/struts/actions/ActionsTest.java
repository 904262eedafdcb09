/*
 * Tests the action classes in two ways: end to end through ExampleApp's shared servlet, reading
 * the outcome from the mock response and from request attributes the action leaves, and directly
 * by calling execute with a hand-built ActionMapping and a null form. When an action refuses a
 * request during perform, the servlet reports it as a ServletException whose root cause is the
 * IllegalArgumentException; when execute is called directly, its exception reaches the test
 * unwrapped.
 */
package com.norrefen.struts.actions;

import static com.norrefen.struts.ExampleApp.perform;
import static com.norrefen.struts.ExampleApp.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import javax.servlet.ServletException;
import javax.servlet.jsp.JspException;

import org.apache.struts.Globals;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

import com.norrefen.struts.ExampleApp;

public class ActionsTest
{
  /**
   * The parameter is what the action reads from the mapping, and the forward is registered so
   * findForward can return that very instance, which the assertSame in the useMapping test depends
   * on.
   */
  private static ActionMapping mapping(String parameter, ActionForward forward)
  {
    ActionMapping mapping = new ActionMapping();
    mapping.setParameter(parameter);
    mapping.addForwardConfig(forward);
    return mapping;
  }

  @Test
  public void smartForwardingShowsThePageInTheLayout() throws Exception
  {
    // The ".do" extension is cut from the servlet path, giving "/pages/contact"; the page ends up
    // as the body of the layout, and the layout JSP is what gets forwarded to.
    MockHttpServletRequest request = request("/pages/contact.do");
    assertEquals("/layout.jsp", perform(request).getForwardedUrl());
    org.apache.struts.tiles.ComponentContext context = (org.apache.struts.tiles.ComponentContext)
      request.getAttribute("org.apache.struts.taglib.tiles.CompContext");
    assertEquals("/pages/contact.jsp", context.getAttribute("body").toString());
    // The shared site.layout definition still holds "/pages/about.jsp", so the body was changed
    // only in this request's component context, not in the definition.
    assertEquals("/pages/about.jsp", org.apache.struts.tiles.TilesUtil.getDefinition(
      "site.layout", request, ExampleApp.CONTEXT).getAttribute("body"));
  }

  @Test
  public void smartForwardingToAMissingPageEndsInForwardNotFound() throws Exception
  {
    MockHttpServletRequest request = request("/pages/nosuch.do");
    assertEquals("/notfound.jsp", perform(request).getForwardedUrl());
    ActionMessages errors = (ActionMessages) request.getAttribute(Globals.ERROR_KEY);
    // Only the first message is checked; its single value is the page path the action looked for.
    ActionMessage message = (ActionMessage) errors.get().next();
    assertEquals("SmartForwardingAction.forwardNotFound", message.getKey());
    assertEquals("/pages/nosuch.jsp", message.getValues()[0]);
  }

  @Test(expected = JspException.class)
  public void smartForwardingNeedsAParameter() throws Exception
  {
    TilesSmartForwardingAction action = new TilesSmartForwardingAction();
    action.setServlet(ExampleApp.SERVLET);
    // The mapping has a forward but no parameter, and the test expects that to fail with
    // JspException.
    action.execute(mapping(null, new ActionForward("layout", "site.layout", false)), null,
                   request("/pages/about.do"), new MockHttpServletResponse());
  }

  @Test
  public void dispatchByRequestParameterAndByMethodName() throws Exception
  {
    // The op parameter names the method to run: 6 * 7 gives Long 42.
    MockHttpServletRequest request = request("/calc.do", "op", "multiply", "a", "6", "b", "7");
    assertEquals("/result.jsp", perform(request).getForwardedUrl());
    assertEquals(Long.valueOf(42), request.getAttribute("result"));

    // No op parameter here; the /add.do mapping itself leads to add, so 2 + 3 gives 5.
    request = request("/add.do", "a", "2", "b", "3");
    assertEquals("/result.jsp", perform(request).getForwardedUrl());
    assertEquals(Long.valueOf(5), request.getAttribute("result"));
  }

  @Test
  public void dispatchWithoutMethodNameForwardsNowhere() throws Exception
  {
    // Without op no method runs: nothing is forwarded, the status stays 200 and no result is set.
    MockHttpServletRequest request = request("/calc.do", "a", "6", "b", "7");
    MockHttpServletResponse response = perform(request);
    assertNull(response.getForwardedUrl());
    assertEquals(200, response.getStatus());
    assertNull(request.getAttribute("result"));
  }

  @Test
  public void dispatchToUnknownMethodOrExecuteAnswers500() throws Exception
  {
    // "execute" is refused just like a name with no method, both ending in status 500 with the
    // message "no such method".
    String[] names = { "divide", "execute" };
    for (int i = 0; i < names.length; i++)
    {
      MockHttpServletResponse response = perform(request("/calc.do", "op", names[i]));
      assertEquals(500, response.getStatus());
      assertEquals("no such method", response.getErrorMessage());
    }
  }

  @Test
  public void gotoForwardsToThePathInTheRequest() throws Exception
  {
    // The target is recorded as given; the mock does not run the .do action it points at.
    assertEquals("/pages/about.do", perform(request("/go.do", "to", "/pages/about.do")).getForwardedUrl());
  }

  @Test
  public void gotoWithUseMappingFindsTheMappingsForward() throws Exception
  {
    ActionForward about = new ActionForward("about", "/pages/about.do", false);
    Goto action = new Goto();
    action.setUseMapping(true);
    // With useMapping the "to" value names one of the mapping's forwards rather than a path, and
    // that same forward object is returned; the null response shows this path never writes to it.
    assertSame(about, action.execute(mapping("to", about), null, request("/go.do", "to", "about"), null));
  }

  @Test
  public void gotoRefusesMissingAndOutsidePaths() throws Exception
  {
    // A missing "to" and a path under /WEB-INF are both refused.
    assertRefused(request("/go.do"));
    assertRefused(request("/go.do", "to", "/WEB-INF/struts-config.xml"));
  }

  @Test(expected = IllegalStateException.class)
  public void gotoNeedsAMappingParameter() throws Exception
  {
    // The mapping has no parameter, so Goto cannot know which request parameter to read and throws
    // at once.
    new Goto().execute(new ActionMapping(), null, request("/go.do"), null);
  }

  @Test
  public void gotoActionRedirects() throws Exception
  {
    MockHttpServletResponse response =
      perform(request("/goto.do", "path", "/some/page.jsp", "redirect", "true"));
    // With redirect=true the path is sent as a redirect and nothing is forwarded.
    assertEquals("/some/page.jsp", response.getRedirectedUrl());
    assertNull(response.getForwardedUrl());
  }

  @Test
  public void gotoActionPrefersTheMappingsForward() throws Exception
  {
    // A name that matches a mapping forward wins over path; "other" matches none, so path is used.
    assertEquals("/pages/about.do",
                 perform(request("/goto.do", "name", "about", "path", "/index.jsp")).getForwardedUrl());
    assertEquals("/index.jsp",
                 perform(request("/goto.do", "name", "other", "path", "/index.jsp")).getForwardedUrl());
  }

  @Test
  public void gotoActionNeedsANameOrAPathInsideTheApplication() throws Exception
  {
    assertRefused(request("/goto.do"));
    // An absolute URL outside the application is refused even when a redirect is asked for.
    assertRefused(request("/goto.do", "path", "http://example.org/", "redirect", "true"));
    assertRefused(request("/goto.do", "path", "/WEB-INF/web.xml"));
  }

  /**
   * fail() throws AssertionError, which the catch below does not take, so a request that goes
   * through fails the test.
   */
  private static void assertRefused(MockHttpServletRequest request) throws Exception
  {
    try
    {
      perform(request);
      fail();
    }
    catch (ServletException e)
    {
      assertTrue(e.getRootCause() instanceof IllegalArgumentException);
    }
  }
}
