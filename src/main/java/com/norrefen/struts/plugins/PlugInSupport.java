/*
 * Base for Struts plug-ins that read a configuration from the classpath, the file system or the
 * web application, and publish an object in the servlet context. init stores the servlet and
 * module and runs the protected init() hook that subclasses override. It then stores the plug-in
 * itself under getKey(). getConfigURL turns configPath and configSource into a URL for subclasses
 * to read; destroy drops the servlet and module references.
 */
package com.norrefen.struts.plugins;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.servlet.ServletException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionServlet;
import org.apache.struts.action.PlugIn;
import org.apache.struts.config.ModuleConfig;

public abstract class PlugInSupport implements PlugIn {
    protected static Log log = LogFactory.getLog(PlugInSupport.class);
    
    /**
     * These three values are the only sources getConfigURL(path, source) accepts.
     */
    protected static final String SOURCE_CLASSPATH = "classpath";
    protected static final String SOURCE_FILE = "file";
    protected static final String SOURCE_SERVLET = "servlet";
    
    protected ActionServlet servlet = null;
    protected ModuleConfig moduleConfig = null;
    
    /** The path to the configuration file to process */
    protected String configPath = null;

    /** Source of the configuration instance (classpath, file, servlet) */
    protected String configSource = null;
    
    /** The key used to tag the application scope object containing the configuration object */
    protected String key = null;
    
    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
    	return key;
    }
    
    /**
     * Uses getKey() rather than the field, so a subclass default such as QuartzPlugIn's applies; a
     * null key throws before the servlet context is touched.
     */
    protected void putInApplicationContext(Object obj) throws IllegalStateException {
		if (getKey() == null) throw new IllegalStateException("key property is undefined");
    	servlet.getServletContext().setAttribute(getKey(), obj);
    }
    
    protected URL getConfigURL() throws FileNotFoundException, MalformedURLException {
    	String source = configSource;
		// An unset configSource means the web application's own resources.
		if (source == null) source = SOURCE_SERVLET;

		return getConfigURL(configPath, source);
    }
    
    /**
     * Matching is exact and case-sensitive, so null or a value such as "Classpath" reaches the
     * IllegalArgumentException below.
     */
    protected URL getConfigURL(String path, String source) throws FileNotFoundException, MalformedURLException {
		URL url;
		if (SOURCE_CLASSPATH.equals(source)) {
			url = getClassPathURL(path);
		}
		else if (SOURCE_FILE.equals(source)) {
			url = getFileURL(path);
		}
		else if (SOURCE_SERVLET.equals(source)) {
			url = getServletContextURL(path);
		}
		else {
			throw new IllegalArgumentException("ConfigSource " + source + " is not recognized");
		}
		
		return url;
    }
    
    protected URL getClassPathURL(String path) {
		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		// Falls back to this class's loader when the thread has no context loader; getResource
		// returns null when nothing matches.
		if (cl == null) cl = getClass().getClassLoader();
		return cl.getResource(path);
    }
    
    protected URL getServletContextURL(String path) throws MalformedURLException {
		// The servlet API requires path to begin with "/" and returns null when no resource is
		// mapped there.
		return servlet.getServletContext().getResource(path);
    }
    
    protected URL getFileURL(String path) throws FileNotFoundException, MalformedURLException {
		File file = new File(path);
		// A relative path resolves against the JVM working directory, not the web application.
		return file.toURL();
    }

    public void setConfigPath(String configPath) {
		this.configPath = configPath;
	}

	public String getConfigPath() {
		return configPath;
	}

	public void setConfigSource(String configSource) {
		this.configSource = configSource;
	}

	public String getConfigSource() {
		return configSource;
	}

	public void destroy() {
		// Only the references are cleared; the servlet context attribute stored by init stays in
		// place.
		servlet = null;
		moduleConfig = null;
	}

	public void init(ActionServlet servlet, ModuleConfig moduleConfig) throws ServletException {
		this.servlet = servlet;
		this.moduleConfig = moduleConfig;
		// The hook runs before publishing, so a hook that throws leaves nothing stored under the
		// key.
		init();
		
		putInApplicationContext(this);
	}

	protected void init() throws ServletException {
	}
}
