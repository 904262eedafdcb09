<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<html><body><p><html:errors/></p></body></html>
