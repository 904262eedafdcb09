<% org.quartz.Scheduler scheduler = ((com.norrefen.struts.plugins.QuartzPlugIn)
     application.getAttribute(com.norrefen.struts.plugins.QuartzPlugIn.PLUGIN_KEY)).getScheduler(); %>
<html><body><p>Scheduler <%= scheduler.getSchedulerName() %>: started <%= scheduler.isStarted() %>,
jobs executed <%= scheduler.getMetaData().getNumberOfJobsExecuted() %></p></body></html>
