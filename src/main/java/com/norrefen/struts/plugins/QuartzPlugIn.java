/*
 * Runs a Quartz scheduler for the life of the web application. The base init calls init() here to
 * build and start the scheduler from the resolved configuration URL. It then stores this plug-in
 * in the servlet context, where getScheduler exposes the scheduler.
 */
package com.norrefen.struts.plugins;

import com.norrefen.quartz.SchedulerBuilder;

import javax.servlet.ServletException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;

public class QuartzPlugIn extends PlugInSupport {
	/**
	 * Holds PlugInSupport's class name; getKey falls back to it when no key is set.
	 */
	public static final String PLUGIN_KEY = PlugInSupport.class.getName();
	
	protected static Log log = LogFactory.getLog(PlugInSupport.class);
	
	protected Scheduler scheduler;
	
	public QuartzPlugIn() {
		super();
	}

	public void init() throws ServletException {
		log.info("Initializing QuartzPlugIn");
		
		try {
			SchedulerBuilder builder = new SchedulerBuilder();
			scheduler = builder.buildScheduler(getConfigURL().openStream());
			scheduler.start();
		}
		catch (Exception ex) {
			// Any failure, including a missing config resource, stops the base init before the
			// plug-in is published.
			throw new ServletException("Error initializing Quartz scheduler", ex);
		}
	}
	
	/**
	 * Shuts the scheduler down, so that its threads end with the application.
	 */
	public void destroy() {
		try {
			// Null when init failed or never ran; shutdown errors are only logged, so
			// super.destroy still runs.
			if (scheduler != null) scheduler.shutdown();
		}
		catch (SchedulerException ex) {
			log.error("Error shutting down Quartz scheduler", ex);
		}
		super.destroy();
	}
	
	public String getKey() {
		if (key == null) return PLUGIN_KEY;
		return key;
	}
	
	public Scheduler getScheduler() {
		return scheduler;
	}
}
