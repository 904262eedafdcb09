package com.norrefen.quartz;

import java.io.IOException;
import java.io.InputStream;

import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.impl.StdSchedulerFactory;

/**
 * Builds a Quartz scheduler from a stream of Quartz's own properties.
 */
public class SchedulerBuilder {

	public Scheduler buildScheduler(InputStream in) throws IOException, SchedulerException {
		StdSchedulerFactory factory = new StdSchedulerFactory();
		try {
			factory.initialize(in);
		} finally {
			in.close();
		}
		return factory.getScheduler();
	}
}
