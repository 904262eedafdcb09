<html><head><title>Example</title></head><body>
<h1>Example web application</h1>
<ul>
  <li>Filter and wrappers: <a href="home.do">home.do</a> is served as index.do and answers with the header X-Wrapped: pre, post</li>
  <li>Tiles smart forwarding: <a href="pages/about.do">pages/about.do</a>, <a href="pages/contact.do">pages/contact.do</a>, <a href="pages/nosuch.do">pages/nosuch.do</a></li>
  <li>Dispatch: <form action="calc.do">a <input name="a" value="6"> b <input name="b" value="7">
    method <input name="op" value="multiply"> <input type="submit"></form>
    <form action="add.do">a <input name="a" value="2"> + b <input name="b" value="3"> <input type="submit"></form></li>
  <li>Goto: <form action="go.do">to <input name="to" value="/pages/about.do"> <input type="submit"></form></li>
  <li>GotoAction: <form action="goto.do">name <input name="name"> path <input name="path" value="/index.jsp">
    contextRelative <input name="contextRelative" value="false"> redirect <input name="redirect" value="true">
    <input type="submit"></form></li>
  <li>DigestingPlugIn: <a href="catalog.jsp">catalog.jsp</a></li>
  <li>QuartzPlugIn: <a href="scheduler.jsp">scheduler.jsp</a></li>
</ul>
</body></html>
