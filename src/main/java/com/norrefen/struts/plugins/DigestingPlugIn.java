/*
 * Builds a Commons Digester, parses a configuration XML file with it and stores the parsed result
 * in the servlet context under the inherited key. The digester is either built from an xmlrules
 * definition, found through the inherited source lookup, or created empty. Any RuleSet classes
 * listed in rulesets are then added to it. This init replaces the base-class init, so the init()
 * hook never runs here and the stored value is the parse result rather than the plug-in.
 */
package com.norrefen.struts.plugins;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import javax.servlet.ServletException;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.RuleSet;
import org.apache.commons.digester.xmlrules.DigesterLoader;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionServlet;
import org.apache.struts.config.ModuleConfig;
import org.apache.struts.util.RequestUtils;

public class DigestingPlugIn extends PlugInSupport {
	/**
	 * Hides the inherited static log, so this class logs under its own category.
	 */
	protected static Log log = LogFactory.getLog(DigestingPlugIn.class);

	/** Path to the xmlrules file to use in configuring this context */
	private String digesterPath = null;

	/** Source of the xmlrules digester definition (servlet, classpath, or file) */
	private String digesterSource = null;
	
	/** The Java class name(s) of the rulesets to be added to the digester */
	private String rulesets = null;
	
	/** Indicates whether to invoke digester.push(this) */
	private boolean push = false;
	

	public void init(ActionServlet servlet, ModuleConfig moduleConfig) throws ServletException {
		this.servlet = servlet;
		this.moduleConfig = moduleConfig;

		// The digester is built before configPath is checked, so a bad digesterPath or ruleset
		// class fails first even when configPath is missing.
		Digester digester = initializeDigester();

		// Validate and process the specified configuration file
		if (configPath == null) {
			log.error("Exception processing config");
			throw new ServletException("No configPath property");
		}

		try {
			// With push set, this plug-in becomes the Digester's root object, so rules can call
			// its setters and parse returns this plug-in instead of a newly created object.
			if (push) {
				digester.push(this);
			}

			// A classpath or servlet resource that does not exist gives a null URL, so openStream
			// throws; that and any parse error are rethrown below as ServletException.
			URL configURL = getConfigURL();
			InputStream in = configURL.openStream();
			Object obj;
			try {
				obj = digester.parse(in);
			} finally {
				// Closing in finally releases the stream even when parsing throws.
				in.close();
			}

			// With no key set this throws IllegalStateException, which the catch below turns into
			// a ServletException.
			putInApplicationContext(obj);
		} catch (Exception e) {
			log.error("Exception processing config", e);
			throw new ServletException(e);
		}
	}

	protected Digester initializeDigester() throws ServletException {
		// Validate and process the specified digester file, if specified
		Digester digester = null;
		if (digesterPath != null) {
			String source = digesterSource;
			// An unset source falls back to "servlet", the same default PlugInSupport uses for
			// configSource.
			if (source == null) source = "servlet";
			try {
				digester = digesterFromXML(digesterPath, source);
			} catch (Exception e) {
				log.error("Exception instantiating digester from XML ", e);
				throw new ServletException(e);
			}
		}
		else {
			digester = newDigesterInstance();
		}
		
		// Process any ruleset classes specified
		applyRuleSets(digester);
		
		return digester;
	}

	protected Digester newDigesterInstance() {
		return new Digester();
	}

	protected Digester digesterFromXML(String path, String source) throws FileNotFoundException, MalformedURLException {
		// Resolves path with the same classpath, file or servlet rules as the config file; an
		// unrecognized source throws IllegalArgumentException, which initializeDigester wraps.
		return DigesterLoader.createDigester(getConfigURL(path, source));
	}
	
	protected void applyRuleSets(Digester digester) throws ServletException {
        // Null or blank rulesets leaves the digester unchanged.
        if ((rulesets == null) || (rulesets.trim().length() == 0)) return;
        
        // The field is consumed while splitting: "com.x.A, com.x.B" yields "com.x.A" with
        // "com.x.B" left, then "com.x.B" with "" left. Afterwards getRulesets returns "", so a
        // second call adds nothing.
        rulesets = rulesets.trim();
        String ruleset = null;
        while (rulesets.length() > 0) {
        	int comma = rulesets.indexOf(",");	
        	if (comma < 0) {
        		ruleset = rulesets.trim();
           		rulesets = "";
        	}
        	else {
            	ruleset = rulesets.substring(0, comma).trim();
           		rulesets = rulesets.substring(comma + 1).trim();
        	}
            
        	if (log.isDebugEnabled()) {
        		log.debug("Configuring custom Digester Ruleset of type " + ruleset);
           	}
            try {
                // applicationInstance loads and instantiates the named class. A class that cannot
                // be loaded or is not a RuleSet ends the loop with a ServletException, and later
                // entries are never applied.
                RuleSet instance = (RuleSet) RequestUtils.applicationInstance(ruleset);
                digester.addRuleSet(instance);
            } catch (Exception e) {
            	log.error("Exception configuring custom Digester RuleSet", e);
                throw new ServletException(e);
            }
        }
    }
	
	public void setRulesets(String rulesets) {
        this.rulesets = rulesets;
	}

	public String getRulesets() {
        return rulesets;
	}

	public void setDigesterPath(String digesterPath) {
		this.digesterPath = digesterPath;
	}

	public String getDigesterPath() {
		return digesterPath;
	}

	public void setDigesterSource(String digesterSource) {
		this.digesterSource = digesterSource;
	}

	public String getDigesterSource() {
		return digesterSource;
	}

	public void setPush(boolean push) {
		this.push = push;
	}

	public boolean isPush() {
		return push;
	}
}
