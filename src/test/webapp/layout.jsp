<%@ taglib uri="http://struts.apache.org/tags-tiles" prefix="tiles" %>
<html><head><title><tiles:getAsString name="title"/></title></head><body>
<h1><tiles:getAsString name="title"/></h1>
<tiles:insert attribute="body"/>
</body></html>
