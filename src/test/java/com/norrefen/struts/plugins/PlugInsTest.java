/*
 * Checks DigestingPlugIn and QuartzPlugIn. The plug-ins named in the example's struts-config
 * already ran when ExampleApp started, so some tests only read what they left in CONTEXT. Others
 * build a DigestingPlugIn by hand and call init with the shared servlet and a null ModuleConfig,
 * so each one publishes under its own key in the same shared context.
 */
package com.norrefen.struts.plugins;

import static com.norrefen.struts.ExampleApp.CONTEXT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;

import javax.servlet.ServletException;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.RuleSetBase;
import org.junit.Test;
import org.quartz.Scheduler;

import com.norrefen.struts.ExampleApp;

public class PlugInsTest
{
  /**
   * Titles in the order the books appear in catalog.xml; the parsed list must equal this list
   * element by element.
   */
  private static final java.util.List TITLES =
    Arrays.asList(new String[] { "Struts in Practice", "Scheduling with Quartz" });

  /** The rules of the example's catalog-rules.xml, as a RuleSet class. */
  public static class CatalogRules extends RuleSetBase
  {
    /**
     * The root catalog element creates an ArrayList, and each catalog/book calls add with its
     * title attribute, so two book elements give a two-element list like TITLES.
     */
    public void addRuleInstances(Digester digester)
    {
      digester.addObjectCreate("catalog", ArrayList.class);
      digester.addCallMethod("catalog/book", "add", 1, new Class[] { Object.class });
      digester.addCallParam("catalog/book", 0, "title");
    }
  }

  private static DigestingPlugIn plugIn(String configPath, String configSource, String key)
  {
    DigestingPlugIn plugIn = new DigestingPlugIn();
    plugIn.setConfigPath(configPath);
    plugIn.setConfigSource(configSource);
    plugIn.setKey(key);
    return plugIn;
  }

  /**
   * fail() throws, so the return null is never reached; it is there only because the method must
   * return a value on every path.
   */
  private static Throwable initFailure(DigestingPlugIn plugIn)
  {
    try
    {
      plugIn.init(ExampleApp.SERVLET, null);
      fail();
      return null;
    }
    catch (ServletException e)
    {
      return e;
    }
  }

  @Test
  public void digestingPlugInPublishesTheParsedCatalog()
  {
    assertEquals(TITLES, CONTEXT.getAttribute("catalog"));
  }

  @Test
  public void digestingPlugInAppliesRuleSets() throws Exception
  {
    DigestingPlugIn plugIn = plugIn("/WEB-INF/catalog.xml", null, "rulesets");
    // The rulesets value is a comma-separated list of class names; the trailing comma shows an
    // empty entry is accepted.
    plugIn.setRulesets(PlugInsTest.CatalogRules.class.getName() + ",");
    plugIn.init(ExampleApp.SERVLET, null);
    assertEquals(TITLES, CONTEXT.getAttribute("rulesets"));
  }

  @Test
  public void digestingPlugInWithPushPublishesItselfFromEachSource() throws Exception
  {
    // Each pair is a config path and its source: a servlet context path, a classpath resource, and
    // a file path relative to the working directory.
    String[][] sources = { { "/WEB-INF/catalog.xml", "servlet" },
                           { "quartz-jobs.xml", "classpath" },
                           { "src/test/webapp/WEB-INF/catalog.xml", "file" } };
    for (int i = 0; i < sources.length; i++)
    {
      DigestingPlugIn plugIn = plugIn(sources[i][0], sources[i][1], "pushed");
      plugIn.setPush(true);
      plugIn.init(ExampleApp.SERVLET, null);
      // With push the plug-in publishes itself under the key; the source name is the assertion
      // message, so a failure shows which source broke.
      assertSame(sources[i][1], plugIn, CONTEXT.getAttribute("pushed"));
    }
  }

  @Test
  public void digestingPlugInInitFailures()
  {
    assertEquals("No configPath property", initFailure(plugIn(null, null, "k")).getMessage());
    // A missing key fails with a cause of IllegalStateException; an unknown source such as "ftp"
    // fails with IllegalArgumentException.
    assertTrue(initFailure(plugIn("/WEB-INF/catalog.xml", null, null)).getCause()
               instanceof IllegalStateException);
    assertTrue(initFailure(plugIn("/WEB-INF/catalog.xml", "ftp", "k")).getCause()
               instanceof IllegalArgumentException);
  }

  @Test
  public void quartzPlugInRunsTheScheduledJobsUntilDestroyed() throws Exception
  {
    QuartzPlugIn plugIn = (QuartzPlugIn) CONTEXT.getAttribute(QuartzPlugIn.PLUGIN_KEY);
    Scheduler scheduler = plugIn.getScheduler();
    assertEquals("ExampleScheduler", scheduler.getSchedulerName());
    assertTrue(scheduler.isStarted());
    // Polls for up to 50 × 100 ms, about 5 seconds, until at least one job has run.
    for (int i = 0; i < 50 && scheduler.getMetaData().getNumberOfJobsExecuted() == 0; i++)
    {
      Thread.sleep(100);
    }
    assertTrue(scheduler.getMetaData().getNumberOfJobsExecuted() > 0);
    // This stops the example app's own scheduler, so any later test in the same run sees it shut
    // down.
    plugIn.destroy();
    assertTrue(scheduler.isShutdown());
  }
}
